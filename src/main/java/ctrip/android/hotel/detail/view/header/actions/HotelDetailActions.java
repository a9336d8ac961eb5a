/*
 * Holds the actions behind the hotel detail header's address area. These are opening the map page,
 * or showing a dialog instead when coordinates or the network are missing, building the address
 * text, and measuring text width and line count against the usable screen width. It also shows a
 * one-item copy-address menu, styles text from a JSON config and logs a map trace. The class is a
 * lazily created singleton with no per-instance state. Each method first asks ASMUtils for an
 * interface under its own index; if one is returned, the call is forwarded to accessFunc with the
 * arguments in an Object array and the local body is skipped.
 */
package ctrip.android.hotel.detail.view.header.actions;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.hotel.detail.map.HotelDetailMapLauncher;
import ctrip.android.hotel.detail.map.config.HotelMapConfigUtils;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.UI.utils.HotelLogUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.CtripWordMenuDialogFragment;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.dialog.CtripDialogExchangeModel;
import ctrip.base.component.dialog.CtripDialogManager;
import ctrip.base.component.dialog.CtripDialogType;
import ctrip.business.util.ShareUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.NetworkStateUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class HotelDetailActions {

    /**
     * Lazily created shared instance; it is set only inside getInstance, which is synchronized, so
     * concurrent first calls create one object.
     */
    private static HotelDetailActions instance;

    /**
     * When ASMUtils supplies an interface, whatever accessFunc returns is handed back as the
     * instance and the static field is neither read nor filled.
     */
    public static synchronized HotelDetailActions getInstance() {
        if (ASMUtils.getInterface("", 1) != null) {
            return (HotelDetailActions) ASMUtils.getInterface("", 1).accessFunc(1, new Object[0], null);
        }
        if (instance == null) {
            instance = new HotelDetailActions();
        }
        return instance;
    }

    /**
     * Private so that callers obtain the shared object through getInstance.
     */
    private HotelDetailActions() {
    }

    // -----------------------------------------------------------------------
    // 地址相关
    // -----------------------------------------------------------------------

    /**
     * 打开地图页（index 为 -1）
     *
     * @param wrapper  {@link HotelDetailWrapper} 数据类
     * @param fragment Fragment
     */
    public void showCopyAddressMenu(HotelDetailWrapper wrapper, Fragment fragment) {
        if (ASMUtils.getInterface("", 2) != null) {
            ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{wrapper, fragment}, this);
            return;
        }
        // 地址跳转地图
        Context context = fragment.getActivity();
        // A fragment without an activity or fragment manager cannot host the dialogs or start the
        // map, so the call ends without any feedback.
        if (context == null || fragment.getFragmentManager() == null) {
            return;
        }
        // The coordinate list is turned into a Bundle, and the oversea flag is passed along with
        // it; only the bundle's size is used here, to detect missing coordinates.
        Bundle bundle = HotelUtils.getCoordinateBundle(wrapper.isOverseaHotel(), wrapper.getCoordinateItemList());
        // The no-coordinate dialog applies only when the data type is 1. For other data types an
        // empty bundle falls through to the network check and the map launch.
        if (wrapper.getHotelDataType() == 1 && bundle.size() == 0) {
            // 无坐标时弹窗提示，不跳转地图
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                    CtripDialogType.SINGLE, "");
            builder.setDialogTitle(context.getString(2131756299));
            builder.setDialogContext(context.getString(906625503));
            builder.setSingleText(context.getString(2131756433));
            builder.setSpaceable(false);
            builder.setBackable(true);
            CtripDialogExchangeModel mode = builder.creat();
            // The host activity is cast to CtripBaseActivity, so this path requires the fragment
            // to live in such an activity, otherwise the cast throws ClassCastException.
            CtripDialogManager.showDialogFragment(fragment.getFragmentManager(), mode, fragment,
                    (CtripBaseActivity) fragment.getActivity());
            return;
        }
        // The coordinate check comes first, so when coordinates and the network are both missing,
        // only the coordinate dialog appears.
        if (!NetworkStateUtil.checkNetworkState()) {
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                    CtripDialogType.SINGLE, "");
            builder.setDialogTitle(context.getString(2131756299));
            builder.setDialogContext(context.getString(2131755175));
            builder.setSingleText(context.getString(2131756433));
            builder.setSpaceable(false);
            builder.setBackable(true);
            CtripDialogExchangeModel mode = builder.creat();
            CtripDialogManager.showDialogFragment(fragment.getFragmentManager(), mode, fragment,
                    (CtripBaseActivity) fragment.getActivity());
            return;
        }
        // Index -1 is given to the map config builder, and the 7 passed to the launcher is a fixed
        // value shared with openMapAtIndex.
        HotelDetailMapLauncher.launchMapActivity(context, HotelMapConfigUtils.buildMapInitConfig(wrapper, -1, false), 7);
    }

    /**
     * 打开地图页
     *
     * @param wrapper  {@link HotelDetailWrapper} 数据类
     * @param fragment Fragment
     * @param mapIndex 传入地图配置的index
     */
    public void openMapAtIndex(HotelDetailWrapper wrapper, Fragment fragment, int mapIndex) {
        if (ASMUtils.getInterface("", 3) != null) {
            // The int index is boxed into an Integer because accessFunc takes its arguments as an
            // Object array.
            ASMUtils.getInterface("", 3).accessFunc(3, new Object[]{wrapper, fragment, new Integer(mapIndex)}, this);
            return;
        }
        // 跳转地图
        Context context = fragment.getActivity();
        if (context == null || fragment.getFragmentManager() == null) {
            return;
        }
        Bundle bundle = HotelUtils.getCoordinateBundle(wrapper.isOverseaHotel(), wrapper.getCoordinateItemList());
        if (wrapper.getHotelDataType() == 1 && bundle.size() == 0) {
            // 无坐标时弹窗提示，不跳转地图
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                    CtripDialogType.SINGLE, "");
            builder.setDialogTitle(context.getString(2131756299));
            builder.setDialogContext(context.getString(906625503));
            builder.setSingleText(context.getString(2131756433));
            builder.setSpaceable(false);
            builder.setBackable(true);
            CtripDialogExchangeModel mode = builder.creat();
            CtripDialogManager.showDialogFragment(fragment.getFragmentManager(), mode, fragment,
                    (CtripBaseActivity) fragment.getActivity());
            return;
        }
        if (!NetworkStateUtil.checkNetworkState()) {
            CtripDialogExchangeModel.CtripDialogExchangeModelBuilder builder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(
                    CtripDialogType.SINGLE, "");
            builder.setDialogTitle(context.getString(2131756299));
            builder.setDialogContext(context.getString(2131755175));
            builder.setSingleText(context.getString(2131756433));
            builder.setSpaceable(false);
            builder.setBackable(true);
            CtripDialogExchangeModel mode = builder.creat();
            CtripDialogManager.showDialogFragment(fragment.getFragmentManager(), mode, fragment,
                    (CtripBaseActivity) fragment.getActivity());
            return;
        }
        // Same checks and dialogs as showCopyAddressMenu; only the caller's mapIndex given to the
        // map config differs.
        HotelDetailMapLauncher.launchMapActivity(context, HotelMapConfigUtils.buildMapInitConfig(wrapper, mapIndex, false), 7);
    }

    /**
     * 构建地址
     *
     * @param wrapper 数据类
     * @return String 地址信息
     */
    public String buildAddressText(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 4) != null) {
            return (String) ASMUtils.getInterface("", 4).accessFunc(4, new Object[]{wrapper}, this);
        }
        boolean validCoordinate = HotelDetailViewUtils.hasValidLatLon(wrapper);
        boolean isNormalType = HotelDetailViewUtils.isNormalDisplayMode(wrapper);
        final String tagNormalServiceName = isNormalType ? "" : "";
        String addressContentText = "";
        // Both branches need a non-empty hotel address and a valid latitude and longitude, and
        // they differ only in whether the soso URL is present. If either of the first two
        // conditions fails, the initial empty string is returned unchanged.
        if (!StringUtil.emptyOrNull(wrapper.getSosoUrl()) && !StringUtil.emptyOrNull(wrapper.getHotelAddress())
                && validCoordinate) {
            addressContentText = addressContentText + tagNormalServiceName + "";
        } else if (StringUtil.emptyOrNull(wrapper.getSosoUrl()) && !StringUtil.emptyOrNull(wrapper.getHotelAddress())
                && validCoordinate) {
            addressContentText = addressContentText + tagNormalServiceName + "";
        }
        return addressContentText;
    }

    /**
     * 测量文字宽度
     *
     * @param text   文字
     * @param holder View
     * @return int    文字宽度
     */
    public int measureTextWidth(String text, TextView holder) {
        if (ASMUtils.getInterface("", 5) != null) {
            return (int) ASMUtils.getInterface("", 5).accessFunc(5, new Object[]{text, holder}, this);
        }
        // getTextBounds fills a tight rectangle around the drawn glyphs of the whole string, so
        // the width excludes side bearings. The text must be non-null, because text.length() is
        // called on it.
        Rect bounds = new Rect();
        holder.getPaint().getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    /**
     * 显示复制地址菜单
     *
     * @param fragment Fragment
     * @param text     要复制的文字
     */
    public void showWordMenuDialog(final Fragment fragment, final String text) {
        if (ASMUtils.getInterface("", 6) != null) {
            ASMUtils.getInterface("", 6).accessFunc(6, new Object[]{fragment, text}, this);
            return;
        }

        // No menu is shown when application resources are unavailable or the text to copy is empty
        // or null.
        Resources resources = CtripBaseApplication.getInstance().getResources();
        if (resources == null) {
            return;
        }

        if (StringUtil.emptyOrNull(text)) {
            return;
        }

        // Menu labels and click listeners are built as parallel lists: index 0 of words pairs with
        // index 0 of listeners.
        ArrayList<String> words = new ArrayList<String>();
        words.add(resources.getString(906625895));

        ArrayList<View.OnClickListener> listeners = new ArrayList<View.OnClickListener>();
        listeners.add(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anonymous listener has its own ASMUtils check under index 1 and passes
                // itself, not the outer object, as the target.
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                HotelActionLogUtil.logTrace("c_copy_hoteladdress", null);
                // The fragment and text are captured when the menu is built, so the copy uses the
                // text given at that time, through the fragment's current activity.
                ShareUtil.getInstance(fragment.getActivity()).ShareInfo2Copy(text);
            }
        });

        // Calls the private overload with an empty title, a spaceable and cancelable dialog, and a
        // showLines value of 1.0.
        showWordMenuDialog(fragment, "", words, listeners, true, true, 1.0f);
    }

    /**
     * 显示文字菜单弹窗
     *
     * @param fragment   the fragment
     * @param title      最顶上的title
     * @param menuItems  展示的菜单项
     * @param listeners  点击监听器, 和menuItems一一对应
     * @param isClick    传给 setSpaceable
     * @param cancleable 传给 setCancleable
     * @param showLines  the show lines
     */
    private static void showWordMenuDialog(Fragment fragment, String title, ArrayList<String> menuItems, ArrayList<View.OnClickListener> listeners, boolean isClick, boolean cancleable, float showLines) {
        if (ASMUtils.getInterface("", 7) != null) {
            // The booleans are packed as Byte 1 or 0 and the float as a Float to fit the Object
            // array, and null is the target because this method is static.
            ASMUtils.getInterface("", 7).accessFunc(7, new Object[]{fragment, title, menuItems, listeners, new Byte(isClick ? (byte) 1 : (byte) 0), new Byte(cancleable ? (byte) 1 : (byte) 0), new Float(showLines)}, null);
            return;
        }
        // A new dialog fragment is created on every call and configured entirely through setters
        // before it is added.
        CtripWordMenuDialogFragment companyDialog = new CtripWordMenuDialogFragment();
        companyDialog.setTitle(title);
        companyDialog.setSpaceable(isClick);
        companyDialog.setCancleable(cancleable);
        companyDialog.setMenuText(menuItems);
        companyDialog.setListeners(listeners);
        companyDialog.setShowLines(showLines);
        // With no fragment manager, the dialog is configured but never shown.
        if (fragment.getFragmentManager() != null) {
            FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
            // The dialog is added with a null tag, so repeated calls stack separate dialogs rather
            // than finding an existing one.
            ft.add(companyDialog, null);
            // commitAllowingStateLoss lets the transaction commit even after the host state has
            // been saved, at the cost of the dialog not being restored with that state.
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * 获取文本内容的宽度
     *
     * @return int
     */
    public int getContentWidth() {
        if (ASMUtils.getInterface("", 8) != null) {
            return (int) ASMUtils.getInterface("", 8).accessFunc(8, new Object[0], this);
        }
        // Example: at a density of 3, 30dp is 90px, so on a 1080px adapted width the content width
        // is 990px.
        int padding = DeviceUtil.getPixelFromDip(30.0F);
        return HotelUtils.getAdaptScreenWidth() - padding;
    }

    public int countLines(TextView tv, String text) {
        if (ASMUtils.getInterface("", 9) != null) {
            return (int) ASMUtils.getInterface("", 9).accessFunc(9, new Object[]{tv, text}, this);
        }
        // Lines are estimated as the measured text width divided by getContentWidth, rounded up.
        // For example, 2000px of text over 990px gives 2.02, which becomes 3. Wrapping at word
        // boundaries is not taken into account.
        return (int) Math.ceil((tv.getPaint().measureText(text)) / getContentWidth());
    }

    /**
     * 获取字符串样式
     *
     * @param jsonObject 含 text、size、color、bold 的配置
     * @return Spannable
     */
    public Spannable buildStyledText(JSONObject jsonObject) {
        if (ASMUtils.getInterface("", 10) != null) {
            return (Spannable) ASMUtils.getInterface("", 10).accessFunc(10, new Object[]{jsonObject}, this);
        }
        String text = jsonObject.optString("text");
        // optString returns an empty string for a missing key, so an absent or empty size becomes
        // "14" and an absent color stays empty.
        String size = StringUtil.emptyOrNull(jsonObject.optString("size")) ? "14" : jsonObject.optString("size");
        String color = StringUtil.emptyOrNull(jsonObject.optString("color")) ? "" : jsonObject.optString("color");
        // optBoolean yields false when the bold key is missing or not a boolean. For example,
        // {"text":"A","bold":true} is styled with size 14, an empty color and bold set.
        boolean isBold = jsonObject.optBoolean("bold");
        return HotelDetailViewUtils.buildStyledText(text, StringUtil.toInt(size), color, isBold);
    }

    /**
     * 地图打点记录
     *
     * @param wrapper 数据类
     */
    public void logMapTrace(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 11) != null) {
            ASMUtils.getInterface("", 11).accessFunc(11, new Object[]{wrapper}, this);
            return;
        }
        // The trace carries only the hotel id under the key hotelid.
        HashMap<String, Object> map = new HashMap<>();
        map.put("hotelid", wrapper.getHotelId());
        HotelLogUtil.traceLog("o_hotel_detailMap_trace", map);
    }

}
