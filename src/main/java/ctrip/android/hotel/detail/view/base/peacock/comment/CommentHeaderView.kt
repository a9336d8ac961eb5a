/*
 * Builds the two-line review summary above hotel comments. The first line holds the hotel's
 * overall score, rating level and review count; the second holds the same figures for similar
 * guests. setParentView must come first. bind then inflates the header into that parent once and
 * fills both lines with styled spans from the wrapper's two config models. The second line and its
 * divider are hidden when the similar-guest data lacks a score or a level.
 */
package ctrip.android.hotel.detail.view.base.peacock.comment

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import ctrip.android.hotel.R
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.foundation.util.StringUtil

class CommentHeaderView {

    /**
     * Container the header is inflated into; it stays null until setParentView runs, and every
     * later step takes its context from it.
     */
    private var parentView: ViewGroup? = null
    private var contentView: View? = null

    private var scoreLayout: RelativeLayout? = null
    private var scoreText: TextView? = null
    private var divider: View? = null
    private var similarLayout: RelativeLayout? = null
    private var similarText: TextView? = null

    fun setParentView(parentView: ViewGroup?) {
        this.parentView = parentView
    }

    fun bind(wrapper: HotelDetailWrapper?) {
        inflateViews()
        bindScores(wrapper)
    }

    private fun inflateViews() {

        // Any child already in the parent is taken to mean the header is present, so the views are
        // inflated only once and later binds reuse the stored references.
        if ((parentView?.childCount?: 0) > 0) {
            return
        }
        // Inflated without attaching to the parent, so the addView call below decides when it is
        // inserted.
        contentView = LayoutInflater.from(parentView?.context).inflate(R.layout.hdv_comment_header_view, parentView, false)
        scoreLayout = contentView?.findViewById(R.id.hdv_comment_score_layout)
        scoreText = contentView?.findViewById(R.id.hdv_comment_score_text)
        divider = contentView?.findViewById(R.id.hdv_comment_score_divider)
        similarLayout = contentView?.findViewById(R.id.hdv_similar_comment_layout)
        similarText = contentView?.findViewById(R.id.hdv_similar_comment_text)

        parentView?.removeAllViews()
        parentView?.addView(contentView)
    }

    private fun bindScores(wrapper: HotelDetailWrapper?) {
        // A missing wrapper, model or field falls back to an empty string, and each empty piece is
        // simply left out of the line.
        val model = wrapper?.configSettingInfoModel
        val score = truncateScore(model?.commentAvgPoint?.custPoint?: "")
        val comment = model?.commentLevel?: ""
        // The count is the value of the first numberList entry whose itemType is 6; with no such
        // entry the count is omitted.
        val title = model?.numberList?.firstOrNull {
            it.itemType == 6
        }?.itemValue?: ""

        // Pieces are appended in order, each with its own text appearance; for example score
        // "4.8", level "超棒" and count "1200" give "4.8分 超棒 1200条".
        val builder = SpannableStringBuilder()
        if (!StringUtil.emptyOrNull(score)) {
            builder.append(score, TextAppearanceSpan(parentView?.context, R.style.H_F_H_T_18_Bold_Number), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append("分 ", TextAppearanceSpan(parentView?.context, R.style.H_F_H_T_12_Blod_Color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (!StringUtil.emptyOrNull(comment)) {
            builder.append("$comment ", TextAppearanceSpan(parentView?.context, R.style.H_F_H_T_12_Blod_Number), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (!StringUtil.emptyOrNull(title)) {
            builder.append("${title}条", TextAppearanceSpan(parentView?.context, R.style.H_F_H_T_10_Regular), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        scoreText?.text = builder
        // The same builder is reused for the similar-guest line, so it is emptied here first.
        builder.clear()

        val similarModel = wrapper?.similarPeopleConfigSettingInfoModel
        val similarScore = truncateScore(similarModel?.commentAvgPoint?.custPoint?: "")
        val similarComment = similarModel?.commentLevel?: ""
        val similarTitle = similarModel?.numberList?.firstOrNull {
            it.itemType == 6
        }?.itemValue?: ""
        // The similar-guest row and its divider appear only when both the score and the level are
        // present; the count is optional.
        if (StringUtil.emptyOrNull(similarScore) || StringUtil.emptyOrNull(similarComment)) {
            similarLayout?.visibility = View.GONE
            divider?.visibility = View.GONE
        } else {
            similarLayout?.visibility = View.VISIBLE
            divider?.visibility = View.VISIBLE
            if (!StringUtil.emptyOrNull(similarScore)) {
                builder.append(similarScore, TextAppearanceSpan(parentView?.context, R.style.H_F_H_T_18_Bold_Number), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                builder.append("分 ", TextAppearanceSpan(parentView?.context, R.style.H_F_H_T_12_Blod_Color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (!StringUtil.emptyOrNull(similarComment)) {
                builder.append("$similarComment ", TextAppearanceSpan(parentView?.context, R.style.H_F_H_T_12_Blod_Number), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (!StringUtil.emptyOrNull(similarTitle)) {
                builder.append("${similarTitle}条", TextAppearanceSpan(parentView?.context, R.style.H_F_H_T_10_Regular), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            similarText?.text = builder
        }
    }

    // Keeps at most three characters of a score and caps it at "10"
    private fun truncateScore(score: String): String {
        // Truncates rather than rounds: "9.85" becomes "9.8" and "10.0" becomes "10", while "8" or
        // "" pass through unchanged because they are shorter than three characters.
        return if (score.length < 3) score else if (StringUtil.toDouble(score) >= 10) "10" else score.substring(0, 3)
    }
}
