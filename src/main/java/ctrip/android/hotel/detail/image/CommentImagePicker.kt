/*
 * Opens the photo album for a hotel comment, allowing however many of nine pictures are still
 * free, and passes the chosen paths to a listener kept in the session. openAlbum logs an entry
 * trace, works out the free count from the upload data model, resets the filter list and then
 * starts the album with a callback. Only imageSelected acts: it collects the non-empty original
 * paths and hands them to uploadImages. uploadImages wraps each path in a JSON array and gives it
 * to the listener stored under "uploadPicListener". That listener is removed as it is read, so it
 * must be registered before the album returns.
 */
package ctrip.android.hotel.detail.image

import android.app.Activity
import android.widget.Toast

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject

import ctrip.android.bus.BusObject
import ctrip.android.hotel.framework.session.Session
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.viewmodel.HotelCommentImageUploadDataModel
import ctrip.business.pic.album.AlbumCore
import ctrip.business.pic.album.core.AlbumCallback
import ctrip.business.pic.album.core.AlbumConfig
import ctrip.business.pic.album.core.AlbumFilterConfig
import ctrip.business.pic.album.model.ImagePickerImageInfo
import ctrip.business.pic.album.model.VideoInfo
import ctrip.foundation.util.StringUtil

import org.json.JSONException

/**
 * 评论图片选择器
 */
class CommentImagePicker {

    private val activity: Activity      // 宿主Activity
    /**
     * May be null, in which case the count starts from zero and the trace uses empty or zero
     * values.
     */
    private val uploadDataModel: HotelCommentImageUploadDataModel?
    private var selectedCount: Int = 0

    /** 图片选择最大数量 */
    private val maxPicCount: Int = 9

    /** 图片滤镜列表 */
    private val filterNames: List<String> = listOf(
        "babypink",
        "sofina",
        "bright",
        "cherry",
        "elegant",
        "sakura",
        "peach",
        "pretty",
        "ueno",
        "curve"
    )

    /**
     * The same config is reused on every openAlbum call, which is why configureFilters clears its
     * list before filling it.
     */
    private var filterConfig = AlbumFilterConfig()

    constructor(activity: Activity, uploadDataModel: HotelCommentImageUploadDataModel?) {
        this.activity = activity
        this.uploadDataModel = uploadDataModel
    }

    /**
     * 打开相册。
     */
    fun openAlbum() {
        logPageEntry()
        // For example, picCount 3 gives 6 free slots, while a picCount of 9 or more gives 0.
        val maxCount = getAvailableCount()
        // With no free slots the album is never started.
        if (maxCount == 0) {
            Toast.makeText(activity, "最多可上传0张照片", Toast.LENGTH_SHORT).show()
            return
        }
        // Runs before the config is built so the album receives the hotel filter list.
        configureFilters()

        val albumConfig = AlbumConfig()
        albumConfig
            .showViewMode(AlbumConfig.ViewMode.IMG)
            .setMaxCount(maxCount)
            .canClickSelect()
            .setFilterConfig(filterConfig)
            .setAlbumTheme(AlbumConfig.AlbumTheme.BLUE)
            .setBUChannel("hotel")
            .setFinishText("完成")
            .setNextText("完成")
        AlbumCore.create(albumConfig).start(activity, object : AlbumCallback {
            override fun imageFilterSelected(originImage: ImagePickerImageInfo, filterImage: ImagePickerImageInfo) {

            }

            // Paths that are null or empty are dropped, so the forwarded list can be shorter than
            // picInfoList.
            override fun imageSelected(picInfoList: ArrayList<ImagePickerImageInfo>) {
                val selectedPaths = ArrayList<String>()
                for (img: ImagePickerImageInfo in picInfoList) {
                    if (!StringUtil.emptyOrNull(img.originImagePath)) {
                        selectedPaths.add(img.originImagePath)
                    }
                }
                uploadImages(selectedPaths)
            }


            override fun imageSelectedCancel() {

            }

            override fun videoSelected(videoInfo: VideoInfo) {
            }

            override fun videoSelectedCancel() {
            }

            override fun videoSelectedRecord() {

            }
        })
    }


    /**
     * 配置滤镜。
     */
    private fun configureFilters() {
        filterConfig.setBizType("hotel").showFilter()
        // Clearing first leaves exactly the ten names above, however many times the album is
        // opened.
        filterConfig.getFilters().clear()
        filterConfig.getFilters().addAll(filterNames)
    }

    /**
     * 计算可选图片数量。
     */
    private fun getAvailableCount(): Int {
        // Stored in the field on every call, so it always reflects the model at the latest open.
        selectedCount = uploadDataModel?.picCount ?: 0
        if (selectedCount > 0) {
            // coerceAtLeast keeps the result at zero or above when picCount goes past maxPicCount.
            return (maxPicCount - selectedCount).coerceAtLeast(0)
        }
        return (maxPicCount - selectedCount).coerceAtLeast(0)
    }

    /**
     * 记录上传图片入口埋点。
     */
    private fun logPageEntry() {
        val entrancePage = uploadDataModel?.commentSource ?: ""
        val hotelId = uploadDataModel?.hotelId ?: 0
        val map = HashMap<String, Any>()
        map.put("entrancepage", entrancePage)
        map.put("hotelid", hotelId)
        HotelActionLogUtil.logDevTrace("o_hotel_inland_uploadpicture", map)
    }

    /**
     * 把选中的图片回传给上传监听器。
     */
    private fun uploadImages(selectedPaths: ArrayList<String>) {
        try {
            val uploadPic = buildImageJson(selectedPaths)
            // Removing the attribute means the listener is used for at most one selection. The
            // next one needs a new registration.
            val `object` = Session.getSessionInstance().removeAttribute("uploadPicListener")
            // A missing value, or one of another type, becomes null, and then nothing is
            // delivered.
            val callback = `object` as? BusObject.AsyncCallResultListener

            if (callback != null) {
                // The callback name is empty, and the array is the only argument.
                callback.asyncCallResult("", uploadPic)
            }
        } catch (e: JSONException) {
        }
    }


    /**
     * 生成图片JSON。
     */
    private fun buildImageJson(selectedPaths: List<String>): JSONArray {
        // For example, the paths ["a.jpg","b.jpg"] give [{"bigPath":"a.jpg"},{"bigPath":"b.jpg"}].
        val uploadPic = JSONArray()
        for (imagePath in selectedPaths) {
            val obj = JSONObject()
            obj["bigPath"] = imagePath
            uploadPic.add(obj)
        }
        return uploadPic
    }

}
