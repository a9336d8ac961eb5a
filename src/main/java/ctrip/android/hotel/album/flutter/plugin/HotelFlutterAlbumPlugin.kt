/*
 * Bridges calls from the Flutter hotel album page to native hotel code, giving each annotated
 * method the activity, the engine, a JSON request and a channel result to answer. Most methods
 * read "android_album_token" from the request, look up that page's HotelAlbumData in
 * HotelAlbumRepository, and then build a reply from it or pass the work to its bottom-bar
 * presenter. Favorite and close-page replies are sent later: a callback is registered on the event
 * center under a fixed id and message pair, and it answers the Flutter result when that event
 * fires. The session attribute "VideoSeekTime" is written by openPhotoBrowser and read back by
 * getAlbumData. disposeNotify unregisters both callbacks and removes the token's album data, so it
 * ends the page's use of this plugin.
 */
package ctrip.android.hotel.album.flutter.plugin

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.os.Build
import android.util.Log
import ctrip.android.basebusiness.eventbus.CtripEventCenter
import ctrip.android.basebusiness.utils.CtripStatusBarUtil
import ctrip.android.bus.Bus
import ctrip.android.flutter.callnative.CTBaseFlutterPlugin
import ctrip.android.flutter.callnative.CTFlutterPluginMethod
import ctrip.android.hotel.album.frepository.HotelAlbumData
import ctrip.android.hotel.album.frepository.HotelAlbumRepository
import ctrip.android.hotel.bus.HotelDetailBusProxy
import ctrip.android.hotel.contract.model.AlbumPicture
import ctrip.android.hotel.contract.model.PictureCategory
import ctrip.android.hotel.detail.flutter.contract.HotelAlbumBottomBarViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelAlbumViewModel
import ctrip.android.hotel.framework.ab.HotelABT
import ctrip.android.hotel.framework.ab.HotelABTMapping
import ctrip.android.hotel.framework.session.Session
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.framework.utils.HotelNetworkUtils
import ctrip.android.hotel.view.UI.video.HotelVRPlayerManager
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.business.login.CtripLoginManager
import ctrip.business.login.CtripLoginModel
import ctrip.foundation.util.StringUtil
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject
import kotlin.math.min

/**
 * Holds no per-page state of its own; every album lookup goes through the token carried in each
 * request.
 */
class HotelFlutterAlbumPlugin : CTBaseFlutterPlugin() {
    companion object {
        /**
         * A var, so debug logging in getAlbumData can be switched on at runtime.
         */
        var SHOWLOG = false
        /**
         * The HOTEL_FAVORITE_ID and HOTEL_FAVORITE_MSG pair keys the favorite-result listener;
         * didTapFavoritesButton registers it and disposeNotify removes it.
         */
        val HOTEL_FAVORITE_MSG = "HOTEL_FAVORITE_MSG"
        val HOTEL_FAVORITE_ID = "HOTEL_FAVORITE_ID"
        /**
         * The close-page pair keys the listener that openPhotoBrowser registers and disposeNotify
         * removes.
         */
        val HOTEL_ClOSE_PAGE_ID = "HOTEL_CLOSE_PAGE_ID"
        var HOTEL_ClOSE_PAGE_MSG = "HOTEL_CLOSE_PAGE_MSG"
        val TAG = "Album"
    }

    /**
     * The base plugin uses this name for the plugin.
     */
    override fun getPluginName(): String {
        return "HotelAlbum"
    }

