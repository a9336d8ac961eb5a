/*
 * Adapts a list of nearby-place models into rows for a map panel, using one row layout for hotels
 * (flag 0) and another for every other facility. getView inflates or reuses a row, then bindItem
 * picks the hotel path (price, rating line, address, image, click-to-detail) or bindPoiItem for
 * facilities, whose action text, colors, price text and tags all come from bits of the model's
 * flag. The items list and selectedPosition are shared state: updateSelection resets both, and
 * setItems, setItemsWithSelection and clearItems go through it before notifying the list. Every
 * method first asks ASMUtils for a handler under its own index and, when one exists, returns that
 * handler's result instead of running its own body.
 */
package ctrip.android.hotel.detail.map.marker;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.hotel.bus.HotelDetailBusProxy;
import ctrip.android.hotel.bus.HotelRouteManager;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.contract.model.DistanceDetailInfo;
import ctrip.android.hotel.contract.model.HotelActiveInformation;
import ctrip.android.hotel.contract.model.HotelBasicInformation;
import ctrip.android.hotel.contract.model.HotelStarTypeEnum;
import ctrip.android.hotel.contract.model.HotelTagInformation;
import ctrip.android.hotel.contract.model.HotelTinyPrice;
import ctrip.android.hotel.detail.map.HotelDetailMapActivity;
import ctrip.android.hotel.detail.map.config.PoiMapHelper;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.extension.span.HotelSpannedCompat;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.framework.storage.cache.HotelCacheableDB;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.UI.list.HotelListUtils;
import ctrip.android.hotel.view.common.tools.HotelBusinessUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.label.HotelLabelView;
import ctrip.android.hotel.view.common.widget.label.HotelSaleTagHolder;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelAddInfoViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelMapPoiCacheBean2;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelNearbyFacilityInformationViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.business.handle.PriceType;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.foundation.util.StringUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Displays nearby facilities in map panel.
 */
public class NearbyFacilityAdapter extends BaseAdapter {
    /**
     * Backing rows. It is never replaced, only cleared and refilled, so getCount and getView
     * always read the same list instance.
     */
    ArrayList<HotelNearbyFacilityInformationViewModel> items = new ArrayList<>();
    /**
     * Index of the highlighted row, or -1 for none. hasSelection treats any negative value as no
     * selection.
     */
    int selectedPosition = -1;

    /**
     * Caches the views found in a row so reused rows skip findViewById. Both row layouts fill the
     * same fields, so a field is null when its layout lacks that view.
     */
    class ViewHolder {
        TextView nameView;
        ImageView iconView;
        TextView scoreView;
        TextView priceView;
        TextView extraView;
        TextView distanceView;
        TextView navButton;
        TextView detailButton;
        TextView addressView;
        LinearLayout rootLayout;
        HotelLabelView labelView;
    }

    LayoutInflater inflater;
    CtripBaseActivity activity;
    /**
     * Only sent as the "tab" value in the navigation click trace.
     */
    String tab = "-1";
    HotelMapPoiCacheBean2 cacheBean;
    /**
     * Rounds hotel scores to one decimal before they are shown, e.g. 8.76 becomes "8.8".
     */
    private DecimalFormat scoreFormat = new DecimalFormat("0.0");

