/*
 * Fills the hotel detail page's header address block with four things: a styled address line, a
 * short list of nearby-place rows, a background image whose height follows the content, and click
 * and long-click actions on the block. bindViews must run first to look up the views, and
 * setFragment supplies the host that the menus need. bindData then runs the address, list,
 * background, click and header-text steps in that order. Row views are tagged with PoiViewHolder
 * and passed back through viewRecycler between bindings. Every method first asks
 * ASMUtils.getInterface for a handler under its own index and, when one is returned, hands its
 * arguments to accessFunc and skips its own body.
 */
package ctrip.android.hotel.detail.view.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.header.actions.HotelDetailActions;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.storage.cache.HotelCacheableDB;
import ctrip.android.hotel.view.common.drawable.DrawableFactory;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.viewholder.CommonViewRecycler;
import ctrip.android.hotel.view.common.widget.HotelImageSpan;
import ctrip.base.component.CtripBaseApplication;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.ImageResizeOptions;
import ctrip.business.imageloader.RoundParams;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情页，顶部，style B: 定位、地址 or POI
 */
public class HotelDetailHeaderAddressView {

    /** 落地页style B：定位、地址、位置远不远、在哪 */
    private View rootView;
    private View contentLayout;
    private ImageView backgroundImage;
    private TextView headerText;
    private TextView addressText;
    private LinearLayout rightContainer;
    private LinearLayout poiContainer;
    /**
     * Looked up from the outer content view rather than from rootView; updateHeaderHeight resizes
     * it to follow the content layout.
     */
    private View imageContainer;
    private Activity activity;
    private Fragment fragment;
    /**
     * Built lazily once by getBackgroundImageOptions and reused for every later background load.
     */
    private DisplayImageOptions cachedImageOptions;
    /**
     * Cache for the rendered overseas label, so the bitmap is drawn at most once per instance
     * while addressText exists.
     */
    private ImageSpan overseaImageSpan;
    /**
     * Base row limit when there is no fuzzy address hint; calcMaxPoiCount turns it into the real
     * cap.
     */
    private final int defaultCount = 2;
    /**
     * Holds detached row views under a single key so bindPoiItem can reuse them instead of
     * building new layouts.
     */
    private final CommonViewRecycler viewRecycler = new CommonViewRecycler();
    /**
     * Shared list that buildPoiItems clears and refills on every call, so a list it returned
     * earlier changes on the next call.
     */
    private final List<PoiItem> poiItems = new ArrayList<>();
    /**
     * A single span instance that is reused each time the overseas label is appended to the
     * address text.
     */
    private final TextAppearanceSpan textAppearanceSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), R.style.hotel_detail_address_oversea);
    //位置远不远、在哪区域的高度与地址信息高度保持一致，故需要保持动态获取-重置高度
    private final Handler heightHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // When a handler is registered for this index, the message goes to accessFunc and none
            // of the checks below run.
            if (ASMUtils.getInterface("", 1) != null) {
                ASMUtils.getInterface("", 1).accessFunc(1, new Object[] { msg }, this);
                return;
            }
            // Drops height updates that arrive after the activity is gone or finishing, so no
            // layout is changed on a dead screen.
            if (msg == null || activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    updateHeaderHeight(msg.arg1);
                    break;
            }
        }
    };
    // POI图标加载配置
    private final DisplayImageOptions roundImageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    /**
     * Attached as the tag of each row layout; clearPoiViews and bindPoiItem use this tag type to
     * recognise a row they can reuse.
     */
    private class PoiViewHolder {
        View container;
        ImageView iconView;
        TextView textView;
    }

    /**
     * One row of the nearby-place list; the fuzzy hint entry and each JSON entry that has text
     * become one of these.
     */
    private class PoiItem {
        String iconUrl;
        String text;
    }


    /**
     * Views are only assigned when the container's context is an Activity; otherwise every field
     * stays null and each later bind step returns early.
     */
    public void bindViews(View contentView) {
        if (ASMUtils.getInterface("", 1) != null) {
            ASMUtils.getInterface("", 1).accessFunc(1, new Object[] { contentView }, this);
            return;
        }
        if (contentView == null) {
            return;
        }
        rootView = contentView.findViewById(R.id.hotel_detail_title_address_container);
        if (rootView != null && rootView.getContext() instanceof Activity) {
            activity = (Activity) rootView.getContext();
            addressText = rootView.findViewById(R.id.hotel_detail_title_address_text_view);
            poiContainer = rootView.findViewById(R.id.hotel_detail_legible_poi_container);
            backgroundImage = rootView.findViewById(R.id.hotel_detail_title_address_background_iv);
            contentLayout = rootView.findViewById(R.id.header_content_layout);
            // Unlike the others, this view is searched from contentView, so it may sit outside the
            // address container.
            imageContainer = contentView.findViewById(R.id.image_container);
            headerText = rootView.findViewById(R.id.hotel_detail_title_address_right_text);
            rightContainer = rootView.findViewById(R.id.hotel_detail_title_address_right_container);
        }
    }

    /**
     * The Boolean is unboxed in the test, so passing null throws a NullPointerException before any
     * visibility change.
     */
    public void setRightContainerVisible(Boolean visible) {
        if (ASMUtils.getInterface("", 2) != null) {
            ASMUtils.getInterface("", 2).accessFunc(2, new Object[] { visible }, this);
            return;
        }
        if (rightContainer == null) {
            return;
        }
        if (visible) {
            rightContainer.setVisibility(View.VISIBLE);
        } else {
            rightContainer.setVisibility(View.GONE);
        }
    }

    public void setFragment(Fragment fragment) {
        if (ASMUtils.getInterface("", 3) != null) {
            ASMUtils.getInterface("", 3).accessFunc(3, new Object[] { fragment }, this);
            return;
        }
        this.fragment = fragment;
    }

    /**
     * Does nothing unless bindViews has already found rootView. Click and long-click actions also
     * stay inert until setFragment has supplied a fragment.
     */
    public void bindData(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 4) != null) {
            ASMUtils.getInterface("", 4).accessFunc(4, new Object[] { wrapper }, this);
            return;
        }
        if (rootView == null || wrapper == null) {
            return;
        }
        bindAddressText(wrapper);
        bindPoiList(wrapper);
        loadBackgroundImage();
        bindClickListeners(wrapper);
        bindHeaderText(wrapper);
    }

    /**
     * The text is built as address spans in order: zone name plus separator if present, then the
     * street address, then the optional near text, then the optional overseas label image.
     */
    private void bindAddressText(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 5) != null) {
            ASMUtils.getInterface("", 5).accessFunc(5, new Object[] { wrapper }, this);
            return;
        }
        if (addressText == null || wrapper == null) {
            return;
        }

        String zoneName = wrapper.getZoneName();
        String near = wrapper.getNear();
        String address = wrapper.getHotelAddress();

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Zone name and its separator are added together, so an empty zone name leaves no stray
        // separator.
        if (!StringUtil.emptyOrNull(zoneName)) {
            stringBuilder.append(HotelDetailViewUtils.buildStyledText(zoneName, 12, "", true));
            // 分隔符
            stringBuilder.append(HotelDetailViewUtils.buildStyledText("", 12, "", false));
        }

        boolean isSuc = true;
        // 地址为空时不显示境外酒店标签
        if (StringUtil.emptyOrNull(address)) {
            address = "";
            isSuc = false;
        }

        stringBuilder.append(HotelDetailViewUtils.buildStyledText(address, 12, "", true));


        // The near text is suppressed whenever the cached remark for this fixed ID equals "1",
        // even if the wrapper has a value.
        boolean isSpecialOffer = "1".equals(HotelCacheableDB.instance().getRemarkSpecialOfferByID(158810));
        // 拼上附近位置信息
        if (!StringUtil.emptyOrNull(near) && !isSpecialOffer) {
            stringBuilder.append(HotelDetailViewUtils.buildStyledText(String.format("", near), 12, "", true));
        }

        // 境外酒店标签
        if (wrapper.getSourceType() != 32 && isSuc && wrapper.isOverseaHotel()) {
            // A null span, which happens when addressText has no context, simply leaves the label
            // off.
            ImageSpan imageSpan = createOverseaSpan();
            if (imageSpan != null) {
                stringBuilder.append(" ");
                // start marks where the label begins, after the leading space, so both spans share
                // the same starting index.
                int start = stringBuilder.length();
                stringBuilder.append("");
                // INCLUSIVE_EXCLUSIVE means text inserted at start would join the span, while text
                // appended after the end stays outside it.
                stringBuilder.setSpan(imageSpan, start, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                stringBuilder.append(" ");
                // Applied after the trailing space is appended, so the text appearance covers the
                // label and its following space.
                stringBuilder.setSpan(textAppearanceSpan, start, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }

        addressText.setText(stringBuilder);
    }

    /**
     * Rows are always cleared and the container hidden first. As a result, a null wrapper or an
     * empty list leaves the block hidden rather than showing rows from an earlier bind.
     */
    private void bindPoiList(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 6) != null) {
            ASMUtils.getInterface("", 6).accessFunc(6, new Object[] { wrapper }, this);
            return;
        }
        if (poiContainer == null || poiContainer.getContext() == null) {
            return;
        }
        // Existing rows go to the recycler before removal, so the loop below can pick them up
        // again.
        clearPoiViews(poiContainer);
        HotelUtils.setViewVisiblity(poiContainer, false);

        if (wrapper == null) {
            return;
        }
        List<PoiItem> poiItemList = buildPoiItems(wrapper);
        // Example: without a fuzzy hint and outside sample-room style, the cap is 2 - 1 = 1 row.
        // With a hint it is 3 - 1 = 2. In sample-room style it is 3 either way.
        int maxCount = calcMaxPoiCount(StringUtil.isNotEmpty(wrapper.getFuzzyAddressHint()) ? 3 : defaultCount, wrapper);

        // Checked after maxCount is computed, so calcMaxPoiCount still runs for an empty list.
        if (poiItemList.isEmpty()) {
            return;
        }

        // 遍历添加POI项
        for (PoiItem item : poiItemList) {
            if (item == null) {
                continue;
            }
            View poiItemView = bindPoiItem(item, poiContainer.getContext());
            if (poiItemView == null) {
                continue;
            }

            // 设置布局参数并添加视图
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );

            // 非第一个项添加上边距
            if (poiContainer.getChildCount() > 0) {
                // Uses the child count rather than the loop index, so skipped null items do not
                // leave a gap before the first real row.
                layoutParams.topMargin = DeviceUtil.getPixelFromDip(4);
            }

            poiContainer.addView(poiItemView, layoutParams);

            // 检查是否达到最大数量
            if (maxCount <= poiContainer.getChildCount()) {
                // The count is checked after adding, so at least one valid row is always shown
                // before the cap can stop the loop.
                break;
            }
        }

        // 根据实际显示的条目数量确定可见性和内边距
        if (poiContainer.getChildCount() > 0) {
            HotelUtils.setViewVisiblity(poiContainer, true);

            // 多个条目设置容器内边距
            if (poiContainer.getChildCount() > 1) {
                // Example: two or more rows give a 2dp bottom padding, while a single row gets
                // none. Setting zero explicitly clears padding left from an earlier bind.
                poiContainer.setPadding(0, 0, 0, DeviceUtil.getPixelFromDip(2));
            } else {
                poiContainer.setPadding(0, 0, 0, 0);
            }
        }
    }

    /**
     * Only children tagged with PoiViewHolder are kept for reuse; any other child is just removed.
     */
    private void clearPoiViews(ViewGroup container) {
        if (ASMUtils.getInterface("", 7) != null) {
            ASMUtils.getInterface("", 7).accessFunc(7, new Object[] { container }, this);
            return;
        }
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child != null && child.getTag() instanceof PoiViewHolder) {
                // All rows share one key, so the recycler decides which stored view bindPoiItem
                // receives next.
                viewRecycler.put("PoiItemInfoKey", child);
            }
        }
        container.removeAllViews();
    }

    /**
     * Returns a filled row view, or null when the item or context is missing or no holder tag can
     * be found.
     */
    private View bindPoiItem(PoiItem cardItem, Context context) {
        if (ASMUtils.getInterface("", 8) != null) {
            return (View) ASMUtils.getInterface("", 8).accessFunc(8, new Object[] { cardItem, context }, this);
        }
        if (cardItem == null || context == null) {
            return null;
        }
        // A recycled view without a PoiViewHolder tag is ignored and a fresh row is built in its
        // place.
        View itemView = viewRecycler.get("PoiItemInfoKey");
        if (itemView == null || !(itemView.getTag() instanceof PoiViewHolder)) {
            itemView = createPoiItemView(context);
        }
        // Guards the holder cast below; after createPoiItemView this only fails if a handler
        // registered for index 9 returns a view with another tag.
        if (!(itemView.getTag() instanceof PoiViewHolder)) {
            return null;
        }

        PoiViewHolder holder = (PoiViewHolder) itemView.getTag();
        // 加载POI图标
        if (StringUtil.isNotEmpty(cardItem.iconUrl)) {
            // 复用的视图可能之前被隐藏
            HotelUtils.setViewVisiblity(holder.iconView, true);
            CtripImageLoader.getInstance().displayImage(cardItem.iconUrl, holder.iconView, roundImageOptions);
        } else {
            HotelUtils.setViewVisiblity(holder.iconView, false);
        }
        holder.textView.setText(cardItem.text);

        return itemView;
    }

    /**
     * Builds one row as a LinearLayout, which is horizontal by default: a 13x13dp icon with 4dp
     * right and 1dp top margins, then a wrap-content text view.
     */
    private View createPoiItemView(Context context) {
        if (ASMUtils.getInterface("", 9) != null) {
            return (View) ASMUtils.getInterface("", 9).accessFunc(9, new Object[] { context }, this);
        }

        // The layout params are not set here; bindPoiList supplies WRAP_CONTENT params when it
        // adds the row.
        LinearLayout layout = new LinearLayout(context);

        // 图标，固定尺寸13x13dp
        LinearLayout.LayoutParams imgLp = new LinearLayout.LayoutParams(DeviceUtil.getPixelFromDip(13), DeviceUtil.getPixelFromDip(13));
        ImageView imageView = new ImageView(context);
        imgLp.rightMargin = DeviceUtil.getPixelFromDip(4); // 右边距4dp
        imgLp.topMargin = DeviceUtil.getPixelFromDip(1); // 上边距1dp
        layout.addView(imageView, imgLp);

        // 添加文本控件
        TextView textView = new TextView(context);
        textView.setTextAppearance(context, R.style.hotel_detail_address_alter);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layout.addView(textView, textLp);

        // 创建ViewHolder并设置到根视图
        PoiViewHolder holder = new PoiViewHolder();
        holder.container = layout;
        holder.iconView = imageView;
        holder.textView = textView;
        // The tag is what lets clearPoiViews keep this row and bindPoiItem reuse it.
        layout.setTag(holder);

        return layout;
    }

    /**
     * Puts the fuzzy address hint first, when present, and then the text entries from the JSON
     * array in wrapper.getPoiList().
     */
    private List<PoiItem> buildPoiItems(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 10) != null) {
            return (List) ASMUtils.getInterface("", 10).accessFunc(10, new Object[] { wrapper }, this);
        }
        // Clearing first stops items from a previous wrapper from being added to this one.
        poiItems.clear();
        String fuzzyHint = wrapper.getFuzzyAddressHint();
        if (StringUtil.isNotEmpty(fuzzyHint)) {
            PoiItem item = new PoiItem();
            item.iconUrl = "";
            item.text = fuzzyHint;
            poiItems.add(item);
        }

        String poiList = wrapper.getPoiList();
        if (StringUtil.emptyOrNull(poiList)) {
            return poiItems;
        }

        try {
            JSONArray jsonArray = new JSONArray(poiList);
            int jsonArrayLength = jsonArray.length();
            for (int i = 0; i < jsonArrayLength; i++) {
                // Entries with empty or missing text are skipped, and the icon defaults when the
                // key is absent.
                JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                String textName = jsonObject.optString("text", "");
                String iconUrl = jsonObject.optString("icon", "");
                if (!StringUtil.emptyOrNull(textName)) {
                    PoiItem item = new PoiItem();
                    item.text = textName;
                    item.iconUrl = iconUrl;
                    poiItems.add(item);
                }
            }
        } catch (JSONException ignored) {

        }
        // When parsing fails midway, the items gathered before the failure are still returned.
        return poiItems;
    }
    /**
     * Loads the background image and registers a listener on contentLayout. Each resize of that
     * layout is then forwarded to heightHandler.
     */
    private void loadBackgroundImage() {
        if (ASMUtils.getInterface("", 11) != null) {
            ASMUtils.getInterface("", 11).accessFunc(11, new Object[]{}, this);
            return;
        }
        if (backgroundImage == null || contentLayout == null) {
            return;
        }

        CtripImageLoader.getInstance().displayImage("https://images.example/wireless-app/imgs/hotel_detail_style_b_address_bk.png",
                backgroundImage,
                getBackgroundImageOptions());

        // 监听布局改变，动态更新上层的信息高度
        contentLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{v, new Integer(left), new Integer(top), new Integer(right), new Integer(bottom), new Integer(oldLeft), new Integer(oldTop), new Integer(oldRight), new Integer(oldBottom)}, this);
                    return;
                }
                // Example: a layout running from top 100 to bottom 160 gives a height of 60px.
                int height = bottom - top;
                if (height < 0) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = backgroundImage.getLayoutParams();
                // Skips the update when the background image's layout height already equals the
                // measured height, avoiding a repeated resize.
                if (layoutParams == null || layoutParams.height == height) {
                    return;
                }
                // Removing pending messages first means only the latest height is applied when
                // several layouts happen quickly. Posting through the handler also runs the resize
                // after the current layout pass instead of inside it.
                heightHandler.removeMessages(1);
                Message temMessage = new Message();
                temMessage.what = 1;
                temMessage.arg1 = height;
                heightHandler.sendMessage(temMessage);
            }
        });
    }

    /**
     * Returns the same options object on every call after the first, so the screen size read here
     * is captured only once.
     */
    private DisplayImageOptions getBackgroundImageOptions() {
        if (ASMUtils.getInterface("", 12) != null) {
            return (DisplayImageOptions) ASMUtils.getInterface("", 12).accessFunc(12, new Object[]{}, this);
        }
        // The builder enables memory and disk caching and adds a resize target only when both
        // screen dimensions are positive.
        if (cachedImageOptions == null) {
            DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
            optionsBuilder.cacheInMemory(true).cacheOnDisk(true);
            HotelUtils.ScreenSizeMode sizeMode = HotelUtils.getScreenSize(CtripBaseApplication.getInstance());
            if (sizeMode != null && sizeMode.screenHeight > 0 && sizeMode.screenWidth > 0) {
                optionsBuilder.setImageResizeOptions(new ImageResizeOptions(sizeMode.screenWidth, sizeMode.screenHeight));
            }
            // Starts from zero radii; only the last two corner values are then set to 4dp.
            RoundParams param = new RoundParams(0.0f, 0.0f, 0);
            param.setCornersRadii(0,0, DeviceUtil.getPixelFromDip(4), DeviceUtil.getPixelFromDip(4));
            optionsBuilder.setRoundParams(param);
            // FIT_XY stretches the image to the view's bounds, so it fills whatever height
            // updateHeaderHeight gives the container.
            optionsBuilder.setScaleType(ImageView.ScaleType.FIT_XY);
            cachedImageOptions = optionsBuilder.build();
        }
        return cachedImageOptions;
    }

    /**
     * Receives the content height through heightHandler and applies it to imageContainer. Zero or
     * negative heights and missing layout params are ignored.
     */
    private void updateHeaderHeight(int infoHeight) {
        if (ASMUtils.getInterface("", 13) != null) {
            ASMUtils.getInterface("", 13).accessFunc(13, new Object[]{new Integer(infoHeight)}, this);
            return;
        }
        if (backgroundImage == null || backgroundImage.getLayoutParams() == null) {
            return;
        }
        if (infoHeight <= 0) {
            return;
        }
        if (imageContainer == null || !(imageContainer.getLayoutParams() instanceof ViewGroup.LayoutParams)) {
            return;
        }
        // 要包含上边间距高度4dp
        imageContainer.getLayoutParams().height = infoHeight + DeviceUtil.getPixelFromDip(4);
        // requestLayout is needed because changing the height field alone does not trigger a new
        // measure.
        imageContainer.requestLayout();
    }

    /**
     * 点击地址后的跳转处理
     *
     * @param wrapper hotelWrapper
     */
    private void openAddressDetail(final HotelDetailWrapper wrapper) {
        // Clicks are ignored when no live fragment is set or when they come too fast after an
        // earlier one. Otherwise the trace is logged, the copy-address menu is shown and the map
        // trace is logged, in that order.
        if (ASMUtils.getInterface("", 15) != null) {
            ASMUtils.getInterface("", 15).accessFunc(15, new Object[] { wrapper }, this);
            return;
        }
        if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        if (CheckDoubleClick.isFastDoubleClick()) {
            return;
        }
        HotelDetailViewUtils.logHotelMapTrace(wrapper);

        HotelDetailActions.getInstance().showCopyAddressMenu(wrapper, fragment);
        HotelDetailActions.getInstance().logMapTrace(wrapper);
    }

    /**
     * 绑定点击监听器
     *
     * @param wrapper 酒店数据包装器
     */
    private void bindClickListeners(final HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 16) != null) {
            ASMUtils.getInterface("", 16).accessFunc(16, new Object[] { wrapper }, this);
            return;
        }
        if (wrapper == null) {
            return;
        }
        // Registered on every bind with the current wrapper, so clicks always use the most
        // recently bound data.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[] { v }, this);
                    return;
                }
                //经纬度无效不可点击
                if (!HotelDetailViewUtils.hasValidLatLon(wrapper)) {
                    return;
                }
                openAddressDetail(wrapper);
            }
        });

        // The address is stored as the root view's tag because the shared long-click listener
        // reads it back from the clicked view.
        if (!StringUtil.emptyOrNull(wrapper.getHotelAddress())) {
            rootView.setTag(wrapper.getHotelAddress());
            rootView.setOnLongClickListener(addressLongClickListener);
        }

    }

    /**
     * Shared listener that shows the word menu for the tag text. It returns true only when it
     * handled the long click, which stops a normal click from also firing.
     */
    private View.OnLongClickListener addressLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (ASMUtils.getInterface("", 1) != null) {
                return (boolean) ASMUtils.getInterface("", 1).accessFunc(1, new Object[] { v }, this);
            }
            if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
                return false;
            }
            // Depends on bindClickListeners having set a non-empty address tag on the view before
            // this listener was attached.
            HotelDetailActions.getInstance().showWordMenuDialog(fragment, v.getTag().toString());
            return true;
        }
    };

    /**
     * 创建境外酒店标签
     */
    private ImageSpan createOverseaSpan() {
        // Renders a small text badge into a bitmap and wraps it in an image span. That lets the
        // badge sit inline with the address text.
        if (ASMUtils.getInterface("", 17) != null) {
            return (ImageSpan) ASMUtils.getInterface("", 17).accessFunc(17, new Object[] {}, this);
        }
        // The span is built once and returned on every later call.
        if (overseaImageSpan != null) {
            return overseaImageSpan;
        }

        if (addressText == null || addressText.getContext() == null) {
            return null;
        }

        // The badge uses a 4dp horizontal and 0.5dp vertical padding, a 9dp text size and a
        // drawable background. The FrameLayout gives it a parent to be measured in.
        FrameLayout container = new FrameLayout(addressText.getContext());
        TextView textView = new TextView(addressText.getContext());
        textView.setPadding(DeviceUtil.getPixelFromDip(4), DeviceUtil.getPixelFromDip(0.5f), DeviceUtil.getPixelFromDip(4), DeviceUtil.getPixelFromDip(0.5f));
        textView.setBackground(DrawableFactory.getDrawableStyle27());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtil.getPixelFromDip(9));
        textView.setTextColor(HotelColorCompat.INSTANCE.parseColor(""));
        textView.setText("");
        container.addView(textView);

        // AT_MOST with a 1000dp limit lets the badge take its natural wrap size, while keeping a
        // bound on that size.
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(DeviceUtil.getPixelFromDip(1000), View.MeasureSpec.AT_MOST);
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec(DeviceUtil.getPixelFromDip(1000), View.MeasureSpec.AT_MOST);

        // Measuring and then laying out are both required before the drawing cache, or the view
        // would have no size to draw.
        container.measure(childWidthSpec, childHeightSpec);
        container.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());

        // The cached bitmap captures the laid-out badge; its bounds are then set to the measured
        // text size so the span reserves exactly that space.
        container.buildDrawingCache();
        Bitmap bitmap = container.getDrawingCache();
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        drawable.setBounds(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());

        // Stored so that later address bindings reuse the same bitmap.
        overseaImageSpan = new HotelImageSpan(drawable);
        return overseaImageSpan;
    }

    private void bindHeaderText(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 18) != null) {
            ASMUtils.getInterface("", 18).accessFunc(18, new Object[] { wrapper }, this);
            return;
        }
        // 重置右侧边距
        setRightMargin(0.0f);

        // Both branches set the same text and margin. The net effect is a 6dp right margin
        // whenever headerText exists, and 0 when it does not.
        if (headerText != null && wrapper.isShowHotelDetailHeaderSampleRoomStyle()) {
            headerText.setText("");
            setRightMargin(6.0f);
        } else if (headerText != null) {
            headerText.setText("");
            setRightMargin(6.0f);
        }
    }

    /**
     * 动态调整右侧容器的marginRight
     *
     * @param marginRight 右边距(dp)
     */
    private void setRightMargin(float marginRight) {
        // Converts dp to pixels. Example: 6dp on a screen with density 3 becomes 18px.
        if (ASMUtils.getInterface("", 19) != null) {
            ASMUtils.getInterface("", 19).accessFunc(19, new Object[] { new Float(marginRight) }, this);
            return;
        }
        if (rightContainer == null) {
            return;
        }

        // The cast requires rightContainer's parent to be a RelativeLayout; any other parent's
        // params would throw a ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rightContainer.getLayoutParams();
        layoutParams.rightMargin = DeviceUtil.getPixelFromDip(marginRight);
        rightContainer.setLayoutParams(layoutParams);
    }

    /**
     * Takes one off the given limit. In sample-room style the result is raised to at least 3, so
     * an input of 2 or 3 both give 3.
     */
    private int calcMaxPoiCount(int maxPoiCount, HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 20) != null) {
            return (int) ASMUtils.getInterface("", 20).accessFunc(20, new Object[] { maxPoiCount, wrapper }, this);
        }
        if (wrapper.isShowHotelDetailHeaderSampleRoomStyle()) {
            // 样板房样式下至少显示3条
            return Math.max(maxPoiCount - 1, 3);
        }
        return maxPoiCount - 1;
    }
}
