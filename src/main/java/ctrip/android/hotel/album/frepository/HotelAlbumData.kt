/*
 * Holds the state of a hotel photo album screen and serves travel-guide article pages to Flutter.
 * The constructor copies the given album categories into its own list, and plain accessors expose
 * the hotel id, selected tag and article flags. sendAlbumGroupArticleService sends a paged request
 * whose reply arrives as a numbered message on the main-thread handler. The handler stores the
 * latest response, turns it into a view model through buildTravelGuideViewModel, and answers the
 * matching MethodChannel.Result with its JSON form, or with null on a failure message. clean
 * resets the state and drops queued messages and waiting callbacks.
 */
package ctrip.android.hotel.album.frepository

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.alibaba.fastjson.JSONObject

import ctrip.android.hotel.contract.HotelCommentUsefulSubmitRequest
import ctrip.android.hotel.contract.HotelGroupArticleRequest
import ctrip.android.hotel.contract.HotelGroupArticleResponse
import ctrip.android.hotel.contract.model.AlbumCategory
import ctrip.android.hotel.detail.flutter.contract.HotelAlbumTravelGuideCategoryInfo
import ctrip.android.hotel.detail.flutter.contract.HotelAlbumTravelGuideItem
import ctrip.android.hotel.detail.flutter.contract.HotelAlbumTravelGuideItemDetailInfo
import ctrip.android.hotel.detail.flutter.contract.HotelAlbumTravelGuideViewModel
import ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils
import ctrip.android.hotel.framework.utils.HotelDeviceUtils
import ctrip.android.hotel.view.common.widget.bottombar.IHotelBottomBar
import ctrip.business.BusinessRequestEntity
import ctrip.foundation.ProguardKeep

import io.flutter.plugin.common.MethodChannel

