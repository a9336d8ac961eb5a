/*
 * Builds the room list section of the hotel detail page: a room adapter for a list of rooms,
 * placed in an inner GroupListAdapter with an optional expand/collapse header, and the result
 * added to the caller's outer GroupListAdapter. getDefaultShowCount sets how many rooms are
 * visible at first. The header toggles the room adapter's max count between that number and
 * Integer.MAX_VALUE, and the header also reads that value as its expanded flag. roomSelectListener
 * passes room selection events on to the page's room select host. Each method, including those of
 * the inner classes, first asks ASMUtils.getInterface for a dispatcher; if one is returned, the
 * arguments go to accessFunc, with booleans boxed as a Byte of 1 or 0, and the local body is
 * skipped.
 */
package ctrip.android.hotel.detail.view.businessModule.roomgroup;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miderel.patchdispatcher.ASMUtils;
import com.miderel.patchdispatcher.IChangeDispatcher;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter;
import ctrip.android.hotel.detail.view.room2.HotelRoomItemAdapter;
import ctrip.android.hotel.detail.view.roomitem.CommonRoomAdapter;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.business.util.DeviceInfoUtil;

import java.util.List;

public class RoomGroupModule extends HotelDetailModule {
    private HotelDetailWrapper detailWrapper;
    private Fragment fragment;

    /**
     * Called by RoomGroupDelegateModule just before it calls loadRoomGroups.
     */
    public void setFragment(Fragment fragment) {
        if (ASMUtils.getInterface("c64be693b101ed50438c26f508a7f441", 1) != null) {
            ASMUtils.getInterface("c64be693b101ed50438c26f508a7f441", 1).accessFunc(1, new Object[]{fragment}, this);
            return;
        }
        this.fragment = fragment;
    }

    /**
     * Form for lists that are not tiled: it passes tileRooms as false, which makes the room
     * adapter's max room count -1.
     */
    public void loadRoomGroups(GroupListAdapter groupListAdapter, List<HotelRoomInfoWrapper> list, boolean showAsGroup, boolean showOnlyFirst) {
        if (ASMUtils.getInterface("c64be693b101ed50438c26f508a7f441", 2) != null) {
            ASMUtils.getInterface("c64be693b101ed50438c26f508a7f441", 2).accessFunc(2, new Object[]{groupListAdapter, list, new Byte(showAsGroup ? (byte) 1 : 0), new Byte(showOnlyFirst ? (byte) 1 : 0)}, this);
        } else {
            loadRoomGroups(groupListAdapter, list, showAsGroup, false, showOnlyFirst);
        }
    }

