/*
 * Splits a hotel's basic-room list into a front section that is always listed and a back section
 * folded behind one fold header, then builds a nested list entry for each room for a grouped list
 * with pinned headers. bindRooms picks the split point from where full rooms begin (kept in
 * fullIndex) and passes each half to buildRoomInfos. buildRoomInfos gives each room a header row,
 * a sub-room adapter capped to a display count, and, when needed, a footer that reveals more
 * sub-rooms. The fold header (RoomHeaderCreator), the room headers and the footers share the
 * binder's expanded flag, fullIndex, allRooms and the outer groupAdapter, and their toggles end by
 * notifying groupAdapter. setListView must be called before headers are tapped or scrolled,
 * because the scroll helpers dereference listView.
 */
package ctrip.android.hotel.detail.view.room2;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.basebusiness.env.Env;
import ctrip.android.basebusiness.sotp.ThreadPool;
import ctrip.android.hotel.R;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState;
import ctrip.android.hotel.detail.view.businessModule.RoomExpandListener;
import ctrip.android.hotel.detail.view.fragment.HotelDetailBaseFragment;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.view.roomprice.RoomPriceBinder;
import ctrip.android.hotel.detail.view.roomgroup.adapter.RoomGroupStyleV2Adapter;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.detail.adapter.PinnedHeaderCtripBottomRefreshListView;
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.RoomItemAdapterLayoutViewGroup;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.CtripServiceFragment;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Instances keep state across bindRooms calls: lastExpanded, the single fold header in
 * emptyHeaderInfo, and the two header view caches. A rebind therefore restores the section's open
 * state and reuses views instead of starting from scratch.
 */
public class RoomListBinder {
    private BaseRoomAdapter.RoomActionListener actionListener;
    private GroupListAdapter groupAdapter;
    private BaseRoomAdapter.RoomSelectListener selectListener;
    private HotelDetailBaseFragment fragment;
    /**
     * Number of sub-room rows a basic room shows before its footer. It is the fallback result of
     * getDisplayCount and the value forced on full rooms that have more than six sub-rooms.
     */
    private int defaultDisplayCount;
    /**
     * When true, bindHeaderContent hides the special-room module, even on the first room where it
     * would otherwise appear.
     */
    private boolean specialRoomDisabled;
    private HotelDetailWrapper detailWrapper;
    private HotelDetailHeaderState headerState;
    /**
     * When true, the no-full-room split moves rooms at index firstSectionNum and later into the
     * folded back section once the list is long enough.
     */
    private boolean specialRoomModule;
    /**
     * The fold header's AdapterInfo. It is created on the first bind that has back rooms and
     * reused by every later bind, so its creator keeps the label mode and listener of that first
     * call.
     */
    private AdapterInfo emptyHeaderInfo;
    private RoomHeaderCreator headerCreator;
    /**
     * Copy of the last bound list. findInfoForRoom maps positions in it to entries, and the fold
     * header derives its counts from its size.
     */
    private List<HotelBasicRoomViewModel> allRooms = new ArrayList<>();
    /**
     * One AdapterInfo per non-null room, in list order. Back entries get their row header only
     * while the section is expanded (see setExpanded).
     */
    public List<AdapterInfo> frontInfos = new ArrayList<>();
    public List<AdapterInfo> backInfos = new ArrayList<>();
    /**
     * Set to emptyHeaderInfo when the last bind produced back rooms and to null otherwise, so
     * callers can tell whether a fold header sits between the sections.
     */
    public AdapterInfo foldInfo;
    private AdapterInfo firstInfo;
    /**
     * Last entry of whichever section currently ends the visible list; updateCurrentInfo moves it
     * when the fold header toggles.
     */
    private AdapterInfo lastInfo;
    public AdapterInfo pendingInfo;
    /**
     * Open state of the back section. lastExpanded carries the user's last choice into the next
     * bindRooms, which reapplies it through setExpanded.
     */
    private boolean expanded;
    private boolean lastExpanded;
    private boolean enabledFlag = true;
    private boolean showDefault = true;
    /**
     * Number of rooms kept in the front section when the special-module split applies. Both
     * constructors overwrite this default of 4.
     */
    private int firstSectionNum = 4;
    private PinnedHeaderCtripBottomRefreshListView listView;
    private Context context;
    /**
     * One-based, and equal to rooms.size() + 1 when no room is full. The fold header compares
     * allRooms.size() - fullIndex with minRoomCount to choose between remaining-room wording and
     * booked-out wording.
     */
    private int fullIndex = -1;//首个全房息位置
    private int minRoomCount = 2;//最小房息数量
    /**
     * When true, the special-module split keeps every room in the front section.
     */
    private boolean forceShowAll = false;
    private boolean allowSelect = false;
    private boolean collapsed = true;

    /**
     * Keyed by the hashCode of each basic-room header creator, so a creator asked again for its
     * header gets the view it inflated before. LruCache's default sizeOf counts each entry as 1,
     * so the limit is 51200 entries, not bytes.
     */
    private LruCache<Integer, View> headerViewCache = new LruCache<Integer, View>(50 * 1024);
    /**
     * Separate cache for the pinned copies of room headers, because the pinned header is a
     * different view from the in-list one; detachCachedViews walks this cache before each rebuild.
     */
    private LruCache<Integer, View> pinnedHeaderViewCache = new LruCache<Integer, View>(50 * 1024);


    /**
     * The fragment is kept only when it is a HotelDetailPeaCockFragment. Any other fragment leaves
     * the field null, so the trace calls guarded by fragment != null are skipped. This constructor
     * takes firstSectionNum from HotelUtils.
     */
    public RoomListBinder(
            CtripServiceFragment baseFragment, Context context, HotelDetailWrapper detailWrapper,
            BaseRoomAdapter.RoomActionListener actionListener, BaseRoomAdapter.RoomSelectListener selectListener,
            GroupListAdapter groupAdapter, int defaultDisplayCount, boolean specialRoomModule,
            HotelDetailHeaderState headerState) {
        if (baseFragment instanceof HotelDetailPeaCockFragment) {
            this.fragment = (HotelDetailPeaCockFragment) baseFragment;
        }
        this.context = context;
        this.detailWrapper = detailWrapper;
        this.defaultDisplayCount = defaultDisplayCount;
        this.groupAdapter = groupAdapter;
        this.actionListener = actionListener;
        this.selectListener = selectListener;
        this.specialRoomModule = specialRoomModule;
        firstSectionNum = HotelUtils.getRoomListFirstSectionNum();
        this.headerState = headerState;
    }

    /**
     * Same wiring as the other constructor, except that the caller supplies firstSectionNum
     * directly instead of it being read from HotelUtils.
     */
    public RoomListBinder(
            CtripServiceFragment baseFragment, Context context, HotelDetailWrapper detailWrapper,
            BaseRoomAdapter.RoomActionListener actionListener, BaseRoomAdapter.RoomSelectListener selectListener,
            GroupListAdapter groupAdapter, int defaultDisplayCount, int firstSectionNum, boolean specialRoomModule,
            HotelDetailHeaderState headerState) {
        if (baseFragment instanceof HotelDetailPeaCockFragment) {
            this.fragment = (HotelDetailPeaCockFragment) baseFragment;
        }
        this.context = context;
        this.detailWrapper = detailWrapper;
        this.defaultDisplayCount = defaultDisplayCount;
        this.groupAdapter = groupAdapter;
        this.actionListener = actionListener;
        this.selectListener = selectListener;
        this.specialRoomModule = specialRoomModule;
        this.firstSectionNum = firstSectionNum;
        this.headerState = headerState;
    }

    /**
     * 设置是否隐藏坑位新房型信息
     */
    public void setSpecialRoomDisabled(boolean specialRoomDisabled) {
        this.specialRoomDisabled = specialRoomDisabled;
    }

    public void setDetailHeaderState(HotelDetailHeaderState headerState) {
        this.headerState = headerState;
    }

    public void setDefaultDisplayCount(int defaultDisplayCount) {
        this.defaultDisplayCount = defaultDisplayCount;
    }

    public void setListView(PinnedHeaderCtripBottomRefreshListView listView) {
        this.listView = listView;
    }

    public void setForceShowAll(boolean forceShowAll) {
        this.forceShowAll = forceShowAll;
    }

    /** Lets the sub-rooms be selected whatever the page's preferential-tip flag says. */
    public void setAllowSelect(boolean allowSelect) {
        this.allowSelect = allowSelect;
    }