    @CTFlutterPluginMethod
    fun getAlbumData(
        activity: Activity, flutterEngineWrapper: FlutterEngine,
        requestData: JSONObject?, result: MethodChannel.Result
    ) {
        // When no album data is found, every field falls back: favorite "0", hotelType 1,
        // tagSelectIndex 0, and showNetHot and showBottomBar both false.
        val albumData = getHotelAblbumData(requestData)
        val json = com.alibaba.fastjson.JSONObject()
        val model = HotelAlbumViewModel()
        val barData = albumData?.getHotelBottomBarPresente()
        val data = barData?.bottomBarData
        val price = data?.hotelBottomBarPriceInfoData
        model.favorite = if (barData?.isCollected() == true) "1" else "0"
        // openPhotoBrowser stores the value as Long milliseconds, and it stays in milliseconds
        // here; for example, 2.5 s is stored as 2500 and sent as 2500.0. A missing or non-Long
        // value gives null.
        model.playerSeekTimeFromDetail =
            (Session.getSessionInstance().getAttribute("VideoSeekTime") as? Long)?.toDouble()
        val bottomBarData = HotelAlbumBottomBarViewModel()
        // The comparison with false maps a null isHideNetHot to false, so the tag is shown only
        // when the flag is explicitly false.
        bottomBarData.showNetHot = barData?.isHideNetHot == false
        bottomBarData.roomAllFull = barData?.isRoomAllFull
        bottomBarData.showAverage = price?.isShowAverage
        bottomBarData.price = price?.price
        bottomBarData.currency = price?.currency
        // The bottom bar is shown only when isRoomEmpty is explicitly false; null hides it.
        bottomBarData.showBottomBar = barData?.isRoomEmpty == false
        bottomBarData.flagship = barData?.isFlagShipStoreHotel() == true
        bottomBarData.searchInHotelE =
            HotelUtils.isSearchInHotelAtBottomEnabled(
                albumData?.isOverSea == true)
        model.bottomBarData = bottomBarData
        // 2 marks an overseas hotel. Everything else, including missing album data, gives 1.
        model.hotelType = if (albumData?.isOverSea == true) 2 else 1
        model.masterHotelId = barData?.masterHotelId
        model.tagSelectIndex = albumData?.getTagSelectIndex() ?: 0
        model.headerVideoABVersion = "B"
        model.flagshipShop = barData?.isFlagShipStoreHotel()
        // The overseas flag picks one of two experiment keys. The non-null assertion makes an
        // absent mapping throw instead of yielding null.
        model.pictureTabABVersion =
            if (albumData?.isOverSea == true) (HotelABTMapping.map
                .get("200911_HTL_ppcoo") as HotelABT?)!!.fetchABTExpVersion() else (
                    HotelABTMapping.map
                        .get("200911_HTL_ppcoi") as HotelABT?)!!.fetchABTExpVersion()
        model.fromUrl = albumData?.mIsFromUrl == true
        bottomBarData.encourageTip = price?.encourageTipTip
        buildTravelGuideData(model, albumData)
        // fastjson turns the bean into a JSON tree, so the reply nests a map rather than the
        // object itself.
        val albumviewoodel = com.alibaba.fastjson.JSONObject.toJSON(model)
        if (SHOWLOG) {
            Log.d(TAG, "bottomBarData price" + model.bottomBarData?.price)
            Log.d(TAG, "bottomBarData showAverage " + model.bottomBarData?.showAverage)
            Log.d(TAG, "bottomBarData showNetHot " + model.bottomBarData?.showNetHot)
            Log.d(TAG,
                "bottomBarData roomAllFull " + model.bottomBarData?.roomAllFull)
            Log.d(TAG, "bottomBarData currency " + model.bottomBarData?.currency)
            Log.d(TAG, "hotelType " + model.hotelType)
            Log.d(TAG, "masterId " + model.masterHotelId)
            Log.d(TAG,
                "playerSeekTimeFromDetail " + model.playerSeekTimeFromDetail)
            Log.d(TAG, "favorite " + model.favorite)
            Log.d(TAG, "albumviewmodel " + albumviewoodel.toString())
        }
        // The reply always carries both keys; "album" is null when no album data exists for the
        // token.
        json.put("albumviewmodel", albumviewoodel)
        json.put("album", albumData?.getHotelAlbumData())
        result.success(json)
    }

    @CTFlutterPluginMethod
    fun didTapFavoritesButton(
        activity: Activity,
        flutterEngineWrapper: FlutterEngine,
        requestData: JSONObject?,
        result: MethodChannel.Result
    ) {
        // Any earlier listener is removed first, so a repeated tap replaces the listener instead
        // of adding a second one.
        CtripEventCenter.getInstance().unregister(HOTEL_FAVORITE_ID, HOTEL_FAVORITE_MSG)
        // The callback is set to null after the first event, so this Flutter result is answered at
        // most once per registration.
        var callback: MethodChannel.Result? = result
        CtripEventCenter.getInstance()
            .register(HOTEL_FAVORITE_ID, HOTEL_FAVORITE_MSG,
                CtripEventCenter.OnInvokeResponseCallback { _, jsonObject ->
                    callback?.success(jsonObject)
                    callback = null
                })
        // A logged-in member sends the favorite request right away. Otherwise the login page
        // opens, and the result stays unanswered until the favorite event fires.
        if (CtripLoginManager.isMemberLogin()) {
            val albumData = getHotelAblbumData(requestData)
            albumData?.getHotelBottomBarPresente()?.sendFavoriteService(false)
        } else {
            CtripLoginManager.goLogin(
                CtripLoginModel.LoginModelBuilder(1,
                    "hotel_image_upload_to_login_page_tag").creat(), activity)
        }
    }

