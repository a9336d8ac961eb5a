/*
 * Reports the outcome of a hotel service call to a Flutter MethodChannel.Result. Each callback
 * first asks ASMUtils.getInterface for an object under its own index (1 to 3). If one exists, the
 * call goes to that object's accessFunc and the local body is skipped.
 */
package ctrip.android.hotel.album.frepository

import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.framework.service.HotelServiceUICallBack
import ctrip.android.hotel.framework.sotp.HotelSOTPResult
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

class BussinessCallback(private val callbackResult: MethodChannel.Result) : HotelServiceUICallBack {
    override fun bussinessStar(sotpResult: HotelSOTPResult<*>?) {
        if (ASMUtils.getInterface("74100f4226b11c38448f71bc90eb0083", 1) != null) {
            ASMUtils.getInterface("74100f4226b11c38448f71bc90eb0083", 1).accessFunc(1, arrayOf(sotpResult), this)
        }
    }

    override fun bussinessSuccess(sotpResult: HotelSOTPResult<*>?) {
        if (ASMUtils.getInterface("74100f4226b11c38448f71bc90eb0083", 2) != null) {
            ASMUtils.getInterface("74100f4226b11c38448f71bc90eb0083", 2).accessFunc(2, arrayOf(sotpResult), this)
            return
        }
        val json = JSONObject()
        json.put("success", true)
        // A null result or message puts null, which org.json treats as removing the key, so only
        // success remains.
        json.put("message", sotpResult?.resultMessage)
        callbackResult.success(json)
    }

    override fun bussinessFail(sotpResult: HotelSOTPResult<*>?) {
        if (ASMUtils.getInterface("74100f4226b11c38448f71bc90eb0083", 3) != null) {
            ASMUtils.getInterface("74100f4226b11c38448f71bc90eb0083", 3).accessFunc(3, arrayOf(sotpResult), this)
            return
        }
        // A null result gives an empty error code, and the details argument is always an empty
        // string.
        callbackResult.error(if (sotpResult == null) "" else sotpResult.errorCode.toString(), sotpResult?.errorInfo, "")
    }
}
