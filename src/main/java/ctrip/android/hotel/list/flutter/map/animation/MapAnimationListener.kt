/*
 * Animation listener whose start, repeat and end callbacks all do nothing, so attaching it changes
 * no animation behaviour.
 */
package ctrip.android.hotel.list.flutter.map.animation

import android.view.animation.Animation

class MapAnimationListener internal constructor() : Animation.AnimationListener {
    override fun onAnimationEnd(animation: Animation?) {
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }

    override fun onAnimationStart(animation: Animation?) {
    }

}
