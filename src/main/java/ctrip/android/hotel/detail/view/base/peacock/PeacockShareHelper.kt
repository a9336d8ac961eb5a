/*
 * Builds the share content for each channel of a hotel detail page and opens the share panel.
 * shareHotelDetail starts a CTShare with a ShareDataSource. The panel then asks that source for a
 * model per channel, going through buildShareModel, the subclass's getHostFragment and
 * getDetailWrapper, then createShareModel. shareUrl, the only mutable state, is set only by
 * prepareShareUrl, so prepareShareUrl must run first or every model is null. Each method first
 * asks ASMUtils for a dispatcher under its own index and, if one exists, hands it the arguments
 * and skips its own body.
 */
package ctrip.android.hotel.detail.view.base.peacock

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.text.SpannableStringBuilder
import android.util.Base64

import androidx.fragment.app.Fragment

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.common.SharedUtils
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.route.openurl.HotelStaticUrlManager
import ctrip.base.component.CtripBaseApplication
import ctrip.business.login.CtripLoginManager
import ctrip.business.share.CTShare
import ctrip.business.share.CTShareModel
import ctrip.foundation.util.EncryptUtil
import ctrip.foundation.util.StringUtil

import java.text.SimpleDateFormat

/**
 * 孔雀详情页：分享相关实现。
 */
internal abstract class PeacockShareHelper : CTShare.CTShareResultListener {
    /**
     * This is the base link. While it is null or empty, createShareModel returns null for every
     * channel.
     */
    private var shareUrl: String? = null

    /**
     * The fragment and wrapper are read from the subclass on each call, so every channel's model
     * uses the page state at the moment the panel asks for it.
     */
    fun buildShareModel(type: CTShare.CTShareType, mode: Int): CTShareModel? {
        if (ASMUtils.getInterface("143621286deb817e5b3b2c8555086dc1", 2) != null) {
            return ASMUtils.getInterface("143621286deb817e5b3b2c8555086dc1", 2)
                .accessFunc(2, arrayOf<Any?>(type, mode), this) as CTShareModel?
        }
        val hostFragment = getHostFragment()
        val detailWrapper = getDetailWrapper()
        return createShareModel(type, hostFragment, detailWrapper, mode)
    }

    /**
     * 点击"分享按钮"的事件
     * @param mode 需要分享的类型，文本或者图片
     */
    fun shareHotelDetail(wrapper: HotelDetailWrapper?, context: Context?, mode: Int) {
        if (ASMUtils.getInterface("143621286deb817e5b3b2c8555086dc1", 3) != null) {
            ASMUtils.getInterface("143621286deb817e5b3b2c8555086dc1", 3)
                .accessFunc(3, arrayOf<Any?>(wrapper, context, mode), this)
            return
        }
        // Nothing is shared unless there is both a wrapper and a context.
        if (wrapper == null || context == null) {
            return
        }
        // Text mode keeps this tag. For example, an oversea hotel yields hotel_oversea_detail.
        val sourceTag: String = if (wrapper.isOverseaHotel) {
            "hotel_oversea_detail"
        } else {
            "hotel_inland_detail"
        }
        var source = sourceTag
        // Only image mode switches to the imageShow tags. Any other mode value keeps the text tag.
        if (mode == ShareModeConstants.VALUES.imageMode) {
            source = if (wrapper.isOverseaHotel) "hotel_imageShow_oversea_detail" else "hotel_imageShow_detail"
        }
        val ctShare = CTShare(context, source)
        // The panel calls back into ShareDataSource for each chosen channel, with this mode.
        // Results go to NoOpShareResultListener, so this helper's own onShareResultBlock is not
        // the listener registered here.
        ctShare.doCustomShare(ShareDataSource(mode), NoOpShareResultListener)
        // This is logged once each time the panel is opened, after doCustomShare, whatever channel
        // is later picked.
        HotelActionLogUtil.logCode("xcx_hotel_detail_sharemore")
    }

