/*
 * Shows a full-screen gallery of hotel photos and videos, with paging over comment images.
 * loadData runs on a pool thread and builds the item lists from intent extras or from values held
 * in the Session store, chosen by the source. It then calls showGallery, which posts to the
 * main-thread handler and hands a copy of imageItems to the GalleryView. Scrolling to the last
 * image of a group can send a page request through the event center. The reply handler registered
 * in initViews appends the new items to allImageItems, records them in pageImageMap and pushes
 * them to the gallery on the UI thread. Video items get player callbacks that drive captions, mute
 * state and orientation changes.
 */
package ctrip.android.hotel.detail.image;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ctrip.apm.uiwatch.UIWatchIgnore;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.sotp.ThreadPool;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.hotel.detail.image.gallery.HotelImageItem;
import ctrip.android.hotel.framework.BaseActivity;
import ctrip.android.hotel.framework.ab.HotelABT;
import ctrip.android.hotel.framework.model.comment.HotelCommentViewModel;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.framework.utils.HotelCommentUtils;
import ctrip.android.hotel.framework.utils.HotelIncrementUtils;
import ctrip.android.hotel.framework.utils.HotelSharedPreferenceUtils;
import ctrip.android.hotel.framework.utils.HotelVideoMuteUtils;
import ctrip.android.hotel.view.UI.video.view.HotelVideoPlayerCustomView;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.HotelPhotoPageShareEvent;
import ctrip.base.ui.gallery.Gallery;
import ctrip.base.ui.gallery.GalleryCallbackModel;
import ctrip.base.ui.gallery.GalleryView;
import ctrip.base.ui.gallery.GroupChangeListener;
import ctrip.base.ui.gallery.ImageItem;
import ctrip.base.ui.videoplayer.player.CTVideoPlayerEvent;
import ctrip.base.ui.videoplayer.player.CTVideoPlayerModel;
import ctrip.base.ui.videoplayer.player.CTVideoPlayerSensorEvent;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@UIWatchIgnore
public class HotelPhotoViewActivity extends BaseActivity {
    /**
     * Every item the gallery can show, in gallery order: the first load plus each comment page
     * appended later. onScrollToNextGroup indexes it by gallery position, so items may only be
     * appended, never reordered.
     */
    private ArrayList<ImageItem> allImageItems = new ArrayList();
    /**
     * Created in the constructor with no Looper argument, so it is bound to the thread that builds
     * the activity; showGallery posts to it to move from the pool thread back to that thread.
     */
    private Handler handler;
    private Intent intent;
    /**
     * The first-load items only; showGallery copies them into the gallery options, and
     * updateVideoOrientation walks them. Later pages go to allImageItems instead.
     */
    private ArrayList<ImageItem> imageItems = new ArrayList();
    private GalleryView galleryView;

    private int cityId;
    private String pageCode;
    /**
     * Index of the item the gallery opens on; showGallery resets it to 0 when it is not below
     * imageItems.size().
     */
    private int currentPosition;
    /**
     * Full real display width in pixels, used to decide whether two quoted tags fit on one line.
     */
    private int screenWidth;
    /**
     * Keys are page numbers as strings, from the reply's "pageindex"; requestCommentPage sends
     * nothing for a page that already has a non-empty entry.
     */
    private HashMap<String, ArrayList<ImageItem>> pageImageMap = new HashMap();
    private ProgressBar progressBar;
    private CTVideoPlayerSensorEvent sensorEvent;

    /**
     * Set once in the constructor; showGallery attaches it only when detailPageHashCode is
     * non-empty.
     */
    private final Gallery.onGalleryShareClickListener shareClickListener;

    private int roomId;
    private String source;
    private String detailPageHashCode;

    /**
     * Reset to true at each load. A reply with fewer than 10 comments sets it to false, and from
     * then on preloadCommentsIfNeeded sends no more requests.
     */
    private boolean hasMoreComments;
    private boolean isSaleRoom;
    private boolean showShareButton;
    private int masterHotelId;
    /**
     * Read from the session key "closePreLoadFlag"; while true, preloadCommentsIfNeeded returns
     * before showing a hint or requesting a page.
     */
    private boolean preLoadClosed;
    /**
     * The most recent page of items built from a reply; the UI-thread runnable gives the gallery a
     * shallow clone of it.
     */
    private ArrayList<ImageItem> photoList;
    /**
     * Parsed comments. It stays null unless loadData takes the comment-list path, and only
     * album-list replies append to it. hasCommentId scans it, and its size sets the album page
     * number.
     */
    private ArrayList<HotelCommentViewModel> commentList;
    private final String albumListKey = "HotelAlbumList";
    private final String waterFallListKey = "HotelWaterFallCommentList";

    /**
     * Caption lines from the "caption_data" extra, shown one after another by the progress
     * callback of the first item.
     */
    private ArrayList<String> captions = new ArrayList<>();
    private boolean oversea;
    /**
     * pictureIds and commentIds are matched to gallery positions by index; the trace adds an entry
     * only when the position is inside the list.
     */
    private ArrayList<Integer> pictureIds;
    private ArrayList<String> commentIds;
    /**
     * When empty, onScrollToNextGroup logs no trace.
     */
    private String traceKey;

    /**
     * Builds the handler and the share listener; both are final, instance-wide helpers used later
     * by showGallery.
     */
    public HotelPhotoViewActivity() {
        this.handler = new Handler() {
            public void handleMessage(final Message message) {
                // When ASMUtils returns an interface for this key, the whole call is handed to it
                // with the same arguments and the body below is skipped; most methods in this
                // class start with the same check.
                if(ASMUtils.getInterface("b0519159045d9a48121aba53c8af3e2e", 1) != null) {
                    ASMUtils.getInterface("b0519159045d9a48121aba53c8af3e2e", 1).accessFunc(1, new Object[] { message }, this);
                    return;
                }
                super.handleMessage(message);
            }
        };
        this.shareClickListener = new Gallery.onGalleryShareClickListener() {
            public void onShareBtnClick(final ImageItem imageItem) {
                if(ASMUtils.getInterface("a8095b6c9aeabfbf3036fc2f4aba985b", 1) != null) {
                    ASMUtils.getInterface("a8095b6c9aeabfbf3036fc2f4aba985b", 1).accessFunc(1, new Object[] { imageItem }, this);
                    return;
                }
                // The share event is posted only when the detail page's hash code is known and
                // this activity is not finishing. The event carries this activity as its context
                // and the hash code as its target, so that the matching detail page can act on it.
                if (!StringUtil.emptyOrNull(HotelPhotoViewActivity.this.detailPageHashCode) &&
                        HotelPhotoViewActivity.this != null && !HotelPhotoViewActivity.this.isFinishing()) {
                    final HotelPhotoPageShareEvent hotelPhotoPageShareEvent = new HotelPhotoPageShareEvent();
                    hotelPhotoPageShareEvent.setPhotoPageContext(HotelPhotoViewActivity.this);
                    hotelPhotoPageShareEvent.setEventTargetContextHashCode(HotelPhotoViewActivity.this.detailPageHashCode);
                    CtripEventBus.post(hotelPhotoPageShareEvent);
                }
            }
        };
    }

