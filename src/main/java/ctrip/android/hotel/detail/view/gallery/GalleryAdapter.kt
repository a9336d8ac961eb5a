/*
 * Feeds a RecyclerView of gallery cards from a list of ImageItem and loads each card's largeUrl
 * through CtripImageLoader. setItems stores the list and refreshes. onCreateViewHolder inflates a
 * card whose ImageViewHolder caches its root and image views. onBindViewHolder builds a
 * HolderImageListener, stores it as the card's tag and starts the load, and that listener later
 * resizes and fills the card. Each method first asks ASMUtils for an interface under its own
 * index; when one exists, the arguments go to its accessFunc and the local body is skipped.
 */
package ctrip.android.hotel.detail.view.gallery

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.hotel.R
import ctrip.android.hotel.view.UI.detail.adapter.ViewFactoryManager
import ctrip.base.ui.gallery.ImageItem
import ctrip.business.imageloader.CtripImageLoader

import java.util.ArrayList
import java.util.HashMap

import kotlin.jvm.internal.Ref

class GalleryAdapter: RecyclerView.Adapter<GalleryAdapter.ImageViewHolder>() {
    /**
     * Stays null until setItems stores a list, and getItemCount reports 0 while it is null.
     */
    private var items: ArrayList<ImageItem>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        if(ASMUtils.getInterface("94e583025937dd70ba1cd2a653b4b9a3",2) != null) {
            return ASMUtils.getInterface("94e583025937dd70ba1cd2a653b4b9a3",2).accessFunc(2, arrayOf(parent, viewType), this) as ImageViewHolder;
        }
        // attachToRoot is false because the RecyclerView attaches the card itself.
        val view = if(parent.context != null) LayoutInflater.from(parent.context).inflate(R.layout.ih_activity_hotel_gallery_item, parent, false) else  null
        return ImageViewHolder(view)
    }

    override fun getItemCount(): Int {
        if(ASMUtils.getInterface("94e583025937dd70ba1cd2a653b4b9a3",3) != null) {
            return ASMUtils.getInterface("94e583025937dd70ba1cd2a653b4b9a3",3).accessFunc(3, arrayOf(), this) as Int;
        }
        return items?.size ?: 0
    }
    fun setItems( newItems :ArrayList<ImageItem>?) {
        if(ASMUtils.getInterface("94e583025937dd70ba1cd2a653b4b9a3",1) != null) {
            ASMUtils.getInterface("94e583025937dd70ba1cd2a653b4b9a3",1).accessFunc(1, arrayOf(newItems), this);
            return; }
        // An empty list is ignored, so the previous items stay shown, while a null list is stored
        // and empties the adapter.
        if(newItems != null && newItems.isEmpty()){
            return
        }
        items = newItems
        // Every change triggers a full refresh, since no per-item difference is computed.
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        if(ASMUtils.getInterface("94e583025937dd70ba1cd2a653b4b9a3",4) != null) {
            ASMUtils.getInterface("94e583025937dd70ba1cd2a653b4b9a3",4).accessFunc(4, arrayOf(holder, position), this);
            return; }
        // Guards against a position at or past the list size, for example position 5 when only 5
        // items exist.
        if(position >= itemCount) return
        val item = items?.get(position)
        // Holds the fallback drawable shared with the listener, which shows it only when the load
        // fails; it stays null when no context or resources are reachable.
        val netWorkFailLogo = Ref.ObjectRef<Drawable?>()
        netWorkFailLogo.element = null
        if(holder.getImageView()?.context != null && holder.getImageView()?.context!!.resources != null) {
            netWorkFailLogo.element =
                holder.getImageView()?.context!!.resources.getDrawable(R.drawable.ih_image_default)
        }
        //配置options属性
        val options = ViewFactoryManager.getDisplayImageOptionsOfHotel(HashMap())
        // The card keeps its latest listener, so a late answer for its earlier item is dropped.
        val listener = HolderImageListener(holder, netWorkFailLogo)
        holder.itemView.tag = listener
        // The URL is null when there is no item, and the options come from the hotel display
        // settings built from an empty map.
        CtripImageLoader.getInstance()
            .loadBitmap(item?.largeUrl, options, listener)
    }

    //卡片视图
    class ImageViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        private var rootView: View? = null
        private var imageView: ImageView? = null

        /**
         * Both views are looked up once at construction; findViewById gives null if the layout
         * lacks item_imageview, so callers of getImageView must handle null.
         */
        init {
            rootView = itemView
            imageView = itemView!!.findViewById(R.id.item_imageview)
        }

        /**
         * Returns the hook's result when one is registered, otherwise the cached view; getRootView
         * works the same way.
         */
        fun getImageView() :ImageView?{
            if(ASMUtils.getInterface("ea9f1c34a650bb9027f9f0154d90a6e2",1) != null) {
                return  ASMUtils.getInterface("ea9f1c34a650bb9027f9f0154d90a6e2",1).accessFunc(1, arrayOf(), this) as ImageView?; }
            return imageView
        }
        fun getRootView() :View?{
            if(ASMUtils.getInterface("ea9f1c34a650bb9027f9f0154d90a6e2",3) != null) {
                return  ASMUtils.getInterface("ea9f1c34a650bb9027f9f0154d90a6e2",3).accessFunc(3, arrayOf(), this) as View?; }
            return rootView
        }
    }
}