    boolean isSearchMode;
    public NearbyFacilityAdapter(CtripBaseActivity context, HotelMapPoiCacheBean2 cacheBean, boolean isSearchMode) {
        inflater = LayoutInflater.from(context);
        activity = context;
        this.cacheBean = cacheBean;
        this.isSearchMode = isSearchMode;
    }
    @Override
    public int getCount() {
        // When getInterface returns a handler, that handler's accessFunc result replaces the
        // method body. Index 1 is used here, and each other method passes its own index together
        // with its arguments boxed in an Object array.
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 1) != null) {
            return (int) ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 1).accessFunc(1, new Object[]{}, this);
        }
        // A null or empty list reports zero rows.
        return CollectionUtils.isListEmpty(items)? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 2) != null) {
            return (Object) ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 2).accessFunc(2, new Object[]{new Integer(position)}, this);
        }
        // Out-of-range positions give null instead of throwing, and getItemViewType relies on that
        // for its fallback.
        if (CollectionUtils.isListEmpty(items) || position >= items.size()) {
            return null;
        } else {
            return items.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 5) != null) {
            return (long) ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 5).accessFunc(5, new Object[]{new Integer(position)}, this);
        }
        return position;
    }
    @Override
    public int getViewTypeCount() {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 4) != null) {
            return (int) ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 4).accessFunc(4, new Object[]{}, this);
        }
        // Two row layouts: type 0 for facilities and type 1 for hotels, matching getItemViewType.
        return 2;
    }
    @Override
    public int getItemViewType(int position) {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 3) != null) {
            return (int) ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 3).accessFunc(3, new Object[]{new Integer(position)}, this);
        }
        // A missing item falls back to type 0, the facility layout. A flag of 0 gives type 1; any
        // set bit gives type 0.
        HotelNearbyFacilityInformationViewModel item = (HotelNearbyFacilityInformationViewModel)getItem(position);
        if (item != null) {
            int flag = (int) item.flag;
            // Items without a facility flag are hotels
            if (flag == 0) {
                return 1;
            }
            return 0;
        }
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 6) != null) {
            return (View) ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 6).accessFunc(6, new Object[]{new Integer(position), convertView, parent}, this);
        }
        ViewHolder holder;
        // The type is worked out before the reuse check, because a recycled convertView already
        // matches that type (ListView recycles per view type), so its cached holder fits.
        int type = getItemViewType(position);
        if (convertView == null) {
            holder = new ViewHolder();
            // Picks the layout resource for the type. getViewTypeCount returns 2, so type is
            // always 0 or 1 here and convertView is set before the lookups below.
            if (type == 0) {
                convertView = inflater.inflate(906166627, parent, false);
            } else if (type == 1) {
                convertView = inflater.inflate(906166624, parent, false);
            }
            // These lookups can return null when a layout lacks a view. setVisible and the null
            // check on navButton tolerate that.
            holder.rootLayout = (LinearLayout) convertView.findViewById(906560766);
            holder.iconView = (ImageView) convertView.findViewById(906560767);
            holder.nameView = (TextView) convertView.findViewById(906560768);
            holder.scoreView = (TextView) convertView.findViewById(906560769);
            holder.navButton = (TextView) convertView.findViewById(906560786);
            holder.detailButton = (TextView) convertView.findViewById(906560787);
            holder.priceView = (TextView) convertView.findViewById(906560771);
            holder.extraView = (TextView) convertView.findViewById(906560772);
            holder.labelView = (HotelLabelView) convertView.findViewById(906560783);
            holder.distanceView = (TextView) convertView.findViewById(906560770);
            holder.addressView = (TextView) convertView.findViewById(906560773);

            // Stores the holder so the else branch can recover it when this view is recycled.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A row past the end of the list is returned unbound and keeps whatever a recycled view
        // showed before.
        if (CollectionUtils.isListEmpty(items) || position >= items.size()) {
            return convertView;
        }
        bindItem(holder, items.get(position), position);
        // Background is reset on every bind, because a recycled view may carry the highlight from
        // a row that was selected earlier.
        if (position == selectedPosition) {
            holder.rootLayout.setBackgroundColor(Color.parseColor("#f2faff"));
        } else {
            holder.rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        return convertView;
    }

    private CharSequence getPriceText(HotelNearbyFacilityInformationViewModel model) {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 7) != null) {
            return (CharSequence) ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 7).accessFunc(7, new Object[]{model}, this);
        }
        // A zero price gives empty text whatever the flag is. Otherwise the first matching bit
        // wins, in the order 0x1, then 0x10, then 0x80.
        int flag = (int) model.flag;
        if (model.pOIprice.price.priceValue == 0){
            return "";
        } else if ((flag & 0x1) != 0) {
            String currency = model.pOIprice.currency;
            String price = model.pOIprice.price.getPriceValueForDisplay();
            SpannableStringBuilder spannble = new SpannableStringBuilder();
            CharSequence pricePerPerson = SharedUtils.makeStyledCharSequence("人均", 906691048);
            CharSequence currencyCs = SharedUtils.makeStyledCharSequence(currency, 906691049);
            CharSequence priceCs = SharedUtils.makeStyledCharSequence(price, 906691049);
            spannble.append(pricePerPerson).append(currencyCs).append(priceCs);
            return spannble;
        } else if ((flag & 0x10) != 0) {
            String currency = model.pOIprice.currency;
            String price = model.pOIprice.price.getPriceValueForDisplay();
            SpannableStringBuilder spannble = new SpannableStringBuilder(currency + price + "起");
            spannble.setSpan(new TextAppearanceSpan(activity, 906691047), 0, currency.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannble.setSpan(new TextAppearanceSpan(activity, 906691046), currency.length(), (currency + price).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannble.setSpan(new TextAppearanceSpan(activity, 906691045), (currency + price).length(), (currency + price + "起").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return spannble;
        } else if ((flag & 0x80) != 0) {
            CharSequence bussinessName = SharedUtils.makeStyledCharSequence(String.valueOf(getActionText(model)), 906691048);
            CharSequence currencyCs = SharedUtils.makeStyledCharSequence(model.pOIprice.currency, 906691049);
            CharSequence priceCs = SharedUtils.makeStyledCharSequence(model.pOIprice.price.getPriceValueForDisplay(), 906691049);
            CharSequence fromCs = SharedUtils.makeStyledCharSequence("起", 906691048);
            SpannableStringBuilder span = new SpannableStringBuilder();
            span.append(bussinessName).append(currencyCs).append(priceCs).append(fromCs);
            return span;
        } else {
            return "";
        }
    }

    private CharSequence getActionText(HotelNearbyFacilityInformationViewModel model) {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 8) != null) {
            return (CharSequence) ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 8).accessFunc(8, new Object[]{model}, this);
        }
        int flag = (int) model.flag;
        // Bits are checked in fixed order, so a flag of 0x4010 gives the 0x4000 label, not the
        // 0x10 one.
        if ((flag & 0x8000) != 0) {
            return "出租/专车";
        }
        if ((flag & 0x20) != 0) {
            return "出租/专车";
        }
        if ((flag & 0x4000) != 0) {
            return "接送机";
        }
        // With 0x10 set, the label depends on whether the 0x10 price text is non-empty, so a zero
        // price falls through to the default label.
        if ((flag & 0x10) != 0 && !TextUtils.isEmpty(getPriceText(model))) {
            return "订票";
        } else {
            return "详情";
        }
    }

    private int getActionBackground(HotelNearbyFacilityInformationViewModel model) {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 9) != null) {
            return (int) ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 9).accessFunc(9, new Object[]{model}, this);
        }
        int flag = (int) model.flag;
        // 0xc030 is the union of 0x8000, 0x4000, 0x20 and 0x10, the bits that give a special
        // action label above. For example, 0x4010 & 0xc030 is non-zero, so that row gets the first
        // background. getActionTextColor below uses the same mask, so background and text color
        // always change together.
        if ((flag & 0xc030) != 0) {
            return 906100972;
        } else {
            return 906100971;
        }
    }

    private int getActionTextColor(HotelNearbyFacilityInformationViewModel model) {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 10) != null) {
            return (int) ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 10).accessFunc(10, new Object[]{model}, this);
        }
        int flag = (int) model.flag;
        if ((flag & 0xc030) != 0) {
            return Color.parseColor("#ffffff");
        } else {
            return Color.parseColor("#222222");
        }
    }

    /**
     * Bind regular POI item
     */
    private void bindPoiItem(ViewHolder holder, HotelNearbyFacilityInformationViewModel model, int position) {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 11) != null) {
            ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 11).accessFunc(11, new Object[]{holder, model, new Integer(position)}, this);
            return;
        }
        // The flag is a long on the model, cut to int here. Bits above 0x8000 are not tested in
        // this method.
        int flag = (int) model.flag;
        ImageView iconView = holder.iconView;
        TextView scoreView = holder.scoreView;
        TextView navBtn = holder.navButton;
        TextView detailBtn = holder.detailButton;
        HotelLabelView labelView = holder.labelView;
        TextView priceView = holder.priceView;
        TextView distanceView = holder.distanceView;
        // The action button's text, background and color are all derived from the same flag. The
        // button is hidden whenever the model has no detail URL.
        detailBtn.setText(getActionText(model));
        detailBtn.setBackgroundResource(getActionBackground(model));
        detailBtn.setTextColor(getActionTextColor(model));
        setVisible(holder.detailButton, StringUtil.emptyOrNull(model.pOIDetailUrl) ? View.GONE : View.VISIBLE);
        // The navigation button always gets the neutral style, whatever the flag.
        if (navBtn != null) {
            navBtn.setTextColor(Color.parseColor("#222222"));
            navBtn.setBackgroundResource(906100971);
        }
        // Add facility tags
        if (flag != 0) {
            ArrayList<HotelTagViewModel> tags = null;
            // Bit 0x80 rows get tags built locally from the 0x20, 0x4000 and 0x8000 bits, each
            // with the same itemID and style and a station or airport label. Other rows convert
            // the model's own feature tag list.
            if ((flag & 0x80) == 0x80) {
                ArrayList<HotelTagInformation> markedTags = new ArrayList<>();
                if ((model.flag & 0x20L) != 0){
                    HotelTagInformation tag = new HotelTagInformation();
                    tag.itemID = 10990;
                    tag.itemStyleID = 20150;
                    tag.mainTagPlaceHolderValue = "地铁站";
                    markedTags.add(tag);
                }
                if ((model.flag & 0x4000L) != 0) {
                    HotelTagInformation tag = new HotelTagInformation();
                    tag.itemID = 10990;
                    tag.itemStyleID = 20150;
                    tag.mainTagPlaceHolderValue = "机场";
                    markedTags.add(tag);
                }
                if ((model.flag & 0x8000L) != 0) {
                    HotelTagInformation tag = new HotelTagInformation();
                    tag.itemID = 10990;
                    tag.itemStyleID = 20150;
                    tag.mainTagPlaceHolderValue = "火车站";
                    markedTags.add(tag);
                }
                // markedTags may be empty, e.g. 0x80 with none of the three bits, which leaves the
                // label view as bindItem set it.
                tags = convertTags(markedTags);
            } else {
                tags = convertTags(model.pOIFeatureTagList);
            }
            if (tags == null || tags.isEmpty()) {
                // Do nothing
            } else {
                labelView.setVisibility(View.VISIBLE);
                // LABEL_DRAWABLE_LIST is a static list shared through HotelSaleTagHolder. It is
                // cleared and refilled for each row, so the label view gets only this row's
                // drawables.
                HotelSaleTagHolder.clearLabelDrawable();
                List labelList = HotelSaleTagHolder.LABEL_DRAWABLE_LIST;
                labelList.clear();
                for (HotelTagViewModel tag : tags) {
                    labelList.add(HotelSaleTagHolder.createLabelDrawable(null, tag));
                }
                labelView.refreshLeftLabelDrawables(labelList);
            }
        }
        // Icons and scores show only when bit 0x80 is clear. Otherwise the icon stays hidden by
        // bindItem and the score is hidden further down.
        if ((flag & 0x80) != 0x80) {
            setVisible(iconView, View.VISIBLE);
            CtripImageLoader.getInstance().displayImage(model.iconUrl, iconView);
        }
        priceView.setText(getPriceText(model));
        // bind actions
        navBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("61306cfa105eb26aa8da4345a49e944e", 1) != null) {
                    ASMUtils.getInterface("61306cfa105eb26aa8da4345a49e944e", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                // Navigation is logged and started only when the host is the detail map activity.
                // Other hosts ignore the tap.
                if (activity == null) {
                    return;
                }
                if (activity instanceof HotelDetailMapActivity) {
                    HashMap<String, Object> logMap = new HashMap<>();
                    logMap.put("location", "overlay");
                    logMap.put("tab", tab);
                    HotelActionLogUtil.logTrace("c_htl_c_app_dtlmap_navigation_click", logMap);
                    ((HotelDetailMapActivity) activity).navigateToFacility(model);
                }
            }
        });
        detailBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("5da8323886e7e30965503b4177768304", 1) != null) {
                    ASMUtils.getInterface("5da8323886e7e30965503b4177768304", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                if (activity == null) {
                    return;
                }
                HotelActionLogUtil.logDevTrace("o_hotel_poidetail", null);
                // The URL check repeats here because the listener is attached to the button
                // whether or not it is visible.
                if (!StringUtil.emptyOrNull(model.pOIDetailUrl)) {
                    HotelRouteManager.getInstance().openUrl(activity, model.pOIDetailUrl, "");
                }
            }
        });
        if ((flag & 0x80) != 0x80) {
            String score = "";
            if (!StringUtil.emptyOrNull(model.rating)) {
                // Ratings of 10 or more are capped to "10分". Lower ones keep the raw string, e.g.
                // "4.5" gives "4.5分 ". An empty rating shows the no-rating text, so the score view
                // stays visible either way.
                if (StringUtil.toDouble(model.rating) >= 10) {
                    score = "10分";
                } else {
                    score = String.format("%s分 ", model.rating);
                }
            }
            if (!StringUtil.emptyOrNull(score)) {
                scoreView.setText(score);
                scoreView.setVisibility(View.VISIBLE);
            } else {
                scoreView.setText("暂无评分 ");
                scoreView.setVisibility(View.VISIBLE);
            }
        } else {
            scoreView.setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the row's layout the same width when there is no
        // distance text.
        String distance = model.distanceDisplayText;
        if (!StringUtil.emptyOrNull(distance)) {
            distanceView.setText(distance);
            distanceView.setVisibility(View.VISIBLE);
        } else {
            distanceView.setVisibility(View.INVISIBLE);
        }
        distanceView.setText(model.distanceDisplayText);
    }

    /**
     * 设置酒店价格
     */
    public void setPriceText(TextView targetView, HotelNearbyFacilityInformationViewModel nearbyInfoModel) {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 13) != null) {
            ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 13).accessFunc(13, new Object[]{targetView, nearbyInfoModel}, this);
            return;
        }
        // Hotel price text. Nothing changes when the model or its hotel is null, so a recycled
        // view can keep older text.
        if (nearbyInfoModel == null) {
            return;
        }
        WiseHotelInfoViewModel model = nearbyInfoModel.poiHotel;
        if (model == null) {
            return;
        }
        // The no-price-list case is checked before avgPrice, so it wins even when a price exists.
        if (model.isHotelNoPriceList) {
            targetView.setText(906625058);
            targetView.setTextAppearance(activity, 906690845);
            targetView.setVisibility(View.VISIBLE);
        } else {
            HotelTinyPrice avgBasePriceModel = model.avgPrice;
            if (avgBasePriceModel != null) {
                // hidePriceString swaps in "?" as its replacement argument. The spans below are
                // measured on the returned string, so they stay aligned whatever its length.
                String currencyStr = HotelUtil.getFormatCurrency(avgBasePriceModel.currency);
                String minPriceStr = avgBasePriceModel.price.getPriceValueForDisplay();
                minPriceStr = HotelUtils.hidePriceString(minPriceStr, "?");
                // A hotel with no price list, or a GHI hotel allowed to display, shows a fixed
                // text resource instead of a price. With no avgPrice the view's text is
                // cleared.
                if (HotelUtils.isGHIHotel(model.hotelBasicInfo) && model.ghiInfoModel.isAllowDisplay) {
                    targetView.setText(906625058);
                    targetView.setTextAppearance(activity, 906690845);
                } else {
                    StringUtil.toInt(minPriceStr, 0);
                    // Builds currency + price + "起". For a currency of "¥" and a price of "388",
                    // the three spans cover [0,1), [1,4) and [4,5).
                    SpannableStringBuilder spPrice = new SpannableStringBuilder(currencyStr + minPriceStr + "起");
                    spPrice.setSpan(new TextAppearanceSpan(activity, 906690588), 0, currencyStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    spPrice.setSpan(new TextAppearanceSpan(activity, 906690589), currencyStr.length(), (currencyStr + minPriceStr).length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    spPrice.setSpan(new TextAppearanceSpan(activity, 906690843), (currencyStr + minPriceStr).length(), (currencyStr + minPriceStr + "起").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    targetView.setText(spPrice);
                    targetView.setVisibility(View.VISIBLE);
                }
            } else {
                targetView.setText("");
            }
        }
    }

    /**
     * 设置客户端点击事件
     */
    private void setHotelClickListener(TextView hotelLayout, HotelNearbyFacilityInformationViewModel nearbyInfoModel) {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 14) != null) {
            ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 14).accessFunc(14, new Object[]{hotelLayout, nearbyInfoModel}, this);
            return;
        }
        // The address view is what this listener is attached to. A missing view skips it.
        if (hotelLayout == null) {
            return;
        }

        hotelLayout.setVisibility(View.VISIBLE);
        hotelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("2ca870500cf441b1b429fd98e652ab0d", 1) != null) {
                    ASMUtils.getInterface("2ca870500cf441b1b429fd98e652ab0d", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                // Every link that openHotelDetail reads is checked at tap time, so a row bound
                // with incomplete data does nothing when tapped.
                if (null == nearbyInfoModel || null == nearbyInfoModel.poiHotel || null == nearbyInfoModel.poiHotel.hotelBasicInfo || activity == null || null == cacheBean) {
                    return;
                }
                openHotelDetail(nearbyInfoModel.poiHotel, NearbyFacilityAdapter.this.cacheBean);
            }
        });
    }

    private void openHotelDetail(WiseHotelInfoViewModel poiHotel, HotelMapPoiCacheBean2 cacheBean2) {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 15) != null) {
            ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 15).accessFunc(15, new Object[]{poiHotel, cacheBean2}, this);
            return;
        }
        int hotelID = poiHotel.hotelBasicInfo.hotelID;
        HotelDetailWrapper wrapper = null;
        // A detail wrapper saved in the session under this key means the map was opened from a
        // detail page.
        if (Session.getSessionInstance().hasAttribute("hotel_detail_map_detail_cachebean")) {
            wrapper = (HotelDetailWrapper) Session.getSessionInstance().getAttribute("hotel_detail_map_detail_cachebean");
        }
        // With a wrapper, its page request is copied and pointed at the tapped hotel, so the other
        // request settings carry over. Without one, a fresh detail request is sent using the cache
        // bean's dates, quantity and room filter.
        if (wrapper != null) {
            HotelDetailPageRequest pageRequest = wrapper.duplicatePageRequest();
            pageRequest.hotelId = hotelID;
            pageRequest.hotel = poiHotel;
            pageRequest.isOnPeacockVersion = true;
            pageRequest.startPriceRoomInfo = HotelListUtils.getStartPriceRoomInfo(poiHotel);
            pageRequest.minPriceRoomTraceInfo = poiHotel.minPriceRoomTraceInfo;
            pageRequest.minPriceRoomTraceInfo2 = poiHotel.minPriceRoomTraceInfo2;
            pageRequest.needShowWalkDriveDistance = wrapper.needShowWalkDriveDistance();
            HotelDetailBusProxy.startHotelDetailActivity(activity, null, pageRequest, -1);
        } else {
            // cacheBean2 is the same object as the cacheBean field (the only caller passes it), so
            // mixing the two here reads one config.
            String checkInDate = cacheBean2.config.getCheckInDate();
            String checkOutDate = cacheBean2.config.getCheckOutDate();
            SharedUtils.MapExtraParameter mapExtraParameter = new SharedUtils.MapExtraParameter();
            mapExtraParameter.roomFilterRoot = cacheBean.hotelDetailPageRoomFilter;
            mapExtraParameter.isFromListForCouponPrice = true;
            HotelBusinessUtils.sendHotelDetailService(activity, null, true, hotelID, checkInDate, checkOutDate,
                    cacheBean.quantity, 1, cacheBean2.config.isTodayBeforeDawn(), false, 0, false, false,
                    "SOURCE_FROM_TAG_INQUIRE_CITY_SERACH", 0, null, true, mapExtraParameter);
        }
    }

    /**
     * Bind name
     */
    private void bindName(ViewHolder holder, HotelNearbyFacilityInformationViewModel model, int position) {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 17) != null) {
            ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 17).accessFunc(17, new Object[]{holder, model, new Integer(position)}, this);
            return;
        }
        // An empty name is written as empty text so a recycled row does not keep the previous
        // name.
        if (StringUtil.emptyOrNull(model.name)) {
            holder.nameView.setText("");
            return;
        }
        holder.nameView.setText(model.name);
    }

    /**
     * Bind common action.
     */
    private void bindItem(ViewHolder holder, HotelNearbyFacilityInformationViewModel model, int position) {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 18) != null) {
            ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 18).accessFunc(18, new Object[]{holder, model, new Integer(position)}, this);
            return;
        }
        // Resets the shared views before either path binds, because recycled rows may carry
        // visibility from the other row kind.
        int flag = (int) model.flag;
        setVisible(holder.extraView, View.GONE);
        setVisible(holder.labelView, View.INVISIBLE);
        setVisible(holder.iconView, View.GONE);
        bindName(holder, model, position);
        // Flag 0 marks a hotel. A hotel row without poiHotel keeps only its name, and the other
        // views keep whatever they held.
        if (flag == 0) {
            if (model.poiHotel == null) {
                return;
            }
            HotelBasicInformation basicModel = model.poiHotel.hotelBasicInfo;
            // Zone name is preferred, with the location name as the fallback. It becomes the last
            // part of the rating line.
            String addressDistance = StringUtil.emptyOrNull(basicModel.zoneName) ? basicModel.locationName : basicModel.zoneName;
            setPriceText(holder.priceView, model);
            setVisible(holder.extraView, View.GONE);
            // The hotel click handler is attached to addressView, while the address text itself is
            // written into distanceView by bindAddress.
            setHotelClickListener(holder.addressView, model);
            bindRatingLine(holder.scoreView, model, addressDistance, false);
            bindAddress(holder.distanceView, model);
            loadHotelImage(holder.iconView, model);
        } else {
            bindPoiItem(holder, model, position);
        }
    }

    /**
     * Null-safe setVisibility, needed because the two layouts do not share every view.
     */
    private void setVisible(View view, int visibility) {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 19) != null) {
            ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 19).accessFunc(19, new Object[]{view, new Integer(visibility)}, this);
            return;
        }
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    private void bindRatingLine(TextView ratingLine, HotelNearbyFacilityInformationViewModel pOIInfoModel, String pAddressDistance, boolean isNewStatus) {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 20) != null) {
            ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 20).accessFunc(20, new Object[]{ratingLine, pOIInfoModel, pAddressDistance, new Byte(isNewStatus ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        WiseHotelInfoViewModel poiHotel = pOIInfoModel.poiHotel;
        if (poiHotel == null) {
            return;
        }
        String score;
        score = poiHotel.hotelAddInfo.customerPoint;
        // Empty or exactly "0.0" means no rating. Other values are rounded to one decimal, e.g.
        // "9.96" rounds to 10.0 and shows "10分", and "8.76" shows "8.8分 ". A value that rounds to
        // 0 or below keeps its original string.
        if (StringUtil.emptyOrNull(score) || "0.0".equals(score)) {
            score = "暂无评分 ";
        } else {
            double scoreValue = StringUtil.toDouble(scoreFormat.format(StringUtil.toFloat(score)));
            if (scoreValue >= 10) {
                score = "10分";
            } else if (scoreValue > 0) {
                score = String.format("%s分 ", Double.toString(scoreValue));
            }
        }

        // Star text stays empty when there is no active-info model, which leaves a blank slot
        // between the two separating spaces.
        String starStatus = "";
        WiseHotelInfoViewModel hotelViewModel = pOIInfoModel.poiHotel;
        if (hotelViewModel != null && hotelViewModel.hotelActiveInfoModel != null) {
            HotelActiveInformation hotelActiveInfoModel = hotelViewModel.hotelActiveInfoModel;
            HotelStarTypeEnum starEType = hotelActiveInfoModel.starEType;
            starStatus = PoiMapHelper.getStarText(hotelActiveInfoModel.isLicenseStar, starEType);
        }
        ratingLine.setVisibility(View.VISIBLE);
        SpannableStringBuilder ratingSSB = new SpannableStringBuilder();
        // Score in blue, then star text and area in grey, all at size 12, joined by single spaces.
        Spannable ssbRating = HotelSpannedCompat.getSpannable(score, 12, "#0086F6", false);
        Spannable ssbStar = HotelSpannedCompat.getSpannable(starStatus, 12, "#808080", false);
        Spannable ssbDistance = HotelSpannedCompat.getSpannable(pAddressDistance, 12, "#808080", false);
        ratingSSB.append(ssbRating).append(" ").append(ssbStar).append(" ").append(ssbDistance);
        ratingLine.setText(ratingSSB);
    }

    private void bindAddress(TextView address, HotelNearbyFacilityInformationViewModel pOIInfoModel) {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 21) != null) {
            ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 21).accessFunc(21, new Object[]{address, pOIInfoModel}, this);
            return;
        }
        // Hidden first, so it stays hidden when there is no hotel or no position text.
        address.setVisibility(View.GONE);
        WiseHotelInfoViewModel poiHotel = pOIInfoModel.poiHotel;
        if (poiHotel == null) {
            return;
        }
        HotelAddInfoViewModel hotelAddModel = poiHotel.hotelAddInfo;
        // The cache bean decides the source: the hotel's walk or drive position text, or the
        // distance remark from HotelDetailViewUtils.
        if (cacheBean.needShowWalkDriveDistance()) {
            if (hotelAddModel != null && (!StringUtil.emptyOrNull(hotelAddModel.positionShowText))) {
                address.setVisibility(View.VISIBLE);
                address.setText(hotelAddModel.positionShowText);
            }
        } else {
            String shortName = HotelDetailViewUtils.getDistanceRemark(poiHotel);
            address.setVisibility(View.VISIBLE);
            address.setText(shortName);
        }
    }

    private void loadHotelImage(ImageView imageView, HotelNearbyFacilityInformationViewModel model){
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 22) != null) {
            ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 22).accessFunc(22, new Object[]{imageView, model}, this);
            return;
        }
        // The image view is shown before loading, so a placeholder fills it while the image loads
        // and when the URL is empty or fails.
        imageView.setVisibility(View.VISIBLE);
        DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(
                2131232169).showImageForEmptyUri(906101226).showImageOnFail(
                906101226).cacheInMemory(true).cacheOnDisk(true).build();

        CtripImageLoader.getInstance().displayImage(model.poiHotel.hotelBasicInfo.hotelURL, imageView, options);
    }

    /**
     * Add facilities
     */
    public void setItems(ArrayList<HotelNearbyFacilityInformationViewModel> items) {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 23) != null) {
            ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 23).accessFunc(23, new Object[]{items}, this);
            return;
        }
        // A null list is ignored and leaves the current items and selection as they were.
        if (items == null) {
            return;
        }
        // Clear list and selection
        updateSelection(-1, false);
        // updateSelection has already cleared items, so this replaces the contents rather than
        // appending.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 24) != null) {
            ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 24).accessFunc(24, new Object[]{}, this);
            return;
        }
        if (items == null) {
            return;
        }
        // Clears items and selection and notifies the list right away.
        updateSelection(-1, true);
    }

    private void updateSelection(int position, boolean refreshNow) {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 25) != null) {
            ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 25).accessFunc(25, new Object[]{new Integer(position), new Byte(refreshNow ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Selection and contents are reset together, so the selected index always refers to the
        // list filled next.
        selectedPosition = position;
        items.clear();
        // With a null label, this call only decides whether to notify the list.
        updateArrivalInfo(null, 0, refreshNow);
    }

    public boolean hasSelection() {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 26) != null) {
            return (boolean) ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 26).accessFunc(26, new Object[]{}, this);
        }
        // Any negative index, including the -1 default, counts as no selection.
        return selectedPosition >= 0;
    }

    public void updateArrivalInfo(String label, int arrivalType, boolean refreshNow) {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 27) != null) {
            ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 27).accessFunc(27, new Object[]{label, new Integer(arrivalType), new Byte(refreshNow ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // Only changes the first distance detail of the selected row, and only when the label is
        // non-empty and that row exists.
        if (!TextUtils.isEmpty(label) && hasSelection()) {
            if (items.size() > selectedPosition && items.get(selectedPosition).distanceDetail.size() > 0 ){
                DistanceDetailInfo detail = (DistanceDetailInfo) items.get(selectedPosition).distanceDetail.get(0);
                // Arrival types 1 and 2 are kept, and any other type is overwritten. For example,
                // a detail with type 0 given label "x" and type 3 becomes "x" with type 3.
                if (detail.arrivalType != 1 && detail.arrivalType != 2) {
                    detail.desc = label;
                    detail.arrivalType = arrivalType;
                }
            }
        }
        // When refreshNow is false the caller must notify the list itself, as setItems and
        // setItemsWithSelection do.
        if (refreshNow) {
            notifyDataSetChanged();
        }
    }

    public void setItemsWithSelection(ArrayList<HotelNearbyFacilityInformationViewModel> newItems, int selection) {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 28) != null) {
            ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 28).accessFunc(28, new Object[]{newItems, new Integer(selection)}, this);
            return;
        }
        // The selection index is stored before the new items arrive, so it must be a valid
        // position in newItems to highlight a row.
        updateSelection(selection, false);
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Convert tags
     */
    private ArrayList<HotelTagViewModel> convertTags(ArrayList<HotelTagInformation> tagInformation) {
        if (ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 29) != null) {
            return (ArrayList<HotelTagViewModel>) ASMUtils.getInterface("57a3a2885dbb7d3ff408b021eaf08ff1", 29).accessFunc(29, new Object[]{tagInformation}, this);
        }
        // The loop needs a non-null list. Null entries and tags with no market-tag match are
        // dropped, so the result can be shorter than the input or empty.
        ArrayList<HotelTagViewModel> rt = new ArrayList<>();
        for (HotelTagInformation tag : tagInformation) {
            if (tag != null) {
                HotelTagViewModel tagViewModel = HotelCacheableDB.instance().getMarketTag(tag, "", new PriceType());
                if (tagViewModel == null) continue;
                // Each converted tag takes the description from its source tag, replacing whatever
                // the lookup supplied.
                tagViewModel.styleViewModel.tagDescription = tag.tagDesc;
                rt.add(tagViewModel);
            }
        }
        return rt;
    }
}
