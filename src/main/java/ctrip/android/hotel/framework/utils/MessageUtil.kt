package ctrip.android.hotel.framework.utils

import android.os.Message

/** Checks on handler messages before they are sent. */
object MessageUtil {

    /**
     * Whether [message] is already queued or being delivered (sending it again would throw).
     * Asks the framework's own in-use flag; false when that cannot be read.
     */
    fun isMessageInUsed(message: Message?): Boolean {
        if (message == null) return false
        return try {
            val method = Message::class.java.getDeclaredMethod("isInUse")
            method.isAccessible = true
            method.invoke(message) as Boolean
        } catch (e: ReflectiveOperationException) {
            false
        } catch (e: RuntimeException) {
            false
        }
    }
}