    @Override
    protected void onCreate(@Nullable final Bundle bundle) {
        if(ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 1) != null) {
            ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 1).accessFunc(1, new Object[] { bundle }, this);
            return;
        }
        // setContentView must run before initViews, because initViews looks up the progress bar
        // and gallery by id.
        super.onCreate(bundle);
        this.setContentView(906166656);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        // getRealMetrics reports the full display size, including areas taken by system bars, so
        // screenWidth is the whole physical width.
        this.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        // Views and listeners are in place before loadData starts its background work, which ends
        // by posting showGallery to the handler.
        this.initViews();
        this.loadData();
        this.initOrientationListener();
    }

    /**
     * Called from onDestroy. The null checks matter because commentList is only assigned on the
     * comment-list path of loadData.
     */
    private void clearData() {
        if(ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 2) != null) {
            ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 2).accessFunc(2, new Object[0], this);
            return;
        }
        if (this.commentList != null) {
            this.commentList.clear();
        }
        if (this.allImageItems != null) {
            this.allImageItems.clear();
        }
        if (this.imageItems != null) {
            this.imageItems.clear();
        }
        if (this.pageImageMap != null) {
            this.pageImageMap.clear();
        }
    }

    private void initViews() {
        if(ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 3) != null) {
            ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 3).accessFunc(3, new Object[0], this);
            return;
        }
        // The progress bar stays visible until showGallery hides it after the gallery is
        // initialised.
        this.progressBar = (ProgressBar) this.findViewById(2131297297);
        this.galleryView = (GalleryView) this.findViewById(2131297370);
        // The gallery calls onScrollToNextGroup with the new position and its item; that drives
        // the trace, the page preload and the caption text.
        this.galleryView.setOnLoadMoreListener(new GroupChangeListener() {
            @Override
            public void onScrollToNextGroup(final int position, final ImageItem imageItem, final int n) {
                if(ASMUtils.getInterface("1339feef50ef4596cd1ff829ac743754", 1) != null) {
                    ASMUtils.getInterface("1339feef50ef4596cd1ff829ac743754", 1).accessFunc(1, new Object[]{
                        new Integer(position), imageItem, new Integer(n) }, this);
                    return;
                }
                // Builds the trace map for this position. The room fields are added only when
                // roomId is non-zero, and currentnum is one-based, so position 0 logs currentnum 1
                // together with pictureIds[0] when present.
                if (StringUtil.isNotEmpty(traceKey)) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("masterhotelid", masterHotelId);
                    if (roomId != 0) {
                        map.put("roomid", roomId);
                        map.put("issaleroom", isSaleRoom);
                    }
                    map.put("cityid", cityId);
                    map.put("page", pageCode);
                    map.put("totalnum", allImageItems != null ? allImageItems.size() : 0);
                    map.put("currentnum", position + 1);
                    if (CollectionUtils.isNotEmpty(pictureIds) && position < pictureIds.size()) {
                        map.put("pictureid", pictureIds.get(position));
                    }
                    if (CollectionUtils.isNotEmpty(commentIds) && position < commentIds.size()) {
                        map.put("commentid", commentIds.get(position));
                    }
                    HotelActionLogUtil.logTrace(traceKey, map);
                }
                if (position < HotelPhotoViewActivity.this.allImageItems.size()) {
                    // Only the last item of a group triggers a preload. For a group of 3, the item
                    // with itemIdInGroup 2 satisfies 2 + 1 == 3. The call passes that item's
                    // groupId and the groupId of the last loaded item.
                    if (HotelPhotoViewActivity.this.allImageItems.get(position).itemIdInGroup + 1 == HotelPhotoViewActivity.this.allImageItems.get(position).groupCount) {
                        HotelPhotoViewActivity.this.preloadCommentsIfNeeded(position, HotelPhotoViewActivity.this.allImageItems.get(position).groupId, HotelPhotoViewActivity.this.allImageItems.get(position).itemIdInGroup, HotelPhotoViewActivity.this.allImageItems.get(HotelPhotoViewActivity.this.allImageItems.size() - 1).groupId);
                    }
                    // Room image lists and detail search show comment tags in the description
                    // (else branch). Album lists show the overall position and total, and every
                    // other source shows the index and count within the item's group.
                    if (!"HotelRoomImageList".equals(HotelPhotoViewActivity.this.source) && !"HotelDetailSearch".equals(HotelPhotoViewActivity.this.source)) {
                        if ("HotelAlbumList".equals(HotelPhotoViewActivity.this.source)) {
                            HotelPhotoViewActivity.this.galleryView.setViewText(position, HotelPhotoViewActivity.this.allImageItems.size(), imageItem.name, imageItem.description);
                        } else {
                            HotelPhotoViewActivity.this.galleryView.setViewText(imageItem.itemIdInGroup, imageItem.groupCount, imageItem.name, imageItem.description);
                        }
                    } else {
                        boolean hit = false;
                        // Overseas hotels read the mobile config switch, and others use whether
                        // the experiment with this key hit its B group; when neither is on, the
                        // description is cleared.
                        HotelABT close = new HotelABT("210803_HTL_fxdpz");
                        if (HotelPhotoViewActivity.this.oversea){
                            hit = isRoomCommentTagSwitchOn();
                        } else {
                            hit = close.isHitB();
                        }
                        if (hit && imageItem.description != null && !imageItem.description.equals("")) {
                            String tag1 = "";
                            String tag2 = "";
                            // The description is split on the full-width comma and only the first
                            // two pieces are used. For "A，B，C" the text becomes “A”，“B”. If the
                            // first piece is empty, no text is set at all and the previous text
                            // stays.
                            String[] tags = imageItem.description.split("，");
                            if (tags.length > 0) {
                                tag1 = tags[0];
                                if (tags.length >= 2) {
                                    tag2 = tags[1];
                                }
                            }
                            if (!tag1.equals("")) {
                                String tags2;
                                if (tag2.equals("")) {
                                    tags2 = "“"+tag1+"”";
                                } else {
                                    tags2 = "“"+tag1+"”，“"+tag2+"”";
                                }
                                // The TextView is never attached; it only supplies a 12sp paint to
                                // measure the text. The 30dp margin becomes pixels with rounding:
                                // at density 3 it is 90, so a 1080px screen allows 990px. Wider
                                // two-tag text falls back to the first tag alone.
                                TextView textview = new TextView(HotelPhotoViewActivity.this);
                                textview.setTextSize(2, 12);
                                int padding = 30;
                                int p = (int)(padding * HotelPhotoViewActivity.this.getResources().getDisplayMetrics().density + 0.5f);
                                int maxWidth = HotelPhotoViewActivity.this.screenWidth - p;

                                if (textview.getPaint().measureText(tags2) <= maxWidth) {
                                    HotelPhotoViewActivity.this.galleryView.setViewText(position, HotelPhotoViewActivity.this.allImageItems.size(), imageItem.name, tags2);
                                }else {
                                    HotelPhotoViewActivity.this.galleryView.setViewText(position, HotelPhotoViewActivity.this.allImageItems.size(), imageItem.name, "“"+tag1+"”");
                                }
                            }
                        }else {
                            HotelPhotoViewActivity.this.galleryView.setViewText(position, HotelPhotoViewActivity.this.allImageItems.size(), imageItem.name, "");
                        }
                    }
                }
            }

            @Override
            public void onCloseGallery(final int n, final ImageItem imageItem) {
                if(ASMUtils.getInterface("1339feef50ef4596cd1ff829ac743754", 2) != null) {
                    ASMUtils.getInterface("1339feef50ef4596cd1ff829ac743754", 2).accessFunc(2, new Object[] { new Integer(n),
                        imageItem }, this);
                    return;
                }
                HotelPhotoViewActivity.this.finish();
                HotelPhotoViewActivity.this.overridePendingTransition(0, 0);
            }
        });
        // Listens for data-update messages that carry a page of comments. The same id and tag are
        // unregistered in onDestroy, so the callback does not outlive the activity.
        CtripEventCenter.getInstance().register("HOTEL_PHOTO_VIEW_DATA_UPDATE_MSG_FROM_RN_ID", "HOTEL_PHOTO_VIEW_DATA_UPDATE_MSG_TAG", new CtripEventCenter.OnInvokeResponseCallback() {
            @Override
            public void invokeResponseCallback(final String s, final JSONObject jsonObject) {
                if(ASMUtils.getInterface("03b6f31d466155fd7534e77f0f991f75", 1) != null) {
                    ASMUtils.getInterface("03b6f31d466155fd7534e77f0f991f75", 1).accessFunc(1, new Object[] { s, jsonObject
                    }, this);
                    return;
                }
                if (jsonObject == null) {
                    return;
                }
                // The reply must carry "pageindex" and a JSON array string under "allComments". An
                // empty or missing array string ends the handler without changing any state.
                final int optInt = jsonObject.optInt("pageindex");
                final String optString = jsonObject.optString("allComments");
                if (StringUtil.emptyOrNull(optString)) {
                    return;
                }
                try {
                    final ArrayList<HotelCommentViewModel> hotelCommentImageViewModels = HotelCommentUtils.parseHotelCommentImageViewModels(new JSONArray(optString));
                    // Pages hold 10 comments. A short or empty page marks the end before the empty
                    // check returns, so even an empty reply stops further preloads.
                    if (CollectionUtils.isListEmpty(hotelCommentImageViewModels) || hotelCommentImageViewModels.size() < 10) {
                        HotelPhotoViewActivity.this.hasMoreComments = false;
                    }
                    if (CollectionUtils.isListEmpty(hotelCommentImageViewModels)) {
                        return;
                    }
                    ArrayList<HotelCommentViewModel> list;
                    // Album lists keep the whole page. Other sources drop comments whose id is
                    // already in commentList, using filterNewComments.
                    if ("HotelAlbumList".equals(HotelPhotoViewActivity.this.source)) {
                        list = hotelCommentImageViewModels;
                    } else {
                        list = HotelPhotoViewActivity.this.filterNewComments(hotelCommentImageViewModels);
                    }
                    // New items are numbered from getNextPageIndex, one past the last loaded
                    // item's groupId, so group ids keep rising across pages.
                    ArrayList allCommentImageInfoList = HotelCommentUtils.getAllCommentImageInfoList(list, HotelPhotoViewActivity.this.getNextPageIndex());
                    if (CollectionUtils.isListEmpty(allCommentImageInfoList)) {
                        return;
                    }
                    // Only album lists grow commentList, because its size decides the next album
                    // page number in preloadCommentsIfNeeded.
                    if ("HotelAlbumList".equals(HotelPhotoViewActivity.this.source)) {
                        HotelPhotoViewActivity.this.commentList.addAll(list);
                    }
                    HotelPhotoViewActivity.this.photoList = HotelCommentUtils.getPhotoViewImagelist(allCommentImageInfoList);
                    // Appending keeps allImageItems aligned with the gallery positions that
                    // onScrollToNextGroup reports after returnRightData adds the same items.
                    HotelPhotoViewActivity.this.allImageItems.addAll(HotelPhotoViewActivity.this.photoList);
                    hotelCommentImageViewModels.addAll(list);
                    // Recording the page under its index makes requestCommentPage skip it if the
                    // same page is asked for again.
                    HotelPhotoViewActivity.this.pageImageMap.put(String.valueOf(optInt), HotelPhotoViewActivity.this.photoList);
                    HotelPhotoViewActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(ASMUtils.getInterface("b3d83492ddbb24ae3b0d0a9c11dd2bfc", 1) != null) {
                                ASMUtils.getInterface("b3d83492ddbb24ae3b0d0a9c11dd2bfc", 1).accessFunc(1, new Object[0], this);
                                return;
                            }
                            // The gallery view is touched only on the UI thread, and it receives
                            // its own shallow copy of the page list.
                            HotelPhotoViewActivity.this.galleryView.returnRightData((List)HotelPhotoViewActivity.this.photoList.clone());
                        }
                    });
                } catch (JSONException ex) {}
            }
        });
    }

    /**
     * Arguments are the position (i), the group of the current item (n), its index in the group
     * (n2) and the group of the last loaded item (n3); only n and n3 affect the outcome.
     */
    private void preloadCommentsIfNeeded(final int i, final int n, final int n2, final int n3) {
        if (ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 4) != null) {
            ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 4).accessFunc(4, new Object[]{ new Integer(i), new Integer(n), new Integer(n2), new Integer(n3) }, this);
            return;
        }
        if (this.preLoadClosed) {
            return;
        }
        // The hint needs more than one group (n3 > 0) and a current group other than the last.
        // shouldShowSlideHint also records the time, so this check both tests and consumes the
        // hint.
        if (n + 1 != n3 + 1 && n3 + 1 > 1 && this.shouldShowSlideHint()) {
            CommonUtil.showToast("\u6ed1\u52a8\u67e5\u770b\u4e0b\u4e00\u6761\u70b9\u8bc4\u56fe\u7247");
        }
        // A request is sent when the current group is the last or the one before it, or when only
        // group 0 exists. With last group 5, group 4 qualifies (4 + 1 >= 5), but group 3 does not.
        if (n + 1 >= n3 || n3 + 1 == 1) {
            if (!this.hasMoreComments) {
                return;
            }
            if ("HotelAlbumList".equals(this.source)) {
                // Page numbers assume 10 per page. Album lists count comments, so 20 comments ask
                // for page 3. Other sources count images, so 25 images also give 25 / 10 + 1 = 3.
                // Each source uses its own message name.
                this.requestCommentPage(this.commentList.size() / 10 + 1, "preLoadCommentImageList");
            } else if ("HotelWaterFallCommentList".equals(this.source)) {
                this.requestCommentPage(this.allImageItems.size() / 10 + 1, "preLoadCommentWaterFallList");
            } else {
                this.requestCommentPage(this.allImageItems.size() / 10 + 1, "preLoadCommentList");
            }
        }
    }

    /**
     * Sends {"requestPageIndex": i} under message name s. The reply comes back through the
     * data-update callback registered in initViews.
     */
    private void requestCommentPage(final int i, final String s) {
        if (ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 5) != null) {
            ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 5).accessFunc(5, new Object[] { new Integer(i), s }, this);
            return;
        }
        // A page already stored in pageImageMap is not requested again, so repeated scrolling over
        // the same boundary sends one request per page.
        if (!CollectionUtils.isListEmpty(this.pageImageMap.get(String.valueOf(i)))) {
            return;
        }
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("requestPageIndex", i);
        } catch (JSONException ex) {}
        CtripEventCenter.getInstance().sendMessage(s, jsonObject);
    }

    @Override
    protected void onResume() {
        if (ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 6) != null) {
            ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 6).accessFunc(6, new Object[0], this);
            return;
        }
        super.onResume();
        // Resumes gallery playback; onPause pauses it with switchToBackgroundPause.
        this.galleryView.switchToForegroundPlay();
    }

    @Override
    protected void onDestroy() {
        if (ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 7) != null) {
            ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 7).accessFunc(7, new Object[0], this);
            return;
        }
        super.onDestroy();
        // Data is cleared and the callback unregistered before the gallery is released, so a late
        // reply finds empty lists rather than a released view.
        this.clearData();
        CtripEventCenter.getInstance().unregister("HOTEL_PHOTO_VIEW_DATA_UPDATE_MSG_FROM_RN_ID", "HOTEL_PHOTO_VIEW_DATA_UPDATE_MSG_TAG");
        this.galleryView.release();
        this.releaseOrientationListener();
    }

    /**
     * Runs on the shared thread pool, so the intent parsing, Session reads and JSON work stay off
     * the UI thread. The run ends by calling showGallery, which posts the view work back to the
     * handler.
     */
    private void loadData() {
        if (ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 8) != null) {
            ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 8).accessFunc(8, new Object[0], this);
            return;
        }
        ThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if(ASMUtils.getInterface("7e442fe3354de602b1e054f280b44a04", 1) != null) {
                    ASMUtils.getInterface("7e442fe3354de602b1e054f280b44a04", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                // Written only by the album-list check near the end of the run.
                boolean booleanExtra = false;
                HotelPhotoViewActivity.this.intent = HotelPhotoViewActivity.this.getIntent();
                // Each load starts from a clean state: more comments assumed, first position, no
                // appended items and no recorded pages.
                HotelPhotoViewActivity.this.hasMoreComments = true;
                HotelPhotoViewActivity.this.currentPosition = 0;
                HotelPhotoViewActivity.this.allImageItems.clear();
                HotelPhotoViewActivity.this.pageImageMap.clear();
                if (HotelPhotoViewActivity.this.intent != null) {
                    HotelPhotoViewActivity.this.showShareButton = HotelPhotoViewActivity.this.intent.getBooleanExtra("ShareButton", false);
                    HotelPhotoViewActivity.this.detailPageHashCode = HotelPhotoViewActivity.this.intent.getStringExtra("DetailPageHashCodeForShare");
                    HotelPhotoViewActivity.this.masterHotelId = HotelPhotoViewActivity.this.intent.getIntExtra("masterHotelID", 0);
                    HotelPhotoViewActivity.this.roomId = HotelPhotoViewActivity.this.intent.getIntExtra("roomID", 0);
                    HotelPhotoViewActivity.this.isSaleRoom = HotelPhotoViewActivity.this.intent.getBooleanExtra("isSaleRoom", false);
                    HotelPhotoViewActivity.this.cityId = HotelPhotoViewActivity.this.intent.getIntExtra("cityID", 0);
                    HotelPhotoViewActivity.this.pageCode = HotelPhotoViewActivity.this.intent.getStringExtra("pageCode");
                    HotelPhotoViewActivity.this.oversea = HotelPhotoViewActivity.this.intent.getBooleanExtra("oversea", false);
                    HotelPhotoViewActivity.this.pictureIds = HotelPhotoViewActivity.this.intent.getIntegerArrayListExtra("pictureIds");
                    HotelPhotoViewActivity.this.commentIds = HotelPhotoViewActivity.this.intent.getStringArrayListExtra("commentIds");
                    HotelPhotoViewActivity.this.traceKey = HotelPhotoViewActivity.this.intent.getStringExtra("traceKey");
                }
                final ArrayList<HotelImageItem> list = new ArrayList<HotelImageItem>();
                // The room image list, album image list and detail search sources take ready-made
                // items from the session. Every other source goes to the else branch, which builds
                // items from URL lists or comment JSON.
                if (HotelPhotoViewActivity.this.intent != null && ("HotelRoomImageList".equals(HotelPhotoViewActivity.this.intent.getStringExtra("source")) || "HotelAlbumImageList".equals(HotelPhotoViewActivity.this.intent.getStringExtra("source")) || "HotelDetailSearch".equals(HotelPhotoViewActivity.this.intent.getStringExtra("source")))) {
                    HotelPhotoViewActivity.this.source = HotelPhotoViewActivity.this.intent.getStringExtra("source");
                    // Every element must be an ImageItem, because each one is cast to ImageItem.
                    // Elements that are also HotelImageItem are collected into list, which the
                    // description-click handler indexes by gallery position.
                    final Object attribute = Session.getSessionInstance().getAttribute("imageItems");
                    if (attribute != null) {
                        HotelPhotoViewActivity.this.imageItems.clear();
                        final ArrayList<Object> list2 = (ArrayList<Object>) attribute;
                        for (final Object next : list2) {
                            if (next instanceof HotelImageItem) {
                                list.add((HotelImageItem)next);
                            }
                            HotelPhotoViewActivity.this.imageItems.add((ImageItem)next);
                        }
                    }
                    final ArrayList<String> stringArrayListExtra = HotelPhotoViewActivity.this.intent.getStringArrayListExtra("caption_data");
                    if (stringArrayListExtra != null) {
                        HotelPhotoViewActivity.this.captions.clear();
                        HotelPhotoViewActivity.this.captions.addAll(stringArrayListExtra);
                    }
                    // Each video gets a rebuilt player model with its own mute state and an event
                    // handler. itemIndex copies i so the anonymous handler can tell whether it
                    // belongs to the first item.
                    for (int i = 0; i < HotelPhotoViewActivity.this.imageItems.size(); ++i) {
                        final ImageItem imageItem = HotelPhotoViewActivity.this.imageItems.get(i);
                        if (imageItem.isVideo()) {
                            // isVideoMuted must be read here, before clearSessionAttributes
                            // removes the flags it depends on.
                            boolean videoMute = HotelPhotoViewActivity.this.isVideoMuted();
                            final int itemIndex = i;
                            imageItem.videoPlayerModel = imageItem.videoPlayerModel.mBuilder.setNoUnifiedMute(true).setIsMute(videoMute).setCtVideoPlayerEvent(new CTVideoPlayerEvent() {
                                // Per-video state: the next caption to show, the progress at which
                                // the last caption appeared, the video size from
                                // onVideoSizePresent, the last reported progress, and the last
                                // state code recorded (1, 2 or 4).
                                private int captionIndex = 0;
                                private long lastCaptionTime = 0;
                                private float videoWidth = 0.0f;
                                private float videoHeight = 0.0f;
                                private long progressTime = 0;
                                private int videoState = 0;

                                @Override
                                public void onEmbedWindowBackBtnClick() {
                                    if(ASMUtils.getInterface("2b966c31bfed18bcd17edb1f0ee1ef99", 1) != null) {
                                        ASMUtils.getInterface("2b966c31bfed18bcd17edb1f0ee1ef99", 1).accessFunc(1, new Object[0], this);
                                        return;
                                    }
                                    super.onEmbedWindowBackBtnClick();
                                    Session.getSessionInstance().putAttribute("VideoState", videoState);
                                    Session.getSessionInstance().putAttribute("VideoSeekTime", progressTime);
                                    HotelPhotoViewActivity.this.galleryView.closeCurrentViewAnimal();
                                }

                                @Override
                                public void onClickToHorizontalScreen() {
                                    if(ASMUtils.getInterface("2b966c31bfed18bcd17edb1f0ee1ef99", 2) != null) {
                                        ASMUtils.getInterface("2b966c31bfed18bcd17edb1f0ee1ef99", 2).accessFunc(2, new Object[0], this);
                                        return;
                                    }
                                    super.onClickToHorizontalScreen();
                                    HotelPhotoViewActivity.this.setScreenOrientation(0);
                                }

                                @Override
                                public void onClickToVerticalScreen() {
                                    if(ASMUtils.getInterface("2b966c31bfed18bcd17edb1f0ee1ef99", 3) != null) {
                                        ASMUtils.getInterface("2b966c31bfed18bcd17edb1f0ee1ef99", 3).accessFunc(3, new Object[0], this);
                                        return;
                                    }
                                    super.onClickToVerticalScreen();
                                    HotelPhotoViewActivity.this.setScreenOrientation(1);
                                }

                                @Override
                                public void onFunctionButtonClick() {
                                    if(ASMUtils.getInterface("2b966c31bfed18bcd17edb1f0ee1ef99", 4) != null) {
                                        ASMUtils.getInterface("2b966c31bfed18bcd17edb1f0ee1ef99", 4).accessFunc(4, new Object[0], this);
                                        return;
                                    }
                                    super.onFunctionButtonClick();
                                    Intent intent = new Intent();
                                    intent.putExtra("click", "lookUpRoom");
                                    // 关闭页面
                                    JSONObject paramsClose = new JSONObject();
                                    try {
                                        paramsClose.put("success","close");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    CtripEventCenter.getInstance().sendMessage("HOTEL_CLOSE_PAGE_MSG",paramsClose);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }

                                @Override
                                public void onPlayerStateChanged(String stateCode) {

                                    if(ASMUtils.getInterface("2b966c31bfed18bcd17edb1f0ee1ef99", 5) != null) {
                                        ASMUtils.getInterface("2b966c31bfed18bcd17edb1f0ee1ef99", 5).accessFunc(5, new Object[] { stateCode }, this);
                                        return;
                                    }

                                    super.onPlayerStateChanged(stateCode);

                                    HotelVideoPlayerCustomView hotelVideoPlayerCustomView = (HotelVideoPlayerCustomView) imageItem.videoPlayerModel.getVideoPlayerCustomView();
                                    // Without the custom view there is no caption view to update,
                                    // so nothing else runs.
                                    if(hotelVideoPlayerCustomView  == null)return;
                                    TextView captionView = hotelVideoPlayerCustomView.getMCaptionView();

                                    // 此时播放器开始时播放
                                    if ("1".equals(stateCode)) {
                                        videoState = 1;
                                        hotelVideoPlayerCustomView.start();
                                        if (captionView != null) {
                                            captionView.setVisibility(View.VISIBLE);
                                        }
                                    } else if ("2".equals(stateCode)) {
                                        hotelVideoPlayerCustomView.pause();
                                    } else if ("4".equals(stateCode)) {
                                        videoState = 4;
                                        hotelVideoPlayerCustomView.reset();
                                        captionIndex = 0;
                                        lastCaptionTime = 0;
                                        if (captionView != null) {
                                            captionView.setVisibility(View.GONE);
                                        }
                                    } else if ("3".equals(stateCode)) {
                                        captionIndex = 0;
                                        lastCaptionTime = 0;
                                        if (captionView != null) {
                                            captionView.setText("");
                                        }
                                    }
                                }

                                // Looks the id up in this activity's window decor; returns null
                                // when there is no window or decor view.
                                private View findViewInDecor(int viewId) {
                                    if(ASMUtils.getInterface("2b966c31bfed18bcd17edb1f0ee1ef99", 6) != null) {
                                        return (View) ASMUtils.getInterface("2b966c31bfed18bcd17edb1f0ee1ef99", 6).accessFunc(6, new Object[] { viewId }, this);
                                    }
                                    if (getWindow() != null && getWindow().getDecorView() != null) {
                                        return getWindow().getDecorView().findViewById(viewId);
                                    }
                                    return null;
                                }

                                @Override
                                public void onVideoPlayerPlayOrPauseClick(boolean z) {
                                    if(ASMUtils.getInterface("2b966c31bfed18bcd17edb1f0ee1ef99", 7) != null) {
                                        ASMUtils.getInterface("2b966c31bfed18bcd17edb1f0ee1ef99", 7).accessFunc(7, new Object[] { new Byte(z ? (byte) 1 : (byte) 0) }, this);
                                        return;
                                    }
                                    super.onVideoPlayerPlayOrPauseClick(z);
                                    if (!z) {
                                        videoState = 2;
                                    }
                                }

                                @Override
                                public void onProgressChanged(long progress, long length) {
                                    if(ASMUtils.getInterface("2b966c31bfed18bcd17edb1f0ee1ef99", 8) != null) {
                                        ASMUtils.getInterface("2b966c31bfed18bcd17edb1f0ee1ef99", 8).accessFunc(8, new Object[] { new Long(
                                                progress),
                                                new Long(
                                                        length) }, this);
                                        return;
                                    }
                                    super.onProgressChanged(progress, length);
                                    this.progressTime = progress;

                                    if (itemIndex != 0)return;

                                    HotelVideoPlayerCustomView hotelVideoPlayerCustomView = (HotelVideoPlayerCustomView) imageItem.videoPlayerModel.getVideoPlayerCustomView();
                                    if(hotelVideoPlayerCustomView  == null)return;
                                    TextView captionView = hotelVideoPlayerCustomView.getMCaptionView();

                                    // The tip container is found by id in the window decor rather
                                    // than in the player view; both it and the caption view must
                                    // exist for captions to run.
                                    final FrameLayout tipContainerLayout = (FrameLayout) findViewInDecor(906559525);
                                    if (captionView == null || tipContainerLayout == null) return;

                                    // 字幕显示逻辑
                                    if (captions.size() > 0) {
                                        // Wraps back to the first caption once the list is used
                                        // up, so captions repeat for as long as playback
                                        // continues.
                                        if (captionIndex >= captions.size()) captionIndex = 0;

                                        final long timeSinceLastCaption = progress - lastCaptionTime;
                                        // The text changes only when enough progress has passed.
                                        // Caption 0 needs more than 1999 ms, and later captions
                                        // need more than 2499 ms. With lastCaptionTime 0, progress
                                        // 2100 shows caption 0. After that, progress 4000 (1900 ms
                                        // later) waits, and 4700 (2600 ms later) shows caption 1.
                                        if ((timeSinceLastCaption <= 1999 || captionIndex != 0) && timeSinceLastCaption <= 2499) {

                                            if(timeSinceLastCaption > 2999) {
                                                captionView.setAlpha(1.0f);
                                                captionView.animate()
                                                        .alpha(0.0f)  // 从 1 渐变到 0
                                                        .setDuration(500)  // 500ms 渐变动画
                                                        .start();
                                                lastCaptionTime = progress;  // 更新最后显示时间
                                            }
                                            return;
                                        }

                                        // 更新字幕内容
                                        captionView.setText(captions.get(captionIndex));
                                        // 先设为透明，准备渐变
                                        captionView.setAlpha(0f);
                                        // 开始渐变动画
                                        captionView.animate()
                                                .alpha(1f)  // 从 0 渐变到 1
                                                .setDuration(500)  // 500ms 渐变动画
                                                .start();

                                        lastCaptionTime = progress;  // 更新最后显示时间
                                        captionIndex++;
                                    } else {
                                        // With no captions at all, the whole tip container is
                                        // hidden.
                                        tipContainerLayout.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onMuteBtnClick(boolean isMute) {
                                    if(ASMUtils.getInterface("2b966c31bfed18bcd17edb1f0ee1ef99", 9) != null) {
                                        ASMUtils.getInterface("2b966c31bfed18bcd17edb1f0ee1ef99", 9).accessFunc(9, new Object[] { new Byte(
                                                isMute ? (byte) 1 : (byte) 0) }, this);
                                        return;
                                    }
                                    super.onMuteBtnClick(isMute);
                                    HotelVideoMuteUtils.INSTANCE.setVideoMuteStatus(isMute);
                                    JSONObject data = new JSONObject();
                                    try {
                                        data.put("isMuted", isMute);
                                        CtripEventCenter.getInstance().sendMessage("hotel.album.mute.change.event", data);
                                    } catch (JSONException e) {

                                    }
                                }


                                @Override
                                public void onVideoSizePresent(int width, int height) {
                                    if(ASMUtils.getInterface("2b966c31bfed18bcd17edb1f0ee1ef99", 10) != null) {
                                        ASMUtils.getInterface("2b966c31bfed18bcd17edb1f0ee1ef99", 10).accessFunc(10, new Object[] { new Integer(
                                                width),
                                                new Integer(
                                                        height) }, this);
                                        return;
                                    }


                                    // 平台视频大小回调，做字幕和播放控件适配
                                    super.onVideoSizePresent(width, height);
                                    videoWidth = width;
                                    videoHeight = height;

                                    HotelVideoPlayerCustomView hotelVideoPlayerCustomView = (HotelVideoPlayerCustomView) imageItem.videoPlayerModel.getVideoPlayerCustomView();
                                    if(hotelVideoPlayerCustomView  == null)return;
                                    TextView captionView = hotelVideoPlayerCustomView.getMCaptionView();
                                    FrameLayout bottomContainerLayout = hotelVideoPlayerCustomView.getMBottomContainer();

                                    // Every view and its layout params must be present; the params
                                    // are cast to FrameLayout.LayoutParams.
                                    if(bottomContainerLayout == null || captionView == null || captionView.getLayoutParams() == null || bottomContainerLayout.getLayoutParams() == null) return;

                                    FrameLayout.LayoutParams bottomLayoutParams = (FrameLayout.LayoutParams) bottomContainerLayout.getLayoutParams();
                                    FrameLayout.LayoutParams captionParams = (FrameLayout.LayoutParams) captionView.getLayoutParams();

                                    int finalHeight = (int) (videoHeight / videoWidth * DeviceUtil.getScreenWidth());
                                    // 设置字幕位置
                                    captionParams.topMargin = DeviceUtil.getPixelFromDip(16);
                                    captionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);


                                    if (finalHeight < DeviceUtil.getScreenHeight() - DeviceUtil.getPixelFromDip(120)) {
                                        // 设置在FrameLayout中的topMargin
                                        bottomLayoutParams.topMargin = finalHeight/2;
                                    } else{
                                        // A scaled height that reaches within 120dp of the screen
                                        // bottom moves the controls up by 80dp from the middle of
                                        // the video.
                                        bottomLayoutParams.topMargin = finalHeight/2 - DeviceUtil.getPixelFromDip(80);
                                    }

                                    captionView.setLayoutParams(captionParams);
                                    // 更新容器的位置
                                    bottomContainerLayout.setLayoutParams(bottomLayoutParams);
                                }


                                @Override
                                public void onWindowModeChanged(String modeCode) {
                                    if(ASMUtils.getInterface("2b966c31bfed18bcd17edb1f0ee1ef99", 11) != null) {
                                        ASMUtils.getInterface("2b966c31bfed18bcd17edb1f0ee1ef99", 11).accessFunc(11, new Object[] { modeCode }, this);
                                        return;
                                    }
                                    // 窗口模式变化回调，做字幕适配
                                    super.onWindowModeChanged(modeCode);

                                    HotelVideoPlayerCustomView hotelVideoPlayerCustomView = (HotelVideoPlayerCustomView) imageItem.videoPlayerModel.getVideoPlayerCustomView();
                                    if(hotelVideoPlayerCustomView  == null)return;
                                    TextView captionView = hotelVideoPlayerCustomView.getMCaptionView();
                                    FrameLayout bottomContainerLayout = hotelVideoPlayerCustomView.getMBottomContainer();

                                    if(captionView == null || bottomContainerLayout == null || captionView.getLayoutParams() == null || bottomContainerLayout.getLayoutParams() == null) return;

                                    FrameLayout.LayoutParams bottomLayoutParams = (FrameLayout.LayoutParams) bottomContainerLayout.getLayoutParams();
                                    FrameLayout.LayoutParams captionParams = (FrameLayout.LayoutParams) captionView.getLayoutParams();

                                    int finalHeight = (int) (videoHeight / videoWidth * DeviceUtil.getScreenWidth());
                                    // 更新字幕位置和文字尺寸
                                    if ("portrait".equals(modeCode)) {
                                        // 设置字幕位置
                                        captionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);

                                        captionParams.topMargin = DeviceUtil.getPixelFromDip(16);
                                        if (finalHeight < DeviceUtil.getScreenHeight() - DeviceUtil.getPixelFromDip(120)) {
                                            // 设置在FrameLayout中的topMargin
                                            bottomLayoutParams.topMargin = finalHeight/2;
                                        } else{
                                            bottomLayoutParams.topMargin = finalHeight/2 - DeviceUtil.getPixelFromDip(80);
                                        }
                                    } else if ("landscape".equals(modeCode)) {
                                        captionParams.topMargin = DeviceUtil.getPixelFromDip(16);
                                        captionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

                                        if (finalHeight < DeviceUtil.getScreenHeight() - DeviceUtil.getPixelFromDip(120)) {
                                            // 设置在FrameLayout中的topMargin
                                            bottomLayoutParams.topMargin = finalHeight/2;
                                        } else{
                                            bottomLayoutParams.topMargin = finalHeight/2 - DeviceUtil.getPixelFromDip(80);
                                        }
                                    }
                                    captionView.setLayoutParams(captionParams);
                                    // 更新容器的位置
                                    bottomContainerLayout.setLayoutParams(bottomLayoutParams);
                                }
                            }).build();
                        }
                    }
                    // The mute flags were read for each video in the loop above, and removing them
                    // now keeps them from affecting a later opening.
                    HotelPhotoViewActivity.this.clearSessionAttributes();
                    // Only the session-item path takes the start index from the "position" extra;
                    // the other paths compute it.
                    HotelPhotoViewActivity.this.currentPosition = HotelPhotoViewActivity.this.intent.getIntExtra("position", 0);
                    HotelPhotoViewActivity.this.allImageItems.addAll(HotelPhotoViewActivity.this.imageItems);
                } else {
                    // Every session value on this path is removed as it is read, so each value
                    // applies to one opening only.
                    if (Session.getSessionInstance().hasAttribute("source")) {
                        HotelPhotoViewActivity.this.source = (String) Session.getSessionInstance().removeAttribute("source");
                    }
                    // On this path the items are built from comma-separated URL strings for videos
                    // and images.
                    if ("HotelCommentSubmit".equals(HotelPhotoViewActivity.this.source)) {
                        String imageUrlList = "";
                        String videoUrlList = "";
                        String currentUrl = "";
                        if (Session.getSessionInstance().hasAttribute("imageUrlList")) {
                            imageUrlList = (String) Session.getSessionInstance().removeAttribute("imageUrlList");
                        }
                        if (Session.getSessionInstance().hasAttribute("videoUrlList")) {
                            videoUrlList = (String) Session.getSessionInstance().removeAttribute("videoUrlList");
                        }
                        if (Session.getSessionInstance().hasAttribute("currentUrl")) {
                            currentUrl = (String) Session.getSessionInstance().removeAttribute("currentUrl");
                        }
                        // Videos come first and images second, both in allUrls and in imageItems, so
                        // currentIndex is a valid index into imageItems. Empty segments are skipped in
                        // both places to keep the two aligned.
                        final String[] imageUrls = imageUrlList.split(",");
                        final String[] videoUrls = videoUrlList.split(",");
                        final ArrayList<String> allUrls = new ArrayList<String>();
                        for (final String videoUrl : videoUrls) {
                            if (!StringUtil.isEmpty(videoUrl)) {
                                allUrls.add(videoUrl);
                            }
                        }
                        for (final String imageUrl : imageUrls) {
                            if (!StringUtil.isEmpty(imageUrl)) {
                                allUrls.add(imageUrl);
                            }
                        }
                        // currentIndex is the position of currentUrl in allUrls, or allUrls.size() when it is
                        // not found. With videos "v1", images "a,b" and currentUrl "b", allUrls is
                        // [v1, a, b] and currentIndex is 2.
                        int currentIndex = 0;
                        final Iterator<String> urlIterator = allUrls.iterator();
                        while (urlIterator.hasNext()) {
                            if (currentUrl.equals(urlIterator.next())) {
                                break;
                            }
                            ++currentIndex;
                        }
                        int itemIndex = 0;
                        for (final String videoUrl : videoUrls) {
                            if (!StringUtil.isEmpty(videoUrl)) {
                                // Each video item is a full-screen embedded, non-looping player
                                // with online caching, an immersive horizontal window mode, and
                                // the current global mute state.
                                final ImageItem videoItem = new ImageItem();
                                videoItem.itemIdInGroup = itemIndex;
                                // groupCount is the number of non-empty URLs, and every item is in
                                // group 0, so the gallery shows "n of total" across videos and
                                // images together.
                                videoItem.groupCount = allUrls.size();
                                videoItem.groupId = 0;
                                videoItem.videoPlayerModel = new CTVideoPlayerModel.Builder().setVideoUrl(videoUrl).setIsFullScreenEmbed(true).setIsNotLooping(true).setIsShowOperationMenuFirstIn(true).setCacheType(CTVideoPlayerModel.CacheTypeEnum.ONLINE_CACHE).setWindowChangeMode(CTVideoPlayerModel.WindowChangeModeEnum.TO_IMMERSION_HORIZONTAL).setIsMute(HotelVideoMuteUtils.INSTANCE.getVideoMuteStatus()).build();
                                HotelPhotoViewActivity.this.imageItems.add(videoItem);
                                ++itemIndex;
                            }
                        }
                        for (final String imageUrl : imageUrls) {
                            if (!StringUtil.isEmpty(imageUrl)) {
                                String url = imageUrl;
                                // 补全本地文件地址的斜杠
                                if (url.startsWith("file:/") && !url.startsWith("file:///")) {
                                    url = url.replace("file:/", "file:///");
                                }
                                final ImageItem imageItem = new ImageItem();
                                imageItem.largeUrl = url;
                                imageItem.itemIdInGroup = itemIndex;
                                imageItem.groupCount = allUrls.size();
                                imageItem.groupId = 0;
                                HotelPhotoViewActivity.this.imageItems.add(imageItem);
                                ++itemIndex;
                            }
                        }
                        // A currentUrl that was not found leaves currentIndex past the end, which falls
                        // back to the first item.
                        HotelPhotoViewActivity.this.currentPosition = ((currentIndex >= HotelPhotoViewActivity.this.imageItems.size()) ? 0 : currentIndex);
                    } else {
                        // The comment-list path reads the comment JSON, the clicked image id and
                        // URL, and the preload flag, all from the session.
                        String commentDetailList = "";
                        int imageId = 0;
                        if (Session.getSessionInstance().hasAttribute("commentDetailList")) {
                            commentDetailList = (String) Session.getSessionInstance().removeAttribute("commentDetailList");
                        }
                        if (Session.getSessionInstance().hasAttribute("imageId")) {
                            imageId = (int) Session.getSessionInstance().removeAttribute("imageId");
                        }
                        if (Session.getSessionInstance().hasAttribute("closePreLoadFlag")) {
                            HotelPhotoViewActivity.this.preLoadClosed = (boolean) Session.getSessionInstance().removeAttribute("closePreLoadFlag");
                        }
                        String clickUrl = "";
                        if (Session.getSessionInstance().hasAttribute("clickUrl")) {
                            clickUrl = (String) Session.getSessionInstance().removeAttribute("clickUrl");
                        }
                        if (StringUtil.emptyOrNull(commentDetailList)) {
                            // With no comment JSON the run ends here, before showGallery, so the
                            // gallery is never initialised for this opening.
                            return;
                        }
                        try {
                            // Comments become image infos numbered from group 0. The start index
                            // is found from the clicked URL and image id, and imageItems is
                            // replaced with the converted list.
                            HotelPhotoViewActivity.this.commentList = HotelCommentUtils.parseHotelCommentImageViewModels(new JSONArray(commentDetailList));
                            final ArrayList allCommentImageInfoList = HotelCommentUtils.getAllCommentImageInfoList(HotelPhotoViewActivity.this.commentList, 0);
                            HotelPhotoViewActivity.this.currentPosition = HotelCommentUtils.getImagePostionIndex(allCommentImageInfoList, clickUrl, imageId);
                            HotelPhotoViewActivity.this.imageItems = HotelCommentUtils.getPhotoViewImagelist(allCommentImageInfoList);
                        } catch (JSONException ex) {}
                    }
                    for (int j = 0; j < HotelPhotoViewActivity.this.imageItems.size(); ++j) {
                        final ImageItem imageItem2 = HotelPhotoViewActivity.this.imageItems.get(j);
                        if (imageItem2.isVideo()) {
                            // Videos on the non-session paths get a smaller handler: back closes
                            // the view, the mute choice is stored without a broadcast, and the
                            // screen buttons switch orientation.
                            imageItem2.videoPlayerModel = imageItem2.videoPlayerModel.mBuilder.setCtVideoPlayerEvent(new CTVideoPlayerEvent() {
                                @Override
                                public void onEmbedWindowBackBtnClick() {
                                    if(ASMUtils.getInterface("68aa95743791b5dc36df657998ab6dc2", 1) != null) {
                                        ASMUtils.getInterface("68aa95743791b5dc36df657998ab6dc2", 1).accessFunc(1, new Object[0], this);
                                        return;
                                    }
                                    super.onEmbedWindowBackBtnClick();
                                    HotelPhotoViewActivity.this.galleryView.closeCurrentViewAnimal();
                                }

                                @Override
                                public void onMuteBtnClick(boolean isMute) {
                                    if(ASMUtils.getInterface("68aa95743791b5dc36df657998ab6dc2", 2) != null) {
                                        ASMUtils.getInterface("68aa95743791b5dc36df657998ab6dc2", 2).accessFunc(2, new Object[] { new Byte(
                                                isMute ? (byte) 1 : (byte) 0) }, this);
                                        return;
                                    }
                                    super.onMuteBtnClick(isMute);
                                    HotelVideoMuteUtils.INSTANCE.setVideoMuteStatus(isMute);
                                }

                                @Override
                                public void onClickToVerticalScreen() {
                                    if(ASMUtils.getInterface("68aa95743791b5dc36df657998ab6dc2", 3) != null) {
                                        ASMUtils.getInterface("68aa95743791b5dc36df657998ab6dc2", 3).accessFunc(3, new Object[0], this);
                                        return;
                                    }
                                    super.onClickToVerticalScreen();
                                    HotelPhotoViewActivity.this.setScreenOrientation(1);
                                }

                                @Override
                                public void onClickToHorizontalScreen() {
                                    if(ASMUtils.getInterface("68aa95743791b5dc36df657998ab6dc2", 4) != null) {
                                        ASMUtils.getInterface("68aa95743791b5dc36df657998ab6dc2", 4).accessFunc(4, new Object[0], this);
                                        return;
                                    }
                                    super.onClickToHorizontalScreen();
                                    HotelPhotoViewActivity.this.setScreenOrientation(0);
                                }
                            }).build();
                        }
                    }
                    // The first load goes into allImageItems so later pages are appended after it.
                    HotelPhotoViewActivity.this.allImageItems.addAll(HotelPhotoViewActivity.this.imageItems);
                }
                if ("HotelAlbumList".equals(HotelPhotoViewActivity.this.source)) {
                    // For album lists, more pages are assumed only when the comment count is a
                    // multiple of 10. For example, 20 comments keep hasMoreComments true and 23
                    // set it false.
                    HotelPhotoViewActivity.this.hasMoreComments = ((HotelPhotoViewActivity.this.commentList.size() % 10 == 0) ? (booleanExtra = true) : booleanExtra);
                }
                // On paths other than the session-item path, list is empty, so description clicks
                // do nothing there.
                HotelPhotoViewActivity.this.showGallery(list);
            }
        });
    }

    /**
     * An "albumPhotoType" of 0 forces sound on. Otherwise "isAlbumVideoMute" decides, and videos
     * are muted when it is absent. Both keys are read but not removed; clearSessionAttributes
     * removes them.
     */
    boolean isVideoMuted(){
        if(ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 9) != null) {
            return (boolean) ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 9).accessFunc(9, new Object[0], this);
        }
        int videoType = -1;
        boolean isMute = true;
        if (Session.getSessionInstance().hasAttribute("albumPhotoType")) {
            videoType = (int) Session.getSessionInstance().getAttribute("albumPhotoType");
        }
        if (Session.getSessionInstance().hasAttribute("isAlbumVideoMute")) {
            isMute = (boolean) Session.getSessionInstance().getAttribute("isAlbumVideoMute");
        }
        if(videoType == 0){
            return false;
        }
        return isMute;
    }

    /**
     * Removes the two session keys that isVideoMuted reads, so they do not carry over to a later
     * opening.
     */
    void clearSessionAttributes(){
        if(ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 10) != null) {
            ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 10).accessFunc(10, new Object[0], this);
            return;
        }

        if (Session.getSessionInstance().hasAttribute("albumPhotoType")) {
            Session.getSessionInstance().removeAttribute("albumPhotoType");
        }
        if (Session.getSessionInstance().hasAttribute("isAlbumVideoMute")) {
            Session.getSessionInstance().removeAttribute("isAlbumVideoMute");
        }
    }


    @Override
    protected void onPause() {
        if (ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 11) != null) {
            ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 11).accessFunc(11, new Object[0], this);
            return;
        }
        super.onPause();
        // Pauses gallery playback while the activity is in the background; onResume restarts it.
        this.galleryView.switchToBackgroundPause();
    }

    @Override
    public void onBackPressed() {
        if (ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 12) != null) {
            ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 12).accessFunc(12, new Object[0], this);
            return;
        }
        super.onBackPressed();
        // super runs first, so the activity begins finishing before the gallery gets the back
        // event.
        this.galleryView.onBackPressd();
    }

    /**
     * Creates and registers the sensor listener for this activity. An existing one is released
     * first, so repeated calls never leave two registered. Both orientation callbacks only query
     * the rotation setting.
     */
    public void initOrientationListener() {
        if (ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 13) != null) {
            ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 13).accessFunc(13, new Object[0], this);
            return;
        }
        if (this.sensorEvent != null) {
            this.releaseOrientationListener();
        }
        this.sensorEvent = new CTVideoPlayerSensorEvent();
        this.sensorEvent.registerSensorEventListener(this);
        this.sensorEvent.setScreenOrientationListener(new CTVideoPlayerSensorEvent.ScreenOrientationListener() {
            @Override
            public void onPortrait() {
                if(ASMUtils.getInterface("c552a2349d38bf4353713425cceb2bf6", 1) != null) {
                    ASMUtils.getInterface("c552a2349d38bf4353713425cceb2bf6", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                HotelPhotoViewActivity.this.isSystemRotationOn();
            }

            @Override
            public void onHorizontal() {
                if(ASMUtils.getInterface("c552a2349d38bf4353713425cceb2bf6", 2) != null) {
                    ASMUtils.getInterface("c552a2349d38bf4353713425cceb2bf6", 2).accessFunc(2, new Object[0], this);
                    return;
                }
                HotelPhotoViewActivity.this.isSystemRotationOn();
            }
        });
    }

    /**
     * Reads the system auto-rotate setting, where 1 means auto-rotation is on. A missing setting
     * is treated as off.
     */
    private boolean isSystemRotationOn() {
        if (ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 14) != null) {
            return (boolean) ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 14).accessFunc(14, new Object[0], this);
        }
        try {
            return Settings.System.getInt(getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
        } catch (Settings.SettingNotFoundException ignored) {
            return false;
        }
    }

    /**
     * Landscape (0) and portrait (1) requests go first to the activity and then to the gallery.
     * Every video in imageItems then updates, and window flag 1024 is added in landscape and
     * cleared in portrait.
     */
    private void setScreenOrientation(final int orientation) {
        if (ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 15) != null) {
            ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 15).accessFunc(15, new Object[]{ new Integer(orientation) }, this);
            return;
        }
        if (orientation == 0) {
            // 横屏
            this.setRequestedOrientation(0);
            this.galleryView.onOrientationChanged(true);
            updateVideoOrientation(0);
            this.getWindow().addFlags(1024);
        } else {
            // 竖屏
            this.setRequestedOrientation(1);
            this.galleryView.onOrientationChanged(false);
            updateVideoOrientation(1);
            this.getWindow().clearFlags(1024);
        }
    }

    // 修改视频的横竖屏
    private void updateVideoOrientation(int orientation) {
        if (ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 16) != null) {
            ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 16).accessFunc(16, new Object[]{orientation}, this);
            return;
        }

        if(CollectionUtils.isListEmpty(imageItems)) return;

        HotelVideoPlayerCustomView hotelVideoPlayerCustomView;
        for (int i = 0; i < imageItems.size(); i++) {
            final ImageItem imageItem = imageItems.get(i);
            if (imageItem.isVideo()) {
                hotelVideoPlayerCustomView = (HotelVideoPlayerCustomView) imageItem.videoPlayerModel.getVideoPlayerCustomView();
                if(hotelVideoPlayerCustomView != null) {
                    hotelVideoPlayerCustomView.changeOretation(orientation);
                }
                if(imageItem.videoPlayerModel != null && imageItem.videoPlayerModel.getCtVideoPlayerEvent() != null){
                    if (orientation == 0) {
                        imageItem.videoPlayerModel.getCtVideoPlayerEvent().onWindowModeChanged("landscape");
                    } else {
                        imageItem.videoPlayerModel.getCtVideoPlayerEvent().onWindowModeChanged("portrait");
                    }
                }
            }
        }
    }

    /**
     * Unregisters the sensor listener and drops it, so a second call does nothing.
     */
    public void releaseOrientationListener() {
        if (ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 17) != null) {
            ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 17).accessFunc(17, new Object[0], this);
            return;
        }
        if (this.sensorEvent != null) {
            this.sensorEvent.unregisterSensorEventListener();
            this.sensorEvent = null;
        }
    }

    /**
     * Keeps, in order, only comments whose id is not already in commentList. If commentList holds
     * ids 1 and 2, then input [2, 3] gives [3]. Each check is a linear scan of commentList.
     */
    private ArrayList<HotelCommentViewModel> filterNewComments(final ArrayList<HotelCommentViewModel> list) {
        if (ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 18) != null) {
            return (ArrayList<HotelCommentViewModel>) ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 18).accessFunc(18, new Object[] { list }, this);
        }
        final ArrayList<HotelCommentViewModel> list2 = new ArrayList<HotelCommentViewModel>();
        for (int i = 0, size = list.size(); i < size; ++i) {
            final HotelCommentViewModel hotelCommentViewModel = list.get(i);
            if (!this.hasCommentId(hotelCommentViewModel.commentId)) {
                list2.add(hotelCommentViewModel);
            }
        }
        return list2;
    }

    /**
     * Expects at least one loaded item: the next group id is one past the last item's groupId, so
     * a last groupId of 7 gives 8.
     */
    private int getNextPageIndex() {
        if (ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 19) != null) {
            return (int) ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 19).accessFunc(19, new Object[0], this);
        }
        return this.allImageItems.get(this.allImageItems.size() - 1).groupId + 1;
    }

    /**
     * Linear search of commentList by id; a null or empty list means no comment is known.
     */
    private boolean hasCommentId(final int n) {
        if (ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 20) != null) {
            return (boolean) ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 20).accessFunc(20, new Object[] { new Integer(n) }, this);
        }
        if (CollectionUtils.isListEmpty(this.commentList)) {
            return false;
        }
        for (int size = this.commentList.size(), i = 0; i < size; ++i) {
            if (this.commentList.get(i).commentId == n) {
                return true;
            }
        }
        return false;
    }

    /**
     * Album lists never show the hint. Other sources show it only when no time is stored, or when
     * the stored time is at least 2592000000 ms (thirty days) old. The new time is saved only when
     * true is returned, so the hint appears at most once per interval.
     */
    private boolean shouldShowSlideHint() {
        if (ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 21) != null) {
            return (boolean) ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 21).accessFunc(21, new Object[0], this);
        }
        if ("HotelAlbumList".equals(this.source)) {
            return false;
        }
        final String stringValue = HotelSharedPreferenceUtils.getInstance().getStringValue("HOTEL_PHOTO_VIEW_LAST_VIEW_TIME_KEY");
        final long long1 = StringUtil.toLong(stringValue);
        final long currentTimeMillis = System.currentTimeMillis();
        // A stored value that yields zero or less counts as no earlier hint.
        if (long1 > 0L && currentTimeMillis - StringUtil.toLong(stringValue) < 2592000000L) {
            return false;
        }
        HotelSharedPreferenceUtils.getInstance().saveStringValue("HOTEL_PHOTO_VIEW_LAST_VIEW_TIME_KEY", String.valueOf(currentTimeMillis));
        return true;
    }

    /**
     * The post with no delay runs the gallery setup on the handler's thread, after the pool thread
     * has finished filling the lists. imageList is the HotelImageItem subset used only for
     * description clicks.
     */
    private void showGallery(final ArrayList<HotelImageItem> imageList) {
        if (ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 23) != null) {
            ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 23).accessFunc(23, new Object[] { imageList }, this);
            return;
        }
        this.handler.postDelayed((Runnable)new Runnable() {
            @Override
            public void run() {
                if(ASMUtils.getInterface("1ff7f889d68c202d72259fb766a3408c", 1) != null) {
                    ASMUtils.getInterface("1ff7f889d68c202d72259fb766a3408c", 1).accessFunc(1, new Object[0], this);
                    return;
                }
                // With nothing to show, the activity shows an error toast and closes instead of
                // opening an empty gallery.
                if (CollectionUtils.isListEmpty(HotelPhotoViewActivity.this.imageItems)) {
                    CommonUtil.showToast("数据发生异常");
                    HotelPhotoViewActivity.this.finish();
                    return;
                }
                GalleryView.GalleryOption galleryOption = new GalleryView.GalleryOption();
                ArrayList arrayList = new ArrayList();
                arrayList.addAll(HotelPhotoViewActivity.this.imageItems);
                // A start index past the end, from an extra or from the comment lookup, falls back
                // to the first item.
                if (HotelPhotoViewActivity.this.currentPosition >= HotelPhotoViewActivity.this.imageItems.size()) {
                    HotelPhotoViewActivity.this.currentPosition = 0;
                }
                // The top download button is always hidden, and the share button only shows when
                // the "ShareButton" extra was true.
                galleryOption.needHideTopDowloadBtn = true;
                galleryOption.arrayList = arrayList;
                galleryOption.thumbView = null;
                galleryOption.position = HotelPhotoViewActivity.this.currentPosition;
                galleryOption.buName = "hotel";
                galleryOption.needHideShareBtn = (! HotelPhotoViewActivity.this.showShareButton);
                galleryOption.statusBarHeight = DeviceUtil.getStatusBarHeight(getApplicationContext());
                galleryOption.listener = new GalleryView.GalleryClickListener() {
                    @Override
                    public void onCalleryClick() {
                        if(ASMUtils.getInterface("d0ccfa8bf8055c209f8b5eebbbeb157e", 1) != null) {
                            ASMUtils.getInterface("d0ccfa8bf8055c209f8b5eebbbeb157e", 1).accessFunc(1, new Object[0], this);
                            return;
                        }
                        // A tap on the gallery closes the page view, but only while the pager is
                        // visible.
                        if (HotelPhotoViewActivity.this.galleryView.isViewPagerVisiableNew()) {
                            HotelPhotoViewActivity.this.galleryView.finishPageView();
                        }
                    }
                };
                galleryOption.descriptionClickListener = new Gallery.OnDescriptionClickListener() {
                    @Override
                    public void onDescriptionClick(GalleryCallbackModel galleryCallbackModel) {

                        if(ASMUtils.getInterface("9c75ac060c34767e8205839d225e15b1", 1) != null) {
                            ASMUtils.getInterface("9c75ac060c34767e8205839d225e15b1", 1).accessFunc(1, new Object[] { galleryCallbackModel }, this);
                            return;
                        }
                        // The gallery's current index is used directly in imageList, so this only
                        // lines up when imageList and the gallery items share the same order.
                        // Items with source 1 and an other URL log a trace and open that URL as an
                        // H5 page.
                        if (!CollectionUtils.isListEmpty(imageList) && galleryCallbackModel != null &&
                            imageList.size() > galleryCallbackModel.currentIndex) {
                            HotelImageItem hotelImageItem = imageList.get(galleryCallbackModel.currentIndex);
                            if (1 == hotelImageItem.getSource() && StringUtil.isNotEmpty(hotelImageItem.getOtherUrl())) {
                                HotelActionLogUtil.logDevTrace("c_picture_toTA", null);
                                HotelUtils.goHotelH5Page(HotelPhotoViewActivity.this, hotelImageItem.getOtherUrl());
                            }
                        }
                    }
                };
                if (!StringUtil.emptyOrNull(HotelPhotoViewActivity.this.detailPageHashCode)) {
                    galleryOption.shareClickListener = HotelPhotoViewActivity.this.shareClickListener;
                }
                galleryOption.onGalleryUserInfoClickListener = new Gallery.OnGalleryUserInfoClickListener() {
                    @Override
                    public void onClickAttention(ImageItem imageItem) {

						if(ASMUtils.getInterface("123ae5d0b188c81ed7b0e928a4916303", 2) != null) {
                            ASMUtils.getInterface("123ae5d0b188c81ed7b0e928a4916303", 2).accessFunc(2, new Object[] { imageItem }, this);
                        }
                    }

                    @Override
                    public void onClickUserHead(ImageItem imageItem) {

                        if(ASMUtils.getInterface("123ae5d0b188c81ed7b0e928a4916303", 1) != null) {
                            ASMUtils.getInterface("123ae5d0b188c81ed7b0e928a4916303", 1).accessFunc(1, new Object[]{imageItem }, this);
                        }
                    }

                    @Override
                    public String onPraiseClick(ImageItem imageItem, boolean isPraise) {

                        if(ASMUtils.getInterface("123ae5d0b188c81ed7b0e928a4916303", 3) != null) {
                            return (String) ASMUtils.getInterface("123ae5d0b188c81ed7b0e928a4916303", 3).accessFunc(3, new Object[] { imageItem, new Byte(
                                    isPraise ? (byte) 1 : (byte) 0) }, this);
                        }

                        // The praise event goes out first. updatePraiseCount then runs for each
                        // item in arrayList, and the returned count is the one from the last item.
                        HotelPhotoViewActivity.this.sendPraiseEvent(imageItem, isPraise);
                        String updatedPraiseCount = "";
                        if (arrayList != null && !arrayList.isEmpty()) {
                            for (Object object : arrayList) {
                                updatedPraiseCount = HotelPhotoViewActivity.this.updatePraiseCount((ImageItem) object, isPraise);
                            }
                        }
                        return updatedPraiseCount;
                    }
                };
                galleryOption.isShowLeftBackButton = true;
                // The gallery becomes visible and the spinner is hidden only after initData has
                // the options.
                HotelPhotoViewActivity.this.galleryView.initData(galleryOption);
                HotelPhotoViewActivity.this.galleryView.setVisibility(View.VISIBLE);
                HotelPhotoViewActivity.this.progressBar.setVisibility(View.GONE);
            }
        }, 0L);
    }

    /**
     * A praise change is broadcast as "GalleryUserInfo_onPraiseClick" only when the intent has a
     * "travelGuideItemId"; otherwise nothing is sent. Any exception while building or sending is
     * dropped.
     */
    private void sendPraiseEvent(final ImageItem imageItem, final boolean b) {
        if (ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 24) != null) {
            ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 24).accessFunc(24, new Object[] { imageItem, new Byte(b ? (byte) 1 : (byte) 0) }, this);
            return;
        }
        if (imageItem == null) {
            return;
        }
        final Intent intent = this.getIntent();
        if (intent == null) {
            return;
        }
        try {
            final String stringExtra = intent.getStringExtra("travelGuideItemId");
            if (!StringUtil.emptyOrNull(stringExtra)) {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("travelGuideItemId", stringExtra);
                jsonObject.put("isPraise", b);
                CtripEventCenter.getInstance().sendMessage("GalleryUserInfo_onPraiseClick", jsonObject);
            }
        } catch (Exception ex) {}
    }

    /**
     * Adjusts the item's praise state and count as text. Praising sets state 2 and adds one, so
     * "5" becomes "6". Unpraising sets state 1 and subtracts one but never goes below zero, so "0"
     * stays "0". An empty or negative count returns "" and changes nothing.
     */
    private String updatePraiseCount(final ImageItem imageItem, final boolean b) {
        if (ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 25) != null) {
            return (String) ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 25).accessFunc(25, new Object[] { imageItem, new Byte(b ? (byte) 1 : (byte) 0) }, this);
        }
        if (imageItem == null || imageItem.userInformation == null) {
            return "";
        }
        String priseCount = imageItem.userInformation.getPriseCount();
        if (StringUtil.emptyOrNull(priseCount)) {
            return "";
        }
        int int1 = StringUtil.toInt(priseCount);
        if (int1 < 0) {
            return "";
        }
        if (b) {
            imageItem.userInformation.setPraise(2);
            priseCount = String.valueOf(int1 + 1);
        } else {
            imageItem.userInformation.setPraise(1);
            int1 -= 1;
            if (int1 < 0) {
                int1 = 0;
            }
            priseCount = String.valueOf(int1);
        }
        imageItem.userInformation.setPriseCount(priseCount);
        return priseCount;
    }

    /**
     * Static, so the delegated call gets null as its target. The switch is on only when the mobile
     * config value is exactly "1".
     */
    public static boolean isRoomCommentTagSwitchOn() {
        if (ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 26) != null) {
            return (boolean) ASMUtils.getInterface("4a9be1f1453904aed9f98dae9605f7e8", 26).accessFunc(26, new Object[0], null);
        }
        return "1".equals(HotelIncrementUtils.getMobileConfig("HotelDataConfig", "hotel_room_comment_tag_switch"));
    }
}
