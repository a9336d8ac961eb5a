/*
 * Shows a single comment row in a list view, using the comments that a HotelDetailWrapper
 * supplies. setWrapper copies the wrapper's comments into a local list. getView inflates
 * view_comment_item only when no view is recycled, and stores a CommentViewHolder in the view's
 * tag. bindCommentView then sets the click listener and divider before handing the comment to the
 * holder.
 */
package ctrip.android.hotel.detail.view.base.peacock.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import ctrip.android.hotel.R
import ctrip.android.hotel.contract.model.CommentDetail
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.utils.CollectionUtils

/**
 * Peacock 模板内评论列表适配器。
 * 仅处理“有数据”的场景（空态直接不展示）。
 */
class CommentListAdapter : BaseAdapter() {

    private val commentItems = arrayListOf<CommentDetail>()
    private var itemClickListener: View.OnClickListener? = null
    private var wrapper: HotelDetailWrapper? = null

    override fun getCount(): Int = getNonEmptyCount()

    override fun getItem(position: Int): Any = getComment(position)

    override fun getItemId(position: Int): Long = position.toLong()

    fun setItemClickListener(listener: View.OnClickListener?) {
        itemClickListener = listener
    }

    fun setWrapper(wrapper: HotelDetailWrapper?) {
        this.wrapper = wrapper
        // Clearing first means a null wrapper, or one with no comments, leaves the list empty and
        // the count at 0.
        commentItems.clear()
        wrapper?.getCommentItems()?.let { commentItems.addAll(it) }
    }

    fun getComment(position: Int): CommentDetail = commentItems[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val inflater = LayoutInflater.from(parent?.context)
        // The holder's overseas flag is fixed when the view is inflated, so a recycled view keeps
        // the flag of the wrapper that was set at that time.
        val view = convertView ?: inflater.inflate(
            R.layout.view_comment_item,
            parent,
            false
        ).also { inflated ->
            inflated.tag = CommentViewHolder(inflated, wrapper?.isOverseaHotel() ?: false)
        }
        val holder = view.tag as? CommentViewHolder
        bindCommentView(position, holder)
        return view
    }

    fun bindCommentView(position: Int, holder: CommentViewHolder?) {
        if (position >= commentItems.size || position < 0) return
        val item = commentItems[position]

        holder?.itemView?.setOnClickListener(itemClickListener)
        // This must come before bind, because bind reads the flag when it draws the divider; with
        // three comments, row 0 keeps its divider, since 0 is not 2.
        holder?.setDividerHidden(position == commentItems.size - 1)
        holder?.bind(wrapper, item)
    }

    // 有数据时只展示一条
    private fun getNonEmptyCount(): Int = if (!CollectionUtils.isListEmpty(commentItems)) 1 else 0
}
