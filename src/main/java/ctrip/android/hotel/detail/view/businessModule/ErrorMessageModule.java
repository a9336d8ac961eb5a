/*
 * Shows a network-error header with a retry button for the room list. Tapping retry logs a trace
 * event and asks the room loader to send the room list request again. The module has no rows of
 * its own: onPageBound builds an empty adapter info whose header is inflated from the error layout
 * and then wired up in handleHeader. onResponse only logs an error. Methods forward to an ASMUtils
 * handler when one is returned for their key and index.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.ui.text.CtripTextView;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.business.imageloader.CtripImageLoader;

public class ErrorMessageModule extends HotelDetailModule {

    private CtripTextView retryButton;
    private ImageView errorImage;
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ASMUtils.getInterface("b5768488fc0a78d2851f820038180068",1)!=null) { ASMUtils.getInterface("b5768488fc0a78d2851f820038180068",1).accessFunc(1,new Object[]{view},this);return;}
            // Taps do nothing after detach or without a room loader.
            if (isDetached() || pageContext.roomLoader == null) {
                return;
            }
            // The trace is logged before the request is sent, so each accepted tap records one
            // event.
            HotelActionLogUtil.logTrace("c_room_load_fail_retry", null);
            pageContext.roomLoader.sendRoomListService();
        }
    };

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("904b99a87a17f53473cbcc7dcb1ca4d5",1)!=null) { ASMUtils.getInterface("904b99a87a17f53473cbcc7dcb1ca4d5",1).accessFunc(1,new Object[0],this);return;}
        // Every call while attached builds a new adapter info, replacing any earlier one.
        if (isDetached()) {
            return;
        }
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(),
                new AdapterInfo.HeaderCreator("error") {
                    @Override
                    protected View createSimpleHeader() {
                        if (ASMUtils.getInterface("a738d27081fc3a3634ecfb5e7ecd5770",1)!=null) { return (View) ASMUtils.getInterface("a738d27081fc3a3634ecfb5e7ecd5770",1).accessFunc(1,new Object[0],this);}
                        // The error layout is inflated with no parent; handleHeader fills in its
                        // views.
                        return View.inflate(getActivity2(), R.layout.detail_module_error_layout, null);
                    }

                    @Override
                    public void handleHeader(AdapterInfo info) {
                        if (ASMUtils.getInterface("a738d27081fc3a3634ecfb5e7ecd5770",3)!=null) { ASMUtils.getInterface("a738d27081fc3a3634ecfb5e7ecd5770",3).accessFunc(3,new Object[]{info},this);return;}
                        // Returns without touching views when detached, when info is null, or when
                        // the header view is missing.
                        if (isDetached()) {
                            return;
                        }

                        if (info == null) {
                            return;
                        }

                        if (info.mHeaderView == null) {
                            return;
                        }

                        // Both views are looked up again each time the header is handled.
                        errorImage = info.mHeaderView.findViewById(R.id.iv_room_error_network);
                        retryButton = info.mHeaderView.findViewById(R.id.tv_refresh_element);
                        // Loads the error image from a fixed remote address with the loader's
                        // default options.
                        CtripImageLoader.getInstance().displayImage("https://pages.example/wireless-app/imgs/hotel_detail_search_room_lost_network.png", errorImage);
                        GradientDrawable drawable = HotelDrawableUtils.build_r4_stroke_0086f6();
                        retryButton.setBackground(drawable);
                        // The listener goes on the same view that retryButton refers to, found
                        // again by its id.
                        info.mHeaderView.findViewById(R.id.tv_refresh_element).setOnClickListener(retryListener);
                    }

                    @Override
                    public View onCreatePinnedHeaderView() {if (ASMUtils.getInterface("a738d27081fc3a3634ecfb5e7ecd5770",2)!=null) { return (View) ASMUtils.getInterface("a738d27081fc3a3634ecfb5e7ecd5770",2).accessFunc(2,new Object[0],this);}
                        return null;
                    }
                },
                false);
    }

    @Override
    public void onResponse(int responseID, String json, ResponseModel responseModel, boolean isTimeOut) {
        if (ASMUtils.getInterface("904b99a87a17f53473cbcc7dcb1ca4d5",2)!=null) { ASMUtils.getInterface("904b99a87a17f53473cbcc7dcb1ca4d5",2).accessFunc(2,new Object[]{new Integer(responseID),json,responseModel,new Byte(isTimeOut?(byte)1:(byte)0)},this);return;}
        // Only logs; no state or views change when a response arrives.
        Log.e("ErrorMessageModule", "ErrorMessageModule have no Service.");
    }
}
