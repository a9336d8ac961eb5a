/*
 * Tracks a preloaded service request so a first-time caller can be held back while loading or
 * served by dispatching a cached Message. The status moves from idle to preLoading to
 * preLoadFinish through the transfer methods. isShouldCacheResponse advances any non-idle status
 * to finished and decides whether a response should be kept, while isIntercept reads the status to
 * decide about a first request. The cached Message and the data-pull flag are shared between these
 * two paths. Every method first asks ASMUtils.getInterface for an object under its own index (1 to
 * 9) and, if one exists, lets its accessFunc handle the call.
 */
package ctrip.android.hotel.common.flutter.model

import android.os.Message
import com.miderel.patchdispatcher.ASMUtils

class ServicePreLoadModel() {

    private var status: ServicePreLoadStatusEnum = ServicePreLoadStatusEnum.idleStatus
    private var cacheMessage: Message? = null
    /**
     * Nothing here resets this flag once set, so every later isShouldCacheResponse call that gets
     * past the idle check returns false.
     */
    private var dataPullRequested: Boolean = false

    fun transferStatusToIdle() {
        if (ASMUtils.getInterface("5eaa7d019378ddce781062f506eaabef", 1) != null) {
            ASMUtils.getInterface("5eaa7d019378ddce781062f506eaabef", 1).accessFunc(1, arrayOf(), this)
            return
        }
        status = ServicePreLoadStatusEnum.idleStatus
    }

    fun transferStatusToLoading() {
        if (ASMUtils.getInterface("5eaa7d019378ddce781062f506eaabef", 2) != null) {
            ASMUtils.getInterface("5eaa7d019378ddce781062f506eaabef", 2).accessFunc(2, arrayOf(), this)
            return
        }
        status = ServicePreLoadStatusEnum.preLoadingStatus
    }

    fun transferStatusToFinish() {
        if (ASMUtils.getInterface("5eaa7d019378ddce781062f506eaabef", 3) != null) {
            ASMUtils.getInterface("5eaa7d019378ddce781062f506eaabef", 3).accessFunc(3, arrayOf(), this)
            return
        }
        status = ServicePreLoadStatusEnum.preLoadFinishStatus
    }

    fun setDataPullRequestedFlag() {
        if (ASMUtils.getInterface("5eaa7d019378ddce781062f506eaabef", 4) != null) {
            ASMUtils.getInterface("5eaa7d019378ddce781062f506eaabef", 4).accessFunc(4, arrayOf(), this)
            return
        }
        dataPullRequested = true
    }

    fun isDataPullRequested(): Boolean {
        if (ASMUtils.getInterface("5eaa7d019378ddce781062f506eaabef", 5) != null) {
            return ASMUtils.getInterface("5eaa7d019378ddce781062f506eaabef", 5).accessFunc(5, arrayOf(), this) as Boolean
        }
        return dataPullRequested
    }

    fun setCacheMessage(msg: Message?) {
        if (ASMUtils.getInterface("5eaa7d019378ddce781062f506eaabef", 6) != null) {
            ASMUtils.getInterface("5eaa7d019378ddce781062f506eaabef", 6).accessFunc(6, arrayOf(msg), this)
            return
        }
        cacheMessage = msg
    }

    fun isLoadingStatus(): Boolean {
        if (ASMUtils.getInterface("5eaa7d019378ddce781062f506eaabef", 7) != null) {
            return ASMUtils.getInterface("5eaa7d019378ddce781062f506eaabef", 7).accessFunc(7, arrayOf(), this) as Boolean
        }
        return status == ServicePreLoadStatusEnum.preLoadingStatus
    }

    fun isIntercept(isFirstTime: Boolean = false): Boolean {
        if (ASMUtils.getInterface("5eaa7d019378ddce781062f506eaabef", 8) != null) {
            // The Boolean argument is passed as a byte: 1 for true and 0 for false.
            return ASMUtils.getInterface("5eaa7d019378ddce781062f506eaabef", 8).accessFunc(8, arrayOf(if (isFirstTime) 1.toByte() else 0.toByte()), this) as Boolean
        }
        // Only a first-time call can be intercepted, so later calls always go ahead.
        if (!isFirstTime) return false
        return when (status) {
            ServicePreLoadStatusEnum.preLoadingStatus -> true
            // After preloading finishes, interception happens only if a Message was stored; that
            // Message is sent to its target Handler and true is returned.
            ServicePreLoadStatusEnum.preLoadFinishStatus -> if (cacheMessage != null) {
                cacheMessage?.sendToTarget()
                true
            } else {
                false
            }
            else -> false
        }
    }

    fun isShouldCacheResponse(): Boolean {
        if (ASMUtils.getInterface("5eaa7d019378ddce781062f506eaabef", 9) != null) {
            return ASMUtils.getInterface("5eaa7d019378ddce781062f506eaabef", 9).accessFunc(9, arrayOf(), this) as Boolean
        }
        // The status is captured before the transition below so the decision uses the state at
        // call time. For example, preLoading with no pull requested ends as preLoadFinish and
        // returns true, and a second call then sees preLoadFinish and returns false.
        val currentStatus = status
        when (currentStatus) {
            ServicePreLoadStatusEnum.idleStatus -> return false
            else -> {
                transferStatusToFinish()
                if (dataPullRequested) {
                    // 已请求拉取数据时不缓存
                    return false
                }
                return when (currentStatus) {
                    ServicePreLoadStatusEnum.preLoadingStatus -> true
                    else -> false
                }
            }
        }
    }

}
