/*
 * Shows a list of titled tips on a dimmed backdrop over the page, and any tap closes it. The
 * nested entry type turns a JSON config value into tips. newInstance stores them in the arguments
 * bundle, and onCreateView reads them back from there to build one text block per tip.
 */
package ctrip.android.hotel.view.UI.inquire;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A sheet over the page listing the tips of the travel or parenting scene; a tap anywhere closes it. */
public class HotelTravelParentingScenesTipFragment extends Fragment {
    private static final String KEY_TIPS = "tips";

    /** One tip: a title and its text. */
    public static class HotelTipEntry implements Serializable {
        public String title = "";
        public String content = "";

        /**
         * The tips of a config value: a JSON array whose items are objects with "title" and
         * "content", or plain texts. A missing or malformed value gives an empty list.
         */
        public static List<HotelTipEntry> parseList(String json) {
            List<HotelTipEntry> list = new ArrayList<>();
            if (json == null || json.trim().isEmpty()) {
                return list;
            }
            // Any parse error empties the list, so a malformed value never yields a partial
            // result; a JSON object given instead of an array fails at once and returns no tips.
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length(); i++) {
                    HotelTipEntry entry = new HotelTipEntry();
                    JSONObject item = array.optJSONObject(i);
                    // Object items take their title and content, and a missing key gives an empty
                    // string. Any other item becomes content only, so ["a", {"title":"T"}] gives
                    // one untitled tip and one tip titled T.
                    if (item != null) {
                        entry.title = item.optString("title");
                        entry.content = item.optString("content");
                    } else {
                        entry.content = array.optString(i);
                    }
                    // An item with neither a title nor content, such as an empty object, is
                    // dropped.
                    if (!entry.title.isEmpty() || !entry.content.isEmpty()) {
                        list.add(entry);
                    }
                }
            } catch (Exception e) {
                list.clear();
            }
            return list;
        }
    }

    public static HotelTravelParentingScenesTipFragment newInstance(List<HotelTipEntry> tips) {
        HotelTravelParentingScenesTipFragment fragment = new HotelTravelParentingScenesTipFragment();
        Bundle args = new Bundle();
        // The list is copied into an ArrayList, which is Serializable, so it can go into the
        // bundle; null tips store an empty list.
        args.putSerializable(KEY_TIPS, new ArrayList<>(tips == null ? new ArrayList<HotelTipEntry>() : tips));
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView root = new ScrollView(inflater.getContext());
        root.setBackgroundColor(0x99000000);
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        list.setGravity(Gravity.CENTER_HORIZONTAL);
        list.setBackgroundColor(Color.WHITE);
        // This is 16dp in pixels: at density 3 it is 48, and each tip ends with half of it, 24, as
        // bottom padding.
        int pad = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        list.setPadding(pad, pad, pad, pad);
        Object tips = getArguments() == null ? null : getArguments().getSerializable(KEY_TIPS);
        if (tips instanceof List) {
            for (HotelTipEntry entry : (List<HotelTipEntry>) tips) {
                // A title shows only when it is non-empty, but every tip adds a content view, even
                // the empty one of a title-only item.
                if (!entry.title.isEmpty()) {
                    TextView title = new TextView(inflater.getContext());
                    title.setText(entry.title);
                    title.setTextSize(16);
                    list.addView(title);
                }
                TextView content = new TextView(inflater.getContext());
                content.setText(entry.content);
                content.setPadding(0, 0, 0, pad / 2);
                list.addView(content);
            }
        }
        root.addView(list);
        // Both the backdrop and the white panel close the sheet, so a tap anywhere on it closes
        // it.
        root.setOnClickListener(v -> close());
        list.setOnClickListener(v -> close());
        return root;
    }

    private void close() {
        // The pop is skipped when the fragment is not attached, as getParentFragmentManager would
        // throw.
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }
}
