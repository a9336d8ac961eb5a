/*
 * Wraps a horizontally scrolling RecyclerViewPager in the PullToRefreshBase pull gesture, so a
 * pull can start only when the pager sits at its first or last item. createRefreshableView builds
 * the pager, stores it in mRefreshableView and installs a touch listener, and the pull-readiness
 * checks later read that field, so it has to run before them. Edge detection combines adapter
 * size, the first and last visible positions and child edge positions. Every method first asks
 * ASMUtils.getInterface for a handler under its own index, and when one exists it returns that
 * handler's accessFunc result instead of running its own body.
 */
package ctrip.android.hotel.detail.header.view

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.detail.header.view.pagerecycler.RecyclerViewPager
import ctrip.android.hotel.view.common.pulltorefresh.library.PullToRefreshBase
import ctrip.android.hotel.view.common.pulltorefresh.library.internal.HotelLoadinghorizontalLayout

class PullToRefreshRecyclerView : PullToRefreshBase<RecyclerView> {

    /**
     * Last adapter passed to setAdapter. It is kept even when the pager does not exist yet, and in
     * that case nothing here applies it to a view.
     */
    private var adapter:RecyclerView.Adapter<*>? = null

    /**
     * HORIZONTAL tells the base class that pulls run along the x axis, which matches the
     * horizontal LinearLayoutManager set on the pager.
     */
    override fun getPullToRefreshScrollDirection(): PullToRefreshBase.Orientation {
        if (ASMUtils.getInterface("2444e7c5a926506a9721f793c63eaaa1", 7) != null) {
            return ASMUtils.getInterface("2444e7c5a926506a9721f793c63eaaa1", 7).accessFunc(7, arrayOf<Any?>(), this) as PullToRefreshBase.Orientation
        }
        return PullToRefreshBase.Orientation.HORIZONTAL
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, mode: PullToRefreshBase.Mode) : super(context, mode)

    constructor(context: Context, mode: PullToRefreshBase.Mode, animStyle: PullToRefreshBase.AnimationStyle) : super(context, mode, animStyle)



    override fun createRefreshableView(context: Context, attributeSet: AttributeSet): RecyclerView {
        if (ASMUtils.getInterface("2444e7c5a926506a9721f793c63eaaa1", 8) != null) {
            return ASMUtils.getInterface("2444e7c5a926506a9721f793c63eaaa1", 8).accessFunc(8, arrayOf<Any?>(context, attributeSet), this) as RecyclerView
        }
        // The listener sits on this container. A move asks the parent to stop intercepting, so an
        // enclosing scroller does not take over the horizontal drag, and up or cancel hands
        // interception back. Returning false leaves the event to normal touch handling.
        this.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                if (ASMUtils.getInterface("14c118d7f58fb135f01f79d62c25200f", 1) != null) {
                    return ASMUtils.getInterface("14c118d7f58fb135f01f79d62c25200f", 1).accessFunc(1, arrayOf<Any?>(view, event), this) as Boolean
                }
                when(event.action){
                    MotionEvent.ACTION_MOVE->{
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL->{
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
                return false
            }

        })

        val pager = RecyclerViewPager(context, attributeSet)
        val recyclerLayout = LinearLayoutManager(context)
        recyclerLayout.orientation = LinearLayoutManager.HORIZONTAL
        pager.layoutManager = recyclerLayout
        // A fixed size lets RecyclerView skip re-measuring itself when adapter contents change.
        // With nested scrolling off, the pager does not pass scroll deltas to a nested-scrolling
        // parent.
        pager.setHasFixedSize(true)
        pager.isNestedScrollingEnabled = false
        // The position helpers and the readiness checks dereference this field with !!, so they
        // depend on this assignment having run.
        mRefreshableView = pager


        return pager
    }

    override fun isReadyForPullStart(): Boolean {
        if (ASMUtils.getInterface("2444e7c5a926506a9721f793c63eaaa1", 9) != null) {
            return ASMUtils.getInterface("2444e7c5a926506a9721f793c63eaaa1", 9).accessFunc(9, arrayOf<Any?>(), this) as Boolean
        }
        return isAtStart()
    }

    override fun isReadyForPullEnd(): Boolean {
        if (ASMUtils.getInterface("2444e7c5a926506a9721f793c63eaaa1", 10) != null) {
            return ASMUtils.getInterface("2444e7c5a926506a9721f793c63eaaa1", 10).accessFunc(10, arrayOf<Any?>(), this) as Boolean
        }
        return isAtEnd()
    }

    /**
     * The same view that createRefreshableView returns, typed as RecyclerViewPager. It stays null
     * until that method runs.
     */
    var mRefreshableView:RecyclerViewPager? = null

