/*
 * Activity lifecycle hook that sets a render type on a new EncodeUtil: 3 on resume and 6 on pause.
 * Create and destroy only run the ASMUtils dispatch check and have no local work.
 */
package ctrip.android.hotel.detail.common;

import android.app.Activity;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.framework.BaseActvityLifeCycleListener;
import ctrip.foundation.util.EncodeUtil;

public class HotelLifeCycleListener implements BaseActvityLifeCycleListener {

    @Override
    public void onBaseActvityResumed(Activity activity) {
        if (ASMUtils.getInterface("fbb7d25e2fc62c90a7b1268800ae1f51", 2) != null) {
            ASMUtils.getInterface("fbb7d25e2fc62c90a7b1268800ae1f51", 2).accessFunc(2, new Object[]{activity}, this);
            return;
        }
        // A fresh EncodeUtil is made on each call and not kept after setRenderType.
        EncodeUtil encodeUtil = new EncodeUtil();
        encodeUtil.setRenderType(3);
    }

    @Override
    public void onBaseActvityPaused(Activity activity) {
        if (ASMUtils.getInterface("fbb7d25e2fc62c90a7b1268800ae1f51", 3) != null) {
            ASMUtils.getInterface("fbb7d25e2fc62c90a7b1268800ae1f51", 3).accessFunc(3, new Object[]{activity}, this);
            return;
        }
        EncodeUtil encodeUtil = new EncodeUtil();
        encodeUtil.setRenderType(6);
    }

    /**
     * Only the dispatch check runs here; without a handler the method returns with no effect.
     */
    @Override
    public void onBaseActvityCreated() {
        if (ASMUtils.getInterface("fbb7d25e2fc62c90a7b1268800ae1f51", 1) != null) {
            ASMUtils.getInterface("fbb7d25e2fc62c90a7b1268800ae1f51", 1).accessFunc(1, new Object[0], this);
            return;
        }
    }

    @Override
    public void onBaseActvityDestroyed() {
        if (ASMUtils.getInterface("fbb7d25e2fc62c90a7b1268800ae1f51", 4) != null) {
            ASMUtils.getInterface("fbb7d25e2fc62c90a7b1268800ae1f51", 4).accessFunc(4, new Object[0], this);
            return;
        }
    }
}
