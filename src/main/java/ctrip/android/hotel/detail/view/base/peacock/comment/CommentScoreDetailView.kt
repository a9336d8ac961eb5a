/*
 * Renders the score block of the hotel comment section. It shows a large overall score, a line
 * with 分, rating level and review count, an optional family-recommendation text and a row of four
 * sub-scores. setParentView must be called before bind. bind clears the parent when
 * HotelDetailViewUtils.hasCustomerPoint reports no score. Otherwise it inflates the layout once
 * and runs the binders in a fixed order, because bindScoreDetails reads the visibility that
 * bindFamilyRecommend sets.
 */
package ctrip.android.hotel.detail.view.base.peacock.comment

import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ctrip.android.hotel.R
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

class CommentScoreDetailView {

    private var layout: LinearLayout? = null
    private var totalScoreText: TextView? = null
    private var detailScoreText: TextView? = null
    private var familyRecoText: TextView? = null
    private var tagsText: TextView? = null
    private var parentView: ViewGroup? = null
    private var contentView: View? = null

    /**
     * Sub-score labels; their indices must match the order in which bindScoreDetails adds entries
     * to scores.
     */
    private val labels = arrayOf("卫生", "环境", "服务", "设施")
    /**
     * Holds exactly the four truncated sub-scores after each bindScoreDetails run; it is cleared
     * and refilled on every call.
     */
    private val scores = mutableListOf<String>()

    fun setParentView(parentView: ViewGroup) {
        this.parentView = parentView
    }

    fun bind(wrapper: HotelDetailWrapper?) {
        if (!HotelDetailViewUtils.hasCustomerPoint(wrapper)) {
            // Emptying the parent also means that a later bind with scores present inflates the
            // layout again, since inflateViews checks for existing children.
            parentView?.removeAllViews()
        } else {
            inflateViews()
            bindScoreText(wrapper)
            bindFamilyRecommend(wrapper)
            bindScoreDetails(wrapper)
        }
    }

    fun inflateViews() {
        // Inflates only into an empty parent; otherwise the view references from the first
        // inflation are kept.
        if ((parentView?.childCount?: 0) > 0) {
            return
        }

        contentView = LayoutInflater.from(parentView?.context).inflate(R.layout.hdv_comment_score_detail_view, parentView, false)
        layout = contentView?.findViewById<LinearLayout>(R.id.hdv_comment_score_linear) as? LinearLayout
        totalScoreText = contentView?.findViewById<TextView>(R.id.hdv_comment_score_total_text) as? TextView
        detailScoreText = contentView?.findViewById<TextView>(R.id.hdv_comment_score_amount_text) as? TextView
        familyRecoText = contentView?.findViewById<TextView>(R.id.hdv_comment_family_recommend_text) as? TextView
        tagsText = contentView?.findViewById<TextView>(R.id.hdv_comment_tag_text) as? TextView

        parentView?.removeAllViews()
        parentView?.addView(contentView)
    }

    private fun bindScoreText(wrapper: HotelDetailWrapper?) {
        val model = wrapper?.configSettingInfoModel

        val total = truncateScore(model?.commentAvgPoint?.custPoint?: "")
        // A null wrapper gives an empty count, and a total of zero or less also drops the count;
        // for example 356 shows as " 356条", but 0 shows nothing.
        val count = if (wrapper == null) "" else wrapper.commentTotal.toString()
        val comment = model?.commentLevel?: ""

        // The total score is styled on its own for its own view, while 分, the level and the count
        // are joined into one span for the second view.
        val totalSpan = HotelUtil.getSpannable(total, 22, "#0086F6", true)
        val strFen = HotelUtil.getSpannable("分 ", 12, "#0086F6", false)
        val strComment = HotelUtil.getSpannable(comment, 12, "#0086F6", true)
        val strCount = if (StringUtil.emptyOrNull(count) || StringUtil.toInt(count) <= 0) "" else " " + count + "条"
        val strCountSpan = HotelUtil.getSpannable(strCount, 12, "#333333", false)

        val commentSpan = SpannableStringBuilder()
        commentSpan.append(strFen).append(strComment).append(strCountSpan)

        totalScoreText?.text = totalSpan
        detailScoreText?.text = commentSpan
    }

    private fun bindFamilyRecommend(wrapper: HotelDetailWrapper?) {
        val familyRecommendPercent = wrapper?.familyRecoPercentTwo
        // With no recommendation text the view is hidden, and negative top margins of 4dp and 2dp
        // pull the score texts up to close the gap. Here -2 is WRAP_CONTENT for both dimensions.
        if (StringUtil.emptyOrNull(familyRecommendPercent)) {
            familyRecoText?.visibility = View.GONE

            val lp = LinearLayout.LayoutParams(-2, -2)
            lp.topMargin = -DeviceUtil.getPixelFromDip(4.0f)
            detailScoreText?.layoutParams = lp

            val lp2 = LinearLayout.LayoutParams(-2, -2)
            lp2.topMargin = -DeviceUtil.getPixelFromDip(2.0f)
            totalScoreText?.layoutParams = lp2
        } else {
            familyRecoText?.visibility = View.VISIBLE
            familyRecoText?.text = familyRecommendPercent
        }
    }

    private fun bindScoreDetails(wrapper: HotelDetailWrapper?) {
        // Without average points the method returns early and leaves the tag text as it was.
        val commentAvgPoint = wrapper?.configSettingInfoModel?.commentAvgPoint ?: return

        commentAvgPoint.run {
            val clean = truncateScore(ratPoint)
            val loc = truncateScore(raAtPoint)
            val service = truncateScore(servicePoint)
            val facility = truncateScore(faclPoint)

            scores.clear()
            scores.add(clean)
            scores.add(loc)
            scores.add(service)
            scores.add(facility)
        }

        // Produces label, space, score pairs separated by two spaces, for example "卫生 4.8  环境 4.7
        // 服务 4.9  设施 4.6".
        var builder = StringBuilder()
        builder.append(labels[0])
        builder.append(" ")
        builder.append(scores[0])
        builder.append("  ")
        builder.append(labels[1])
        builder.append(" ")
        builder.append(scores[1])
        builder.append("  ")
        builder.append(labels[2])
        builder.append(" ")
        builder.append(scores[2])
        builder.append("  ")
        builder.append(labels[3])
        builder.append(" ")
        builder.append(scores[3])
        tagsText?.text = builder

        // Relies on bindFamilyRecommend having run first. With the recommendation hidden, the tag
        // row spans the full width (-1 is MATCH_PARENT), is vertically centred and loses its top
        // margin.
        if (familyRecoText?.visibility == View.GONE) {
            tagsText?.gravity = Gravity.CENTER_VERTICAL
            val lp = LinearLayout.LayoutParams(-1, -2)
            lp.topMargin = 0
            tagsText?.layoutParams = lp
        }
    }

    // Keeps at most three characters of a score and caps it at "10"
    private fun truncateScore(score: String): String {
        // Same rule as in the header: "4.85" becomes "4.8", "10.0" becomes "10", and strings
        // shorter than three characters are returned unchanged.
        return if (score.length < 3) score else if (StringUtil.toDouble(score) >= 10) "10" else score.substring(0, 3)
    }
}