@ProguardKeep
class HotelAlbumData constructor(
    hotelAlbumData: Any?,
    private val hotelBottomBarPresente: IHotelBottomBar?,
    isOverSea: Boolean,
    albumCategory: ArrayList<AlbumCategory>?,
    hotelId: Int,
    private var isShowGroupArticle: Boolean = false,
    private var groupArticleTitle: String?) {

    /**
     * Kept untyped; clean sets it to a fresh Object, not to null, so getHotelAlbumData returns
     * non-null after a clean.
     */
    private var hotelAlbumData: Any? = hotelAlbumData
    // to isOversea or not
    var isOverSea: Boolean = isOverSea

    // 当前酒店所有图片分类数据信息的存储
    val hotelAblbumCategory: ArrayList<AlbumCategory> = ArrayList()
    private var mHotelId: Int = hotelId
    var mIsFromUrl: Boolean = false

    private var tagSelectIndex: Int = 0
    /**
     * Maps each request number to the Flutter result waiting for it; an entry leaves the map when
     * its reply is handled or when clean runs.
     */
    private val mGroupArticleServiceCbs = HashMap<Int, MethodChannel.Result>()
    /**
     * Incremented before each request is sent, so the first request is number 1, the second is 2,
     * and so on.
     */
    private var mGroupArticleRequestCount = 0
    /**
     * Last successful response; buildTravelGuideViewModel reads it, and later pages send back its
     * commentCount.
     */
    private var groupArticleResponseLatest: HotelGroupArticleResponse? = null

    // Message id of the group article service result; the negated id signals a failed request
    companion object UIMessageId {
        val groupArticleServiceMessage = 1
    }
    init {
        if (!hotelAblbumCategory.isEmpty()) {
            hotelAblbumCategory.clear()
        }
        // Copies the elements one by one, so later adds or removes on the caller's list do not
        // change hotelAblbumCategory, though the AlbumCategory objects are shared.
        if (!albumCategory.isNullOrEmpty()) {
            for (albumCate in albumCategory) {
                hotelAblbumCategory.add(albumCate)
            }
        }
    }

    fun getHotelAlbumData(): Any? {
        return hotelAlbumData
    }

    fun setHotelAlbumData(hotelAlbumData: Any?) {
        this.hotelAlbumData = hotelAlbumData
    }

    fun getHotelBottomBarPresente(): IHotelBottomBar? {
        return hotelBottomBarPresente
    }

    fun getMHotelId(): Int {
        return mHotelId
    }

    fun setMHotelId(mHotelId: Int) {
        this.mHotelId = mHotelId
    }

    fun setIsFromUrl(isFromUrl: Boolean) {
        mIsFromUrl = isFromUrl
    }

    fun getTagSelectIndex(): Int {
        return tagSelectIndex
    }

    fun setTagSelectIndex(tagSelectIndex: Int) {
        this.tagSelectIndex = tagSelectIndex
    }

    fun getGroupArticleTitle(): String? {
        return groupArticleTitle
    }

    fun setGroupArticleTitle(groupArticleTitle: String?) {
        this.groupArticleTitle = groupArticleTitle
    }

    fun isShowGroupArticle(): Boolean {
        return this.isShowGroupArticle
    }

    fun setShowGroupArticle(showGroupArticle: Boolean) {
        isShowGroupArticle = showGroupArticle
    }

    fun clean() {
        mHotelId = 0
        hotelAlbumData = Object()
        isOverSea = false
        mIsFromUrl = false
        hotelAblbumCategory.clear()
        // Drops pending results so a late reply cannot reach Flutter after clean; the cleared
        // callbacks make any later reply a no-op.
        mUIHandler.removeCallbacksAndMessages(null)
        mGroupArticleServiceCbs.clear()
    }

    /**
     * Bound to the main looper, so every Flutter result below is delivered on the main thread
     * whatever thread posts the reply.
     */
    val mUIHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == HotelAlbumData.UIMessageId.groupArticleServiceMessage) {
                // A success message without a response object is ignored.
                if (msg.obj !is HotelGroupArticleResponse) return
                groupArticleResponseLatest = msg.obj as HotelGroupArticleResponse
                val albumTravelGuideViewModel = HotelAlbumTravelGuideViewModel()
                buildTravelGuideViewModel(albumTravelGuideViewModel)
                // arg1 carries the number given at send time; after clean, or a second reply for
                // the same number, remove returns null and no result is sent.
                doFlutterGroupArticleServiceCb(albumTravelGuideViewModel, mGroupArticleServiceCbs.remove(msg.arg1))
            } else if (msg.what == -HotelAlbumData.UIMessageId.groupArticleServiceMessage) {
                doFlutterGroupArticleServiceCb(null, mGroupArticleServiceCbs.remove(msg.arg1))
            }
        }
    }

    /**
     * A null model is answered with success(null), not an error, so Flutter sees a failed request
     * as an empty result; any exception from the JSON conversion or the reply is swallowed.
     */
    private fun doFlutterGroupArticleServiceCb(albumTravelGuideViewModel: HotelAlbumTravelGuideViewModel?, cbListener: MethodChannel.Result?) {
        try {
            if (albumTravelGuideViewModel == null) {
                cbListener?.success(null)
            } else {
                val jsonTravelGuide = JSONObject.toJSON(albumTravelGuideViewModel)
                cbListener?.success(jsonTravelGuide)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Reads from groupArticleResponseLatest rather than from a parameter, and appends to the
     * model's lists instead of replacing them, so each call needs a fresh model; it returns
     * silently while no response has arrived.
     */
    fun buildTravelGuideViewModel(albumTravelGuideViewModel: HotelAlbumTravelGuideViewModel?) {
        if (albumTravelGuideViewModel == null || groupArticleResponseLatest == null) return
        val travelGuides: MutableList<HotelAlbumTravelGuideItem> = mutableListOf()
        groupArticleResponseLatest?.groupArticleInfoList?.let { groupArticles ->
            for (groupArticle in groupArticles) {
                val travelGuide = HotelAlbumTravelGuideItem()
                travelGuide.setDataType(groupArticle.dataType)
                travelGuide.setTypeName(groupArticle.dataTypeName)
                travelGuide.setPictureType(groupArticle.pictureType)
                travelGuide.setPictureUrl(groupArticle.pictureUrl)

                val detailInfoList: MutableList<HotelAlbumTravelGuideItemDetailInfo> = mutableListOf()
                groupArticle.detailPictureUrlList?.let { detailPictureUrls ->
                    for (detailPicUrl in detailPictureUrls) {
                        val itemDetailInfo = HotelAlbumTravelGuideItemDetailInfo()
                        itemDetailInfo.setPictureType(detailPicUrl.pictureType)
                        itemDetailInfo.setPictureUrl(detailPicUrl.pictureUrl)
                        itemDetailInfo.setJumpUrl(detailPicUrl.jumpUrl)
                        itemDetailInfo.setVideoText(detailPicUrl.videoText)
                        detailInfoList.add(itemDetailInfo)
                    }
                }
                // If the item's getter returns null, the collected detail pictures are dropped.
                travelGuide.getDetailPictureUrlList()?.addAll(detailInfoList)

                travelGuide.setTitle(groupArticle.title)
                travelGuide.setLikeCount(groupArticle.likeCount)
                travelGuide.setNickName(groupArticle.nickName)
                travelGuide.setAvatarUrl(groupArticle.avatarUrl)
                travelGuide.setAuthorLevel(groupArticle.authorLevel)
                travelGuide.setAuthorTypeName(groupArticle.authorTypeName)
                travelGuide.setJumpUrl(groupArticle.jumpUrl)
                travelGuide.setHasLike(groupArticle.hasLike)
                travelGuide.setItemId(groupArticle.id)

                travelGuide.setImageWidth(groupArticle.width)
                travelGuide.setImageHeight(groupArticle.height)
                travelGuide.setRoomName(groupArticle.roomName)
                travelGuide.setCheckinDate(groupArticle.checkinDate)
                travelGuide.setCreateDate(groupArticle.createDate)

                travelGuides.add(travelGuide)
            }
        }
        // Items are added only when getItemList returns a list; a null list leaves the model
        // without items.
        albumTravelGuideViewModel.getItemList()?.addAll(travelGuides)

        val albumCategories: MutableList<HotelAlbumTravelGuideCategoryInfo> = mutableListOf()
        groupArticleResponseLatest?.categoryInfoList?.let { categoryInfos ->
            for (item in categoryInfos) {
                val albumCategory = HotelAlbumTravelGuideCategoryInfo()
                albumCategory.categoryID = item.categoryID
                albumCategory.categoryName = item.categoryName
                albumCategory.categoryCount = item.categoryCount
                albumCategories.add(albumCategory)
            }
        }
        albumTravelGuideViewModel.getCategoryInfoList()?.addAll(albumCategories)

        // A missing hasMoreData counts as false.
        albumTravelGuideViewModel.setHasMoreData(groupArticleResponseLatest?.hasMoreData == true)
    }

    /**
     * Each call's callback is kept under its own number, which its message carries as arg1, so
     * each result goes back to the caller that asked for it.
     */
    fun sendAlbumGroupArticleService(pageNum: Int, categoryID: Int, cbListener: MethodChannel.Result, source: Int = 0) {
        val req = HotelGroupArticleRequest()
        req.hotelID = mHotelId
        req.clientEnvironmentInfo = HotelDeviceUtils.getDeviceInfo()
        req.pageNum = pageNum
        // Page size is fixed at 20 regardless of category.
        req.pageSize = 20
        req.categoryID = categoryID
        req.source = source

        // For pages after the first, the previous response's commentCount is sent back: page 2
        // after a reply with commentCount 7 sends 7, and with no reply yet it sends 0. Page 1
        // leaves the field unset.
        if (pageNum > 1) req.commentCount = groupArticleResponseLatest?.commentCount ?: 0
        // Example: the third call gets arg1 3 and registers its callback under 3 below.
        val msg = mUIHandler.obtainMessage(UIMessageId.groupArticleServiceMessage, ++mGroupArticleRequestCount, 0)
        HotelClientCommunicationUtils.requestSOTPRequest(req, msg, "sendAlbumGroupArticleService")
        // The reply is handled through the main-looper handler, so when this method runs on the
        // main thread the entry is stored before that reply can be processed.
        mGroupArticleServiceCbs[mGroupArticleRequestCount] = cbListener
    }

    /**
     * The item id goes into one field and 0 into the other, based on type, and isLikeAction
     * becomes usefulStatus; the request is also stored on the shared BusinessRequestEntity
     * instance before it is sent.
     */
    fun sendTravelGuideLikeRequestWithItemID(hotelId: Int, itemId: Int, type: Int, isLikeAction: Boolean, result: MethodChannel.Result) {
        val request = HotelCommentUsefulSubmitRequest()
        request.hotelId = hotelId
        // Type 1 marks an article, anything else a comment: type 1 with itemId 42 gives articleId
        // 42 and commentId 0, and type 2 with itemId 42 gives articleId 0 and commentId 42.
        request.articleId = if (type == 1) itemId else 0
        request.commentId = if (type == 1) 0 else itemId
        request.usefulStatus = isLikeAction
        BusinessRequestEntity.getInstance().requestBean = request
        HotelClientCommunicationUtils.requestSOTPRequest(request, BussinessCallback(result))
    }
}
