/*
 * Keeps three per-call values that are read and written independently: a Boolean flag, an untyped
 * payload and a Flutter MethodChannel.Result, which is the callback that answers a Dart method
 * call. Each getter and setter looks up a dispatcher under one fixed key and its own index. It
 * touches the backing field only when that lookup returns null.
 */
package ctrip.android.hotel.detail.flutter.present

import com.miderel.patchdispatcher.ASMUtils
import io.flutter.plugin.common.MethodChannel

class FlutterCallState {
    // Each accessor defers to an installed hotfix patch first, if there is one.
    var flag: Boolean = false
        get() {
            // Getters use the odd indices 1, 3 and 5, and each setter uses the even index after
            // its getter. A new property therefore needs a fresh pair of indices that matches
            // whatever patch targets it.
            if (ASMUtils.getInterface("aa634c38688e5d6b9d549ba92bdf0b61", 1) != null) {
                return ASMUtils.getInterface("aa634c38688e5d6b9d549ba92bdf0b61", 1)
                    .accessFunc(1, arrayOf<Any?>(), this) as Boolean
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("aa634c38688e5d6b9d549ba92bdf0b61", 2) != null) {
                ASMUtils.getInterface("aa634c38688e5d6b9d549ba92bdf0b61", 2)
                    .accessFunc(2, arrayOf<Any?>(if (value) 1.toByte() else 0.toByte()), this)
                // When a patch takes the write, the backing field keeps its old value.
                return
            }
            field = value
        }

    var payload: Any? = null
        get() {
            if (ASMUtils.getInterface("aa634c38688e5d6b9d549ba92bdf0b61", 3) != null) {
                return ASMUtils.getInterface("aa634c38688e5d6b9d549ba92bdf0b61", 3)
                    .accessFunc(3, arrayOf<Any?>(), this) as Any?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("aa634c38688e5d6b9d549ba92bdf0b61", 4) != null) {
                ASMUtils.getInterface("aa634c38688e5d6b9d549ba92bdf0b61", 4).accessFunc(4, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    var result: MethodChannel.Result? = null
        get() {
            if (ASMUtils.getInterface("aa634c38688e5d6b9d549ba92bdf0b61", 5) != null) {
                return ASMUtils.getInterface("aa634c38688e5d6b9d549ba92bdf0b61", 5)
                    .accessFunc(5, arrayOf<Any?>(), this) as MethodChannel.Result?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("aa634c38688e5d6b9d549ba92bdf0b61", 6) != null) {
                ASMUtils.getInterface("aa634c38688e5d6b9d549ba92bdf0b61", 6).accessFunc(6, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
}