    /** Whether each basic room's sub-room list is built collapsed (the default). */
    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    /**
     * When expanded, lastInfo points at the last back entry, otherwise at the last front entry. An
     * empty section throws IndexOutOfBoundsException, which is swallowed, so lastInfo keeps its
     * earlier value.
     */
    private void updateCurrentInfo() {
        try {
            if (isExpanded()) {
                lastInfo = backInfos.get(backInfos.size() - 1);
            } else {
                lastInfo = frontInfos.get(frontInfos.size() - 1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces headerCreator with a blank-titled creator. It is called only while emptyHeaderInfo
     * is null, so the creator and the fold header info are created together, once.
     */
    private AdapterInfo createEmptyInfo() {
        headerCreator = new RoomHeaderCreator("");
        return AdapterInfo.buildEmptyAdapterInfo(context, headerCreator, false);
    }

    private AdapterInfo createEmptyInfo(boolean showDefault, RoomExpandListener listener) {
        headerCreator = new RoomHeaderCreator("", showDefault, listener);
        return AdapterInfo.buildEmptyAdapterInfo(context, headerCreator, false);
    }

    /**
     * Because emptyHeaderInfo outlives each bind, a later call only updates the count and prompt
     * on the same creator and points foldInfo at it. count is the number of back rooms that the
     * header text reports.
     */
    private void bindEmptyHeader(int count, String text) {
        if (emptyHeaderInfo == null) {
            emptyHeaderInfo = createEmptyInfo();
        }
        if (headerCreator == null) {
            foldInfo = null;
            return;
        }
        headerCreator.setPosition(count);
        headerCreator.setPrompt(text);
        foldInfo = emptyHeaderInfo;
    }

    /**
     * showDefault and listener take effect only when the fold header is first created; later calls
     * that pass other values keep the first ones.
     */
    private void bindEmptyHeader(int count, String text, boolean showDefault, RoomExpandListener listener) {
        if (emptyHeaderInfo == null) {
            emptyHeaderInfo = createEmptyInfo(showDefault, listener);
        }
        if (headerCreator == null) {
            foldInfo = null;
            return;
        }
        headerCreator.setPosition(count);
        headerCreator.setPrompt(text);
        foldInfo = emptyHeaderInfo;
    }

    /**
     * Rebuilds both sections from rooms. The split index is derived from full rooms, front and
     * back entries are built, and the remembered open state is reapplied. frontInfos and backInfos
     * are replaced by new lists, not filled in place.
     */
    public void bindRooms(List<HotelBasicRoomViewModel> rooms) {
        long time1 = System.currentTimeMillis();
        allRooms.clear();
        frontInfos.clear();
        backInfos.clear();
        allRooms.addAll(rooms);
        List<HotelBasicRoomViewModel> firstRooms = new ArrayList<>();
        List<HotelBasicRoomViewModel> lastRooms = new ArrayList<>();

        int index = 1;//房息的位置,从1开始
        // With no wrapper or in pick mode, index equals the room count. For 5 rooms, 5 - 5 = 0 is
        // below minRoomCount, so the first branch below keeps every room in front unless the
        // special split applies. A single room gives index 1 instead, which goes to the else
        // branch and lands in front as well.
        if (detailWrapper == null || detailWrapper.isPickMode()) {
            index = rooms.size();
        } else if (detailWrapper.isFullRoomSort()) {
            int lastValidFullRoomIndex = 0;
            for (int i = 0; i < rooms.size(); i++) {
                if (rooms.get(i) != null && !rooms.get(i).isFull()) {
                    lastValidFullRoomIndex = i;
                }
            }
            index = 1;
            // A full room before the last non-full one does not stop the count. For [A(full), B,
            // C(full), D(full)] the last non-full index is 1, so A is passed over and the loop
            // breaks at i = 2, giving index 3.
            for (int i = 0; i < rooms.size(); i++) {//最后一个非满房之后的满房房型，展示在底部收起的区域
                if (rooms.get(i) != null && rooms.get(i).isFull() && i > lastValidFullRoomIndex) {
                    break;
                }
                index++;
            }
        } else {
            // Default mode: index is one more than the zero-based position of the first full room.
            // For [A, B, C(full), D, E] index is 3; with no full room it is rooms.size() + 1.
            for (HotelBasicRoomViewModel room : rooms) {
                if (room != null && room.isFull()) {
                    break;
                }
                index++;
            }
        }
        // Stored so the fold header can choose its wording with the same rule as the split below.
        fullIndex = index;
        // Fewer than minRoomCount rooms after the first full room, and the first room not full: no
        // full-room fold is worth showing. For [A, B, C, D(full), E], 5 - 4 = 1 < 2, so this
        // branch runs.
        if (rooms.size() - index < minRoomCount && index != 1) {
            for (int i = 0; i < rooms.size(); i++) {
                HotelBasicRoomViewModel room = rooms.get(i);
                // Special split: with firstSectionNum 4 and 7 rooms, indexes 0 to 3 stay in front
                // and 4 to 6 go to the back section. It applies only when there are more than 5
                // rooms and forceShowAll is off.
                if (specialRoomModule && i >= firstSectionNum && rooms.size() > 5 && !forceShowAll) {
                    lastRooms.add(room);
                } else {
                    firstRooms.add(room);
                }
            }
        } else {
            // Rooms before index go in front. Because index is one-based, this includes the first
            // full room itself: [A, B, C(full), D, E] gives front A, B, C and back D, E. When the
            // first room is full, index is 1 and only that room stays in front.
            for (int i = 0; i < rooms.size(); i++) {
                HotelBasicRoomViewModel room = rooms.get(i);
                if (i < index) {
                    firstRooms.add(room);
                } else {
                    lastRooms.add(room);
                }
            }
        }
        // Back-room positions are numbered after the front rooms (start = firstRooms.size()), so
        // header positions run continuously across both sections.
        if (firstRooms.size() > 0) {
            frontInfos = buildRoomInfos(firstRooms, 0, false);
        }
        // firstInfo and lastInfo are updated only when the front has entries; otherwise they keep
        // the values from an earlier bind.
        if (frontInfos.size() > 0) {
            firstInfo = frontInfos.get(0);
            lastInfo = frontInfos.get(frontInfos.size() - 1);
        }
        // The fold header reports lastRooms.size() and uses pickHeaderName as its prompt.
        // setExpanded(lastExpanded) then gives the newly built back entries the open state the
        // user last chose.
        if (lastRooms.size() > 0) {
            String text = pickHeaderName(lastRooms);
            bindEmptyHeader(lastRooms.size(), text);
            backInfos = buildRoomInfos(lastRooms, firstRooms.size(), false);
            setExpanded(lastExpanded);
        } else {
            foldInfo = null;
        }
        long time2 = System.currentTimeMillis();
        // Timing log, only outside the production environment.
        if (!Env.isProductEnv()) {
            Log.d("performance", "wrap room use: " + (time2 - time1));
        }

        // Front rooms flagged isOpenSubRoom get all their sub-rooms marked opened; back rooms are
        // not touched here.
        for (HotelBasicRoomViewModel roomBasicViewModel : firstRooms) {
            if (roomBasicViewModel.isOpenSubRoom) {
                for (HotelRoomInfoWrapper roomInfo : roomBasicViewModel.subRoomList) {
                    roomInfo.isOpened = true;
                }
            }
        }
    }


    /**
     * Variant of bindRooms. It needs a non-null detailWrapper, has no full-room-sort branch, and
     * uses its defaultDisplayCount argument only as the room-count threshold of the special split
     * (the field is not changed). It builds the fold header with showAllLabel true and the given
     * listener. It passes frontRoom true, so room headers opened here do not smooth-scroll.
     */
    public void bindRooms(List<HotelBasicRoomViewModel> rooms, int defaultDisplayCount, RoomExpandListener listener) {
        long time1 = System.currentTimeMillis();
        allRooms.clear();
        frontInfos.clear();
        backInfos.clear();
        allRooms.addAll(rooms);
        List<HotelBasicRoomViewModel> firstRooms = new ArrayList<>();
        List<HotelBasicRoomViewModel> lastRooms = new ArrayList<>();

        int index = 1;//房息的位置
        if (detailWrapper.isPickMode()) {
            index = rooms.size();
        } else {
            for (HotelBasicRoomViewModel room : rooms) {
                if (room != null && room.isFull()) {
                    break;
                }
                index++;
            }
        }
        fullIndex = index;
        if (rooms.size() - index < minRoomCount && index != 1) {
            for (int i = 0; i < rooms.size(); i++) {
                HotelBasicRoomViewModel room = rooms.get(i);
                // Here the special split applies when the list is longer than the caller's
                // defaultDisplayCount instead of the fixed 5.
                if (specialRoomModule && i >= firstSectionNum && rooms.size() > defaultDisplayCount && !forceShowAll) {
                    lastRooms.add(room);
                } else {
                    firstRooms.add(room);
                }
            }
        } else {
            for (int i = 0; i < rooms.size(); i++) {
                HotelBasicRoomViewModel room = rooms.get(i);
                if (i < index) {
                    firstRooms.add(room);
                } else {
                    lastRooms.add(room);
                }
            }
        }

        if (firstRooms.size() > 0) {
            frontInfos = buildRoomInfos(firstRooms, 0, true);
        }
        if (frontInfos.size() > 0) {
            firstInfo = frontInfos.get(0);
            lastInfo = frontInfos.get(frontInfos.size() - 1);
        }
        if (lastRooms.size() > 0) {
            String text = pickHeaderName(lastRooms);
            bindEmptyHeader(lastRooms.size(), text, true, listener);
            backInfos = buildRoomInfos(lastRooms, firstRooms.size(), true);
            setExpanded(lastExpanded);
        } else {
            foldInfo = null;
        }
        long time2 = System.currentTimeMillis();
        if (!Env.isProductEnv()) {
            Log.d("performance", "wrap room use: " + (time2 - time1));
        }

        for (HotelBasicRoomViewModel roomBasicViewModel : firstRooms) {
            if (roomBasicViewModel.isOpenSubRoom) {
                for (HotelRoomInfoWrapper roomInfo : roomBasicViewModel.subRoomList) {
                    roomInfo.isOpened = true;
                }
            }
        }
    }

    /**
     * Scans every room except the last. It returns the name of the first room whose first sub-room
     * is bookable and not full. A room with no sub-rooms met before a match ends the scan with no
     * prompt, and with one room the loop never runs. buildHeaderText treats an empty result as no
     * prompt.
     */
    private String pickHeaderName(List<HotelBasicRoomViewModel> rooms) {
        if (rooms == null || rooms.isEmpty()) {
            return "";
        }
        for (int i = 0, length = rooms.size(); i < length - 1; i++) {
            HotelBasicRoomViewModel room = rooms.get(i);
            if (room.subRoomList.size() == 0) {
                return "";
            }
            HotelRoomInfoWrapper subRoom = room.subRoomList.get(0);
            if (subRoom.isBookable() && !subRoom.isFull() && !StringUtil.emptyOrNull(room.getBaseRoomName().toString())) {
                return room.getBaseRoomName().toString();
            }
        }
        return "";
    }

    private boolean isExpanded() {
        return expanded;
    }

    /**
     * Builds the fold header between the sections. position holds the number of back rooms (set by
     * bindEmptyHeader) and prompt holds a room name. Its wording and click handling depend on
     * whether fullIndex marks a real full-room fold or only a few trailing rooms.
     */
    private class RoomHeaderCreator extends AdapterInfo.HeaderCreator {
        private int position = 0;
        private String prompt = "";
        private boolean showAllLabel = false;//收起状态是否设置全房息标题
        private RoomExpandListener expandListener;

        public RoomHeaderCreator(CharSequence text) {
            super(text == null ? "" : text.toString());
        }

        public RoomHeaderCreator(CharSequence text, boolean showAllLabel, RoomExpandListener listener) {
            super(text == null ? "" : text.toString());
            this.showAllLabel = showAllLabel;
            expandListener = listener;
        }


        public void setPosition(int position) {
            this.position = position;
        }

        public void setPrompt(String prompt) {
            this.prompt = prompt;
        }

        /**
         * Fits source into the space left after offset characters. Each character is assumed to be
         * 14dp wide, and 20dp of padding is kept on each side. If source fits, it is returned
         * whole; otherwise it is cut and ended with "...".
         */
        private String truncateText(String source, int offset) {
            if (source == null || StringUtil.emptyOrNull(source)) {
                return "";
            }
            int delta = DeviceInfoUtil.getPixelFromDip(14);
            int offset2 = DeviceInfoUtil.getPixelFromDip(20);
            // Worked case: screen 1080px with 14dp = 42px and 20dp = 60px, offset 8. The room left
            // is 1080 - 336 - 120 = 624px, so count = 624 / 42 = 14, using integer division.
            int count = (HotelUtils.getAdaptScreenWidth() - offset * delta - offset2 * 2) / delta;
            boolean isEnough = HotelUtils.getAdaptScreenWidth() - offset * delta - offset2 * 2 >= source.length() * delta;
            if (isEnough) return source;
            // Three character slots are given up for "...". In the case above, a 20-character
            // prompt needs 840px > 624px, so it becomes its first 11 characters plus "...". A
            // count of zero or less returns no text.
            count -= 3;
            if (count <= 0) {
                return "";
            }
            StringBuilder buffer = new StringBuilder("");
            for (int i = 0; i < count; i++) {
                if (i == source.length()) {
                    break;
                }
                buffer.append(source.charAt(i));
            }
            buffer.append("...");
            return buffer.toString();
        }

        /**
         * Appends a quote mark and "等剩余N个房型" to text. buildHeaderText calls it with an empty text
         * only to measure how many characters the suffix takes.
         */
        private String buildPromptText(String text, int total) {
            if (text == null) return "";
            StringBuilder buffer = new StringBuilder("");
            buffer.append(text).append(String.format("\"等剩余%d个房型", total));
            return buffer.toString();
        }

        /**
         * In label mode (showAllLabel) the collapsed header reads "查看全部房型" for a few trailing
         * rooms, "满房了，查看全部房型" when the first room is full, and nothing otherwise. Without label
         * mode it shows counts, using the same fullIndex tests.
         */
        private String buildHeaderText(int count) {
            if (showAllLabel) {
                if (allRoomsSize() - fullIndex < minRoomCount && fullIndex != 1) {
                    return "查看全部房型";
                } else if (fullIndex == 1) {
                    return "满房了，查看全部房型";
                }
                return "";
            } else {
                // Trailing-rooms case: the resource text with the back-room count. It is replaced
                // by the prompt form when a truncated prompt survives. For count 5 and a prompt
                // cut to 11 characters, the result is those characters plus "...", a quote mark
                // and "等剩余5个房型".
                if (allRoomsSize() - fullIndex < minRoomCount && fullIndex != 1) {
                    String text = String.format(CtripBaseApplication.getInstance().getString(R.string.detail_room_show_remain_room), count);
                    if (prompt != null && !StringUtil.emptyOrNull(prompt)) {
                        String promptText = buildPromptText("", count);
                        int offset = promptText.length();
                        String suffix = truncateText(prompt, offset);
                        if (suffix != null && !StringUtil.emptyOrNull(suffix)) {
                            text = buildPromptText(suffix, count);
                        }
                    }
                    return text;
                } else if (fullIndex == 1) {
                    return String.format("满房了，查看另有%d个订完的价格", count);
                }
                return String.format("酒店热卖！查看另有%d个已订完房型", count);
            }
        }


        private int allRoomsSize() {
            return allRooms.size();
        }

        /**
         * Chooses the collapse label when expanded and buildHeaderText otherwise. It then sets the
         * arrow and the button look on the title. A missing title view leaves the header
         * untouched.
         */
        private void bindHeaderView(View headerView, int count) {
            TextView textView = (TextView) headerView.findViewById(R.id.order_expandable_item_title);
            LinearLayout layout = (LinearLayout) headerView.findViewById(R.id.order_expandable_item_layout);
            if (textView == null) {
                return;
            }
            String text;
            if (isExpanded()) {
                text = CtripBaseApplication.getInstance().getString(R.string.detail_room_shouqi);
            } else {
                text = buildHeaderText(count);
            }
            // In the trailing-rooms case or while expanded, the row is given a fixed 57dp height,
            // with 8dp side margins on flagship hotels; the full-room collapsed state keeps the
            // layout's own size.
            if ((allRoomsSize() - fullIndex < minRoomCount && fullIndex != 1) || isExpanded()) {
                textView.setText(text);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceInfoUtil.getPixelFromDip(57));
                if (detailWrapper != null && detailWrapper.isFlagShipStoreHotel()) {
                    params.leftMargin = DeviceInfoUtil.getPixelFromDip(8);
                    params.rightMargin = DeviceInfoUtil.getPixelFromDip(8);
                }
                layout.setLayoutParams(params);
            } else {
                textView.setText(text);
            }
            // The up arrow marks an open section and the down arrow a closed one.
            if (isExpanded()) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.ctrip_base_ic_arrow_up_gray);
                drawable.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(12), DeviceInfoUtil.getPixelFromDip(12));
                //动态设置tint
                drawable.setTint(HotelColorCompat.INSTANCE.parseColor(""));
                textView.setCompoundDrawables(null, null, drawable, null);
            } else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.ctrip_base_ic_arrow);
                drawable.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(12), DeviceInfoUtil.getPixelFromDip(12));
                //动态设置tint
                drawable.setTint(HotelColorCompat.INSTANCE.parseColor(""));
                textView.setCompoundDrawables(null, null, drawable, null);
            }

            // The title is drawn as a button: the rounded stroked background from
            // HotelDrawableUtils plus 12dp by 6.5dp padding.
            GradientDrawable gd = HotelDrawableUtils.build_r4_stroke_0086f6();
            textView.setCompoundDrawables(null, null, null, null);
            textView.setPadding(DeviceInfoUtil.getPixelFromDip(12), DeviceInfoUtil.getPixelFromDip(6.5f), DeviceInfoUtil.getPixelFromDip(12), DeviceInfoUtil.getPixelFromDip(6.5f));
            textView.setBackground(gd);
            View v = layout.findViewById(R.id.order_expandable_item_divider);
            if (v != null) {
                v.setBackgroundColor(HotelColorCompat.INSTANCE.parseColor(""));
            }
        }

        /**
         * Only for flagship hotels. It sets the header background and changes the container's
         * existing layout params in place: 8dp side margins and 10dp bottom margin.
         */
        private void applyHeaderStyle(AdapterInfo header) {
            if (header == null) {
                return;
            }
            if (header.mHeaderView == null) {
                return;
            }
            if (detailWrapper == null) {
                return;
            }
            if (!detailWrapper.isFlagShipStoreHotel()) {
                return;
            }
            header.mHeaderView.setBackgroundColor(header.mHeaderView.getResources().getColor(R.color.color_f6f8fa));
            LinearLayout layout = (LinearLayout) header.mHeaderView.findViewById(R.id.order_expandable_item_layout);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
            if (params == null) {
                params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceInfoUtil.getPixelFromDip(44));
            }
            params.leftMargin = DeviceUtil.getPixelFromDip(8);
            params.rightMargin = DeviceUtil.getPixelFromDip(8);
            params.bottomMargin = DeviceUtil.getPixelFromDip(10);
        }

        @Override
        protected View createSimpleHeader() {
            // The fold header layout is inflated with the application context, not the binder's
            // context.
            return View.inflate(CtripBaseApplication.getInstance(), R.layout.hotel_order_expandable_item_2, null);
        }

        /**
         * Runs each time the list binds the fold header. It restyles and rebinds the text, then
         * wires the two click paths.
         */
        @Override
        public void handleHeader(final AdapterInfo headerInfo) {
            if (headerInfo == null || headerInfo.mHeaderView == null) {
                return;
            }
            applyHeaderStyle(headerInfo);
            bindHeaderView(headerInfo.mHeaderView, position);
            // The expand-all button is wired only in the full-room case: at least minRoomCount
            // rooms after fullIndex, or the first room full. In the trailing-rooms case the whole
            // header acts as the toggle instead.
            if (allRoomsSize() - fullIndex >= minRoomCount || fullIndex == 1) {
                headerInfo.mHeaderView.findViewById(R.id.order_expandable_header_expand_all).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Order matters: flip the state, remember it for the next bind, redraw
                        // this header, move lastInfo to the new visible end, and only then notify,
                        // so the list lays out back entries whose mHasHeader just changed.
                        setExpanded(!isExpanded());
                        lastExpanded = isExpanded();
                        bindHeaderView(v, position);
                        updateCurrentInfo();
                        groupAdapter.notifyDataSetChanged();
                    }
                });
            }
            // Whole-header taps act only in the trailing-rooms case or while expanded. In the
            // full-room case a collapsed header opens only through the expand-all button, while a
            // tap on the header closes an open section.
            headerInfo.mHeaderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //仅在不折叠或已展开时响应点击
                    if ((allRoomsSize() - fullIndex < minRoomCount && fullIndex != 1) || isExpanded()) {
                        // In label mode, closing logs "c_otherRoom_remain_up" and calls the
                        // listener's onExpanded; opening logs "c_otherRoom_remain_down" without
                        // calling the listener.
                        if (showAllLabel) {
                            if (isExpanded()) {
                                HotelActionLogUtil.logDevTrace("c_otherRoom_remain_up", null);
                                if (expandListener != null) {
                                    expandListener.onExpanded();
                                }
                            } else {
                                HotelActionLogUtil.logDevTrace("c_otherRoom_remain_down", null);
                            }
                        }
                        setExpanded(!isExpanded());
                        lastExpanded = isExpanded();
                        bindHeaderView(v, position);
                        updateCurrentInfo();
                        groupAdapter.notifyDataSetChanged();
                    }
                }
            });
        }

        @Override
        public View onCreatePinnedHeaderView() {
            return null;
        }
    }

    /**
     * Returns the entry built for a room that matches model by identity or by base room id. It
     * returns null when model is null or nothing matches.
     */
    public AdapterInfo findInfoForRoom(HotelBasicRoomViewModel model) {
        if (model == null) {
            return null;
        }
        int index = -1;
        for (int i = 0; i < allRooms.size(); i++) {
            HotelBasicRoomViewModel r = allRooms.get(i);
            if (r == model || r.getBaseRoomId() == model.getBaseRoomId()) {
                index = i;
                break;
            }
        }
        if (index == -1) return null;
        AdapterInfo info;
        // A position in allRooms maps to frontInfos first, then backInfos. With 3 front entries,
        // position 4 maps to backInfos[1]. The mapping holds only while each bound room produced
        // an entry, because null rooms get none.
        if (frontInfos.size() > index) {
            info = frontInfos.get(index);
        } else {
            int position = index - frontInfos.size();
            info = backInfos.get(position);
        }
        return info;
    }

    /**
     * Makes the room's sub-room block visible and opens all of its sub-rooms.
     */
    public void expandRoom(HotelBasicRoomViewModel model) {
        AdapterInfo info = findInfoForRoom(model);
        if (info != null) {
            info.mShow = true;
            openSubRooms(info);
        }
    }

    /**
     * info.mAdapter is the nested adapter built for the room, and its first entry is the sub-room
     * adapter. Returns at once when the nested adapter is empty.
     */
    public void openSubRooms(AdapterInfo info) {
        GroupListAdapter adapter = (GroupListAdapter) info.mAdapter;
        if (adapter.getAdapterInfoSize() == 0) return;
        AdapterInfo subInfo = adapter.getAdapterInfoAt(0);
        BaseRoomAdapter subAdapter = (BaseRoomAdapter) subInfo.mAdapter;
        // Integer.MAX_VALUE removes the display cap, so every sub-room is listed.
        subAdapter.setMaxCount(Integer.MAX_VALUE);

        // The room comes back through getExtra because buildRoomInfos stores it with
        // setExtra(room). It is marked open and saved as last booked.
        HotelBasicRoomViewModel r = (HotelBasicRoomViewModel) subAdapter.getExtra();
        if (r != null) {
            r.isOpenSubRoom = true;
            r.isOpened = true;
            for (HotelRoomInfoWrapper rr : r.subRoomList) {
                rr.isOpened = true;
            }
            LastBookedRoomCache.getInstance().saveLastBooked(r, detailWrapper);
        }
        // Clearing and re-adding only the sub-room entry removes the "show more" footer, which no
        // longer applies once everything is shown.
        adapter.clean();
        adapter.addAdapterInfo(subInfo);
        adapter.notifyDataSetChanged();
        scrollToInfo(info);
    }

    /**
     * Back entries show their room row only while expanded. Collapsing also hides their sub-rooms
     * (mShow false), but expanding leaves mShow as it is, so rooms come back folded.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        for (AdapterInfo i : backInfos) {
            i.mHasHeader = expanded;
            if (!expanded) {
                i.mShow = expanded;
            }
        }
    }

    public AdapterInfo getLastInfo() {
        return lastInfo;
    }

    public AdapterInfo getFirstInfo() {
        return firstInfo;
    }

    /**
     * Shows sub-rooms up to and including the first bookable one when that comes before
     * defaultDisplayCount. With default 3 and sub-rooms [unbookable, bookable, ...], temp is 2, so
     * 2 is returned. With the first bookable at position 4, or none bookable, 3 is returned.
     */
    private int getDisplayCount(HotelBasicRoomViewModel model) {
        if (model == null || model.subRoomList == null || detailWrapper == null || detailWrapper.isPickMode()) {
            return defaultDisplayCount;
        }
        boolean isSpecialRoomModule = detailWrapper.isPickMode();
        boolean hasBookableRoom = false;
        int temp = 1;
        for (HotelRoomInfoWrapper r : model.subRoomList) {
            if (HotelDetailViewUtils.checkRoomBookable(r, isSpecialRoomModule)) {//首个可订房间的位置小于默认数量时，展示到该房间为止
                hasBookableRoom = true;
                break;
            }
            temp++;
        }
        if (hasBookableRoom && temp < defaultDisplayCount) {
            return temp;
        }
        return defaultDisplayCount;
    }

    /**
     * Footer text for a room showing count sub-rooms. It is built only when count > 0 and some
     * sub-rooms are hidden; otherwise no text is returned.
     */
    private String buildCollapsedText(HotelBasicRoomViewModel roomModel, int count) {
        if (roomModel == null || detailWrapper == null) {
            return "";
        }
        boolean isPick = detailWrapper.isPickMode();
        if (count > 0 && roomModel.subRoomList.size() - count > 0) {
            String text;
            // subRoomList.get(count) is the first hidden sub-room. If it is bookable and the hotel
            // is inland, the booked-out tip is used; otherwise the hidden count is formatted into
            // the resource string.
            if (HotelDetailViewUtils.checkRoomBookable(roomModel.subRoomList.get(count), isPick) && detailWrapper.isInland()) {
                text = HotelUtils.getStringFromId(R.string.inland_booked_out_rooms_tip);
            } else {
                text = HotelUtils.getString2FormatFromId(R.string.hotel_order_expandable_item_message, String.valueOf(roomModel.subRoomList.size() - count));
            }
            // When the next footer tap would add only 10 rows (isWithinLimit false), the text
            // becomes "查看更多10个价格" so it matches that step.
            if (!isWithinLimit(roomModel.subRoomList.size(), count)) {
                text = "查看更多10个价格";
            }
            return text;
        }
        return "";
    }

    /**
     * Returns false only when more than 15 sub-rooms remain and count + 15 is below
     * defaultDisplayCount + 30. With default 3 and 40 sub-rooms, counts 3 and 13 give false
     * (reveal 10 more), and count 23 gives true because 38 is not below 33.
     */
    private boolean isWithinLimit(int size, int count) {
        int remaining = size - count;
        if (remaining > 15 && count + 15 < defaultDisplayCount + 30) {
            return false;//剩余数量多于15，且再加15个后未超过默认数量+30
        } else if (remaining <= 15) {
            return true;//剩余数量少于等于15，直接加完
        }
        return true;
    }

    // 记录房型trace
    private void logRoomListTrace(final List<HotelBasicRoomViewModel> rooms) {
        // Traces only the first room of the list and runs on the pool thread started by
        // buildRoomInfos. The event is sent only through a HotelDetailPeaCockFragment.
        if (rooms == null || rooms.isEmpty()) {
            return;
        }
        HotelBasicRoomViewModel model = rooms.get(0);
        if (model == null || model.roomBasicInfo == null) {
            return;
        }
        int basicRoomID = model.getBaseRoomId();
        int size = 0;
        // The traced count matches what the adapter will show: the display count, capped by the
        // room's fold count when that is positive.
        int count = getDisplayCount(model);
        int maxRoomCount = model.getFoldRoomCount(detailWrapper.getRoomFilterRoot());
        if (maxRoomCount > 0) {
            count = Math.min(count, maxRoomCount);
        }
        Map<String, Object> params = null;
        // Only the visible sub-rooms are traced, and the position passed is size + 1, which is 1.
        if (model.subRoomList.size() > count) {
            params = HotelDetailViewUtils.buildRoomListTraceMap(detailWrapper,
                    model.subRoomList.subList(0, count), "", basicRoomID, size + 1);
            if (params != null && fragment != null && fragment instanceof HotelDetailPeaCockFragment) {
                params.put("tracelogid", model.traceId);
                ((HotelDetailPeaCockFragment) fragment).logDetailTrace("o_hotel_extendRooms", params);
            }
        } else {
            params = HotelDetailViewUtils.buildRoomListTraceMap(detailWrapper,
                    model.subRoomList, "", basicRoomID, size + 1);
            if (params != null && fragment != null && fragment instanceof HotelDetailPeaCockFragment) {
                params.put("tracelogid", model.traceId);
                ((HotelDetailPeaCockFragment) fragment).logDetailTrace("o_hotel_extendRooms", params);

            }
        }
    }

    /**
     * Only for flagship hotels whose footer root is a RelativeLayout. It sets 8dp side margins on
     * the existing or a new params object.
     */
    private void adjustFlagShipMargin(AdapterInfo info) {
        if (info == null) {
            return;
        }
        if (info.mHeaderView == null) {
            return;
        }
        if (detailWrapper == null) {
            return;
        }
        if (!detailWrapper.isFlagShipStoreHotel()) {
            return;
        }
        if (info.mHeaderView instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ((RelativeLayout) info.mHeaderView).getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            }
            layoutParams.leftMargin = DeviceUtil.getPixelFromDip(8);
            layoutParams.rightMargin = DeviceUtil.getPixelFromDip(8);
        }
    }

    /**
     * Detaches the children of every cached pinned header. buildRoomInfos calls it before building
     * new headers that may reuse those views.
     */
    public void detachCachedViews() {
        if (pinnedHeaderViewCache == null) {
            return;
        }
        Map<Integer, View> map = pinnedHeaderViewCache.snapshot();
        if (map == null) {
            return;
        }
        Collection<View> headerViews = map.values();
        for (View headerView : headerViews) {
            HotelDetailViewUtils.ViewDetachHelper.detachChildViews(headerView);
        }
    }

    /**
     * Builds one outer entry for each non-null room. Each entry wraps a nested adapter holding the
     * sub-room list and, when needed, a "show more" footer, and has a header creator for the room
     * row. start is the number of rooms placed before this list, and frontRoom is passed on as
     * skipScroll for room header taps.
     */
    private List<AdapterInfo> buildRoomInfos(final List<HotelBasicRoomViewModel> rooms, int start, final boolean frontRoom) {
        List<AdapterInfo> infos = new ArrayList<>();
        // Tracing runs on the pool thread, so building the list does not wait for the trace.
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                logRoomListTrace(rooms);
            }
        });
        detachCachedViews();
        // index counts one-based positions across both sections; k counts rooms within this list
        // and is traced as k + 1.
        int index = start;
        int k = 0;//房型序号，从0开始
        for (final HotelBasicRoomViewModel room : rooms) {
            if (room == null) {
                continue;
            }
            GroupListAdapter adapter1 = new GroupListAdapter();
            final BaseRoomAdapter roomAdapter;
            // Flagship hotels use RoomItemAdapter; the others use the grouped-style adapter.
            if (!detailWrapper.isFlagShipStoreHotel()) {
                roomAdapter = new RoomGroupStyleV2Adapter();
            } else {
                roomAdapter = new RoomItemAdapter();
            }
            roomAdapter.setContext(context);
            roomAdapter.setProductFlag(detailWrapper.isShowRoomId());
            roomAdapter.setDetailWrapper(detailWrapper);
            roomAdapter.setDisplayMode(HotelUtil.getDayCount(detailWrapper.getCheckInDate().toString(), detailWrapper.getCheckOutDate().toString(), detailWrapper.isOrderBeforeDawn()), detailWrapper.getQuantity());
            roomAdapter.setItemListener(actionListener);
            roomAdapter.setFragment(fragment);
            if (headerState != null) {
                roomAdapter.setTextViewRecycler(headerState.getRecycler());
                roomAdapter.setExtra(headerState.getCacheManager());
            }

            // Full rooms always start with their sub-rooms folded, whatever was saved on the
            // model.
            if (room.isFull()) {//全满房房型子房间默认收起
                room.isOpenSubRoom = false;
            }

            // Display count, step by step: getDisplayCount, then everything if the room was
            // already deployed, then everything if it has six or fewer sub-rooms and no
            // second-room priority. Full rooms with more than six sub-rooms are forced back to
            // defaultDisplayCount.
            int defaultCount = getDisplayCount(room);
            if (room.isDeploySubRoom) {
                defaultCount = Integer.MAX_VALUE;
            }
            if (room.subRoomList.size() > 6 || isSecondRoomPriority(room)) {

            } else {
                defaultCount = Integer.MAX_VALUE;
            }
            //全满房且子房间数大于6个时，按默认数量折叠
            if (room.isFull() && room.subRoomList.size() > 6) {
                defaultCount = defaultDisplayCount;
            }
            // A positive fold count caps all the earlier results, including Integer.MAX_VALUE. A
            // room with 5 sub-rooms would otherwise show all, but with a fold count of 3 it shows
            // 3 and gets a footer.
            int maxRoomCount = room.getFoldRoomCount(detailWrapper.getRoomFilterRoot());
            if (maxRoomCount > 0) {
                defaultCount = Math.min(maxRoomCount, defaultCount);
            }
            final int displayCount = defaultCount;
            roomAdapter.setMaxCount(displayCount);
            roomAdapter.setAllowSelect(allowSelect || detailWrapper.isShowPreferentialTipOnSubRoom());
            roomAdapter.setBusinessListener(selectListener);
            roomAdapter.setRooms(room.subRoomList);
            // openSubRooms reads this room back from the adapter through getExtra.
            roomAdapter.setExtra(room);
            roomAdapter.setDisplayCount(room.roomBasicInfo.roomID);
            // One-based position across both sections; the first back room after three front rooms
            // gets 4.
            roomAdapter.setPosition(index + 1);
            roomAdapter.setCollapsed(collapsed);
            roomAdapter.setExpanded(detailWrapper.isFlagShipStoreHotel());
            index++;
            // The sub-room adapter is the first child, with no header and shown by default. The
            // footer, if any, is always the last child, which is what the removal calls below
            // depend on.
            adapter1.addAdapterInfo(new AdapterInfo.Builder()

                    .buildAdapter(roomAdapter)

                    .buildHasHeader(false)

                    .buildShowByDefault(true)

                    .build());

            final int roomIndex = k;
            // The footer is added only when some sub-rooms are hidden at the starting display
            // count.
            if (room.subRoomList.size() > displayCount) {
                AdapterInfo infoFooter = AdapterInfo.buildEmptyAdapterInfo(context, new AdapterInfo.HeaderCreator(HotelUtils.getStringFromId(R.string.detail_room_show_more)) {

                    @Override
                    protected View createSimpleHeader() {
                        return View.inflate(context, R.layout.room_list_footer_view, null);
                    }

                    @Override
                    public void handleHeader(AdapterInfo header) {
                        adjustFlagShipMargin(header);
                        // For a second-room-priority room, only the expand-all button is wired,
                        // and one tap reveals every sub-room.
                        if (isSecondRoomPriority(room)) {
                            header.mHeaderView.findViewById(R.id.order_expandable_header_expand_all).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    HotelActionLogUtil.logTrace("c_subRoom_extend_merge", null);
                                    roomAdapter.setMaxCount(Integer.MAX_VALUE);
                                    int basicRoomID = room.getBaseRoomId();
                                    Map<String, Object> params = HotelDetailViewUtils.buildRoomListTraceMap(detailWrapper,
                                            room.subRoomList, "", basicRoomID, roomIndex + 1);
                                    if (params != null && fragment != null) {
                                        params.put("tracelogid", room.traceId);
                                        ((HotelDetailPeaCockFragment) fragment).logDetailTrace("o_hotel_extendRooms", params);
                                    }
                                    room.isDeploySubRoom = true;
                                    // The last child of the nested adapter is the footer, so
                                    // removing it leaves only the sub-room list.
                                    adapter1.removeAdapterInfo(adapter1.getAdapterInfoAt(adapter1.getAdapterInfoSize() - 1));
                                    adapter1.notifyDataSetChanged();
                                    groupAdapter.notifyDataSetChanged();
                                }
                            });
                        } else {
                            header.mHeaderView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (isSecondRoomPriority(room)) {
                                        return;
                                    }

                                    HotelActionLogUtil.logTrace("c_subRoom_extend_merge", null);
                                    // If everything is already shown, a tap folds back to the
                                    // starting display count.
                                    if (roomAdapter.getMaxCount() == Integer.MAX_VALUE) {
                                        roomAdapter.setMaxCount(displayCount);
                                    } else {
                                        // Otherwise each tap adds 10 rows, or reveals the rest
                                        // when isWithinLimit allows. With default 3 and 40
                                        // sub-rooms, the counts go 3, 13, 23 and then all.
                                        int showCount = roomAdapter.getMaxCount() + 10;
                                        if (isWithinLimit(room.subRoomList.size(), roomAdapter.getMaxCount())) {
                                            showCount = Integer.MAX_VALUE;
                                        }
                                        if (isSecondRoomPriority(room)) {
                                            showCount = Integer.MAX_VALUE;
                                        }
                                        int basicRoomID = room.getBaseRoomId();
                                        Map<String, Object> params = HotelDetailViewUtils.buildRoomListTraceMap(detailWrapper,
                                                room.subRoomList, "", basicRoomID, roomIndex + 1);
                                        if (params != null && fragment != null) {
                                            params.put("tracelogid", room.traceId);
                                            ((HotelDetailPeaCockFragment) fragment).logDetailTrace("o_hotel_extendRooms", params);
                                        }
                                        roomAdapter.setMaxCount(showCount);
                                        // Once everything is shown, the room is marked deployed,
                                        // so a rebuild starts fully open, and the footer is
                                        // dropped.
                                        if (roomAdapter.getMaxCount() == Integer.MAX_VALUE) {
                                            room.isDeploySubRoom = true;
                                            adapter1.removeAdapterInfo(adapter1.getAdapterInfoAt(adapter1.getAdapterInfoSize() - 1));
                                        }
                                    }
                                    adapter1.notifyDataSetChanged();
                                    groupAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                        // Footer label: the hide text when everything is shown, otherwise the
                        // collapsed-count text.
                        String text = "";
                        if (roomAdapter.getMaxCount() == Integer.MAX_VALUE) {
                            text = HotelUtils.getStringFromId(R.string.detail_room_hide_more);
                        } else {
                            text = buildCollapsedText(room, roomAdapter.getMaxCount());
                        }
                        TextView textView = (TextView) header.mHeaderView.findViewById(R.id.room_list_footer_view_content);

                        // Second-room-priority footer: "下单从速!另有N个价格已订完 查看", or without the
                        // "下单从速!另有" prefix when only one row is shown. N is the sub-room count
                        // minus displayCount.
                        if (isSecondRoomPriority(room) && roomAdapter.getMaxCount() != Integer.MAX_VALUE) {
                            String strTips = "";
                            if (displayCount == 1) {
                                strTips += strTips + String.valueOf(room.subRoomList.size() - displayCount) + "个价格已订完 查看";
                            } else {
                                strTips = "下单从速!" + "另有" + String.valueOf(room.subRoomList.size() - displayCount) + "个价格已订完 查看";
                            }
                            textView.setText(strTips);
                            Drawable drawableEnd = context.getResources().getDrawable(R.mipmap.ctrip_base_ic_arrow_flight_order_finish);
                            drawableEnd.setBounds(0, 0, drawableEnd.getMinimumWidth(),
                                    drawableEnd.getMinimumHeight());
                            textView.setCompoundDrawables(null, null, drawableEnd, null);

                            if (roomAdapter.getMaxCount() != Integer.MAX_VALUE) {
                                textView.setCompoundDrawables(null, null, drawableEnd, null);

                            }
                            // Everything except the last two characters ("查看") gets the black
                            // style, and those two get the light blue style, so they read as a
                            // link.
                            SpannableString span = new SpannableString(strTips);
                            TextAppearanceSpan span1 = new TextAppearanceSpan(context, R.style.small_main_black);
                            span.setSpan(span1, 0, strTips.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            TextAppearanceSpan span2 = new TextAppearanceSpan(context, R.style.small_main_0_light_blue);
                            span.setSpan(span2, strTips.length() - 2, strTips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.setText(span);
                        } else {
                            textView.setText(text);
                        }


                        if (roomAdapter.getMaxCount() == Integer.MAX_VALUE) {
                            Drawable drawable = context.getResources().getDrawable(R.drawable.ctrip_base_ic_arrow_up_gray);
                            drawable.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(12), DeviceInfoUtil.getPixelFromDip(12));
                            //动态设置tint
                            drawable.setTint(HotelColorCompat.INSTANCE.parseColor(""));
                            textView.setCompoundDrawables(null, null, drawable, null);
                        } else {
                            Drawable drawable = context.getResources().getDrawable(R.drawable.ctrip_base_ic_arrow);
                            drawable.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(12), DeviceInfoUtil.getPixelFromDip(12));
                            //动态设置tint
                            drawable.setTint(HotelColorCompat.INSTANCE.parseColor(""));
                            textView.setCompoundDrawables(null, null, drawable, null);
                        }
                        GradientDrawable gd = HotelDrawableUtils.build_r4_stroke_0086f6();
                        textView.setCompoundDrawables(null, null, null, null);
                        textView.setPadding(DeviceInfoUtil.getPixelFromDip(12), DeviceInfoUtil.getPixelFromDip(6.5f), DeviceInfoUtil.getPixelFromDip(12), DeviceInfoUtil.getPixelFromDip(6.5f));
                        textView.setBackground(gd);
                        //设置父布局背景颜色
                        header.mHeaderView.setBackgroundColor(HotelColorCompat.INSTANCE.parseColor(""));
                    }

                }, false);

                adapter1.addAdapterInfo(infoFooter);
            }
            adapter1.notifyDataSetChanged();

            final int currentPosition = index;
            // Outer entry for the room. It has a header (the room row), and its nested adapter
            // shows at first only when the room's isOpenSubRoom is set.
            infos.add(new AdapterInfo.Builder().buildAdapter(adapter1).buildHasHeader(true).buildShowByDefault(room.isOpenSubRoom).buildHeaderCreator(new AdapterInfo.HeaderCreator("basicroom") {
                @Override
                public View onCreateHeaderView() {
                    View view = null;
                    // Views are cached by this creator's hashCode, so repeated calls for the same
                    // creator return the same inflated header instead of inflating again.
                    if (headerViewCache.get(hashCode()) != null) {
                        view = headerViewCache.get(hashCode());
                    } else {
                        view = createHeaderLayout();
                        headerViewCache.put(hashCode(), view);
                    }
                    return view;
                }

                @Override
                public View onCreatePinnedHeaderView() {
                    View view = null;
                    if (pinnedHeaderViewCache.get(hashCode()) != null) {
                        view = pinnedHeaderViewCache.get(hashCode());
                    } else {
                        view = createHeaderLayout();
                        pinnedHeaderViewCache.put(hashCode(), view);
                    }
                    return view;
                }

                // Inflates the normal or flagship room header and fills its left and right parts
                // through setupRoomItemLayout.
                private View createHeaderLayout() {
                    int layoutID;
                    if (!detailWrapper.isFlagShipStoreHotel()) {
                        layoutID = R.layout.hotel_room_2_header_layout;
                    } else {
                        layoutID = R.layout.hotel_room_2_header_flag_ship_layout;
                    }
                    View headerView = View.inflate(context, layoutID, null);
                    setupRoomItemLayout(headerView);
                    return headerView;
                }

                private void bindHeaderContent(View headerView, boolean isPinned) {
                    if (headerView == null) {
                        return;
                    }
                    View specialModuleView = headerView.findViewById(R.id.detail_room_special_room_info_module);
                    if (specialModuleView == null) {
                        return;
                    }
                    // The special-room module appears only on the first room overall (position 1),
                    // when the wrapper allows it and setSpecialRoomDisabled has not turned it off.
                    if (currentPosition == 1 && detailWrapper.isSpecialRoomModuleCanBind() && !specialRoomDisabled) {
                        specialModuleView.setVisibility(View.VISIBLE);
                        tintBackground(specialModuleView, isPinned);
                        tintSpecialRow(headerView, isPinned, true);
                    } else {
                        specialModuleView.setVisibility(View.GONE);
                        tintSpecialRow(headerView, isPinned, false);
                    }
                }

                // Recolours only pinned copies; the in-list header keeps its layout background.
                private void tintBackground(View view, boolean isPinned) {
                    if (view == null) {
                        return;
                    }
                    if (isPinned) {
                        view.setBackgroundColor(HotelColorCompat.INSTANCE.parseColor(""));
                    }
                }

                // Also only for pinned copies: recolours the channel row inside the room info
                // layout, using separate branches for special and normal rows.
                private void tintSpecialRow(View headerView, boolean isPinned, boolean isSpecial) {
                    if (headerView == null || !isPinned) {
                        return;
                    }
                    View container = headerView.findViewById(R.id.detail_room_hotel_room_info_layout);
                    if (container == null) {
                        return;
                    }
                    View groupView = container.findViewById(R.id.hotel_room_2_channel_info_layout);
                    if (groupView == null) {
                        return;
                    }
                    if (isSpecial) {
                        groupView.setBackgroundColor(HotelColorCompat.INSTANCE.parseColor(""));
                    } else {
                        groupView.setBackgroundColor(HotelColorCompat.INSTANCE.parseColor(""));
                    }
                }

                // The room picture is 90 by 90dp normally and 112 by 84dp on flagship hotels. Its
                // existing layout params are changed in place.
                private void resizeHeaderImage(View headerView) {
                    if (headerView == null) {
                        return;
                    }
                    if (headerView.findViewById(R.id.room_simple_info_view_picture) == null) {
                        return;
                    }
                    int width, height;
                    if (!detailWrapper.isFlagShipStoreHotel()) {
                        width = DeviceInfoUtil.getPixelFromDip(90);
                        height = DeviceInfoUtil.getPixelFromDip(90);
                    } else {
                        width = DeviceInfoUtil.getPixelFromDip(112);
                        height = DeviceInfoUtil.getPixelFromDip(84);
                    }
                    View picture = headerView.findViewById(R.id.room_simple_info_view_picture);
                    ViewGroup.LayoutParams pictureLayoutParams = picture.getLayoutParams();
                    if (pictureLayoutParams != null) {
                        pictureLayoutParams.width = width;
                        pictureLayoutParams.height = height;
                    }
                }

                // Binds the in-list room row. Normal hotels use RoomPriceBinder and flagship
                // hotels use BasicRoomInfoHolder. Then the click and touch handlers are wired.
                @Override
                public void handleHeader(final AdapterInfo header) {
                    RoomPriceBinder priceBinder;
                    boolean fliagShipStyle = detailWrapper.isFlagShipStoreHotel();
                    if (!fliagShipStyle) {
                        priceBinder = new RoomPriceBinder();
                        priceBinder.setContext(context);
                        priceBinder.setDetailWrapper(detailWrapper);
                        priceBinder.setDetailPanel(headerState);
                        priceBinder.bindRootView(header.mHeaderView, false, header.mShow, hashCode());
                        priceBinder.setTextViewRecycler(headerState.getRecycler());
                        priceBinder.setCompactMode(detailWrapper.isShowRoomId());
                        priceBinder.updateStatusIcon(header.mShow, room.isFull());
                        priceBinder.setHighlighted(BaseRoomAdapter.forceShowDiscount);
                        priceBinder.setCouponStyle(detailWrapper.isDisplayTotalRoomPrice());
                        priceBinder.setPositionIndex(detailWrapper.getHotelId());
                        priceBinder.setPriceLabel(String.valueOf(detailWrapper.getHotelName()));
                        priceBinder.setFlagShipStyle(detailWrapper.isFlagShipStoreHotel());
                        // The row is marked as last booked only when the wrapper's last booked
                        // base room id is positive and equals this room's id.
                        priceBinder.bindRoomModel(room, detailWrapper.lastBookedBaseRoomId == room.getBaseRoomId() && detailWrapper.lastBookedBaseRoomId > 0);
                        bindHeaderContent(header.mHeaderView, false);
                        resizeHeaderImage(header.mHeaderView);
                        header.mHeaderView.findViewById(R.id.room_simple_info_view_change_room_tag);
                        // The binder is attached to the row as its tag.
                        header.mHeaderView.setTag(priceBinder);
                        updateFoldState(header.mShow, header.mHeaderView);
                        updateDividerVisibility(header, header.mHeaderView, rooms, room);
                    } else {
                        BasicRoomInfoHolder holder = new BasicRoomInfoHolder();
                        holder.setContext(context);
                        holder.setHotelDetailWrapper(detailWrapper);
                        holder.bindViews(header.mHeaderView);
                        holder.setShowRoomId(detailWrapper.isShowRoomId());
                        holder.updateIcon(header.mShow, room.isFull());
                        holder.setOverseaHotel(BaseRoomAdapter.forceShowDiscount);
                        holder.setTotalPriceMode(detailWrapper.isDisplayTotalRoomPrice());
                        holder.setPosition(detailWrapper.getHotelId());
                        holder.setTraceSource(String.valueOf(detailWrapper.getHotelName()));
                        holder.setFlagShip(detailWrapper.isFlagShipStoreHotel());
                        holder.setData(room, detailWrapper.lastBookedBaseRoomId == room.getBaseRoomId() && detailWrapper.lastBookedBaseRoomId > 0);
                        bindHeaderContent(header.mHeaderView, false);
                        resizeHeaderImage(header.mHeaderView);
                        header.mHeaderView.findViewById(R.id.room_simple_info_view_change_room_tag);
                        header.mHeaderView.setTag(holder);
                    }
                    // Tap handling: repeated fast taps are ignored, and every sub-room is marked
                    // opened before the fold state flips.
                    header.mHeaderView.setOnClickListener(new View.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onClick(View v) {
                            if (CheckDoubleClick.isFastDoubleClick()) {
                                return;
                            }
                            HotelDetailViewUtils.logRoomHistoryPrice(context, room.getLawPriceSubRoom(), 1, false);
                            for (HotelRoomInfoWrapper rr : room.subRoomList) {
                                rr.isOpened = true;
                            }
                            // isExpand is read before toggleFold flips mShow, so trace type "1"
                            // means the tap opened the room and "2" means it closed it.
                            boolean isExpand = !header.mShow;
                            Map<String, String> params = new HashMap<>();
                            params.put("type", isExpand ? "1" : "2");
                            HotelActionLogUtil.logTrace("c_fold_unfold_room_type", params);
                            if (isExpand) {
                                logExpandTrace(room, roomIndex);
                            }
                            toggleFold(header, room);
                            // Scrolls only after opening. skipScroll is frontRoom, so rooms from
                            // the listener overload of bindRooms only snap when the list is
                            // pinned.
                            if (header.mShow) {
                                scrollHeader(header, frontRoom, 300);
                            }
                        }

                    });
                    // Touches in the left 70% are consumed here. Because the listener returns
                    // true, the view's own onTouchEvent never sees them and the click listener
                    // does not fire. Touches in the right 30% return false and go through the
                    // normal click path, which toggles the fold.
                    header.mHeaderView.setOnTouchListener(new View.OnTouchListener() {

                        private float downX;

                        private float downY;

                        private long downTime;

                        private boolean moved = false;

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int viewWidth = v.getMeasuredWidth();
                            int touchX = (int) event.getX();
                            int touchY = (int) event.getY();
                            if (touchX > (int) (viewWidth * 0.7f)) {
                                return false;
                            }
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                moved = false;
                                downX = touchX;
                                downY = touchY;
                                downTime = event.getEventTime();
                                return true;
                            } else if (MotionEvent.ACTION_MOVE == event.getAction()) {
                                int scaledTouchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                                scaledTouchSlop = 2 * scaledTouchSlop;
                                // The squared movement is compared with twice the touch slop, not
                                // its square. With a slop of 24px the threshold is 48, so a move
                                // of about 7px already counts as moved.
                                if ((touchX - downX) * (touchX - downX) + (touchY - downY) * (touchY - downY) > scaledTouchSlop) {
                                    moved = true;
                                }
                                return true;
                            } else if (MotionEvent.ACTION_UP == event.getAction()) {
                                long upTime = event.getEventTime();
                                // A release is ignored only when the finger moved and was held
                                // more than 500ms; quick drags still count as taps.
                                if (moved && (upTime - downTime > 500)) {
                                    //移动操作不上报，不收起。
                                } else {
                                    // Copies the current fold state to the model and calls the
                                    // onRoomTypeToggled hook, without flipping the fold itself.
                                    room.isOpenSubRoom = header.mShow;
                                    HotelActionLogUtil.logTrace("c_baseRoom_type", null);
                                    onRoomTypeToggled(room);
                                }
                                moved = false;
                                return true;
                            }
                            return true;
                        }
                    });
                }


                // Binds the pinned copy of the room row. It works like handleHeader but passes
                // true for the pinned flag.
                @Override
                public void handlePinnedHeader(final AdapterInfo header) {
                    RoomPriceBinder priceBinder;
                    boolean fliagShipStyle = detailWrapper.isFlagShipStoreHotel();
                    if (!fliagShipStyle) {
                        priceBinder = new RoomPriceBinder();
                        priceBinder.setContext(context);
                        priceBinder.setDetailPanel(headerState);
                        priceBinder.bindRootView(header.mPinnedHeaderView, true, header.mShow, hashCode());
                        priceBinder.setTextViewRecycler(headerState.getRecycler());
                        priceBinder.updateStatusIcon(header.mShow, room.isFull());
                        priceBinder.setDetailWrapper(detailWrapper);
                        priceBinder.setCompactMode(detailWrapper.isShowRoomId());
                        priceBinder.setHighlighted(BaseRoomAdapter.forceShowDiscount);
                        priceBinder.setCouponStyle(detailWrapper.isDisplayTotalRoomPrice());
                        priceBinder.setPositionIndex(detailWrapper.getHotelId());
                        priceBinder.setPriceLabel(String.valueOf(detailWrapper.getHotelName()));
                        priceBinder.setFlagShipStyle(detailWrapper.isFlagShipStoreHotel());
                        priceBinder.bindRoomModel(room, detailWrapper.lastBookedBaseRoomId == room.getBaseRoomId() && detailWrapper.lastBookedBaseRoomId > 0);
                        bindHeaderContent(header.mPinnedHeaderView, true);
                        resizeHeaderImage(header.mPinnedHeaderView);
                        header.mHeaderView.findViewById(R.id.room_simple_info_view_change_room_tag);
                        header.mPinnedHeaderView.setTag(priceBinder);
                        updateFoldState(header.mShow, header.mPinnedHeaderView);
                        updateDividerVisibility(header, header.mPinnedHeaderView, rooms, room);
                    } else {
                        BasicRoomInfoHolder holder;
                        holder = new BasicRoomInfoHolder();
                        holder.setContext(context);
                        holder.bindViews(header.mPinnedHeaderView);
                        holder.updateIcon(header.mShow, room.isFull());
                        holder.setHotelDetailWrapper(detailWrapper);
                        holder.setShowRoomId(detailWrapper.isShowRoomId());
                        holder.setOverseaHotel(BaseRoomAdapter.forceShowDiscount);
                        holder.setTotalPriceMode(detailWrapper.isDisplayTotalRoomPrice());
                        holder.setPosition(detailWrapper.getHotelId());
                        holder.setTraceSource(String.valueOf(detailWrapper.getHotelName()));
                        holder.setFlagShip(detailWrapper.isFlagShipStoreHotel());
                        holder.setData(room, detailWrapper.lastBookedBaseRoomId == room.getBaseRoomId() && detailWrapper.lastBookedBaseRoomId > 0);
                        bindHeaderContent(header.mPinnedHeaderView, true);
                        resizeHeaderImage(header.mPinnedHeaderView);
                        header.mHeaderView.findViewById(R.id.room_simple_info_view_change_room_tag);
                        header.mPinnedHeaderView.setTag(holder);
                    }
                    header.mPinnedHeaderView.setOnClickListener(new View.OnClickListener() {
                        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                        @Override
                        public void onClick(View v) {
                            if (CheckDoubleClick.isFastDoubleClick()) {
                                return;
                            }
                            toggleFold(header, room);
                            // After folding from the pinned copy, the list jumps so the room row
                            // sits just under the fixed header instead of leaving the user further
                            // down.
                            if (header.mShow == false) {
                                listView.setSelectionFromTop(header.startIndex + 1, listView.getFixedHeaderHeight());
                            }
                        }

                    });
                    // Same left-70% touch handling as the in-list row.
                    header.mPinnedHeaderView.setOnTouchListener(new View.OnTouchListener() {

                        private float downX;

                        private float downY;

                        private long downTime;

                        private boolean moved = false;

                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            int viewWidth = v.getMeasuredWidth();
                            int touchX = (int) event.getX();
                            int touchY = (int) event.getY();
                            if (touchX > (int) (viewWidth * 0.7f)) {
                                return false;
                            }
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                moved = false;
                                downX = touchX;
                                downY = touchY;
                                downTime = event.getEventTime();
                                return true;
                            } else if (MotionEvent.ACTION_MOVE == event.getAction()) {
                                int scaledTouchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                                scaledTouchSlop = 2 * scaledTouchSlop;
                                if ((touchX - downX) * (touchX - downX) + (touchY - downY) * (touchY - downY) > scaledTouchSlop) {
                                    moved = true;
                                }
                                return true;
                            } else if (MotionEvent.ACTION_UP == event.getAction()) {
                                long upTime = event.getEventTime();
                                if (moved && (upTime - downTime > 500)) {
                                    //移动操作不上报，不收起。
                                } else {
                                    room.isOpenSubRoom = header.mShow;
                                    HotelActionLogUtil.logTrace("c_baseRoom_type", null);
                                    onRoomTypeToggled(room);
                                }
                                moved = false;
                                return true;
                            }
                            return true;
                        }
                    });
                }

                @Override
                public boolean acceptHeader(View header) {
                    return false;
                }

            }).build());
            // the base room's row stays while its plans are folded (mShow: the plans shown)
            infos.get(infos.size() - 1).mFoldable = true;

            // k advances only for non-null rooms, so trace positions skip over nulls.
            k++;
        }

        return infos;
    }

    /**
     * 更新分割线的可见性
     */
    private void updateDividerVisibility(final AdapterInfo headerInfo, View headerView, List<HotelBasicRoomViewModel> rooms, HotelBasicRoomViewModel room) {
        // Hides the divider under the room that ends the visible list: the last front room while
        // collapsed, or the last back room while expanded. rooms is the list this section was
        // built from.
        View dividerView = headerView.findViewById(R.id.room_simple_info_view_divider);
        if (frontInfos.contains(headerInfo) && rooms.indexOf(room) == rooms.size() - 1 && !isExpanded()) {
            if (dividerView != null) {
                dividerView.setVisibility(View.GONE);
            }
        } else if (backInfos.contains(headerInfo) && rooms.indexOf(room) == rooms.size() - 1 && isExpanded()) {
            if (dividerView != null) {
                dividerView.setVisibility(View.GONE);
            }
        } else {
            if (dividerView != null) {
                dividerView.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * An open room hides its divider and shows the fold-negative view; a folded room shows the
     * divider and hides that view. It does nothing if either view is missing.
     */
    private void updateFoldState(boolean show, View headerView) {
        View positiveFoldListHeader = headerView.findViewById(R.id.room_simple_info_view_divider);
        View negativeFoldListHeader = headerView.findViewById(R.id.view_room_2_fold_negative);
        if (context == null || positiveFoldListHeader == null || negativeFoldListHeader == null) {
            return;
        }
        if (show) {
            positiveFoldListHeader.setVisibility(View.GONE);
            negativeFoldListHeader.setVisibility(View.VISIBLE);
        } else {
            positiveFoldListHeader.setVisibility(View.VISIBLE);
            negativeFoldListHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Scrolls with a 300ms smooth scroll.
     */
    public void scrollToInfo(AdapterInfo header) {
        scrollToPosition(header, 300);
    }

    /**
     * Scrolls the list so the entry's row lands just below the fixed headers. startIndex + 1 is
     * used as the list position.
     */
    public void scrollToPosition(AdapterInfo info, int duration) {
        if (info == null) {
            return;
        }
        if (groupAdapter == null) {
            return;
        }

        int top = 0;
        // The offset is the measured height of the first fixed header entry plus the list's
        // secondary fixed header height. A fixed entry without a header view cancels the scroll.
        if (groupAdapter.getFirstFixedAdapterInfoAfter(0) != null) {
            View h = groupAdapter.getFirstFixedAdapterInfoAfter(0).mHeaderView;
            if (h == null) {
                return;
            }
            h.measure(View.MeasureSpec.makeMeasureSpec(h.getWidth(), View.MeasureSpec.EXACTLY), 0);
            top = h.getMeasuredHeight() + listView.getSecondaryFixedHeaderHeight();
        }
        // Smooth scrolling from Honeycomb up; older versions jump straight to the position.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            listView.smoothScrollToPositionFromTop(info.startIndex + 1, top, duration);
        } else {
            listView.setSelectionFromTop(info.startIndex + 1, top);
        }
    }

    /**
     * 二间房优先：非挑房模式下，子房间不少于4个，且第一个不可订、第二个可订时返回true
     */
    public boolean isSecondRoomPriority(HotelBasicRoomViewModel roomModel) {
        // In pick mode it always returns false. The size check of at least 4 also guarantees that
        // get(0) and get(1) exist.
        if (roomModel == null || roomModel.subRoomList == null || detailWrapper == null
                || detailWrapper.isPickMode()) {
            return false;
        }
        boolean isSpecialRoomModule = detailWrapper.isPickMode();

        if (!(roomModel.subRoomList.size() >= 4)) {
            return false;
        }
        return (HotelDetailViewUtils.checkRoomBookable(roomModel.subRoomList.get(1), isSpecialRoomModule) &&
                !HotelDetailViewUtils.checkRoomBookable(roomModel.subRoomList.get(0), isSpecialRoomModule));
    }


    /**
     * 为房型头部设置左右子布局，以及限制左侧宽度的视图
     */
    private void setupRoomItemLayout(View headerView) {
        // Fills the room row with its left and right parts. The view ids passed to
        // setLeftModuleWidthConstrainViewIds are the views used to limit the left side's width:
        // the title and the right channel on normal hotels, only the title on flagship hotels.
        RoomItemAdapterLayoutViewGroup rootView = headerView.findViewById(R.id.room_simple_info_view);
        if (rootView == null) {
            return;
        }
        Integer rightItem = 0;
        List<Integer> primaryInfoList = new ArrayList<>();
        int leftLayoutId = 0, rightLayoutId = 0;
        if (!detailWrapper.isFlagShipStoreHotel()) {
            leftLayoutId = R.layout.layout_view_detail_hotel_room_2_left;
            rightLayoutId = R.layout.layout_view_detail_hotel_room_2_right;
            rightItem = R.id.room_simple_info_view_right_channel;
            primaryInfoList.add(R.id.room_simple_info_view_title_named);
            primaryInfoList.add(rightItem);
            rootView.setIsNewRoomListStyle(true);
        } else {
            leftLayoutId = R.layout.layout_view_detail_hotel_room_2_left_flag;
            rightLayoutId = R.layout.layout_view_detail_hotel_room_2_right;
            primaryInfoList.add(R.id.view_room_item_title);
        }
        rootView.setChildView(View.inflate(headerView.getContext(), leftLayoutId, null), View.inflate(headerView.getContext(), rightLayoutId, null));
        rootView.setLeftModuleWidthConstrainViewIds(primaryInfoList);

    }

    /**
     * Flips the header's mShow and the room's isOpenSubRoom together, so both stay in step, then
     * redraws the list.
     */
    private void toggleFold(AdapterInfo headerInfo, HotelBasicRoomViewModel room) {
        if (headerInfo == null || room == null) {
            return;
        }
        if (groupAdapter == null) {
            return;
        }
        headerInfo.mShow = !headerInfo.mShow;
        room.isOpenSubRoom = !room.isOpenSubRoom;
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * When the list's fixed header height equals its ceiling, the row is first snapped to the top.
     * Then it smooth-scrolls unless skipScroll is true.
     */
    private void scrollHeader(AdapterInfo headerInfo, boolean skipScroll, int duration) {
        if (headerInfo == null) {
            return;
        }
        if (listView != null && listView.getFixedHeaderHeight() == listView.getCeiling()) {
            listView.setSelectionFromTop(headerInfo.startIndex + 1, 0);
        }
        if (!skipScroll) {
            scrollToPosition(headerInfo, duration);
        }
    }

    /**
     * Traces all of the room's sub-rooms with a one-based position and saves the room as last
     * booked.
     */
    private void logExpandTrace(HotelBasicRoomViewModel room, int index) {
        int basicRoomID = room.getBaseRoomId();
        Map<String, Object> params = HotelDetailViewUtils.buildRoomListTraceMap(detailWrapper,
                room.subRoomList, "", basicRoomID, index + 1);
        if (params != null && fragment != null) {
            params.put("tracelogid", room.traceId);
            ((HotelDetailPeaCockFragment) fragment).logDetailTrace("o_hotel_extendRooms", params);
        }
        LastBookedRoomCache.getInstance().saveLastBooked(room, detailWrapper);
    }

    /**
     * Hook called after a tap on the left part of a room row; it does nothing here and subclasses
     * can override it.
     */
    protected void onRoomTypeToggled(HotelBasicRoomViewModel room) {
    }

    private HotelDetailBaseFragment.PageCallback pageCallback;
    /** Rows of rooms the guest count does not fit (the ineligible list). */
    private boolean ineligibleMode;
    /** Rows of rooms that do not match the chosen filters. */
    private boolean notMatchFilterMode;

    public void setCallback(HotelDetailBaseFragment.PageCallback callback) {
        this.pageCallback = callback;
    }

    public void setIneligibleMode(boolean ineligibleMode) {
        this.ineligibleMode = ineligibleMode;
    }

    public void setNotMatchFilterMode(boolean notMatchFilterMode) {
        this.notMatchFilterMode = notMatchFilterMode;
    }

    /** Draws the bound rows again. */
    public void refresh() {
        // Does nothing before a groupAdapter is set.
        if (groupAdapter != null) {
            groupAdapter.notifyDataSetChanged();
        }
    }
}
