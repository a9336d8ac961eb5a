/*
 * Sorts comment statistic items by commentCount from largest to smallest; both arguments must be
 * non-null, since the !! throws otherwise.
 */
package ctrip.android.hotel.detail.view.base.peacock.comment

import ctrip.android.hotel.contract.model.CommentStatisticItem

import java.util.Comparator

object CommentCountComparator : Comparator<CommentStatisticItem> {
    override fun compare(o1: CommentStatisticItem?, o2: CommentStatisticItem?): Int {
        return o2!!.commentCount - o1!!.commentCount
    }

}
