/*
 * Shows a hotel comment-rating block inside a caller-supplied container. The data comes from
 * LiveData on a HotelDetailExposedCommentViewModel that is scoped to a fragment. setFragment must
 * run before setContainer, because setContainer starts observing mSimilarCommentRating only when
 * the fragment and the view model are already set, and nothing retries later. Each emitted similar
 * rating clears and re-inflates the layout. It then reads the current mCommentRating and
 * mCommentRatingType values to fill the overall and type labels, and writes the emitted rating
 * into the detail label. Each method first asks ASMUtils for a handler under its own index and, if
 * one exists, hands the call over and skips its own body.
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
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.contract.model.CommentRating
import ctrip.android.hotel.viewmodel.detail.exposedcomment.HotelDetailExposedCommentViewModel
import ctrip.foundation.util.StringUtil

class CommentRatingView(private val isOversea: Boolean = false) {
    private var container: ViewGroup? = null
    private var fragment: Fragment? = null
    private var viewModel: HotelDetailExposedCommentViewModel? = null
    private var rootView: View? = null
    /**
     * The view references below are set by inflateView and stay null until the first rating
     * emission, which is why every write to them uses a safe call.
     */
    private var ratingLayout: RelativeLayout? = null
    private var ratingLabel: TextView? = null
    private var divider: View? = null
    private var tagLayout: RelativeLayout? = null
    private var countLabel: TextView? = null
    private var detailLabel: TextView? = null

    /**
     * Stores the container and registers the observer at once; if fragment is still null here,
     * observeRating returns without observing and a later setFragment does not start it.
     */
    fun setContainer(c: ViewGroup?) {
        // When ASMUtils returns a handler for this key and index 1, the argument goes to its
        // accessFunc and the local body is skipped; every method in this class follows the same
        // pattern with its own index.
        if (ASMUtils.getInterface("c07f3c58bb741bba24d6cb49a0113932", 1) != null) {
            ASMUtils.getInterface("c07f3c58bb741bba24d6cb49a0113932", 1).accessFunc(1, arrayOf<Any?>(c), this)
            return
        }
        container = c
        observeRating()
    }

    fun setFragment(a1: Fragment?) {
        if (ASMUtils.getInterface("c07f3c58bb741bba24d6cb49a0113932", 2) != null) {
            ASMUtils.getInterface("c07f3c58bb741bba24d6cb49a0113932", 2).accessFunc(2, arrayOf<Any?>(a1), this)
            return
        }
        fragment = a1
        // The fragment is the ViewModelStoreOwner, so any other caller asking this fragment for
        // the same class gets the same view model instance and therefore the same LiveData.
        fragment?.let { f ->
            viewModel = ViewModelProvider(f, ViewModelProvider.NewInstanceFactory())
                .get(HotelDetailExposedCommentViewModel::class.java)
        }
    }

    private fun observeRating() {
        if (ASMUtils.getInterface("c07f3c58bb741bba24d6cb49a0113932", 3) != null) {
            ASMUtils.getInterface("c07f3c58bb741bba24d6cb49a0113932", 3).accessFunc(3, arrayOf<Any?>(), this)
            return
        }
        // Without a fragment there is no lifecycle owner, so no observer is registered.
        val fragmentX = fragment ?: return
        val localViewModel = viewModel
        // The observer is tied to the fragment's lifecycle: it gets values only while the fragment
        // is at least started and is removed when the fragment is destroyed.
        localViewModel?.mSimilarCommentRating?.observe(
            fragmentX,
            object : Observer<CommentRating?> {
                override fun onChanged(rating: CommentRating?) {
                    if (ASMUtils.getInterface("7b8cc66de556b743fad4e3b343e39d1f", 1) != null) {
                        ASMUtils.getInterface("7b8cc66de556b743fad4e3b343e39d1f", 1)
                            .accessFunc(1, arrayOf<Any?>(rating), this)
                        return
                    }
                    // Clearing the container first makes inflateView's child-count check see zero,
                    // so the layout is inflated afresh on every emission instead of being reused.
                    container?.removeAllViews()
                    inflateView()
                    // Visibility depends on the overall rating in mCommentRating, not on the
                    // emitted similar rating; e.g. an overall ratingAll of 4.6 with a null similar
                    // rating shows the block with an empty detail label.
                    if (hasScore(viewModel?.mCommentRating?.value)) {
                        setTypeText(viewModel?.mCommentRatingType?.value,countLabel)
                        setScoreText(viewModel?.mCommentRating?.value, ratingLabel)
                        setScoreText(rating, detailLabel)
                        updateVisibility(View.VISIBLE)
                    } else {
                        updateVisibility(View.GONE)
                    }
                }
            })
    }

    /**
     * ratingLayout is made visible in both cases; only the score label, divider, tag layout and
     * count label follow the argument, and detailLabel keeps its inflated visibility.
     */
    private fun updateVisibility(visibility: Int) {
        if (ASMUtils.getInterface("c07f3c58bb741bba24d6cb49a0113932", 4) != null) {
            ASMUtils.getInterface("c07f3c58bb741bba24d6cb49a0113932", 4).accessFunc(4, arrayOf<Any?>(visibility), this)
            return
        }
        ratingLayout?.visibility = View.VISIBLE
        ratingLabel?.visibility = visibility
        divider?.visibility = visibility
        tagLayout?.visibility = visibility
        countLabel?.visibility = visibility
    }

    private fun hasScore(rating: CommentRating?): Boolean {
        if (ASMUtils.getInterface("c07f3c58bb741bba24d6cb49a0113932", 5) != null) {
            return ASMUtils.getInterface("c07f3c58bb741bba24d6cb49a0113932", 5)
                .accessFunc(5, arrayOf<Any?>(rating), this) as Boolean
        }
        // A null rating or null ratingAll counts as 0.0, so only a strictly positive score passes,
        // and 0.0 hides the rating views.
        return (rating?.ratingAll ?: 0.0) > 0
    }

    private fun setTypeText(s: String?, view: TextView?) {
        if (ASMUtils.getInterface("c07f3c58bb741bba24d6cb49a0113932", 6) != null) {
            ASMUtils.getInterface("c07f3c58bb741bba24d6cb49a0113932", 6).accessFunc(6, arrayOf<Any?>(s,view), this)
            return
        }
        // The match ignores case, so "family" picks the first label as "FAMILY" does; null, empty
        // or any other value gets the second label.
        val localType = s ?: ""
        val text =
            if (localType.equals("FAMILY", true)) {
                "家庭亲子住客点评"
            } else {
                "偏好相似住客点评"
            }
        view?.text = text
    }

    private fun inflateView() {
        if (ASMUtils.getInterface("c07f3c58bb741bba24d6cb49a0113932", 7) != null) {
            ASMUtils.getInterface("c07f3c58bb741bba24d6cb49a0113932", 7).accessFunc(7, arrayOf<Any?>(), this)
            return
        }

        // If the container already has a child, the layout is taken as present and the stored view
        // references are kept as they are.
        val isInflated: Boolean = (container?.childCount ?: 0) > 0
        if (isInflated) return

        // Passing the container with attachToRoot false gives the root the container's layout
        // params without adding it; the view is added explicitly below.
        rootView = LayoutInflater.from(container?.context)?.inflate(1006829588, container, false)

        ratingLayout = rootView?.findViewById(1007026231)
        ratingLabel = rootView?.findViewById(1007026233)
        divider = rootView?.findViewById(2131296937)
        tagLayout = rootView?.findViewById(1007026234)
        countLabel = rootView?.findViewById(1007026235)
        detailLabel = rootView?.findViewById(1007026236)

        container?.removeAllViews()
        container?.addView(rootView)
    }

    private fun setScoreText(rating: CommentRating?, view: TextView?) {
        if (ASMUtils.getInterface("c07f3c58bb741bba24d6cb49a0113932", 8) != null) {
            ASMUtils.getInterface("c07f3c58bb741bba24d6cb49a0113932", 8).accessFunc(8, arrayOf<Any?>(rating, view), this)
            return
        }
        // Each part is appended only when its text is non-empty, so a null rating yields an empty
        // label. For example, ratingAll 4.5, a commentLevel and showCommentNum 120 give the score,
        // the unit, the level plus a space, then 120 with its suffix, each in its own text
        // appearance.
        val score = rating?.ratingAll?.toString() ?: ""
        val scoreLabel = rating?.commentLevel ?: ""
        val ratingCount = rating?.showCommentNum?.toString() ?: ""

        val textBuilder = SpannableStringBuilder()
        if (StringUtil.emptyOrNull(score).not()) {
            // EXCLUSIVE_EXCLUSIVE keeps each style on the text appended with it, so it does not
            // spread to later appends.
            textBuilder.append(score, TextAppearanceSpan(container?.context, 906690596), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            textBuilder.append("分 ", TextAppearanceSpan(container?.context, 906690898), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (StringUtil.emptyOrNull(scoreLabel).not()) {
            textBuilder.append("$scoreLabel ", TextAppearanceSpan(container?.context, 906690599), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (StringUtil.emptyOrNull(ratingCount).not()) {
            textBuilder.append("${ratingCount}条", TextAppearanceSpan(container?.context, 906690802), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        view?.text = textBuilder
    }
}
