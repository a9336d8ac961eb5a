/*
 * Fills the bright-spot section of a hotel detail page from a HotelDetailWrapper. It builds one
 * description row per selling-point highlight tag, with a richer boss-recommendation layout for
 * feature 551, and a vertical list of entry rows for brand story, hot article and charity project.
 * Call setView first to bind the inflated views and create the adapters, then setData, which
 * stores the wrapper in mHotelDetailWrapper for the layout code and click handlers. Row clicks
 * open router URIs, H5 pages or the charity activity, using the fragment given to
 * setCurrentFragment for the H5, brand-story and charity paths. A horizontal rank adapter and its
 * click handler read mRankDataList.
 */
package ctrip.android.hotel.detail.view.base.peacock;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.hotel.contract.model.BossRecommendInfo;
import ctrip.android.hotel.contract.model.CharityProjectInfo;
import ctrip.android.hotel.contract.model.HotelBrandInfo;
import ctrip.android.hotel.contract.model.HotelTagInformation;
import ctrip.android.hotel.contract.model.HotelToOneEndItem;
import ctrip.android.hotel.contract.model.PopularRankInfo;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.base.HotelDetailCharityProjectActivity;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.framework.view.pressdown.HotelPressDownButton;
import ctrip.android.hotel.view.UI.utils.DividerItemDecoration;
import ctrip.android.hotel.view.common.drawable.DrawableFactory;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.HotelCornerImageView;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.base.component.CtripServiceFragment;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.crouter.CTRouter;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 酒店详情亮点模块：亮点描述、榜单以及品牌故事/热门文章/公益项目入口。
 */
public class HotelDetailBrightSpotHolder {
    /**
     * Fragment used for the H5, brand-story and charity navigations; those clicks do nothing while
     * it is null or its activity is missing or finishing.
     */
    private Fragment mCurrentFragment;
    /**
     * Root view passed to setView; refreshBrightSpotDescription looks up the description views
     * under it and stops while it is null.
     */
    private View mView;
    private LinearLayout descriptionContainer;
    private View brightSpotDescriptionRoot;
    /**
     * Latest wrapper from setData; the description rows, click logging and navigation URLs are all
     * built from it.
     */
    private HotelDetailWrapper mHotelDetailWrapper;
    private RecyclerView mRankRecyclerView;
    private RankAdapter mRankAdapter;
    /**
     * Horizontal margin of the rank list, subtracted twice (left and right) when RankAdapter sizes
     * its cards.
     */
    private final int mRankRecyclerViewMargin = DeviceUtil.getPixelFromDip(12);
    /**
     * Backing list for RankAdapter and for the rank item decoration; both read its size, so the
     * decoration's last-item test follows this list.
     */
    private final ArrayList<PopularRankInfo> mRankDataList = new ArrayList<>();

    /**
     * 品牌故事、公益项目和热门文章入口
     */
    RecyclerView rvBrightSpot;
    /**
     * Divider for rvBrightSpot, created once in setView and re-attached in setData with a
     * last-divider setting that depends on whether the image-text module shows.
     */
    DividerItemDecoration divider;
    BrightSpotListAdapter brightSpotListAdapter;
    /**
     * Scratch list rebuilt on each setData call; the adapter copies it in setItems, so clearing it
     * on the next call doesn't change what is on screen until setItems runs again.
     */
    List<BrightSpotItem> itemList = new ArrayList<>();

