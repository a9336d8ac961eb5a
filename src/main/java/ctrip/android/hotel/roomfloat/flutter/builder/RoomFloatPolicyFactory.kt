/*
 * Turns one room's display data into the policy view model shown in the room float. It gathers
 * special notes, hour-room usage notes, tag-driven policies, invoice, points, children and pay
 * policy. buildPolicyViewModel is the only entry point: it derives isFullRoomApply once and passes
 * it to the tag and pay steps, which both change their output for full-room-apply rooms. Each
 * helper fills one field, and with a null RoomDisplayInfo every field ends up null or empty.
 */
package ctrip.android.hotel.roomfloat.flutter.builder

import android.text.TextUtils
import ctrip.android.hotel.contract.model.HotelPayTypeEnum
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatCancelPolicy
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatItem
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatPolicyViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatProxyPolicyItem
import ctrip.android.hotel.detail.flutter.contract.HotelRoomFloatProxyPolicyViewModel
import ctrip.android.hotel.detail.flutter.viewmodel.room.roomcheck.TagEntityMapper
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.room.RoomDisplayInfo
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.db.HotelDBUtils
import ctrip.android.hotel.framework.model.HotelTagViewModel
import ctrip.foundation.util.StringUtil

/**
 * Builds the [HotelRoomFloatPolicyViewModel] of the room float from a [RoomDisplayInfo].
 */
object RoomFloatPolicyFactory {

    fun buildPolicyViewModel(wrapper: HotelDetailWrapper?, cacheBean: RoomDisplayInfo?): HotelRoomFloatPolicyViewModel {
        val viewModel = HotelRoomFloatPolicyViewModel()
        viewModel.specialNotes = collectSpecialNotes(cacheBean)
        viewModel.hourNotes = buildHourNotes(wrapper, cacheBean)
        // A missing room info counts as false, so the confirm policy can still appear and the pay
        // step never returns the 申请预订 item.
        val isFullRoomApply = cacheBean?.roomInfo?.isFullRoomApply ?: false
        applyTagPolicies(cacheBean, viewModel, isFullRoomApply)
        viewModel.invoicePolicy = buildInvoiceItem(cacheBean)
        viewModel.pointsPolicy = buildPointsItem(cacheBean)
        // Takes the first dictionary entry whose key is 134. No dictionary or no match yields an
        // empty string, not null.
        viewModel.childrenPolicy = cacheBean?.roomInfo?.baseRoomInfo?.textDicts
            ?.find { it.key == 134 }?.value.orEmpty()
        viewModel.payPolicy = buildPayPolicyItem(cacheBean, isFullRoomApply)
        return viewModel
    }

    /**
     * Collects the special note texts of the room.
     */
    private fun collectSpecialNotes(cacheBean: RoomDisplayInfo?): ArrayList<String> {
        val notes = ArrayList<String>()
        // The order is kept: the main special note first, then the note items in list order, then
        // property 139. Empty texts are skipped, but duplicates are not removed.
        cacheBean?.specialNote?.itemValue?.takeIf { it.isNotEmpty() }?.let { notes.add(it) }
        cacheBean?.specialNoteItems?.forEach { item ->
            if (item.itemValue.isNotEmpty()) {
                notes.add(item.itemValue)
            }
        }
        cacheBean?.roomInfo?.getPropertyValueText(139)?.takeIf { it.isNotEmpty() }?.let { notes.add(it) }
        return notes
    }

    /**
     * Builds the "使用说明" item from the hour-room description.
     */
    private fun buildHourNotes(wrapper: HotelDetailWrapper?, cacheBean: RoomDisplayInfo?): HotelRoomFloatItem? {
        // When the new float style is enabled, the usage note is left out entirely. A null wrapper
        // is treated as a non-oversea hotel.
        if (HotelDetailViewUtils.isFloatNewStyleEnabled(wrapper?.isOverseaHotel ?: false)) {
            return null
        }
        val desc = cacheBean?.roomInfo?.getHourRoomDesc() ?: return null
        if (desc.isEmpty()) return null
        val hotelRoomFloatItem = HotelRoomFloatItem()
        hotelRoomFloatItem.setTitle("使用说明")
        hotelRoomFloatItem.setContent(desc)
        return hotelRoomFloatItem
    }

