/*
 * Starts the comment picture upload route on the bus and, once paths come back, opens a React
 * Native image previewer with them. startUpload stores the model, puts the listener into the
 * session under "uploadPicListener" and passes the same listener to the bus call.
 * CommentImagePicker removes that listener and calls it with an array of bigPath objects, which is
 * the shape the listener parses. The paths and hotel ids are then turned into URL-encoded JSON for
 * the page URL.
 */
package ctrip.android.hotel.detail.image.gallery.upload

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.bus.Bus
import ctrip.android.bus.BusObject
import ctrip.android.hotel.bus.HotelRouteManager
import ctrip.android.hotel.framework.session.Session
import ctrip.android.hotel.route.plugin.HotelRNHostUtil
import ctrip.android.hotel.viewmodel.HotelCommentImageUploadDataModel

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class CommentImageUploader(private val activity: CtripBaseActivity?) {
    private var hotelDataModel: HotelCommentImageUploadDataModel? = null

    /**
     * A null model does nothing: no listener is registered and no route is called.
     */
    fun startUpload(hotelDataModel: HotelCommentImageUploadDataModel?) {
        hotelDataModel?.let {
            this.hotelDataModel = it
            // Registered before the bus call so the listener is already in the session when the
            // picker looks for it.
            Session.getSessionInstance().putAttribute("uploadPicListener", listener)
            Bus.callData(
                activity, "hotel_order/comment/upload_pic",
                this.hotelDataModel,
                listener)
        }
    }


    /**
     * Property initializers run during construction, so the listener exists before any startUpload
     * call.
     */
    private val listener: BusObject.AsyncCallResultListener = BusObject.AsyncCallResultListener { callbackName, args ->
        val uploadPic = ArrayList<String>()
        val bigPathKey = "bigPath"
        // Only the first argument is read. If it is not a JSONArray, no page is opened.
        if (args != null && args.isNotEmpty() && args[0] is JSONArray) {
            val imageArray = args[0] as JSONArray
            for (index in imageArray.indices) {
                val item: JSONObject = imageArray.get(index) as JSONObject
                // Items without bigPath are skipped, so the list can be empty when the page opens.
                if (item.containsKey(bigPathKey)) {
                    uploadPic.add(item[bigPathKey] as String)
                }
            }
            openRnPage(uploadPic)
        }
    }

    private fun openRnPage(imageList: ArrayList<String>) {
        val option = HashMap<String, Any>()
        option["CRNModuleName"] = "hotelrn"
        option["initialPage"] = "ImagePreviewer"
        option["isHideNavBar"] = "YES"
        option["hideDefaultLoading"] = "YES"
        option["hotelInfo"] = buildHotelInfoJson(imageList)
        val imageUrl = HotelRNHostUtil.getUrl("/rn_hotelCommentSubmit/main.js?CRNType=1", option)
        HotelRouteManager.getInstance().openUrl(activity, imageUrl, "")
    }

    private fun buildHotelInfoJson(imageList: ArrayList<String>): String {
        val map = HashMap<String, Any>()
        // Without a model the data type defaults to 1 and every id defaults to 0.
        map["HotelDataType"] = hotelDataModel?.hotelDataType ?: 1
        map["CityID"] = hotelDataModel?.cityID ?: 0
        map["MasterHotelID"] = hotelDataModel?.masterHotelID ?: 0
        map["HotelID"] = hotelDataModel?.hotelId ?: 0
        map["imageList"] = imageList
        // For example, HotelID 5 with ["a.jpg"] gives JSON with "imageList":["a.jpg"], which is
        // then URL-encoded so it can travel inside the page URL. If the encoding fails, an empty
        // string is returned.
        val jsonResult = JSONObject(map).toString()
        return try {
            URLEncoder.encode(jsonResult, "utf-8")
        } catch (e: UnsupportedEncodingException) {
            ""
        }
    }


}
