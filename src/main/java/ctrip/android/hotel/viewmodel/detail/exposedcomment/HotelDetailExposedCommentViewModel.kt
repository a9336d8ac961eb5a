package ctrip.android.hotel.viewmodel.detail.exposedcomment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ctrip.android.hotel.contract.model.CommentRating

/**
 * Review data of the detail header, shared by the views of one fragment.
 */
class HotelDetailExposedCommentViewModel : ViewModel() {
    /** Overall rating of all guests. */
    val mCommentRating = MutableLiveData<CommentRating?>()
    /** Rating of the guests whose preferences match the user's. */
    val mSimilarCommentRating = MutableLiveData<CommentRating?>()
    /** Kind of the similar guests, e.g. "FAMILY". */
    val mCommentRatingType = MutableLiveData<String?>()
    val mCommentCount = MutableLiveData<Int?>()
    /** Line that encourages the user to write a review; empty hides it. */
    val mEncourageInfo = MutableLiveData<String?>()
}
