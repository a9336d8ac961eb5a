/*
 * Shows a panel of hotel feature tags and closes itself on a tap. onCreate reads the
 * isOverseaHotel flag from the arguments, onCreateView inflates the panel layout, and
 * onViewCreated binds the views, clears the content container and fills it from either the oversea
 * string list or the inland tag list. The lists are only stored by setInlandContent and
 * setOverseaContent and read during onViewCreated, so they must be set before the view is created.
 * Every method first hands the call to an ASMUtils handler when one is registered for its index
 * and then returns without running its own body.
 */
package ctrip.android.hotel.detail.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.contract.model.HotelTagInformation;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.base.component.CtripServiceFragment;
import ctrip.foundation.util.StringUtil;

import java.util.List;

public class HotelFloatFacilitysFragment extends CtripServiceFragment implements View.OnClickListener {

    private View closeView;
    private TextView titleText;
    private TextView moreText;
    private LinearLayout contentLayout;

    /**
     * False unless the arguments carry isOverseaHotel set to true; it selects which list is drawn.
     */
    boolean isOversea;
    /**
     * Set only through setInlandContent; stays null if that setter is never called.
     */
    List<HotelTagInformation> inlandTags;
    List<String> overseaTags;
    /**
     * Built in onCreate and used by both view factories, so they rely on onCreate having run
     * first.
     */
    private LayoutInflater inflater;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (ASMUtils.getInterface("6067e5632497fa3b4371d7cfa2a220f4", 1) != null) {
            ASMUtils.getInterface("6067e5632497fa3b4371d7cfa2a220f4", 1).accessFunc(1, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(getContext());
        Bundle bundle = getArguments();
        // With no arguments bundle the panel is inland; a bundle missing the key also yields false
        // from getBoolean.
        isOversea = bundle != null
                ? bundle.getBoolean("isOverseaHotel")
                : false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (ASMUtils.getInterface("6067e5632497fa3b4371d7cfa2a220f4", 2) != null) {
            return (View) ASMUtils.getInterface("6067e5632497fa3b4371d7cfa2a220f4", 2).accessFunc(2, new Object[]{inflater, container, savedInstanceState}, this);
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.ih_htl_hotel_features_float_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (ASMUtils.getInterface("6067e5632497fa3b4371d7cfa2a220f4", 3) != null) {
            ASMUtils.getInterface("6067e5632497fa3b4371d7cfa2a220f4", 3).accessFunc(3, new Object[]{view, savedInstanceState}, this);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        closeView = view.findViewById(R.id.htl_float_feature_close);
        titleText = view.findViewById(R.id.w_h_detail_panel_title_text);
        moreText = view.findViewById(R.id.ctrip_hotel_more_feature);
        // The panel title is a fixed string rather than coming from the tag data.
        titleText.setText("酒店特色");
        // Both the more link and the close view route to onClick, which dismisses the panel either
        // way.
        moreText.setOnClickListener(this);
        closeView.setOnClickListener(this);
        contentLayout = view.findViewById(R.id.htl_float_feature_contentll);
        // Starts the container empty so only the views built below appear in it.
        contentLayout.removeAllViews();

        // Only one list is drawn; the other, if set, is ignored.
        if (isOversea) {
            fillOverseaTags();
        } else {
            fillInlandTags();
        }
    }

    /**
     * Only stores the reference; calling it after onViewCreated does not redraw the panel.
     */
    public void setInlandContent(List<HotelTagInformation> tags) {
        if (ASMUtils.getInterface("6067e5632497fa3b4371d7cfa2a220f4", 4) != null) {
            ASMUtils.getInterface("6067e5632497fa3b4371d7cfa2a220f4", 4).accessFunc(4, new Object[]{tags}, this);
            return;
        }
        inlandTags = tags;
    }

    public void setOverseaContent(List<String> tags) {
        if (ASMUtils.getInterface("6067e5632497fa3b4371d7cfa2a220f4", 5) != null) {
            ASMUtils.getInterface("6067e5632497fa3b4371d7cfa2a220f4", 5).accessFunc(5, new Object[]{tags}, this);
            return;
        }
        overseaTags = tags;
    }

    private void fillInlandTags() {
        if (ASMUtils.getInterface("6067e5632497fa3b4371d7cfa2a220f4", 6) != null) {
            ASMUtils.getInterface("6067e5632497fa3b4371d7cfa2a220f4", 6).accessFunc(6, new Object[0], this);
            return;
        }
        // When isListEmpty reports the list empty, the content area stays blank.
        if (CollectionUtils.isListEmpty(inlandTags)) {
            return;
        }
        int size = inlandTags.size();
        for (int i = 0; i < size; i++) {
            HotelTagInformation tag = inlandTags.get(i);
            String tagTile = tag.mainTagPlaceHolderValue;
            String tagContent = tag.tagDesc;
            View view = null;
            // A tag with itemPosition 30 and a non-empty description becomes a bullet line without
            // its title; if its description is empty it falls through to the else branch, which
            // also needs the description, so nothing is drawn.
            if (tag.itemPosition == 30 && !StringUtil.emptyOrNull(tagContent)) {
                view = createBulletView(tagContent);
            } else {
                if (!StringUtil.emptyOrNull(tagTile) && !StringUtil.emptyOrNull(tagContent)) {
                    view = createTagView(tagTile, tagContent);
                }
            }
            // Tags lacking either text leave view null and are skipped, so the shown count can be
            // below size.
            if (view != null) {
                contentLayout.addView(view);
            }
        }
    }

    private void fillOverseaTags() {
        if (ASMUtils.getInterface("6067e5632497fa3b4371d7cfa2a220f4", 7) != null) {
            ASMUtils.getInterface("6067e5632497fa3b4371d7cfa2a220f4", 7).accessFunc(7, new Object[0], this);
            return;
        }
        if (CollectionUtils.isListEmpty(overseaTags)) {
            return;
        }
        int size = overseaTags.size();
        for (int i = 0; i < size; i++) {
            String tag = overseaTags.get(i);
            // Null or empty strings are skipped; every other entry becomes one bullet line.
            if (!StringUtil.emptyOrNull(tag)) {
                View view = createBulletView(tag);
                contentLayout.addView(view);
            }
        }
    }

    private View createTagView(String title, String content) {
        if (ASMUtils.getInterface("6067e5632497fa3b4371d7cfa2a220f4", 8) != null) {
            return (View) ASMUtils.getInterface("6067e5632497fa3b4371d7cfa2a220f4", 8).accessFunc(8, new Object[]{title, content}, this);
        }
        // Callers pass only non-empty strings, so trim is called on non-null values here.
        String tagSoureTile = title.trim();
        String tagSoureContent = content.trim();
        // Inflated with a null parent, so the view is added by the caller with the container's
        // default layout params.
        View view = inflater.inflate(R.layout.ih_htl_hotel_features_normal_tag, null, false);
        TextView tagTitle = view.findViewById(R.id.htl_tag_title);
        TextView tagContent = view.findViewById(R.id.htl_tag_content);
        // Title is wrapped in slashes after trimming, for example " Pool " becomes "/Pool/".
        tagTitle.setText(String.format("/%s/", tagSoureTile));
        tagContent.setText(tagSoureContent);
        return view;
    }

    private View createBulletView(String content) {
        if (ASMUtils.getInterface("6067e5632497fa3b4371d7cfa2a220f4", 9) != null) {
            return (View) ASMUtils.getInterface("6067e5632497fa3b4371d7cfa2a220f4", 9).accessFunc(9, new Object[]{content}, this);
        }
        String bulletContentString = content.trim();
        View view = inflater.inflate(R.layout.ih_htl_hotel_features_item_bulltone, null, false);
        TextView bullet = view.findViewById(R.id.htl_tag_title);
        TextView bulletContent = view.findViewById(R.id.htl_tag_content);
        // The bullet layout reuses the same title and content ids, with the title showing a fixed
        // dot.
        bullet.setText("•");
        bulletContent.setText(bulletContentString);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (ASMUtils.getInterface("6067e5632497fa3b4371d7cfa2a220f4", 10) != null) {
            ASMUtils.getInterface("6067e5632497fa3b4371d7cfa2a220f4", 10).accessFunc(10, new Object[]{v}, this);
            return;
        }
        // Any click dismisses the panel, since the handler does not check which view was tapped.
        dismissSelf();
    }
}
