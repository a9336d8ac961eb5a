/*
 * Builds a scrolling list of hotel policy rows inside a fragment. onCreate takes a
 * HotelPoliciesViewModel out of the Session, or uses an empty one if none is there. onCreateView
 * inflates the layout and passes it to fillPolicyView, which adds rows in a fixed order:
 * check-in/out text, check-in instructions, hotel warnings, the first titled type-2 notice, the
 * child add-bed table, then the other policies. Every method first asks ASMUtils for a handler
 * under its own index and, if one exists, hands the call to it and skips its own body. Tapping the
 * row container logs a trace and pops the back stack.
 */
package ctrip.android.hotel.detail.view.fragment

import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.R
import ctrip.android.hotel.framework.extension.span.HotelSpannedCompat
import ctrip.android.hotel.framework.session.Session
import ctrip.android.hotel.framework.utils.CollectionUtils
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.hotel.viewmodel.ChildAddBedPolicyViewModel
import ctrip.android.hotel.viewmodel.hotel.viewmodel.ChildPolicyIssueViewModel
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelPoliciesViewModel
import ctrip.android.hotel.viewmodel.hotel.viewmodel.SubCategoryViewModel
import ctrip.base.component.CtripServiceFragment
import ctrip.foundation.util.DeviceUtil
import ctrip.foundation.util.StringUtil
import java.util.regex.Pattern