    @CTFlutterPluginMethod
    fun getNativeImage(
        activity: Activity, flutterEngineWrapper: FlutterEngine,
        requestData: JSONObject?, result: MethodChannel.Result
    ) {
        // Finds the drawable by name in this app's package and reads its bytes in chunks of at
        // most 1024. For example, 3000 bytes are read as 1024, 1024 and 952, each copied into img
        // at the running index.
        val imageName = requestData?.getString("imageName")
        // When imageName is null, no reply is sent.
        if (null != imageName) {
            val resources = activity.getResources()
            val id = resources.getIdentifier(imageName, "drawable",
                activity.getPackageName())
            val inputStream = resources.openRawResource(id)
            val img = ByteArray(inputStream.available())
            val temp = ByteArray(min(1024, img.size))
            var index = 0
            var readNum = 0
            while (inputStream.read(temp).also { readNum = it } != -1) {
                System.arraycopy(temp, 0, img, index, readNum)
                index += readNum
            }
            val json = com.alibaba.fastjson.JSONObject()
            json.put("image", img)
            // The stream is closed only after the reply has been sent.
            result.success(json)
            inputStream.close()
        }
    }

    @CTFlutterPluginMethod
    fun goToHotelDetailPageRoomList(
        activity: Activity,
        flutterEngineWrapper: FlutterEngine,
        requestData: JSONObject?,
        result: MethodChannel.Result
    ) {
        val albumData = getHotelAblbumData(requestData)
        albumData?.getHotelBottomBarPresente()?.goToHotelDetailPageRoomList()
    }

    @CTFlutterPluginMethod
    fun getUnreadConversation(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject?,
        result: MethodChannel.Result
    ) {
        val albumData = getHotelAblbumData(requestData)
        // The presenter receives the result and answers it itself.
        albumData?.getHotelBottomBarPresente()?.sendGetUnreadConversation(result)
    }

    @CTFlutterPluginMethod
    fun sendOrderInfoListForImService(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject?,
        result: MethodChannel.Result
    ) {
        val albumData = getHotelAblbumData(requestData)
        // The flag is set before the request so the presenter handles the reply as a
        // Flutter-originated request; reversing the two calls would send the request before the
        // flag is set.
        albumData?.getHotelBottomBarPresente()?.setIsFromFlutterRequest(true)
        albumData?.getHotelBottomBarPresente()?.sendOrderInfoListForImService()
    }

    @CTFlutterPluginMethod
    fun actionForSearchEClick(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject?,
        result: MethodChannel.Result
    ) {
        val albumData = getHotelAblbumData(requestData)
        // Missing album data gives hotel id 0, empty dates and city id 2. "FLOATING_BUTTON" is
        // passed as the entry-source tag.
        val hotelId = albumData?.getMHotelId() ?: 0
        val isOverSea = albumData?.isOverSea ?: false
        val barData = albumData?.getHotelBottomBarPresente()?.bottomBarData
        val checkIn = barData?.checkIn ?: ""
        val checkOut = barData?.checkOut ?: ""
        val isTodayBeforeDawn = barData?.isTodayBeforeDawn ?: false
        val hotelCityId = barData?.hotelCityId ?: 2
        HotelUtils.gotoSearchInHotel(activity, hotelId, isOverSea, "FLOATING_BUTTON", true,
            checkIn, checkOut, isTodayBeforeDawn, hotelCityId)
    }

