/*
 * Fills the hotel detail page's policy section from the HotelPoliciesViewModel held by a
 * HotelDetailWrapper. A caller sets AsmRootView first, then the fragment, then the wrapper.
 * Assigning the wrapper runs bindPolicies and then styleFlagshipStoreHeader, so a root view set
 * later is never bound. bindPolicies shows or hides the section and wires taps to the fragment's
 * gotoH5HotelSellingPointPage. It fills the check-in time and check-in method rows, then fills one
 * special-policy row from the child add-bed policy or, failing that, the single policy of item
 * type 4, with matches of a fixed pattern styled in that text.
 */
package ctrip.android.hotel.detail.view.base.peacock

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.cookie.HotelCookieBusiness
import ctrip.android.hotel.framework.extension.color.HotelColorCompat
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.hotel.viewmodel.ChildAddBedPolicyViewModel
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelPoliciesViewModel
import ctrip.android.hotel.viewmodel.hotel.viewmodel.SinglePoliciesViewModel
import ctrip.business.util.DeviceInfoUtil
import ctrip.foundation.util.StringUtil

import java.util.regex.Pattern

/**
 * 详情页酒店政策的ViewBinder
 */
class HotelPolicyViewBinder {
    /**
     * Every lookup in the class searches under this view, so it must be set before the wrapper is
     * assigned.
     */
    private var rootView: View? = null
    /**
     * Set only by the AsmRootView setter; while it is null, bindPolicies does nothing.
     */
    private var policyContainerView: View? = null

    /**
     * Read when a row is tapped, to open the policy page, and when the flagship header is styled,
     * to load its background drawable.
     */
    private var currentFragment: Fragment? = null
    private var hotelDetailWrapper: HotelDetailWrapper? = null
        set(value) {
            // The field is stored before binding because both calls below read it through the
            // property.
            field = value
            bindPolicies(hotelDetailWrapper?.hotelPoliciesViewModel)
            styleFlagshipStoreHeader()
        }
    var AsmRootView : View?
        get() = rootView
        set(value) {
            rootView = value
            // The container is looked up once, when the root view is assigned, not on every bind.
            policyContainerView = rootView?.findViewById(1007026761)
        }

    fun AsmHasPolicyInfos() : Boolean{
        // With no wrapper this returns false, which matches the hidden state bindPolicies uses in
        // that case.
        return hotelDetailWrapper?.isShowHotelPolicyInfos ?: false
    }

    fun AsmSetCurrentFragment(fragment: Fragment) {
        this.currentFragment = fragment
    }

    fun AsmSetHotelDetailWrapper(wrapper: HotelDetailWrapper) {
        this.hotelDetailWrapper = wrapper
    }

    private fun styleFlagshipStoreHeader() {
        // With no wrapper, or a hotel that is not a flagship store, the default header styling
        // stays unchanged.
        val wrapper = this.hotelDetailWrapper ?: return
        if (!wrapper.isFlagShipStoreHotel) return
        val policyContainer = rootView?.findViewById<View>(R.id.c_detail_im_policy02_content) as? ConstraintLayout
        if (policyContainer != null) {
            // With no fragment set, this yields null and the container's background is cleared.
            val background = currentFragment?.resources?.getDrawable(R.drawable.detail_peacock_flagshipstore_vip_bottombg)
            policyContainer.background = background
            // The container's parent is taken to be a LinearLayout, since its params are cast to
            // that type.
            val layoutParams = policyContainer.layoutParams as LinearLayout.LayoutParams
            // Margins of 8dp are applied on the left, right and bottom so the flagship background
            // sits inset from the screen edges.
            layoutParams.leftMargin = DeviceInfoUtil.getPixelFromDip(8f)
            layoutParams.rightMargin = DeviceInfoUtil.getPixelFromDip(8f)
            layoutParams.bottomMargin = DeviceInfoUtil.getPixelFromDip(8f)
            policyContainer.layoutParams = layoutParams
        }
        val policyTitle = rootView?.findViewById<View>(R.id.c_detail_im_policy02_title) as? TextView
        // Clearing the compound drawables and setting an empty click listener leave the title as a
        // plain, centred heading.
        policyTitle?.setCompoundDrawables(null, null, null, null)
        policyTitle?.setTextColor(Color.parseColor("#333333"))
        policyTitle?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        policyTitle?.setWidth(HotelUtils.getAdaptScreenWidth())
        policyTitle?.gravity = Gravity.CENTER
        policyTitle?.setOnClickListener { }
    }