    /**
     * 更新分享链接
     */
    fun prepareShareUrl(wrapper: HotelDetailWrapper?) {
        if (ASMUtils.getInterface("143621286deb817e5b3b2c8555086dc1", 4) != null) {
            ASMUtils.getInterface("143621286deb817e5b3b2c8555086dc1", 4)
                .accessFunc(4, arrayOf<Any?>(wrapper), this)
            return
        }
        if (wrapper == null) {
            return
        }
        // The link prefix comes from the static URL manager, under an inland key or an oversea
        // key.
        val prefix: String = if (wrapper.isInland) {
            HotelStaticUrlManager.getInstance().getUrl("share_hotel_inland")
        } else {
            HotelStaticUrlManager.getInstance().getUrl("share_hotel_oversea")
        }
        // Both dates must be non-null Strings, or these casts throw. They go into the link exactly
        // as stored, not reformatted.
        val checkInDate = wrapper.checkInDate as String
        val checkOutDate = wrapper.checkOutDate as String
        val days = SharedUtils.countDaysBetween(checkInDate, checkOutDate)
        // The result has the form <prefix><hotelId>.html?atime=<checkIn>&days=<days>.
        // createShareModel adds query parameters to it afterwards.
        shareUrl = "$prefix${wrapper.hotelId}.html?atime=$checkInDate&days=$days"
    }

