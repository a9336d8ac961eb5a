/*
 * Shows a list of HotelCommViewModel items as rows with an image, a title and an average price,
 * and opens an item's goToUrl when its row is tapped. Row creation runs onCreateViewHolder, then
 * createItemViewHolder, then inflateItemView. Binding runs onBindViewHolder, then
 * bindItemViewHolder, then bindItem, and a row is bound only when isValidPosition accepts its
 * position. setItems swaps the backing list and asks the RecyclerView to redraw. Each method other
 * than the constructor and the two RecyclerView overrides first asks ASMUtils.getInterface for a
 * handler under its own index. When one exists, the call goes to its accessFunc and the local body
 * is skipped.
 */
package ctrip.android.hotel.detail.common;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.bus.HotelRouteManager;
import ctrip.android.hotel.view.UI.detail.adapter.ViewFactoryManager;
import ctrip.android.hotel.view.common.view.RoomItemAdapterLayoutViewGroup;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.ImageLoadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotelCommAdapter extends RecyclerView.Adapter<HotelCommViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(View view, @NonNull HotelCommViewModel viewModel, @IntRange(from = 0L) int position);
    }

    protected Context context;
    /**
     * This empty list is replaced by the constructor's argument, which may be null; getItemCount
     * then reports zero.
     */
    protected List<HotelCommViewModel> dataList = new ArrayList();
    private OnItemClickListener itemClickListener;

    public void onBindViewHolder(HotelCommViewHolder holder, int position) {
        this.bindItemViewHolder(holder, position);
    }

    public HotelCommViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemViewHolder(parent, viewType);
    }

    /**
     * The caller's list is kept by reference, so later changes to it show up in this adapter.
     */
    public HotelCommAdapter(Context context, List<HotelCommViewModel> list) {
        this.context = context;
        this.dataList = list;
    }

    public void setItems(List<HotelCommViewModel> items) {
        // Same dispatch check as every method here: a non-null handler for index 1 takes the call
        // and the assignment below never runs.
        if (ASMUtils.getInterface("f5891e80bd8585cd20c83ab681edb805", 1) != null) {
            ASMUtils.getInterface("f5891e80bd8585cd20c83ab681edb805", 1).accessFunc(1, new Object[]{items}, this);
            return;
        }
        // The list is swapped at once, but notifyDataSetChanged runs later from the message queue
        // of the calling thread. new Handler() binds to that thread's Looper, so the thread must
        // have one.
        this.dataList = items;
        (new Handler()).post(new Runnable() {
            public void run() {
                if (ASMUtils.getInterface("35f7719dc90b58d3eeab2e22473ab2ba", 1) != null) {
                    ASMUtils.getInterface("35f7719dc90b58d3eeab2e22473ab2ba", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                HotelCommAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @NonNull
    public HotelCommViewHolder createItemViewHolder(@NonNull ViewGroup parent, int pos) {
        // The second argument is the RecyclerView view type, so every view type gets the same
        // layout.
        if (ASMUtils.getInterface("f5891e80bd8585cd20c83ab681edb805", 2) != null) {
            return (HotelCommViewHolder) ASMUtils.getInterface("f5891e80bd8585cd20c83ab681edb805", 2).accessFunc(2, new Object[]{parent, new Integer(pos)}, this);
        }

        View itemView = this.inflateItemView(parent);
        return new HotelCommViewHolder(itemView);
    }

    public void bindItemViewHolder(@NonNull HotelCommViewHolder holder, @IntRange(from = 0L) int pos) {
        if (ASMUtils.getInterface("f5891e80bd8585cd20c83ab681edb805", 3) != null) {
            ASMUtils.getInterface("f5891e80bd8585cd20c83ab681edb805", 3).accessFunc(3, new Object[]{holder, new Integer(pos)}, this);
            return;
        }

        // When the position fails the check, nothing is set and a recycled holder keeps whatever
        // it showed before.
        if(this.isValidPosition(this.dataList, pos)) {
            this.bindItem(holder, this.dataList.get(pos), pos);
        }

    }

    protected void bindItem(HotelCommViewHolder holder, @NonNull final HotelCommViewModel viewModel, final @IntRange(from = 0L) int pos) {
        if (ASMUtils.getInterface("f5891e80bd8585cd20c83ab681edb805", 4) != null) {
            ASMUtils.getInterface("f5891e80bd8585cd20c83ab681edb805", 4).accessFunc(4, new Object[]{holder, viewModel, new Integer(pos)}, this);
            return;
        }

        // An empty option map and a null listener are passed, so load results are not observed
        // here.
        CtripImageLoader.getInstance().displayImage(viewModel.iconUrl, holder.image, ViewFactoryManager.getDisplayImageOptionsOfHotel(new HashMap()), (ImageLoadListener) null);
        holder.titleView.setText(viewModel.title);
        holder.priceView.setText(HotelCommViewModelUtil.buildAvgPriceText(this.context, viewModel));
        // A new listener is set on each bind so that it captures this item's model and position,
        // replacing the one from the holder's earlier bind.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (ASMUtils.getInterface("97a6a16d0e3a4e1045a1f7649ba322db", 1) != null) {
                    ASMUtils.getInterface("97a6a16d0e3a4e1045a1f7649ba322db", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                // Navigation runs first and unconditionally; the optional listener is only told
                // afterwards and cannot stop it.
                HotelRouteManager.getInstance().openUrl(HotelCommAdapter.this.context, viewModel.goToUrl, "");
                if (HotelCommAdapter.this.itemClickListener != null) {
                    HotelCommAdapter.this.itemClickListener.onItemClick(v, viewModel, pos);
                }
            }
        });
        // badgeView is null when the row layout lacks image_tag, so it is hidden only when
        // present.
        if (holder.badgeView != null) {
            holder.badgeView.setVisibility(View.GONE);
        }
    }

    protected View inflateItemView(ViewGroup parent) {
        if (ASMUtils.getInterface("f5891e80bd8585cd20c83ab681edb805", 5) != null) {
            return (View) ASMUtils.getInterface("f5891e80bd8585cd20c83ab681edb805", 5).accessFunc(5, new Object[]{parent}, this);
        }
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.comm_rv_item_detail, parent, false);
        RoomItemAdapterLayoutViewGroup itemOtherLayout = view.findViewById(R.id.item_layout_comm_filter);
        // The left and right sub-views are added only when the layout contains
        // item_layout_comm_filter. item_advent_tag_comm is set as the left module's
        // width-constraining id before the children are set.
        if (itemOtherLayout != null) {
            View itemView0 = View.inflate(context, R.layout.layout_item_comm_adapter_subview_left, null);
            View itemView1 = View.inflate(context, R.layout.layout_item_comm_adapter_subview_right, null);
            List<Integer> idList = new ArrayList<>();
            idList.add(R.id.item_advent_tag_comm);
            itemOtherLayout.setLeftModuleWidthConstrainViewIds(idList);
            itemOtherLayout.setChildView(itemView0, itemView1);
        }
        return view;
    }

    public int getItemCount() {
        // A null or empty list gives a count of 0; otherwise the count is the list size.
        return ASMUtils.getInterface("f5891e80bd8585cd20c83ab681edb805", 6) != null ? (Integer) ASMUtils.getInterface("f5891e80bd8585cd20c83ab681edb805", 6).accessFunc(6, new Object[0], this) : this.dataList != null && !this.dataList.isEmpty() ? this.dataList.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        if (ASMUtils.getInterface("f5891e80bd8585cd20c83ab681edb805", 7) != null) {
            ASMUtils.getInterface("f5891e80bd8585cd20c83ab681edb805", 7).accessFunc(7, new Object[]{listener}, this);
            return;
        }
        this.itemClickListener = listener;
    }


    private boolean isValidPosition(List<HotelCommViewModel> dataList, @IntRange(from = 0L) int position) {
        // True only for a non-null, non-empty list whose element at position is non-null. get is
        // called directly, so position must be below the size, as RecyclerView positions under
        // getItemCount are.
        return ASMUtils.getInterface("f5891e80bd8585cd20c83ab681edb805", 9) != null ? (Boolean) ASMUtils.getInterface("f5891e80bd8585cd20c83ab681edb805", 9).accessFunc(9, new Object[]{dataList, new Integer(position)}, this) : !(dataList == null || dataList.size() <= 0 || dataList.get(position) == null);
    }
}
