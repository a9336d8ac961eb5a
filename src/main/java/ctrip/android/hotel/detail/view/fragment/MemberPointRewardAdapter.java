/*
 * Keeps its own list of reward rows and binds each row with a name, cost, quantity and minus/plus
 * buttons that change the item's useQuantity in place. After each change, changed() reports the
 * item to the change listener and the overall selection state to the selection listener. The
 * adapter never lowers remainingPoints and never refreshes rows by itself. Whoever listens has to
 * call setRemainingPoints and refresh the list, or the button states and the disable row go stale.
 */
package ctrip.android.hotel.detail.view.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.R;
import ctrip.android.hotel.contract.model.HotelMemberPointReward;
import ctrip.android.hotel.contract.model.HotelMemberPointRewardItem;

/**
 * The rewards of the point-reward panel, each with a minus and a plus button. A unit can be
 * added only while it is below the reward's maximum and its points fit in the remaining points.
 * The disable view follows the list while some reward cannot be afforded.
 */
public class MemberPointRewardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * hasSelection is true when at least one reward has a useQuantity above zero after the latest
     * change.
     */
    public interface OnSelectionChangeListener {
        void onSelectionChanged(boolean hasSelection);
    }

    /**
     * Positions 0 to items.size()-1 are rewards. The single position after them, if present, is
     * the disable row.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_DISABLE = 1;

    private final Context context;
    /**
     * Only the list is copied. The item objects are the same ones passed in, so quantity changes
     * made here are visible to the caller.
     */
    private final List<HotelMemberPointRewardItem> items = new ArrayList<>();
    private HotelMemberPointReward memberPointReward;
    private int remainingPoints;
    private View disableItemView;
    private MemberPointRewardChangeListener changeListener;
    private OnSelectionChangeListener selectionChangeListener;

    public MemberPointRewardAdapter(Context context, List<HotelMemberPointRewardItem> items) {
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }
    }

    public void setMemberPointReward(HotelMemberPointReward memberPointReward) {
        this.memberPointReward = memberPointReward;
    }

    public void setRemainingPoints(int remainingPoints) {
        // A negative value is stored as 0. For example, -50 becomes 0, and then canAdd fails for
        // every reward that costs more than 0.
        this.remainingPoints = Math.max(0, remainingPoints);
    }

    public void setDisableItemView(View disableItemView) {
        this.disableItemView = disableItemView;
    }

    public void setChangeListener(MemberPointRewardChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    public void setOnSelectionChangeListener(OnSelectionChangeListener listener) {
        this.selectionChangeListener = listener;
    }

    /** Whether one more unit of the reward can be taken now. */
    public boolean canAdd(HotelMemberPointRewardItem item) {
        // Example: useQuantity 1, maxQuantity 2, costPoints 300 and remainingPoints 250 gives
        // false, because the cost does not fit. The test does not subtract points already taken;
        // it relies on remainingPoints being current.
        return item.useQuantity < item.maxQuantity && item.costPoints <= remainingPoints;
    }

    private boolean showsDisableView() {
        if (disableItemView == null) {
            return false;
        }
        for (HotelMemberPointRewardItem item : items) {
            // Only untaken rewards count. A reward with useQuantity 0 costing 500 while 300 remain
            // shows the disable row. A reward already taken once that is now too dear does not.
            if (item.useQuantity == 0 && item.costPoints > remainingPoints) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // Recomputed on every call, so the extra row appears or disappears with the current points
        // and quantities.
        return items.size() + (showsDisableView() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_ITEM : TYPE_DISABLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_DISABLE) {
            // An empty frame is created because the disable view is a single view supplied from
            // outside; it is placed into this frame at bind time.
            FrameLayout holder = new FrameLayout(parent.getContext());
            holder.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(holder) {
            };
        }
        View view = LayoutInflater.from(context).inflate(R.layout.hotel_member_point_reward_item, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_DISABLE) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            frame.removeAllViews();
            // A view can have only one parent, and addView throws IllegalStateException if it
            // still has one. The view is therefore first taken out of wherever it was last bound.
            if (disableItemView.getParent() instanceof ViewGroup) {
                ((ViewGroup) disableItemView.getParent()).removeView(disableItemView);
            }
            frame.addView(disableItemView);
            return;
        }
        final HotelMemberPointRewardItem item = items.get(position);
        // The position captured at bind time is the one later reported to the change listener.
        final int itemPosition = position;
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_reward_name)).setText(item.rewardName);
        ((TextView) view.findViewById(R.id.tv_reward_points)).setText(item.costPoints + "分");
        ((TextView) view.findViewById(R.id.tv_reward_quantity)).setText(String.valueOf(item.useQuantity));
        View minus = view.findViewById(R.id.tv_reward_minus);
        View plus = view.findViewById(R.id.tv_reward_plus);
        // The enabled states are fixed at bind time and stay until the row is bound again.
        minus.setEnabled(item.useQuantity > 0);
        plus.setEnabled(canAdd(item));
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rechecked because the button's enabled state may be stale since the last bind.
                if (item.useQuantity > 0) {
                    item.useQuantity--;
                    changed(item, itemPosition);
                }
            }
        });
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rechecked for the same reason: points or quantities may have changed since the
                // plus button was enabled.
                if (canAdd(item)) {
                    item.useQuantity++;
                    changed(item, itemPosition);
                }
            }
        });
    }

    private void changed(HotelMemberPointRewardItem item, int position) {
        if (changeListener != null) {
            changeListener.onChange(item, position);
        }
        if (selectionChangeListener != null) {
            boolean hasSelection = false;
            for (HotelMemberPointRewardItem each : items) {
                // With |=, any single reward with a quantity above zero makes the result true.
                hasSelection |= each.useQuantity > 0;
            }
            selectionChangeListener.onSelectionChanged(hasSelection);
        }
    }
}