    /**
     * Fills the proxy, confirm, confirm-time, cancel and 拿去花·分期 policies from the room tags.
     */
    private fun applyTagPolicies(cacheBean: RoomDisplayInfo?, viewModel: HotelRoomFloatPolicyViewModel, isFullRoomApply: Boolean) {
        // Tags are walked in list order and each branch assigns its field outright. If two tags
        // qualify for the same field, the later tag wins.
        cacheBean?.roomInfo?.tags?.forEach { tag ->
            if (tag.tagId == 10010 || tag.tagId == 20031 || tag.tagId == 10012 || tag.tagId == 10011) {
                // A proxy tag with neither a description nor Q&A is skipped, so an earlier proxy
                // policy stays in place.
                if (hasTagContent(tag)) {
                    val hotelRoomFloatProxyPolicyViewModel = HotelRoomFloatProxyPolicyViewModel()
                    // The second argument is true only when isGeneralBookable is false. A missing
                    // flag falls back to true through the elvis operator, so it passes false.
                    hotelRoomFloatProxyPolicyViewModel.setTagTitle(TagEntityMapper.toTagEntity(
                        tag,
                        !(cacheBean.roomInfo?.isGeneralBookable ?: true)
                    ))
                    val agentQuestionAnswer = tag.agentQuestionAnswer
                    // Q&A takes precedence over the description: content is set from tagDesc only
                    // when there are no Q&A entries.
                    if (agentQuestionAnswer.isNotEmpty()) {
                        hotelRoomFloatProxyPolicyViewModel.setAnswers(ArrayList(
                            agentQuestionAnswer.map { model ->
                                HotelRoomFloatProxyPolicyItem().apply {
                                    setQuestion(model.question)
                                    setAnswers(model.answer)
                                }
                            }
                        ))
                    } else {
                        val tagDesc = tag.tagDesc
                        if (tagDesc.isNotEmpty()) {
                            hotelRoomFloatProxyPolicyViewModel.setContent(tag.tagDesc)
                        }
                    }
                    viewModel.proxyPolicy = hotelRoomFloatProxyPolicyViewModel
                }
            }
            // The confirm policy needs a non-empty description and is suppressed for
            // full-room-apply rooms.
            if (tag.tagId == 10020 && !StringUtil.emptyOrNull(tag.tagDesc) && !isFullRoomApply) {
                val hotelRoomFloatItem = HotelRoomFloatItem()
                hotelRoomFloatItem.setTitle(tag.styleViewModel.mainTagViewModel.tagTitle)
                hotelRoomFloatItem.setContent(tag.tagDesc)
                hotelRoomFloatItem.setTag(TagEntityMapper.toTagEntity(
                    tag,
                    !(cacheBean.roomInfo?.isGeneralBookable ?: true)
                ))
                viewModel.confirmPolicy = hotelRoomFloatItem
            }
            if (tag.tagId == 10650 && StringUtil.isNotEmpty(tag.tagDesc)) {
                val confirmTimeItem = HotelRoomFloatItem()
                confirmTimeItem.setTitle(tag.styleViewModel.mainTagViewModel.tagTitle)
                confirmTimeItem.setContent(tag.tagDesc)
                confirmTimeItem.setTag(TagEntityMapper.toTagEntity(
                    tag,
                    !(cacheBean.roomInfo?.isGeneralBookable ?: true)
                ))
                viewModel.confirmTimePolicy = confirmTimeItem
            }
            // The cancel policy is built for tag 10580 even when the tag has no description. The
            // title and tag always come from the tag itself.
            if (tag.tagId == 10580) {
                val hotelRoomFloatCancelPolicy = HotelRoomFloatCancelPolicy()
                val cancelBaseItem = HotelRoomFloatItem()
                cancelBaseItem.setTitle(tag.styleViewModel.mainTagViewModel.tagTitle)
                cancelBaseItem.setTag(TagEntityMapper.toTagEntity(
                    tag,
                    !(cacheBean.roomInfo?.isGeneralBookable ?: true)
                ))
                hotelRoomFloatCancelPolicy.baseInfo = cancelBaseItem
                val ladderItems = cacheBean.ladderCancelPolicies
                // The ladder form is used only with at least one ladder item and ladderType 1 or
                // 2. For example, ladderType 3 with items falls back to the plain cancelPolicyDesc
                // text.
                if (!ladderItems.isNullOrEmpty() && (cacheBean.ladderType == 1 || cacheBean.ladderType == 2)) {
                    hotelRoomFloatCancelPolicy.ladderCancel = ArrayList(
                        ladderItems.map { ladderCancelItem ->
                            HotelRoomFloatItem().apply {
                                // Oversea rooms also show the hotel-local time as the title. The
                                // user-local time is always the content.
                                if (cacheBean.isOversea()) {
                                    setTitle(ladderCancelItem.hotelLocalTime)
                                }
                                setContent(ladderCancelItem.userLocalTime)
                                setSpecialdesc(ladderCancelItem.cancelPolicy)
                            }
                        }
                    )
                    // In ladder mode, the base item gets property 901 as its special description
                    // instead of the plain cancel text.
                    hotelRoomFloatCancelPolicy.baseInfo?.setSpecialdesc(cacheBean.roomInfo?.getPropertyValueText(901))
                } else {
                    hotelRoomFloatCancelPolicy.baseInfo?.setContent(cacheBean.cancelPolicyDesc?.toString())
                }
                viewModel.cancelPolicy = hotelRoomFloatCancelPolicy
            }
            // The instalment item is set even when tagDesc is empty.
            if (tag.tagId == 30010) {
                val naQuHuaItem = HotelRoomFloatItem()
                naQuHuaItem.setTitle("拿去花·分期")
                naQuHuaItem.setContent(tag.tagDesc)
                viewModel.naQuHuaPolicy = naQuHuaItem
            }
        }
    }

