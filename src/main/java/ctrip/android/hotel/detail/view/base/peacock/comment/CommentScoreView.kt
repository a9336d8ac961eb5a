/*
 * Renders the overall comment score block from LiveData on a fragment-scoped
 * HotelDetailExposedCommentViewModel. The block holds a headline score, level text with a comment
 * count, an optional encouragement line and a four-dimension score line. setFragment must come
 * before setContainer, since setContainer inflates the layout and then registers the three
 * observers only if the fragment and the view model exist. mCommentRating attaches or removes the
 * inflated root and fills the score and dimensions. mCommentCount appends a count to the level
 * text, and mEncourageInfo either shows the encouragement line or hides it and tightens margins.
 * scoreLabelText and commentCount carry state between these observers, so both parts still show
 * whichever arrives last.
 */
package ctrip.android.hotel.detail.view.base.peacock.comment

import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.contract.model.CommentRating
import ctrip.android.hotel.viewmodel.detail.exposedcomment.HotelDetailExposedCommentViewModel
import ctrip.android.hotel.viewmodel.utils.HotelUtil
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil

class CommentScoreView() {
    private var container: ViewGroup? = null
    private var fragment: Fragment? = null
    private var viewModel: HotelDetailExposedCommentViewModel? = null
    private var scoreLayout: LinearLayout? = null
    private var scoreView: TextView? = null
    private var countView: TextView? = null
    private var encourageView: TextView? = null
    private var detailView: TextView? = null

    /**
     * The order matches bindDimensions, which pairs index 0 with ratingRoom, 1 with
     * ratingLocation, 2 with ratingService and 3 with ratingFacility.
     */
    private val dimensionLabels = arrayOf("卫生", "环境", "服务", "设施")
    /**
     * Cleared and refilled on each rating, so it holds exactly four entries whenever
     * bindDimensions reads it.
     */
    private val scoreTexts: MutableList<String> = mutableListOf()

    private var rootView: View? = null
    /**
     * The last level text built by bindScore; bindCommentCount resets countView to it before
     * appending, so repeated counts do not pile up.
     */
    private var scoreLabelText: CharSequence? = null
    /**
     * The last non-null count received; bindScore reapplies it so that a rating arriving after the
     * count keeps the count suffix.
     */
    private var commentCount: Int? = null

    fun setContainer(j: ViewGroup?) {
        // When ASMUtils returns a handler for this key and index 1, the argument goes to its
        // accessFunc and the local body is skipped; the other methods and observers follow the
        // same pattern with their own key and index.
        if (ASMUtils.getInterface("e4c4721e2398dc6e5b071d978899b988", 1) != null) {
            ASMUtils.getInterface("e4c4721e2398dc6e5b071d978899b988", 1).accessFunc(1, arrayOf<Any?>(j), this)
            return
        }
        container = j
        // Inflation comes first, so the view references exist when the first emission arrives;
        // observers are then registered only if setFragment has already run.
        inflateView()
        observeViewModel()
    }

    fun setFragment(a1: Fragment?) {
        if (ASMUtils.getInterface("e4c4721e2398dc6e5b071d978899b988", 2) != null) {
            ASMUtils.getInterface("e4c4721e2398dc6e5b071d978899b988", 2).accessFunc(2, arrayOf<Any?>(a1), this)
            return
        }
        fragment = a1
        val localFragment = fragment
        if (localFragment != null) {
            viewModel = ViewModelProvider(localFragment, ViewModelProvider.NewInstanceFactory())
                .get(HotelDetailExposedCommentViewModel::class.java)
        }
    }

