/*
 * Supplies list-view rows from an internal comment list that setComments appends to. getCount
 * reports one row when that list holds anything and none when it is empty, so only the first
 * comment is displayed. getView inflates a row only when no recycled view is given, keeps a
 * CommentViewHolder2 in the view's tag, and reuses that holder to bind the comment, the click
 * listener and the last-item flag.
 */
package ctrip.android.hotel.detail.view.base.peacock.comment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import ctrip.android.hotel.contract.model.Comment
import ctrip.android.hotel.framework.utils.CollectionUtils

class CommentListAdapter2(private val isOverSea: Boolean = false, private val isFamily: Boolean = false) : BaseAdapter() {

    private val comments = mutableListOf<Comment>()

    private var itemClickListener: View.OnClickListener? = null

    fun setOnItemClickListener(listener: View.OnClickListener?) {
        this.itemClickListener = listener
    }

    /**
     * Appends rather than replaces, so a second call keeps the earlier comments; a null list
     * leaves the list unchanged.
     */
    fun setComments(list: List<Comment>?) {
        list?.let {
            comments.addAll(it)
        }
    }


    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return computeCount()
    }

    override fun getItem(position: Int): Any? {
        return getComment(position)
    }

    /**
     * Indexes the list directly, so a position outside it throws instead of returning null.
     */
    fun getComment(position: Int): Comment? {
        return comments[position]
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val inflater = LayoutInflater.from(parent?.context)
        var view = convertView
        if (view == null) {
            // A recycled convertView already carries its holder in the tag, so only a freshly
            // inflated view gets a new one.
            view = inflater.inflate(1006829595, parent, false)
            view.tag = CommentViewHolder2(view, isOverSea, isFamily)
        }
        val tag = view.tag
        bindItem(position, tag as? CommentViewHolder2)
        return view
    }

    private fun bindItem(position: Int, holder: CommentViewHolder2?) {
        // An out-of-range position returns early and leaves whatever the holder last bound.
        if (position >= comments.size || position < 0) {
            return
        }
        val comment = comments[position]
        holder?.itemView?.setOnClickListener(itemClickListener)
        // With a single row reported, position 0 counts as last only when the list holds exactly
        // one comment, and only then is the divider hidden.
        holder?.setLastItem(position == comments.size - 1)
        holder?.bind(comment)
    }

    private fun computeCount(): Int {
        return if (!CollectionUtils.isListEmpty(comments)) 1 else 0
    }
}
