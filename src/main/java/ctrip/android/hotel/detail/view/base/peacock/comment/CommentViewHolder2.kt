/*
 * Fills one comment row: the avatar, a header with nickname and level icon, highlighted content
 * text, an optional travel-type icon, one tag label and a divider. bind calls the per-part steps
 * in a fixed order, and each step sets its own visibility, so a reused row drops what the previous
 * comment showed. The constructor flags choose between the similar-user tag and the family travel
 * tag and icon. isLastItem must be set before bind because bindDivider reads it.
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

import ctrip.android.hotel.contract.model.Comment
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.framework.extension.color.HotelColorCompat
import ctrip.android.hotel.framework.extension.span.HotelSpannedCompat
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.business.imageloader.CtripImageLoader
import ctrip.business.imageloader.DisplayImageOptions
import ctrip.business.imageloader.RoundParams
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

class CommentViewHolder2(itemView: View, private val isOverSea: Boolean, private val isFamily: Boolean) : RecyclerView.ViewHolder(itemView) {

    private val rootView: View? = itemView
    private val context: Context? = itemView.context

    private val nicknameView = itemView.findViewById<View>(1007026271) as? TextView
    private val subtitleView = itemView.findViewById<View>(1007026275) as? TextView
    private val avatarView = itemView.findViewById<View>(1007026270) as? ImageView
    private val scoreView = itemView.findViewById<View>(1007026278) as TextView
    private val contentView = itemView.findViewById<View>(1007026279) as? TextView
    private val headerLayout = itemView.findViewById<View>(1007026269) as? RelativeLayout
    private val tagsLayout = itemView.findViewById<View>(1007026280) as? LinearLayout
    private val badgesLayout = itemView.findViewById<View>(1007026286) as? LinearLayout

    private val extraLayout = itemView.findViewById<View>(1007026276) as? LinearLayout
    private val dateView = itemView.findViewById<View>(1007026277) as? TextView
    private val levelIcon = itemView.findViewById<View>(1007026272) as? ImageView
    private val tagView = itemView.findViewById<View>(1007026274) as? TextView
    private val dividerView = itemView.findViewById<View>(906559818)
    private val travelTypeIcon = itemView.findViewById<View>(1007026273) as? ImageView

    /**
     * Once set, this stays true for the holder's lifetime, so the exposure trace is logged at most
     * once per holder rather than once per comment.
     */
    private var similarShown = false
    private var isLastItem = false

    fun setLastItem(isLast: Boolean) {
        this.isLastItem = isLast
    }

    /**
     * bindTags runs before clearTags, so tagsLayout ends up empty and hidden after every bind,
     * while tagView and extraLayout are left to bindTags. A null comment hides the header, shows
     * the placeholder text and passes a null URL to the avatar loader.
     */
    fun bind(comment: Comment?) {
        bindAvatar(comment)
        bindUserInfo(comment)
        bindContent(comment)
        bindTravelIcon(comment)
        bindTags(comment)
        clearTags()
        bindDivider()
    }

    private fun bindNickname(comment: Comment) {
        if (StringUtil.emptyOrNull(comment.userInfo.nickName)) {
            nicknameView?.visibility = View.GONE
        } else {
            nicknameView?.visibility = View.VISIBLE
            nicknameView?.text = comment.userInfo.nickName
        }
    }

    private fun bindGrade(comment: Comment) {
        // The grade string is turned into an int and used as the key into the icon map. A missing
        // entry or an id of zero or less keeps the icon hidden, because visibility is reset to
        // GONE first.
        val integer = HotelDetailViewUtils.getIconResIds()[StringUtil.toInt(comment.userInfo.grade.grade)]
        levelIcon?.visibility = View.GONE
        if (integer != null && integer > 0) {
            levelIcon?.setImageResource(integer)
            levelIcon?.visibility = View.VISIBLE
        }
    }


    private fun bindContent(comment: Comment?) {
        // Null or empty content shows a fixed placeholder text instead of an empty line.
        if (StringUtil.emptyOrNull(comment?.content)) {
            contentView?.text = "此用户没有填写点评内容"
        } else {
            val sb = StringBuffer()
            // getHighLightSb fills sb from the content, the highlight list and the colour. The
            // result is parsed with Html.fromHtml, so its output is read as HTML markup.
            HotelSpannedCompat.getHighLightSb(comment?.content, comment?.highlightTextList, sb, "#FF7700")
            contentView?.text = Html.fromHtml(sb.toString())
        }
    }


    private fun bindUserInfo(comment: Comment?) {
        // A null comment skips let and falls through to the elvis branch, which hides the whole
        // header.
        comment?.let {
            headerLayout?.visibility = View.VISIBLE
            bindNickname(it)
            bindGrade(it)
        } ?: let {
            headerLayout?.visibility = View.GONE
        }
    }

    private fun bindTravelIcon(comment: Comment?) {
        // Family mode needs both the text and the URL. bindTags uses the same condition for the
        // family label, so the icon and the label appear together.
        if (isFamily && !StringUtil.emptyOrNull(comment?.travelTypeText) && !StringUtil.emptyOrNull(comment?.travelTypeUrl)) {
            val imageOption = DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .setRoundParams(RoundParams(DeviceUtil.getPixelFromDip(20f), 0f, 0))
                    .showImageForEmptyUri(906100965)
                    .build()
            CtripImageLoader.getInstance().displayImage(comment?.travelTypeUrl, travelTypeIcon, imageOption)
            travelTypeIcon?.visibility = View.VISIBLE
        } else {
            travelTypeIcon?.visibility = View.GONE
        }
    }

    private fun bindAvatar(comment: Comment?) {
        // Options are rebuilt on every bind: rounded corners of 20dp, with a fallback resource for
        // an empty URL.
        val imageOption = DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .setRoundParams(RoundParams(DeviceUtil.getPixelFromDip(20f), 0f, 0))
                .showImageForEmptyUri(906100888)
                .build()
        CtripImageLoader.getInstance().displayImage(comment?.userInfo?.headPictureUrl, avatarView, imageOption)
    }

    private fun clearTags() {
        tagsLayout?.removeAllViews()
        HotelUtils.setViewVisiblity(tagsLayout, false)
    }

    private fun bindTags(comment: Comment?) {
        // Both views are hidden first, so a recycled row shows no stale tag when neither branch
        // applies.
        tagView?.visibility = View.GONE
        extraLayout?.visibility = View.GONE

        // 相似用户标签
        if (!isFamily) {
            // The similar-user tag needs isSimilar and a non-empty similarDesc. The explicit null
            // checks let a null comment pass through here without a tag.
            if (comment != null && comment.userInfo != null && comment.userInfo.isSimilar
                    && !StringUtil.emptyOrNull(comment.userInfo.similarDesc)) {
                // The trace carries the id of the first qualifying comment this holder binds;
                // later comments bound to the same holder are not logged.
                if (!similarShown) {
                    similarShown = true
                    val map = hashMapOf<String, Any?>()
                    map["commentid"] = comment.id
                    HotelActionLogUtil.logDevTrace("o_similar_comment_show_b", map)
                }
                tagView?.text = comment.userInfo.similarDesc
                tagView?.setTextColor(HotelColorCompat.parseColor("#0086F6"))
                tagView?.textSize = 10f
                tagView?.setPadding(DeviceUtil.getPixelFromDip(5f), DeviceUtil.getPixelFromDip(2f),
                        DeviceUtil.getPixelFromDip(5f), DeviceUtil.getPixelFromDip(2f))
                tagView?.background = HotelDrawableUtils.build_solid_radius("#E6F3FE", 20f)
                tagView?.visibility = View.VISIBLE
            }
        } else if (isFamily) {
            // 亲子同行人标识
            if (!StringUtil.emptyOrNull(comment?.travelTypeText) && !StringUtil.emptyOrNull(comment?.travelTypeUrl)) {
                // Unlike the similar-user style, this label has no background, no left padding and
                // 12sp grey text.
                tagView?.text = comment?.travelTypeText
                tagView?.setTextColor(HotelColorCompat.parseColor("#999999"))
                tagView?.setPadding(0, DeviceUtil.getPixelFromDip(2f),
                        DeviceUtil.getPixelFromDip(5f), DeviceUtil.getPixelFromDip(2f))
                tagView?.background = null
                tagView?.textSize = 12f
                tagView?.visibility = View.VISIBLE
            }
        }
    }

    private fun bindDivider() {
        // isLastItem is whatever setLastItem last stored, and the adapter sets it just before
        // bind, so the divider follows the current position.
        dividerView?.visibility = if (isLastItem) View.GONE else View.VISIBLE
    }
}