    fun createShareModel(
        type: CTShare.CTShareType,
        fragment: Fragment?,
        wrapper: HotelDetailWrapper?,
        mode: Int,
    ): CTShareModel? {
        if (ASMUtils.getInterface("143621286deb817e5b3b2c8555086dc1", 5) != null) {
            return ASMUtils.getInterface("143621286deb817e5b3b2c8555086dc1", 5)
                .accessFunc(5, arrayOf<Any?>(type, fragment, wrapper, mode), this) as CTShareModel?
        }
        // Resources come from the application instance, so the fragment is used only to pick the
        // page id.
        val context = CtripBaseApplication.getInstance()
        val resources = context.resources
        if (resources == null || wrapper == null) {
            return null
        }
        val hotelUrl = wrapper.hotelUrl
        val hotelImgUrl = wrapper.hotelUrl
        // The native page's id; a Flutter page (no detail fragment) shares under the id it gives.
        val pageId = (fragment as? HotelDetailPeaCockFragment)?.generateHotelDetailPageId() ?: "hotel_inland_detail"
        // The parts are joined with '|' as hotelId, page id, the channel's value and the current
        // time as yyyyMMddHHmmss. For example: 42|hotel_inland_detail|<type value>|<time>. The
        // result is then Base64-encoded for the query string.
        val shareId = "${wrapper.hotelId}|$pageId|${type.value}|${
            SimpleDateFormat("yyyyMMddHHmmss").format(System.currentTimeMillis())
        }"
        val shareIdBase64 = Base64.encodeToString(shareId.toByteArray(), Base64.DEFAULT)
        // 当 shareUrl 为空时直接返回 null
        if (StringUtil.emptyOrNull(shareUrl)) {
            return null
        }
        val uriBuilder = Uri.parse(shareUrl).buildUpon()
        uriBuilder.appendQueryParameter("shareId", shareIdBase64)
        // uid is added only for a logged-in member with a non-empty userID. If encryption throws,
        // the link is shared without uid.
        if (CtripLoginManager.isMemberLogin() && !StringUtil.emptyOrNull(
                CtripLoginManager.getUserModel().userID
            )
        ) {
            try {
                val encryptUid = EncryptUtil.encrypt(
                    CtripLoginManager.getUserModel().userID
                )
                uriBuilder.appendQueryParameter("uid", encryptUid)
            } catch (ex: Exception) {
                // ignore
            }
        }
        // Image mode marks the link with intographicshow=1. Text mode adds nothing.
        if (mode == ShareModeConstants.VALUES.imageMode) {
            uriBuilder.appendQueryParameter("intographicshow", "1")
        }
        // formatShareUrl carries shareId, the optional uid and the image flag. The Email branch
        // and the fallback branch use the bare shareUrl instead.
        val formatShareUrl = uriBuilder.build().toString()
        // The title depends on mode. Email and the fallback branch build their own title from the
        // text-mode resource string, whatever the mode.
        val shareName = getShareTitle(resources, wrapper, mode)
        return when (type) {
            // buildShareContent adds the tag prefix and the bare link to Email content.
            CTShare.CTShareType.CTShareTypeEmail ->
                CTShareModel(
                    String.format(
                        resources.getString(
                            906625208,
                        ),
                        wrapper.hotelName,
                    ),
                    buildShareContent(type, shareUrl, wrapper),
                    shareUrl,
                    "",
                )

            // QQ and QQ Zone reuse the WeChat-friend content, which has no link in the text. The
            // link goes in as a separate argument, and hotelUrl is the last argument.
            CTShare.CTShareType.CTShareTypeQQ -> {
                CTShareModel(
                    shareName,
                    buildShareContent(CTShare.CTShareType.CTShareTypeWeixinFriend, formatShareUrl, wrapper),
                    formatShareUrl,
                    hotelUrl,
                )
            }

            CTShare.CTShareType.CTShareTypeQQZone -> {
                CTShareModel(
                    shareName,
                    buildShareContent(CTShare.CTShareType.CTShareTypeWeixinFriend, formatShareUrl, wrapper),
                    formatShareUrl,
                    hotelUrl,
                )
            }

            // Weibo gets empty title and link arguments. The link sits inside the text, and
            // hotelImgUrl is the last argument.
            CTShare.CTShareType.CTShareTypeSinaWeibo ->
                CTShareModel(
                    "",
                    buildShareContent(type, formatShareUrl, wrapper),
                    "",
                    hotelImgUrl,
                )

            CTShare.CTShareType.CTShareTypeIMFriend -> {
                CTShareModel(
                    shareName,
                    buildShareContent(CTShare.CTShareType.CTShareTypeIMFriend, formatShareUrl, wrapper),
                    formatShareUrl,
                    hotelUrl,
                )
            }

            // Only the WeChat friend channel also gets a mini-program path, filled in after the
            // model is built.
            CTShare.CTShareType.CTShareTypeWeixinFriend -> {
                val shareModel =
                    CTShareModel(
                        shareName,
                        buildShareContent(CTShare.CTShareType.CTShareTypeWeixinFriend, formatShareUrl, wrapper),
                        formatShareUrl,
                        hotelUrl,
                    )
                fillMiniProgramPath(shareModel, wrapper)
                shareModel
            }

            CTShare.CTShareType.CTShareTypeWeixinCircle ->
                CTShareModel(
                    shareName,
                    buildShareContent(CTShare.CTShareType.CTShareTypeWeixinCircle, formatShareUrl, wrapper),
                    formatShareUrl,
                    hotelUrl,
                )

            // SMS and Copy carry everything in the text, which includes the link. The other three
            // arguments are empty.
            CTShare.CTShareType.CTShareTypeSMS -> {
                CTShareModel(
                    "",
                    buildShareContent(type, formatShareUrl, wrapper),
                    "",
                    "",
                )
            }

            CTShare.CTShareType.CTShareTypeCopy ->
                CTShareModel(
                    "",
                    buildShareContent(type, formatShareUrl, wrapper),
                    "",
                    "",
                )

            // System share uses SMS-style content, so the link is in the text. It also takes the
            // title that depends on mode.
            CTShare.CTShareType.CTShareTypeOSMore ->
                CTShareModel(
                    shareName,
                    buildShareContent(CTShare.CTShareType.CTShareTypeSMS, formatShareUrl, wrapper),
                    "",
                    "",
                )

            else ->
                CTShareModel(
                    String.format(resources.getString(906625208), wrapper.hotelName),
                    buildShareContent(CTShare.CTShareType.CTShareTypeSMS, shareUrl, wrapper),
                    shareUrl,
                    "",
                )
        }
    }

    private fun getShareTitle(
        resources: Resources,
        wrapper: HotelDetailWrapper,
        mode: Int,
    ): String {
        if (ASMUtils.getInterface("143621286deb817e5b3b2c8555086dc1", 6) != null) {
            return ASMUtils.getInterface("143621286deb817e5b3b2c8555086dc1", 6)
                .accessFunc(6, arrayOf<Any?>(resources, wrapper, mode), this) as String
        }
        // The hotel name is filled into one of two resource format strings: one for image mode,
        // the other for any other mode value.
        return if (mode == ShareModeConstants.VALUES.imageMode) {
            String.format(resources.getString(906625209), wrapper.hotelName)
        } else {
            String.format(resources.getString(906625208), wrapper.hotelName)
        }
    }

    /**
     * 构造分享文本
     */
    private fun buildShareContent(
        type: CTShare.CTShareType,
        link: String?,
        wrapper: HotelDetailWrapper,
    ): String {
        if (ASMUtils.getInterface("143621286deb817e5b3b2c8555086dc1", 7) != null) {
            return ASMUtils.getInterface("143621286deb817e5b3b2c8555086dc1", 7)
                .accessFunc(7, arrayOf<Any?>(type, link, wrapper), this) as String
        }
        val builder = StringBuilder()
        // 微博，邮件，复制分享时要加多一个tag
        if (type == CTShare.CTShareType.CTShareTypeSinaWeibo || type == CTShare.CTShareType.CTShareTypeEmail ||
            type == CTShare.CTShareType.CTShareTypeCopy
        ) {
            builder.append("#携程旅行#分享酒店：")
        }
        // The core text is <city>hotel, followed by a comma and each feature's itemValue with no
        // separator. For example, city A, hotel B and features x and y give <A>B,xy.
        builder.append("<").append(wrapper.cityName).append(">").append(wrapper.hotelName).append(",")
        val list = wrapper.hotelShareFeatureList
        // An empty feature list leaves just <city>hotel, plus the tag or link where the channel
        // adds them.
        for (feature in list) {
            builder.append(feature.itemValue)
        }

        // 短信，微博，邮件，复制分享时附加链接
        if (type == CTShare.CTShareType.CTShareTypeSinaWeibo || type == CTShare.CTShareType.CTShareTypeSMS ||
            type == CTShare.CTShareType.CTShareTypeEmail || type == CTShare.CTShareType.CTShareTypeCopy
        ) {
            // For SMS with link L, the example becomes <A>B,xy,@携程旅行网,L. Channels not listed here
            // get no link in the text.
            builder.append(",@携程旅行网,").append(link)
        }
        return builder.toString()
    }

    /**
     * 填充微信小程序分享路径
     */
    fun fillMiniProgramPath(shareModel: CTShareModel, wrapper: HotelDetailWrapper) {
        if (ASMUtils.getInterface("143621286deb817e5b3b2c8555086dc1", 8) != null) {
            ASMUtils.getInterface("143621286deb817e5b3b2c8555086dc1", 8)
                .accessFunc(8, arrayOf<Any?>(shareModel, wrapper), this)
            return
        }
        // source_from_tag marks the path as oversea or inland.
        val sourceFrom = if (wrapper.isOverseaHotel) {
            "hotel_app_wechat_oversea"
        } else {
            "hotel_app_wechat_inland"
        }
        // The path is /pages/hotel/detail/index? followed by id, fixed allianceid, sid and biz
        // values, inday, outday and source_from_tag. Live-calendar rooms also get livepromotionid.
        val builder =
            SpannableStringBuilder("/pages/hotel/detail/index?")
        builder.append("id=")
        builder.append(wrapper.hotelId.toString())
        builder.append("&allianceid=").append("771524").append("&sid=").append("1318320").append("&biz=")
            .append("1").append("&inday=")
        // A null date becomes empty. formatDate also turns anything not eight characters long into
        // empty, which leaves inday= with no value.
        builder.append(formatDate(wrapper.checkInDate ?: ""))
        builder.append("&outday=")
        builder.append(formatDate(wrapper.checkOutDate ?: ""))
        builder.append("&source_from_tag=")
        builder.append(sourceFrom)
        if (wrapper.isLiveCalendarRoom) {
            builder.append("&livepromotionid=")
            builder.append(wrapper.liveCalendarPromotionId.toString())
        }
        // This replaces whatever mini-program path the model already held.
        shareModel.setMiniProgramPath(builder.toString())
    }

    /**
     * 格式化日期：yyyyMMdd 转为 yyyy-MM-dd
     */
    private fun formatDate(date: String): String {
        if (ASMUtils.getInterface("143621286deb817e5b3b2c8555086dc1", 9) != null) {
            return ASMUtils.getInterface("143621286deb817e5b3b2c8555086dc1", 9)
                .accessFunc(9, arrayOf<Any?>(date), this) as String
        }
        // Only input exactly eight characters long is reshaped, by position and without checking
        // for digits. For example, 12345678 becomes 1234-56-78. Empty input or any other length
        // gives an empty string.
        if (!StringUtil.emptyOrNull(date) && date.length == 8) {
            val year = date.substring(0, 4)
            val month = date.substring(4, 6)
            val day = date.substring(6, 8)
            return "$year-$month-$day"
        }
        return ""
    }

    /**
     * Subclasses supply the current fragment and wrapper. buildShareModel calls both on every
     * model request, and either may be null.
     */
    abstract fun getHostFragment(): Fragment?
    abstract fun getDetailWrapper(): HotelDetailWrapper?

    override fun onShareResultBlock(result: CTShare.CTShareResult, shareType: CTShare.CTShareType, userName: String) {
        // This does nothing unless a dispatcher is present. The share flow here registers
        // NoOpShareResultListener, not this helper.
        if (ASMUtils.getInterface("143621286deb817e5b3b2c8555086dc1", 1) != null) {
            ASMUtils.getInterface("143621286deb817e5b3b2c8555086dc1", 1)
                .accessFunc(1, arrayOf<Any?>(result, shareType, userName), this)
        }
    }

    /**
     * 分享模式
     */
    interface ShareModeConstants {
        companion object VALUES {
            /**
             * With no dispatcher, text is 0 and image is 1. The code only ever tests for
             * imageMode, so any other mode value behaves as text.
             */
            val textMode: Int = 0
                get() {
                    // Each getter asks the dispatcher first, so the values compared elsewhere are
                    // read through these getters on every access.
                    if (ASMUtils.getInterface("b2d2953ec0b79a26cc16eadb9604fd9e", 1) != null) {
                        return ASMUtils.getInterface("b2d2953ec0b79a26cc16eadb9604fd9e", 1)
                            .accessFunc(1, arrayOf<Any?>(), this) as Int
                    }
                    return field
                }

            val imageMode: Int = 1
                get() {
                    if (ASMUtils.getInterface("b2d2953ec0b79a26cc16eadb9604fd9e", 2) != null) {
                        return ASMUtils.getInterface("b2d2953ec0b79a26cc16eadb9604fd9e", 2)
                            .accessFunc(2, arrayOf<Any?>(), this) as Int
                    }
                    return field
                }
        }
    }

    /**
     * Holds the mode chosen when the panel opened and builds each channel's model on request
     * through the outer helper. It therefore sees the helper's shareUrl as it stands at that time.
     */
    private inner class ShareDataSource(mode: Int) : CTShare.CTShareDataSourceListener {
        private var shareMode: Int? = ShareModeConstants.VALUES.textMode

        init {
            shareMode = mode
        }

        override fun getShareModel(shareType: CTShare.CTShareType): CTShareModel? {
            if (ASMUtils.getInterface("b9adf3a92c3a37be7f57a772ca2bb53d", 3) != null) {
                return ASMUtils.getInterface("b9adf3a92c3a37be7f57a772ca2bb53d", 3)
                    .accessFunc(3, arrayOf<Any?>(shareType), this) as CTShareModel?
            }
            // Falls back to text mode if the mode is null.
            if (shareMode == null) {
                shareMode = ShareModeConstants.VALUES.textMode
            }
            return buildShareModel(shareType, shareMode!!)
        }
    }
}