    private fun observeViewModel() {
        if (ASMUtils.getInterface("e4c4721e2398dc6e5b071d978899b988", 3) != null) {
            ASMUtils.getInterface("e4c4721e2398dc6e5b071d978899b988", 3).accessFunc(3, arrayOf<Any?>(), this)
            return
        }
        // Without a fragment there is no lifecycle owner, so none of the three observers is
        // registered.
        val localFragment = fragment ?: return
        viewModel?.mCommentRating?.observe(localFragment, object : Observer<CommentRating?> {
            override fun onChanged(rating: CommentRating?) {
                if (ASMUtils.getInterface("165ebad70f78e74e608012f60d24add6", 1) != null) {
                    ASMUtils.getInterface("165ebad70f78e74e608012f60d24add6", 1)
                        .accessFunc(1, arrayOf<Any?>(rating), this)
                    return
                }
                // A positive score reattaches the root if an earlier zero or null rating removed
                // it; checking parent first avoids adding a view that already has a parent, which
                // ViewGroup.addView rejects with an exception.
                if ((rating?.ratingAll ?: 0.0) > 0) {
                    if (rootView?.parent == null) rootView?.let { container?.addView(it) }
                    bindScore(rating)
                    bindDimensions(rating)
                } else {
                    // A zero or missing score removes the whole block, but rootView and its child
                    // references are kept, so a later positive rating reattaches the same views.
                    container?.removeAllViews()
                }
            }
        })
        viewModel?.mCommentCount?.observe(localFragment, object : Observer<Int?> {
            override fun onChanged(integer: Int?) {
                if (ASMUtils.getInterface("f83c4ee9a251107985d26d6e2c0e1714", 1) != null) {
                    ASMUtils.getInterface("f83c4ee9a251107985d26d6e2c0e1714", 1)
                        .accessFunc(1, arrayOf<Any?>(integer), this)
                    return
                }
                // bindCommentCount appends to the text that bindScore set, and a later rating
                // update reapplies the last count.
                bindCommentCount(integer)
            }
        })
        viewModel?.mEncourageInfo?.observe(localFragment, object : Observer<String?> {
            override fun onChanged(s: String?) {
                if (ASMUtils.getInterface("fb14feb2d3213f2548e8c83b766e7037", 1) != null) {
                    ASMUtils.getInterface("fb14feb2d3213f2548e8c83b766e7037", 1)
                        .accessFunc(1, arrayOf<Any?>(s), this)
                    return
                }
                bindEncourage(s)
            }
        })
    }

    private fun inflateView() {
        if (ASMUtils.getInterface("e4c4721e2398dc6e5b071d978899b988", 5) != null) {
            ASMUtils.getInterface("e4c4721e2398dc6e5b071d978899b988", 5).accessFunc(5, arrayOf<Any?>(), this)
            return
        }

        // If the container already has children, inflation is skipped and the view fields stay as
        // they were, which is null if this instance never inflated.
        val isInflated: Boolean = (container?.childCount ?: 0) > 0
        if (isInflated) return

        rootView = LayoutInflater.from(container?.context)?.inflate(1006829589, container, false)

        // Each lookup fills only a field that is still null, so references from an earlier
        // inflation are not replaced.
        if (scoreLayout == null) {
            scoreLayout = rootView?.findViewById<View>(1007026237) as? LinearLayout
        }
        if (scoreView == null) {
            scoreView = rootView?.findViewById<View>(1007026238) as? TextView
        }
        if (countView == null) {
            countView = rootView?.findViewById<View>(1007026239) as? TextView
        }
        if (encourageView == null) {
            encourageView = rootView?.findViewById<View>(1007026240) as? TextView
        }
        if (detailView == null) {
            detailView = rootView?.findViewById<View>(1007026241) as? TextView
        }

        container?.removeAllViews()
        container?.addView(rootView)
    }

    private fun bindScore(rating: CommentRating?) {
        if (ASMUtils.getInterface("e4c4721e2398dc6e5b071d978899b988", 6) != null) {
            ASMUtils.getInterface("e4c4721e2398dc6e5b071d978899b988", 6).accessFunc(6, arrayOf<Any?>(rating), this)
            return
        }
        val score = rating?.ratingAll?.toString()
        val scoreLabel = rating?.commentLevel ?: ""
        // The score is styled at size 22 and the unit and level at 12, all in the same color, so
        // the number stands out against the text beside it.
        val scoreTextView = HotelUtil.getSpannable(score, 22, "#0086F6", true)
        val scoreUnitTextView = HotelUtil.getSpannable("分 ", 12, "#0086F6", false)
        val scoreLabelTextView = HotelUtil.getSpannable(scoreLabel, 12, "#0086F6", true)

        val scoreLabelBuilder = SpannableStringBuilder()
        // The level text is the unit followed by the level; e.g. a rating of 4.7 shows 4.7 in
        // scoreView and the unit plus the level in countView.
        scoreLabelBuilder.append(scoreUnitTextView).append(scoreLabelTextView)

        scoreView?.text = scoreTextView
        countView?.text = scoreLabelBuilder
        scoreLabelText = scoreLabelBuilder
        // Reapplies the stored count after the fresh level text; if no count has arrived yet,
        // commentCount is null and the call returns at once.
        bindCommentCount(commentCount)
    }

