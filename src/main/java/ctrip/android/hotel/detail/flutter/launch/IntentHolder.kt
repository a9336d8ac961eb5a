/*
 * Holds a page index, a request code and an Intent, defaulting to 0, 0 and null. Every getter and
 * setter first asks ASMUtils for an interface under one fixed key with its own index, 1 through 6.
 * When one is returned, the read or write goes to its accessFunc and the backing field is
 * untouched. Otherwise the field is read or assigned directly.
 */
package ctrip.android.hotel.detail.flutter.launch

import android.content.Intent

import com.miderel.patchdispatcher.ASMUtils

class IntentHolder {

    /**
     * Uses index 1 for reads and 2 for writes. A forwarded read is cast with as Int, so it must
     * return a non-null integer.
     */
    var pageIndex: Int = 0
        get() {
            if (ASMUtils.getInterface("9c54bd54b3ce97fbede2930be9c904ec", 1) != null) {
                return ASMUtils.getInterface("9c54bd54b3ce97fbede2930be9c904ec", 1)
                    .accessFunc(1, arrayOfNulls<Any>(0), this) as Int
            }
            return field
        }
        set(value) {
            // A forwarded write leaves the field unchanged, so a later non-forwarded read still
            // returns the old value.
            if (ASMUtils.getInterface("9c54bd54b3ce97fbede2930be9c904ec", 2) != null) {
                ASMUtils.getInterface("9c54bd54b3ce97fbede2930be9c904ec", 2)
                    .accessFunc(2, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    /**
     * Uses indices 3 and 4 and follows the same forwarding rules as pageIndex.
     */
    var requestCode: Int = 0
        get() {
            if (ASMUtils.getInterface("9c54bd54b3ce97fbede2930be9c904ec", 3) != null) {
                return ASMUtils.getInterface("9c54bd54b3ce97fbede2930be9c904ec", 3)
                    .accessFunc(3, arrayOfNulls<Any>(0), this) as Int
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("9c54bd54b3ce97fbede2930be9c904ec", 4) != null) {
                ASMUtils.getInterface("9c54bd54b3ce97fbede2930be9c904ec", 4)
                    .accessFunc(4, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }

    var intent: Intent? = null
        get() {
            // The forwarded result is cast to Intent?, so unlike the Int properties a null return
            // is accepted.
            if (ASMUtils.getInterface("9c54bd54b3ce97fbede2930be9c904ec", 5) != null) {
                return ASMUtils.getInterface("9c54bd54b3ce97fbede2930be9c904ec", 5)
                    .accessFunc(5, arrayOfNulls<Any>(0), this) as Intent?
            }
            return field
        }
        set(value) {
            if (ASMUtils.getInterface("9c54bd54b3ce97fbede2930be9c904ec", 6) != null) {
                ASMUtils.getInterface("9c54bd54b3ce97fbede2930be9c904ec", 6)
                    .accessFunc(6, arrayOf<Any?>(value), this)
                return
            }
            field = value
        }
}
