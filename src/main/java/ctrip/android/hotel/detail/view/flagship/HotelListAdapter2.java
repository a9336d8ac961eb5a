/*
 * Fills a list widget with hotel rows built from WiseHotelInfoViewModel items. setHotelList stores
 * the list and asks for a refresh. getView inflates or reuses a row, keeps its child views in a
 * ViewHolder stored as the row tag, and then runs bindItem's fixed chain of binders for image,
 * name with star text, score, address, tags, price description, price and divider. Tapping a bound
 * row hands its model and position to the ServiceUpdateListener, if one is set. Each adapter
 * method except the constructor first asks ASMUtils.getInterface for a handler under one shared
 * key and its own index; when one exists, the call goes to its accessFunc and the local body is
 * skipped.
 */
package ctrip.android.hotel.detail.view.flagship;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.contract.model.HotelActiveInformation;
import ctrip.android.hotel.contract.model.HotelBasicInformation;
import ctrip.android.hotel.contract.model.HotelStarTypeEnum;
import ctrip.android.hotel.view.UI.detail.adapter.ViewFactoryManager;
import ctrip.android.hotel.view.UI.utils.HotelLogUtil;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.listener.DrawableLoadListener;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelListAdapter2 extends BaseAdapter {

    /**
     * Starts empty and is replaced as a whole by setHotelList, which may set it to null; getCount
     * and getItem treat null the same as an empty list.
     */
    private List<WiseHotelInfoViewModel> hotelList = new ArrayList<>();
    /**
     * May stay null; the row click handler checks it before calling.
     */
    private ServiceUpdateListener listener;
    private Resources resources;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Label table passed to StringUtil.getShowStar with the star type's value; licenseStarNames
     * replaces it when the hotel's isLicenseStar flag is set.
     */
    private String[] starTypeNames;
    private String[] licenseStarNames;


    public HotelListAdapter2(@NonNull Context context) {
        this.resources = context.getResources();
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        // Both label arrays are read once here, so getStarText does no resource lookup per row.
        this.starTypeNames = resources.getStringArray(2130903042);
        this.licenseStarNames = resources.getStringArray(2130903044);
    }

    public void setListener(ServiceUpdateListener listener) {
        if (ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 1) != null) {
            ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 1).accessFunc(1, new Object[]{listener}, this);
            return;
        }
        this.listener = listener;
    }

    @Override
    public int getCount() {
        if (ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 2) != null) {
            return (int) ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 2).accessFunc(2, new Object[0], this);
        }
        // A null list and an empty list both report 0 rows; otherwise the size is returned, so
        // three hotels give 3.
        return hotelList == null || hotelList.isEmpty() ? 0 : hotelList.size();
    }

    @Override
    public Object getItem(int position) {
        if (ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 3) != null) {
            return ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 3).accessFunc(3, new Object[]{position}, this);
        }
        // Returns null for a null or empty list; otherwise List.get is used, so position must lie
        // in 0 to size minus 1.
        return hotelList == null || hotelList.isEmpty() ? null : hotelList.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 4) != null) {
            return (long) ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 4).accessFunc(4, new Object[]{position}, this);
        }
        // The row id is just the position, so ids follow list order rather than hotel identity.
        return position;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 5) != null) {
            return (View) ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 5).accessFunc(5, new Object[]{position, convertView, parent}, this);
        }
        // Inflation and the child view lookups in ViewHolder happen only for a new row; recycled
        // rows reuse the holder kept in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(1006829657, parent, false);
            convertView.setTag(new ViewHolder(convertView, convertView.getContext()));
        }
        // The cast relies on every convertView having come from this method with a ViewHolder tag.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        Object object = getItem(position);
        if (object != null && object instanceof WiseHotelInfoViewModel) {
            WiseHotelInfoViewModel model = (WiseHotelInfoViewModel) object;
            this.bindItem(holder, model, position);
            // A new listener is set on each bind and captures this row's model and position, so a
            // recycled view reports the item it now shows and not an earlier one.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click handler checks for its own delegate under a separate key before
                    // using the listener.
                    if (ASMUtils.getInterface("ca19d4b9627955561e20db57508f190a", 1) != null) {
                        ASMUtils.getInterface("ca19d4b9627955561e20db57508f190a", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }
                    if (listener != null) {
                        listener.onServiceUpdate(model, position);
                    }
                }
            });
        }
        // The background color is set again on every call, whether or not the row was bound.
        convertView.setBackgroundColor(convertView.getResources().getColor(906428517));
        return convertView;
    }

    /**
     * updateDivider reads getCount, so the divider reflects the list as it is at bind time.
     */
    private void bindItem(ViewHolder holder, WiseHotelInfoViewModel model, int position) {
        if (ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 6) != null) {
            ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 6).accessFunc(6, new Object[]{holder, model, position}, this);
            return;
        }
        // The binders are independent: each one reads the model and writes only its own views, so
        // their order does not change the result.
        this.loadImage(holder, model);
        this.bindName(holder, model);
        this.bindInfo(holder, model);
        this.bindAddress(holder, model);
        this.bindTags(holder, model);
        this.bindPrice(holder, model);
        this.bindDistance(holder, model);
        this.updateDivider(holder, model, position);
    }

    private void updateDivider(ViewHolder holder, WiseHotelInfoViewModel model, int position) {
        if (ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 7) != null) {
            ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 7).accessFunc(7, new Object[]{holder, model, position}, this);
            return;
        }
        // With five hotels only position 4 matches getCount minus 1; every other position hides
        // the divider.
        boolean isLastItem = (position == this.getCount() - 1);
        // A layout without the divider view leaves the field null, and the step is skipped.
        if (holder.divider == null) {
            return;
        }
        // only the last item shows this view
        holder.divider.setVisibility(isLastItem ? View.VISIBLE : View.GONE);
    }

    private void loadImage(ViewHolder holder, WiseHotelInfoViewModel model) {
        if (ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 8) != null) {
            ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 8).accessFunc(8, new Object[]{holder, model}, this);
            return;
        }
        // The map carries only a page code and is turned into display options for hotel images.
        Map<String, Object> map = new HashMap<>(4);
        map.put("pageCode", "hotel_list_page_cell");
        // Of the three callbacks, only the failure one does more than check for its delegate: it
        // logs the hotel ID, name and URL.
        DrawableLoadListener listener = new DrawableLoadListener() {
            @Override
            public void onLoadingStarted(String imageUri, ImageView view) {
                if (ASMUtils.getInterface("12e105b7a18788d5d50c1eef64980c04", 1) != null) {
                    ASMUtils.getInterface("12e105b7a18788d5d50c1eef64980c04", 1).accessFunc(1, new Object[]{imageUri, view}, this);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, ImageView view, Throwable failReason) {
                if (ASMUtils.getInterface("12e105b7a18788d5d50c1eef64980c04", 2) != null) {
                    ASMUtils.getInterface("12e105b7a18788d5d50c1eef64980c04", 2).accessFunc(2, new Object[]{imageUri, view, failReason}, this);
                    return;
                }
                // Without basic info there is nothing to identify the hotel, so no failure is
                // logged.
                if (model.hotelBasicInfo != null) {
                    HotelLogUtil.traceHotelListImageLoadedFailedLog(String.valueOf(model.hotelBasicInfo.hotelID), model.hotelBasicInfo.hotelName, model.hotelBasicInfo.hotelURL, null);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, ImageView view, Drawable loadedImage) {
                if (ASMUtils.getInterface("12e105b7a18788d5d50c1eef64980c04", 3) != null) {
                    ASMUtils.getInterface("12e105b7a18788d5d50c1eef64980c04", 3).accessFunc(3, new Object[]{imageUri, view, loadedImage}, this);
                }
            }



        };
        // Missing basic info gives a null URL, which is passed to the loader as it is.
        String hotelURL = model.hotelBasicInfo != null ? model.hotelBasicInfo.hotelURL : null;
        CtripImageLoader.getInstance().displayImage(hotelURL, holder.image, ViewFactoryManager.getDisplayImageOptionsOfHotel(map), listener);
    }

    private void bindName(ViewHolder holder, WiseHotelInfoViewModel model) {
        if (ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 9) != null) {
            ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 9).accessFunc(9, new Object[]{holder, model}, this);
            return;
        }
        HotelBasicInformation hotelBasicInfo = model.hotelBasicInfo;
        // The title is one spannable: the hotel name with a trailing space in one style, then the
        // star text in another, so the two read as separate words.
        SpannableStringBuilder nameSpan = new SpannableStringBuilder();
        if (hotelBasicInfo != null) {
            nameSpan.append(HotelInfoTextFormatter.createStyledText(context, hotelBasicInfo.hotelName + " ", 906690695, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE));
        }
        // Star text comes from the active info, not the basic info, so it is still added when
        // basic info is missing.
        String starText = this.getStarText(model);
        if (!TextUtils.isEmpty(starText)) {
            nameSpan.append(HotelInfoTextFormatter.createStyledText(context, starText, 906690637, Spannable.SPAN_INCLUSIVE_EXCLUSIVE));
        }
        // The span is built even when the layout has no title view; it is only applied if the view
        // exists.
        if (holder.title != null) {
            holder.title.setText(nameSpan);
        }
    }

    private void bindInfo(ViewHolder holder, WiseHotelInfoViewModel model) {
        if (ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 10) != null) {
            ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 10).accessFunc(10, new Object[]{holder, model}, this);
            return;
        }
        if (holder == null) {
            return;
        }
        // The whole score string, including any styling, comes from HotelInfoTextFormatter using
        // the model.
        CharSequence range = HotelInfoTextFormatter.buildScoreText(context, model);
        holder.score.setText(range);
    }

    private void bindAddress(ViewHolder holder, WiseHotelInfoViewModel model) {
        if (ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 11) != null) {
            ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 11).accessFunc(11, new Object[]{holder, model}, this);
            return;
        }
        if (holder == null) {
            return;
        }
        // The formatter gets the address view as well as the model, and its plain result is then
        // styled the same way as the star text.
        String sequence = HotelInfoTextFormatter.buildPositionText(model, holder.address);
        SpannableString addressSpan = HotelInfoTextFormatter.createStyledText(context, sequence, 906690637, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.address.setText(addressSpan);
    }

    private void bindTags(ViewHolder holder, WiseHotelInfoViewModel model) {
        if (ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 12) != null) {
            ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 12).accessFunc(12, new Object[]{holder, model}, this);
            return;
        }
        if (holder == null) {
            return;
        }
        // Comment labels are joined with commas, for example the labels Quiet and Clean give
        // "Quiet,Clean," and then the last comma is removed, leaving "Quiet,Clean".
        StringBuilder stringBuilderTag = new StringBuilder("");
        // Labels are read only when hotelAdditionalModel is present; without it the text stays
        // empty and the tags view is hidden.
        if (model.hotelAdditionalModel != null) {
            if (model.commentLabelList != null) {
                for (String tag : model.commentLabelList) {
                    stringBuilderTag.append(tag);
                    stringBuilderTag.append(",");
                }
            }
            if (stringBuilderTag.length() > 0) {
                stringBuilderTag.deleteCharAt(stringBuilderTag.length() - 1);
            }
            // With no labels, the additional model's green text is used instead.
            if (stringBuilderTag.length() == 0) {
                stringBuilderTag.append(model.hotelAdditionalModel.greenAdditionalText);
            }
        }
        // Visibility depends on the final text length, so a row with no labels and no fallback
        // hides the tags view.
        holder.tags.setVisibility(stringBuilderTag.length() > 0 ? View.VISIBLE : View.GONE);
        holder.tags.setText(stringBuilderTag.toString());
    }

    private void bindPrice(ViewHolder viewHolder, WiseHotelInfoViewModel model) {
        if (ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 13) != null) {
            ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 13).accessFunc(13, new Object[]{viewHolder, model}, this);
            return;
        }
        if (viewHolder == null) {
            return;
        }
        if (model == null) {
            return;
        }
        // A missing price entity gives an empty description, which hides the view rather than
        // leaving text from a recycled row.
        String priceDesc = model.priceInfoEntity != null ? model.priceInfoEntity.priceDesc : "";
        viewHolder.priceDesc.setVisibility(TextUtils.isEmpty(priceDesc) ? View.GONE : View.VISIBLE);
        viewHolder.priceDesc.setText(priceDesc);
    }



    /**
     * Fills the price view: the formatter builds the price text from the model using the price
     * view's own context.
     */
    private void bindDistance(ViewHolder viewHolder, WiseHotelInfoViewModel model) {
        if (ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 14) != null) {
            ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 14).accessFunc(14, new Object[]{viewHolder, model}, this);
            return;
        }
        if (viewHolder == null) {
            return;
        }
        if (model == null) {
            return;
        }
        // A layout without a price view skips this step.
        if (viewHolder.price == null) {
            return;
        }
        CharSequence text = HotelInfoTextFormatter.buildPriceText(viewHolder.price.getContext(), model);
        viewHolder.price.setText(text);
    }

    /**
     * 更新酒店列表数据
     *
     * @param services 酒店列表
     */
    public void setHotelList(List<WiseHotelInfoViewModel> services) {
        if (ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 15) != null) {
            ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 15).accessFunc(15, new Object[]{services}, this);
            return;
        }
        // The caller's list object itself is kept, so later changes to it appear only after
        // another notifyDataSetChanged.
        this.hotelList = services;
        // Makes the list widget call getCount and getView again with the new data.
        this.notifyDataSetChanged();
    }

    private String getStarText(WiseHotelInfoViewModel models) {
        if (ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 16) != null) {
            return (String) ASMUtils.getInterface("f7cc2739da2ce739e925bb0c1e1af2bb", 16).accessFunc(16, new Object[]{models}, this);
        }
        HotelActiveInformation model = models.hotelActiveInfoModel;
        HotelStarTypeEnum starType = model.starEType;
        // With no star type the result is empty, and bindName then adds no star segment.
        if (starType == null) {
            return "";
        } else {
            // The isLicenseStar flag picks which label table getShowStar reads for the star type's
            // value.
            return StringUtil.getShowStar(model.isLicenseStar ? licenseStarNames : starTypeNames, starType.getValue());
        }
    }

    /**
     * Holds each row's child views so that binding a recycled row needs no findViewById calls.
     */
    private static class ViewHolder {

        private ImageView image;        // 头图
        private TextView title;         // 标题
        private TextView score;         // 评分
        private TextView address;       // 地址
        private TextView tags;          // 标签
        private TextView priceDesc;     // 价格描述
        private TextView price;         // 价格
        private View divider;           // 分割线

        /**
         * Each child is looked up once per inflated row; an id missing from the layout leaves its
         * field null, which the title, divider and price binders check for.
         */
        private ViewHolder(View itemView, Context context) {
            this.image = itemView.findViewById(906560481);
            this.title = itemView.findViewById(906559978);
            this.score = itemView.findViewById(1007026450);
            this.address = itemView.findViewById(1007026451);
            this.tags = itemView.findViewById(1007026452);
            this.priceDesc = itemView.findViewById(1007026454);
            this.price = itemView.findViewById(2131298046);
            this.divider = itemView.findViewById(1007026455);
        }
    }
}