    @CTFlutterPluginMethod
    fun openPhotoBrowser(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject?,
        result: MethodChannel.Result
    ) {
        // optInt returns 0 for a missing key, so these indexes are null only when requestData
        // itself is null.
        val tabIndex: Int? = requestData?.optInt("tabIndex")
        val categoryIndex: Int? = requestData?.optInt("categoryIndex")
        // section is -1 when the key is missing or its string is empty; otherwise optInt is used
        // with -1 as the default.
        val section = if (StringUtil.emptyOrNull(requestData?.optString("section"))) -1 else requestData
            ?.optInt("section", -1)!!
        // The seek time arrives as seconds in a string and is stored as milliseconds; for example,
        // "3.2" becomes 3200 for getAlbumData to read later.
        if (!StringUtil.emptyOrNull(requestData?.optString("currentSeekTime"))) {
            val currentSeekTimeMillis = (requestData?.optString("currentSeekTime")!!
                .toFloat() * 1000).toLong()
            Session.getSessionInstance().putAttribute("VideoSeekTime", currentSeekTimeMillis)
        }
        // A missing photoType reads as 0, so 0 is stored. Only a negative value skips the store.
        val photoType = requestData?.optInt("photoType") ?: -1
        // optBoolean gives false for a missing key; true is used only when requestData is null.
        val isMuted = requestData?.optBoolean("isMuted") ?: true
        if (-1 < photoType)
            Session.getSessionInstance().putAttribute("albumPhotoType", photoType)
        Session.getSessionInstance().putAttribute("isAlbumVideoMute", isMuted)
        var sortIndex: Int? = requestData?.optInt("index")
        var pictureCategory: PictureCategory? = null
        var albumPicture: AlbumPicture? = null
        val albumData: HotelAlbumData? = getHotelAblbumData(requestData)
        val isOverSea: Boolean = albumData?.isOverSea ?: false
        val hotelId: Int? = albumData?.getMHotelId()
        // With no album data or categories, the method returns without answering the result and
        // without registering the close listener.
        val allCategories = albumData?.hotelAblbumCategory ?: return
        // the category that is finally previewed; pictureCategory holds the chosen sub category
        var currentCategory: PictureCategory? = null
        // The tab picks a top category and categoryIndex picks its second-level category. If that
        // category has pictures, sortIndex picks one directly. If it has sub categories instead,
        // section picks a sub category and sortIndex picks a picture inside it.
        if (tabIndex != null && !CollectionUtils.isListEmpty(allCategories) && allCategories.size >= tabIndex) {
            val albumCategory = allCategories[tabIndex]
            val secondPictureCategory = albumCategory?.pictureCategoryList
            currentCategory = if (secondPictureCategory != null && secondPictureCategory.size > 0
                && categoryIndex != null && secondPictureCategory.size >= categoryIndex
            ) secondPictureCategory[categoryIndex] else pictureCategory

            if (currentCategory?.albumPictureList != null && currentCategory.albumPictureList.size > 0) {
                if (sortIndex != null && currentCategory.albumPictureList.size >= sortIndex) {
                    albumPicture = currentCategory.albumPictureList[sortIndex]
                }
            } else if (currentCategory?.subPictureCategoryList != null
                && currentCategory.subPictureCategoryList.size > 0) {
                if (section >= 0 && currentCategory != null
                    && currentCategory.subPictureCategoryList.size >= section) {
                    pictureCategory = currentCategory.subPictureCategoryList[section]
                    // When both helper checks return true, sortIndex is lowered by one before it
                    // is used; for example, 3 becomes 2 and indexes pictureCategory's list.
                    if (HotelUtils.isContainOfficeVideoByAllCategories(currentCategory.subPictureCategoryList)
                        && HotelUtils.removeAlbumPictureQuickView(pictureCategory?.albumPictureList)
                        && sortIndex != null) {
                        sortIndex = sortIndex - 1
                    }
                }
                if (sortIndex != null && pictureCategory != null
                    && pictureCategory.albumPictureList.size >= sortIndex) {
                    albumPicture = pictureCategory.albumPictureList[sortIndex]
                }

                // Under the "全部" (all) category, the chosen sub category becomes the previewed
                // category, except when it is "精选" or "更多". In those two cases the whole category
                // is previewed.
                if ("全部" == currentCategory.categoryName && !("精选" == pictureCategory?.categoryName)
                    && !("更多" == pictureCategory?.categoryName)) {
                    currentCategory = pictureCategory
                }
            }
        }

        // The listener is replaced before the preview opens, so a close-page event fired
        // afterwards answers this call. Unlike the favorite callback, it is not cleared after the
        // first event.
        CtripEventCenter.getInstance().unregister(HOTEL_ClOSE_PAGE_ID, HOTEL_ClOSE_PAGE_MSG)
        CtripEventCenter.getInstance().register(HOTEL_ClOSE_PAGE_ID, HOTEL_ClOSE_PAGE_MSG,
            CtripEventCenter.OnInvokeResponseCallback { _, jsonObject ->
                result.success(jsonObject)
            })
        // The preview opens and the trace is logged only when both a category and a picture were
        // resolved. Otherwise nothing is shown and the result waits for the close event.
        if (currentCategory != null && albumPicture != null) {
            HotelDetailBusProxy.preview(activity,
                arrayOf<Any>(currentCategory, albumPicture, isOverSea))
            val hotelMap: MutableMap<String?, Any?> = HashMap()
            val data = HashMap<String, Any?>()
            // The trace payload carries only the user id and the hotel id.
            data["uid"] = CtripLoginManager.getUserID()
            data["hotelid"] = hotelId
            HotelActionLogUtil.logTrace("c_small_photo", data)
        }
    }

