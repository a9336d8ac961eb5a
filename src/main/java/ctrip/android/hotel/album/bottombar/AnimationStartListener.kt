/*
 * Starts the wrapped AnimatorSet as soon as the animation it listens to begins, so both run
 * together; a handler found through ASMUtils takes the call instead.
 */
package ctrip.android.hotel.album.bottombar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import com.miderel.patchdispatcher.ASMUtils

class AnimationStartListener(private val set: AnimatorSet) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // A non-null handler for this key gets the animation and this, and the return skips
        // starting the set.
        if (ASMUtils.getInterface("430981b97de35ff4c212faa789546d64", 1) != null) {
            ASMUtils.getInterface("430981b97de35ff4c212faa789546d64", 1).accessFunc(1, arrayOf<Any?>(animation), this)
            return
        }
        super.onAnimationEnd(animation)
        set.start()
    }

}
