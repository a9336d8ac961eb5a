/*
 * Shows a selling-point header as a section with no rows, attached only when the wrapper has a
 * non-empty selling-point URL. onPageBound builds an empty adapter info whose header creator
 * inflates the layout, and handleHeader sets the header's minimum height. Without a dispatcher,
 * onResponse does nothing.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.foundation.util.StringUtil;

public class HotelDetailSellingPointModule extends HotelDetailModule {

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("adf2ba850a6ccddd83f0ef0108dc0875", 1) != null) {
            ASMUtils.getInterface("adf2ba850a6ccddd83f0ef0108dc0875", 1).accessFunc(1, new Object[0], this);
            return;
        }
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("Test") {
            @Override
            public View onCreateHeaderView() {
                if (ASMUtils.getInterface("dfd4cfc38a50a2a7a9f84baec1a2f0c7", 1) != null) {
                    return (android.view.View) ASMUtils.getInterface("dfd4cfc38a50a2a7a9f84baec1a2f0c7", 1).accessFunc(1, new Object[0], this);
                }
                // A new view is inflated on every call; nothing is kept in a field.
                View headerView = View.inflate(getActivity2(), R.layout.detail_item_selling_point_layout, null);
                headerView.setTag("header");
                return headerView;
            }

            @Override
            public View onCreatePinnedHeaderView() {
                if (ASMUtils.getInterface("dfd4cfc38a50a2a7a9f84baec1a2f0c7", 2) != null) {
                    return (android.view.View) ASMUtils.getInterface("dfd4cfc38a50a2a7a9f84baec1a2f0c7", 2).accessFunc(2, new Object[0], this);
                }
                return null;
            }

            @Override
            public void handleHeader(AdapterInfo ainfo) {
                if (ASMUtils.getInterface("dfd4cfc38a50a2a7a9f84baec1a2f0c7", 3) != null) {
                    ASMUtils.getInterface("dfd4cfc38a50a2a7a9f84baec1a2f0c7", 3).accessFunc(3, new Object[]{ainfo}, this);
                    return;
                }
                View headerView = ainfo.mHeaderView;
                // When the adapter info has no header view yet, nothing is changed.
                if (headerView == null) return;
                // View.setMinimumHeight takes pixels, so this is 88 pixels.
                headerView.setMinimumHeight(88);
            }
        }, false);
    }

    @Override
    protected boolean canAttach() {
        if (ASMUtils.getInterface("adf2ba850a6ccddd83f0ef0108dc0875", 2) != null) {
            return (boolean) ASMUtils.getInterface("adf2ba850a6ccddd83f0ef0108dc0875", 2).accessFunc(2, new Object[0], this);
        }
        // Without a wrapper, the section is never attached.
        if (getDetailWrapper() == null) {
            return false;
        }
        // For example, a null or empty URL gives false, and any non-empty URL gives true.
        return !StringUtil.emptyOrNull(getDetailWrapper().getSellingPointUrl());
    }

    @Override
    public void onResponse(int requestType, String url, ResponseModel responseModel, boolean isError) {
        // Only a dispatcher can act here; otherwise the response is ignored.
        if (ASMUtils.getInterface("adf2ba850a6ccddd83f0ef0108dc0875", 5) != null) {
            ASMUtils.getInterface("adf2ba850a6ccddd83f0ef0108dc0875", 5).accessFunc(5, new Object[]{requestType, url, responseModel, new Byte(isError ? (byte) 1 : (byte) 0)}, this);
            return;
        }
    }
}