    @CTFlutterPluginMethod
    fun goToFavoriteList(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject?,
        result: MethodChannel.Result
    ) {
        val albumData = getHotelAblbumData(requestData)
        // Returns without navigating when there is no bottom-bar data; a null city id is sent as
        // 0.
        val data = albumData?.getHotelBottomBarPresente()?.bottomBarData ?: return
        HotelUtils.gotoFlutterMyFavorites(activity, data.hotelCityId ?: 0, data.checkIn, data.checkOut)
    }

    @CTFlutterPluginMethod
    fun openVrBrowser(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject?,
        result: MethodChannel.Result
    ) {
        // org.json's getJSONArray throws when "subEntityList" is absent.
        val picListArray = requestData?.getJSONArray("subEntityList")
        val picUrlList: MutableList<String> = ArrayList()
        val picThumbnailUrlList: MutableList<String> = ArrayList()
        val titleList: MutableList<String> = ArrayList()
        // The three lists are filled in parallel, so index i refers to the same entity in each. An
        // entry that is not an object adds empty strings, which keeps the lists aligned.
        for (i in 0 until (picListArray?.length() ?: 0)) {
            val subEntity = picListArray?.get(i) as? JSONObject
            val picUrl = subEntity?.optString("imageUrl") ?: ""
            val thumbnailUrl = subEntity?.optString("thumbnailUrl") ?: ""
            val pictureTitle = subEntity?.optString("title") ?: ""
            picUrlList.add(picUrl)
            picThumbnailUrlList.add(thumbnailUrl)
            titleList.add(pictureTitle)
        }
        HotelVRPlayerManager.getInstance().showVRPlayer(activity, picUrlList, picThumbnailUrlList,
            titleList)
    }

    @CTFlutterPluginMethod
    fun openIndoorBrowser(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject?,
        result: MethodChannel.Result
    ) {
        val largeUrl = requestData?.optString("largeUrl")
        HotelActionLogUtil.logDevTrace("c_Street_space", null)
        val netType = HotelNetworkUtils.getNetworkType(activity)
        // On any network other than Wi-Fi, a dialog warns about data use, and only its positive
        // button opens the street view. On Wi-Fi the street view opens directly.
        if (netType != HotelNetworkUtils.NetworkType.TYPE_WIFI) {
            val builder = AlertDialog.Builder(activity)
            builder.setMessage("您正处在非Wi-Fi网络中,内景功能耗费流量较大,是否继续查看?")
            val lookBtnTxt = "查看"
            if (!StringUtil.isEmpty(lookBtnTxt)) {
                builder.setPositiveButton(lookBtnTxt) { _, _ ->
                    Bus.callData(activity, "hotel/go_street_view", largeUrl)
                }
            }
            builder.setNegativeButton("取消", null)
            builder.show()
        } else {
            Bus.callData(activity, "hotel/go_street_view", largeUrl)
        }
    }