    /**
     * Returns true when the description is non-empty or the Q&A list is non-empty; && binds
     * tighter than ||. A null tag returns false.
     */
    private fun hasTagContent(tag: HotelTagViewModel?): Boolean {
        if (tag == null) return false
        return !StringUtil.emptyOrNull(tag.tagDesc) || tag.agentQuestionAnswer != null &&
            tag.agentQuestionAnswer.isNotEmpty()
    }

    /**
     * 发票政策 item.
     */
    private fun buildInvoiceItem(cacheBean: RoomDisplayInfo?): HotelRoomFloatItem? {
        // A missing or empty invoice policy yields no item.
        val invoicePolicy = cacheBean?.roomInfo?.invoicePolicy ?: return null
        if (invoicePolicy.isEmpty()) return null
        return HotelRoomFloatItem().apply {
            setTitle("发票政策")
            setContent(invoicePolicy)
        }
    }

    /**
     * 积分政策 item.
     */
    private fun buildPointsItem(cacheBean: RoomDisplayInfo?): HotelRoomFloatItem? {
        // A missing or empty points policy yields no item.
        val pointsPolicy = cacheBean?.roomInfo?.pointsPolicy ?: return null
        if (pointsPolicy.isEmpty()) return null
        return HotelRoomFloatItem().apply {
            setTitle("积分政策")
            setContent(pointsPolicy)
        }
    }

    /**
     * Pay policy item: 在线付 / 到店付 / 需担保 / 申请预订.
     */
    private fun buildPayPolicyItem(cacheBean: RoomDisplayInfo?, isFullRoomApply: Boolean): HotelRoomFloatItem? {
        var description = ""
        // For oversea rooms with payType 0 and subPayType 2, a remark text is looked up by id
        // 152021. It is used later only by the 在线付 item.
        if (cacheBean != null && cacheBean.isOversea() && cacheBean.roomInfo!!.getRoomInfo().payType == 0 &&
            cacheBean.roomInfo!!.getRoomInfo().subPayType == 2
        ) {
            description = HotelDBUtils.getCompatRemarkSpecialOfferByID(java.lang.String.valueOf(152021))
        }
        // The guarantee text comes from the first tag with id 11290, or is empty when there is
        // none.
        val guaranteeTagDesc = cacheBean?.roomInfo?.tags?.firstOrNull { it.tagId == 11290 }?.tagDesc.orEmpty()
        val protocolPayment = cacheBean?.roomInfo?.roomInfo?.protocolPaymentInfo
        // The protocol-payment branch applies only to type 0 and never to full-room-apply rooms.
        val isProtocolPayment = protocolPayment != null && protocolPayment.type == 0 && !isFullRoomApply
        // Checks run in a fixed order: prepay gives 在线付, then a room that is explicitly not
        // guaranteed gives 到店付, then a non-empty guarantee text gives 需担保, and otherwise null. For
        // example, a non-prepay guaranteed room with an empty 11290 description gets no pay item.
        if (isProtocolPayment) {
            if (cacheBean?.roomInfo?.payType == HotelPayTypeEnum.PP.value) {
                // A booking-PH room replaces any looked-up remark with this text. If the
                // description is still empty, the default prepay text is shown.
                if (cacheBean?.roomInfo?.isBookingPHRoom == true) {
                    description = "房费由酒店操作收取，可能存在分次收取的情况，部分款项也可能在入住或离店时才收取。"
                }
                return HotelRoomFloatItem().apply {
                    setTitle("在线付")
                    setContent(
                        if (StringUtil.emptyOrNull(description))
                            "房费需提前支付，可使用银行卡、支付宝、微信等进行付款。"
                        else
                            description
                    )
                }
            }
            // Only an explicit false matches; a null flag falls through to the guarantee check.
            if (cacheBean?.roomInfo?.isGuarantee == false) {
                return HotelRoomFloatItem().apply {
                    setTitle("到店付")
                    setContent("无需提前支付房费，到店后在酒店前台付款。")
                }
            }
            if (!TextUtils.isEmpty(guaranteeTagDesc)) {
                return HotelRoomFloatItem().apply {
                    setTitle("需担保")
                    setContent(if (!StringUtil.isEmpty(guaranteeTagDesc)) guaranteeTagDesc else "")
                }
            }
            return null
        }
        // This is reached only without protocol payment. Full-room-apply rooms show the ask text,
        // or an empty string when it is null.
        if (isFullRoomApply) {
            return HotelRoomFloatItem().apply {
                setTitle("申请预订")
                setContent(cacheBean?.roomInfo?.askFullRoomInfo?.toString() ?: "")
            }
        }
        // Rooms with neither protocol payment nor full-room apply get no pay item.
        return null
    }
}