class HotelPolicyFragment : CtripServiceFragment() {
    /**
     * Kept as a field so the check-in/out text view stays reachable after fillPolicyView has found
     * it.
     */
    private var checkInOutView: TextView? = null
    /**
     * Set once in onCreate and never null afterwards, because onCreate falls back to a new empty
     * model.
     */
    private var policiesViewModel: HotelPoliciesViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // When ASMUtils returns a handler for index 1, the handler receives the arguments and this
        // fragment, and the normal body below does not run.
        if (ASMUtils.getInterface("16287ba836a94509568dfd617bdc1afb",1)!=null){
            ASMUtils.getInterface("16287ba836a94509568dfd617bdc1afb",1).accessFunc(1,arrayOf(savedInstanceState),this);
            return;
        }
        super.onCreate(savedInstanceState)
        // The key "hotel_detail_policy" is read through removeAttribute, so the value is taken out
        // of the Session rather than only looked up.
        val policy =
            Session.getSessionInstance().removeAttribute("hotel_detail_policy")
        // The `is` test also rules out null, so any missing or wrongly typed value gives a fresh
        // HotelPoliciesViewModel.
        policiesViewModel =
            if (policy != null && policy is HotelPoliciesViewModel) policy else HotelPoliciesViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Same handler check as in onCreate, but here the handler's result is cast to View? and
        // returned in place of the inflated layout.
        if (ASMUtils.getInterface("16287ba836a94509568dfd617bdc1afb",2)!=null){
            return ASMUtils.getInterface("16287ba836a94509568dfd617bdc1afb",2).accessFunc(2,arrayOf(inflater,container,savedInstanceState),this) as View?;
        }
        val view =
            LayoutInflater.from(activity).inflate(R.layout.sotp_hotelpoliciesfragment, null)
        fillPolicyView(view)
        return view
    }

    private fun fillPolicyView(root: View) {
        if (ASMUtils.getInterface("16287ba836a94509568dfd617bdc1afb",3)!=null){
            ASMUtils.getInterface("16287ba836a94509568dfd617bdc1afb",3).accessFunc(3,arrayOf(root),this);
            return;
        }
        // Every inflation below uses the activity as its context, so nothing is built once the
        // fragment is detached.
        if (activity == null) {
            return
        }
        // Local copy lets the rest of the block use the model without null checks.
        val policiesViewModel = this.policiesViewModel ?: return
        root.run {
            val container = this.findViewById<View>(R.id.ll_policy_container) as LinearLayout
            checkInOutView = container.findViewById<View>(R.id.tx_checkin_out_time_des) as TextView
            checkInOutView?.text = policiesViewModel.checkInOutDes
            // The separator line under the check-in/out text is shown only when that text is
            // non-empty.
            container.findViewById<View>(R.id.tx_checkin_out_line)?.visibility = if (!StringUtil.emptyOrNull(policiesViewModel.checkInOutDes)) View.VISIBLE else View.GONE
            addCheckInInstructions(container, policiesViewModel)
            // This warning row is added even when every warning is empty; its title and value then
            // keep the visibility set in the layout.
            val noticeView =
                LayoutInflater.from(activity)
                    .inflate(R.layout.sotph_simple_policy_item, null)
            val title = noticeView.findViewById<View>(R.id.title) as TextView
            val sb = StringBuilder()
            // Each non-empty warning is appended followed by a newline, and the title is set again
            // on each pass. For example, ["A", "", "B"] gives "A\nB\n", and the trailing newline
            // is removed below to give "A\nB".
            for (warnDesc in policiesViewModel.hotelWarningList) {
                if (!TextUtils.isEmpty(warnDesc)) {
                    title.visibility = View.VISIBLE
                    title.text = "酒店提示："
                    sb.append(warnDesc + "\n")
                }
            }
            if (sb.isNotEmpty()) {
                sb.deleteCharAt(sb.length - 1)
                val tvTips = noticeView.findViewById<View>(R.id.tx_policy_itme_value_des) as TextView
                tvTips.visibility = View.VISIBLE
                tvTips.text = sb.toString()
            }
            container.addView(noticeView)
            addFirstNoticeItem(policiesViewModel, container)

            // The add-bed table is built from element 0 of hotelPolicyViewModels, the same element
            // hasChildAddBed checked.
            if(hasChildAddBed(policiesViewModel)){
                addChildBedPolicy(policiesViewModel.hotelPolicyViewModels[0] as ChildAddBedPolicyViewModel, container)
            }

            for (policiesModel in policiesViewModel.otherHotelPolicies) {
                // type 2 items are already added by addFirstNoticeItem
                if (policiesModel.itemType == 2) {
                    continue
                }
                val itemView: View
                // For type 8, the value is split on "、" and the parts go alternately to the left
                // and right columns. For example, "a、b、c" gives left "a\nc\n" and right "b\n". An
                // empty value skips the item entirely.
                if (policiesModel.itemType == 8) {
                    if (StringUtil.emptyOrNull(policiesModel.itemValue)) {
                        continue
                    }
                    itemView = LayoutInflater.from(activity)
                        .inflate(R.layout.sotph_simple_policy_over6_item, null)
                    val claimTitle = itemView.findViewById<View>(R.id.title) as TextView
                    val claimTxLeft = itemView.findViewById<View>(R.id.tx_policy_itme_left) as TextView
                    val claimTxRight = itemView.findViewById<View>(R.id.tx_policy_itme_right) as TextView
                    val sbLeft = StringBuilder("")
                    val sbRight = StringBuilder("")
                    val arr = policiesModel.itemValue.split("、")
                    var isLeft = true
                    for (str in arr) {
                        if (isLeft) {
                            sbLeft.append(str)
                            sbLeft.append("\n")
                        } else {
                            sbRight.append(str)
                            sbRight.append("\n")
                        }
                        isLeft = !isLeft
                    }
                    // A full-width colon is added only when it is missing, so "Pets" becomes
                    // "Pets：" and "Pets：" stays unchanged.
                    val titleStr: String =
                        if (!policiesModel.itemTitle.endsWith("：")) policiesModel.itemTitle + "：" else policiesModel.itemTitle
                    claimTitle.text = titleStr
                    claimTxLeft.text = sbLeft.toString()
                    claimTxRight.text = sbRight.toString()
                } else {
                    itemView = LayoutInflater.from(activity)
                        .inflate(R.layout.sotph_simple_policy_item, null)
                    val title = itemView.findViewById<View>(R.id.title) as TextView
                    val tvTips = itemView.findViewById<View>(R.id.tx_policy_itme_value_des) as TextView
                    if (!TextUtils.isEmpty(policiesModel.itemTitle)) {
                        // When the add-bed table is shown, a titled type-4 item is skipped before
                        // addView, so no row is added for it.
                        if(hasChildAddBed(policiesViewModel) && policiesModel.itemType == 4){
                            continue
                        }
                        title.visibility = View.VISIBLE
                        tvTips.visibility = View.VISIBLE
                        title.text =
                            if (!policiesModel.itemTitle.endsWith("：")) policiesModel.itemTitle + "：" else policiesModel.itemTitle
                        // Only type-4 values go through setHighlightedText; all other types show
                        // their value as plain text.
                        if (policiesModel.itemType == 4) {
                            setHighlightedText(
                                tvTips,
                                policiesModel.itemValue
                            )
                        } else {
                            tvTips.text = policiesModel.itemValue
                        }
                    } else {
                        // An item with an empty title is still added to the container, but both of
                        // its text views are hidden.
                        title.visibility = View.GONE
                        tvTips.visibility = View.GONE
                    }
                }
                container.addView(itemView)
            }
            // The listener is on the whole container, so a tap anywhere on the rows closes the
            // screen.
            container.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (ASMUtils.getInterface("7dca0afa3614aa9c335ee204ee289bbe", 1) != null) {
                        ASMUtils.getInterface("7dca0afa3614aa9c335ee204ee289bbe", 1).accessFunc(1, arrayOf(v), this);
                        return
                    }
                    HotelActionLogUtil.logTrace("c_close_special_notice", null)
                    if (fragmentManager != null) {
                        fragmentManager?.popBackStack()
                    }
                }
            })
        }
    }

    private fun addCheckInInstructions(root: LinearLayout?, policiesViewModel: HotelPoliciesViewModel?) {
        if (ASMUtils.getInterface("16287ba836a94509568dfd617bdc1afb",4)!=null){
            ASMUtils.getInterface("16287ba836a94509568dfd617bdc1afb",4).accessFunc(4,arrayOf(root,policiesViewModel),this);
            return;
        }
        // Nothing is added when the instructions object is missing or its value is empty; an empty
        // title alone does not stop the row.
        if (root == null || policiesViewModel == null
            || policiesViewModel.checkInInstructions == null
            || StringUtil.emptyOrNull(policiesViewModel.checkInInstructions.itemValue)) {
            return
        }
        val noticeView = LayoutInflater.from(activity)
            .inflate(R.layout.sotph_simple_policy_item, null)
        val title = noticeView.findViewById<View>(R.id.title) as TextView
        val content = noticeView.findViewById<View>(R.id.tx_policy_itme_value_des) as TextView

        // When no title is supplied, the fixed heading "入住须知" is used.
        val titleStr = if (!StringUtil.emptyOrNull(policiesViewModel.checkInInstructions.itemTitle))
            policiesViewModel.checkInInstructions.itemTitle else "入住须知"
        val contentStr = policiesViewModel.checkInInstructions.itemValue

        title.text = titleStr
        content.text = contentStr

        HotelUtils.setViewVisiblity(title, true)
        HotelUtils.setViewVisiblity(content, true)

        root.addView(noticeView)
    }

    private fun setHighlightedText(tvView: TextView, text: String) {
        if (ASMUtils.getInterface("16287ba836a94509568dfd617bdc1afb",5)!=null){
            ASMUtils.getInterface("16287ba836a94509568dfd617bdc1afb",5).accessFunc(5,arrayOf(tvView,text),this);
            return;
        }
        val len = text.length
        val style = SpannableStringBuilder(text)
        // Each occurrence of "免费" is highlighted unless the text just before it negates it.
        val p = Pattern.compile("免费")
        val m = p.matcher(text)

        while (m.find()) {
            if (m.start() > len - 2) {
                break
            }
            // The match is skipped when the preceding character is '不' or '无'. For example, in
            // "不免费" the match starts at 1 and text[0] is '不', so it is left plain. In "含免费" the
            // match is styled over indices 1 to 3.
            if (m.start() >= 1 && m.start() <= len - 1 && (text[m.start() - 1] == '不' || text[m.start() - 1] == '无')) {
                continue
            }
            // A two-character "没有" right before the match also suppresses the highlight; this
            // check needs at least two characters in front of the match.
            if (m.start() >= 2 && m.start() <= len - 1 && text.substring(m.start() - 2, m.start()) == "没有") {
                continue
            }
            // The span covers exactly the two matched characters, and the loop keeps scanning for
            // later occurrences.
            style.setSpan(
                TextAppearanceSpan(activity, R.style.sotp_textAppearance_327800_13sp),
                m.start(),
                m.start() + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvView.text = style
    }

    private fun addFirstNoticeItem(policiesViewModel: HotelPoliciesViewModel, root: LinearLayout?) {
        if (ASMUtils.getInterface("16287ba836a94509568dfd617bdc1afb",6)!=null){
            ASMUtils.getInterface("16287ba836a94509568dfd617bdc1afb",6).accessFunc(6,arrayOf(policiesViewModel,root),this);
            return;
        }
        // Only the first type-2 item with a non-empty title is added, because the loop breaks
        // after it. Type-2 items without a title are never shown, since the main loop in
        // fillPolicyView skips every type-2 item.
        for (selectFragmentModel in policiesViewModel.otherHotelPolicies) {
            if (selectFragmentModel.itemType != 2) {
                continue
            }
            val noticeView =
                LayoutInflater.from(activity)
                    .inflate(R.layout.sotph_simple_policy_item, null)
            val title = noticeView.findViewById<View>(R.id.title) as TextView
            val tvTips =
                noticeView.findViewById<View>(R.id.tx_policy_itme_value_des) as TextView
            if (!TextUtils.isEmpty(selectFragmentModel.itemTitle)) {
                title.visibility = View.VISIBLE
                tvTips.visibility = View.VISIBLE
                val titleStr: String =
                    if (!selectFragmentModel.itemTitle.endsWith("：")) selectFragmentModel.itemTitle + "：" else selectFragmentModel.itemTitle
                title.text = titleStr
                tvTips.text = selectFragmentModel.itemValue
                root?.addView(noticeView)
                break
            }
        }
    }

    /**
     * 加床儿童政策
     */
    private fun addChildBedPolicy(childPolicyModel: ChildAddBedPolicyViewModel, root: LinearLayout){
        if (ASMUtils.getInterface("16287ba836a94509568dfd617bdc1afb",7)!=null){
            ASMUtils.getInterface("16287ba836a94509568dfd617bdc1afb",7).accessFunc(7,arrayOf(childPolicyModel,root),this);
            return;
        }
        // Views here use the container's context, not the fragment's activity.
        val context = root.context
        // The table heading is added only when the title is non-empty, with 5 dp of top padding.
        if(!StringUtil.emptyOrNull(childPolicyModel.title)){
            val title = TextView(context)
            title.text = childPolicyModel.title
            title.setTextAppearance(context, R.style.sotp_textAppearance_e1e1e1_14sp)
            title.setPadding(0,DeviceUtil.getPixelFromDip(5f),0,0)
            root.addView(title)
        }

        val subCategorys = childPolicyModel.subCategorys
        val len = subCategorys.size
        for (i in 0 until len) {
            val subCategory = subCategorys[i]
            val description = subCategory.description
            // The subcategory description gets its own white 13 dp text view. Its margins of 30
            // and 20 are in pixels, because setMargins takes pixels.
            if (!StringUtil.emptyOrNull(description)) {
                val des = TextView(context)
                des.text = description
                des.setTextColor(Color.parseColor("#ffffff"))
                des.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)

                val param = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                param.setMargins(0, 30, 0, 20)
                root.addView(des, param)
            }
            val content: MutableList<ChildPolicyIssueViewModel> = subCategory.rows

            // Each row is inflated with attachToRoot set to false and then added by hand. A
            // divider follows the rows only when the subcategory has at least one row.
            if (content.size > 0) {
                for (model in content) {
                    val itemView = LayoutInflater.from(context)
                        .inflate(R.layout.sotph_described_room_bed4_item, root, false)
                    val txLeft = itemView.findViewById<View>(906559577) as? TextView
                    val txMiddle = itemView.findViewById<View>(R.id.content) as? TextView
                    val txRight = itemView.findViewById<View>(R.id.content2) as? TextView

                    txLeft?.text = model.firstColumn
                    // When the middle column is empty, its view is hidden so the row shows only
                    // the outer columns.
                    if (StringUtil.emptyOrNull(model.middleColumn)) {
                        txMiddle?.visibility = View.GONE
                    } else {
                        txMiddle?.visibility = View.VISIBLE
                        txMiddle?.text = model.middleColumn
                    }
                    // styleText is filled by getHighLightSb from lastColumn, the highLights and
                    // the color "#00B87A", and the result is then parsed as HTML for the right
                    // column.
                    val styleText = StringBuffer()
                    //html标签高亮处理
                    HotelSpannedCompat.getHighLightSb(model.lastColumn, model.highLights, styleText, "#00B87A")
                    val txRightValue = Html.fromHtml(styleText.toString())
                    txRight?.text = txRightValue
                    root.addView(itemView)
                }
                val divider = LayoutInflater.from(context).inflate(R.layout.sotp_described_room_divider,root,false)
                root.addView(divider)
            }
        }
    }

    /**
     * 是否存在加床儿童政策
     */
    private fun  hasChildAddBed(policiesViewModel: HotelPoliciesViewModel?):Boolean{
        if (ASMUtils.getInterface("16287ba836a94509568dfd617bdc1afb",8)!=null){
            return ASMUtils.getInterface("16287ba836a94509568dfd617bdc1afb",8).accessFunc(8,arrayOf(policiesViewModel),this) as Boolean;
        }
        // Returns true only when hotelPolicyViewModels is non-empty and its first element, cast to
        // ChildAddBedPolicyViewModel, has a non-empty subCategorys list. A null model also gives
        // false.
        if(!CollectionUtils.isListEmpty(policiesViewModel?.hotelPolicyViewModels)){
            val list = (policiesViewModel?.hotelPolicyViewModels?.get(0) as ChildAddBedPolicyViewModel?)?.subCategorys as ArrayList<SubCategoryViewModel>?
            if (!CollectionUtils.isListEmpty(list)) {
                return true
            }
        }
        return false
    }
}
