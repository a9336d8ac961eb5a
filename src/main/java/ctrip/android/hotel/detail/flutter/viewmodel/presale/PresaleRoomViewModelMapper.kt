/*
 * Turns a HotelDetailWrapper's page request and mall product response into the presale room view
 * model passed to the Flutter layer. buildPresaleViewModel first sets the product id and group
 * type. It then walks each product group and each product inside it, copying room, meal, validity,
 * timer, sales, price and tag data into new contract objects. It appends each room to its group
 * and each group to the view model. The mapped group type and requested product id decide which
 * product in a group starts selected, and resizeImageUrl rewrites each product picture URL.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.presale

import ctrip.android.hotel.detail.flutter.contract.HotelDetailPresaleRoom
import ctrip.android.hotel.detail.flutter.contract.HotelDetailPresaleRoomPriceViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailPresaleRoomTagInfo
import ctrip.android.hotel.detail.flutter.contract.HotelDetailPresaleRoomViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelDetailPresaleRoomWithGroup
import ctrip.android.hotel.detail.flutter.contract.HotelMallProductPriceItemInfo
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.foundation.util.DateUtil
import ctrip.foundation.util.StringUtil
import java.util.Calendar

object PresaleRoomViewModelMapper {

    /**
     * A null wrapper still yields a view model: product id and banner come out null, group type
     * becomes 0, and no groups are added.
     */
    fun buildPresaleViewModel(viewModel: HotelDetailWrapper?): HotelDetailPresaleRoomViewModel {
        val presaleVM = HotelDetailPresaleRoomViewModel()

        presaleVM.setPresaleProductId(viewModel?.pageRequest?.presaleProductId)
        // The when below sets the group type in every branch, so the response value set here is
        // always replaced.
        presaleVM.setProductGroupType(viewModel?.mallProductInfosResponse?.productGroupType)

        val typeInt = viewModel?.pageRequest?.presaleProductType
        // Maps the requested presale product type onto a group type: 1 gives 1, 3 gives 2, 4 gives
        // 3, and anything else (2, 5, or a null type) gives 0.
        when (typeInt) {
            1 -> {
                presaleVM.setProductGroupType(1)
            }
            3 -> {
                presaleVM.setProductGroupType(2)
            }
            4 -> {
                presaleVM.setProductGroupType(3)
            }
            else -> {
                presaleVM.setProductGroupType(0)
            }
        }

        if(viewModel != null){
            //一个大组下面的分组
            viewModel.mallProductInfosResponse?.productsWithGroupList?.let {
                it.forEach {
                    //分组信息
                    val groupItem = it
                    val presaleGroup = HotelDetailPresaleRoomWithGroup()
                    presaleGroup.groupType = groupItem.groupType


                    //每个分组下面的具体商品
                    var isFirst = true
                    groupItem.products.forEachIndexed { index, item ->
                        //具体商品信息
                        val room = HotelDetailPresaleRoom()
                        room.roomName = item.basicInfo.roomName

                        room.night = item.basicInfo.nights

                        room.productName = item.basicInfo.productName

                        val mealDesc = StringBuilder()
                        // Joins meals with "+" and no trailing separator: two meals give "typeA
                        // numA+typeB numB", and an empty meal list leaves mealDesc as an empty
                        // string.
                        item.mealInfos.forEachIndexed { index, mealInfo ->
                            val mealData = mealInfo
                            if (index != item.mealInfos.size - 1) {
                                mealDesc.append(mealData.mealTypeDesc).append(" ").append(mealData.mealNumDesc).append("+")
                            } else {
                                mealDesc.append(mealData.mealTypeDesc).append(" ").append(mealData.mealNumDesc)
                            }
                        }
                        room.mealDesc = mealDesc.toString()

                        room.xItemDesc = item.basicInfo.xItemInfo


                        // For example, an end date "X" with unsuitable dates yields "X前有效,
                        // 部分日期不可用"; without them it yields "X前有效".
                        room.endDateDecs = "${item.basicInfo.effectiveDateInfo.endDate}" + "前有效" + if (item.basicInfo.isHaveUnsuitableDate) ", 部分日期不可用" else ""


                        //计时器
                        room.timerDesc = if (item.basicInfo.endMilliseconds > 0) "距结束" else if (item.basicInfo.startMilliseconds > 0) "距开抢" else ""

                        //计时器日期
                        room.timerDate = if (item.basicInfo.endMilliseconds > 0) {
                            // The millisecond value is treated as an offset from now:
                            // endMilliseconds of 3600000 gives a target one hour after the current
                            // device time, formatted by DateUtil with format 1.
                            val targetMilliseconds = System.currentTimeMillis() + item.basicInfo.endMilliseconds
                            val calendar = Calendar.getInstance()
                            calendar.timeInMillis = targetMilliseconds
                            DateUtil.getCalendarStrBySimpleDateFormat(calendar, 1)
                        } else if (item.basicInfo.startMilliseconds > 0) {
                            val targetMilliseconds = System.currentTimeMillis() + item.basicInfo.startMilliseconds
                            val calendar = Calendar.getInstance()
                            calendar.timeInMillis = targetMilliseconds
                            DateUtil.getCalendarStrBySimpleDateFormat(calendar, 1)
                        } else ""

                        //已售XX份
                        room.soldDesc = if (item.basicInfo.soldQuantity > 0) "已售" + item.basicInfo.soldQuantity + "份" else ""


                        room.imgUrl = resizeImageUrl(item.basicInfo.picUrl)

                        //价格数据
                        val priceViewModel = HotelDetailPresaleRoomPriceViewModel()
                        priceViewModel.saleStatus = item.basicInfo.saleStatus
                        priceViewModel.originalPriceDec = item.priceInfo.originalPriceDec
                        priceViewModel.actualPriceDec = item.priceInfo.actualPriceDec
                        priceViewModel.priceAfterCouponDec = item.priceInfo.priceAfterCouponDec
                        priceViewModel.includeTax = item.priceInfo.includeTax
                        priceViewModel.hasChangePrice = item.priceInfo.hasChangePrice
                        // Only one product of a group can be preselected: the first whose product id
                        // matches the requested one, when the group's type matches the mapped type.
                        if (isFirst && presaleVM.getProductGroupType() == groupItem.groupType && viewModel.pageRequest.presaleProductId == item.basicInfo.productId) {
                            priceViewModel.selected = true
                            isFirst = false
                        }

                        priceViewModel.priceDiscountDesc = item.priceInfo.priceDiscountDesc
                        priceViewModel.priceItemInfosList = arrayListOf<HotelMallProductPriceItemInfo>().apply {
                            item.priceInfo.priceItemInfos.forEach {
                                val priceItem = HotelMallProductPriceItemInfo()
                                priceItem.title = it.title
                                priceItem.descTitle = it.descTitle
                                priceItem.desc = it.desc
                                priceItem.priceDesc = it.priceDesc
                                priceItem.originalPriceDec = it.originalPriceDec
                                priceItem.deductionType = it.deductionType
                                add(priceItem)
                            }
                        }

                        room.priceVM = priceViewModel
                        // The product id is stored as its string form for the Flutter side.
                        room.productid = item.basicInfo.productId.toString()
                        // appUrl stays null when the product carries no url info.
                        room.appUrl = item.urlInfo?.appUrl


                        room.priceTagsList = arrayListOf<HotelDetailPresaleRoomTagInfo>().apply {
                            item.priceTags.forEach {
                                val tag = HotelDetailPresaleRoomTagInfo()
                                tag.tagId = it.tagId
                                tag.tagTitle = it.tagTitle
                                add(tag)
                            }
                        }

                        room.roomCodeDesc = item.basicInfo.roomCodeDesc

                        // If the group's room list is null, the safe call skips the add and the
                        // room is dropped.
                        presaleGroup.presaleRooms?.add(room)
                    }

                    // Likewise, a null group list on the view model means the group is not kept.
                    presaleVM.getPresaleGroups()?.add(presaleGroup)
                }
            }
        }

        presaleVM.setBannerImageUrl(viewModel?.mallProductInfosResponse?.bannerImageUrl)

        return presaleVM
    }

    // 在.jpg/.png图片地址的扩展名前加上_R_200_300尺寸后缀
    private fun resizeImageUrl(imgUrl: String): String {
        val IMAGE_W = 200
        val IMEGE_H = 300
        val sb = StringBuilder(imgUrl)
        // For example, "a/b.jpg" becomes "a/b_R_200_300.jpg". A null-or-empty URL, other
        // extensions, or upper-case ".JPG" come back unchanged. At most one of the two suffix
        // checks can match.
        if (!StringUtil.emptyOrNull(imgUrl)) {
            if (imgUrl.endsWith(".jpg")) {
                sb.delete(sb.length - ".jpg".length, sb.length).append("_R_").append(IMAGE_W).append("_").append(IMEGE_H).append(".jpg")
            }
            if (imgUrl.endsWith(".png")) {
                sb.delete(sb.length - ".png".length, sb.length).append("_R_").append(IMAGE_W).append("_").append(IMEGE_H).append(".png")
            }
        }
        return sb.toString()
    }

}
