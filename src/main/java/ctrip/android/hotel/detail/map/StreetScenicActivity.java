/*
 * Shows a web page in a full-screen WebView with a close button and a loading spinner, all built
 * in code; the URL comes from the "soso_street_url" intent extra. After building the views,
 * onCreate loads the page at once only on an active Wi-Fi connection. With no network or any other
 * network type, it shows a confirm dialog tagged "upload_error". That dialog's positive button
 * loads the page anyway, and its negative button finishes the activity. The WebView keeps http and
 * https navigation inside itself and shows the spinner from page start until the page finishes or
 * fails.
 */
package ctrip.android.hotel.detail.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.StringUtil;

public class StreetScenicActivity extends CtripBaseActivity implements CtripHandleDialogFragmentEvent {

    /**
     * These three views are created by initViews, which must run before loadStreetUrl or any
     * WebView callback uses them.
     */
    private WebView webView;
    private RelativeLayout container;
    private ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When ASMUtils returns a dispatcher for this class key and index, the whole call goes to
        // it, including super.onCreate. Every method here and in the nested listeners repeats this
        // guard under its own key and index.
        if (ASMUtils.getInterface("76456cdc130bc4bc253cfa31c083a892", 1) != null) {
            ASMUtils.getInterface("76456cdc130bc4bc253cfa31c083a892", 1).accessFunc(1, new Object[]{savedInstanceState}, this);
            return;
        }
        super.onCreate(savedInstanceState);
        CtripStatusBarUtil.setTranslucentForImageView(this, 0, null);
        CtripStatusBarUtil.setLightStatuBar(this);
        // initViews must come first, because checkNetworkAndLoad may call loadStreetUrl right
        // away, and that method needs container, webView and progressBar.
        initViews();
        checkNetworkAndLoad();
    }

    private void checkNetworkAndLoad() {
        if (ASMUtils.getInterface("76456cdc130bc4bc253cfa31c083a892", 2) != null) {
            ASMUtils.getInterface("76456cdc130bc4bc253cfa31c083a892", 2).accessFunc(2, new Object[0], this);
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active. That case and every
        // non-Wi-Fi type, mobile data for one, both lead to the dialog.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        int wifiType = ConnectivityManager.TYPE_WIFI;
        if (networkInfo != null && networkInfo.getType() == wifiType) {
            loadStreetUrl();
        } else {
            showErrorDialog();
        }
    }

    private void showErrorDialog() {
        if (ASMUtils.getInterface("76456cdc130bc4bc253cfa31c083a892", 3) != null) {
            ASMUtils.getInterface("76456cdc130bc4bc253cfa31c083a892", 3).accessFunc(3, new Object[0], this);
            return;
        }
        // The "upload_error" command given here is what onPositiveBtnClick and onNegtiveBtnClick
        // compare against; they ignore any other command. The dialog texts come from string
        // resource ids.
        CtripDialogExchangeModel dialogExchangeModel = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.EXCUTE, "upload_error")
                .setPostiveText(HotelUtils.getStringFromId(906625645))
                .setNegativeText(HotelUtils.getStringFromId(906625646))
                .setDialogContext(HotelUtils.getStringFromId(906625648))
                .setBackable(false)
                .setSpaceable(false)
                .setDialogTitle(getString(906625230))
                .creat();

        CtripDialogManager.showDialogFragment(getSupportFragmentManager(), dialogExchangeModel, null, this);
    }

    private void loadStreetUrl() {
        if (ASMUtils.getInterface("76456cdc130bc4bc253cfa31c083a892", 4) != null) {
            ASMUtils.getInterface("76456cdc130bc4bc253cfa31c083a892", 4).accessFunc(4, new Object[0], this);
            return;
        }
        // The container has been hidden since initViews, so nothing, not even the close button,
        // shows while the network dialog is up.
        container.setVisibility(View.VISIBLE);
        String url = getIntent().getStringExtra("soso_street_url");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (ASMUtils.getInterface("4300b131088681c1066ce82db6fac834", 1) != null) {
                    return (boolean) ASMUtils.getInterface("4300b131088681c1066ce82db6fac834", 1).accessFunc(1, new Object[]{view, url}, this);
                }
                // 只处理http/https链接
                if (!StringUtil.emptyOrNull(url) && (url.startsWith("http:") || url.startsWith("https:"))) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (ASMUtils.getInterface("4300b131088681c1066ce82db6fac834", 2) != null) {
                    ASMUtils.getInterface("4300b131088681c1066ce82db6fac834", 2).accessFunc(2, new Object[]{view, url, favicon}, this);
                    return;
                }
                super.onPageStarted(view, url, favicon);
                // The spinner appears on every page start, including links followed through
                // shouldOverrideUrlLoading.
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (ASMUtils.getInterface("4300b131088681c1066ce82db6fac834", 3) != null) {
                    ASMUtils.getInterface("4300b131088681c1066ce82db6fac834", 3).accessFunc(3, new Object[]{view, errorCode, description, failingUrl}, this);
                    return;
                }
                // The spinner is hidden on error as well as in onPageFinished, so a failed load
                // does not leave it showing.
                progressBar.setVisibility(View.GONE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (ASMUtils.getInterface("4300b131088681c1066ce82db6fac834", 4) != null) {
                    ASMUtils.getInterface("4300b131088681c1066ce82db6fac834", 4).accessFunc(4, new Object[]{view, url}, this);
                    return;
                }
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.loadUrl(url);
    }

    private void initViews() {
        if (ASMUtils.getInterface("76456cdc130bc4bc253cfa31c083a892", 5) != null) {
            ASMUtils.getInterface("76456cdc130bc4bc253cfa31c083a892", 5).accessFunc(5, new Object[0], this);
            return;
        }
        // The WebView is added first and fills the container. The close button and the spinner are
        // added after it, so they draw above the page.
        container = new RelativeLayout(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView imageView = createCloseButton();
        webView = new WebView(this);
        container.addView(webView, layoutParams);
        container.addView(imageView);
        imageView.setOnClickListener(new CloseClickListener());
        container.setVisibility(View.GONE);

        progressBar = new ProgressBar(this);
        RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE, so the spinner is centred in the container.
        p.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        container.addView(progressBar, p);
        progressBar.setVisibility(View.GONE);
        setContentView(container);
    }

    /**
     * Builds the close button at a fixed 50 by 37 dp, converted to pixels, aligned to the parent's
     * left edge, with 8 dp margins on the top, left and bottom. These sizes replace the
     * WRAP_CONTENT values passed to the constructor.
     */
    private ImageView createCloseButton() {
        if (ASMUtils.getInterface("76456cdc130bc4bc253cfa31c083a892", 6) != null) {
            return (ImageView) ASMUtils.getInterface("76456cdc130bc4bc253cfa31c083a892", 6).accessFunc(6, new Object[0], this);
        }
        ImageView im = new ImageView(this);
        im.setImageResource(2131231813);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = DeviceInfoUtil.getPixelFromDip(50);
        layoutParams.height = DeviceInfoUtil.getPixelFromDip(37);
        layoutParams.topMargin = DeviceInfoUtil.getPixelFromDip(8);
        layoutParams.leftMargin = DeviceInfoUtil.getPixelFromDip(8);
        layoutParams.bottomMargin = DeviceInfoUtil.getPixelFromDip(8);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        im.setLayoutParams(layoutParams);
        return im;
    }

    /**
     * Finishes the activity when the close button is tapped, whether or not the page has loaded.
     */
    private class CloseClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (ASMUtils.getInterface("c21b090c74b079344845070a245e4f38", 1) != null) {
                ASMUtils.getInterface("c21b090c74b079344845070a245e4f38", 1).accessFunc(1, new Object[]{v}, this);
                return;
            }
            finish();
        }
    }

    /**
     * The dialog's positive button loads the page even without Wi-Fi.
     */
    @Override
    public void onPositiveBtnClick(String cmd) {
        if (ASMUtils.getInterface("76456cdc130bc4bc253cfa31c083a892", 7) != null) {
            ASMUtils.getInterface("76456cdc130bc4bc253cfa31c083a892", 7).accessFunc(7, new Object[]{cmd}, this);
            return;
        }
        if (cmd.equals("upload_error")) {
            loadStreetUrl();
        }
    }

    /**
     * The dialog's negative button closes the activity without loading the page.
     */
    @Override
    public void onNegtiveBtnClick(String cmd) {
        if (ASMUtils.getInterface("76456cdc130bc4bc253cfa31c083a892", 8) != null) {
            ASMUtils.getInterface("76456cdc130bc4bc253cfa31c083a892", 8).accessFunc(8, new Object[]{cmd}, this);
            return;
        }
        if (cmd.equals("upload_error")) {
            finish();
        }
    }
}
