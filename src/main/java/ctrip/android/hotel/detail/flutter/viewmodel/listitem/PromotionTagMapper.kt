/*
 * Builds a nested promotion tag for the Flutter contract: one parent tag with the right-side
 * colours and a list of child tags with the left-side colours. All colours and bold flags come
 * from one HotelPromotionPrice5Style, picked from the first item's memberShip together with
 * isMember and isNewStyle. Items are visited from last to first, so the children come out in
 * reverse input order. A first item whose tagId is -5 fills the parent's own text instead of
 * becoming a child.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.listitem

import com.miderel.patchdispatcher.ASMUtils
import com.miderel.patchdispatcher.IChangeDispatcher

import ctrip.android.hotel.detail.flutter.contract.HotelTagEntity
import ctrip.android.hotel.detail.flutter.contract.HotelTagStyleEntity
import ctrip.android.hotel.viewmodel.HotelPromotionPrice5Style
import ctrip.android.hotel.viewmodel.HotelPromotionPrice5TagModel
import ctrip.foundation.util.StringUtil

import java.util.ArrayList

/**
 * 优惠标签映射器
 *
 * 负责将 Android HotelPromotionPrice5TagModel 数据转换为 Flutter contract 实体
 */
object PromotionTagMapper {

    /**
     * 将 View Model 列表转换为优惠标签风格实体
     *
     * @param list 优惠标签列表
     * @param isMember 是否会员
     * @param showArrow 是否显示箭头
     * @param isNewStyle 是否新样式
     * @return HotelTagEntity，当 list 为空时返回 null
     */
    fun toPromotionTagEntity(
        list: List<HotelPromotionPrice5TagModel>,
        isMember: Boolean,
        showArrow: Boolean,
        isNewStyle: Boolean
    ): HotelTagEntity? {
        // 热修复补丁分发
        val dispatcher: IChangeDispatcher? = ASMUtils.getInterface("d24105da5ea8c75779d1684d53a949fd", 1)
        if (dispatcher != null) {
            // When ASMUtils returns a dispatcher for this key, the rest of the body is skipped and
            // the dispatcher's result is returned. The booleans are passed as bytes, 1 for true
            // and 0 for false.
            return ASMUtils.getInterface("d24105da5ea8c75779d1684d53a949fd", 1).accessFunc(
                1,
                arrayOf<Any?>(
                    list,
                    (if (isMember) 1 else 0).toByte(),
                    (if (showArrow) 1 else 0).toByte(),
                    (if (isNewStyle) 1 else 0).toByte()
                ),
                this
            ) as HotelTagEntity?
        }

        // Returning here keeps the list[0] reads below from running on an empty list.
        if (list.isEmpty()) return null

        // Only the first item's memberShip picks the style, so the memberShip of later items never
        // changes any colour.
        val basicModel = list[0].memberShip
        val promotionStyle: HotelPromotionPrice5Style = HotelPromotionPrice5Style.handleStyle(
            basicModel, isMember, isNewStyle
        )

        val parentTag = HotelTagEntity()
        val parentTagStyle = HotelTagStyleEntity()
        val childrenTags = ArrayList<HotelTagEntity>()

        // 父标签样式（右侧）
        parentTagStyle.borderWidth = "0.5"
        parentTagStyle.borderCornerRadius = "2.0"
        parentTagStyle.fontSize = "10.0"
        parentTagStyle.color = promotionStyle.rightTextColor
        parentTagStyle.borderColor = promotionStyle.rightFrameColor
        parentTagStyle.backgroundColor = promotionStyle.rightStartColor
        parentTagStyle.backgroundColorEnd = promotionStyle.rightEndColor

        // 从后向前遍历
        for (i in list.indices.reversed()) {
            // Trace for three items where item 0 has tagId -5: i=2 gives a child, i=1 gives a
            // child, and i=0 fills the parent, so children is [item2, item1]. If item 0's tagId is
            // not -5, it becomes the last child and the parent title stays unset.
            if (i == 0 && -5 == list[0].tagId) {
                // tagId 为 -5 的首项作为父标签
                parentTag.title = list[0].tagText
                parentTag.itemID = list[0].tagId.toString()
                parentTag.featureID = list[0].memberShip
                parentTag.position = list[0].tagPosition
                // 替代文本作为副标题
                if (StringUtil.isNotEmpty(list[0].substituteText)) {
                    parentTag.subTitle = list[0].substituteText
                }
                continue
            }

            val tagView = HotelTagEntity()
            val tagViewStyle = HotelTagStyleEntity()

            tagView.title = list[i].tagText
            tagView.itemID = list[i].tagId.toString()
            tagView.featureID = list[i].memberShip
            tagView.position = list[i].tagPosition
            tagView.imgUrl = list[i].backgroundPictuerURL
            tagView.blackImgUrl = list[i].backgroundBlackPictureURL
            tagView.imgWidth = list[i].imgWidth

            // Only index 1 can get the membership icon, about 9.9 wide and 7.7 high, and only when
            // its text is non-empty and its styleFlag is 2.
            if (1 == i) {
                // 第2个标签（index=1）styleFlag 为 2 时使用会员样式
                if (StringUtil.isNotEmpty(list[1].tagText) && 2 == list[1].styleFlag) {
                    // titleStyle is 2 only when the flag string is exactly "1"; any other value,
                    // including " 1", gives 0.
                    tagView.titleStyle = if ("1" == promotionStyle.isMemberShipTagBold) 2 else 0
                    tagView.icon = promotionStyle.memberShipIcon
                    tagView.iconHeight = 7.700000000000001
                    tagView.iconWidth = 9.9
                } else {
                    tagView.titleStyle = if ("1" == promotionStyle.isNormalTagBold) 2 else 0
                }
            } else {
                tagView.titleStyle = if ("1" == promotionStyle.isNormalTagBold) 2 else 0
            }

            // 普通标签样式
            tagViewStyle.borderWidth = "0.5"
            tagViewStyle.borderCornerRadius = "2.0"
            tagViewStyle.fontSize = "10.0"
            tagViewStyle.color = promotionStyle.tagTextColor
            tagViewStyle.borderColor = promotionStyle.leftFrameColor
            tagViewStyle.backgroundColor = promotionStyle.leftSolidColor
            // Start and end are both leftSolidColor, so a child background is solid. The parent
            // background runs from rightStartColor to rightEndColor.
            tagViewStyle.backgroundColorEnd = promotionStyle.leftSolidColor

            tagView.styleEntity = tagViewStyle
            childrenTags.add(tagView)
        }

        parentTag.styleEntity = parentTagStyle
        parentTag.hasArrow = showArrow

        // This flag is trimmed before the compare, so " 1 " counts as bold here, unlike the
        // untrimmed child flags.
        parentTag.titleStyle = (promotionStyle.isRightTextBold as CharSequence).trim().toString().let {
            if ("1" == it) 2 else 0
        }
        parentTag.children = childrenTags
        // expVersion depends only on isNewStyle. isMember has an effect only through handleStyle
        // above.
        parentTag.expVersion = HotelPromotionPrice5Style.handleExpVersion(isNewStyle)

        return parentTag
    }
}
