/*
 * A share-result listener that ignores every outcome. Its callback only forwards the result, type
 * and user name to an ASMUtils dispatcher when one exists for its key.
 */
package ctrip.android.hotel.detail.view.base.peacock

import com.miderel.patchdispatcher.ASMUtils

import ctrip.business.share.CTShare

/**
 * 分享结果回调，不做处理
 */
internal object NoOpShareResultListener : CTShare.CTShareResultListener {
    override fun onShareResultBlock(result: CTShare.CTShareResult?, shareType: CTShare.CTShareType?, userName: String?) {
        if (ASMUtils.getInterface("3bf6f7c53cf29e9b76afe4833e2818f6", 1) != null) {
            ASMUtils.getInterface("3bf6f7c53cf29e9b76afe4833e2818f6", 1)
                .accessFunc(1, arrayOf<Any?>(result, shareType, userName), this)
        }
    }

}
