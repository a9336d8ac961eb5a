/*
 * Builds the rating part of a list card, with score, voter count, level and labels. When the model
 * carries a similar-customer score, that score and its voter count and level replace the general
 * ones. Favorite and browse counts are filled only when HotelUtils.isHitLDHSL accepts the flag
 * passed in.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.listitem

import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.detail.flutter.contract.HotelListItemCommentViewModel
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel
import ctrip.foundation.util.StringUtil

object CommentBuilder {
    fun buildComment(
        model: WiseHotelInfoViewModel?,
        isLBGF_Version_B: Boolean
    ): HotelListItemCommentViewModel? {
        // A registered handler for this key takes over the call, and the Boolean is passed to it
        // as the byte 1 or 0.
        if (ASMUtils.getInterface(
                "7b6c4591a0ebf5ed50538c637cb9eb92",
                1
            ) != null
        ) return ASMUtils.getInterface("7b6c4591a0ebf5ed50538c637cb9eb92", 1).accessFunc(
            1,
            arrayOf<Any?>(model, (if (isLBGF_Version_B) 1 else 0).toByte()),
            this
        ) as HotelListItemCommentViewModel?
        val comment = HotelListItemCommentViewModel()
        // A null model returns an empty comment object, not null.
        if (model != null) {
            comment.customerPoint = model.hotelAddInfo.customerPoint
            comment.customerVoter = model.hotelAddInfo.customerVoter
            comment.commentLevel = model.hotelAddInfo.commentLevel
            comment.commentLabelList = model.commentLabelList
            // For example, with customerPoint "4.5" and similarCustomPoint "4.7", the flag becomes
            // true and the card shows "4.7" along with similarCustomVoter.
            comment.inSimilarPeopleAB =
                !StringUtil.emptyOrNull(model.hotelAddInfo.similarCustomPoint)
            if (comment.inSimilarPeopleAB!!) {
                comment.customerPoint = model.hotelAddInfo.similarCustomPoint
                comment.customerVoter = model.hotelAddInfo.similarCustomVoter
                comment.commentLevel = model.hotelAddInfo.similarcommentLevel
            }
            // When this check fails, favoriteCount and browseCount stay at their defaults. When it
            // passes, the numeric counts are turned into strings.
            if (HotelUtils.isHitLDHSL(isLBGF_Version_B)) {
                comment.favoriteCount = model.hotelAddInfo.favoriteCount.toString()
                comment.browseCount = model.hotelAddInfo.browseCount.toString()
            }
        }
        return comment
    }
}
