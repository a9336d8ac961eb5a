/*
 * Fills one inflated comment layout from a CommentDetail: the avatar, a source header with
 * nickname and level icon, highlighted text, an optional similar-comment link, a cleared tag row
 * and the bottom divider. Views are looked up once at construction and reused on every bind, so
 * each step sets visibility itself instead of trusting earlier state. The caller sets the divider
 * flag before bind, because bindDivider reads it as the last step. traceLogged belongs to the
 * holder, so the show trace fires at most once per holder, not once per comment.
 */
package ctrip.android.hotel.detail.view.base.peacock.comment

import android.content.Context
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ctrip.android.hotel.R
import ctrip.android.hotel.contract.model.CommentDetail
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.extension.span.HotelSpannedCompat
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.DisplayImageOptions
import ctrip.business.imageloader.RoundParams
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

/**
 * Peacock 模板内评论条目绑定器。
 * 只负责将 CommentDetail 展示到布局上。
 */
class CommentViewHolder(itemView: View, private val overseas: Boolean) : RecyclerView.ViewHolder(itemView) {

    private val rootView = itemView
    val context: Context? = rootView.context
    private val nicknameView = itemView.findViewById<View>(R.id.tv_nickname) as? TextView
    private val subtitleView = itemView.findViewById<View>(R.id.comment_detail_subtitle) as? TextView
    private val avatarView = itemView.findViewById<View>(R.id.img_avatar) as? ImageView
    /**
     * Unlike the other lookups, this cast has no null fallback, so the layout must contain a
     * TextView with this id.
     */
    private val titleView: TextView = itemView.findViewById<View>(R.id.comment_item_title) as TextView
    private val contentView = itemView.findViewById<View>(R.id.tv_comment_content) as? TextView
    private val sourceLayout = itemView.findViewById<View>(R.id.rl_comment_title) as? RelativeLayout
    private val tagContainer = itemView.findViewById<View>(R.id.tag_module_house) as? LinearLayout
    private val extraLayout = itemView.findViewById<View>(R.id.extra_ll) as? LinearLayout
    private val similarLayout = itemView.findViewById<View>(R.id.comment_show_similar_comment_layout) as? LinearLayout
    private val summaryView = itemView.findViewById<View>(R.id.comment_item_time_room_type) as? TextView
    private val levelIcon = itemView.findViewById<View>(R.id.iv_comment_title) as? ImageView
    private val similarView = itemView.findViewById<View>(R.id.show_similar_comment) as? TextView
    private val dividerView: View? = itemView.findViewById<View>(R.id.bottom_divider)
    /**
     * Read only by bindDivider; it starts false, so the divider shows unless the caller hides it.
     */
    private var dividerHidden = false

    private var traceLogged = false
    private var commentId: Int = 0

    private val contentParts = arrayListOf<CharSequence>()

    fun setDividerHidden(hidden: Boolean) {
        dividerHidden = hidden
    }

    fun bind(
        wrapper: HotelDetailWrapper?,
        detail: CommentDetail?,
    ) {
        bindAvatar(detail)
        bindSource(detail, wrapper)
        bindContent(detail)
        bindSimilarComment(detail)
        clearTagViews()
        bindDivider()
        commentId = detail?.commentId ?: 0
    }

    private fun bindNickname(detail: CommentDetail) {
        if (detail.nickName.isNullOrEmpty()) {
            nicknameView?.visibility = View.GONE
        } else {
            nicknameView?.visibility = View.VISIBLE
            nicknameView?.text = detail.nickName
        }
    }

    private fun bindLevelIcon(detail: CommentDetail?) {
        // The level falls back to 0 when detail is null; the icon is hidden first and shown only
        // when the lookup gives a positive resource id.
        val resId = HotelDetailViewUtils.getIconResIds()[detail?.userCommentLevel ?: 0]
        levelIcon?.visibility = View.GONE
        if (resId != null && resId > 0) {
            levelIcon?.setImageResource(resId)
            levelIcon?.visibility = View.VISIBLE
        }
    }

    private fun bindContent(detail: CommentDetail?) {
        if (StringUtil.emptyOrNull(detail?.content)) {
            contentView?.text = "此用户没有填写点评内容"
        } else {
            val sb = StringBuffer()
            // Each highlighted phrase is marked with the colour #FF7700 in the buffer, and the
            // buffer is then parsed as HTML into styled text.
            HotelSpannedCompat.getHighLightSb(detail?.content, detail?.highlightTextList, sb, "#FF7700")
            contentView?.text = Html.fromHtml(sb.toString())
        }
    }

    private fun bindSource(detail: CommentDetail?, wrapper: HotelDetailWrapper?) {
        // Only sourceType 1 shows the header; any other value hides the whole layout and leaves
        // the nickname and level views as they were.
        if (detail != null && detail.sourceType == 1) {
            sourceLayout?.visibility = View.VISIBLE
            bindNickname(detail)
            bindLevelIcon(detail)
        } else {
            sourceLayout?.visibility = View.GONE
        }
    }

    private fun bindAvatar(detail: CommentDetail?) {
        // The avatar is cached in memory and on disk and rounded with a 20dp radius; a null or
        // empty headIcon shows the default head image.
        val options = DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .setRoundParams(RoundParams(DeviceUtil.getPixelFromDip(20f), 0f, 0))
            .showImageForEmptyUri(R.drawable.pic_defaulthead_com)
            .build()
        CtripImageLoader.getInstance().displayImage(detail?.headIcon, avatarView, options)
    }

    private fun clearTagViews() {
        // Removing the children every time keeps tags from an earlier comment from carrying over
        // into a recycled holder.
        tagContainer?.removeAllViews()
        HotelUtils.setViewVisiblity(tagContainer, false)
    }

    private fun bindSimilarComment(detail: CommentDetail?) {
        if (CollectionUtils.isListEmpty(detail?.displaySettingsList)) {
            similarView?.visibility = View.GONE
            similarLayout?.visibility = View.GONE
            return
        }
        // Both views start hidden so that a recycled holder drops a link shown for an earlier
        // comment.
        similarLayout?.visibility = View.GONE
        similarView?.visibility = View.GONE
        // itemType 4 gives the target URL and itemType 3 the label text; the first matching entry
        // of each type is used.
        val url = detail?.displaySettingsList?.firstOrNull { it.itemType == 4 }?.itemValue
        val item = detail?.displaySettingsList?.firstOrNull { it.itemType == 3 }?.itemValue

        // Needs bit 32 of flagBitMap and both values non-empty; for example, flagBitMap 33 passes
        // and 16 does not.
        if (detail != null && (detail.flagBitMap and 32) == 32 && !StringUtil.emptyOrNull(url) && !StringUtil.emptyOrNull(item)) {
            similarView?.visibility = View.VISIBLE
            // The flag is never reset, so later binds of this holder skip the trace even for a
            // different comment.
            if (!traceLogged) {
                traceLogged = true
                val map = hashMapOf<String, Any?>("commentid" to detail.commentId)
                HotelActionLogUtil.logDevTrace("o_similar_comment_show_b", map)
            }
            similarView?.text = item
            similarView?.background = HotelDrawableUtils.build_solid_radius("#E6F3FE", 20f)
            // The listener captures this bind's url and opens it as an H5 page using the holder's
            // context.
            similarView?.setOnClickListener { HotelUtils.goHotelH5Page(context, url) }
        }
    }

    private fun bindDivider() {
        dividerView?.visibility = if (dividerHidden) View.GONE else View.VISIBLE
    }
}