    private fun bindPolicies(policies : HotelPoliciesViewModel?) {
        if (policyContainerView == null) {
            return
        }
        val showPoliciesInfo = hotelDetailWrapper?.isShowHotelPolicyInfos ?: false
        // When the wrapper says policies are hidden, the container is gone and none of the rows
        // below are touched.
        if (showPoliciesInfo) {
            policyContainerView?.visibility = View.VISIBLE
        } else {
            policyContainerView?.visibility = View.GONE
            return
        }

        val container = rootView?.findViewById<View>(R.id.c_detail_im_policy02_content) as? ConstraintLayout
        val root = rootView?.findViewById<View>(R.id.c_detail_im_policy02_title) as? TextView
        root?.setOnClickListener { }
        val icon = rootView?.findViewById<View>(R.id.c_detail_im_policy02_icon) as? ImageView
        // The check-in time section below sets this icon's visibility again, so this value only
        // holds if that section is skipped.
        if (HotelCookieBusiness.isHourRoomCookie()) {
            icon?.visibility = View.GONE
        } else {
            icon?.visibility = View.VISIBLE
        }
        // Both the container and the first content row log the same trace, then call the fragment
        // with the same tab hint and tag. Nothing opens unless the fragment is a
        // HotelDetailPeaCockFragment.
        container?.setOnClickListener { v ->
            HotelActionLogUtil.logTrace("c_open_special_notice", null)
            HotelDetailViewUtils.logPolicy2rd(hotelDetailWrapper)
            val antecHint = "&showtab=ispolicy"
            val fragmentTag = "policy"
            (currentFragment as? HotelDetailPeaCockFragment)?.gotoH5HotelSellingPointPage(antecHint, fragmentTag)
        }
        val roomContent1 = rootView?.findViewById<View>(R.id.c_detail_im_policy02_content1) as? TextView
        roomContent1?.setOnClickListener { v ->
            HotelActionLogUtil.logTrace("c_open_special_notice", null)
            HotelDetailViewUtils.logPolicy2rd(hotelDetailWrapper)
            val antecHint = "&showtab=ispolicy"
            val fragmentTag = "policy"
            (currentFragment as? HotelDetailPeaCockFragment)?.gotoH5HotelSellingPointPage(antecHint, fragmentTag)
        }

        // region 入住离店时间
        val txtCheckinTime = rootView?.findViewById<View>(R.id.c_detail_im_policy02_content1_label0) as? TextView
        val txtCheckinTimeTips = rootView?.findViewById<View>(R.id.c_detail_im_policy02_content1_checkintime) as? TextView
        val txtCheckoutTime = rootView?.findViewById<View>(R.id.c_detail_im_policy02_content1_checkouttime) as? TextView
        val currentArrivalTitle = policies?.policyCheckViewModel?.arrivalFromTitle
        // The row only appears when the arrival title is non-empty. It then shows title plus
        // description for both the arrival-from and arrival-to lines, while the check-out view
        // stays hidden in both branches.
        if (!StringUtil.emptyOrNull(currentArrivalTitle)) {
            icon?.visibility = View.VISIBLE
            txtCheckinTime?.visibility = View.VISIBLE
            txtCheckinTime?.text = policies?.policyCheckViewModel?.arrivalFromTitle + policies?.policyCheckViewModel?.arrivalFromDesc
            txtCheckinTimeTips?.visibility = View.VISIBLE
            txtCheckinTimeTips?.text = policies?.policyCheckViewModel?.arrivalToTitle + policies?.policyCheckViewModel?.arrivalToDesc
            txtCheckinTimeTips?.visibility = View.VISIBLE
            txtCheckoutTime?.visibility = View.GONE
            txtCheckinTimeTips?.text = policies?.policyCheckViewModel?.arrivalToTitle + policies?.policyCheckViewModel?.arrivalToDesc
        } else {
            txtCheckinTime?.visibility = View.GONE
            txtCheckinTimeTips?.visibility = View.GONE
            icon?.visibility = View.GONE
            txtCheckoutTime?.visibility = View.GONE
        }
        // endregion

        // region 入住方式
        val txtCheckinMethod = rootView?.findViewById<View>(R.id.c_detail_im_checkin_method_title) as? TextView
        val txtCheckinMethodTips = rootView?.findViewById<View>(R.id.c_detail_im_checkin_method_tips) as? TextView
        val checkInMethodTitle = policies?.checkInMethodTitle
        val checkInMethodContent = policies?.checkInMethodContent
        // The row needs both a title and content; if either is empty, both views are hidden.
        if (StringUtil.isNotEmpty(checkInMethodTitle) && StringUtil.isNotEmpty(checkInMethodContent)) {
            txtCheckinMethod?.visibility = View.VISIBLE
            txtCheckinMethodTips?.visibility = View.VISIBLE
            txtCheckinMethod?.text = policies?.checkInMethodTitle
            txtCheckinMethodTips?.text = policies?.checkInMethodContent
        } else {
            txtCheckinMethod?.visibility = View.GONE
            txtCheckinMethodTips?.visibility = View.GONE
        }
        // endregion

        // region 儿童加床及其他政策
        val txtCheckinMethodLabel = container?.findViewById<View>(R.id.c_detail_im_checkin_method_label) as? TextView
        val imgBeeDots2 = container?.findViewById<View>(R.id.c_detail_im_bee_dots02) as? ImageView
        val txtSpecialPolicyLabel = container?.findViewById<View>(R.id.c_detail_im_policy02_content1_label2) as? TextView
        // Both labels start hidden, and only the bind call that runs below shows them. If neither
        // policy applies, they stay hidden.
        this.setViewVisibility(txtCheckinMethodLabel, View.GONE)
        this.setViewVisibility(txtSpecialPolicyLabel, View.GONE)
        val labelImageLp = imgBeeDots2?.layoutParams as ConstraintLayout.LayoutParams
        val textCheckinMethodLabelLp = txtCheckinMethodLabel?.layoutParams as ConstraintLayout.LayoutParams
        val flag = StringUtil.emptyOrNull(currentArrivalTitle)
        // This reduces to: no arrival title and the check-in method row hidden. Example: an empty
        // arrival title with an empty method title gives 1.5dp and 0dp, so the label sits at the
        // top. Any shown row above gives 18.5dp and 17dp gaps.
        if (flag && !StringUtil.isNotEmpty(checkInMethodTitle) || flag && !StringUtil.isNotEmpty(checkInMethodContent)) {
            labelImageLp.topMargin = DeviceInfoUtil.getPixelFromDip(1.5f)
            textCheckinMethodLabelLp.topMargin = DeviceInfoUtil.getPixelFromDip(0f)
        } else {
            labelImageLp.topMargin = DeviceInfoUtil.getPixelFromDip(18.5f)
            textCheckinMethodLabelLp.topMargin = DeviceInfoUtil.getPixelFromDip(17f)
        }
        var color = ""
        // The child add-bed policy takes precedence over the item-type-4 policy, and only one of
        // them is bound.
        if (hasChildAddBedPolicy(policies)) {
            bindChildAddBedPolicy(policies?.hotelPolicyViewModels?.get(0) as ChildAddBedPolicyViewModel, txtSpecialPolicyLabel, txtCheckinMethodLabel, color)
        } else {
            if (this.hasSinglePolicy(policies)) {
                bindSinglePolicy(findSinglePolicy(4, policies), txtSpecialPolicyLabel, txtCheckinMethodLabel, color)
            }
        }
        // endregion
    }