    /**
     * 滚动左边，是否到头
     */
    private fun isAtStart():Boolean{
        if (ASMUtils.getInterface("2444e7c5a926506a9721f793c63eaaa1", 3) != null) {
            return ASMUtils.getInterface("2444e7c5a926506a9721f793c63eaaa1", 3).accessFunc(3, arrayOf<Any>(), this) as Boolean
        }
        val refreshableView = getRefreshableView()
        val adapter = refreshableView.adapter
        // An empty or missing adapter counts as at the start. Otherwise a first visible position
        // of -1 or 0 qualifies, but only if the first child's left edge is not left of
        // mRefreshableView's left. With no child the result is false.
        return if(adapter == null || adapter.itemCount == 0) true
        else getFirstVisiblePosition() <=0 && mRefreshableView!!.getChildAt(0)?.let { it.left >= (mRefreshableView?.left ?: 0) } ?: false
    }

    /**
     * 判断RecyclerView是否滚到右边界
     */
    private fun isAtEnd():Boolean{
        if (ASMUtils.getInterface("2444e7c5a926506a9721f793c63eaaa1", 4) != null) {
            return ASMUtils.getInterface("2444e7c5a926506a9721f793c63eaaa1", 4).accessFunc(4, arrayOf<Any>(), this) as Boolean
        }
        var atEnd = false
        val refreshableView = getRefreshableView()
        val adapter = refreshableView.adapter
        // No items counts as being at the end, as it does for the start in isAtStart.
        if(adapter == null || adapter.itemCount == 0)
            atEnd = true
        else{
            val lastItemPosition = adapter.itemCount -1
            val lastVisiblePosition = getLastVisiblePosition()
            // The pager can only be at its end once the last adapter item (itemCount - 1) is laid
            // out. For example, 6 items need lastVisiblePosition >= 5.
            if(lastVisiblePosition >= lastItemPosition){
                //判断最后一个位置的view的右侧与容器的右侧是否重合
                val count = lastVisiblePosition - getFirstVisiblePosition()
                val lastChild = mRefreshableView!!.getChildAt(count)
                // When no child exists at that index, atEnd stays false.
                if (lastChild != null) {
                    atEnd = lastChild.right <= mRefreshableView!!.right
                }
            }
        }
        return atEnd
    }

    /**
     * 第一个可见的view的位置
     */
    private fun getFirstVisiblePosition():Int{
        if (ASMUtils.getInterface("2444e7c5a926506a9721f793c63eaaa1", 5) != null) {
            return ASMUtils.getInterface("2444e7c5a926506a9721f793c63eaaa1", 5).accessFunc(5, arrayOf<Any>(), this) as Int
        }
        // When there are no children this returns -1. That value still passes the <= 0 test in
        // isAtStart, but isAtStart then returns false because child 0 is missing.
        val firstChild = mRefreshableView!!.getChildAt(0)
        return if(firstChild!=null){
            mRefreshableView!!.getChildAdapterPosition(firstChild)
        }else{
            -1
        }
    }


    private fun getLastVisiblePosition():Int{
        if (ASMUtils.getInterface("2444e7c5a926506a9721f793c63eaaa1", 6) != null) {
            return ASMUtils.getInterface("2444e7c5a926506a9721f793c63eaaa1", 6).accessFunc(6, arrayOf<Any>(), this) as Int
        }
        // Falls back to 0 for any layout manager other than LinearLayoutManager.
        // findLastVisibleItemPosition itself returns RecyclerView.NO_POSITION (-1) when nothing is
        // visible.
        var position = 0
        val layoutManager = mRefreshableView!!.layoutManager
        if(layoutManager is LinearLayoutManager){
            position = layoutManager.findLastVisibleItemPosition()
        }
        return position
    }

    fun setPullToRefreshListener(onReleaseListener:()->Unit){
        if (ASMUtils.getInterface("2444e7c5a926506a9721f793c63eaaa1", 11) != null) {
            ASMUtils.getInterface("2444e7c5a926506a9721f793c63eaaa1", 11).accessFunc(11, arrayOf<Any?>(onReleaseListener), this)
            return
        }
        // The pull direction is ignored, so the callback fires on release at either end.
        setHotelLoadingHorizontalLayoutOnReleaseListener(object : HotelLoadinghorizontalLayout.OnReleaseListener{
            override fun OnRelease(pullDirection: HotelLoadinghorizontalLayout.PullDirection?) {
                onReleaseListener()
            }
        })
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?){
        if (ASMUtils.getInterface("2444e7c5a926506a9721f793c63eaaa1", 12) != null) {
            ASMUtils.getInterface("2444e7c5a926506a9721f793c63eaaa1", 12).accessFunc(12, arrayOf<Any?>(adapter), this)
            return
        }
        this.adapter = adapter
        // If the pager has not been created yet, only the field above is updated and no view
        // receives the adapter.
        mRefreshableView?.let {
            it.adapter = this.adapter
        }
    }

}