    @CTFlutterPluginMethod
    fun disposeNotify(
        activity: Activity,
        flutterEngineWrapper: FlutterEngine,
        requestData: JSONObject?,
        result: MethodChannel.Result
    ) {
        // Both listeners are removed before the album data is dropped, so later events no longer
        // reach results from this page.
        CtripEventCenter.getInstance().unregister(HOTEL_FAVORITE_ID, HOTEL_FAVORITE_MSG)
        CtripEventCenter.getInstance().unregister(HOTEL_ClOSE_PAGE_ID, HOTEL_ClOSE_PAGE_MSG)
        // org.json's getString throws when the token key is missing.
        val token: String? = requestData?.getString("android_album_token")
        HotelAlbumRepository.remove(token)
    }

    /**
     * The shared lookup for most methods. With a non-null request that lacks the token, getString
     * throws instead of returning null.
     */
    fun getHotelAblbumData(requestData: JSONObject?): HotelAlbumData? {
        val token: String? = requestData?.getString("android_album_token")
        return HotelAlbumRepository.get(token)
    }

    @CTFlutterPluginMethod
    fun setStatusBarColor(
        activity: Activity,
        flutterEngineWrapper: FlutterEngine,
        requestData: JSONObject?,
        result: MethodChannel.Result
    ) {
        // A finishing activity is left untouched.
        if (activity.isFinishing) {
            return
        }

        try {
            // On M and later, the status bar is set to white with light mode. From Lollipop up to
            // M, the gray title-bar style is used. Older versions get no change, and any exception
            // from these calls is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                CtripStatusBarUtil.setStatusBarColor(activity, Color.parseColor("#FFFFFF"))
                CtripStatusBarUtil.setStatusBarLightMode(activity, true)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                CtripStatusBarUtil.setStatusBarForGrayTitleBar(activity)
            }
        } catch (ignore: Exception) {
        }
    }


    @CTFlutterPluginMethod
    fun callNativeABTest(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject?,
        result: MethodChannel.Result
    ) {
        // A missing hotelType reads as 0. The helper's return value is not sent back, and the
        // result is never answered.
        val hotelType = requestData?.optInt("hotelType") ?: 0
        HotelUtils.isHitUPSOIO(hotelType)
    }


    /**
     * 获取旅行指南数据
     */
    @CTFlutterPluginMethod
    fun getTravelGuideData(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject?,
        result: MethodChannel.Result
    ) {
        val albumData: HotelAlbumData? = getHotelAblbumData(requestData)

        if (albumData == null) {
            //如果获取不到相册数据，回给flutter一个空
            result.success(null)
            return
        }
        // optInt yields 0 for missing keys, so the else branch runs only when requestData is null.
        val pageIndex = requestData?.optInt("pageIndex")
        val categoryID = requestData?.optInt("categoryID")

        if (pageIndex != null && categoryID != null) {
            // The album data answers the result once the article request completes.
            albumData.sendAlbumGroupArticleService(pageIndex, categoryID, result)
        } else {
            result.success(null)
        }

    }

    /**
     * 旅行指南cell点赞按钮触发
     */
    @CTFlutterPluginMethod
    fun onTapTravelGuideCellLikeButton(
        activity: Activity,
        flutterEngine: FlutterEngine,
        requestData: JSONObject?,
        result: MethodChannel.Result
    ) {
        val albumData: HotelAlbumData? = getHotelAblbumData(requestData)
        if (albumData == null) {
            result.error("", "Albumn data is null", "")
            return
        }

        // Missing keys default to item id 0, item type 0 and a non-like action.
        val itemID = requestData?.optInt("itemID", 0) ?: 0
        val itemType = requestData?.optInt("itemType", 0) ?: 0
        val isLikeAction = requestData?.optBoolean("isLikeAction", false) ?: false

        albumData.sendTravelGuideLikeRequestWithItemID(
            albumData.getMHotelId(),
            itemID,
            itemType,
            isLikeAction,
            result
        )

    }

    /**
     * Leaves the model unchanged when either argument is null. The title is filled only when the
     * travel guide tab is shown, so a hidden tab keeps its previous or default title.
     */
    private fun buildTravelGuideData(
        flutterAlbumViewModel: HotelAlbumViewModel?, albumData: HotelAlbumData?
    ) {
        if (flutterAlbumViewModel != null && albumData != null) {
            flutterAlbumViewModel.showsTravelGuideTab = albumData.isShowGroupArticle()
            if (flutterAlbumViewModel.showsTravelGuideTab == true) {
                flutterAlbumViewModel.travelGuideTabTitle = albumData.getGroupArticleTitle()
            }
        }
    }
}
