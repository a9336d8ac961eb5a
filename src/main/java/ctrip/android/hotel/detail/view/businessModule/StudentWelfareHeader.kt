/*
 * Shows a header row in the hotel detail room list while the student filter is selected, with a
 * tip text built from the wrapper's student info. onPageBound registers the header with the
 * adapter, and HeaderViewHolder creates and binds its view. refreshStudentHeader rebuilds the text
 * when the adapter handles the header or when a response for biz 1 arrives. The text has two
 * clickable ranges: one opens a web page from the info's DetailUrl, and the other resets the
 * student filter and requests the room list again.
 */
package ctrip.android.hotel.detail.view.businessModule

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import ctrip.android.basebusiness.sotp.models.ResponseModel
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.widget.AdapterInfo

class StudentWelfareHeader : HotelDetailModule() {

    private var headerHolder: HeaderViewHolder? = null

    override fun bindPage(headerState: HotelDetailHeaderState?) {
        super.bindPage(headerState)
    }

    override fun onPageBound() {
        super.onPageBound()
        if (isDetached) {
            return
        }
        // The adapter creates the header lazily, and each onCreateHeaderView call replaces
        // headerHolder, so a refresh that runs before that call leaves no text bound.
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(activity, object : AdapterInfo.HeaderCreator("Test") {
            override fun onCreateHeaderView(): View {
                headerHolder = HeaderViewHolder()
                var headerView = headerHolder?.getHeaderView()
                // A freshly made holder has no view yet, so this branch inflates the layout and
                // looks up the title on every creation.
                if (headerView == null) {
                    headerView = View.inflate(activity, R.layout.htl_v83_student_welfare_header_title, null)
                    headerHolder?.setHeaderView(headerView)
                    headerHolder?.bindHeaderView(headerView)
                }
                headerView!!.tag = "header"
                return headerView
            }

            override fun handleHeader(adapterInfo: AdapterInfo) {
                if (isDetached) {
                    return
                }
                refreshStudentHeader()
            }

            override fun onCreatePinnedHeaderView(): View? {
                return null
            }
        }, false)
        // Keeps the header visible when the room list is empty, but only while the student filter
        // is selected.
        adapterInfo?.mShowHeaderWhenEmpty = detailWrapper?.isSelectStudentFilter == true
    }

    override fun onResponse(biz: Int, requestTag: String?, responseModel: ResponseModel?, notifyAdapter: Boolean) {
        super.onResponse(biz, requestTag, responseModel, notifyAdapter)
        // Only responses with biz 1 rebuild the tip text; other codes leave it unchanged.
        if (biz == 1) {
            refreshStudentHeader()
        }
    }

    /**
     * The module attaches only when it is not detached and the student filter is selected.
     */
    override fun canAttach(): Boolean {
        if (isDetached) {
            return false
        }
        return detailWrapper.isSelectStudentFilter
    }

    private fun refreshStudentHeader() {
        if (isDetached) {
            return
        }
        // The flag is updated before the early returns, so a deselected filter still hides the
        // header when the list is empty.
        adapterInfo?.mShowHeaderWhenEmpty = detailWrapper?.isSelectStudentFilter == true
        val studentFilterensivle = detailWrapper ?: return
        if (!studentFilterensivle.isSelectStudentFilter) {
            return
        }
        headerHolder?.bindStudentInfo(detailWrapper, pageContext)
    }

    class HeaderViewHolder {
        private var headerView: View? = null
        var titleView: TextView? = null

        fun setHeaderView(view: View?) {
            headerView = view
        }

        fun getHeaderView(): View? {
            return headerView
        }

        fun bindHeaderView(view: View?) {
            headerView = view
            titleView = view?.findViewById<View>(R.id.student_welfare_header_title) as TextView
        }

        /**
         * Joins four pieces in order: the tip, the detail link, the separator and the reset link.
         * Each text is looked up in the student info by the keys below, and a missing key passes
         * null to makeSpannable.
         */
        fun bindStudentInfo(detailFilter: HotelDetailWrapper?, state: HotelDetailHeaderState?) {
            val context = headerView?.context
            val studentDict = detailFilter?.getStudentInfo()
            val tipStr = "StudentWelfareTip"
            val tipStr_details = "Detail"
            val tipStr_ = " | "
            val tipStr_welfare = "NotStudentWelfare"

            val firstTip = HotelUtils.makeSpannable(context, studentDict?.get(tipStr), 906690845, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            val tipDetails = HotelUtils.makeSpannable(context, studentDict?.get(tipStr_details), 906690898, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            val normalTip = HotelUtils.makeSpannable(context, tipStr_, 906690857, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            val lastTip = HotelUtils.makeSpannable(context, studentDict?.get(tipStr_welfare), 906690898, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

            val spannableStr = SpannableStringBuilder(firstTip)
                .append(tipDetails)
                .append(normalTip)
                .append(lastTip)
                .apply {
                    // Offsets follow the piece lengths. With a tip of 10, details of 4, a
                    // separator of 3 and a last piece of 6, the detail link covers 10 to 14 and
                    // the reset link covers 17 to 23, so the separator is not clickable.
                    setSpan(LinkSpan(View.OnClickListener {
                        val url = studentDict?.get("DetailUrl")
                        HotelUtils.goHotelH5Page(titleView?.context, url)
                    }, Color.parseColor("#0086F6")), firstTip!!.length, tipDetails!!.length + firstTip.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)

                    setSpan(LinkSpan(ResetFilterClickListener(detailFilter, state), Color.parseColor("#0086F6")),
                        firstTip.length + tipDetails.length + normalTip!!.length, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                }
            titleView?.text = spannableStr
            // The ClickableSpans receive taps only with LinkMovementMethod set.
            titleView?.movementMethod = LinkMovementMethod.getInstance()
        }

        /**
         * Clears the student filter on the wrapper, then asks the fragment callback for a fresh
         * room list; each step is skipped if its target is null.
         */
        class ResetFilterClickListener(private val detailFilter: HotelDetailWrapper?, private val state: HotelDetailHeaderState?) : View.OnClickListener {
            override fun onClick(v: View?) {
                detailFilter?.resetStudentFilter()
                state?.let {
                    it.fragmentCallback?.requestRoomList()
                }
            }
        }
    }

    class LinkSpan(private val listener: View.OnClickListener?, private val linkColor: Int) : ClickableSpan(), View.OnClickListener {
        /**
         * Colours the linked range and removes the default underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            ds.color = linkColor
            ds.isUnderlineText = false
        }

        /**
         * Forwards the tap to the wrapped listener; with a null listener the span does nothing.
         */
        override fun onClick(v: View) {
            listener?.onClick(v)
        }
    }
}
