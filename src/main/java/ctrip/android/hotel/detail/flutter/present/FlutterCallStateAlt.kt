/*
 * Has the same shape as FlutterCallState but uses its own dispatcher key: a Boolean flag, an
 * untyped payload and a Flutter MethodChannel.Result reply callback, each readable and writable on
 * its own. Every accessor checks for a dispatcher at its index first. It reads or writes the
 * backing field only when no dispatcher is returned.
 */
package ctrip.android.hotel.detail.flutter.present

import com.miderel.patchdispatcher.ASMUtils
import io.flutter.plugin.common.MethodChannel

class FlutterCallStateAlt {
    // Each accessor defers to an installed hotfix patch first, if there is one.
    var flag: Boolean = false
        get() {
            // Indices 1 to 6 pair up as getter then setter for each property. A getter patch's
            // return value is cast to the property's type, so a value of any other type makes the
            // cast fail.
            if (ASMUtils.getInterface("50a19eb14e74c07b89f61edf8333ae2c", 1) != null) {
                return ASMUtils.getInterface("50a19eb14e74c07b89f61edf8333ae2c", 1)
                    .accessFunc(1, arrayOf<Any?>(), this) as Boolean
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("50a19eb14e74c07b89f61edf8333ae2c", 2) != null) {
                ASMUtils.getInterface("50a19eb14e74c07b89f61edf8333ae2c", 2)
                    .accessFunc(2, arrayOf<Any?>(if (value) 1.toByte() else 0.toByte()), this)
                // The early return leaves the field untouched once a patch handles the set.
                return
            }
            field = value
        }

    var payload: Any? = null
        get() {
            if (ASMUtils.getInterface("50a19eb14e74c07b89f61edf8333ae2c", 3) != null) {
                return ASMUtils.getInterface("50a19eb14e74c07b89f61edf8333ae2c", 3)
                    .accessFunc(3, arrayOf<Any?>(), this) as Any?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("50a19eb14e74c07b89f61edf8333ae2c", 4) != null) {
                ASMUtils.getInterface("50a19eb14e74c07b89f61edf8333ae2c", 4).accessFunc(4, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    var result: MethodChannel.Result? = null
        get() {
            if (ASMUtils.getInterface("50a19eb14e74c07b89f61edf8333ae2c", 5) != null) {
                return ASMUtils.getInterface("50a19eb14e74c07b89f61edf8333ae2c", 5)
                    .accessFunc(5, arrayOf<Any?>(), this) as MethodChannel.Result?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("50a19eb14e74c07b89f61edf8333ae2c", 6) != null) {
                ASMUtils.getInterface("50a19eb14e74c07b89f61edf8333ae2c", 6).accessFunc(6, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
}