    /**
     * Each successful call adds one new entry to groupListAdapter and stores it in adapterInfo.
     * Nothing here removes an entry added by an earlier call.
     */
    public void loadRoomGroups(final GroupListAdapter groupListAdapter, final List<HotelRoomInfoWrapper> list, boolean showAsGroup, boolean tileRooms, boolean showOnlyFirst) {
        if (ASMUtils.getInterface("c64be693b101ed50438c26f508a7f441", 3) != null) {
            ASMUtils.getInterface("c64be693b101ed50438c26f508a7f441", 3).accessFunc(3, new Object[]{groupListAdapter, list, new Byte(showAsGroup ? (byte) 1 : 0), new Byte(tileRooms ? (byte) 1 : 0), new Byte(showOnlyFirst ? (byte) 1 : 0)}, this);
        } else if (isDetached() || getDetailWrapper() == null || this.pageContext.roomSelectHost == null || list == null || list.isEmpty()) {
            this.adapterInfo = null;
        } else {
            this.detailWrapper = getDetailWrapper();
            // Computed first because it is both the adapter's starting max count and the value the
            // header toggles back to; the final anonymous classes below capture it.
            final int defaultShowCount = getDefaultShowCount(list, showOnlyFirst);
            // Universal coupon, live calendar and flagship store hotels get HotelRoomItemAdapter;
            // every other hotel gets CommonRoomAdapter.
            final BaseRoomAdapter baseRoomAdapter = (getDetailWrapper().isUniversalCouponHotel() || getDetailWrapper().isLiveCalendarRoom()) ? new HotelRoomItemAdapter() : getDetailWrapper().isFlagShipStoreHotel() ? new HotelRoomItemAdapter() : new CommonRoomAdapter();
            // Only the first room's flag is read, and it decides the tag offset for the whole
            // list.
            boolean isMultiNightRecommendRoom = list.get(0).isMultiNightRecommendRoom;
            baseRoomAdapter.setContext(this.pageContext.getContext());
            baseRoomAdapter.setBusinessListener(this.pageContext);
            baseRoomAdapter.setProductFlag(getDetailWrapper().isShowRoomId());
            // The display mode gets the night count between the page's check-in and check-out
            // dates, worked out with isOrderBeforeDawn, together with the room quantity.
            baseRoomAdapter.setDisplayMode(HotelUtil.getDayCount(getDetailWrapper().getCheckInDate(), getDetailWrapper().getCheckOutDate(), getDetailWrapper().isOrderBeforeDawn()), getDetailWrapper().getQuantity());
            // The adapter starts collapsed, limited to the default show count until the header
            // lifts the limit.
            baseRoomAdapter.setMaxCount(defaultShowCount);
            baseRoomAdapter.setRooms(list);
            baseRoomAdapter.setBusinessListener(this.roomSelectListener);
            baseRoomAdapter.setAllowSelect(getDetailWrapper().isShowPreferentialTipOnSubRoom());
            baseRoomAdapter.setBusinessListener(this.pageContext.roomSelectHost.getRoomCallback());
            baseRoomAdapter.setItemListener(this.pageContext.roomSelectHost.getPriceCallback());
            baseRoomAdapter.setFilterEnabled(true);
            baseRoomAdapter.setContext(this.pageContext.fragment.getActivity());
            baseRoomAdapter.setFragment(this.pageContext.fragment);
            // Flagship store hotels start with expanded rows. The null check cannot fail here
            // because the guard above already ensured a wrapper.
            baseRoomAdapter.setExpanded(getDetailWrapper() != null && getDetailWrapper().isFlagShipStoreHotel());
            baseRoomAdapter.setDetailWrapper(getDetailWrapper());
            baseRoomAdapter.setSelectedCount(getDetailWrapper().getHotelId());
            baseRoomAdapter.setDisplayText(String.valueOf(getDetailWrapper().getHotelName()));
            // The value is -1 when tiling is off. With tiling on, it is also -1 when both
            // isSpecialRoomListMinPrice and isSpecialRoomModuleCanBind are true; otherwise it is
            // the wrapper's tile start room index. Example: tileRooms true, min price flag true
            // and can-bind flag false give getTileStartRoomIndex().
            baseRoomAdapter.setMaxRoomCount(!tileRooms ? -1 : (!getDetailWrapper().isSpecialRoomListMinPrice() || !getDetailWrapper().isSpecialRoomModuleCanBind()) ? getDetailWrapper().getTileStartRoomIndex() : -1);
            baseRoomAdapter.setShowFullRoomInfo(tileRooms);
            // setRooms was already called with the group list. This call is the last one, again
            // with the group list.
            baseRoomAdapter.setRooms(list);
            if (isMultiNightRecommendRoom) {
                // The offset is the night count of the first room's own multi-night dates, not of
                // the page's check-in and check-out dates.
                baseRoomAdapter.setTagOffset(HotelUtil.getDayCount(list.get(0).multiNightCheckInDate, list.get(0).multiNightCheckOutDate, getDetailWrapper().isOrderBeforeDawn()));
            }
            // The room rows have no header of their own and are visible by default. The expand
            // header, if there is one, is added after them in the inner adapter.
            AdapterInfo roomAdapterInfo = new AdapterInfo.Builder().buildAdapter(baseRoomAdapter).buildHasHeader(false).buildShowByDefault(true).build();
            final GroupListAdapter innerAdapter = new GroupListAdapter();
            innerAdapter.addAdapterInfo(roomAdapterInfo);
            // Expand/collapse header, only when more rooms exist than are shown by default
            AdapterInfo moreAdapterInfo = list.size() > defaultShowCount ? AdapterInfo.buildEmptyAdapterInfo(getActivity(), new AdapterInfo.HeaderCreator(HotelUtils.getStringFromId(906625149)) {

                protected View createSimpleHeader() {
                    if (ASMUtils.getInterface("13f538a53bec18c4de160c8758696c0c", 1) != null) {
                        return (View) ASMUtils.getInterface("13f538a53bec18c4de160c8758696c0c", 1).accessFunc(1, new Object[0], this);
                    }
                    return View.inflate(RoomGroupModule.this.getActivity(), 906166746, null);
                }

                @Override
                public void handleHeader(AdapterInfo adapterInfo) {
                    if (ASMUtils.getInterface("13f538a53bec18c4de160c8758696c0c", 2) != null) {
                        ASMUtils.getInterface("13f538a53bec18c4de160c8758696c0c", 2).accessFunc(2, new Object[]{adapterInfo}, this);
                    } else if (RoomGroupModule.this.getDetailWrapper() != null) {
                        // Whether the first room is bookable decides only if the inner expand view
                        // gets its own handler; the header view always gets one.
                        HotelRoomInfoWrapper hotelRoomInfoWrapper = list.get(0);
                        View expandView = adapterInfo.mHeaderView.findViewById(906560967);
                        if (HotelDetailViewUtils.checkRoomBookable(hotelRoomInfoWrapper, RoomGroupModule.this.getDetailWrapper().isPickMode())) {
                            expandView.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View view) {
                                    if (ASMUtils.getInterface("f3920ca96e895403072320de4822cae4", 1) != null) {
                                        ASMUtils.getInterface("f3920ca96e895403072320de4822cae4", 1).accessFunc(1, new Object[]{view}, this);
                                        return;
                                    } else if (baseRoomAdapter.getMaxCount() == Integer.MAX_VALUE) {
                                        baseRoomAdapter.setMaxCount(defaultShowCount);
                                    } else {
                                        baseRoomAdapter.setMaxCount(Integer.MAX_VALUE);
                                    }
                                    // Both adapters are notified: the inner one holds the room
                                    // rows, and the outer one holds this whole section.
                                    innerAdapter.notifyDataSetChanged();
                                    groupListAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                        // This is the same toggle as the expand view's handler, so a tap anywhere
                        // on the header expands or collapses. When the expand view has its own
                        // handler, Android delivers a tap on it to that handler, the innermost
                        // clickable view, so the toggle runs once.
                        adapterInfo.mHeaderView.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                if (ASMUtils.getInterface("f3ae9bccf52078efc9d5c95a1c3ad365", 1) != null) {
                                    ASMUtils.getInterface("f3ae9bccf52078efc9d5c95a1c3ad365", 1).accessFunc(1, new Object[]{view}, this);
                                    return;
                                } else if (baseRoomAdapter.getMaxCount() == Integer.MAX_VALUE) {
                                    baseRoomAdapter.setMaxCount(defaultShowCount);
                                } else {
                                    baseRoomAdapter.setMaxCount(Integer.MAX_VALUE);
                                }
                                innerAdapter.notifyDataSetChanged();
                                groupListAdapter.notifyDataSetChanged();
                            }
                        });
                        // The text follows the state when the header is bound: the expanded text
                        // when the limit is lifted, otherwise the full-room tip for the rooms left
                        // hidden.
                        String tipText = baseRoomAdapter.getMaxCount() == Integer.MAX_VALUE ? HotelUtils.getStringFromId(906625150) : RoomGroupModule.this.getFullRoomTip(defaultShowCount, list);
                        TextView textView = (TextView) adapterInfo.mHeaderView.findViewById(906561128);
                        // Text and styling are applied only while the module has an activity,
                        // because the drawables are loaded from its resources.
                        if (RoomGroupModule.this.getActivity() != null) {
                            textView.setText(tipText);
                            if (baseRoomAdapter.getMaxCount() == Integer.MAX_VALUE) {
                                Drawable drawable = RoomGroupModule.this.getActivity().getResources().getDrawable(906101272);
                                drawable.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(12.0f), DeviceInfoUtil.getPixelFromDip(12.0f));
                                drawable.setTint(Color.parseColor("#999999"));
                                textView.setCompoundDrawables(null, null, drawable, null);
                            } else {
                                Drawable drawable = RoomGroupModule.this.getActivity().getResources().getDrawable(906101270);
                                drawable.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(12.0f), DeviceInfoUtil.getPixelFromDip(12.0f));
                                drawable.setTint(Color.parseColor("#999999"));
                                textView.setCompoundDrawables(null, null, drawable, null);
                            }
                            GradientDrawable background = HotelDrawableUtils.build_r4_stroke_0086f6();
                            textView.setCompoundDrawables(null, null, null, null);
                            textView.setPadding(DeviceInfoUtil.getPixelFromDip(12.0f), DeviceInfoUtil.getPixelFromDip(6.5f), DeviceInfoUtil.getPixelFromDip(12.0f), DeviceInfoUtil.getPixelFromDip(6.5f));
                            textView.setBackground(background);
                            adapterInfo.mHeaderView.setBackgroundColor(Color.parseColor("#ffffff"));
                        }
                    }
                }
            }, false) : null;
            // Example: 8 rooms with a default show count of 3 build a header and add it here; 3
            // rooms give null, and every room is already visible.
            if (moreAdapterInfo != null) {
                innerAdapter.addAdapterInfo(moreAdapterInfo);
            }
            // The inner adapter is notified once all its parts are in, before it is wrapped.
            innerAdapter.notifyDataSetChanged();
            // The whole section, rows plus header, goes into the outer adapter as a single entry
            // that has no header and is shown by default.
            this.adapterInfo = new AdapterInfo.Builder().buildAdapter(innerAdapter).buildShowByDefault(true).buildHasHeader(false).build();
            groupListAdapter.addAdapterInfo(this.adapterInfo);
        }
    }

    /**
     * Passes selection events from the room adapter on to the host's room callback, which is
     * fetched anew for each event. An event is dropped when the module is detached, when there is
     * no host, when the room is null, or when the host returns no callback.
     */
    private BaseRoomAdapter.RoomSelectListener roomSelectListener = new BaseRoomAdapter.RoomSelectListener() {

        @Override
        public void onRoomStateChanged(HotelRoomInfoWrapper hotelRoomInfoWrapper, boolean selected) {
            if (ASMUtils.getInterface("66d3f99294a4bb7c874d904398cc119f", 1) != null) {
                ASMUtils.getInterface("66d3f99294a4bb7c874d904398cc119f", 1).accessFunc(1, new Object[]{hotelRoomInfoWrapper, new Byte(selected ? (byte) 1 : 0)}, this);
            } else if (!RoomGroupModule.this.isDetached() && RoomGroupModule.this.pageContext.roomSelectHost != null && hotelRoomInfoWrapper != null) {
                BaseRoomAdapter.RoomSelectListener roomSelectListener = RoomGroupModule.this.pageContext.roomSelectHost.getRoomCallback();
                if (roomSelectListener != null) {
                    roomSelectListener.onRoomStateChanged(hotelRoomInfoWrapper, selected);
                }
            }
        }

        @Override
        public void onRoomSelected(HotelRoomInfoWrapper hotelRoomInfoWrapper) {
            if (ASMUtils.getInterface("66d3f99294a4bb7c874d904398cc119f", 2) != null) {
                ASMUtils.getInterface("66d3f99294a4bb7c874d904398cc119f", 2).accessFunc(2, new Object[]{hotelRoomInfoWrapper}, this);
            } else if (!RoomGroupModule.this.isDetached() && RoomGroupModule.this.pageContext.roomSelectHost != null && hotelRoomInfoWrapper != null) {
                BaseRoomAdapter.RoomSelectListener roomSelectListener = RoomGroupModule.this.pageContext.roomSelectHost.getRoomCallback();
                if (roomSelectListener != null) {
                    roomSelectListener.onRoomSelected(hotelRoomInfoWrapper);
                }
            }
        }
    };

    // Number of rooms shown before the list is cut off behind the expand header
    private int getDefaultShowCount(List<HotelRoomInfoWrapper> list, boolean showOnlyFirst) {
        IChangeDispatcher dispatcher = ASMUtils.getInterface("c64be693b101ed50438c26f508a7f441", 4);
        boolean found = false;
        if (dispatcher != null) {
            return ((Integer) ASMUtils.getInterface("c64be693b101ed50438c26f508a7f441", 4).accessFunc(4, new Object[]{list, new Byte(showOnlyFirst ? (byte) 1 : 0)}, this)).intValue();
        }
        // showOnlyFirst comes before every other check, including detached and pick mode, and
        // yields 1.
        if (showOnlyFirst) {
            return 1;
        }
        // The count starts from the page-wide default. It can only get smaller, and only when a
        // bookable room is found before the default is reached.
        int DEFAULT_SHOW_COUNT = HotelDetailPeaCockFragment.DEFAULT_SHOW_COUNT;
        // Pick mode, a detached module, a missing wrapper or an empty list all keep the default.
        if (!isDetached() && getDetailWrapper() != null && list != null && !list.isEmpty() && !getDetailWrapper().isPickMode()) {
            int count;
            // Full-room sort: first find the last room that is not full, or index 0 when every
            // room is full.
            if (getDetailWrapper().isFullRoomSort()) {
                int lastAvailableIndex = 0;
                for (int index = 0; index < list.size(); index++) {
                    if (list.get(index) != null && !list.get(index).isFull()) {
                        lastAvailableIndex = index;
                    }
                }
                // Count up to and including the first bookable room past that index; null entries
                // are skipped and not counted. Example: rooms 0 and 1 not full, rooms 2 and 3
                // full, only room 3 bookable: lastAvailableIndex is 1, and count goes 2, 3, 4 over
                // rooms 0 to 2, then stops at room 3 with 4.
                count = 1;
                for (int index = 0; index < list.size(); index++) {
                    if (list.get(index) != null) {
                        if (HotelDetailViewUtils.checkRoomBookable(list.get(index), getDetailWrapper().isPickMode()) && index > lastAvailableIndex) {
                            found = true;
                            break;
                        }
                        count++;
                    }
                }
            } else {
                // Otherwise count runs through the first bookable room in the list. Example: rooms
                // 0 and 1 unbookable and room 2 bookable give count 3.
                count = 1;
                for (HotelRoomInfoWrapper wrapper : list) {
                    if (HotelDetailViewUtils.checkRoomBookable(wrapper, getDetailWrapper().isPickMode())) {
                        found = true;
                        break;
                    }
                    count++;
                }
            }
            // Without a bookable room the count is dropped; with one, count replaces the default
            // only if it is smaller. Example: count 4 wins only when the default is above 4.
            if (found && count < DEFAULT_SHOW_COUNT) {
                DEFAULT_SHOW_COUNT = count;
            }
        }
        return DEFAULT_SHOW_COUNT;
    }

    /**
     * The collapsed header calls this with the default show count as i, so the number in the tip
     * is how many rooms stay hidden.
     */
    private String getFullRoomTip(int i, List<HotelRoomInfoWrapper> list) {
        if (ASMUtils.getInterface("c64be693b101ed50438c26f508a7f441", 6) != null) {
            return (String) ASMUtils.getInterface("c64be693b101ed50438c26f508a7f441", 6).accessFunc(6, new Object[]{new Integer(i), list}, this);
        }
        String stringFromId = HotelUtils.getStringFromId(906625724);
        // The generic tip applies unless i is within [0, list.size()) and the first room is
        // bookable. In that case the tip counts the hidden rooms; for example, 5 rooms with i = 3 give 2.
        return (isDetached() || getDetailWrapper() == null || list.isEmpty()) ? stringFromId : (i < 0 || list.size() <= i || !HotelDetailViewUtils.checkRoomBookable(list.get(0), getDetailWrapper().isPickMode())) ? stringFromId : "满房了，查看另有" + String.valueOf(list.size() - i) + "个订完的价格";
    }
}
