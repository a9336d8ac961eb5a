/*
 * Builds the Flutter comment view model from the single-comment response held by a
 * HotelDetailWrapper. buildCommentViewModel copies the overall and similar-hotel ratings into two
 * rating models, and the featured comment's user info and text into the top-level model. It passes
 * the response's tag list through pickHighlightTags, which keeps at most three tags and orders
 * them by comment count using CommentCountComparator. Each of the three methods first asks
 * ASMUtils for an interface under its key and index and, if one exists, returns that interface's
 * accessFunc result instead of running its own body.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.comment

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.contract.model.CommentStatisticItem
import ctrip.android.hotel.detail.flutter.contract.HotelDetailExposureCommentRatingViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailExposureCommentStatisticItemViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailExposureCommentUserInfoViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailExposureCommentViewModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.utils.CollectionUtils

// 点评 flutter 互调 viewModel
object CommentViewModelMapper {

    fun buildCommentViewModel(hotelDetailWrapper: HotelDetailWrapper?): HotelDetailExposureCommentViewModel? {
        // 热修复补丁分发
        if (ASMUtils.getInterface("6ac75fa559c085a1dbdf5dbfe47ea2e2", 1) != null) {
            return ASMUtils.getInterface("6ac75fa559c085a1dbdf5dbfe47ea2e2", 1)
                .accessFunc(1, arrayOf<Any?>(hotelDetailWrapper), this) as HotelDetailExposureCommentViewModel?
        }
        // Without a wrapper or a response the caller receives an empty view model, not null.
        val hotelOneCommentResponse = hotelDetailWrapper?.hotelOneCommentResponse ?: return HotelDetailExposureCommentViewModel()

        val commentRating = HotelDetailExposureCommentRatingViewModel().apply {
            ratingAll = hotelOneCommentResponse.commentRating.ratingAll
            ratingLocation = hotelOneCommentResponse.commentRating.ratingLocation
            ratingFacility = hotelOneCommentResponse.commentRating.ratingFacility
            ratingService = hotelOneCommentResponse.commentRating.ratingService
            ratingRoom = hotelOneCommentResponse.commentRating.ratingRoom
            showCommentNum = hotelOneCommentResponse.commentRating.showCommentNum
            commentLevel = hotelOneCommentResponse.commentRating.commentLevel
        }

        val similarCommentRating = HotelDetailExposureCommentRatingViewModel().apply {
            ratingAll = hotelOneCommentResponse.similarCommentRating.ratingAll
            ratingLocation = hotelOneCommentResponse.similarCommentRating.ratingLocation
            ratingFacility = hotelOneCommentResponse.similarCommentRating.ratingFacility
            ratingService = hotelOneCommentResponse.similarCommentRating.ratingService
            ratingRoom = hotelOneCommentResponse.similarCommentRating.ratingRoom
            showCommentNum = hotelOneCommentResponse.similarCommentRating.showCommentNum
            commentLevel = hotelOneCommentResponse.similarCommentRating.commentLevel
        }

        // Only the tags picked by pickHighlightTags reach Flutter, so this list holds at most
        // three entries, already sorted.
        val commentStatisticItemList = pickHighlightTags(hotelDetailWrapper, hotelOneCommentResponse.commentTagList)
            .map {
            HotelDetailExposureCommentStatisticItemViewModel().apply {
                itemId = it.id
                name = it.name
                commentCount = it.commentCount
            }
        }

        val commentUserInfo = HotelDetailExposureCommentUserInfoViewModel().apply {
            headPictureUrl = hotelOneCommentResponse.comment.userInfo.headPictureUrl
            nickName = hotelOneCommentResponse.comment.userInfo.nickName
            grade = hotelOneCommentResponse.comment.userInfo.grade.grade
            isSimilar = hotelOneCommentResponse.comment.userInfo.isSimilar
            similarDesc = hotelOneCommentResponse.comment.userInfo.similarDesc
        }

        return HotelDetailExposureCommentViewModel().apply {
            this.commentRating = commentRating
            this.similarCommentRating = similarCommentRating
            this.commentTagList = ArrayList(commentStatisticItemList)
            this.userInfo = commentUserInfo
            content = hotelOneCommentResponse.comment.content
            itemId = hotelOneCommentResponse.comment.id.toInt()
            encouragement = hotelOneCommentResponse.encouragement
            commentRatingType = hotelOneCommentResponse.commentRatingType
            travelTypeText = hotelOneCommentResponse.comment.travelTypeText
            travelTypeUrl = hotelOneCommentResponse.comment.travelTypeUrl
        }
    }

    /**
     * Example with commentLabelList [clean] and tags A "very clean" (10), B "good view" (50), C
     * "clean room" (5) and D "quiet" (80): the matches give [A, C] and the rest [B, D]. The joined
     * list [A, C, B, D] is cut to A, C, B, and sorting yields B, A, C, so D is dropped despite
     * having the highest count.
     */
    private fun pickHighlightTags(
        hotelDetailWrapper: HotelDetailWrapper?,
        source: List<CommentStatisticItem?>
    ): List<CommentStatisticItem> {
        // 热修复补丁分发
        if (ASMUtils.getInterface("6ac75fa559c085a1dbdf5dbfe47ea2e2", 2) != null) {
            @Suppress("UNCHECKED_CAST")
            return ASMUtils.getInterface("6ac75fa559c085a1dbdf5dbfe47ea2e2", 2)
                .accessFunc(2, arrayOf<Any?>(hotelDetailWrapper, source), this) as List<CommentStatisticItem>
        }
        val highList = ArrayList<CommentStatisticItem?>()
        val averageList = ArrayList<CommentStatisticItem?>()
        val allList = ArrayList<CommentStatisticItem?>()

        // 命中点评标签的优先展示
        source.forEach { item ->
            var match = false
            // A tag counts as matching when its name contains any label as a substring; one hit is
            // enough, later labels cannot clear it, and a null tag or name never matches. With no
            // labels every tag goes to the second group.
            if (!CollectionUtils.isEmpty(hotelDetailWrapper?.commentLabelList)) {
                hotelDetailWrapper?.commentLabelList?.forEach {
                    if (item?.name?.contains(it) == true) {
                        match = true
                    }
                }
            }
            if (match) {
                highList.add(item)
            } else {
                averageList.add(item)
            }
        }

        val result = ArrayList<CommentStatisticItem>()
        // Matched tags come first so they survive the cut to three; within each group the source
        // order is kept.
        if (!CollectionUtils.isEmpty(highList)) {
            allList.addAll(highList)
        }
        if (!CollectionUtils.isEmpty(averageList)) {
            allList.addAll(averageList)
        }

        if (allList.size > 3) {
            // Truncation happens before nulls are removed, so a null among the first three entries
            // leaves fewer than three tags even when later ones exist. The kept tags are then
            // sorted, which can move a matched tag behind an unmatched one.
            result.addAll(allList.subList(0, 3).filterNotNull())
        } else {
            result.addAll(allList.filterNotNull())
        }

        // 按照点评数量排序
        result.sortWith(CommentCountComparator())

        return result
    }

    private class CommentCountComparator: Comparator<CommentStatisticItem?> {
        
        override fun compare(
            item: CommentStatisticItem?,
            item2: CommentStatisticItem?
        ): Int {
            // 热修复补丁分发
            if (ASMUtils.getInterface("539546c70d8cd3e74ed236779ece6ed0", 1) != null) {
                return ASMUtils.getInterface("539546c70d8cd3e74ed236779ece6ed0", 1)
                    .accessFunc(1, arrayOf<Any?>(item, item2), this) as Int
            }
            // Subtracting in reverse order sorts by commentCount descending; the non-null
            // assertions hold because pickHighlightTags filters out nulls before sorting.
            return item2!!.commentCount - item!!.commentCount
        }
    }

}