    private fun bindSinglePolicy(policy: SinglePoliciesViewModel?, itemValueView: TextView?, itemTitleView: TextView?, color: String) {
        // Callers reach this only after hasSinglePolicy has confirmed the policy exists with a
        // non-empty value and title.
        val itemValue = policy!!.itemValue
        // The value is capped at five lines before the styled text is set.
        itemValueView?.setMaxLines(5)
        setHighlightFreeText(itemValueView, itemValue)
        itemValueView?.visibility = View.VISIBLE

        itemTitleView?.text = policy.itemTitle
        if (!StringUtil.emptyOrNull(color) && itemTitleView != null) {
            itemTitleView.setTextColor(HotelColorCompat.parseColor(color))
        }
        itemTitleView?.visibility = View.VISIBLE
    }

    private fun bindChildAddBedPolicy(policy: ChildAddBedPolicyViewModel?, itemValueView: TextView?, itemTitleView: TextView?, color: String) {
        itemValueView?.setMaxLines(5)

        // Each non-empty description is appended and followed by a newline, and a fixed
        // two-character prefix is removed first. Example: descriptions of that prefix plus "A",
        // then "B", give "A\nB\n".
        val builder = SpannableStringBuilder("")
        val subCategorys = policy?.subCategorys
        subCategorys?.forEach { subCategoryViewModel ->
            if (subCategoryViewModel?.description  !=  null && !StringUtil.emptyOrNull(subCategoryViewModel.description)) {
                val description = subCategoryViewModel.description
                if (description.startsWith("\u00b7 ")) {
                    val content = description.substring(2)
                    builder.append(content)
                } else {
                    builder.append(subCategoryViewModel.description)
                }
                builder.append("\n")
            }
        }

        itemValueView?.text = builder
        itemValueView?.visibility = View.VISIBLE

        // Only called after hasChildAddBedPolicy is true, so the policy passed in is the non-null
        // first entry.
        itemTitleView?.text = policy!!.title
        if (!StringUtil.emptyOrNull(color) && itemTitleView != null) {
            itemTitleView.setTextColor(HotelColorCompat.parseColor(color))
        }
        itemTitleView?.visibility = View.VISIBLE
    }

