/*
 * Binds the first hot-article entry of a HotelDetailWrapper to a small row view. setView caches
 * the root and its three TextViews, and bindArticle then fills in the type label, title and bold
 * click count, logs an exposure trace, and installs a click listener that logs a click and opens
 * the article URL through the fragment's activity. setView must run before bindArticle, or the
 * text fields are still null, and setFragment must run before any click. Every method first asks
 * ASMUtils for a handler under its key and index; if one is returned, the call is forwarded to its
 * accessFunc and the local body is skipped.
 */
package ctrip.android.hotel.detail.view.base.peacock;

import android.graphics.Typeface;
import androidx.fragment.app.Fragment;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.contract.model.HotelToOneEndItem;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.common.tools.CollectionUtil;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelHotArticleViewHolder {

    private View view;
    private TextView titleText, clickNumText, typeText;
    private HotelDetailWrapper detailWrapper;
    private Fragment fragment;

    /**
     * The declaration order of the constants is significant: convert2Desc matches articleType
     * against ordinal(), so reordering or inserting constants changes which label each article
     * type shows.
     */
    enum Type {
        ARTICLE("热文报道"),
        HOTEL(""),
        VISA(""),
        TRAVEL("酒店微攻略"),
        SHUTTLEBUS("穿梭巴士");

        String desc;
        Type(String desc){
            this.desc = desc;
        }

        /**
         * Scans every constant for one whose ordinal equals articleType; for example, 3 gives
         * TRAVEL's label, while 1 gives HOTEL's empty label, and any value below 0 or above 4 also
         * falls through to "".
         */
        public static String convert2Desc(int articleType) {
            if (ASMUtils.getInterface("d960303922eaf48c2bc629b83c56f62b", 3) != null) {
                return (String) ASMUtils.getInterface("d960303922eaf48c2bc629b83c56f62b", 3).accessFunc(3, new Object[]{new Integer(articleType)}, null);
            }
            for (Type enumType : values()) {
                if (enumType.ordinal() == articleType) {
                    return enumType.desc;
                }
            }
            return "";
        }
    }

    public void setFragment(Fragment fragment) {
        if (ASMUtils.getInterface("4e53fdfe64a228261c660d743c30690a", 1) != null) {
            ASMUtils.getInterface("4e53fdfe64a228261c660d743c30690a", 1).accessFunc(1, new Object[]{fragment}, this);
            return;
        }
        this.fragment = fragment;
    }

    public View getView() {
        if (ASMUtils.getInterface("4e53fdfe64a228261c660d743c30690a", 2) != null) {
            return (View) ASMUtils.getInterface("4e53fdfe64a228261c660d743c30690a", 2).accessFunc(2, new Object[0], this);
        }
        return view;
    }

    public void setView(View view) {
        if (ASMUtils.getInterface("4e53fdfe64a228261c660d743c30690a", 3) != null) {
            ASMUtils.getInterface("4e53fdfe64a228261c660d743c30690a", 3).accessFunc(3, new Object[]{view}, this);
            return;
        }
        // A null view is ignored, so the previously cached root and text fields stay in place.
        if (view == null)
            return;
        this.view = view;
        typeText = (TextView) this.view.findViewById(1007157420);
        titleText = (TextView) this.view.findViewById(1007157421);
        clickNumText = (TextView) this.view.findViewById(1007157422);
    }

    public void bindArticle(HotelDetailWrapper detailWrapper) {
        if (ASMUtils.getInterface("4e53fdfe64a228261c660d743c30690a", 4) != null) {
            ASMUtils.getInterface("4e53fdfe64a228261c660d743c30690a", 4).accessFunc(4, new Object[]{detailWrapper}, this);
            return;
        }
        if (detailWrapper == null) return;
        this.detailWrapper = detailWrapper;
        // Only the first item is shown; when there is none, nothing is bound and no click listener
        // is installed.
        final HotelToOneEndItem endItem = (HotelToOneEndItem) CollectionUtil.getFirstElement(detailWrapper.getHotelToOneEndItemInfoList());
        if (endItem == null) return;
        typeText.setText(Type.convert2Desc(endItem.articleType));
        titleText.setText(endItem.title);
        // Exposure is logged only while the title is visible, with a one-entry showlist whose
        // theme and label are blank.
        if (titleText.getVisibility() == View.VISIBLE) {
            Map<String, Object> logMap = new HashMap<>();
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            map.put("articletheme", "");
            map.put("articlelabel", "");
            map.put("articleid", endItem.articleId);
            list.add(map);
            logMap.put("subchannel", detailWrapper.isOverseaHotel() ? "oversea" : "inland");
            logMap.put("cityid", detailWrapper.getCityId());
            logMap.put("showlist", list);
            HotelActionLogUtil.logTrace("htl_pub_articletheme_show", logMap);
        }
        // endItem is captured here, while detailWrapper and fragment are read from the fields when
        // the click happens, so they must still be set at that point.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("300748894920014c7959050a96f4ada7", 1) != null) {
                    ASMUtils.getInterface("300748894920014c7959050a96f4ada7", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                map.put("articleid", endItem.articleId);
                map.put("cityid", HotelHotArticleViewHolder.this.detailWrapper.getCityId());
                HotelActionLogUtil.logCode("c_hotel_detail_article_click", map);
                String url = HotelDetailViewUtils.getUrlWithParams(endItem.articleDetailUrl, HotelHotArticleViewHolder.this.detailWrapper);
                HotelUtils.goHotelH5Page(fragment.getActivity(), url);
            }
        });
        // When the count is empty, clickNumText keeps whatever text it had before. Only the
        // trimmed count is bold; with " 12 " the span covers indices 0 to 2 of "12", and the
        // exclusive-exclusive flags keep the appended suffix plain.
        if (StringUtil.isNotEmpty(endItem.strClickNum)) {
            StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
            SpannableStringBuilder styledText = new SpannableStringBuilder(endItem.strClickNum.trim());
            styledText.setSpan(styleSpan, 0, endItem.strClickNum.trim().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.append("浏览");
            clickNumText.setText(styledText);
        }
    }
}