    /**
     * 老板推荐图片加载配置，只做内存缓存
     */
    private DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false).build();
    /**
     * Click handler shared by the boss avatar, nickname and tag views; each carries the boss home
     * page URL as its String tag, set in relayoutBrightSpotDescription.
     */
    private View.OnClickListener mBossProfileClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Swallows rapid repeat taps so one tap yields one trace and at most one navigation.
            if (CheckDoubleClick.isFastDoubleClick()) {
                return;
            }

            Object obj = v.getTag();
            String url = (String) obj;
            Map map = new HashMap<>(2);
            map.put("masterhotelid", mHotelDetailWrapper.getHotelMasterId());
            // The trace is sent before the URL check, so taps on a profile without a home page URL
            // are still logged.
            HotelActionLogUtil.logTrace("htl_c_app_detail_bossrecommend_click", map);

            if (StringUtil.isNotEmpty(url)) {
                CTRouter.openUri(v.getContext(), url, "");
            }
        }
    };

    public View getView() {
        return mView;
    }

    public void setCurrentFragment(Fragment fragment) {
        mCurrentFragment = fragment;
    }

    /**
     * Binds the views under the given root and creates the adapters; must run before setData,
     * which returns early while rvBrightSpot or its adapter is null. A null root leaves all state
     * untouched.
     */
    public void setView(View view) {
        if (view == null)return;
        mView = view;
        mRankRecyclerView = (RecyclerView) view.findViewById(1007026218);
        // The rank list is optional: if the root has no such view, no rank adapter is created and
        // the rest of the method still runs.
        if (mRankRecyclerView != null && mRankRecyclerView.getContext() != null){
            mRankAdapter = new RankAdapter();
            // RankLayoutManager allows horizontal scrolling only when both LinearLayoutManager and
            // its own flag allow it.
            LinearLayoutManager layoutManager = new RankLayoutManager(mRankRecyclerView.getContext());
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            mRankRecyclerView.setLayoutManager(layoutManager);
            mRankRecyclerView.setAdapter(mRankAdapter);
            mRankRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
                    // Adds a 4 dp gap to the right of every rank card except the last, so three
                    // cards get two gaps and no trailing space.
                    if (position != mRankDataList.size() - 1 && outRect != null){
                        outRect.top = 0;
                        outRect.bottom = 0;
                        outRect.left = 0;
                        outRect.right = DeviceUtil.getPixelFromDip(4);
                    }
                }
            });
        }

        // Unlike the rank list, this view is used without a null check, so the root must contain
        // it.
        rvBrightSpot = view.findViewById(1007026219);
        brightSpotListAdapter = new BrightSpotListAdapter();
        rvBrightSpot.setAdapter(brightSpotListAdapter);
        // 设置分隔线
        divider = new DividerItemDecoration(rvBrightSpot.getContext(), RecyclerView.VERTICAL);
        // The divider is only built here; setData attaches it after deciding whether the last row
        // keeps its divider.
        divider.setDrawable(rvBrightSpot.getResources().getDrawable(906100992));
    }

    /**
     * Rebuilds both parts of the section from the wrapper. The wrapper is stored first because
     * refreshBrightSpotDescription and the click handlers read the field rather than a parameter.
     */
    public void setData(HotelDetailWrapper wrapper) {
        if (wrapper == null || rvBrightSpot == null || brightSpotListAdapter == null)return;
        mHotelDetailWrapper = wrapper;

        // The description block is refreshed only when there are highlight tags; with none, rows
        // from an earlier call stay as they were.
        if (CollectionUtils.isNotEmpty(mHotelDetailWrapper.getSellingPointHighLightHotelTags())) {
            refreshBrightSpotDescription(mHotelDetailWrapper);
        }

        HotelBrandInfo brandInfo = wrapper.getHotelBrandInfo(); // 品牌故事
        // Only the first article in the list can become an entry row.
        HotelToOneEndItem articleInfo = CollectionUtils.getFirstElement(wrapper.getHotelToOneEndItemInfoList()); // 热门文章
        CharityProjectInfo charityProjectInfo = wrapper.getCharityProjectInfo(); // 公益项目
        // Entries are appended in a fixed order, brand story, hot article, charity, which is also
        // their display order; whichever lands at position 0 gets the first-row layout.
        itemList.clear();
        if (brandInfo != null && StringUtil.isNotEmpty(brandInfo.brandName)) {
            itemList.add(new BrightSpotItem(brandInfo, Module.BRAND_STORY));
        }
        // These checks match the ones in onBindViewHolder, so every queued article entry passes
        // the article branch there and gets its text.
        if (wrapper.isShowHotelHotArticleModule() && articleInfo != null && StringUtil.isNotEmpty(Type.convert2Desc(articleInfo.articleType)) && StringUtil.isNotEmpty(articleInfo.title)) {
            itemList.add(new BrightSpotItem(articleInfo, Module.HOT_ARTICLE));
        }
        if (StringUtil.isNotEmpty(charityProjectInfo.donationAmount)) {
            itemList.add(new BrightSpotItem(charityProjectInfo, Module.CHARITY_PROJECT));
        }

        // With no entries the list is hidden and the method returns before touching the divider or
        // the adapter, which keep what they held before.
        if (CollectionUtils.isEmpty(itemList)) {
            rvBrightSpot.setVisibility(View.GONE);
            return;
        } else {
            rvBrightSpot.setVisibility(View.VISIBLE);
        }

        // 有酒店亮点 || 热门图文
        if (wrapper.isShowHotelImageTextShowModule()) {
            // 有酒店亮点/热门图文 && 有（品牌故事-热门文章-公益项目），给下面加12dp的间距
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rvBrightSpot.getLayoutParams();
            // The 12 dp bottom margin is written into the list's existing margin layout params;
            // the cast assumes the parent supplies margin-capable params.
            if (layoutParams != null) {
                layoutParams.setMargins(0, 0, 0, DeviceUtil.getPixelFromDip(12F));
            }
            // With the image-text module showing, the last entry keeps its divider as well as the
            // bottom margin.
            divider.setEraseLastDivider(false);
        } else {
            // 没有酒店亮点 && 没有热门图文 && 有（品牌故事-热门文章-公益项目），不给下面加间距
            divider.setEraseLastDivider(true); // 最后一个item不显示分隔线
        }
        // Removing before adding keeps a single copy of the divider when setData runs repeatedly;
        // RecyclerView would otherwise draw it once per added instance.
        rvBrightSpot.removeItemDecoration(divider);
        rvBrightSpot.addItemDecoration(divider);

        // Hands the entries to the adapter, which copies them and redraws the whole list.
        brightSpotListAdapter.setItems(itemList);
    }

    /**
     * 刷新亮点描述区域
     */
    private void refreshBrightSpotDescription(HotelDetailWrapper wrapper) {
        // Nothing can be found before setView has stored the root.
        if (mView == null) {
            return;
        }

        descriptionContainer = (LinearLayout) mView.findViewById(1007026208);
        // This view is shown when any of the four modules, feature data, hot article, brand story
        // or charity, has content, and hidden otherwise.
        HotelUtils.setViewVisiblity(mView.findViewById(1007026209), wrapper.isHasHotelFeatureData()
                || wrapper.isShowHotelHotArticleModule()
                || wrapper.isShowHotelBrandStoryModule() || wrapper.isHasCharityProjectInfo());

        brightSpotDescriptionRoot = mView.findViewById(1007026217);
        // Rows are rebuilt first; the root is then shown unconditionally, since this method only
        // runs when setData found highlight tags.
        relayoutBrightSpotDescription();
        brightSpotDescriptionRoot.setVisibility(View.VISIBLE);
    }

    /**
     * 按亮点标签重新绘制描述列表
     */
    private void relayoutBrightSpotDescription() {
        // Clearing first means a second call yields one row per tag, not two; the container is
        // also emptied when no wrapper is set.
        descriptionContainer.removeAllViews();
        if (mHotelDetailWrapper == null) {
            return;
        }
        String descStr = null;
        ArrayList<HotelTagInformation> list = mHotelDetailWrapper.getSellingPointHighLightHotelTags();
        // Inflates one row per tag and attaches it to descriptionContainer at the end of each
        // pass, so rows follow the tag order.
        if (!CollectionUtils.isListEmpty(list)) {
            int length = list.size();
            for (int i = 0; i < length; i++) {
                descStr = list.get(i).tagDesc;
                RelativeLayout layout = (RelativeLayout) LayoutInflater
                        .from(mView.getContext()).inflate(
                                1006829580, descriptionContainer, false);
                ImageView slogan = (ImageView) layout.findViewById(1007026210);
                ImageView bossRecommendPhoto = (ImageView) layout.findViewById(1007026794);
                View bossRecommendProfile =  layout.findViewById(1007026795);
                ImageView bossRecommendHead = (ImageView) bossRecommendProfile.findViewById(1007026790);
                ImageView bossRecommendVlcon = (ImageView) bossRecommendProfile.findViewById(1007026791);
                TextView bossRecommendNick = (TextView) bossRecommendProfile.findViewById(1007026792);
                TextView bossRecommendTag = (TextView) bossRecommendProfile.findViewById(1007026793);
                ImageView bossRecommendQuotes = (ImageView) layout.findViewById(1007026796);
                TextView subTag = (TextView) layout.findViewById(1007026214);
                TextView bright = (TextView) layout.findViewById(1007026211);

                // Every optional part of the row starts hidden; the boss branch or the plain
                // branch below shows just the parts it fills.
                HotelUtils.setViewVisiblity(slogan, false);
                HotelUtils.setViewVisiblity(bossRecommendPhoto, false);
                HotelUtils.setViewVisiblity(bossRecommendProfile, false);
                HotelUtils.setViewVisiblity(bossRecommendQuotes, false);
                HotelUtils.setViewVisiblity(subTag, false);

                // Width available to a plain row: the screen less 24 dp of padding.
                float brightScreenWidthWithoutPadding = DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(24);
                BossRecommendInfo bossRecommendInfo = mHotelDetailWrapper.getBossRecommendInfo();

                // featureID 551 为老板推荐，使用老板推荐的图片
                String imgUrl = list.get(i).backgroundPictuURL;
                int featureID = list.get(i).featureID;
                if (551 == featureID && bossRecommendInfo != null) {
                    imgUrl = bossRecommendInfo.imgUrl;
                }

                boolean isDisplayBanner = false;
                // The boss layout needs boss info, a non-empty image URL (for feature 551 this is
                // the boss image URL) and a non-empty head photo; if any is missing, the tag uses
                // the plain layout with a subtag.
                if (bossRecommendInfo != null && StringUtil.isNotEmpty(imgUrl) && featureID == 551) {
                    if (StringUtil.isNotEmpty(bossRecommendInfo.headPhoto)) {
                        isDisplayBanner = true;
                    }
                }
                boolean isDisplayBossRecommend = isDisplayBanner;

                // Boss rows are 24 dp narrower than plain rows. At 3 px per dp on a 1080 px
                // screen: 1080 - 144 = 936 px for a boss row versus 1080 - 72 = 1008 px for a
                // plain one.
                int contentWidth = isDisplayBossRecommend ? DeviceUtil.getScreenWidth() - DeviceUtil.getPixelFromDip(48) : (int) brightScreenWidthWithoutPadding;
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        contentWidth,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                // Boss branch: sizes the profile views, wires the profile click handler, styles
                // the tag, then starts four asynchronous image loads.
                if (isDisplayBossRecommend) {
                    // bossBadge
                    bossRecommendTag.setPadding(DeviceUtil.getPixelFromDip(3), DeviceUtil.getPixelFromDip(2), DeviceUtil.getPixelFromDip(3), DeviceUtil.getPixelFromDip(2));
                    bossRecommendNick.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                    bossRecommendHead.getLayoutParams().width = DeviceUtil.getPixelFromDip(40);
                    bossRecommendHead.getLayoutParams().height = DeviceUtil.getPixelFromDip(40);
                    bossRecommendVlcon.getLayoutParams().width = DeviceUtil.getPixelFromDip(12);
                    bossRecommendVlcon.getLayoutParams().height = DeviceUtil.getPixelFromDip(12);
                    // The same URL goes on all three views so mBossProfileClickListener can read
                    // it from whichever one was tapped.
                    bossRecommendHead.setTag(bossRecommendInfo.userHomePageUrl);
                    bossRecommendNick.setTag(bossRecommendInfo.userHomePageUrl);
                    bossRecommendTag.setTag(bossRecommendInfo.userHomePageUrl);
                    bossRecommendHead.setOnClickListener(mBossProfileClickListener);
                    bossRecommendNick.setOnClickListener(mBossProfileClickListener);
                    bossRecommendTag.setOnClickListener(mBossProfileClickListener);
                    bossRecommendNick.setText(bossRecommendInfo.nickName);
                    bossRecommendTag.setText(bossRecommendInfo.tagName);
                    // A custom tag color is applied only for "#RRGGBB" (7 chars) or "#AARRGGBB" (9
                    // chars); "#FF6600" is used, while "#F60" or "FF6600" keep the layout's color.
                    if (StringUtil.isNotEmpty(bossRecommendInfo.tagTextColor) && bossRecommendInfo.tagTextColor.startsWith("#")
                            && (9 == bossRecommendInfo.tagTextColor.length() || 7 == bossRecommendInfo.tagTextColor.length())) {
                        bossRecommendTag.setTextColor(HotelColorCompat.INSTANCE.parseColor(bossRecommendInfo.tagTextColor));
                    }
                    bossRecommendTag.setBackground(HotelDetailViewUtils.createGradientBackground(bossRecommendInfo.tagStyle));
                    // The tag is hidden when it has no name, even though its text, color and
                    // background were set above.
                    HotelUtils.setViewVisiblity(bossRecommendTag, StringUtil.isNotEmpty(bossRecommendInfo.tagName));
                    // head
                    CtripImageLoader.getInstance().loadBitmap(bossRecommendInfo.headPhoto, displayImageOptions, new ImageLoadListener() {
                        @Override
                        public void onLoadingStarted(String path, ImageView view) {

                        }

                        @Override
                        public void onLoadingFailed(String path, ImageView view, Throwable error) {

                        }

                        @Override
                        public void onLoadingComplete(String path, ImageView view, Bitmap b) {
                            bossRecommendHead.setImageBitmap(b);
                        }
                    });
                    // badge
                    CtripImageLoader.getInstance().loadBitmap(bossRecommendInfo.vlcon, displayImageOptions, new ImageLoadListener() {
                        @Override
                        public void onLoadingStarted(String s, ImageView imageView) {

                        }

                        @Override
                        public void onLoadingFailed(String s, ImageView imageView, Throwable throwable) {

                        }

                        @Override
                        public void onLoadingComplete(String s, ImageView imageView, Bitmap bitmap) {
                            bossRecommendVlcon.setImageBitmap(bitmap);
                        }
                    });
                    // quote
                    CtripImageLoader.getInstance().loadBitmap("https://pages.example/wireless-app/imgs/boss_recommendation_quotation_marks.png", displayImageOptions, new ImageLoadListener() {
                        @Override
                        public void onLoadingStarted(String s, ImageView imageView) {

                        }

                        @Override
                        public void onLoadingFailed(String s, ImageView imageView, Throwable throwable) {

                        }

                        @Override
                        public void onLoadingComplete(String s, ImageView imageView, Bitmap bitmap) {
                            bossRecommendQuotes.setImageBitmap(bitmap);
                            HotelUtils.setViewVisiblity(bossRecommendQuotes, true);
                        }
                    });
                    // photo
                    CtripImageLoader.getInstance().loadBitmap(bossRecommendInfo.imgUrl, displayImageOptions, new ImageLoadListener() {
                        @Override
                        public void onLoadingStarted(String s, ImageView imageView) {

                        }

                        @Override
                        public void onLoadingFailed(String s, ImageView imageView, Throwable throwable) {

                        }

                        @Override
                        public void onLoadingComplete(String s, ImageView imageView, Bitmap bitmap) {
                            bossRecommendPhoto.setImageBitmap(bitmap);
                            HotelUtils.setViewVisiblity(bossRecommendPhoto, true);
                        }
                    });

                    // Slogan and profile are shown right away, without waiting for the image
                    // loads.
                    HotelUtils.setViewVisiblity(slogan, true);
                    HotelUtils.setViewVisiblity(bossRecommendProfile, true);
                    bright.setPadding(0, 0, 0, DeviceUtil.getPixelFromDip(16));
                    // Frames the description inside the banner: 12 dp on each side, 8 dp above and
                    // 3 dp below, plus 16 dp of bottom padding on the text.
                    params.setMargins(DeviceUtil.getPixelFromDip(12), DeviceUtil.getPixelFromDip(8), DeviceUtil.getPixelFromDip(12), DeviceUtil.getPixelFromDip(3));
                } else {
                    // Plain branch: only the subtag is shown, with the tag's placeholder value as
                    // text, and the description is offset 3 dp from the left.
                    HotelUtils.setViewVisiblity(subTag, true);
                    params.setMargins(DeviceUtil.getPixelFromDip(3), 0, 0, 0);
                    subTag.setText(list.get(i).subTagPlaceHolderValue);
                }
                // In both branches the description is placed below the subtag view, even when the
                // subtag is hidden.
                params.addRule(RelativeLayout.BELOW, 1007026214);
                bright.setLayoutParams(params);
                bright.setText(descStr);
                descriptionContainer.addView(layout);
            }
        }
    }

    @Deprecated
    private class RankViewHolder extends RecyclerView.ViewHolder{
        private View rankContainer;
        private HotelCornerImageView rankImage;
        private TextView subTitleView,subDescView;
        public RankViewHolder(View itemView) {
            super(itemView);
            itemView.setBackground(DrawableFactory.getDrawableStyle19());
            rankContainer = itemView.findViewById(1007026220);
            rankImage = (HotelCornerImageView) itemView.findViewById(1007026221);
            rankImage.setCorners(DeviceUtil.getPixelFromDip(4), DeviceUtil.getPixelFromDip(4),
                    DeviceUtil.getPixelFromDip(4), DeviceUtil.getPixelFromDip(4));
            subTitleView = (TextView) itemView.findViewById(906559569);
            subDescView = (TextView) itemView.findViewById(1007026222);
        }
    }

    @Deprecated
    private class RankAdapter extends RecyclerView.Adapter<RankViewHolder>{

        @Override
        public RankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = View.inflate(parent.getContext(), 1006829582, null);
            RankViewHolder rankViewHolder = new RankViewHolder(view);
            LinearLayout container = (LinearLayout) rankViewHolder.rankContainer;
            if (container != null ){
                ViewGroup.MarginLayoutParams containerLayoutParams = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
                if (containerLayoutParams != null){
                    // Card size depends on the rank count. At 3 px per dp with a 1080 px adapted
                    // width and 36 px side margins: one rank gives a 1008 x 132 px card; two give
                    // (1080 - 72 - 12) / 2 = 498 px; three or more give (1080 - 72 - 24) / 3 = 328
                    // px, 84 dp tall.
                    int itemWidth = DeviceUtil.getPixelFromDip(142);
                    int itemHeight = DeviceUtil.getPixelFromDip(84);
                    int count = mRankDataList.size();
                    if (mRankRecyclerView == null || mRankDataList.isEmpty()
                            || mRankRecyclerView.getContext() == null){
                        itemWidth = DeviceUtil.getPixelFromDip(142);
                    }

                    // A single rank becomes a full-width, 44 dp strip: the container turns
                    // horizontal, starts 16 dp in, and the title and description get left margins.
                    if (count == 1){
                        itemWidth = HotelUtils.getAdaptScreenWidth() - mRankRecyclerViewMargin * 2;
                        itemHeight = DeviceUtil.getPixelFromDip(44);
                        container.setOrientation(LinearLayout.HORIZONTAL);
                        container.setPadding(DeviceUtil.getPixelFromDip(16), 0, 0, 0);
                        container.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

                        ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) rankViewHolder.subTitleView.getLayoutParams();
                        titleLayoutParams.setMargins(DeviceUtil.getPixelFromDip(16), 0, 0, 0);
                        rankViewHolder.subTitleView.setLayoutParams(titleLayoutParams);

                        ViewGroup.MarginLayoutParams descLayoutParams = (ViewGroup.MarginLayoutParams) rankViewHolder.subDescView.getLayoutParams();
                        descLayoutParams.setMargins(DeviceUtil.getPixelFromDip(5), 0, 0, 0);
                        rankViewHolder.subDescView.setLayoutParams(descLayoutParams);

                    } else if (count == 2){
                        // One 4 dp gap, matching the rank decoration, sits between the two cards.
                        itemWidth = (HotelUtils.getAdaptScreenWidth() - mRankRecyclerViewMargin * 2 - DeviceUtil.getPixelFromDip(4)) / 2;
                        itemHeight = DeviceUtil.getPixelFromDip(84);
                    } else {
                        // Two gaps, so exactly three cards fill the visible width; a fourth or
                        // later card lies beyond it.
                        itemWidth = (HotelUtils.getAdaptScreenWidth() - mRankRecyclerViewMargin * 2 - DeviceUtil.getPixelFromDip(4) * 2) / 3;
                        itemHeight = DeviceUtil.getPixelFromDip(84);
                    }
                    // Size is fixed when the holder is created, using the rank count at that
                    // moment.
                    containerLayoutParams.width = itemWidth;
                    containerLayoutParams.height = itemHeight;
                    container.setLayoutParams(containerLayoutParams);
                }
            }

            return rankViewHolder;
        }

        @Override
        public void onBindViewHolder(RankViewHolder holder, int position) {
            // The rank is stored as the view tag so mOnClickListener can check its type and
            // JumpToDetail can read it back.
            PopularRankInfo item = mRankDataList.get(position);
            holder.itemView.setOnClickListener(mOnClickListener);
            holder.itemView.setTag(item);

            // Rank icons use the options below, which cache both in memory and on disk.
            CtripImageLoader.getInstance().displayImage(item.brightIcon, holder.rankImage, mDisplayImageOptions);
            // The subtitle is hidden first and shown only when non-empty, so a reused holder never
            // keeps an earlier subtitle.
            HotelUtils.setViewVisiblity(holder.subTitleView, false);
            if (!StringUtil.emptyOrNull(item.listSubTitle)){
                holder.subTitleView.setText(item.listSubTitle);
                HotelUtils.setViewVisiblity(holder.subTitleView, true);
            }
            holder.subDescView.setText(item.subDesc);
        }

        @Override
        public int getItemCount() {
            return mRankDataList.size();
        }
    }

    private final DisplayImageOptions mDisplayImageOptions
            = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true).build();

    /**
     * Acts only on views whose tag is a PopularRankInfo, as onBindViewHolder sets it.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != null){
                Object object = v.getTag();
                if (object instanceof PopularRankInfo) {
                    JumpToDetail(v);
                }
            }
        }
    };

    /**
     * Opens the rank's list page as an H5 page, then logs two traces. Returns silently if the
     * activity is missing or finishing, the wrapper isn't set, or the rank has no list URL.
     */
    private void JumpToDetail(View view){
        if (view == null || mCurrentFragment == null || mCurrentFragment.getActivity() == null
                || mCurrentFragment.getActivity().isFinishing() || mHotelDetailWrapper == null) {
            return;
        }
        PopularRankInfo info = (PopularRankInfo) view.getTag();
        if (info == null){
            return;
        }
        if (StringUtil.emptyOrNull(info.listUrl)) {
            return;
        }
        // Parameters taken from the wrapper are combined with the rank's list URL before
        // navigating.
        String jumppingUrl = HotelDetailViewUtils.getUrlWithParams(info.listUrl, mHotelDetailWrapper);
        HotelUtils.goHotelH5Page(mCurrentFragment.getActivity(), jumppingUrl);
        HotelDetailViewUtils.logPopularRankCode(mHotelDetailWrapper, info, "");
        HotelDetailViewUtils.logBdClickSecondDevTrace(mHotelDetailWrapper);
    }

    @Deprecated
    private class RankLayoutManager extends LinearLayoutManager{

        private boolean scrollEnabled = true;

        public RankLayoutManager(Context context) {
            super(context);
        }

        @Override
        public boolean canScrollHorizontally() {
            return super.canScrollHorizontally() && scrollEnabled;
        }
    }

    /**
     * One entry row: module names which payload is set; each constructor sets exactly one of the
     * three and leaves the other two null.
     */
    public static class BrightSpotItem {
        Module module;
        HotelBrandInfo brandInfo;  // 品牌故事
        CharityProjectInfo charityInfo; // 公益项目
        HotelToOneEndItem articleInfo; // 热门文章

        public BrightSpotItem(HotelBrandInfo brandInfo, Module module) {
            this.module = module;
            this.brandInfo = brandInfo;
        }

        public BrightSpotItem(HotelToOneEndItem articleInfo, Module module) {
            this.module = module;
            this.articleInfo = articleInfo;

        }
        public BrightSpotItem(CharityProjectInfo charityInfo, Module module) {
            this.module = module;
            this.charityInfo = charityInfo;
        }

    }

    /**
     * 品牌故事、热门文章、公益项目
     */
    private class BrightSpotListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The adapter's own copy of the entries, replaced wholesale by setItems.
         */
        private List<BrightSpotItem> items = new ArrayList<>();

        /**
         * @param viewType 1 代表第一个item，0 代表其余item
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Builds the row in code: ll holds the icon at index 0 and llContainer at index 1,
            // whose only child is the text button; onBindViewHolder finds views by these indexes,
            // so the order must not change.
            LinearLayout llContainer = new LinearLayout(parent.getContext());
            LinearLayout ll = new LinearLayout(parent.getContext());
            ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ll.setGravity(Gravity.CENTER_VERTICAL);
            ImageView ivIcon = new ImageView(parent.getContext());
            ivIcon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams ivIconParams = new LinearLayout.LayoutParams(DeviceInfoUtil.getPixelFromDip(16), DeviceInfoUtil.getPixelFromDip(16));
            ivIcon.setLayoutParams(ivIconParams);

            // The first row's icon gets a 7 dp bottom margin, in step with the 15 dp bottom
            // padding its text gets below.
            if (viewType == 1) {
                ivIconParams.setMargins(0, 0, DeviceInfoUtil.getPixelFromDip(8), DeviceInfoUtil.getPixelFromDip(7));
            } else {
                ivIconParams.setMargins(0, 0, DeviceInfoUtil.getPixelFromDip(8), 0);
            }
            // The icon starts hidden; binding shows it only when the entry has an icon URL.
            ivIcon.setVisibility(View.GONE);
            ll.addView(ivIcon);

            HotelPressDownButton hotelTextView = new HotelPressDownButton(parent.getContext());
            // Right arrow drawn 12 dp square and 12 dp after the text.
            Drawable rightArrowIcon = hotelTextView.getContext().getResources().getDrawable(906100952);
            rightArrowIcon.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(12), DeviceInfoUtil.getPixelFromDip(12));
            hotelTextView.setCompoundDrawables(null, null, rightArrowIcon, null);
            hotelTextView.setCompoundDrawablePadding(DeviceUtil.getPixelFromDip(12));
            // Single line with an end ellipsis, so a long title is cut off rather than wrapped.
            hotelTextView.setSingleLine();
            hotelTextView.setEllipsize(TextUtils.TruncateAt.END);
            hotelTextView.setTextColor(HotelColorCompat.INSTANCE.parseColor("", hotelTextView.getCurrentTextColor()));
            hotelTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            hotelTextView.setGravity(Gravity.CENTER_VERTICAL);
            // Other rows are 48 dp tall; the first row is 36 dp with 15 dp of bottom padding on
            // the text.
            if (viewType == 0) {
                hotelTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                llContainer.addView(hotelTextView);
                llContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.getPixelFromDip(48)));
            } else if (viewType == 1) {
                hotelTextView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                hotelTextView.setPadding(0, 0, 0, DeviceUtil.getPixelFromDip(15));
                llContainer.addView(hotelTextView);
                llContainer.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.getPixelFromDip(36)));
            }

            // 行布局：图标 + 文字容器
            ll.addView(llContainer);
            return new RecyclerView.ViewHolder(ll) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            LinearLayout itemLayout = (LinearLayout) holder.itemView;
            // Relies on the ll / llContainer / text layout built in onCreateViewHolder; if any
            // piece is missing, binding is skipped.
            BrightSpotItem item = items.get(position);

            if (itemLayout != null && itemLayout.getChildCount() > 1 && itemLayout.getChildAt(0) != null && itemLayout.getChildAt(1) != null && item != null) {
                ImageView icon = (ImageView) itemLayout.getChildAt(0);
                LinearLayout layout = (LinearLayout) itemLayout.getChildAt(1);
                if (icon != null && layout != null && layout.getChildCount() > 0 && layout.getChildAt(0) != null) {
                    TextView textView = (TextView) layout.getChildAt(0);
                    String iconUrl = "";
                    // Text per module: the brand name; "#type# title" for an article; a fixed
                    // charity sentence followed by the donation amount. The article branch never
                    // sets an icon URL.
                    if (item.module == Module.BRAND_STORY && item.brandInfo != null && StringUtil.isNotEmpty(item.brandInfo.brandName)) {
                        iconUrl = item.brandInfo.icon;
                        textView.setText(item.brandInfo.brandName + "");
                    } else if (item.module == Module.HOT_ARTICLE && item.articleInfo != null
                            && StringUtil.isNotEmpty(Type.convert2Desc(item.articleInfo.articleType))
                            && StringUtil.isNotEmpty(item.articleInfo.title)) {
                        iconUrl = "";
                        textView.setText("#" + Type.convert2Desc(item.articleInfo.articleType) + "# " + item.articleInfo.title);
                    } else if (item.module == Module.CHARITY_PROJECT && item.charityInfo != null
                            && StringUtil.isNotEmpty(item.charityInfo.donationAmount)) {
                        iconUrl = item.charityInfo.icon;
                        textView.setText("公益酒店·完成订单酒店会为公益捐赠" + item.charityInfo.donationAmount + "");
                    }
                    if (StringUtil.isNotEmpty(iconUrl)) {
                        CtripImageLoader.getInstance().displayImage(iconUrl, icon);
                        icon.setVisibility(View.VISIBLE);
                    }
                    // A fresh listener is set on every bind; it reads the entry back from the view
                    // tag set below, so that tag must be the BrightSpotItem for this position.
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CheckDoubleClick.isFastDoubleClick()) {
                                return;
                            }
                            // Same guards as JumpToDetail plus the tag check; a missing tag or a
                            // finishing activity makes the tap a no-op.
                            if (v == null || v.getTag() == null || mCurrentFragment == null || mCurrentFragment.getActivity() == null || mCurrentFragment.getActivity().isFinishing() || mHotelDetailWrapper == null) {
                                return;
                            }
                            BrightSpotItem item = (BrightSpotItem) v.getTag();
                            switch (item.module) {
                                case BRAND_STORY: {
                                    openBrandStory(item.brandInfo, mCurrentFragment, mHotelDetailWrapper);
                                    break;
                                }
                                case HOT_ARTICLE: {
                                    openHotArticle(item.articleInfo, mCurrentFragment, mHotelDetailWrapper);
                                    break;
                                }
                                case CHARITY_PROJECT: {
                                    if (mCurrentFragment.getContext()  == null ) {
                                        return;
                                    }
                                    // The charity introduction comes from the wrapper's charity
                                    // info, not from the tapped entry.
                                    Intent intent = new Intent(mCurrentFragment.getContext() ,HotelDetailCharityProjectActivity.class);
                                    intent.putExtra("HotelName", mHotelDetailWrapper.getHotelName());
                                    intent.putExtra("CharityIntroduction", mHotelDetailWrapper.getCharityProjectInfo().charityIntroduction);
                                    mCurrentFragment.getContext().startActivity(intent);
                                    break;
                                }
                            }
                        }
                    });
                    // The tag is set before any tap can reach the listener, so onClick always
                    // finds it.
                    textView.setTag(item);
                    // Brand and article rows get fixed view IDs; the charity row keeps whatever ID
                    // the view already had.
                    switch (item.module) {
                        case BRAND_STORY: {
                            textView.setId(906559523);
                            break;
                        }
                        case HOT_ARTICLE: {
                            textView.setId(906559524);
                            break;
                        }
                    }
                }
            }
        }

        /**
         * 品牌故事
         */
        public void openBrandStory(HotelBrandInfo brandInfo, Fragment mCurrentFragment, HotelDetailWrapper mHotelDetailWrapper) {
            // Shows the brand story via HotelDetailViewUtils and stops if that reports nothing was
            // shown. The fragment is cast to CtripServiceFragment without a type check.
            if (brandInfo == null) return;
            if (!CheckDoubleClick.isFastDoubleClick() && mCurrentFragment != null && mCurrentFragment.getActivity() != null
                    && !mCurrentFragment.getActivity().isFinishing() && mHotelDetailWrapper != null
            ) {
                if (!HotelDetailViewUtils.showBrandStory(mHotelDetailWrapper, (CtripServiceFragment) mCurrentFragment, false)) {
                    return;
                }
                // The list is read after showBrandStory, so the extra same-brand request is sent
                // only when none are loaded, lazy loading allows it, and the fragment is the
                // peacock fragment.
                List<WiseHotelInfoViewModel> list = mHotelDetailWrapper.getSameBrandHotelList();
                if ((list == null || list.isEmpty()) && mHotelDetailWrapper.lazyLoadStateModel.canLoadSameBrandHotels()
                        && mCurrentFragment instanceof HotelDetailPeaCockFragment) {
                    // 同品牌酒店列表为空时补发请求
                    ((HotelDetailPeaCockFragment) mCurrentFragment).requestSendAroundSameBrandService();
                }
            }
        }

        /**
         * 热门文章
         */
        public void openHotArticle(HotelToOneEndItem article, Fragment mCurrentFragment, HotelDetailWrapper mHotelDetailWrapper) {
            // A missing article or detail URL ends the call before any logging.
            if (article == null || StringUtil.isEmpty(article.articleDetailUrl)) return;
            if (!CheckDoubleClick.isFastDoubleClick() && mCurrentFragment != null && mCurrentFragment.getActivity() != null
                    && !mCurrentFragment.getActivity().isFinishing() && mHotelDetailWrapper != null
            ) {
                // 点击日志
                HashMap logParams = new HashMap<>();
                // The trace carries the article id and the city id from the wrapper.
                logParams.put("articleid", article.articleId);
                logParams.put("cityid", mHotelDetailWrapper.getCityId());
                HotelActionLogUtil.logDevTrace("c_hotel_detail_article_click", logParams);

                // 跳转文章详情
                String articleDetailUrl = HotelDetailViewUtils.replaceUrlPlaceholders(article.articleDetailUrl, mHotelDetailWrapper);
                HotelUtils.goHotelH5Page(mCurrentFragment.getActivity(), articleDetailUrl);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * A null list is ignored and the current entries stay; otherwise the entries are copied
         * and the whole list is redrawn.
         */
        public void setItems(List<BrightSpotItem> items) {
            if (items == null) return;

            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        /**
         * @param position 第一个位置返回 1，其余返回 0
         */
        @Override
        public int getItemViewType(int position) {
            // The distinct type makes RecyclerView build the first row with its own 36 dp layout
            // and never reuse it for the others.
            if (position == 0) {
                return 1;
            }
            return 0;
        }
    }

    /**
     * Article type labels; convert2Desc maps an articleType to a label by ordinal.
     */
    enum Type {
        ARTICLE(""), //文章
        HOTEL(""),
        VISA(""),  //签证
        TRAVEL(""), //跟团游
        SHUTTLEBUS(""),; //接送机

        String text;
        Type(String text) {
            this.text = text;
        }

        /**
         * Linear scan matching each constant's ordinal to id: 0 gives ARTICLE's text and 4 gives
         * SHUTTLEBUS's; any id outside 0 to 4 returns text's initial value unchanged.
         */
        public static String convert2Desc(int id) {
            Type[] items = Type.values();
            String text = "";
            for (Type item: items) {
                if (item.ordinal() == id) {
                    text = item.text;
                    break;
                }
            }
            return text;
        }
    }

    /**
     * Kind of a BrightSpotItem; onBindViewHolder and the click handler branch on it, and setData
     * assigns only BRAND_STORY, HOT_ARTICLE and CHARITY_PROJECT.
     */
    enum Module {
        UNKNOWN(""),
        BRAND_STORY("品牌故事模块"),
        HOT_ARTICLE(""),
        CHARITY_PROJECT("公益项目模块");

        String description;

        Module(String desc) {
            this.description = desc;
        }
    }

}