    private fun hasSinglePolicy(policies: HotelPoliciesViewModel?): Boolean {
        val single = findSinglePolicy(4, policies)
        // A policy of item type 4 counts only when both its value and its title are non-empty.
        return single != null && !StringUtil.isEmpty(single.itemValue) && !StringUtil.isEmpty(single.itemTitle)
    }

    private fun hasChildAddBedPolicy(policies: HotelPoliciesViewModel?): Boolean {
        // True when the policy list is non-empty and its first entry, read as a child add-bed
        // policy, has at least one sub-category.
        return (policies != null
                && !CollectionUtils.isListEmpty(policies.hotelPolicyViewModels)
                && !CollectionUtils.isListEmpty((policies.hotelPolicyViewModels[0] as ChildAddBedPolicyViewModel)?.subCategorys))
    }

    private fun setViewVisibility(view: View?, flag: Int) {
        view?.visibility = flag
    }

    /**
     * Returns the first policy in otherHotelPolicies whose itemType equals type. It returns null
     * when there is no match or when policies is null.
     */
    private fun findSinglePolicy(type: Int, policies: HotelPoliciesViewModel?): SinglePoliciesViewModel? {
        if (policies != null) {
            policies.otherHotelPolicies.forEach { policy ->
                if (policy.itemType == type) return policy
            }
        }
        return null
    }

    // 高亮"免费"字样，前面是否定词时跳过
    private fun setHighlightFreeText(itemValueView: TextView?, itemValue: String) {
        // With no wrapper, the value is shown as plain text with no styling.
        if (hotelDetailWrapper == null || hotelDetailWrapper?.isOverseaHotel == false && hotelDetailWrapper!!.isOverseaHotel == true) {
            itemValueView?.text = itemValue
            return
        }
        val length = itemValue.length
        val spannableStringBuilder = SpannableStringBuilder(itemValue)
        val pattern = Pattern.compile("\u514D\u8D39")
        val matcher = pattern.matcher(itemValue)
        // Each match of the two-character pattern is checked in order, and a skipped match does
        // not stop the search.
        while (matcher.find()) {
            val start = matcher.start()
            // A match must leave room for its two characters inside the text; for a length of 10,
            // the last usable start is 8.
            if (start > length - 2) {
                break
            }
            // A match is skipped when the single character before it is one of two fixed
            // characters, or the two characters before it equal a fixed pair. The 1 <= start and 2
            // <= start guards keep those look-backs inside the string, so a match at index 0 is
            // always styled.
            if (1 <= start && length - 1 >= start && ((itemValue[start - 1] == '\u4E0D' || itemValue[start - 1] == '\u65E0') || (2 <= start && length - 1 >= start && itemValue.substring(start - 2, start) == "\u6CA1\u6709"))) {
                continue
            }
            // The appearance span covers exactly the two matched characters, from start to start +
            // 2, using the fragment's activity as the context.
            spannableStringBuilder.setSpan(TextAppearanceSpan(currentFragment?.activity, 906690566),
                    start,
                    start + 2,
                    33)
        }
        itemValueView?.text = spannableStringBuilder
    }
}
