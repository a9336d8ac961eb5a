/*
 * Shows a web page inside a banner with a title, a share icon and a close control. onCreate parses
 * the activity's launch URL into a key map, and handUrlData turns six of its entries into the page
 * URL, the banner title and the share fields. Because of that order, the fields are filled before
 * onViewCreated sets the title and loads the page. Tapping share opens a custom share whose
 * content comes from getShareModel; tapping close sends a back key to the host activity.
 */
package ctrip.android.hotel.detail.inn.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.fragment.CtripServiceFragment;
import ctrip.android.hotel.bus.HotelUrlHandler;
import ctrip.android.hotel.detail.R;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.base.core.util.CommonUtil;
import ctrip.base.logical.component.widget.CtripWebView;
import ctrip.base.logical.util.CtripActionLogUtil;
import ctrip.business.share.CTShare;
import ctrip.business.share.CTShareModel;
import ctrip.foundation.util.CtripURLUtil;

import java.util.HashMap;

public class HotelInnShareBannerFragment extends CtripServiceFragment
        implements View.OnClickListener, CTShare.CTShareDataSourceListener {
    public static final String TAG = HotelInnShareBannerFragment.class.getName();

    private View rootView;
    private ImageView shareIcon;
    private CtripWebView webView;
    private String pageUrl;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;
    private String shareImageUrl;
    private String shareSubtitle;

    /**
     * The system needs a no-argument constructor to recreate the fragment, and it then restores
     * the fragment's arguments by itself.
     */
    public HotelInnShareBannerFragment() {}

    @SuppressLint("ValidFragment")
    public HotelInnShareBannerFragment(Bundle bundle) {
        if (bundle != null) {
            setArguments(bundle);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before any view exists, so pageUrl and shareTitle are already set when
        // initShareViews and initWebView read them.
        handUrlData(CtripURLUtil.getValueMap(HotelUrlHandler.getUriFormActivity(getActivity())));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.hotel_view_inn_detail_sharebanner_layout, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initShareViews(rootView);
        initWebView(rootView);
    }

    private void initShareViews(View view) {
        TextView shareTitleView = (TextView) view.findViewById(R.id.h5_share_title);
        FrameLayout closeCrossLayout = (FrameLayout) view.findViewById(R.id.h5_share_connot_icon);
        shareIcon = (ImageView) view.findViewById(R.id.h5_share_icon);
        shareIcon.setOnClickListener(this);
        closeCrossLayout.setOnClickListener(this);
        HotelUtils.setTextViewValue(shareTitleView, shareTitle);
    }

    private void initWebView(View view) {
        webView = (CtripWebView) view.findViewById(R.id.h5_descrition_container);
        CommonUtil.processSpecialModel(webView);
        WebSettings webSettings = webView.getSettings();
        // LOAD_NO_CACHE makes the page always load from the network and ignore the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // webSettings.setAppCacheEnabled(false); -- the application cache API is gone since SDK 33
        webView.loadUrl(pageUrl);
    }

    public void handUrlData(HashMap<String, String> hashMap) {
        // Each absent key becomes an empty string, so none of the six fields is ever null
        // afterwards; the map itself must not be null.
        pageUrl = (hashMap.get("c1") != null) ? hashMap.get("c1") : "";
        shareTitle = (hashMap.get("c2") != null) ? hashMap.get("c2") : "";
        shareContent = (hashMap.get("c3") != null) ? hashMap.get("c3") : "";
        shareUrl = (hashMap.get("c4") != null) ? hashMap.get("c4") : "";
        shareImageUrl = (hashMap.get("c5") != null) ? hashMap.get("c5") : "";
        shareSubtitle = (hashMap.get("c6") != null) ? hashMap.get("c6") : "";
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.h5_share_icon) {
            CtripActionLogUtil.logCode("c_hotelInn_bannerShare");
            doShare();
        } else if (id == R.id.h5_share_connot_icon) {
            dispatchBackKey();
        }
    }

    private void doShare() {
        // This object supplies the share data: CTShare calls getShareModel with the chosen share
        // type.
        CTShare share = new CTShare(getActivity(), "");
        share.doCustomShare(this, new CTShare.CTShareResultListener() {
            @Override
            public void onShareResultBlock(CTShare.CTShareResult shareResult, CTShare.CTShareType shareType, String errMsg) {
            }
        });
    }

    @Override
    public CTShareModel getShareModel(CTShare.CTShareType shareType) {
        // The same model is returned for every share type, and shareTitle only appears in the
        // banner header, not in what is shared.
        return new CTShareModel(shareContent, shareSubtitle, shareUrl, shareImageUrl);
    }

    private void dispatchBackKey() {
        // A full down-then-up pair is sent because the activity's default back handling fires on
        // the up event that follows a tracked down, so closing behaves like a real back press.
        KeyEvent ev = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        getActivity().dispatchKeyEvent(ev);
        getActivity().dispatchKeyEvent(KeyEvent.changeAction(ev, KeyEvent.ACTION_UP));
    }
}
