/*
 * Renders the hotel detail title. bindTitle finds the name view under rootView, clears its
 * compound drawables and allows up to three wrapping lines. It then measures the trimmed name to
 * judge whether it exceeds the usable screen width, and passes the result to renderTitle, which
 * picks a text appearance, styles the name and sets it on the view. Two further methods show or
 * hide the VR and video icons from the wrapper's flags. The class is a lazily created singleton
 * without per-instance state, and each method forwards to ASMUtils.accessFunc under its own index
 * when an interface is returned.
 */
package ctrip.android.hotel.detail.view.header.actions;

import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.ui.text.CtripTextView;
import ctrip.android.hotel.common.HotelRankImageHelper;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

/**
 * 酒店标题渲染辅助类：
 * 1. 标题样式与最大行数
 * 2. 酒店星级标识替换
 * 3. VR、视频图标显示
 */
public class HotelTitleHelper {

    /**
     * Shared instance, created on the first getInstance call that is not forwarded to ASMUtils.
     */
    private static HotelTitleHelper instance;

    public static synchronized HotelTitleHelper getInstance() {
        if (ASMUtils.getInterface("", 1) != null) {
            return (HotelTitleHelper) ASMUtils.getInterface("", 1).accessFunc(1, new Object[0], null);
        }
        if (instance == null) {
            instance = new HotelTitleHelper();
        }
        return instance;
    }

    private HotelTitleHelper() {
    }

    /**
     * 渲染标题
     *
     * @param wrapper  {@link HotelDetailWrapper} 主数据类
     * @param rootView 包含标题控件的根布局
     * @param fragment Fragment
     */
    public void bindTitle(HotelDetailWrapper wrapper, View rootView, Fragment fragment, int titleSingleLine) {
        if (ASMUtils.getInterface("", 2) != null) {
            ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{wrapper, rootView, fragment, new Integer(titleSingleLine)}, this);
            return;
        }
        // 设置标题
        CtripTextView tvHotelName = (CtripTextView) rootView.findViewById(906560500);// 酒店名称
        // Drawables, line limit and single-line mode are reset on each bind, so settings from an
        // earlier bind on the same view do not carry over.
        tvHotelName.setCompoundDrawables(null, null, null, null);
        tvHotelName.setMaxLines(3);
        tvHotelName.setSingleLine(false);


        String name = wrapper.getHotelName().trim();
        int nameWidth = 0;
        Rect bounds = new Rect();
        String ellipsized = "";
        // For an empty name the width stays 0, and the overflow test below then compares the
        // screen width with 20dp alone.
        if (!StringUtil.emptyOrNull(name)) {
            TextPaint paint = tvHotelName.getPaint();
            paint.getTextBounds(name, 0, name.length() - 1, bounds);
            nameWidth = bounds.width();
        }

        // 标题宽度超出屏幕可用宽度时使用另一种样式
        boolean hasEllipsized = HotelUtils.getAdaptScreenWidth() < nameWidth + DeviceUtil.getPixelFromDip(10f) * 2;
        // The empty ellipsized string and a singleLine value of false are passed, so only the
        // overflow flag decides the style here.
        renderTitle(name, hasEllipsized, fragment, wrapper, ellipsized, tvHotelName, false);
    }

    /**
     * 渲染标题
     *
     * @param name           酒店名称
     * @param hasEllipsized  标题是否超出可用宽度
     * @param fragment       context
     * @param wrapper        {@link HotelDetailWrapper} 主数据类
     * @param ellipsizedText 省略文案
     * @param names          标题控件
     * @param singleLine     是否使用单行样式
     */
    public void renderTitle(String name, boolean hasEllipsized, Fragment fragment, HotelDetailWrapper wrapper, String ellipsizedText, TextView names, boolean singleLine) {
        if (ASMUtils.getInterface("", 3) != null) {
            ASMUtils.getInterface("", 3).accessFunc(3, new Object[]{name, new Byte(hasEllipsized ? (byte) 1 : (byte) 0), fragment, wrapper, ellipsizedText, names, new Byte(singleLine ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        SpannableStringBuilder nameSSBuilder = new SpannableStringBuilder();
        if (!StringUtil.emptyOrNull(name)) {
            // A trailing space is appended to the name, and the span below covers it too.
            SpannableStringBuilder builder = new SpannableStringBuilder(name + " ");
            int appearanceStyle = 0;
            // singleLine takes priority; only when it is false does hasEllipsized choose between
            // the other two appearance styles.
            if (singleLine) {
                appearanceStyle = 2131822354;
            } else {
                if (hasEllipsized) {
                    appearanceStyle = 2131822163;
                } else {
                    appearanceStyle = 2131822434;
                }
            }
            // TextAppearanceSpan reads the style through the fragment's context, so the fragment
            // must be attached when this runs.
            builder.setSpan(new TextAppearanceSpan(fragment.getContext(), appearanceStyle), 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            nameSSBuilder.append(builder);
        }
        // The builder is handed to HotelRankImageHelper together with the oversea flag, star value
        // and license flag, and the result is set afterwards. This step runs even when the name is
        // empty and nothing was appended.
        HotelRankImageHelper.getSingleInstance().replace(nameSSBuilder, wrapper.isOverseaHotel(),
                wrapper.getHotelStar(), wrapper.isLicenseStar(), true);
        names.setText(nameSSBuilder);
    }

    /**
     * Vr图标
     *
     * @param wrapper {@link HotelDetailWrapper} 主数据类
     * @param ivVr    VR控件
     */
    public void updateVrIcon(HotelDetailWrapper wrapper, ImageView ivVr) {
        if (ASMUtils.getInterface("", 5) != null) {
            ASMUtils.getInterface("", 5).accessFunc(5, new Object[]{wrapper, ivVr}, this);
            return;
        }
        // GONE rather than INVISIBLE, so a hidden icon gives up its layout space; the video icon
        // below follows the same rule.
        ivVr.setVisibility(wrapper.getIsShowVr() ? View.VISIBLE : View.GONE);
    }

    /**
     * 视频图标
     *
     * @param wrapper {@link HotelDetailWrapper} 主数据类
     * @param ivVideo 视频icon
     */
    public void updateVideoIcon(HotelDetailWrapper wrapper, ImageView ivVideo) {
        if (ASMUtils.getInterface("", 6) != null) {
            ASMUtils.getInterface("", 6).accessFunc(6, new Object[]{wrapper, ivVideo}, this);
            return;
        }
        ivVideo.setVisibility(wrapper.getIsShowVideo() ? View.VISIBLE : View.GONE);
    }

}
