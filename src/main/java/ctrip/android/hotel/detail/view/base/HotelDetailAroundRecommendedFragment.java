/*
 * Shows a full-screen list of hotels related to a detail page, choosing the data source, title,
 * header and map button by an integer list type read from the arguments bundle. The hotels come
 * from a HotelDetailWrapper handed in by the instance factory, except for list type 5, where they
 * are fetched by a SOTP request. Replies for that request arrive on a Handler: first the list as
 * message 3, then its additional info as message 4, each stored on the wrapper and read back by
 * refreshPage. refreshPage merges additional info into the shared hotelList, and updateListView
 * pushes it to the adapter or shows the loading layout's states. For list type 3 a brand header is
 * built and scrolling fades the title bar in.
 */
package ctrip.android.hotel.detail.view.base;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ctrip.android.basebusiness.sotp.BaseServerInterface;
import ctrip.android.basebusiness.sotp.models.ResponseModel;
import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.bus.Bus;
import ctrip.android.hotel.bus.HotelDetailBusProxy;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.contract.HotelListIncentiveResponse;
import ctrip.android.hotel.contract.HotelListSearchV2Request;
import ctrip.android.hotel.contract.HotelListSearchV2Response;
import ctrip.android.hotel.contract.model.DetailTagExtendServiceBasicInfo;
import ctrip.android.hotel.contract.model.HotelAdditional;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils;
import ctrip.android.hotel.view.UI.detail.adapter.ViewFactoryManager;
import ctrip.android.hotel.view.UI.list.HotelListUtils;
import ctrip.android.hotel.view.UI.list.adapter.HotelListAdapter;
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelBitmapUtil;
import ctrip.base.component.CtripServiceFragment;
import ctrip.base.component.dialog.CtripHandleDialogFragmentEvent;
import ctrip.base.component.dialog.CtripSingleDialogFragmentCallBack;
import ctrip.base.ui.loadinglayout.CtripLoadingLayout;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HotelDetailAroundRecommendedFragment extends CtripServiceFragment implements CtripHandleDialogFragmentEvent, CtripSingleDialogFragmentCallBack {
    private View rootView;
    private View touchInterceptView;
    private View titleBar;
    private View statusBarView;
    private TextView titleText;
    private ImageView mapButton;
    private ImageView backButton;
    private RelativeLayout titleBackground;
    private View titleShadowView;

    private CtripLoadingLayout loadingLayout;
    private ListView listView;
    private HotelListAdapter listAdapter;
    /**
     * Single list filled by initData and refreshPage and read by the click handler and the map
     * page. Item clicks index into it after subtracting header views, so it must hold exactly what
     * the adapter was given.
     */
    private final ArrayList<WiseHotelInfoViewModel> hotelList = new ArrayList<>();

    /**
     * Set only by the instance factory and never restored from the arguments, so it can be null.
     * Nearly every method that reads it checks for null first and then quietly does nothing.
     */
    @Nullable
    private HotelDetailWrapper detailWrapper;

    /**
     * Chooses the data source, title, header and map-button visibility. It is read from the
     * arguments in initData, so everything that branches on it must run after onCreate. A value
     * with no matching branch loads no hotels.
     */
    private int listType;
    private String listTitle;
    private String checkInDate;
    private String checkOutDate;
    private String pageTitle;
    private boolean isOverseas;
    /**
     * While true, updateListView shows the spinner and returns without touching the list. It is
     * set when the list request is sent and cleared by the message handler before the reply is
     * processed.
     */
    private boolean isDataLoading;
    /**
     * Additional info to merge into hotelList. Which wrapper getter fills it depends on listType,
     * and it keeps its previous value when the branch taken does not assign it.
     */
    private HotelListIncentiveResponse additionResponse;
    /**
     * Bound to the looper of the thread that constructs the fragment; routes SOTP replies to the
     * two response handlers by message code.
     */
    private final MessageHandler messageHandler = new MessageHandler();

    /**
     * Banner texts and background for list types 4 and 5, plus mHotelIds for the type-5 request;
     * all are filled from the arguments in initData.
     */
    public String mArroundListHeaderTitle;
    public String mArroundListHeaderSummary;
    public String mArroundListHeaderBg;
    public String mHotelIds;
    /**
     * Size of hotelList, taken at the end of initData and refreshPage. For list type 1 it is
     * appended to the title in onCreateView, so the title shows the count as loaded in onCreate.
     */
    private int hotelCount;

    // 同品牌头部相关Views
    private RelativeLayout brandInfoLayout;
    private RelativeLayout expandLayout;
    private RelativeLayout descContainer;      // 描述内容容器（用于调整圆角和边距）

    private LinearLayout sameBrandHeader;
    private TextView sameBrandCountText;

    // 品牌信息传递字段
    private String brandFirstImageUrl = "";
    /**
     * These empty defaults are overwritten in initData by Bundle.getString, which returns null for
     * a missing key. The brand fields can therefore be null as well as empty, and the checks that
     * use them are written for both cases.
     */
    private String brandIconUrl = "";
    private String brandGroupName = "";
    private String brandEncourage = "";
    private String brandName = "";
    private String brandDesc = "";
    private boolean isBrandFromShopDecoration = false;

    // ── 品牌头部控件 ─────────────────────────────────────────
    private LinearLayout brandContainer;   // 品牌头部容器，控制可见性
    private ImageView brandImage;          // 品牌主图
    private ViewGroup brandIconContainer;  // 品牌logo容器
    private ImageView brandIcon;           // 品牌logo
    private ImageView brandIconStroke;     // 品牌logo描边
    private TextView brandNameView;        // 品牌名称
    private TextView brandEncourageView;   // 品牌slogan

    private TextView brandDescView;        // 品牌描述

    /**
     * Hands the wrapper over through a field rather than the arguments bundle. The list type and
     * brand data must still arrive through setArguments, because initData reads them from there.
     */
    public static HotelDetailAroundRecommendedFragment instance(
            HotelDetailWrapper detailDataWrapper) {
        HotelDetailAroundRecommendedFragment hotelDetailAroundRecommendedFragment =
            new HotelDetailAroundRecommendedFragment();
        hotelDetailAroundRecommendedFragment.setDetailWrapper(detailDataWrapper);
        return hotelDetailAroundRecommendedFragment;
    }

    private void setDetailWrapper(HotelDetailWrapper detailDataWrapper) {
        detailWrapper = detailDataWrapper;
    }

    /**
     * Builds the adapter before the view exists and then runs initData, so hotelList and
     * hotelCount are ready when onCreateView sets the title. The adapter flags are copied from the
     * wrapper only when a wrapper was given.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewFactoryManager.mShowImage = HotelUtils.readShowImageSetting();
        listAdapter = new HotelListAdapter(getActivity());
        listAdapter.setSourceTag(1);
        if (detailWrapper != null) {
            listAdapter.setNeedShowWalkDriveDistanceInDetailPage(
                detailWrapper.needShowWalkDriveDistance());
            listAdapter.setIsHitlbgfg(detailWrapper.isHitlbgfg());
            listAdapter.isFromFavouriteList = detailWrapper.isFromFavouriteList;
        }
        initData();
    }

    /**
     * Reads the arguments, then fills hotelList from the wrapper by list type. Types 3 and 1 also
     * pick an additional-info response. Types 4 and 22 replace the list, and type 5 has no local
     * data and starts a request instead. Additional info is merged only when both the response and
     * a non-empty list exist, and hotelCount is recorded last, after the list is final.
     */
    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            listTitle = bundle.getString("around_list_title");
            listType = bundle.getInt("around_list_type");
            isOverseas = bundle.getBoolean("around_hotel_is_overseas", false);
            mArroundListHeaderTitle = bundle.getString("KEY_ARROUNDLIST_HEADER_TITLE");
            mArroundListHeaderSummary = bundle.getString("KEY_ARROUNDLIST_HEADER_SUMMARY");
            mArroundListHeaderBg = bundle.getString("KEY_ARROUNDLIST_HEADER_BG");
            mHotelIds = bundle.getString("hotel_ids");
            brandFirstImageUrl = bundle.getString("key_brand_first_image_url");
            brandIconUrl = bundle.getString("key_brand_icon_url");
            brandGroupName = bundle.getString("key_brand_group_name");
            brandEncourage = bundle.getString("key_brand_encourage");
            brandName = bundle.getString("key_brand_name");
            brandDesc = bundle.getString("key_brand_desc");
            isBrandFromShopDecoration = bundle.getBoolean("key_brand_is_from_shop_decoration", false);
            bundle.getString("param_key", "");
        }

        if (detailWrapper != null) {
            checkInDate = detailWrapper.getCheckInDate();
            checkOutDate = detailWrapper.getCheckOutDate();

            // Types 3 and 1 append while 4 and 22 clear first; on first creation the list is
            // empty, so both give the same result here.
            if (listType == 3) {
                hotelList.addAll(detailWrapper.getSameBrandHotelList());
                additionResponse = detailWrapper.getSameBrandListAdditionResponse();
            } else if (listType == 1) {
                hotelList.addAll(detailWrapper.getNearSimilarTypeHotelList());
                additionResponse = detailWrapper.getSameTypeListAdditionResponse();
            } else if (listType == 4) {
                hotelList.clear();
                hotelList.addAll(detailWrapper.getBrightShotHotelList());
            } else if (listType == 22) {
                hotelList.clear();
                hotelList.addAll(detailWrapper.innHotelsList);
            } else if (listType == 5) {
                // Runs during onCreate, before onCreateView, so loadingLayout is still null and
                // the spinner call inside returns early. The isDataLoading flag it sets is what
                // makes the first updateListView in onViewCreated show the spinner instead.
                requestBrightSpotList();
            }

            if (additionResponse != null
                && !CollectionUtils.isListEmpty(hotelList)) {
                attachAdditionalInfo(hotelList, additionResponse.hotelAdditionalList);
            }
            hotelCount = hotelList.size();
        }
    }

    /**
     * Second step of the type-5 flow, run for message 4. It ignores replies of any other type,
     * stores the additional info on the wrapper and calls refreshPage, which for type 5 reads it
     * back and merges it into the re-read list.
     */
    private void handleAwardResponse(Object serverResponse) {
        if (!(serverResponse instanceof HotelListIncentiveResponse)) {
            return;
        }

        if (detailWrapper == null) {
            return;
        }

        detailWrapper.setAwardHotelsAdditionResponse((HotelListIncentiveResponse) serverResponse);
        refreshPage();
    }

    /**
     * Needs a non-empty mHotelIds and a wrapper; otherwise nothing is sent and the page stays
     * empty. The ids go into the wrapper-built request as topHotels, and the reply is routed to
     * message code 3 on messageHandler.
     */
    private void requestBrightSpotList() {
        if (StringUtil.emptyOrNull(mHotelIds)) {
            return;
        }
        if (detailWrapper == null) {
            return;
        }
        HotelListSearchV2Request request = detailWrapper.getHotelBrightSpotListRequest();
        request.topHotels = mHotelIds;
        Message message = messageHandler.obtainMessage(3);
        HotelClientCommunicationUtils.requestSOTPRequest(request, message, "", getActivity());
        setIsDataLoading(true);
        setLoadingLayoutStatus(true);
    }

    /**
     * Run for message 3. It stores the list reply on the wrapper and refreshes, so the hotels
     * appear at once, then asks for additional info with serviceType 2 and serviceMap 5; that
     * reply comes back as message 4. A reply of the wrong type or a missing wrapper ends the
     * chain, and no additional-info request is sent.
     */
    private void handleAroundListResponse(Object serverResponse) {
        if (!(serverResponse instanceof HotelListSearchV2Response)) {
            return;
        }

        if (detailWrapper == null) {
            return;
        }

        detailWrapper.setHotelAwardListResponse(
            (HotelListSearchV2Response) serverResponse);
        refreshPage();
        DetailTagExtendServiceBasicInfo detailTagExtendServiceBasicInfo =
            new DetailTagExtendServiceBasicInfo();
        detailTagExtendServiceBasicInfo.serviceType = 2;
        detailTagExtendServiceBasicInfo.serviceMap = 5;

        Message msgAdditionInfo =
            messageHandler.obtainMessage(4);
        HotelClientCommunicationUtils.requestSOTPRequest(
            detailWrapper.getAroundHotelListAdditionRequest(
                detailTagExtendServiceBasicInfo
            ),
            msgAdditionInfo,
            "",
            getActivity()
        );
    }

    /**
     * Styles the status bar by API level and finds the views, then branches on listType to set the
     * trace page code, page title and map-button visibility. pageTitle is what the map page
     * receives, while titleText shows listTitle; a non-empty listTitle overrides pageTitle. Types
     * 4 and 5 get an image banner header and type 3 gets the brand header. Scroll, adapter and
     * click wiring follow, and listeners are bound last.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // API 23 and up get a light status-bar colour with dark icons. API 21 and 22 use the
        // gray-title-bar helper instead, and older versions keep the default.
        if (Build.VERSION.SDK_INT >= 23) {
            CtripStatusBarUtil.setStatusBarColor(getActivity(), Color.parseColor("#F7F7F7"));
            CtripStatusBarUtil.setStatusBarLightMode(getActivity(), true);
        } else if (Build.VERSION.SDK_INT >= 21) {
            CtripStatusBarUtil.setStatusBarForGrayTitleBar(getActivity());
        }

        rootView = inflater.inflate(906166328, null);
        touchInterceptView = rootView.findViewById(906559703);
        titleBar = rootView.findViewById(906559710);
        statusBarView = rootView.findViewById(906559709);

        titleText = rootView.findViewById(906559712);
        mapButton = rootView.findViewById(906559713);
        backButton = rootView.findViewById(906559598);
        titleBackground = rootView.findViewById(906559711);
        titleShadowView = rootView.findViewById(2131296937);

        loadingLayout = rootView.findViewById(906559702);
        // Starts with no spinner; updateListView turns it back on if a request is still running.
        loadingLayout.removeProcess();
        listView = rootView.findViewById(906559704);

        Resources resources = getResources();
        if (listType == 3) {
            PageCode = "hotel_samebrand_hotels";
            HashMap<String, Object> map = new HashMap<>();
            try {
                // The id lookup is wrapped so that any failure reading the master id does not
                // block the trace, which is then sent with an empty map.
                if(detailWrapper != null){
                    map.put("masterhotelid",String.valueOf(detailWrapper.getHotelMasterId()));
                }
            }catch (Exception ignored){
            }
            HotelActionLogUtil.logTrace("c_samebrand_hotel", map);

            pageTitle = "品牌故事";
            mapButton.setVisibility(View.GONE);
        } else if (listType == 1) {
            PageCode = "hotel_nearby_hotels";
            pageTitle = resources.getString(906625321);
            HotelActionLogUtil.logTrace("c_nearby_hotel", null);
        } else if (listType == 4) {
            PageCode = "hotel_bright_shot_hotels";
            pageTitle = "人气排行榜";
            HotelActionLogUtil.logDevTrace("c_bright_shot_hotel", null);
            mapButton.setVisibility(View.GONE);
        }else if (listType == 5) {
            pageTitle = "同城口碑榜";
            mapButton.setVisibility(View.GONE);
        } else if (listType == 22) {
            mapButton.setVisibility(View.GONE);
        }

        if (!StringUtil.emptyOrNull(listTitle)) {
            pageTitle = listTitle;
        }

        // For type 1 the count from initData is appended. For example, a title "Nearby" with 12
        // hotels becomes "Nearby(12)".
        if (listType == 1) {
            listTitle = listTitle + "(" + hotelCount + ")";
        }
        titleText.setText(listTitle);

        if (listType == 4
            || listType == 5) {
            addHeaderBanner();
        }else if (listType == 3) {
            initBrandHeaderView();
        }

        listView.setOnScrollListener(scrollListener);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(itemClickListener);

        // 触摸拦截
        touchInterceptView.setOnTouchListener(new View.OnTouchListener() {
            // Consuming every touch keeps events on this view from passing through to views
            // beneath it.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        // 同品牌酒店数为0时不添加separator1和separator2
        if (detailWrapper != null && detailWrapper.getSameBrandHotelCount() != 0) {
            // Two non-selectable footers are added whenever the wrapper reports a non-zero
            // same-brand count, whatever the list type: a 0.5dp gray line and a 25dp white block.
            TextView footerSeparator1 = new TextView(getContext());
            footerSeparator1.setHeight(DeviceUtil.getPixelFromDip(0.5f));
            footerSeparator1.setBackgroundColor(HotelColorCompat.INSTANCE.parseColor("#e5e5e5"));

            TextView footerSeparator2 = new TextView(getContext());
            footerSeparator2.setHeight(DeviceUtil.getPixelFromDip(25));
            footerSeparator2.setBackgroundColor(HotelColorCompat.INSTANCE.parseColor("#ffffff"));

            listView.addFooterView(footerSeparator1, null, false);
            listView.addFooterView(footerSeparator2, null, false);
        }

        // Bound after hotelList is loaded so the map button's enabled state reflects it;
        // updateListView binds again once data arrives.
        bindActionListeners();

        return rootView;
    }

    /**
     * Runs after onCreateView returns, so the loading layout exists. This first update shows the
     * data from initData, the spinner for a pending request, or the no-data state.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        updateListView();
    }

    /**
     * Header for types 4 and 5, with title and summary from the arguments and a background image
     * sized to the screen width. It is added as non-selectable, so it never fires item clicks, but
     * it still counts in getHeaderViewsCount, which the click handler subtracts.
     */
    private void addHeaderBanner() {
        View headerView =
            LayoutInflater.from(getContext()).inflate(906166329, listView, false);

        final ImageView headerImage =
            headerView.findViewById(906559705);
        TextView headerTitle =
            headerView.findViewById(906559707);
        TextView headerSummary =
            headerView.findViewById(906559708);

        headerTitle.setText(mArroundListHeaderTitle);
        headerSummary.setText(mArroundListHeaderSummary);

        loadImage(mArroundListHeaderBg, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String imageUri, ImageView view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, ImageView view, Throwable failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, ImageView view, Bitmap bitmap) {
                // A failed, missing or recycled bitmap is ignored, leaving the image view with the
                // visibility the layout gave it.
                if (bitmap == null || bitmap.isRecycled()) {
                    return;
                }
                // The height keeps the bitmap's aspect ratio at the full adapted screen width. For
                // example, a 750x300 bitmap on a 1080px width gives scale 0.4 and height 432.
                float imageScale = (float) bitmap.getHeight() / (float) bitmap.getWidth();
                int height = (int) (HotelUtils.getAdaptScreenWidth() * imageScale);
                FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(HotelUtils.getAdaptScreenWidth(), height);
                headerImage.setLayoutParams(params);
                headerImage.setImageBitmap(bitmap);
                headerImage.setVisibility(View.VISIBLE);
            }
        });

        listView.addHeaderView(headerView, null, false);
    }

    // ─────────────────────────────────────────────────────────
    // 同品牌头部区域初始化
    // ─────────────────────────────────────────────────────────
    private void initBrandHeaderView() {
        // Builds the type-3 header and switches the page to an overlay title bar. On API 23 and up
        // the window gets a transparent status bar, a spacer is sized to the real bar height, and
        // the title starts fully transparent so scrolling can fade it in. The views are found
        // before addBrandHeaderView runs because its helpers read these fields, and the header
        // itself is attached only when a brand image URL exists.
        View brandHeaderView =
                LayoutInflater.from(getContext())
                        .inflate(906166331, listView, false);

        // 初始化品牌头部控件
        brandContainer = brandHeaderView.findViewById(906559714);
        brandImage = brandHeaderView.findViewById(906559716);
        brandIconContainer = brandHeaderView.findViewById(906559719);
        brandIcon = brandHeaderView.findViewById(906559720);
        brandIconStroke = brandHeaderView.findViewById(906559721);
        // logo描边背景
        brandIconStroke.setBackground(HotelDrawableUtils.build_stroke_radius(1f, "#1a000000", 4f));
        brandNameView = brandHeaderView.findViewById(906559723);
        brandEncourageView = brandHeaderView.findViewById(906559724);
        brandDescView = brandHeaderView.findViewById(906559725);
        sameBrandHeader = brandHeaderView.findViewById(906559727);
        sameBrandCountText = brandHeaderView.findViewById(906559728);

        // 初始化品牌信息区域样式
        brandInfoLayout = brandHeaderView.findViewById(906559718);
        // 设置品牌信息区域为白色背景，上部圆角，下部直角
        brandInfoLayout.setBackground(HotelDrawableUtils.build_solid_radius("#FFFFFF", 8, 8, 0, 0));

        // 初始化描述区域相关View
        expandLayout = brandHeaderView.findViewById(906559726);
        descContainer = brandHeaderView.findViewById(906559722);

        addBrandHeaderView(brandHeaderView);

        if (Build.VERSION.SDK_INT >= 23) {
            CtripStatusBarUtil.setTransparentForWindow(getActivity());
            CtripStatusBarUtil.setLightStatuBar(getActivity());
        }
        statusBarView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams params = statusBarView.getLayoutParams();
        params.height = CtripStatusBarUtil.getStatusBarHeight(getActivity());
        statusBarView.setLayoutParams(params);
        rootView.setBackgroundResource(2131100228);
        updateTitleAlpha(0);

        // Adding the BELOW rule with anchor 0 clears it, so the loading layout is no longer placed
        // under the view it was anchored to.
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) loadingLayout.getLayoutParams();
        layoutParams.addRule(RelativeLayout.BELOW, 0);
    }

    /**
     * Maps a 0-to-1 scroll fraction onto the title area. The bar and status-bar spacer go from
     * clear to opaque white, the title text fades in, and the title background fades out in step.
     * Past 0.2 the shadow appears, and past 0.5 the first resource of each icon pair is used.
     * Example: 0.3 gives white alpha 76, background alpha 178, shadow shown and the second icons.
     */
    private void updateTitleAlpha(float alpha) {
        titleBar.setBackgroundColor(Color.argb((int) (255 * alpha), 255, 255, 255));
        statusBarView.setBackgroundColor(Color.argb((int) (255 * alpha), 255, 255, 255));
        titleText.setAlpha(alpha);
        titleBackground.getBackground().setAlpha((int) (255 * (1 - alpha)));
        titleShadowView.setVisibility(alpha > 0.2 ? View.VISIBLE : View.INVISIBLE);
        backButton.setImageResource(alpha > 0.5 ? 906100835 : 906100836);
        mapButton.setImageResource(alpha > 0.5 ? 906101276 : 906101211);
    }

    /**
     * Loads a bitmap with memory and disk caching and hands it to the listener, which sizes and
     * shows the view itself.
     */
    private void loadImage(String imageUrl, final ImageLoadListener listener) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true).cacheOnDisk(true);
        DisplayImageOptions options = builder.build();
        CtripImageLoader.getInstance().loadBitmap(imageUrl, options, listener);
    }


    /**
     * Touch scrolling cancels any pending visible-item task, and going idle schedules it 500ms
     * later, so it runs only after scrolling has settled. onScroll drives the title fade, but only
     * for type 3, the only type whose title bar is set up as an overlay.
     */
    private AbsListView.OnScrollListener scrollListener =
            new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState
                            == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                        scrollHandler.removeCallbacks(delayedScrollTask);
                    }
                    if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                        scrollHandler.postDelayed(delayedScrollTask, 500);
                    }
                }

                @Override
                public void onScroll(
                        AbsListView view,
                        int firstVisibleItem,
                        int visibleItemCount,
                        int totalItemCount) {
                    if (listType != 3) {
                        return;
                    }
                    // Skipped until the title bar has been measured, which also avoids dividing by
                    // zero. Example: a scrollY of 430 over a 100px bar gives 4.3, clamped to 1.
                    float height = titleBar.getMeasuredHeight();
                    if (height != 0) {
                        float alpha = getScrollY() / height;
                        alpha = alpha > 1 ? 1 : alpha;
                        updateTitleAlpha(alpha);
                    }
                }
            };

    private Handler scrollHandler = new Handler();
    private Runnable delayedScrollTask = new Runnable() {
        @Override
        public void run() {
            collectVisibleHotelIds();
        }
    };

    /**
     * 收集可见的酒店ID
     * 在滚动停止后延迟触发
     */
    private void collectVisibleHotelIds() {
        // Runs 500ms after scrolling stops. The visible count is the child count minus every
        // header and footer view. Ids are read from the adapter starting at the first visible
        // position and joined with commas.
        int firstVisibleItem = listView.getFirstVisiblePosition();
        int visibleItemCount = listView.getChildCount() - listView.getHeaderViewsCount() - listView.getFooterViewsCount();

        // 收集酒店ID到逗号分割的字符串
        StringBuilder hotelIds = new StringBuilder();
        if (visibleItemCount >= 1) {
            for (int i = firstVisibleItem; i < visibleItemCount - 1; i++) {
                WiseHotelInfoViewModel hotel = (WiseHotelInfoViewModel) listAdapter.getItem(i);
                if (hotel != null) {
                    hotelIds.append(hotel.hotelBasicInfo.hotelID).append(",");
                }
            }
        }
    }

    /**
     * Estimates how far the list has scrolled from the first visible child: the rows above it
     * times its height, plus how much of it is hidden. Example: position 2, child height 200 and
     * top -30 give 30 + 400 = 430. Returns 0 when no child is laid out.
     */
    public int getScrollY() {
        View firstChild = listView.getChildAt(0);
        if (firstChild == null) {
            return 0;
        }
        int firstVisiblePosition = listView.getFirstVisiblePosition();
        int top = firstChild.getTop();
        return -top + firstVisiblePosition * firstChild.getHeight();
    }

    /**
     * Called from onCreateView and again from updateListView once data exists, so the map button
     * becomes enabled when hotels arrive. For type 3 an empty list also hides the button.
     */
    private void bindActionListeners() {
        mapButton.setEnabled(!CollectionUtils.isListEmpty(hotelList));
        mapButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HotelActionLogUtil.logTrace("o_hotel_map", null);
                openMapPage();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeFragment();
            }
        });

        if (CollectionUtils.isListEmpty(hotelList) && listType == 3) {
            mapButton.setVisibility(View.GONE);
        }
    }

    /**
     * Passes the hotel list through the session under a fixed key rather than in the intent. The
     * map activity class is resolved through the bus, with the overseas tag chosen by the
     * isOverseas argument. Titles, dates and a duplicated detail request travel as extras. Does
     * nothing without a wrapper.
     */
    private void openMapPage() {
        if (detailWrapper == null) {
            return;
        }

        if (hotelList != null) {
            Session.getSessionInstance().putAttribute("near_by_hotel_list",
                    hotelList);
        }

        Intent mapIntent = new Intent(getActivity(),
                (Class<?>) Bus.callData(getActivity(),
                        "hotel/get_list_map_class",
                        isOverseas ? "oversea_list_map_tag" : "list_map_tag"));
        mapIntent.putExtra("is_show_filter_bar", false);
        mapIntent.putExtra("check_in_date", checkInDate);
        mapIntent.putExtra("check_out_date", checkOutDate);
        mapIntent.putExtra("hotel_name", detailWrapper.getHotelName());
        mapIntent.putExtra("hotel_near_by_title", pageTitle);
        mapIntent.putExtra("around_list_type", listType);
        mapIntent.putExtra("is_on_peacock", true);
        mapIntent.putExtra("hotel_is_oversea", detailWrapper.isOverseaHotel());
        HotelDetailPageRequest hotelDetailPageRequest =
                detailWrapper.duplicatePageRequest();
        mapIntent.putExtra("hotel_detail_page_request", hotelDetailPageRequest);
        startActivity(mapIntent);
    }

    /**
     * Gives the base class the loading layout as its only server interface, whatever the tag.
     */
    @Override
    public ArrayList<BaseServerInterface> getServerInterfaces(String tag) {
        ArrayList<BaseServerInterface> interfaces = new ArrayList<>();
        interfaces.add(loadingLayout);
        return interfaces;
    }

    /**
     * All three dialog callbacks close the page for the service-error tag and ignore every other
     * tag.
     */
    @Override
    public void onSingleBtnClick(String tag) {
        if ("DIALOG_SERVICE_ERROR".equals(tag)) {
            closeFragment();
        }
    }

    @Override
    public void onPositiveBtnClick(String tag) {
        if ("DIALOG_SERVICE_ERROR".equals(tag)) {
            closeFragment();
        }
    }

    @Override
    public void onNegtiveBtnClick(String tag) {
        if ("DIALOG_SERVICE_ERROR".equals(tag)) {
            closeFragment();
        }
    }

    /**
     * The click trace is sent before fast double taps are filtered, so it fires even for ignored
     * taps. The list position becomes an index in hotelList by removing header views; for example,
     * with two headers position 5 becomes index 3. Negative results are clamped to 0, and indexes
     * past the end are dropped.
     */
    private AdapterView.OnItemClickListener itemClickListener =
        new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> adapterView,
                    View view,
                    int position,
                    long id) {
                HotelActionLogUtil.logTrace("o_hotel_item ", null);
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return;
                }
                int viewPos = position - listView.getHeaderViewsCount();
                if (viewPos <= 0) {
                    viewPos = 0;
                }
                if (hotelList.size() <= viewPos) {
                    return;
                }
                WiseHotelInfoViewModel hotel = hotelList.get(viewPos);
                openHotelDetail(hotel);
                logHotelItemClick(hotel, viewPos);
            }
        };

    /**
     * Sends a list-click trace with the tapped hotel, the current detail hotel and the index;
     * nothing is sent when the check-in date cannot be parsed. amount is the price divided by 100
     * with integer division, so 45999 becomes 459, or 0 with no price. isbookable is "0" when bit
     * 0x20 of the status bitmap is set, so 0x25 gives "0". Overseas and inland hotels use
     * different trace keys.
     */
    private void logHotelItemClick(WiseHotelInfoViewModel hotel, int position) {
        if (detailWrapper == null || hotel == null) {
            return;
        }
        HashMap<String, Object> pMap = new HashMap<>();
        pMap.put("hotelid", hotel.hotelBasicInfo.hotelID);
        if (SharedUtils.getCalendarByDateTimeStr(detailWrapper.getCheckInDate()) == null) {
            return;
        }
        long amount = 0;
        if (hotel.avgPrice != null && hotel.avgPrice.price != null) {
            amount = hotel.avgPrice.price.priceValue / 100L;
        }
        pMap.put("xqyhotelid", detailWrapper.getHotelId());
        pMap.put("amount", amount);
        pMap.put("dist", hotel.hotelAddInfo.distanceRemark);
        pMap.put("arrange", position);
        pMap.put("isbookable",
                (hotel.hotelStatusBitMap & 0x20) == 32
                        ? "0"
                        : "1");
        if (detailWrapper.isOverseaHotel()) {
            HotelActionLogUtil.logTrace("o_hotel_oversea_list_click", pMap);
        } else {
            HotelActionLogUtil.logTrace("o_hotel_inland_list_click", pMap);
        }
    }

    /**
     * Copies the current detail request and points it at the tapped hotel, carrying price-room and
     * trace info plus a preload image URL, or an empty string when there is none. For types 3 and
     * 1 the adapter position is offset by 20000 or 10000, so the fifth hotel of type 3 gets 20004.
     * Other types keep the duplicated value.
     */
    private void openHotelDetail(WiseHotelInfoViewModel hotel) {
        if (detailWrapper == null) {
            return;
        }
        int hotelId = hotel.hotelBasicInfo.hotelID;
        HotelDetailPageRequest hotelDetailPageRequest =
            detailWrapper.duplicatePageRequest();
        hotelDetailPageRequest.hotelId = hotelId;
        hotelDetailPageRequest.hotel = hotel;
        hotelDetailPageRequest.isOnPeacockVersion = true;
        hotelDetailPageRequest.startPriceRoomInfo =
            HotelListUtils.getStartPriceRoomInfo(hotel);

        hotelDetailPageRequest.minPriceRoomTraceInfo =
            hotel.minPriceRoomTraceInfo;
        hotelDetailPageRequest.minPriceRoomTraceInfo2 =
            hotel.minPriceRoomTraceInfo2;
        if (!TextUtils.isEmpty(hotel.topPreLoadImageUrl)) {
            hotelDetailPageRequest.defaultImageUrl = hotel.topPreLoadImageUrl;
        } else {
            hotelDetailPageRequest.defaultImageUrl = "";
        }

        // 向详情页传递需要显示步行时间和行车时间的属性
        if (detailWrapper != null) {
            hotelDetailPageRequest.needShowWalkDriveDistance =
                detailWrapper.needShowWalkDriveDistance();
        }

        if (listType == 3) {
            hotelDetailPageRequest.hotelPosition =
                listAdapter.getPosition(hotel) + 20000;
        } else if (listType == 1) {
            hotelDetailPageRequest.hotelPosition =
                listAdapter.getPosition(hotel) + 10000;
        }
        HotelDetailBusProxy.startHotelDetailActivity(getActivity(), null, hotelDetailPageRequest, -1);
    }

    /**
     * Picks the state the list shows: the spinner while loading, the no-data error when the list
     * is empty for any type but 3, otherwise the hotels. Type 3 skips the error so its brand
     * header stays visible with no hotels. Before the view exists it returns without effect.
     */
    private void updateListView() {
        if (isDataLoading) {
            setLoadingLayoutStatus(true);
            return;
        }
        if (loadingLayout == null) {
            return;
        }

        if (CollectionUtils.isListEmpty(hotelList) && listType != 3) {
            loadingLayout.showNoDataError();
        } else {
            if (!CollectionUtils.isListEmpty(hotelList)) {
                bindActionListeners();
            }
            loadingLayout.hideError();
            if (listAdapter != null) {
                listAdapter.setData(hotelList);
                listAdapter.notifyDataSetChanged();
            }
        }
    }

    private void closeFragment() {
        dismissSelf();
    }

    // 检查是否为同品牌弹窗
    public boolean isSameBrandDialog() {
        return listType == 3;
    }

    /**
     * Clears the list and the loading flag before refreshing, because refreshPage appends for
     * types 3 and 1, and updateListView stops at the loading check.
     */
    public void refreshPageAndResetOldData() {
        isDataLoading = false;
        hotelList.clear();
        refreshPage();
    }

    /**
     * Re-reads dates, list and additional info from the wrapper, then redraws. Types 3 and 1 add
     * to the existing list, types 4 and 5 replace it, and other types leave it unchanged.
     * Additional info is merged only into a non-empty list.
     */
    public void refreshPage() {
        if (detailWrapper != null) {
            checkInDate = detailWrapper.getCheckInDate();
            checkOutDate = detailWrapper.getCheckOutDate();
            if (listType == 3) {
                hotelList.addAll(detailWrapper.getSameBrandHotelList());
                additionResponse = detailWrapper.getSameBrandListAdditionResponse();
            } else if (listType == 1) {
                hotelList.addAll(detailWrapper.getNearSimilarTypeHotelList());
                additionResponse = detailWrapper.getSameTypeListAdditionResponse();
            } else if (listType == 4) {
                hotelList.clear();
                hotelList.addAll(detailWrapper.getBrightShotHotelList());
                additionResponse = detailWrapper.getBrightSpotHotelsAdditionResponse();
            } else if (listType == 5) {
                hotelList.clear();
                hotelList.addAll(detailWrapper.getHotelAwardList());
                additionResponse = detailWrapper.getAwardHotelsAdditionResponse();
            }

            if (additionResponse != null
                    && !CollectionUtils.isListEmpty(hotelList)) {
                attachAdditionalInfo(hotelList, additionResponse.hotelAdditionalList);
            }
            hotelCount = hotelList.size();
        }
        updateListView();
    }

    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }
            switch (msg.what) {
                // The loading flag is cleared before the reply is handled; otherwise the refresh
                // inside would stop at the loading check and the hotels would not be shown.
                case 3:
                    setIsDataLoading(false);
                    handleAroundListResponse(msg.obj);
                    setLoadingLayoutStatus(false);
                    break;
                case 4:
                    handleAwardResponse(msg.obj);
                    break;
            }

        }
    }

    /**
     * A no-op until onCreateView has set the loading layout.
     */
    public void setLoadingLayoutStatus(boolean isLoading) {
        if (loadingLayout == null) {
            return;
        }

        if (isLoading) {
            loadingLayout.showProcess();
        } else {
            loadingLayout.removeProcess();
        }
    }

    /**
     * Builds a response model with a fixed error code and an empty message so the loading layout
     * renders its error view, with the listener wired to its refresh action.
     */
    public void showErrorTip(View.OnClickListener listener) {
        if (loadingLayout == null) {
            return;
        }

        loadingLayout.setRefreashClickListener(listener);
        ResponseModel responseModel = new ResponseModel();
        responseModel.setErrorCode(90004);
        responseModel.setErrorInfo("");
        loadingLayout.showErrorInfo(responseModel);
    }

    public void hideErrorTip() {
        if (loadingLayout == null) {
            return;
        }

        loadingLayout.hideError();
    }

    public void setIsDataLoading(boolean dataLoading) {
        isDataLoading = dataLoading;
    }

    // ─────────────────────────────────────────────────────────
    // 将品牌HeaderView添加到ListView并填充内容
    // ─────────────────────────────────────────────────────────
    private void addBrandHeaderView(View brandHeaderView) {
        // Without a brand image URL the header is never attached and none of the brand views are
        // filled. Otherwise the header is attached, and the same-brand separator is later appended
        // after it by updateSameBrandHeader. The steps must keep this order, because
        // updateSameBrandHeader fully expands the description when there are no same-brand hotels,
        // overriding checkDescExpandable.
        if (StringUtil.emptyOrNull(brandFirstImageUrl)) {
            return;
        }

        listView.addHeaderView(brandHeaderView, null, false);

        // 显示品牌头部容器
        brandContainer.setVisibility(View.VISIBLE);

        // 加载品牌主图
        loadBrandImage();

        // 加载品牌logo
        loadBrandIcon();

        // 无logo时调整品牌名称布局
        adjustBrandNameLayout();

        // 品牌Slogan
        updateBrandEncourage();

        // 品牌名称
        updateBrandName();

        // 品牌描述
        updateBrandDesc();

        // 检测描述展开按钮
        checkDescExpandable();

        // 同品牌酒店数header
        updateSameBrandHeader();
    }
    /**
     * 加载品牌主图
     */
    private void loadBrandImage() {
        // The image view is made visible only after a valid, unrecycled bitmap arrives.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        ImageLoadListener listener = new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String imageUri, ImageView view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, ImageView view, Throwable failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, ImageView view, Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled() && brandImage != null) {
                    brandImage.setImageBitmap(bitmap);
                    brandImage.setVisibility(View.VISIBLE);
                }
            }
        };

        CtripImageLoader.getInstance().loadBitmap(brandFirstImageUrl, options, listener);
    }

    /**
     * 加载品牌logo
     */
    private void loadBrandIcon() {
        // Skipped without a view or a URL. When the brand comes from shop decoration, the bitmap
        // gets 4dp corners at 90dp size and the separate stroke view is shown. Otherwise it is
        // squared, cut to a circle, given a 2dp white border and a shadow, and the stroke view is
        // hidden.
        if (brandIcon == null || StringUtil.emptyOrNull(brandIconUrl)) {
            return;
        }

        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

        ImageLoadListener listener = new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String imageUri, ImageView view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, ImageView view, Throwable failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, ImageView view, Bitmap bitmap) {
                if (bitmap != null && !bitmap.isRecycled() && brandIcon != null) {
                    // 先转换为正方形
                    Bitmap squareBitmap = HotelBitmapUtil.INSTANCE.squareBitMap(bitmap);
                    Bitmap finalBitmap;

                    if (isBrandFromShopDecoration) {
                        // 来自店铺装修：使用圆角bitmap
                        finalBitmap = HotelBitmapUtil.INSTANCE.getCornerBitmap(
                            bitmap,
                            DeviceUtil.getPixelFromDip(90f),
                            DeviceUtil.getPixelFromDip(90f),
                            DeviceUtil.getPixelFromDip(4f),
                                true);
                        // 显示logo描边
                        HotelUtils.setViewVisiblity(brandIconStroke, true);
                    } else {
                        // 非来自店铺装修：取圆形bitmap
                        Bitmap circleBitmap = HotelBitmapUtil.INSTANCE.getRoundBitmap(squareBitmap);
                        // 加白色边框和阴影
                        finalBitmap = HotelBitmapUtil.INSTANCE.addBitmapBorder(circleBitmap, Color.WHITE, DeviceUtil.getPixelFromDip(2f));
                        finalBitmap = HotelBitmapUtil.INSTANCE.addBitmapShadow(finalBitmap);
                        // 隐藏logo描边
                        HotelUtils.setViewVisiblity(brandIconStroke, false);
                    }

                    brandIcon.setImageBitmap(finalBitmap);
                    brandIcon.setVisibility(View.VISIBLE);
                }
            }
        };

        CtripImageLoader.getInstance().loadBitmap(brandIconUrl, options, listener);
    }

    /**
     * 无logo时调整品牌名称区域布局
     */
    private void adjustBrandNameLayout() {
        // Acts only when there is no icon URL: the name container is set to 130dp, the icon
        // container removed and the name given a 64dp top margin.
        if (brandIconContainer == null) {
            return;
        }

        if (StringUtil.emptyOrNull(brandIconUrl)) {
            // 调整品牌名称容器高度
            View brandNameContainer = rootView.findViewById(906559715);
            ViewGroup.LayoutParams params = brandNameContainer.getLayoutParams();
            params.height = DeviceUtil.getPixelFromDip(130f);
            brandNameContainer.setLayoutParams(params);

            // 没有logo时，隐藏logo
            brandIconContainer.setVisibility(View.GONE);

            // 调整brandNameView的位置，距离顶部64dp
            RelativeLayout.LayoutParams nameParams =
                (RelativeLayout.LayoutParams) brandNameView.getLayoutParams();
            nameParams.setMargins(0, DeviceUtil.getPixelFromDip(64f), 0, 0);
        }
    }

    /**
     * 更新品牌口号
     */
    private void updateBrandEncourage() {
        // With no slogan the view is removed and the description gets a 20dp top margin to close
        // the gap.
        if (brandEncourageView == null) {
            return;
        }

        if (!StringUtil.emptyOrNull(brandEncourage)) {
            brandEncourageView.setVisibility(View.VISIBLE);
            brandEncourageView.setText(brandEncourage);
        } else {
            brandEncourageView.setVisibility(View.GONE);
            // 调整brandDescView的位置，距离上方20dp
            RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) brandDescView.getLayoutParams();
            params.topMargin = DeviceUtil.getPixelFromDip(20f);
            brandDescView.setLayoutParams(params);
        }
    }

    /**
     * 更新品牌名称
     */
    private void updateBrandName() {
        // Hides the name view when there is no brand name.
        if (brandNameView == null) {
            return;
        }

        if (!StringUtil.emptyOrNull(brandName)) {
            brandNameView.setVisibility(View.VISIBLE);
            brandNameView.setText(HotelDetailViewUtils.stripParentheses(brandName));
        } else {
            brandNameView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新品牌描述
     */
    private void updateBrandDesc() {
        if (brandDescView == null) {
            return;
        }

        if (!StringUtil.emptyOrNull(brandDesc)) {
            brandDescView.setVisibility(View.VISIBLE);
            brandDescView.setText(brandDesc);
        } else {
            brandDescView.setVisibility(View.GONE);
        }
    }

    /**
     * 检测描述是否需要展开按钮
     * 描述超过8行时限制为8行，并显示展开按钮
     */
    private void checkDescExpandable() {
        // Estimates the line count from the single-line text width instead of laying the text out;
        // the width allowed per line is the screen width minus 24dp on each side. Example: 1080px
        // at 3x density gives 1080 - 144 = 936, so text wider than 7488px is capped at 8 lines and
        // the expand control is shown. Tapping it lifts the cap to 100 lines and restyles through
        // collapseDescription; shorter text is restyled at once.
        if (brandDescView == null || expandLayout == null) {
            return;
        }

        // 测量描述文本宽度
        int maxWidth = HotelUtils.getAdaptScreenWidth() - DeviceUtil.getPixelFromDip(24f) * 2;
        float textWidth = brandDescView.getPaint().measureText(brandDesc == null ? "" : brandDesc);

        // 文本宽度超过8行宽度时，显示展开按钮
        if ((int) textWidth > 8 * maxWidth) {
            brandDescView.setMaxLines(8);
            expandLayout.setVisibility(View.VISIBLE);

            // 设置展开按钮点击事件
            expandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    brandDescView.setMaxLines(100); // 展开显示更多行
                    // 隐藏按钮
                    collapseDescription();
                }
            });
        } else {
            collapseDescription();
        }
    }

    /**
     * 隐藏展开按钮并调整描述区域样式
     */
    private void collapseDescription() {
        // Hides the expand control and gives the description container a white, bottom-rounded
        // background that pairs with the top-rounded info block. It also sets a 6dp bottom margin
        // on the container and a 24dp margin under the text.
        expandLayout.setVisibility(View.GONE);
        // 设置描述容器圆角背景
        descContainer.setBackground(HotelDrawableUtils.build_solid_radius("#FFFFFF", 0, 0, 8, 8));

        // 同时设置下边距6dp
        LinearLayout.LayoutParams containerParams =
            (LinearLayout.LayoutParams) descContainer.getLayoutParams();
        containerParams.bottomMargin = DeviceUtil.getPixelFromDip(6f);
        descContainer.setLayoutParams(containerParams);

        // 调整brandDescView的bottomMargin为24
        RelativeLayout.LayoutParams params =
            (RelativeLayout.LayoutParams) brandDescView.getLayoutParams();
        params.bottomMargin = DeviceUtil.getPixelFromDip(24f);
        brandDescView.setLayoutParams(params);
    }

    /**
     * 更新同品牌头部文本
     */
    public void refreshSameBrandTitle() {
        // Public refresh of the count text for callers after the page is built. It shows the
        // header only when the wrapper reports hotels and the views exist. Unlike
        // updateSameBrandHeader, it adds no separator and never hides the header.
        int sameBrandCount = detailWrapper != null ? detailWrapper.getSameBrandHotelCount() : 0;
        if (sameBrandCount > 0 && sameBrandHeader != null && sameBrandCountText != null) {
            sameBrandHeader.setVisibility(View.VISIBLE);
            sameBrandCountText.setText(String.format("同品牌酒店(%d家)", sameBrandCount));
        }
    }

    /**
     * 更新同品牌酒店数header区域
     */
    private void updateSameBrandHeader() {
        // With no same-brand hotels, the header is hidden, dividers are turned off, the list
        // background is set, and the description is fully expanded, undoing any cap set earlier.
        // Otherwise a 0.5dp separator header is appended after the brand header and the count is
        // shown; a count of 7 gives 同品牌酒店(7家).
        if (sameBrandHeader == null || sameBrandCountText == null || listView == null) {
            return;
        }

        int sameBrandCount = detailWrapper != null ? detailWrapper.getSameBrandHotelCount() : 0;

        // 如果同品牌酒店数为0，隐藏header并关闭分隔线
        if (sameBrandCount == 0) {
            sameBrandHeader.setVisibility(View.GONE);
            listView.setHeaderDividersEnabled(false);
            listView.setFooterDividersEnabled(false);

            // 设置listView背景色
            ColorDrawable backgroundDrawable = new ColorDrawable(Color.parseColor("#F4F4F6"));
            listView.setBackground(backgroundDrawable);

            // 展开描述并调整描述区域样式
            brandDescView.setMaxLines(100);
            collapseDescription();
            return;
        }

        int separatorColor = HotelColorCompat.INSTANCE.parseColor("#e5e5e5");

        // 创建separator1（高0.5dp）
        TextView separator1 = new TextView(getContext());
        separator1.setHeight(DeviceUtil.getPixelFromDip(0.5f));
        separator1.setBackgroundColor(separatorColor);
        listView.addHeaderView(separator1, null, false);

        // 显示同品牌header
        sameBrandHeader.setVisibility(View.VISIBLE);
        sameBrandCountText.setText(String.format("同品牌酒店(%d家)", sameBrandCount));
    }

    /**
     * 附加酒店额外信息
     */
    private void attachAdditionalInfo(
        List<WiseHotelInfoViewModel> hotels,
        ArrayList<HotelAdditional> additionalList) {
        // Matches each hotel to its additional info by hotel id with a nested scan, costing hotels
        // times entries. When several entries share an id the last one wins, and hotels with no
        // match keep whatever model they already had. Null inputs return without change.
        if (hotels == null || additionalList == null) {
            return;
        }

        for (WiseHotelInfoViewModel hotel : hotels) {
            int hotelId = hotel.hotelBasicInfo.hotelID;
            for (HotelAdditional additional : additionalList) {
                if (hotelId == additional.hotelID) {
                    hotel.hotelAdditionalModel = additional;
                }
            }
        }
    }
}
