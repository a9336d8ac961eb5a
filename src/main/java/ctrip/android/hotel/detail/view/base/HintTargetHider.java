/*
 * Hides one child view of a root view when it is given a non-empty hint, looking the child up on
 * first use and reusing that reference afterward.
 */
package ctrip.android.hotel.detail.view.base;

import android.view.View;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.foundation.util.StringUtil;

public class HintTargetHider {
    private View rootView;
    private View targetView;

    public HintTargetHider(View rootView) {
        this.rootView = rootView;
    }

    /**
     * 当目标Hint不为空的时候，隐藏目标View
     * @param targetHint
     */
    public void hideForText(String targetHint) {
        if (ASMUtils.getInterface("053bd01a82291c491c79d9be9035c94c", 1) != null) { // isSupport
            ASMUtils.getInterface("053bd01a82291c491c79d9be9035c94c", 1).accessFunc(1, new Object[]{targetHint}, this);
            return;
        }
        // A null root or an empty hint leaves the target as it is, and nothing here makes the
        // target visible again.
        if (rootView == null || StringUtil.emptyOrNull(targetHint)) {
            return;
        }
        if (targetView == null) {
            targetView = rootView.findViewById(1007026752);
        }
        HotelUtils.setViewVisiblity(targetView, false);
    }

}
