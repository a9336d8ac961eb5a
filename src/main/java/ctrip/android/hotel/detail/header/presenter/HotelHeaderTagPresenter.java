/*
 * Builds the row of tag badges that sit beside the hotel name in the detail header. bindFragment
 * supplies the activity, bindView finds the name view, and bindData sets the names and calls
 * refresh. refresh gathers the detail tags, the Chinese-guest flag and the feature tags, then
 * starts bitmap loads for icon URLs that are not yet cached. Handler messages record each load
 * result and redraw once no URL is pending. Each badge is an offscreen view that is measured, laid
 * out and captured into a bitmap, then wrapped in a HotelImageSpan and cached by its model object.
 */
package ctrip.android.hotel.detail.header.presenter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ctrip.android.hotel.R;
import ctrip.android.hotel.contract.model.HotelBasicInformation;
import ctrip.android.hotel.contract.model.HotelDetailTagModel;
import ctrip.android.hotel.contract.model.HotelDisplayControl;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.customview.NameTextView;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.detail.viewmodel.HotelRoomListManager;
import ctrip.android.hotel.detail.widget.HotelDetailTagView;
import ctrip.android.hotel.framework.BaseActivity;
import ctrip.android.hotel.framework.BaseActvityLifeCycleListener;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.model.HotelTagViewModel;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.common.drawable.DrawableFactory;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.widget.HotelImageSpan;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelHeaderTagPresenter {


    private HotelDetailWrapper hotelDetail;
    /**
     * Target of the final span list; it stays null when bindView finds no sell_point view, and
     * then bindData never calls refresh.
     */
    private NameTextView nameTextView;
    private HotelBasicInformation basicInfo;
    /**
     * Set only by bindFragment; while it is null every handler message is dropped, so no tags are
     * ever rendered.
     */
    private Activity activity;
    private Fragment fragment;
    private View sellingPointView;
    /**
     * Built once per presenter and reused by every later render.
     */
    private ImageSpan chineseSpan;
    private ImageSpan vipSpan;
    /**
     * Shared by detail tags and feature tags and keyed by the model object itself, so a span is
     * reused only when the same model instance comes back; icon tags built anew in
     * collectFeatureTags get a new span on every refresh.
     */
    private final Map<Object, ImageSpan> spanCache = new HashMap<>();
    /**
     * Tag lists for the current refresh, cleared at the start of each refresh.
     */
    private final TagState tagState = new TagState();
    /**
     * Icon URLs still loading for the current refresh; showTagSpans does nothing until this list
     * is empty.
     */
    private List<String> pendingUrls = new ArrayList<>();
    /**
     * URL to loaded bitmap; it survives refreshes, so an icon already in it is never requested
     * again.
     */
    private final Map<String, Bitmap> bitmapCache = new HashMap<>();
    /**
     * Runs on the thread that built the presenter, so image callbacks that post here are handled
     * there too.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity starts finishing, or before bindFragment has
            // run, are dropped.
            if (msg == null || activity == null || activity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 65537://图片加载结果
                    handleImageMessage(msg);
                    break;
                case 65538://刷新标签
                    showTagSpans();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Carries one loader callback to the handler; a null bitmap marks a failed load.
     */
    private class ImageLoadResult {
        String url;
        Bitmap bitmap;
    }

    private class TagState {
        final ArrayList<HotelDetailTagModel> tags = new ArrayList<>();
        boolean hasChineseTag = false;
        final List<HotelTagViewModel> featureTags = new ArrayList<>();

        void reset() {
            tags.clear();
            hasChineseTag = false;
            featureTags.clear();
        }
    }

    /**
     * Lets the image loader keep tag icons on disk and in memory.
     */
    private final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .build();

    private final ImageLoadListener imageListener = new ImageLoadListener() {
        @Override
        public void onLoadingFailed(String s, ImageView imageView, Throwable throwable) {
            // Results with an empty URL are ignored, so they cannot be matched against
            // pendingUrls.
            if (StringUtil.emptyOrNull(s)) {
                return;
            }
            postBitmapResult(s, null);
        }

        @Override
        public void onLoadingComplete(String s, ImageView imageView, Bitmap bitmap) {
            if (StringUtil.emptyOrNull(s)) {
                return;
            }
            postBitmapResult(s, bitmap);
        }

        // Failure and success both post a result, so the URL leaves pendingUrls either way and
        // rendering is not blocked by a failed icon.
        private void postBitmapResult(String url, Bitmap bitmap) {
            ImageLoadResult result = new ImageLoadResult();
            result.url = url;
            result.bitmap = bitmap;
            Message msg = handler.obtainMessage(65537, result);
            handler.sendMessage(msg);
        }

        @Override
        public void onLoadingStarted(String s, ImageView imageView) {

        }
    };

    private final BaseActvityLifeCycleListener lifeCycleListener = new BaseActvityLifeCycleListener() {
        @Override
        public void onBaseActvityCreated() {

        }

        @Override
        public void onBaseActvityResumed(Activity activity) {

        }

        @Override
        public void onBaseActvityPaused(Activity activity) {

        }

        @Override
        public void onBaseActvityDestroyed() {
            // Removes pending load results and render requests so nothing draws after the activity
            // is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    };

    public void bindFragment(Fragment fragment) {
        if (fragment == null) return;
        this.fragment = fragment;
        // A fragment that is not yet attached gives a null activity, and the lifecycle listener is
        // then not registered.
        this.activity = fragment.getActivity();
        if (activity == null) return;
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).bindLifeCycleListener(lifeCycleListener);
        }
    }

    /**
     * Must run before bindData, because bindData refreshes only when nameTextView is already set.
     */
    public void bindView(View rootView) {
        if (rootView == null) return;
        sellingPointView = rootView.findViewById(R.id.sell_point);
        // Without the sell_point view the name view is never looked up either.
        if (sellingPointView == null) return;
        nameTextView = rootView.findViewById(R.id.hotelName);

        sellingPointView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hotelDetail is read when the click happens, so the value from the latest
                // bindData is used.
                HotelDetailViewUtils.logHotelPolicyDevTrace(hotelDetail);
                // The peacock detail fragment logs a click trace with type "0" and the master
                // hotel id, then opens its own selling-point page; any other fragment goes through
                // the shared H5 helper.
                if (fragment instanceof HotelDetailPeaCockFragment) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", "0");
                    map.put("hotelid", hotelDetail.getHotelMasterId() + "");
                    HotelActionLogUtil.logTrace("htl_c_app_dtl_click", map);
                    ((HotelDetailPeaCockFragment) fragment).gotoH5HotelSellingPointPage();
                } else {
                    HotelDetailViewUtils.openHotelH5Page(hotelDetail, fragment, null);
                }
            }
        });
    }

    public void bindData(HotelDetailWrapper viewModel) {
        hotelDetail = viewModel;
        if (hotelDetail == null) return;
        basicInfo = hotelDetail.getHotelBasicInfoEntity();
        if (basicInfo == null) return;


        // An empty Chinese name falls back to getHotelName().
        String cName = basicInfo.hotelCNName;
        String eName = "";
        if (TextUtils.isEmpty(cName)) {
            cName = hotelDetail.getHotelName();
        }
        // The English name is shown only for overseas hotels or hotels whose city id counts as
        // HMT; in every other case it stays empty.
        if (!hotelDetail.isOverseaHotel() && !HotelUtils.isHMTHotelByCityId(hotelDetail.getHotelCityId())) {
            eName = "";
        } else {
            eName = basicInfo.hotelENName;
        }
        if (nameTextView != null) {
            nameTextView.setCNString(cName);
            nameTextView.setEnString(eName);

            refresh();
        }
    }

    public void refresh() {
        // Drops any render request that is still queued, so an earlier refresh cannot draw against
        // the state that is rebuilt below.
        handler.removeMessages(65538);
        pendingUrls.clear();
        tagState.reset();

        collectVisibleTags(tagState.tags);
        tagState.hasChineseTag = hasChineseTag();
        if (!tagState.hasChineseTag) {
            // Feature tags are skipped when the Chinese-guest badge will be shown;
            // collectFeatureTags also appends icon-bearing feature tags to tagState.tags, so it
            // must run before the icon loop below.
            collectFeatureTags(tagState.featureTags);
        }

        for (HotelDetailTagModel tagModel : tagState.tags) {
            if (tagModel == null || StringUtil.emptyOrNull(tagModel.tagDrawble)) {
                continue;
            }
            // A load starts only when neither the model's span nor the URL's bitmap is cached; for
            // example, an icon whose bitmap arrived in an earlier refresh goes straight to
            // rendering.
            if (spanCache.get(tagModel) == null && bitmapCache.get(tagModel.tagDrawble) == null) {
                pendingUrls.add(tagModel.tagDrawble);
                CtripImageLoader.getInstance().loadBitmap(tagModel.tagDrawble, displayOptions, imageListener);
            }
        }
        // If nothing is pending, this renders on the next handler turn; otherwise showTagSpans
        // returns early and the last image result triggers the render instead.
        handler.sendEmptyMessage(65538);
    }


    /**
     * Draws a fixed text badge into a bitmap: measure with a large AT_MOST bound gives its
     * wrap-content size, layout is needed before the drawing cache has content, and the drawable
     * bounds match the measured size so the span takes the badge's exact size in the text.
     */
    private static ImageSpan createChineseTagSpan(Context context) {
        TextView textView = new TextView(context);
        String str = "华人礼遇";
        textView.setText(str);
        textView.setPadding(DeviceUtil.getPixelFromDip(4), DeviceUtil.getPixelFromDip(1), DeviceUtil.getPixelFromDip(4), DeviceUtil.getPixelFromDip(1));
        textView.setBackground(DrawableFactory.getDrawableStyle28());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtil.getPixelFromDip(10));
        textView.setTextColor(HotelColorCompat.INSTANCE.parseColor("#333333"));

        textView.measure(View.MeasureSpec.makeMeasureSpec(DeviceUtil.getPixelFromDip(1000), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(DeviceUtil.getPixelFromDip(1000), View.MeasureSpec.AT_MOST));//这里给定足够大的值以便测量正常
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        textView.buildDrawingCache();
        Bitmap bitmap = textView.getDrawingCache();
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        int width = textView.getMeasuredWidth();
        int height = textView.getMeasuredHeight();

        drawable.setBounds(0, 0, width, height);
        return new HotelImageSpan(drawable);

    }

    /**
     * Uses the same render-to-bitmap steps as the Chinese badge, through a HotelDetailTagView with
     * a fixed style.
     */
    private ImageSpan createVipTagSpan(Context context) {
        HotelDetailTagView tagView = new HotelDetailTagView(context);
        HotelDetailTagModel tagModel = new HotelDetailTagModel();
        String primeTabName = "优享会";
        tagModel.tagTitle = primeTabName;
        tagModel.isVisible = true;
        tagModel.tagStyle.fntSize = 10.0;
        tagModel.tagStyle.fntColor = "#FF666666";
        tagModel.tagStyle.fntBold = false;
        tagModel.tagStyle.bkgColor = "#0D000000";
        // The corner radius is read from hotelDetail only on the first build, because vipSpan is
        // cached afterwards.
        tagModel.tagStyle.cornerRadius = hotelDetail.isHitlbgfg() ? 2f : 7.5f;
        tagView.bindData(tagModel, tagModel.tagStyle);

        tagView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtil.getPixelFromDip(15)));
        tagView.measure(View.MeasureSpec.makeMeasureSpec(DeviceUtil.getPixelFromDip(1000), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(DeviceUtil.getPixelFromDip(1000), View.MeasureSpec.AT_MOST));//这里给定足够大的值以便测量正常

        tagView.layout(0, 0, tagView.getMeasuredWidth(), tagView.getMeasuredHeight());
        tagView.buildDrawingCache();
        Bitmap viewBitmap = tagView.getDrawingCache();
        BitmapDrawable drawable = new BitmapDrawable(viewBitmap);
        int width = tagView.getMeasuredWidth();
        int height = tagView.getMeasuredHeight();
        drawable.setBounds(0, 0, width, height);

        return new HotelImageSpan(drawable);
    }

    /**
     * Returns the spans of non-highlight feature tags in list order; highlight tags are put at
     * index 0 of specialSpans instead, which showTagSpans passes as its own span list so they end
     * up in front of every other badge.
     */
    private List<ImageSpan> buildTagSpans(List<HotelTagViewModel> tags, List<ImageSpan> specialSpans, Context context) {
        List<ImageSpan> spans = new ArrayList<>();
        if (tags == null) {
            return spans;
        }
        TextView placeHolderTextView;
        ImageSpan span;
        String displayText;
        for (HotelTagViewModel feature : tags) {
            if (feature != null && feature.styleViewModel != null && feature.styleViewModel.mainTagViewModel != null && !StringUtil.emptyOrNull(feature.styleViewModel.mainTagViewModel.tagTitle)) {
                // A cached span is reused but is still routed by highlight state, so its position
                // matches a freshly built one.
                if (spanCache != null && spanCache.get(feature) != null) {
                    if (isHighlightTag(feature)) {
                        // Each highlight tag goes to index 0, so highlights end up in reverse
                        // order: with highlight tags X then Y, the result starts with Y, X.
                        specialSpans.add(0, spanCache.get(feature));//高亮标签放到最前
                    } else {
                        spans.add(spanCache.get(feature));
                    }
                } else {
                    placeHolderTextView = new TextView(context);
                    // A non-empty longTag is appended after the title, as in "title | longTag".
                    if(!StringUtil.emptyOrNull(feature.styleViewModel.longTag)){
                        displayText=feature.styleViewModel.mainTagViewModel.tagTitle + " | " + feature.styleViewModel.longTag;
                        placeHolderTextView.setText(displayText);
                    } else {
                        placeHolderTextView.setText(feature.styleViewModel.mainTagViewModel.tagTitle);
                    }
                    placeHolderTextView.setPadding(DeviceUtil.getPixelFromDip(4), DeviceUtil.getPixelFromDip(1),DeviceUtil.getPixelFromDip(4), DeviceUtil.getPixelFromDip(1));
                    placeHolderTextView.setBackground(DrawableFactory.getDrawableStyle28());
                    placeHolderTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtil.getPixelFromDip(10));
                    placeHolderTextView.setTextColor(HotelColorCompat.INSTANCE.parseColor("#333333"));
                    placeHolderTextView.measure(View.MeasureSpec.makeMeasureSpec(DeviceUtil.getPixelFromDip(1000), View.MeasureSpec.AT_MOST),
                            View.MeasureSpec.makeMeasureSpec(DeviceUtil.getPixelFromDip(1000), View.MeasureSpec.AT_MOST)); //这里给定足够大的值以便测量正常

                    placeHolderTextView.layout(0, 0, placeHolderTextView.getMeasuredWidth(), placeHolderTextView.getMeasuredHeight());
                    placeHolderTextView.buildDrawingCache();
                    Bitmap viewBitmap = placeHolderTextView.getDrawingCache();
                    BitmapDrawable drawable = new BitmapDrawable(viewBitmap);
                    int width = placeHolderTextView.getMeasuredWidth();
                    int height = placeHolderTextView.getMeasuredHeight();
                    drawable.setBounds(0, 0, width, height);
                    span = new HotelImageSpan(drawable);
                    if (isHighlightTag(feature)) {
                        specialSpans.add(0, span);//高亮标签放到最前
                    } else {
                        spans.add(span);
                    }
                    // Cached under the feature model so the next render with the same instance
                    // skips building the bitmap.
                    spanCache.put(feature, span);
                }
            }
        }
        return spans;
    }

    /**
     * Fills output with the response's tags whose isVisible flag is set, after display control 23
     * from the room list response has forced its matching tag visible.
     */
    private void collectVisibleTags(ArrayList<HotelDetailTagModel> output) {
        if (output == null) {
            return;
        }
        output.clear();
        if (hotelDetail == null || hotelDetail.getDetailResponse() == null) {
            return;
        }
        if (hotelDetail.getDetailResponse().tags == null) {
            return;
        }
        // The copy is shallow, so setting isVisible below changes the model held by the response
        // and stays in effect on later refreshes.
        List<HotelDetailTagModel> tags = new ArrayList<>(hotelDetail.getDetailResponse().tags);
        HotelDisplayControl hotelDisplayControl = HotelRoomListManager.findDisplayControl(hotelDetail.getRoomListResponse(), 23);

        for (HotelDetailTagModel tagModel : tags) {
            if (tagModel == null) {
                continue;
            }
            // A tag is forced visible when its tagKey equals the control's value; tags with an
            // empty key are never matched.
            if (hotelDisplayControl != null && !TextUtils.isEmpty(tagModel.tagKey) && tagModel.tagKey.equals(hotelDisplayControl.value)) {
                tagModel.isVisible = true;//命中展示控制的标签强制显示
            }
            if (tagModel.isVisible) {
                output.add(tagModel);
            }
        }
    }

    private boolean hasChineseTag() {
        if (hotelDetail == null) {
            return false;
        }
        // Hotels opened from the list use the list's flag; all others use the detail flag.
        if (hotelDetail.isFromList()) {
            return hotelDetail.hasChinese();
        }
        return hotelDetail.isHasChineseHotelTag();
    }

    /**
     * Splits feature tags: those without an icon go to output and are drawn as text badges, and
     * those with an icon become HotelDetailTagModel entries in tagState.tags so they load and draw
     * like detail tags.
     */
    private void collectFeatureTags(List<HotelTagViewModel> output) {
        if (output == null) {
            return;
        }
        output.clear();
        if (hotelDetail == null) {
            return;
        }

        List<HotelTagViewModel> hotelFeatureTagList = hotelDetail.getHotelFeatureTagList();
        if (hotelFeatureTagList == null || hotelFeatureTagList.isEmpty()) {
            return;
        }
        int validCount = 0;
        // Without isHitlbgfg only indexes 0 and 1 are examined, and null entries still use up an
        // index; with it the whole list is read and, once two tags have been counted, only
        // highlight tags get through. Example with isHitlbgfg: [plain A, plain highlight B, icon
        // C, plain D, plain highlight E] keeps A (count 1), B (not counted), C (count 2), skips D
        // and keeps E.
        for (int i = 0; (hotelDetail.isHitlbgfg() || i < 2) && i < hotelFeatureTagList.size(); i++) {
            HotelTagViewModel featureTag = hotelFeatureTagList.get(i);
            if (featureTag == null || featureTag.styleViewModel == null || featureTag.styleViewModel.mainTagViewModel == null) {
                continue;
            }

            /*
             * isHitlbgfg 时，
             * 计满两个标签后只保留高亮标签
             * */
            if (hotelDetail.isHitlbgfg() && validCount >= 2 && !isHighlightTag(featureTag)) {
                continue;
            }

            // Text-only highlight tags are added but not counted, so they do not use up one of the
            // two counted places.
            if (StringUtil.emptyOrNull(featureTag.styleViewModel.mainTagViewModel.tagIcon)) {
                output.add(featureTag);
                if (isHighlightTag(featureTag)) {
                    continue;
                }
            } else {
                // The badge style is fixed here; only the corner radius depends on isHitlbgfg.
                HotelDetailTagModel tagToShow = new HotelDetailTagModel();
                tagToShow.tagStyle.bkgColor = "#0D000000";
                tagToShow.tagStyle.fntSize = 10.0;
                tagToShow.tagStyle.fntColor = "#FF666600";
                tagToShow.tagStyle.cornerRadius = hotelDetail.isHitlbgfg() ? 2f : 7.5f;
                tagToShow.tagTitle = featureTag.styleViewModel.mainTagViewModel.tagTitle;
                tagToShow.tagDrawble = featureTag.styleViewModel.mainTagViewModel.tagIcon;
                tagToShow.isVisible = true;
                // Added straight to the shared state rather than to output, which is why refresh
                // collects feature tags before it starts the icon loads.
                tagState.tags.add(tagToShow);
            }
            validCount++;
        }
    }

    /**
     * Records one load result and asks for a render, which goes ahead only after the last pending
     * URL has been removed.
     */
    private void handleImageMessage(Message msg) {
        if (msg == null || !(msg.obj instanceof ImageLoadResult)) {
            return;
        }
        ImageLoadResult result = (ImageLoadResult) msg.obj;
        if (StringUtil.emptyOrNull(result.url)) {//非空判断
            return;
        }
        // List.remove removes one occurrence, so a URL queued twice needs two results before it
        // clears.
        pendingUrls.remove(result.url);
        // A failed load leaves bitmapCache unchanged, so the icon is requested again on the next
        // refresh.
        if (result.bitmap != null) {
            bitmapCache.put(result.url, result.bitmap);
        }
        handler.sendEmptyMessage(65538);
    }

    /**
     * Reached only through the handler, so activity is known to be non-null and not finishing;
     * hotelDetail and nameTextView are used without checks. Badge order: detail and icon tags,
     * then the Chinese badge, then the VIP badge, then non-highlight feature tags, with highlight
     * feature tags moved to the front.
     */
    private void showTagSpans() {
        // Waits while icons are still loading, so the header is drawn once with every icon
        // available.
        if (!pendingUrls.isEmpty()) {
            return;
        }
        List<ImageSpan> spans = new ArrayList<>();
        for (HotelDetailTagModel tagModel : tagState.tags) {
            if (tagModel == null) {
                continue;
            }
            if (spanCache != null && spanCache.get(tagModel) != null) {
                spans.add(spanCache.get(tagModel));
            } else {
                HotelDetailTagView tagView = new HotelDetailTagView(activity);
                // Gives the view the loaded bitmaps keyed by URL, so it can draw the tag's icon
                // from them.
                tagView.setBitmapCache(bitmapCache);
                tagView.setIsVersionBStyle(true);
                tagView.setIsHitLbgfg(hotelDetail.isHitlbgfg());
                tagView.bindData(tagModel, tagModel.tagStyle);
                tagView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtil.getPixelFromDip(15)));
                tagView.measure(View.MeasureSpec.makeMeasureSpec(DeviceUtil.getPixelFromDip(1000), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(DeviceUtil.getPixelFromDip(1000), View.MeasureSpec.AT_MOST)); //这里给定足够大的值以便测量正常
                tagView.layout(0, 0, tagView.getMeasuredWidth(), tagView.getMeasuredHeight());

                tagView.buildDrawingCache();
                Bitmap viewBitmap = tagView.getDrawingCache();
                BitmapDrawable drawable = new BitmapDrawable(viewBitmap);
                int width = tagView.getMeasuredWidth();
                int height = tagView.getMeasuredHeight();
                drawable.setBounds(0, 0, width, height);
                ImageSpan placeHoldertagSpan = new HotelImageSpan(drawable);
                // Caching here is what lets refresh skip icon loads for the same model instance
                // later.
                spanCache.put(tagModel, placeHoldertagSpan);
                spans.add(placeHoldertagSpan);
            }
        }

        // Set by refresh only when feature tags were not collected, so this badge and the feature
        // badges never appear together.
        if (tagState.hasChineseTag) {
            if (chineseSpan == null) {
                chineseSpan = createChineseTagSpan(activity);
            }
            if (chineseSpan != null) {
                spans.add(chineseSpan);
            }
        }

        // The VIP badge is added when either prime view flag is set.
        if (hotelDetail.isPrimeView() || hotelDetail.isPrimeView2()) {
            if (vipSpan == null) {
                vipSpan = createVipTagSpan(activity);
            }
            if (vipSpan != null) {
                spans.add(vipSpan);
            }
        }

        // Passes spans as the special list so highlight feature tags are put at its front, then
        // the rest are appended.
        List<ImageSpan> featureSpans = buildTagSpans(tagState.featureTags, spans, activity);
        if (featureSpans != null) {
            spans.addAll(featureSpans);
        }
        nameTextView.setImageSpanList(spans);
    }

    /**
     * A tag is a highlight when its featureType is 254, or lies in 487 to 494 but is not 490: 489
     * qualifies, while 490 and 495 do not.
     */
    private boolean isHighlightTag(HotelTagViewModel tag) {
        int featureType = tag.featureType;
        return ((featureType >= 487 && featureType <= 494) && featureType != 490) || featureType == 254;
    }
}
