/*
 * Chooses and shows a bottom toast tip on the hotel detail page, and logs app switch traces.
 * showDetailTip first reloads the tip groups from a stored JSON record (one record for overseas
 * hotels, another for inland). It then builds a bitmask from the room filters and point policies,
 * and asks pickTipContent for an icon and text from the group matching the A/B result. The toast
 * is posted to the handler and queued through ToastManager. tipGroups and tipIndex are shared
 * state: loadTipGroups must run before pickTipContent, which prunes the stored arrays in place.
 */
package ctrip.android.hotel.detail.view.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import ctrip.android.flutter.containers.TripFlutterActivity;
import ctrip.android.hotel.album.bottombar.HotelBottomBarPresenter;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.ab.HotelABT;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.HotelCustomToast;
import ctrip.android.hotel.view.common.widget.HotelImageSpan;
import ctrip.android.hotel.view.common.widget.toasty.ToastManager;
import ctrip.android.hotel.view.common.widget.toasty.ToastManagerListModel;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DetailTipController {

    /**
     * isHitGroupB and isHitGroupC read abtYsbz for inland hotels and abtYsbz2 for overseas hotels.
     */
    public static final HotelABT abtYsbz = new HotelABT("200312_HTL_ysbz");
    public static final HotelABT abtYsbz2 = new HotelABT("200312_HTL_ysbz2");

    public DetailTipController(HotelDetailWrapper detailWrapper, Context context, HotelBottomBarPresenter bottomBar, Handler handler) {
        this.detailWrapper = detailWrapper;
        this.context = context;
        this.bottomBar = bottomBar;
        this.handler = handler;
    }

    /**
     * Maps each group's "test" value to its "list" array; pickTipContent removes entries from
     * these arrays directly.
     */
    Map<String, JSONArray> tipGroups = new HashMap<>();
    HotelDetailWrapper detailWrapper;
    Context context;
    Handler handler;
    HotelBottomBarPresenter bottomBar;

    /**
     * Advances by one on each successful pick, so repeated calls cycle through the tips left after
     * filtering.
     */
    int tipIndex = 0;

    /**
     * Example: if the start room has filter 23|10 and some room has 5|1, flags becomes 2 | 8 = 10.
     */
    public void showDetailTip() {
        loadTipGroups();
        int flags = 0;
        // Only bit 2 comes from the start room; the room loop below sets bits 4 to 32.
        if (detailWrapper.getStartRoomInfo() != null && detailWrapper.getStartRoomInfo().getRoomFilters().contains("23|10")) {
            flags |= 2;
        }
        List<HotelRoomInfoWrapper> rooms = detailWrapper.getNormalRoomListHelper().getAllRoomWrappers();
        // A bit is set if any single room matches; with no rooms, flags stays 0 or 2.
        for (HotelRoomInfoWrapper room : rooms) {
            List<String> filters = room.getRoomFilters();
            if (filters.contains("23|10")) {
                flags |= 4;
            }
            if (filters.contains("5|1")) {
                flags |= 8;
            }
            if (filters.contains("23|5")) {
                flags |= 16;
            }
            if (!StringUtil.emptyOrNull(room.getPointsPolicy())) {
                flags |= 32;
            }
        }
        String[] tips = pickTipContent(flags);
        // The toast is built on the handler's thread; a null result from pickTipContent makes
        // showTipToast return early.
        handler.post(new Runnable() {
            @Override
            public void run() {
                showTipToast(tips);
                HotelDetailViewUtils.logFloatingText(tips);
            }
        });
        // Each showDetailTip call also logs operate 0, which logAppSwitch labels as returning to
        // the app.
        logAppSwitch(0);
    }

    public void onLeaveApp() {
        logAppSwitch(1);
    }

    /**
     * Operate 1 is logged as leaving the app and any other value as returning; nothing is logged
     * unless the current activity is a TripFlutterActivity.
     */
    public void logAppSwitch(int operate) {
        if (detailWrapper == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (!(CtripBaseApplication.getInstance().getCurrentActivity() instanceof TripFlutterActivity)) {
            return;
        }
        String channelAttr = detailWrapper.isOverseaHotel() ? "oversea" : "inland";
        Map params = new HashMap<>();
        String operateS = operate == 1 ? "切出APP" : "切回APP";
        params.put("hotelid", detailWrapper.getHotelMasterId());
        params.put("subchannel", channelAttr);
        params.put("operate", operateS);
        params.put("page", "详情页");
        HotelActionLogUtil.logTrace("htl_c_app_changeapp_goandback_click", params);
    }

    /**
     * tips[0] is the icon image URI and tips[1] is the text; flagship store hotels never get this
     * toast.
     */
    private void showTipToast(final String[] tips) {
        if (context == null) {
            return;
        }
        if (tips == null || StringUtil.emptyOrNull(tips)) {
            return;
        }
        if (detailWrapper.isFlagShipStoreHotel()) {
            return;
        }

        final ToastManagerListModel listModel = ToastManager.getInstance().getToastManagerListModel(
                "toast_detail_bottom");

        // The runnable runs when the "toast_detail_bottom" queue lets this entry show; startTime
        // and completeTime record the same 3500 ms window given as the duration.
        ToastManager.getInstance().registerShowToast(listModel, "detailTipMessage", 3500, new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    return;
                }
                listModel.startTime = System.currentTimeMillis();
                listModel.completeTime = listModel.startTime + 3500;

                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.layout_custom_toast, null);

                final TextView tv = view.findViewById(R.id.v_toast_txt);
                ImageView iv = view.findViewById(R.id.v_toast_icon);
                // Plain text is set first, so a failed or slow image load still leaves readable
                // text.
                tv.setText(tips[1]);

                DisplayImageOptions displayOption = new DisplayImageOptions.Builder()
                        .showImageOnFail(R.drawable.hotel_album_market)
                        .showImageOnLoading(R.drawable.hotel_album_market)
                        .build();
                CtripImageLoader.getInstance().loadBitmap(tips[0], displayOption, new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted(String uri, ImageView view) {

                    }

                    @Override
                    public void onLoadingFailed(String uri, ImageView view, Throwable error) {

                    }

                    @Override
                    public void onLoadingComplete(String uri, ImageView view, Bitmap loadImage) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(loadImage);
                        // The icon is drawn 12dp wide and 12dp tall, shifted down 2dp from the top
                        // of the span.
                        bitmapDrawable.setBounds(0, DeviceUtil.getPixelFromDip(2), DeviceUtil.getPixelFromDip(12), DeviceUtil.getPixelFromDip(14));
                        SpannableStringBuilder span = new SpannableStringBuilder();
                        // Two leading spaces are added: the image span replaces the first
                        // character, and the second leaves a gap before the text.
                        span.append("  " + tips[1]);
                        span.setSpan(new HotelImageSpan(bitmapDrawable), 0, 1, 0);
                        tv.setText(span);
                    }
                });

                final HotelCustomToast customToast = new HotelCustomToast(context, view);
                customToast.setBackGroundDrawable(R.drawable.bg_custom_toast);
                int defaultLoc = HotelUtils.dip2px(context, 48);
                // The toast sits 96dp above the bottom when the bottom bar is visible, otherwise
                // 48dp.
                customToast.setGravity(Gravity.BOTTOM, 0, bottomBar != null && bottomBar.getBottomBarView().getVisibility() == View.VISIBLE ? HotelUtils.dip2px(context, 96) : defaultLoc);
                customToast.setDuration(3500);
                // An empty text means nothing is shown, even though the queue slot was registered.
                if (!StringUtil.emptyOrNull(tips[1])) {
                    customToast.show();
                }
            }
        });
    }

    /**
     * Overseas hotels read the second experiment and inland hotels the first.
     */
    public static boolean isHitGroupB(boolean isOversea) {
        return isOversea ? abtYsbz2.isHitB() : abtYsbz.isHitB();
    }

    public static boolean isHitGroupC(boolean isOversea) {
        return isOversea ? abtYsbz2.isHitC() : abtYsbz.isHitC();
    }


    // flags 位含义:
    // 2:起价房含筛选项 23|10
    // 4:房型含筛选项 23|10
    // 8:房型含筛选项 5|1
    // 16:房型含筛选项 23|5
    // 32:房型有积分政策
    public void loadTipGroups() {
        // The record is expected to be a JSON array of objects, each with a "test" name and a
        // "list" of tips; with duplicate names, the later group wins.
        String content;
        if (detailWrapper.isOverseaHotel()) {
            content = HotelDBUtils.getCompatRemarkSpecialOfferByID(String.valueOf(177041));
        } else {
            content = HotelDBUtils.getCompatRemarkSpecialOfferByID(String.valueOf(177040));
        }
        // Parse errors are swallowed. Because clear runs after parsing, a malformed string leaves
        // the previous groups in place.
        try {
            JSONArray groups = JSON.parseArray(content);
            tipGroups.clear();
            for (int i = 0; i < groups.size(); i++) {
                JSONObject group = groups.getJSONObject(i);
                String name = group.getString("test");
                JSONArray tips = group.getJSONArray("list");
                tipGroups.put(name, tips);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Group B takes precedence over C, and neither yields null. Entries with an empty or unknown
     * type are always kept. Example: flags 10 keeps Hotel-1 and Hotel-3 and drops Hotel-2, Hotel-4
     * and Hotel-5.
     */
    public String[] pickTipContent(int flags) {
        JSONArray group = null;
        if (isHitGroupB(detailWrapper.isOverseaHotel())) {
            group = tipGroups.get("B");
        } else if (isHitGroupC(detailWrapper.isOverseaHotel())) {
            group = tipGroups.get("C");
        }
        if (group == null || group.size() == 0) {
            return null;
        }

        Iterator<Object> iter = group.iterator();
        while (iter.hasNext()) {
            // Each element of the list must be a JSON object, or the cast throws.
            JSONObject t = (JSONObject) iter.next();
            String type = t.getString("type");
            if (StringUtil.emptyOrNull(type)) {
                continue;
            }
            // Hotel-1 needs the start room to carry 23|10.
            if (type.equals("Hotel-1") && ((flags & 2) != 2)) {
                iter.remove();
                continue;
            }
            // Hotel-2 survives only when the start room lacks 23|10 but some room has it, so it
            // never appears alongside Hotel-1.
            if (type.equals("Hotel-2") && ((flags & 2) == 2)) {
                iter.remove();
                continue;
            }
            if (type.equals("Hotel-2") && ((flags & 4) != 4)) {
                iter.remove();
                continue;
            }
            // Hotel-3, Hotel-4 and Hotel-5 each need their bit: 8, 16 and 32 respectively.
            if (type.equals("Hotel-3") && ((flags & 8) != 8)) {
                iter.remove();
                continue;
            }
            if (type.equals("Hotel-4") && ((flags & 16) != 16)) {
                iter.remove();
                continue;
            }
            if (type.equals("Hotel-5") && ((flags & 32) != 32)) {
                iter.remove();
                continue;
            }
        }

        // every tip may have been filtered out
        if (group.size() == 0) {
            return null;
        }

        // Only the second read increments tipIndex, so icon and text come from the same entry.
        // Example: tipIndex 5 with 3 tips left picks entry 2, and tipIndex becomes 6.
        return new String[]{
                group.getJSONObject(tipIndex % group.size()).getString("icon"),
                group.getJSONObject(tipIndex++ % group.size()).getString("tip")};
    }
}