    private fun bindCommentCount(integer: Int?) {
        if (ASMUtils.getInterface("e4c4721e2398dc6e5b071d978899b988", 7) != null) {
            ASMUtils.getInterface("e4c4721e2398dc6e5b071d978899b988", 7).accessFunc(7, arrayOf<Any?>(integer), this)
            return
        }
        // A null count is ignored and does not clear the stored one.
        integer ?: return
        commentCount = integer
        // Resetting to scoreLabelText first keeps a single count suffix; e.g. counts 120 then 130
        // leave the level text followed only by the 130 suffix.
        countView?.text = scoreLabelText ?: ""
        // A zero or negative count appends an empty spannable, so only the level text shows.
        val countText = if (integer > 0) { " ${integer}条" } else { "" }
        val countTextView = HotelUtil.getSpannable(countText, 12, "#333333", false)
        countView?.append(countTextView)
    }

    private fun bindEncourage(s: String?) {
        if (ASMUtils.getInterface("e4c4721e2398dc6e5b071d978899b988", 8) != null) {
            ASMUtils.getInterface("e4c4721e2398dc6e5b071d978899b988", 8).accessFunc(8, arrayOf<Any?>(s), this)
            return
        }
        // Null or empty text hides the encouragement line and replaces the layout params of
        // countView and scoreView, pulling them up with negative top margins of 4dp and 2dp
        // converted to pixels.
        if (StringUtil.emptyOrNull(s)) {
            encourageView?.visibility = View.GONE

            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            params.topMargin = -DeviceUtil.getPixelFromDip(4f)
            countView?.layoutParams = params

            val params2 = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            params2.topMargin = -DeviceUtil.getPixelFromDip(2f)
            scoreView?.layoutParams = params2
        } else {
            encourageView?.visibility = View.VISIBLE
            encourageView?.text = s
        }
        // This is checked after the branch, so it also applies when the view was already gone; the
        // detail line then fills the width, centers its text vertically and drops its top margin.
        if (encourageView?.visibility == View.GONE) {
            detailView?.gravity = Gravity.CENTER_VERTICAL
            val detailParam = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            detailParam.topMargin = 0
            detailView?.layoutParams = detailParam
        }
    }

    private fun bindDimensions(rating: CommentRating?) {
        if (ASMUtils.getInterface("e4c4721e2398dc6e5b071d978899b988", 9) != null) {
            ASMUtils.getInterface("e4c4721e2398dc6e5b071d978899b988", 9).accessFunc(9, arrayOf<Any?>(rating), this)
            return
        }
        // A null sub-score becomes an empty string, so its label still shows with nothing after
        // it.
        val dim1 = rating?.ratingRoom?.toString() ?: ""
        val dim2 = rating?.ratingLocation?.toString() ?: ""
        val dim3 = rating?.ratingService?.toString() ?: ""
        val dim4 = rating?.ratingFacility?.toString() ?: ""

        scoreTexts.clear()
        scoreTexts.add(dim1)
        scoreTexts.add(dim2)
        scoreTexts.add(dim3)
        scoreTexts.add(dim4)

        val builder = StringBuilder()
        // Builds one line of label-score pairs separated by two spaces; e.g. sub-scores 4.8, 4.6,
        // 4.7 and 4.5 give the first label with 4.8, two spaces, the second label with 4.6, and so
        // on.
        builder.append("${dimensionLabels[0]} ${scoreTexts[0]}")
        builder.append("  ${dimensionLabels[1]} ${scoreTexts[1]}")
        builder.append("  ${dimensionLabels[2]} ${scoreTexts[2]}")
        builder.append("  ${dimensionLabels[3]} ${scoreTexts[3]}")

        detailView?.text = builder
    }
}
