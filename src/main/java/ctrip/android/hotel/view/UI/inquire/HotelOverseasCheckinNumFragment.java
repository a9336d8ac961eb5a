/*
 * Lets an overseas stay pick how many rooms and adults it needs, on a view built in code with a
 * minus/plus row for each count and a done button. getNewInstance seeds both counts from its
 * arguments and from the room filter's adult/child group. The buttons change the counts within
 * fixed bounds and redraw both labels. Done writes the adults back into that group, reports the
 * counts to the callback in the form it supports, and pops this page off the parent back stack.
 */
package ctrip.android.hotel.view.UI.inquire;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ctrip.android.hotel.view.UI.filter.AdvancedFilterTargetFragmentCallback;
import ctrip.android.hotel.view.UI.filter.AdvancedFilterTargetFragmentCallbackWithRoom;
import ctrip.android.hotel.view.UI.filter.AdvancedFilterTargetFragmentCallbackWithRoomAdult;
import ctrip.android.hotel.viewmodel.filter.advanced.commroot.HotelAdultChildFilterRoot;
import ctrip.android.hotel.viewmodel.filter.room.HotelRoomFilterRoot;

/**
 * The page where an overseas stay picks its number of rooms and of adults. Confirming writes the
 * adults into the room filter and tells the callback the rooms (and adults, when it takes them).
 */
public class HotelOverseasCheckinNumFragment extends Fragment {
    public static final String TAG = "HotelOverseasCheckinNumFragment";
    /**
     * Only the plus buttons apply these upper bounds; the minus buttons keep each count at 1 or
     * more.
     */
    private static final int MAX_ROOMS = 10;
    private static final int MAX_ADULTS = 30;

    private HotelRoomFilterRoot filterRoot;
    private AdvancedFilterTargetFragmentCallback callback;
    private int roomCount = 1;
    private int adultCount = HotelAdultChildFilterRoot.DEFAULT_ADULTS;

    public static HotelOverseasCheckinNumFragment getNewInstance(HotelRoomFilterRoot filterRoot, int roomCount,
                                                                 AdvancedFilterTargetFragmentCallback callback) {
        HotelOverseasCheckinNumFragment fragment = new HotelOverseasCheckinNumFragment();
        fragment.filterRoot = filterRoot;
        fragment.callback = callback;
        // A room count of 0 or below becomes 1. The adult count is raised to 1 in the same way but
        // is not capped at MAX_ADULTS, so a group holding 40 shows 40 until plus sets it to
        // min(30, 41) = 30.
        fragment.roomCount = Math.max(1, roomCount);
        if (filterRoot != null && filterRoot.getAdultChildFilterGroup() != null) {
            fragment.adultCount = Math.max(1, filterRoot.getAdultChildFilterGroup().adultSelectCount());
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // A clickable root takes the taps on its empty areas, so they do not reach the views below
        // this page.
        root.setClickable(true);
        final TextView rooms = new TextView(inflater.getContext());
        final TextView adults = new TextView(inflater.getContext());
        // Called once here to fill the labels and again after every button press, because the
        // button lambdas change only the fields, not the views.
        Runnable refresh = () -> {
            rooms.setText("房间数 " + roomCount);
            adults.setText("成人数 " + adultCount);
        };
        refresh.run();
        root.addView(counterRow(inflater, rooms, v -> { roomCount = Math.max(1, roomCount - 1); refresh.run(); },
                v -> { roomCount = Math.min(MAX_ROOMS, roomCount + 1); refresh.run(); }));
        root.addView(counterRow(inflater, adults, v -> { adultCount = Math.max(1, adultCount - 1); refresh.run(); },
                v -> { adultCount = Math.min(MAX_ADULTS, adultCount + 1); refresh.run(); }));
        Button done = new Button(inflater.getContext());
        done.setText("完成");
        done.setOnClickListener(v -> confirm());
        root.addView(done);
        return root;
    }

    private LinearLayout counterRow(LayoutInflater inflater, TextView label, View.OnClickListener minus, View.OnClickListener plus) {
        LinearLayout row = new LinearLayout(inflater.getContext());
        Button less = new Button(inflater.getContext());
        less.setText("-");
        less.setOnClickListener(minus);
        Button more = new Button(inflater.getContext());
        more.setText("+");
        more.setOnClickListener(plus);
        row.addView(less);
        row.addView(label);
        row.addView(more);
        return row;
    }

    private void confirm() {
        // The adults go into the filter group before the callback runs, so a callback that reads
        // the filter already sees the new count.
        if (filterRoot != null && filterRoot.getAdultChildFilterGroup() != null) {
            filterRoot.getAdultChildFilterGroup().setAdultSelectCount(adultCount);
        }
        // The room-and-adult interface is checked first, so a callback that implements both gets
        // only that call. A callback of neither kind is told the selection ended, with null values
        // and an empty string.
        if (callback instanceof AdvancedFilterTargetFragmentCallbackWithRoomAdult) {
            ((AdvancedFilterTargetFragmentCallbackWithRoomAdult) callback).onSelectFinishWithRoomAdult(roomCount, adultCount);
        } else if (callback instanceof AdvancedFilterTargetFragmentCallbackWithRoom) {
            ((AdvancedFilterTargetFragmentCallbackWithRoom) callback).onSelectFinishWithRoom(roomCount);
        } else if (callback != null) {
            callback.onSelectFinish(null, null, "");
        }
        // getParentFragmentManager throws when the fragment is not attached, so the pop is skipped
        // after a detach.
        if (isAdded()) {
            getParentFragmentManager().popBackStack();
        }
    }
}
