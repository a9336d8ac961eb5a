package ctrip.android.hotel.detail.view.base.peacock.comment

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ctrip.android.hotel.R

/**
 * The review section of the detail header: the overall score (CommentScoreView) above the
 * similar-guest rating (CommentRatingView), both fed by the fragment's review view model.
 */
class CommentSectionView(private val isOversea: Boolean = false) {
    var fragment: Fragment? = null
    var rootView: View? = null
        private set
    var masterHotelId: Int = 0
        private set
    /** Review labels that the section's review list puts first. */
    val topSetLabels: ArrayList<String> = ArrayList()

    private val scoreView = CommentScoreView()
    private val ratingView = CommentRatingView(isOversea)

    fun setMasterHotelId(id: Int) {
        masterHotelId = id
    }

    fun setTopSetLabels(labels: List<String>?) {
        topSetLabels.clear()
        labels?.let { topSetLabels.addAll(it) }
    }

    /** Puts the score and the rating views into the section's two containers. */
    fun bindViews(root: View) {
        rootView = root
        scoreView.setFragment(fragment)
        scoreView.setContainer(root.findViewById<ViewGroup>(R.id.comment_section_score))
        ratingView.setFragment(fragment)
        ratingView.setContainer(root.findViewById<ViewGroup>(R.id.comment_section_rating))
    }
}
