/*
 * Shows the hotel detail page's store-product floor: a header with up to three product cards, an
 * optional row of tag buttons and an optional see-more link, and sends trace events when these are
 * shown or clicked. onPageBound must run first, since it builds the header creator and the
 * productAdapter that updateProducts and handleHeader both use. updateProducts copies the detail
 * wrapper's store product response into viewModels, tagLabels, storeExtendInfo and labelUrl, and
 * handleHeader reads that shared state to bind the views. Clicks open URLs through
 * HotelRouteManager after fillUrlPlaceholders fills in hotel and stay values, and onScroll3 sends
 * the goods-show trace once when the header reaches a set position. Most methods first ask
 * ASMUtils for an interface under their key and index, and when one exists they hand the call to
 * it and skip their own body.
 */
package ctrip.android.hotel.detail.view.businessModule;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.hotel.R;
import ctrip.android.hotel.bus.HotelRouteManager;
import ctrip.android.hotel.contract.HotelStoreProductListResponse;
import ctrip.android.hotel.contract.model.HotelStoreProduct;
import ctrip.android.hotel.contract.model.HotelStoreProductSaleDesc;
import ctrip.android.hotel.contract.model.HotelStoreProductTagLable;
import ctrip.android.hotel.contract.model.StoreExtendInfo;
import ctrip.android.hotel.detail.common.HotelCommAdapter;
import ctrip.android.hotel.detail.common.HotelCommAdapter2;
import ctrip.android.hotel.detail.common.HotelCommViewModel;
import ctrip.android.hotel.detail.common.HotelCommViewModelUtil;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.framework.view.pressdown.HotelPressDownButton;
import ctrip.android.hotel.view.UI.detail.adapter.GroupListAdapter;
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreProductModule extends HotelDetailModule {
    // --- important data begin ---
    /**
     *  product 展示、商品实体类
     */
    private List<HotelCommViewModel> viewModels = new ArrayList<>();
    // --- important data end ---

    // --- Product Item Adapter Relative data ---
    private HotelCommAdapter2 productAdapter;

    // --- UI and logic relative data begin ---
    private View headerView;
    /**
     * Looked up again on every handleHeader; it keeps the layout's own text when the extend info
     * has no store title.
     */
    private TextView titleView;
    /**
     * 楼层标签模块
     */
    private LinearLayout tagContainer;
    /**
     * 楼层标签跳转地址
     */
    private String labelUrl = "";
    /**
     * 楼层查看更多跳转地址
     */
    private String seeMoreUrl = "";
    /**
     * 楼层标签枚举
     */
    private List<HotelStoreProductTagLable> tagLabels = new ArrayList<>();
    /**
     * 楼层扩展信息模块
     */
    private StoreExtendInfo storeExtendInfo;
    /**
     * Set once onScroll3 has sent the goods-show trace, so later scrolls do not send it again;
     * nothing in this class sets it back to false.
     */
    private boolean loadTriggered = false;
    /**
     * Set after the first non-empty updateProducts, so the per-product sku-show traces go out only
     * for that first product list.
     */
    private boolean skuShowLogged = false;
    /**
     * Set on the first loop pass of bindTagButtons while tags are shown, so the category-show
     * trace is sent once per instance even if bindTagButtons runs again.
     */
    private boolean tagShowLogged = false;
    // --- UI and logic relative data end ---


    /**
     * 初始话适配器参数
     */
    @Override
    protected void onPageBound() {
        // When ASMUtils returns an interface for this key and index, the whole call goes to it and
        // the rest of the method is skipped; the same check opens the other methods below.
        if (ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 1) != null) {
            ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 1).accessFunc(1, new Object[0], this);
            return;
        }
        // Builds an empty AdapterInfo whose header creator inflates the floor layout once and
        // rebinds it from the module's fields on each handleHeader call.
        adapterInfo = AdapterInfo.buildEmptyAdapterInfo(getActivity2(), new AdapterInfo.HeaderCreator("Test") {
            protected View createSimpleHeader() {
                if (ASMUtils.getInterface("330b8193dc01218e35ed5d2e9af3ebb4", 1) != null) {
                    return (View) ASMUtils.getInterface("330b8193dc01218e35ed5d2e9af3ebb4", 1).accessFunc(1, new Object[0], this);
                }
                // Inflate only once and return the cached view afterwards, so the decoration and
                // layout manager are added to the inner list a single time instead of stacking up.
                if (headerView == null) {
                    headerView = View.inflate(getActivity2(), R.layout.atom_detail_holder_store_product_header, null);
                    tagContainer = headerView.findViewById(R.id.holder_store_product_tag_container);
                    RecyclerView recyclerView = headerView.findViewById(R.id.holder_store_product_header_recycler_view);
                    if (null != recyclerView) {
                        // Each card gets 4dp on its inner sides, so between two cards the bottom
                        // of one and the top of the next add up to 8dp.
                        recyclerView.addItemDecoration(new SpaceItemDecoration(DeviceUtil.getPixelFromDip(4)));
                        // This manager refuses vertical scrolling, so every row is laid out inside
                        // the header.
                        LinearLayoutManager linearLayoutManager1 = new NonScrollLinearLayoutManager(getActivity2());
                        linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView.setLayoutManager(linearLayoutManager1);
                    }
                }
                return headerView;
            }

            @Override
            public void handleHeader(AdapterInfo adapterInfo) {
                if (ASMUtils.getInterface("330b8193dc01218e35ed5d2e9af3ebb4", 2) != null) {
                    ASMUtils.getInterface("330b8193dc01218e35ed5d2e9af3ebb4", 2).accessFunc(2, new Object[]{adapterInfo}, this);
                    return;
                }
                if (adapterInfo == null) {
                    return;
                }

                View headerView = adapterInfo.mHeaderView;
                if (headerView == null) return;

                // At most three cards are shown: 5 view models give realSize 3, 2 give 2, none
                // give an empty list. The sublist is copied so the list passed to setItems is not
                // a view backed by viewModels, which updateProducts clears and refills.
                int realSize = Math.min(viewModels.size(), 3);
                RecyclerView recyclerView = headerView.findViewById(R.id.holder_store_product_header_recycler_view);
                List<HotelCommViewModel> currentViewModels = new ArrayList<>();
                currentViewModels.addAll(viewModels.subList(0, realSize));
                // productAdapter is assigned later in onPageBound, so this relies on the header
                // being bound only after onPageBound has returned.
                productAdapter.setItems(currentViewModels);
                recyclerView.setAdapter(productAdapter);

                // Bind Tag Buttons.
                titleView = headerView.findViewById(R.id.holder_store_product_title);
                if (storeExtendInfo != null && !StringUtil.emptyOrNull(storeExtendInfo.storeTitle)) {
                    titleView.setText(storeExtendInfo.storeTitle);
                }
                bindTagButtons();

                // bind store product header.
                View headerBottom = headerView.findViewById(R.id.holder_store_product_bottom);
                // The see-more footer shows only when both its name and its URL are non-empty;
                // seeMoreUrl changes only then, and otherwise the footer is gone and takes no
                // clicks.
                Boolean haveOpenMore = storeExtendInfo != null && !StringUtil.emptyOrNull(storeExtendInfo.seeMoreName) && !StringUtil.emptyOrNull(storeExtendInfo.seeMoreUrl);
                if (haveOpenMore) {
                    ((TextView) headerBottom).setText(storeExtendInfo.seeMoreName);
                    seeMoreUrl = storeExtendInfo.seeMoreUrl;
                }
                headerBottom.setVisibility(haveOpenMore ? View.VISIBLE : View.GONE);
                // The listener reads seeMoreUrl when clicked, so it opens the latest bound URL
                // with its placeholders filled in.
                headerBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ASMUtils.getInterface("0a37957b4032761444cda40ab51fbe11", 1) != null) {
                            ASMUtils.getInterface("0a37957b4032761444cda40ab51fbe11", 1).accessFunc(1, new Object[]{v}, this);
                            return;
                        }
                        HotelActionLogUtil.logDevTrace("c_htl_htldtl_skumore_click", null);
                        HotelRouteManager.getInstance().openUrl(getActivity2(), fillUrlPlaceholders(seeMoreUrl), "");
                    }
                });

                // With the footer gone, 24dp of bottom padding on the card list takes its place;
                // with the footer shown, the padding is cleared so a rebound header does not keep
                // the earlier value.
                if (View.GONE == headerBottom.getVisibility()) {
                    recyclerView.setPadding(0, 0, 0, DeviceUtil.getPixelFromDip(24));
                } else {
                    recyclerView.setPadding(0, 0, 0, 0);
                }
            }

            // This floor has no pinned header.
            public View onCreatePinnedHeaderView() {
                if (ASMUtils.getInterface("330b8193dc01218e35ed5d2e9af3ebb4", 3) != null) {
                    return (View) ASMUtils.getInterface("330b8193dc01218e35ed5d2e9af3ebb4", 3).accessFunc(3, new Object[0], this);
                }
                return null;
            }

        }, false);
        // Built over the viewModels list itself; handleHeader later gives it a copy of the first
        // three items instead.
        productAdapter = new HotelCommAdapter2(getActivity2(), viewModels, getDetailWrapper());
        productAdapter.setOnItemClickListener(new HotelCommAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, @NonNull HotelCommViewModel data, int position) {
                if (ASMUtils.getInterface("da3389d80f5ef083ba0e83f73126738a", 1) != null) {
                    ASMUtils.getInterface("da3389d80f5ef083ba0e83f73126738a", 1).accessFunc(1, new Object[]{view, data, new Integer(position)}, this);
                    return;
                }
                // subchannel is added only when a detail wrapper exists; otherwise the trace
                // carries just the click list.
                Map<String, Object> logMap = new HashMap<>();
                if (null != getDetailWrapper()) {
                    logMap.put("subchannel", getDetailWrapper().isOverseaHotel() ? "oversea" : "inland");
                }
                Map<String, Object> jsonMap = new HashMap<>();
                jsonMap.put("category", data.categoryName);
                jsonMap.put("skuid", data.productId);
                jsonMap.put("skuclicktype", "卡片");
                // rank is the adapter position, counted from 0.
                jsonMap.put("rank", position);
                // MultiProductTag is 1 only when photoTag is one of the two listed strings and
                // multipleActivityId is positive: a matching tag with id 12 gives 1, the same tag
                // with id 0 gives 0, any other tag gives 0. MultipleActivityID logs the id when
                // positive, else an empty string.
                jsonMap.put("MultiProductTag", "多店通用".equals(data.photoTag) || "万店通用".equals(data.photoTag) ? 0L < data.multipleActivityId ? 1 : 0 : 0);
                jsonMap.put("MultipleActivityID", 0L < data.multipleActivityId ? data.multipleActivityId : "");
                List<Map<String, Object>> clicklist = new ArrayList<>();
                clicklist.add(jsonMap);
                logMap.put("clicklist", clicklist);
                HotelActionLogUtil.logTrace("htl_htlstore_sku_click", logMap);
            }
        });
        // Whether the header shows for an empty group follows whether any view model exists;
        // updateProducts and attachAdapter compute it again after the data changes.
        adapterInfo.mShowHeaderWhenEmpty = hasProducts();
    }

    /**
     * 绑定楼层tag标签
     */
    private void bindTagButtons() {
        if (ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 2) != null) {
            ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 2).accessFunc(2, new Object[0], this);
            return;
        }
        if (null != tagContainer) {
            // Tags show only when the first two labels both have titles; otherwise the container
            // is hidden without removing the buttons it already holds.
            if (!hasTwoTagTitles()) {
                tagContainer.setVisibility(View.GONE);
            } else {
                // The cast expects the container's parent to be a ConstraintLayout; the container
                // is stretched to full width with wrapped height.
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tagContainer.getLayoutParams();
                layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
                layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                tagContainer.setLayoutParams(layoutParams);
                tagContainer.setVisibility(View.VISIBLE);
                // Old buttons are removed first, so binding again does not add duplicates.
                tagContainer.removeAllViews();
                // Three passes, but only passes 0 and 1 read labels; on pass 2 the title stays
                // empty and the check below adds no button, so at most two buttons appear.
                for (int index = 0; index < 3; index++) {
                    String tagTitle = "";
                    String tagLabelId = "";
                    if (0 == index) {
                        tagTitle = tagLabels.get(0).tagTitle;
                        tagLabelId = tagLabels.get(0).tagLabelId;
                    }
                    if (1 == index) {
                        tagTitle = tagLabels.get(1).tagTitle;
                        tagLabelId = tagLabels.get(1).tagLabelId;
                    }
                    if (!tagShowLogged) {
                        tagShowLogged = true;
                        HotelActionLogUtil.logDevTrace("c_htl_htlstore_app_native_category_show", null);
                    }
                    if (!StringUtil.isEmpty(tagTitle)) {
                        HotelPressDownButton tagButton = new HotelPressDownButton(tagContainer.getContext());
                        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.WRAP_CONTENT,
                                DeviceUtil.getPixelFromDip(30)
                        );
                        buttonParams.rightMargin = DeviceUtil.getPixelFromDip(8);
                        buttonParams.bottomMargin = DeviceUtil.getPixelFromDip(8);
                        tagButton.setLayoutParams(buttonParams);
                        tagButton.setText(tagTitle);
                        tagButton.setBackground(HotelDrawableUtils.build_solid_radius("#f4f4f4", 4));
                        tagButton.setTextColor(HotelColorCompat.INSTANCE.parseColor("#333333"));
                        tagButton.setTextSize(12);
                        tagButton.setGravity(Gravity.CENTER);
                        // The label id rides on the view tag and is read back in the click
                        // listener.
                        tagButton.setTag(tagLabelId);
                        tagButton.setPadding(DeviceUtil.getPixelFromDip(8), 0, DeviceUtil.getPixelFromDip(8), 0);
                        // Copy of the loop index for the listener, choosing which click trace to
                        // send.
                        int finalIndex = index;
                        tagButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ASMUtils.getInterface("8f7e01200e24bdf69ff5cd8ceb849206", 1) != null) {
                                    ASMUtils.getInterface("8f7e01200e24bdf69ff5cd8ceb849206", 1).accessFunc(1, new Object[]{v}, this);
                                    return;
                                }
                                // Nothing happens when labelUrl is empty, which is so when the
                                // first product has no type 5 sale text.
                                if (!StringUtil.emptyOrNull(labelUrl)) {
                                    String labelId = (String) v.getTag();
                                    if (0 == finalIndex) {
                                        HotelActionLogUtil.logDevTrace("c_htl_htlstore_app_native_package_click", null);
                                    } else if (1 == finalIndex) {
                                        HotelActionLogUtil.logDevTrace("c_htl_htlstore_app_native_catering_click", null);
                                    } else {
                                        HotelActionLogUtil.logDevTrace("c_htl_htlstore_app_native_meetingroom_click", null);
                                    }
                                    // Example: labelUrl "a?c={cityId}" with city id 2 and label id
                                    // "7" opens "a?c=2&labelid=7".
                                    HotelRouteManager.getInstance().openUrl(getActivity2(), fillUrlPlaceholders(labelUrl) + "&labelid=" + labelId, "");
                                }
                            }
                        });
                        tagContainer.addView(tagButton);
                    }
                }
            }
        }
    }

    /**
     * 是否存在 有效的tab标签
     */
    private boolean hasTwoTagTitles() {
        if (ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 3) != null) {
            return (boolean) ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 3).accessFunc(3, new Object[0], this);
        }
        // Needs at least two entries, with the first two non-null and titled; a third label is not
        // checked. This lets bindTagButtons read indexes 0 and 1 without going out of range.
        if (null != tagLabels && 1 < tagLabels.size()) {
            HotelStoreProductTagLable tabLable1 = tagLabels.get(0);
            HotelStoreProductTagLable tabLable2 = tagLabels.get(1);
            if (null != tabLable1 && !StringUtil.isEmpty(tabLable1.tagTitle)
                    && null != tabLable2 && !StringUtil.isEmpty(tabLable2.tagTitle)
            ) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void onResponse(int requestCode, String domain, ResponseModel response, boolean isLocal) {
        if (ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 4) != null) {
            ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 4).accessFunc(4, new Object[]{new Integer(requestCode), domain, response, new Byte(isLocal ? (byte) 1 : (byte) 0)}, this);
            return;
        }
        // After the ASMUtils check the response goes straight to the base class.
        super.onResponse(requestCode, domain, response, isLocal);
    }

    /**
     * 楼层头部首次可见时上报商品曝光埋点
     */
    @Override
    public void onScroll3(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 5) != null) {
            ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 5).accessFunc(5, new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this);
            return;
        }
        super.onScroll3(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // Fires once, when the list's last visible position equals the floor's start index plus
        // one: with startIndex 7 that is position 8. A start index of 0 or less never fires, and a
        // scroll event whose last visible position skips past that value does not fire either.
        final int lastVisibleItemIndex = view.getLastVisiblePosition();
        int startIndex = getAdapterInfo().startIndex;
        if (startIndex > 0 && !loadTriggered && lastVisibleItemIndex == startIndex + 1) {
            logShoppingGoodsShow();
            loadTriggered = true;
        }
    }

    /**
     * 楼层商品埋点
     */
    private void logShoppingGoodsShow() {
        if (ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 6) != null) {
            ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 6).accessFunc(6, new Object[0], this);
            return;
        }
        if (getDetailWrapper() == null) {
            return;
        }
        // Reads the raw response rather than viewModels, so the logged products are the first ones
        // in the response.
        HotelStoreProductListResponse result = getDetailWrapper().getHotelStoreProductListResponse();
        List<HotelStoreProduct> store_ext_list = new ArrayList<>();
        List<HotelStoreProduct> productList = result.productList;
        int productListCount = CollectionUtils.isListEmpty(productList) ? 0 : productList.size();
        // A null or empty product list ends here with no trace sent.
        if (0 >= productListCount) {
            return;
        }
        // log element
        Map<String, Object> logMap = new HashMap() ;
        Map<String, Object> logMapUbt = new HashMap() ;
        logMap.put("subchannel", getDetailWrapper().isOverseaHotel() ? "oversea" : "inland");
        logMapUbt.put("subchannel", getDetailWrapper().isOverseaHotel() ? "oversea" : "inland");
        // need log sku sum.
        int needLogSkuAmount = Math.min(3, productListCount);
        List<Map<String, Object>> datalist = new ArrayList<>();
        List<Map<String, Object>> multiDatalist = new ArrayList<>();
        Boolean hasMultProductTag = false;
        for (int skuIndex = 0; skuIndex < needLogSkuAmount; skuIndex++) {
            Map<String, Object> jsonMap = new HashMap<>();
            Map<String, Object> multiJsonMap = new HashMap<>();
            jsonMap.put("skuid", productList.get(skuIndex).productId);
            String photoTag = productList.get(skuIndex).photoTag;
            // Same rule as the click trace: photoTag must be one of the two listed strings and
            // multipleActivityId must be positive.
            Boolean multProductTag = "多店通用".equals(photoTag) || "万店通用".equals(photoTag) ? 0L < productList.get(skuIndex).multipleActivityId : false;
            // Becomes true as soon as any logged product qualifies and stays true.
            hasMultProductTag = hasMultProductTag || multProductTag;
            jsonMap.put("MultiProductTag", multProductTag ? 1 : 0);
            jsonMap.put("MultipleActivityID", 0L < productList.get(skuIndex).multipleActivityId ? productList.get(skuIndex).multipleActivityId : "");
            jsonMap.put("rank", skuIndex);
            jsonMap.put("amount", needLogSkuAmount);
            datalist.add(jsonMap);
            if (multProductTag) {
                multiJsonMap.put("skuid", productList.get(skuIndex).productId);
                multiJsonMap.put("category", productList.get(skuIndex).categoryName);
                multiJsonMap.put("MultipleActivityID", 0L < productList.get(skuIndex).multipleActivityId ? productList.get(skuIndex).multipleActivityId : "");
                multiDatalist.add(multiJsonMap);
            }
        }
        // Example: 5 products where only rank 1 qualifies, with id 9, give a showlist of three
        // entries with MultiActivityTag 1, plus a second multi-activity trace listing just that
        // product with id 9.
        logMap.put("MultiActivityTag", hasMultProductTag ? 1 : 0);
        logMap.put("showlist", datalist);
        HotelActionLogUtil.logTrace("htl_detail_shoppinggoods_show", logMap);
        if (hasMultProductTag) {
            logMapUbt.put("showlist", multiDatalist);
            HotelActionLogUtil.logTrace("HTL_c_dtl_MultiActivity_show", logMapUbt);
        }
    }

    /**
     * 没展示的时候通过数据,展示使用viewmodel
     */
    public void updateProducts() {
        if (ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 7) != null) {
            ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 7).accessFunc(7, new Object[0], this);
            return;
        }
        // Without a detail wrapper the current view models and fields stay as they are.
        if (getDetailWrapper() == null) {
            return;
        }
        HotelStoreProductListResponse result = getDetailWrapper().getHotelStoreProductListResponse();
        // tagLabels and storeExtendInfo are replaced even when the product list is empty, so a
        // later header bind can show tags and title without any cards.
        this.tagLabels = result.tagLables;
        List<HotelStoreProduct> store_ext_list = new ArrayList<>();
        List<HotelStoreProduct> productList = result.productList;
        // to handle extentinfome
        this.storeExtendInfo = result.extendInfo;
        // Cleared before the rebuild so products from an earlier response do not remain; a null or
        // empty list leaves the floor with no view models.
        viewModels.clear();
        if (productList != null && productList.size() > 0) {
            // labelUrl is reset and rebuilt only when products exist; an empty response keeps the
            // previous labelUrl.
            labelUrl = "";
            for (HotelStoreProduct product : productList) {
                viewModels.add(HotelCommViewModelUtil.buildViewModel(product));
                // On the first non-empty list each product sends its own sku-show trace holding
                // one entry; later lists send none.
                if (!skuShowLogged) {
                    Map<String, Object> logMap = new HashMap<>();
                    logMap.put("subchannel", getDetailWrapper().isOverseaHotel() ? "oversea" : "inland");
                    Map<String, Object> jsonMap = new HashMap<>();
                    jsonMap.put("categoryName", product.categoryName);
                    jsonMap.put("skuid", product.productId);
                    List<Map<String, Object>> datalist = new ArrayList<>();
                    datalist.add(jsonMap);
                    logMap.put("clicklist", datalist);
                    HotelActionLogUtil.logTrace("htl_htlstore_sku_show", logMap);
                }
            }
            skuShowLogged = true;
            // Tag buttons use the first product's type 5 sale text as their base URL.
            labelUrl = getPromotionText(productList.get(0));
        }
        // productAdapter is assigned in onPageBound, so this method must be called after it.
        productAdapter.notifyDataSetChanged();
        adapterInfo.mShowHeaderWhenEmpty = hasProducts();
    }

    /**
     * 取 type 为 5 的销售描述文案
     */
    private String getPromotionText(HotelStoreProduct product) {
        if (ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 8) != null) {
            return (String) ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 8).accessFunc(8, new Object[]{product}, this);
        }
        String promotionText = "";
        // A null or empty description list gives "". If several entries have type 5 with text, the
        // last one wins, and only its first text is used.
        if (null != product.saleDescList && 0 < product.saleDescList.size()) {
            for (int i = 0; i < product.saleDescList.size(); i++) {
                if (5 == product.saleDescList.get(i).type && null != product.saleDescList.get(i).saleDescList && 0 < product.saleDescList.get(i).saleDescList.size()) {
                    promotionText = product.saleDescList.get(i).saleDescList.get(0);
                }
            }
        }
        return promotionText;
    }

    /**
     * 可以在传入的 url 中使用您为 Sku 定义的参数，例如 {cityId} 替换成当前酒店所在的城市。
     * 可以使用的参数有：{cityId},{cityName},{masterHotelId},{hotelId},{checkin},{checkout},{hotelName},{isOversea}
     */
    private String fillUrlPlaceholders(String url) {
        if (ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 9) != null) {
            return (String) ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 9).accessFunc(9, new Object[]{url}, this);
        }
        // Returns "" when there is no detail wrapper or the url is null or empty.
        if (getDetailWrapper() == null || StringUtil.emptyOrNull(url)) return "";
        // Each placeholder is replaced wherever it appears: "p?c={cityId}&o={isOversea}" for city
        // 2 in an inland hotel becomes "p?c=2&o=0". Placeholders not handled here stay as written.
        return url.replace("{isOversea}", getDetailWrapper().isOverseaHotel() ? "1" : "0")
                .replace("{cityId}", String.valueOf(getDetailWrapper().getCityId()))
                .replace("{cityName}", getDetailWrapper().getCityName())
                .replace("{masterHotelId}", String.valueOf(getDetailWrapper().getHotelMasterId()))
                .replace("{hotelName}", getDetailWrapper().getHotelName())
                .replace("{hotelId}", String.valueOf(getDetailWrapper().getHotelId()))
                .replace("{checkin}", getDetailWrapper().getCheckInDate())
                .replace("{checkout}", getDetailWrapper().getCheckOutDate());
    }

    /**
     * Adds spacing between the header's product cards.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;


        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, int itemPosition, @NonNull RecyclerView parent) {
            if (ASMUtils.getInterface("ff866d00df2fff8109548051d3fcdfd4", 1) != null) {
                ASMUtils.getInterface("ff866d00df2fff8109548051d3fcdfd4", 1).accessFunc(1, new Object[]{outRect, new Integer(itemPosition), parent}, this);
                return;
            }
            // While the module is unavailable the rect is left as passed in.
            if (!isAvailable()) {
                return;
            }
            // itemCount stays 0 with no parent or adapter; then position 0 still takes the first
            // branch and every later position takes the middle one.
            int itemCount = 0;
            if (null != parent && null != parent.getAdapter()) {
                itemCount = parent.getAdapter().getItemCount();
            }
            // The first card gets space below only, the last card space above only, middle cards
            // both; with 3 cards and 4dp each gap is 8dp and the outer edges get nothing. A single
            // card takes the first branch, so it gets 4dp below.
            if (itemPosition == 0) {
                outRect.top = 0;
                outRect.bottom = space;
            } else if (itemPosition == itemCount - 1) {
                outRect.top = space;
                outRect.bottom = 0;
            } else {
                outRect.top = outRect.bottom = space;
            }
        }
    }


    public boolean hasProducts() {
        if (ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 10) != null) {
            return (boolean) ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 10).accessFunc(10, new Object[0], this);
        }
        // Counts view models, not the raw response, so it stays false until updateProducts has
        // filled them.
        int size = viewModels != null ? viewModels.size() : 0;
        return size > 0;
    }

    @Override
    public void attachAdapter(GroupListAdapter adapter) {
        if (ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 11) != null) {
            ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 11).accessFunc(11, new Object[]{adapter}, this);
            return;
        }
        // Computed again before attaching, so the base class sees the current data.
        if (adapterInfo != null) adapterInfo.mShowHeaderWhenEmpty = hasProducts();
        super.attachAdapter(adapter);
    }

    @Override
    protected boolean canAttach() {
        if (ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 12) != null) {
            return (boolean) ASMUtils.getInterface("3e28550aaef4c65ce4583d9556f9632d", 12).accessFunc(12, new Object[0], this);
        }
        // Attaches only while isAvailable() holds.
        if (!isAvailable()) {
            return false;
        }
        return true;
    }

    /**
     * A LinearLayoutManager that reports no vertical scrolling, used for the header's card list so
     * its rows are not scrolled within the header.
     */
    private class NonScrollLinearLayoutManager extends LinearLayoutManager {
        public NonScrollLinearLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollVertically() {
            if (ASMUtils.getInterface("fc3a0b09af549a91a641dbb7622ea13d", 1) != null) {
                return (boolean) ASMUtils.getInterface("fc3a0b09af549a91a641dbb7622ea13d", 1).accessFunc(1, new Object[0], this);
            }
            return false;
        }
    }
}
