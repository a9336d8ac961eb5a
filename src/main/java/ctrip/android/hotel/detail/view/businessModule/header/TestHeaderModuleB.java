/*
 * Adds a header row to the hotel detail list that starts hidden and is switched on by the first
 * response that finds detail data. It matches TestHeaderModule step for step, differing only in
 * its dispatch keys and in TAG, which becomes the AdapterInfo type. The flag set off in
 * onPageBound is later turned on by showHeaderIfReady. onResponse calls that method once the
 * module is attached and both the detail wrapper and pageContext.detailData are non-null. Methods
 * first try an ASMUtils handler for their key and index.
 */
package ctrip.android.hotel.detail.view.businessModule.header;

import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.view.common.widget.AdapterInfo;

public class TestHeaderModuleB extends HotelDetailModule {

    public static final String TAG = TestHeaderModuleB.class.getName();

    private View headerView;

    @Override
    protected void onPageBound() {
        if (ASMUtils.getInterface("ba01ca7815872c81284794494cae537b", 1) != null) {
            ASMUtils.getInterface("ba01ca7815872c81284794494cae537b", 1).accessFunc(1, new Object[0], this);
            return;
        }
        // A detached module builds no AdapterInfo, and later onResponse calls also stop at the
        // same check.
        if (isDetached()) {
            return;
        }
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("Test") {
            @Override
            public void handleHeader(AdapterInfo whichInfo) {
                if (ASMUtils.getInterface("cc8638727a09d4c9ba73a217a17315f6", 3) != null) {
                    ASMUtils.getInterface("cc8638727a09d4c9ba73a217a17315f6", 3).accessFunc(3, new Object[]{whichInfo}, this);
                }
            }

            public View onCreateHeaderView() {
                if (ASMUtils.getInterface("cc8638727a09d4c9ba73a217a17315f6", 1) != null) {
                    return (View) ASMUtils.getInterface("cc8638727a09d4c9ba73a217a17315f6", 1).accessFunc(1, new Object[0], this);
                }
                // The view is built on first use and kept in headerView, so later calls return the
                // same view; the tag is reapplied each time.
                if (headerView == null) {
                    headerView = View.inflate(getActivity2(), 1006829575, null);
                }
                headerView.setTag("header");
                return headerView;
            }

            public View onCreatePinnedHeaderView() {
                if (ASMUtils.getInterface("cc8638727a09d4c9ba73a217a17315f6", 2) != null) {
                    return (View) ASMUtils.getInterface("cc8638727a09d4c9ba73a217a17315f6", 2).accessFunc(2, new Object[0], this);
                }
                return null;
            }
        }, false);
        // The header stays hidden until showHeaderIfReady runs; once it is on, nothing in this
        // class turns it off.
        adapterInfo.mShowHeaderWhenEmpty = false;
        adapterInfo.type = TAG;
    }

    @Override
    public void onResponse(int taskType, String traceId, ResponseModel responseModel, boolean isSuccess) {
        if (ASMUtils.getInterface("ba01ca7815872c81284794494cae537b", 2) != null) {
            ASMUtils.getInterface("ba01ca7815872c81284794494cae537b", 2).accessFunc(2, new Object[]{new Integer(taskType), traceId, responseModel, new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        if (isDetached()) {
            return;
        }
        // detailData is read straight from pageContext; the wrapper check here repeats the one
        // inside showHeaderIfReady.
        if (getDetailWrapper() != null && pageContext.detailData != null) {
            showHeaderIfReady();
        }
    }

    public void showHeaderIfReady() {
        if (ASMUtils.getInterface("ba01ca7815872c81284794494cae537b", 3) != null) {
            ASMUtils.getInterface("ba01ca7815872c81284794494cae537b", 3).accessFunc(3, new Object[0], this);
            return;
        }
        if (getDetailWrapper() == null) {
            return;
        }
        adapterInfo.mShowHeaderWhenEmpty = true;
    }
}
