package ctrip.android.hotel.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Base64;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.sotp.SenderCallBack;
import ctrip.android.bus.BusObject;
import ctrip.android.flutter.callnative.CTFlutterBridgeChannel;
import ctrip.android.hotel.album.flutter.plugin.HotelFlutterAlbumPlugin;
import ctrip.android.hotel.bus.HotelBusObject;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.HotelOrderPageRequest;
import ctrip.android.hotel.common.SharedUtils;
import ctrip.android.hotel.common.ViewCache;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.common.preloadroomlist.HotelRoomPriceListPreloadManager;
import ctrip.android.hotel.contract.HotelRoomListRequest;
import ctrip.android.hotel.contract.model.AlbumPicture;
import ctrip.android.hotel.contract.model.HotelBaseRoomDataInfo;
import ctrip.android.hotel.contract.model.HotelBasicInformation;
import ctrip.android.hotel.contract.model.HotelRoomDataInfo;
import ctrip.android.hotel.contract.model.PictureCategory;
import ctrip.android.hotel.detail.flutter.contract.HotelDetailLiveInfo;
import ctrip.android.hotel.detail.flutter.contract.HotelDetailPageModelConvertFlags;
import ctrip.android.hotel.detail.flutter.contract.HotelDetailPageParameter;
import ctrip.android.hotel.detail.flutter.contract.HotelDetailPageParameterBasicInfo;
import ctrip.android.hotel.detail.flutter.launch.FlutterDetailLauncher;
import ctrip.android.hotel.detail.flutter.plugin.FlutterHotelDetailPlugin;
import ctrip.android.hotel.detail.flutter.plugin.HotelFlutterFavoritePlugin;
import ctrip.android.hotel.detail.flutter.plugin.HotelFlutterSellingPointPlugin;
import ctrip.android.hotel.detail.flutter.plugin.IBUFlutterL10nPlugin;
import ctrip.android.hotel.detail.flutter.present.DetailPagePresenter;
import ctrip.android.hotel.detail.flutter.bridge.DetailPageBridge;
import ctrip.android.hotel.detail.flutter.viewmodel.basicinfo.HotelDetailBasicInfoBuilder;
import ctrip.android.hotel.detail.image.HotelPhotoViewActivity;
import ctrip.android.hotel.detail.image.CommentImagePicker;
import ctrip.android.hotel.detail.image.gallery.upload.CommentImageUploader;
import ctrip.android.hotel.detail.image.gallery.HotelPhotoViewLauncher;
import ctrip.android.hotel.detail.image.gallery.fragment.ImageCategoryBaseFragmentNew;
import ctrip.android.hotel.detail.map.config.HotelMapConfigUtils;
import ctrip.android.hotel.detail.map.HotelDetailMapLauncher;
import ctrip.android.hotel.detail.poi.HotelDetailRequests;
import ctrip.android.hotel.detail.search.plugin.FlutterHotelSearchPlugin;
import ctrip.android.hotel.detail.view.HotelDetailActivity;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.header.actions.RoomBookingHelper;
import ctrip.android.hotel.detail.view.room.RoomDialogBuilder;
import ctrip.android.hotel.detail.view.base.HotelDetailAroundRecommendedActivity;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.view.fragment.HotelPolicyFragment;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.detail.viewmodel.HotelOrderFillRnTransfer;
import ctrip.android.hotel.detail.viewmodel.HotelSearchRequest;
import ctrip.android.hotel.framework.ab.HotelABT;
import ctrip.android.hotel.framework.ab.HotelABTMapping;
import ctrip.android.hotel.framework.config.HotelServiceConfigManager;
import ctrip.android.hotel.framework.db.HotelDBUtils;
import ctrip.android.hotel.framework.map.HotelNavigationHelper;
import ctrip.android.hotel.framework.session.Session;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils;
import ctrip.android.hotel.list.flutter.plugin.FlutterHotelListPlugin;
import ctrip.android.hotel.roomfloat.flutter.plugin.FlutterHotelRoomFloatPlugin;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.HotelCustomDialog;
import ctrip.android.hotel.view.common.widget.AdapterInfo;
import ctrip.android.hotel.view.promotion.livepromotion.HotelLivePromotionCalendarManager;
import ctrip.android.hotel.viewmodel.HotListPageRequestModel;
import ctrip.android.hotel.viewmodel.HotelCommentImageUploadDataModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelBasicRoomViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelDetailMapInitConfig;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelMapPoiCacheBean;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelPoliciesViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.SinglePoliciesViewModel;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.android.location.CTCoordinate2D;
import ctrip.base.component.CtripBaseApplication;
import ctrip.base.component.CtripBaseFragment;
import ctrip.base.component.CtripServiceFragment;
import ctrip.business.BusinessRequestEntity;
import ctrip.business.cache.CacheConfig;
import ctrip.foundation.util.CtripURLUtil;
import ctrip.foundation.util.StringUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;
import ctrip.android.hotel.roomfloat.flutter.bridge.RoomFloatPageBridge;
import ctrip.android.hotel.list.flutter.pagemanager.FlutterPageManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

/**
 * Its behaviour is reached through the overridden BusObject callbacks (onBundleCreate, doDataJob,
 * doAsyncDataJob, doAsyncURLJob, doURLJob) and a few public helpers that other code may call
 * directly.
 */
public class HotelDetailBusObject extends BusObject {

    public HotelDetailBusObject(String str) {
        super(str);
    }

    @Override
    public void onBundleCreate() {
        // When ASMUtils.getInterface returns an object for this class key and index, the call goes
        // to its accessFunc and the body below is skipped. The argument array passed along mirrors
        // the method's parameters, so a change to a signature must also be made in that array.
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 1) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 1).accessFunc(1, new Object[0], this);
            return;
        }
        // Registers the Flutter bridge plugins first, then the Flutter detail launcher's lifecycle
        // callbacks.
        registerHotelDetailFlutterPlugins();
        FlutterDetailLauncher.INSTANCE.registerLifecycleCallbacks();
    }

    @Override
    public Object doDataJob(Context context, String actionName, Object... params) {
        // A delegated call returns whatever the handler's accessFunc yields, in place of the whole
        // dispatch below.
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 2) != null) {
            return (Object) ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 2).accessFunc(2, new Object[]{context, actionName, params}, this);
        }
        // Most action names here are compared exactly, but several branches further down use
        // equalsIgnoreCase and accept any letter case. A new action therefore needs a name that is
        // unique under both styles. Branches with no return fall through to the final null.
        if ("hotel_detail/jump_to_detail".equals(actionName)) {
            goHotelDetailPage(context, params);
        } else if ("hotel_detail/jump_to_detail_from_Url".equals(actionName)) {
            goHotelDetailPageFromURL(context, params);
        } else if ("hotel_detail/show_detail_show_list_map_detail".equals(actionName)) {
            // Despite the action name, this either starts the detail activity from a given
            // fragment and returns null, or returns a new detail fragment when no fragment is
            // given; see getHotelDetailFragment.
            return getHotelDetailFragment(params);
        } else if ("hotel_detail/obtain_hotel_detail_activity_class".equals(actionName)) {
            return obtainHotelDetailActivityClass();
        } else if ("hotel_detail/obtain_hotel_detail_activity".equals(actionName)) {
            // This action returns the request result from sendPhoneUploadInfo, which takes its
            // intent and callback from params[2] and params[3].
            return sendPhoneUploadInfo(params);
        } else if ("hotel_detail/obtain_hotel_from_modify".equals(actionName)) {
        } else if ("hotel_detail/anchor_to_detail_rooms".equals(actionName)) {
            // The context is cast to CtripBaseActivity without a check; the helper posts a message
            // and then finishes that activity.
            anchorHotelDetailRooms((CtripBaseActivity) context);
        } else if ("hotel_detail/anchor_to_detail_food".equals(actionName)) {
            anchorHotelDetailFood((CtripBaseActivity) context);
        } else if ("hotel_detail/show_hotel_policy".equals(actionName)) {
            showHotelPolicy(context, params);
        } else if ("hotel_detail/send_hotel_room_list_service".equalsIgnoreCase(actionName)) {
            // Preloading needs a HotelDetailPageRequest in params[0]. A WiseHotelInfoViewModel in
            // params[1] is optional and only receives the resulting cache key. Any other first
            // argument is ignored without error.
            if (params != null && params.length > 0) {
                Object param = params[0];
                WiseHotelInfoViewModel wiseHotelInfoViewModel = null;
                if (params.length >= 2 && params[1] instanceof WiseHotelInfoViewModel) {
                    wiseHotelInfoViewModel = (WiseHotelInfoViewModel) params[1];
                }
                if (param instanceof HotelDetailPageRequest) {
                    HotelDetailPageRequest pageRequest = (HotelDetailPageRequest) param;
                    sendPreloadHotelRoomListService(pageRequest, wiseHotelInfoViewModel);
                }
            }
        } else if ("hotel_detail/book_click".equalsIgnoreCase(actionName)) {
            // Posts with a null payload; only the tag carries meaning for the listeners.
            CtripEventCenter.getInstance().sendMessage("HOTEL_DETAIL_BOOK_CLICK_MSG_TAG", null);
        } else if ("hotel_detail/did_phoneNum".equalsIgnoreCase(actionName)) {
            CtripEventCenter.getInstance().sendMessage("HOTEL_DETAIL_DID_PHONE_CLICK_MSG_TAG", null);
        } else if ("hotel_detail/show_detail_map_new".equals(actionName)) {
            // params[0] must be the map Uri and params[1] a Boolean that is unboxed to boolean.
            HotelDetailMapLauncher.openMapFromUrl(context, (Uri) params[0], (boolean) params[1]);
        } else if ("hotel_detail/show_detail_map_new_withconfig".equals(actionName)) {
            HotelDetailMapLauncher.startMap(context, (HotelDetailMapInitConfig) params[0]);
        } else if ("hotel_detail/show_navigation".equalsIgnoreCase(actionName)) {
            HashMap map = (HashMap) params[0];
            FragmentActivity fragment = (FragmentActivity) params[1];
            // The navigation map goes through the same steps as a map launch: it is parsed into a
            // HotelSearchRequest, written to a Bundle, then read back into a HotelMapPoiCacheBean
            // whose fields feed the navigation call.
            HotelSearchRequest request = HotelMapConfigUtils.buildInitParamsFromMap(map);
            // ibuPres is true only when the parsed city id equals 2.
            boolean ibuPres = request.getCityId() == 2;
            Bundle bundle = HotelMapConfigUtils.toBundle(request);
            HotelMapPoiCacheBean poiCacheBean = new HotelMapPoiCacheBean();
            HotelMapConfigUtils.loadCacheBeanFromBundle(poiCacheBean, bundle);
            HotelNavigationHelper.INSTANCE.startNavigation(
                    fragment,
                    ibuPres,
                    poiCacheBean.startPointName,
                    poiCacheBean.mStartCoordModel,
                    poiCacheBean.hotelAddress,
                    new CTCoordinate2D(StringUtil.toDouble(poiCacheBean.longitude), StringUtil.toDouble(poiCacheBean.latitude)),
                    new CTCoordinate2D(StringUtil.toDouble(poiCacheBean.longitudeGoogle), StringUtil.toDouble(poiCacheBean.latitudeGoogle)),
                    ""
            );
        } else if ("hotel_detail/preload_source".equals(actionName)) {
            Log.d("hoteldetailstat", "preload resource");
            // Only logs and asks the shared ViewCache to preload one resource id; nothing is
            // returned to the caller.
            ViewCache.getInstance()
                    .preload(1006829663);
        } else if ("hotel_detail/goto_hot_hotel_list_page".equals(actionName)) {
            gotoHotelHotListPage(context, params);
        } else if ("hotel_detail/show_basic_room_detail".equals(actionName)) {
            // params[0] must be an Intent carrying the basicInfo extra that showBasicRoomInfo
            // reads.
            showBasicRoomInfo(context, (Intent) params[0]);
        } else if ("hotel_detail/show_sub_room_detail".equals(actionName)) {
            showSubRoomInfo(context, (Intent) params[0]);
        }else if ("hotel_detail/show_room_dialog_from_rn_booking_page".equals(actionName)) {
            showRoomInfoDialogForRNBookingPage(context, params);
        } else if ("hotel_detail/show_room_dailog".equals(actionName)) {
            // Expects two ints (view type, room id) and then two strings (room name, click source)
            // in that order. A wrong type or a shorter array throws before any dialog appears.
            showHotelDetailRoomDialog((CtripBaseActivity) context,
                    (int) params[0],
                    (int) params[1],
                    (String) params[2],
                    (String) params[3]);
        } else if ("hotel_detail/update_favorite_state".equals(actionName)) {
            updateFavoriteState((String) params[0]);
        } else if ("hotel_detail/get_first_basic_room_adapter_info".equals(actionName)) {
            // Returns null unless params[0] is a HotelDetailPeaCockFragment; the same holds for
            // the last-room variant below.
            return getFirstBasicRoomAdapterInfo((CtripBaseFragment) params[0]);
        } else if ("hotel_detail/get_last_basic_room_adapter_info".equals(actionName)) {
            return getLastBasicRoomAdapterInfo((CtripBaseFragment) params[0]);
        } else if ("hotel_detail/on_shop_look_room_click".equals(actionName)) {
            onShopLookRoomClick((CtripBaseFragment) params[0]);
        } else if ("hotel_detail/on_shop_look_food_click".equals(actionName)) {
            onShopLookFoodClick((CtripBaseFragment) params[0]);
        } else if ("hotel_detail/on_hotel_enshrine_click".equals(actionName)) {
            onHotelEnshrineClick((CtripBaseFragment) params[0]);
        } else if (actionName.equalsIgnoreCase("hotel_detail/make_order_modify_rn_bundle")) {
            // Needs at least two params: a HotelOrderPageRequest and a Boolean. The returned
            // Boolean tells the caller whether the booking data was saved. For example, the string
            // "true" in params[1] fails the instanceof check and gives false.
            if (params != null && params.length > 1) {
                Object request = params[0];
                Object isFromHaitao = params[1];
                if (request instanceof HotelOrderPageRequest && isFromHaitao instanceof Boolean) {
                    HotelOrderFillRnTransfer transfer = new HotelOrderFillRnTransfer((HotelOrderPageRequest) request,
                            (Boolean) isFromHaitao);
                    transfer.saveBookReformData();
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else if (actionName.equalsIgnoreCase("hotel_detail/show_hour_room_dialog_from_list")) {
            if (params != null && params.length > 0) {
                Object request = params[0];
                Object from = params[1];
                // Arguments of the wrong type become null or an empty string. The booking query
                // runs only when both a page request and a non-empty model string are present.
                HotelDetailPageRequest pageRequest = request instanceof HotelDetailPageRequest ? (HotelDetailPageRequest) request : null;
                String handleModel = from instanceof String ? (String) from : "";
                if (pageRequest != null && !StringUtil.emptyOrNull(handleModel)) {
                    RoomBookingHelper bookingHelper = new RoomBookingHelper();
                    bookingHelper.queryRoomAndBook((CtripBaseActivity) context, pageRequest, handleModel);
                }
            }
        } else if (actionName.equalsIgnoreCase("hotel_detail/goto_book_hour_room_from_list")) {
            if (params != null && params.length > 0) {
                Object request = params[0];
                Object from = params[1];
                HotelDetailPageRequest pageRequest = request instanceof HotelDetailPageRequest ? (HotelDetailPageRequest) request : null;
                String handleModel = from instanceof String ? (String) from : "";
                if (pageRequest != null && !StringUtil.emptyOrNull(handleModel)) {
                    RoomBookingHelper bookingHelper = new RoomBookingHelper();
                    // Same guards as the branch above, but this one calls the helper's variant
                    // that goes through login.
                    bookingHelper.queryRoomAndBookWithLogin((CtripBaseActivity) context, pageRequest, handleModel);
                }
            }
        } else if ("hotel_detail/hotel_live_promotion_calendar".equals(actionName)) {
            // The calendar always opens on the UI thread, whatever thread the caller is on. The
            // lambda does its own handler check under index 56 and passes no instance target.
            ThreadUtils.runOnUiThread(() -> {
                if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 56) != null) {
                    ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 56).accessFunc(56, new Object[]{context, params}, null);
                    return;
                }
                HotelLivePromotionCalendarManager.INSTANCE.goCalendar(
                        (CtripBaseActivity) context, (Uri) params[0], null, null, false);
            });
        } else if ("hotel_detail/jump_to_detail_of_flutter_for_flag_ship".equals(actionName)) {
            // Always takes the Flutter path, bypassing the switches that goHotelDetailPage
            // consults.
            goFlutterHotelDetailPage(context, params);
        } else if ("hotel_detail/on_mapcard_login_callback".equals(actionName)) {
            onMapCardLoginCallback(context, params);
        } else if ("hotel_detail/show_image_album".equals(actionName)) {// 打开图册

            // params[0] must be a Uri carrying c1 and optionally hotelDataType; see
            // gotoFlutterAlbum.
            gotoFlutterAlbum(context, params);
        } else if ("hotel_detail/hotel_gallery_view".equals(actionName)) {
            handleViewGallery(context, params);
        } else if ("hotel_detail/comment_submit_image_video_browse".equals(actionName)) {
            commentSubmitImageVideoBrowse(context, params);

        } else if ("hotel_detail/comment_upload_pic".equals(actionName)) {
            commentUploadPic(context, params);

        } else if ("hotel_detail/comment_show_photo_brower".equals(actionName)) {
            commentShowPhotoBrower(context, params);

        } else if ("hotel_detail/handleimageuploadaction".equals(actionName)) {
            handleImageUploadAction(context, params);

        } else if ("hotel_detail/image_preview".equals(actionName)) {
            preview(context, params);

        } else if ("hotel_detail/jump_photo_brows_page".equals(actionName)) {
            jumpPhotoBrowsPage(context, params);
        } else if ("hotel_detail/jump_to_detail_to_get_hotel_item_view_model".equals(actionName)) {
            // Returns the Flutter view model converted from params[0], or null when params is
            // empty.
            return getHotelListItemViewModel(params);
        } else if ("hotel_detail/go_flutter_list_page".equals(actionName)) {
            goFlutterListPage(context, params);
        } else if ("hotel_detail/embed_flutter_list_page".equals(actionName)) {
            // Returns the built Flutter URL string instead of opening the page; an empty string
            // means the URL could not be built.
            return embedFlutterListPage(context, params);
        } else if ("hotel_detail/go_flutter_room_float_page".equals(actionName)) {//调用flutter浮层页
            goFlutterRoomFloatPage(context, params);
        }

        // Every branch without an explicit return, including unknown actions, yields null.
        return null;
    }



    private void handleImageUploadAction(Context context, Object... params) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 3) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 3).accessFunc(3, new Object[]{context, params}, this);
            return;
        }
        // Runs only when params[0] is a HotelCommentImageUploadDataModel. The context must be a
        // CtripBaseActivity, because the uploader is constructed with it.
        if (params != null && params.length > 0 && params[0] instanceof HotelCommentImageUploadDataModel) {
            HotelCommentImageUploadDataModel model = (HotelCommentImageUploadDataModel) params[0];
            CommentImageUploader uploader = new CommentImageUploader((CtripBaseActivity) context);
            uploader.startUpload(model);
        }
    }

    private void preview(Context context, Object... params) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 4) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 4).accessFunc(4, new Object[]{context, params}, this);
            return;
        }
        // Only a null or empty array is rejected here. params[0] to params[2] must then be a
        // PictureCategory, an AlbumPicture and a Boolean, or a cast throws.
        if (params == null || params.length <= 0) {
            return;
        }
        PictureCategory category = (PictureCategory) params[0];
        AlbumPicture picture = (AlbumPicture) params[1];
        boolean isImprove = (boolean) params[2];

        // No fragment is given, and a new empty list is passed as the picture list argument.
        ImageCategoryBaseFragmentNew.preview((Activity) context, null, category, picture, new ArrayList<>(), isImprove);

    }

    private void commentShowPhotoBrower(Context context, Object... params) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 5) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 5).accessFunc(5, new Object[]{context, params}, this);
            return;
        }
        // Inputs are positional: the comment list string, the image id, the source, the preload
        // flag and the click URL. Nothing opens when the comment list string is null or empty.
        String commentDetailList = (String) params[0];
        int imageId = (int) params[1];
        String source = (String) params[2];
        boolean closePreLoadFlag = (boolean) params[3];
        String clickUrl = (String) params[4];
        if (StringUtil.emptyOrNull(commentDetailList)) {
            return;
        }
        // The viewer's inputs go into Session attributes, not intent extras, and are written
        // before startActivity. A later call overwrites the same keys.
        Intent intent = new Intent(context, HotelPhotoViewActivity.class);
        Session.getSessionInstance().putAttribute("commentDetailList", commentDetailList);
        Session.getSessionInstance().putAttribute("imageId", imageId);
        Session.getSessionInstance().putAttribute("source", source);
        Session.getSessionInstance().putAttribute("closePreLoadFlag", closePreLoadFlag);
        Session.getSessionInstance().putAttribute("clickUrl", clickUrl);

        context.startActivity(intent);
    }

    private void jumpPhotoBrowsPage(Context context, Object... params) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 6) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 6).accessFunc(6, new Object[]{context, params}, this);
            return;
        }
        String title = (String) params[0];
        ArrayList pics = (ArrayList) params[1];
        int curIndex = (int) params[2];
        // The source is used only when a fourth argument exists and is a String; otherwise an
        // empty string is passed.
        String source = (params.length >= 4 && params[3] instanceof String) ? (String) params[3] : "";
        HotelPhotoViewLauncher.launchPhotoView(context, title, pics, curIndex, false, "", source);
    }

    private void commentUploadPic(Context context, Object... params) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 7) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 7).accessFunc(7, new Object[]{context, params}, this);
            return;
        }
        // params[0] is cast straight to HotelCommentImageUploadDataModel. The picker is built
        // around an Activity, so the context must be one.
        if (params != null && params.length > 0) {
            HotelCommentImageUploadDataModel model = (HotelCommentImageUploadDataModel) params[0];
            CommentImagePicker picker = new CommentImagePicker((Activity) context, model);
            picker.openAlbum();
        }
    }

    private void commentSubmitImageVideoBrowse(Context context, Object[] params) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 8) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 8).accessFunc(8, new Object[]{context, params}, this);
            return;
        }
        // Positional strings: video URLs, image URLs and the URL to show first. Unlike
        // commentShowPhotoBrower, the source is fixed to HotelCommentSubmit and no image id is
        // stored in the session.
        String videoUrls = (String) params[0];
        String imageUrls = (String) params[1];
        String currentUrl = (String) params[2];
        Intent intent = new Intent(context, HotelPhotoViewActivity.class);
        Session.getSessionInstance().putAttribute("source", "HotelCommentSubmit");
        Session.getSessionInstance().putAttribute("imageUrlList", imageUrls);
        Session.getSessionInstance().putAttribute("videoUrlList", videoUrls);
        Session.getSessionInstance().putAttribute("currentUrl", currentUrl);
        context.startActivity(intent);
    }

    private void handleViewGallery(Context context, Object[] params) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 9) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 9).accessFunc(9, new Object[]{context, params}, this);
            return;
        }
        // Exactly seven arguments are required. Only params[3], used as the album's c1 value, and
        // params[6], used as the data type, are read; both must be ints.
        if (params == null || params.length != 7) {
            return;
        }
        // Builds an internal album URL so the album opens through the same parsing as a deep link.
        // For example, params[3]=123 and params[6]=2 give ...?c1=123&hotelDataType=2, which
        // gotoFlutterAlbum turns back into hotel id 123 and type 2.
        String url = "ctrip://wireless/hotel_image_album?c1=" + (int) params[3] + "&hotelDataType=" + (int) params[6];
        gotoFlutterAlbum(context, Uri.parse(url));
    }

    private void goHotelDetailPage(Context context, Object... params) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 10) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 10).accessFunc(10, new Object[]{context, params}, this);
            return;
        }
        // Three levels decide the page. With the Flutter switch on, Flutter is used only if the
        // parsed request exists and the launcher allows it. Otherwise the native switch forces the
        // native activity. With neither switch on, HotelDetailViewUtils decides from the params.
        if (HotelUtils.getSwtichForKey(null, "detail_flutter_switch")) {
            HotelDetailPageRequest request = HotelDetailViewUtils.parseDetailRequest(params);
            if (request != null && FlutterDetailLauncher.INSTANCE.isFlutterDetailAllowed(request)) {
                goFlutterHotelDetailPage(context, params);
            } else {
                // The native path casts the context to CtripBaseActivity, so callers of this
                // action must pass an activity.
                jumpToHotelDetail((CtripBaseActivity) context, params);
            }
            return;
        }
        if (HotelUtils.getSwtichForKey(null, "detail_native_switch")) {
            jumpToHotelDetail((CtripBaseActivity) context, params);
            return;
        }
        if (HotelDetailViewUtils.isFlutterDetailEnabled(params)) {
            goFlutterHotelDetailPage(context, params);
        } else {
            jumpToHotelDetail((CtripBaseActivity) context, params);
        }
    }

    private void goHotelDetailPageFromURL(Context context, Object... params) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 11) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 11).accessFunc(11, new Object[]{context, params}, this);
            return;
        }
        // URL launches skip both remote switches and rely only on isFlutterDetailEnabled; the
        // native fallback starts the intent directly.
        if (HotelDetailViewUtils.isFlutterDetailEnabled(params)) {
            goFlutterHotelDetailPage(context, params);
        } else {
            jumpToHotelDetailFromUrl(context, params);
        }
    }

    private void goFlutterHotelDetailPage(Context context, Object... params) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 12) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 12).accessFunc(12, new Object[]{context, params}, this);
            return;
        }
        // params[1] must be the detail Intent; a shorter array or a non-Intent returns without
        // opening anything.
        if (params.length < 2) {
            return;
        }
        Object param = params[1];
        if (!(param instanceof Intent)) {
            return;
        }

        Intent intent = (Intent) param;

        // Integer.MIN_VALUE remains the request code when no third argument is passed; a third
        // argument must be an int.
        int reqCode = Integer.MIN_VALUE;
        if(params.length > 2){
            reqCode = (int)params[2];
        }
        boolean isNewOrderModificationMode = intent.getBooleanExtra("isFromNewModificationPage",
                false);
        // The request is rebuilt from the intent and then marked with the Flutter flag, the
        // modification mode, the request code, the animation choice and the star planet id. All of
        // this happens before the token is created, so the token is made from the filled-in
        // request.
        HotelDetailPageRequest pageRequest = HotelDetailPageRequest.readPageRequest(intent, null);
        pageRequest.setNewOrderModificationMode(isNewOrderModificationMode);
        pageRequest.isFlutter = true;
        pageRequest.activityRequestCode = reqCode;
        // The animation flag mirrors whether the launcher enables Flutter detail for this request,
        // and later becomes transitionAnimation=1 or 0 in the URL.
        pageRequest.isShowPageTransitionAnimation = FlutterDetailLauncher.INSTANCE.isFlutterDetailEnabled(pageRequest);
        pageRequest.mStarPlanetId = getStarPlanetId(intent);

        // The token comes first, then the URL: the URL embeds the token, and the presenter is
        // looked up by the same token.
        String newToken = DetailPageBridge.INSTANCE.createPageToken(pageRequest);
        String url = getHotelDetailUrl(pageRequest, newToken);

        DetailPagePresenter pagePresenter = DetailPageBridge.INSTANCE.getPagePresenter(newToken);
        pagePresenter.setUrl(url);

        // If the presenter reports the page as unavailable, the URL is opened through the generic
        // Flutter route flutter_hotel_detail. Otherwise the presenter opens the page itself, using
        // the URL set just above.
        if (!pagePresenter.isPageAvailable()) {
            HotelUtils.openFlutterUrl(context, url, "flutter_hotel_detail");
        } else {
            pagePresenter.openPage(context);
        }
    }

    private String getStarPlanetId(Intent intent) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 13) != null) {
            return (String) ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 13).accessFunc(13, new Object[]{intent}, this);
        }
        // Reads starPlanetId from the query of the intent's data Uri. A missing Uri or a missing
        // parameter gives an empty string, never null.
        Uri intentData = intent.getData();
        if (intentData != null) {
            Map<String, String> paramsMap = CtripURLUtil.getValueMap(intentData);
            String starPlanetId = paramsMap.get("starPlanetId");
            if (starPlanetId != null) {
                return starPlanetId;
            }
        }
        return "";
    }

    @NotNull
    private String getHotelDetailUrl(HotelDetailPageRequest pageRequest, String newToken) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 14) != null) {
            return (String) ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 14).accessFunc(14, new Object[]{pageRequest, newToken}, this);
        }
        String pageCode = HotelDetailViewUtils.getDetailProductId(pageRequest);
        String transitionAnimation = pageRequest.isShowPageTransitionAnimation ? "1" : "0";

        // The previous page id falls back to an empty string when UBTMobileAgent has none.
        String currentPageId = "";
        if (UBTMobileAgent.getInstance().getPageID() != null) {
            currentPageId = UBTMobileAgent.getInstance().getPageID();
        }

        String businessType = String.valueOf(pageRequest.presaleProductType);
        String hotsaleType = String.valueOf(pageRequest.hotSaleType);
        // isOrderModify is "1" when either the new order-modification mode or the long/short-rent
        // modification page is set; for example, false and true gives "1".
        String isOrderModify = pageRequest.isNewOrderModificationMode || pageRequest.isLongShortRentModifyPage ? "1" : "0";
        // isImmersiveHeader is "1" only when HotelUtils reports a hit for this hotel's oversea
        // flag.
        String isImmersiveHeader = !HotelUtils.isHitDetailImmersive(pageRequest.isOverseaHotel()) ? "0" : "1";
        String imageAspect = buildHeaderImageAspect(pageRequest.isOverseaHotel());  // 获到图片等比
        String notchDeviceFlag = buildNotchDeviceFlag();
        double bannerHeight = HotelDetailBasicInfoBuilder.instance.getBannerHeight(pageRequest, pageRequest.isOverseaHotel());
        int simpleFlutterDetailType = pageRequest.simpleFlutterDetailType;

        // The result starts with '&' and is a chain of key=value pairs. Values are concatenated as
        // they are; only pageParameterModel is encoded, inside buildDetailPageParameter. The
        // launcher's own hotel parameters are inserted just before pageParameterModel.
        String url = "&pageToken=" + newToken +
                "&pageCode=" + pageCode +
                "&hotelImageUrl=" + (pageRequest.defaultImageUrl != null ? pageRequest.defaultImageUrl : "") +
                "&transitionAnimation=" + transitionAnimation +
                "&isPresale=" + businessType +
                "&isHotsale=" + hotsaleType +
                "&isOrderModify=" + isOrderModify +
                "&source_from_tag=" + pageRequest.sourceTag +
                "&isImmersiveHeader=" + isImmersiveHeader +
                "&hotelId=" + pageRequest.hotelId +
                "&isListPrimeHotel=" + pageRequest.isPrimeView() +
                "&imageAspect=" + imageAspect +
                "&isNotchDevice=" + notchDeviceFlag +
                "&starPlanetId=" + pageRequest.mStarPlanetId +
                "&prevPageId=" + currentPageId +
                 FlutterDetailLauncher.INSTANCE.buildUrlParams(pageRequest.hotel) +
                "&pageParameterModel=" + buildDetailPageParameter(pageRequest);

        // bannerHeight is appended only when positive and is formatted with %s, so 240.0 becomes
        // bannerHeight=240.0. simpleFlutterDetailType is appended only when it equals 1.
        if (bannerHeight > 0) {
            url = url + "&bannerHeight=" + String.format("%s", bannerHeight);
        }
        if (1 == simpleFlutterDetailType) {
            url = url + "&simpleFlutterDetailType=" + 1;
        }
        return url;
    }

    private String buildDetailPageParameter(HotelDetailPageRequest pageRequest) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 15) != null) {
            return (String) ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 15).accessFunc(15, new Object[]{pageRequest}, this);
        }
        // A null request gives an empty parameter instead of an encoded model.
        if (pageRequest == null) {
            return "";
        }
        // The model bundles the basic hotel fields, flags for Dart-side modules, the live-stream
        // config and the list billboard title.
        HotelDetailPageParameter pageParameterModel = new HotelDetailPageParameter();
        pageParameterModel.setBasicInfo(buildDetailPageParameterBasicInfoModel(pageRequest));
        pageParameterModel.setModelConvertFlags(buildDetailPageParameterModelConvertFlags());
        pageParameterModel.setLiveInfo(buildDetailLiveInfo(pageRequest));
        pageParameterModel.setListBillboardTitle(pageRequest.listBillboardTitle);
        String jsonString = "";
        // Serialization errors are caught and ignored, which leaves the empty string as the text
        // to encode.
        try {
            jsonString = JSONObject.toJSONString(pageParameterModel);
        } catch (Exception e) {
        }
        // The JSON is Base64-encoded with NO_WRAP so no line breaks appear, then percent-encoded
        // with Uri.encode. Base64 output can contain '+', '/' and '=', which would otherwise clash
        // with the query string.
        byte[] jsonStringBytes = jsonString.getBytes();
        String base64JsonString = Base64.encodeToString(jsonStringBytes, Base64.NO_WRAP);
        return Uri.encode(base64JsonString);
    }

    private HotelDetailPageParameterBasicInfo buildDetailPageParameterBasicInfoModel(HotelDetailPageRequest pageRequest) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 16) != null) {
            return (HotelDetailPageParameterBasicInfo) ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 16).accessFunc(16, new Object[]{pageRequest}, this);
        }


        // pageRequest is not null-checked here; buildDetailPageParameter checks it before calling.
        HotelDetailPageParameterBasicInfo basicInfoModel = new HotelDetailPageParameterBasicInfo();
        basicInfoModel.setHotelId(pageRequest.hotelId);
        basicInfoModel.setHotelDataType(pageRequest.hotelDataType);
        basicInfoModel.setCityID(pageRequest.hotelCityId);
        basicInfoModel.setCheckInDate(pageRequest.checkInDate);
        basicInfoModel.setCheckOutDate(pageRequest.checkOutDate);
        basicInfoModel.setTodayBeforeDawn(pageRequest.isTodayBeforeDawn);

        // The banner placeholder is copied only when both the head and the background URLs are
        // non-empty; if either is missing, both stay unset.
        if (pageRequest.detailBannerPlaceholder != null
                && StringUtil.isNotEmpty(pageRequest.detailBannerPlaceholder.getHeadUrl())
                && StringUtil.isNotEmpty(pageRequest.detailBannerPlaceholder.getBackgroundUrl())) {
            basicInfoModel.setBannerPlaceholderHeadUrl(pageRequest.detailBannerPlaceholder.getHeadUrl());
            basicInfoModel.setBannerPlaceholderBackUrl(pageRequest.detailBannerPlaceholder.getBackgroundUrl());
        }

        // KEY_SOURCE_TAG
        basicInfoModel.setSourceTag(pageRequest.sourceTag);

        basicInfoModel.setFromUrl(pageRequest.isFromUrl);
        basicInfoModel.setFlagShipStoreId(pageRequest.flagShipStoreId);

        // 取自WisehotelInfo
        if (pageRequest.hotel != null && pageRequest.hotel.hotelAdditionalModel != null) {
            basicInfoModel.setCommentLabelList(pageRequest.hotel.commentLabelList);
            basicInfoModel.setPoiGreenTwoPriority(pageRequest.hotel.hotelAdditionalModel.poiGreenTwoPriority);
            basicInfoModel.setGreenAdditionalText(pageRequest.hotel.hotelAdditionalModel.greenAdditionalText);
            basicInfoModel.setFromList(pageRequest.isFromList);
            basicInfoModel.setHasHuaTag(pageRequest.hotel.isHasHuaTag());
        }

        basicInfoModel.setHotelAdditionalType(pageRequest.hotelAdditionalType);
        // Fields from hotelBasicInfo are copied when it is present, but the star comes from
        // pageRequest.getHotelStar() rather than from basicInfo.
        HotelBasicInformation basicInfo = (pageRequest.hotel != null) ? pageRequest.hotel.hotelBasicInfo : null;
        if (basicInfo != null) {
            basicInfoModel.setMasterHotelID(basicInfo.hotelID);
            basicInfoModel.setHotelName(basicInfo.hotelName);
            basicInfoModel.setHotelAddress(basicInfo.hotelAddress);
            basicInfoModel.setZoneName(basicInfo.zoneName);
            basicInfoModel.setMedalType(basicInfo.medalType);
            basicInfoModel.setSellerShowUrl(basicInfo.sellerShowUrl);
            basicInfoModel.setHotelENName(basicInfo.hotelENName);
            basicInfoModel.setStarEType(pageRequest.getHotelStar());
            basicInfoModel.setHotelSourceType(basicInfo.hotelSourceType);
        }
        return basicInfoModel;
    }

    private HotelDetailPageModelConvertFlags buildDetailPageParameterModelConvertFlags() {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 17) != null) {
            return (HotelDetailPageModelConvertFlags) ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 17).accessFunc(17, new Object[]{}, this);
        }
        // Each flag is read from HotelDetailViewUtils at call time, so the parameter reflects the
        // switches as they stand when the URL is built.
        HotelDetailPageModelConvertFlags convertFlags = new HotelDetailPageModelConvertFlags();
        convertFlags.setImageHeaderHandleByDart(HotelDetailViewUtils.isHeaderImgEnabled());
        convertFlags.setHotelNameModuleHandleByDart(HotelDetailViewUtils.isNameBarEnabled());
        convertFlags.setHotelAddressModuleHandleByDart(HotelDetailViewUtils.isAddressBarEnabled());
        return convertFlags;
    }

    /**
     * 构建Detail直播参数
     * @param pageRequest 详情页请求参数
     * @return 直播参数
     */
    private HotelDetailLiveInfo buildDetailLiveInfo(HotelDetailPageRequest pageRequest) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 18) != null) {
            return (HotelDetailLiveInfo) ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 18).accessFunc(18, new Object[]{pageRequest}, this);
        }
        HotelDetailLiveInfo hotelDetailLiveInfo = new HotelDetailLiveInfo();
        // The live config is a JSON string stored under detail_live_config; when it is empty, a
        // default HotelDetailLiveInfo is returned.
        String businessConfig = HotelDBUtils.getCompatRemarkSpecialOfferByID("detail_live_config");
        if (TextUtils.isEmpty(businessConfig)) {
            return hotelDetailLiveInfo;
        }
        try {
            org.json.JSONObject object = new org.json.JSONObject(businessConfig);
            // mute defaults to false, and each string field is set only when present and
            // non-empty. For example, {"mute":true,"top":"10"} yields mute true, top "10", and
            // every other field left at its default.
            hotelDetailLiveInfo.setMute(object.optBoolean("mute", false));
            String top = object.optString("top");
            if (StringUtil.isNotEmpty(top)) {
                hotelDetailLiveInfo.setTop(top);
            }
            String left = object.optString("left");
            if (StringUtil.isNotEmpty(left)) {
                hotelDetailLiveInfo.setLeft(left);
            }
            String right = object.optString("right");
            if (StringUtil.isNotEmpty(right)) {
                hotelDetailLiveInfo.setRight(right);
            }
            String bottom = object.optString("bottom");
            if (StringUtil.isNotEmpty(bottom)) {
                hotelDetailLiveInfo.setBottom(bottom);
            }
            String tintColor = object.optString("tintColor");
            if (StringUtil.isNotEmpty(tintColor)) {
                hotelDetailLiveInfo.setTintColor(tintColor);
            }
            String width = object.optString("width");
            if (StringUtil.isNotEmpty(width)) {
                hotelDetailLiveInfo.setWidth(width);
            }
            String height = object.optString("height");
            if (StringUtil.isNotEmpty(height)) {
                hotelDetailLiveInfo.setHeight(height);
            }
            String source = object.optString("source");
            if (StringUtil.isNotEmpty(source)) {
                hotelDetailLiveInfo.setSource(source);
            }
            String expireTime = object.optString("expireTime");
            if (StringUtil.isNotEmpty(expireTime)) {
                hotelDetailLiveInfo.setExpireTime(expireTime);
            }
        } catch (JSONException e) {
            // A malformed config is only logged, and the object is returned as it stands after the
            // parse step.
            e.printStackTrace();
        }
        return hotelDetailLiveInfo;
    }

    private String buildNotchDeviceFlag() {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 19) != null) {
            return (String) ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 19).accessFunc(19, new Object[]{}, this);
        }
        // Any positive notch height recorded on HotelBusObject marks the device as notched with
        // "1".
        boolean isNotchDevice = HotelBusObject.sNotchMatchHeight > 0;
        return isNotchDevice ? "1" : "0";
    }

    private String buildHeaderImageAspect(boolean isOversea) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 20) != null) {
            return (String) ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 20).accessFunc(20, new Object[]{(byte) (isOversea ? 1 : 0)}, this);
        }
        String imageAspect = "0";  // 默认
        // Returns "1" only for domestic hotels whose A/B entry from HotelABTMapping hits group E.
        // Oversea hotels always get "0".
        if (!isOversea && HotelABTMapping.map.get("210518_HTL_ttcj").isHitE()) {
            imageAspect = "1";
        }
        return imageAspect;
    }

    private void showRoomInfoDialogForRNBookingPage(Context context, Object... params) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 21) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 21).accessFunc(21, new Object[]{context, params}, this);
            return;
        }
        // Needs at least four params: the room data, the base room data, the oversea flag and the
        // night count.
        if (params == null || params.length < 4) {
            return;
        }
        // Any Exception or Error from the casts or from the dialog is caught and ignored, so a bad
        // argument leaves no dialog on screen.
        try {
            showRoomInfoDialogFromRNBookingPage(context, (HotelRoomDataInfo) params[0], (HotelBaseRoomDataInfo) (params[1]), (boolean) (params[2]),
                    (int) (params[3]));
        } catch (Exception | Error e) {

        }
    }

    private AdapterInfo getFirstBasicRoomAdapterInfo(CtripBaseFragment fragment) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 22) != null) {
            return (AdapterInfo) ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 22).accessFunc(22, new Object[]{fragment}, this);
        }
        // Only the PeaCock detail fragment exposes room adapter info; any other fragment type
        // yields null.
        if (fragment instanceof HotelDetailPeaCockFragment) {
            return (((HotelDetailPeaCockFragment) fragment).getFirstRoomAdapterInfo());
        }
        return null;
    }

    private AdapterInfo getLastBasicRoomAdapterInfo(CtripBaseFragment fragment) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 23) != null) {
            return (AdapterInfo) ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 23).accessFunc(23, new Object[]{fragment}, this);
        }
        if (fragment instanceof HotelDetailPeaCockFragment) {
            return (((HotelDetailPeaCockFragment) fragment).getLastRoomAdapterInfo());
        }
        return null;
    }

    private void onShopLookRoomClick(CtripBaseFragment fragment) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 24) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 24).accessFunc(24, new Object[]{fragment}, this);
            return;
        }
        // Non-PeaCock fragments are ignored. For the PeaCock fragment, this anchors to the first
        // basic room and opens its sub rooms.
        if (fragment instanceof HotelDetailPeaCockFragment) {
            ((HotelDetailPeaCockFragment) fragment).anchorFirstBasicRoomCorceWithOpenSubRooms();
        }
    }

    private void onShopLookFoodClick(CtripBaseFragment fragment) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 25) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 25).accessFunc(25, new Object[]{fragment}, this);
            return;
        }
        if (fragment instanceof HotelDetailPeaCockFragment) {
            ((HotelDetailPeaCockFragment) fragment).anchorFoodModule();
        }
    }

    private void onHotelEnshrineClick(CtripBaseFragment fragment) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 26) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 26).accessFunc(26, new Object[]{fragment}, this);
            return;
        }
        if (fragment instanceof HotelDetailPeaCockFragment) {
            HotelDetailPeaCockFragment hotelDetailFragment = (HotelDetailPeaCockFragment) fragment;
            // The title bar holder may be null, so the click is forwarded only when it exists.
            if (hotelDetailFragment.mHotelDetailTitleBarHolder != null) {
                hotelDetailFragment.mHotelDetailTitleBarHolder.onEnshrineClick();
            }
        }
    }

    private void showBasicRoomInfo(Context context, Intent intent){
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 27) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 27).accessFunc(27, new Object[]{context,intent}, this);
            return;
        }
        // Reads basicInfo, scene (default 0), channel and bottomBtnTitle from the intent. The
        // context is cast to Activity for the dialog.
        HotelBasicRoomViewModel mBasicRoom = (HotelBasicRoomViewModel)intent.getSerializableExtra("basicInfo");
        int sceneType = intent.getIntExtra("scene",0);
        String mChannel = intent.getStringExtra("channel");
        String bottomBtnTitle = intent.getStringExtra("bottomBtnTitle");
        // Apart from the values read above, the arguments are fixed: three false flags before the
        // scene, and the zeroes, falses and null after the title.
        RoomDialogBuilder.showRoomDialog(mBasicRoom,
                (Activity)context,
                false,
                false,
                false,
                sceneType,
                mChannel,
                bottomBtnTitle,
                0,0,false,false,null,0);
    }

    private void showSubRoomInfo(Context context, Intent intent){
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 28) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 28).accessFunc(28, new Object[]{context,intent}, this);
            return;
        }
        HotelRoomInfoWrapper mSubRoom = (HotelRoomInfoWrapper)intent.getSerializableExtra("subInfo");
        boolean mIsOversea = intent.getBooleanExtra("mIsOversea",false);
        // nightCount defaults to 1 when absent. room_breakfast is turned from null into an empty
        // string below, but reservePrompt is passed on even when null.
        int intentNightCount = intent.getIntExtra("nightCount",1);
        int sceneType = intent.getIntExtra("scene",0);
        String mChannel = intent.getStringExtra("channel");
        String bottomBtnTitle = intent.getStringExtra("bottomBtnTitle");
        String room_breakfast = intent.getStringExtra("room_breakfast");
        String reservePrompt = intent.getStringExtra("reservePrompt");
        if(room_breakfast == null) {
            room_breakfast = "";
        }
        // No source object is passed, and the room count is fixed at 1.
        RoomDialogBuilder.showSubRoomDialogWithSource(
                null,
                mSubRoom, (Activity)context, intentNightCount, 1,
                mIsOversea, false, "", false, false, false, "", "", 0,
                sceneType, mChannel, bottomBtnTitle, false,false, false, room_breakfast, "",reservePrompt);
    }

    private void showRoomInfoDialogFromRNBookingPage(Context context, HotelRoomDataInfo roomData, HotelBaseRoomDataInfo baseRoomData,
                                                     boolean isOversea, int nightCount) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 29) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 29).accessFunc(29, new Object[]{context, roomData, baseRoomData, new Byte(isOversea ? (byte) 1 : (byte) 0), new Integer(nightCount)}, this);
            return;
        }
        // The dialog is shown only when the context is an Activity and both room objects exist;
        // the two objects are combined into one HotelRoomInfoWrapper.
        if (context instanceof Activity && roomData != null && baseRoomData != null) {
            HotelRoomInfoWrapper mSubRoom = new HotelRoomInfoWrapper();
            mSubRoom.setBaseRoomInfo(baseRoomData);
            mSubRoom.setRoomInfo(roomData);
            // Unlike showSubRoomInfo, the scene is fixed to 5, the channel and title are empty,
            // and the flag that follows them is true.
            RoomDialogBuilder.showSubRoomDialogWithSource(null,
                    mSubRoom,
                    (Activity) context, nightCount, 1,
                    isOversea, false, "", false, false, false, "", "", 0, 5, "", "", false, true, false,
                    "", "", "");
        }
    }


    public static Class<?> obtainHotelDetailActivityClass() {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 33) != null) {
            return (Class<?>) ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 33).accessFunc(33, new Object[]{}, null);
        }
        // Registers the activity lifecycle hook before returning the class, as the native launch
        // paths below also do.
        HotelUtil.registerActivityLife();
        return HotelDetailActivity.class;
    }

    public void anchorHotelDetailRooms(CtripBaseActivity baseActivity) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 34) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 34).accessFunc(34, new Object[]{baseActivity}, this);
            return;
        }
        // Traces the click, posts booking_from_comment on HOTEL_DETAIL_MSG_TAG, and only then
        // finishes the calling activity.
        HotelActionLogUtil.logTrace("c_goto_check", null);
        org.json.JSONObject obj = new org.json.JSONObject();
        try {
            obj.put("actionName", "booking_from_comment");
        } catch (JSONException e) {

        }
        CtripEventCenter.getInstance().sendMessage("HOTEL_DETAIL_MSG_TAG", obj);
        baseActivity.finish();
    }

    public void anchorHotelDetailFood(CtripBaseActivity baseActivity) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 35) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 35).accessFunc(35, new Object[]{baseActivity}, this);
            return;
        }
        // Same steps as anchorHotelDetailRooms, but with a dev trace and the food_from_comment
        // action.
        HotelActionLogUtil.logDevTrace("c_goto_food", null);
        org.json.JSONObject obj = new org.json.JSONObject();
        try {
            obj.put("actionName", "food_from_comment");
        } catch (JSONException e) {

        }
        CtripEventCenter.getInstance().sendMessage("HOTEL_DETAIL_MSG_TAG", obj);
        baseActivity.finish();
    }


    public void updateFavoriteState(String favoriteState) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 36) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 36).accessFunc(36, new Object[]{favoriteState}, this);
            return;
        }
        // Posts update_favorite_state with the given state on the shared detail tag; unlike the
        // anchor helpers, no activity is finished.
        org.json.JSONObject obj = new org.json.JSONObject();
        try {
            obj.put("actionName", "update_favorite_state");
            obj.put("favoriteState", favoriteState);
        } catch (JSONException e) {

        }
        CtripEventCenter.getInstance().sendMessage("HOTEL_DETAIL_MSG_TAG", obj);
    }

    public void showHotelDetailRoomDialog(final CtripBaseActivity activity, final int viewType, final int currentRoomId, final String currentRoomName, String roomClickSource) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 37) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 37).accessFunc(37, new Object[]{activity, new Integer(viewType), new Integer(currentRoomId), currentRoomName, roomClickSource}, this);
            return;
        }
        HotelActionLogUtil.logTrace("c_hotel_comments_roomtype", null);
        // The requested room id, name and click source go into the session before the lookup, so
        // they are stored even when the room is no longer sold.
        Session.getSessionInstance().putAttribute("last_show_room_detail_id", currentRoomId);
        Session.getSessionInstance().putAttribute("last_show_room_detail_name", currentRoomName);
        Session.getSessionInstance().putAttribute("room_dialog_source", roomClickSource);
        HotelBasicRoomViewModel mBasicRoom = findBasicRoomViewModel(currentRoomId, currentRoomName);
        // When the session room list has no match, a dialog saying the room type is no longer sold
        // is shown instead of the room details. Its text is styled with a TextAppearanceSpan
        // across the whole string.
        if (mBasicRoom == null) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append("该房型已不售卖");
            stringBuilder.setSpan(new TextAppearanceSpan(activity, 906690871), 0, stringBuilder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            HotelCustomDialog hotelCustomDialog = new HotelCustomDialog();
            // The left button is labelled to view other room types and the right one to close.
            hotelCustomDialog.setContent(stringBuilder, "查看其他房型", "关闭");
            hotelCustomDialog.setDialogBtnClick(new HotelCustomDialog.HotelDialogBtnClickListener() {
                @Override
                public void leftBtnClick(HotelCustomDialog dialog) {
                    if (ASMUtils.getInterface("3fa4472fdedb098e37bf2e2ede060fb4", 1) != null) {
                        ASMUtils.getInterface("3fa4472fdedb098e37bf2e2ede060fb4", 1).accessFunc(1, new Object[]{dialog}, this);
                        return;
                    }
                    // Posts room_not_exist on the shared detail tag and then finishes the current
                    // activity.
                    org.json.JSONObject obj = new org.json.JSONObject();
                    try {
                        obj.put("actionName", "room_not_exist");
                    } catch (JSONException e) {
                    }
                    CtripEventCenter.getInstance().sendMessage("HOTEL_DETAIL_MSG_TAG", obj);
                    activity.finish();
                }

                @Override
                public void rightBtnClick(HotelCustomDialog dialog) {
                    // Apart from the handler check, this button runs no code here.
                    if (ASMUtils.getInterface("3fa4472fdedb098e37bf2e2ede060fb4", 2) != null) {
                        ASMUtils.getInterface("3fa4472fdedb098e37bf2e2ede060fb4", 2).accessFunc(2, new Object[]{dialog}, this);
                    }
                }
            });
            // Shown through a new transaction from the activity's support FragmentManager, tagged
            // with the dialog's simple class name.
            hotelCustomDialog.show(activity.getSupportFragmentManager().beginTransaction(), HotelCustomDialog.class.getSimpleName());
        } else {
            // A found room is traced together with the view type before the dialog switcher runs.
            SharedUtils.traceHotelCommentRoomType("o_comment_list_roomtype", viewType, mBasicRoom);
            showRoomInfoDialogSwitcher(mBasicRoom, activity);
        }
    }

    private void showRoomInfoDialogSwitcher(HotelBasicRoomViewModel mBasicRoom, CtripBaseActivity activity) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 38) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 38).accessFunc(38, new Object[]{mBasicRoom, activity}, this);
            return;
        }
        // A dialog already present under the tag basic_room or RoomInfoDialogFragment blocks a
        // second one, so repeated taps do not stack dialogs.
        FragmentManager manager = activity.getSupportFragmentManager();
        Object fragment = manager.findFragmentByTag("basic_room");
        Object fragmentSubRoom = manager.findFragmentByTag("RoomInfoDialogFragment");
        if (fragment == null && fragmentSubRoom == null) {
            // The intent only carries data to showBasicRoomInfo, which reads basicInfo, scene 2
            // and the bottom title from it; no activity is started with it.
            Intent it = new Intent();
            it.putExtra("roomType", 2);
            it.putExtra("basicInfo", mBasicRoom);
            it.putExtra("sourcePageTag", "hotel_comment_source_tag");
            it.putExtra("scene", 2);
            it.putExtra("bottomBtnTitle", createBottomBtnTitle(mBasicRoom));
            this.showBasicRoomInfo(activity, it);
        }
    }

    public static String createBottomBtnTitle(HotelBasicRoomViewModel mBasicRoom) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 39) != null) {
            return (String) ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 39).accessFunc(39, new Object[]{mBasicRoom}, null);
        }
        String currencyStr = mBasicRoom.getBackAmountPrice().currency.equals("RMB") ? "\uffe5" : mBasicRoom.getRoomPrice().mainRoomPrice.currency;
        currencyStr = TextUtils.isEmpty(mBasicRoom.getBackAmountPrice().currency) ?
                "\uffe5" : currencyStr;
        String priceStr = mBasicRoom.getRepresentSubRoom().getAvgPriceAfterDiscount().getPriceValueForDisplay();
        String bottomBtnTitle = String.format(Locale.getDefault(), "返回查看%d个价格,%s%s起", mBasicRoom.subRoomList.size(), currencyStr, priceStr);
        if (mBasicRoom.isFullHouse()) {
            bottomBtnTitle = "该房型已订完，去查看其他房型";
        }
        return bottomBtnTitle;
    }

    public static HotelBasicRoomViewModel findBasicRoomViewModel(int roomId, String roomName) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 40) != null) {
            return (HotelBasicRoomViewModel) ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 40).accessFunc(40, new Object[]{new Integer(roomId), roomName}, null);
        }
        // The list comes from the session key relate_group_style_room_list; a missing or empty
        // list gives null.
        List<HotelBasicRoomViewModel> roomList = (List<HotelBasicRoomViewModel>) Session.getSessionInstance().getAttribute("relate_group_style_room_list");
        if (CollectionUtils.isListEmpty(roomList)) {
            return null;
        }
        for (HotelBasicRoomViewModel room : roomList) {
            // The first room matching either the id or the name wins, so a room whose id differs
            // is still found when its name matches.
            if (roomId == room.getBaseRoomId() || roomName.equals(room.getBaseRoomName().toString())) {
                return room;
            }
        }
        return null;
    }


    public void jumpToHotelDetail(Activity context, Object[] params) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 41) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 41).accessFunc(41, new Object[]{context, params}, this);
            return;
        }
        // Expects a fragment, an intent and an optional Integer request code; the code stays -1
        // when not given.
        HotelUtil.registerActivityLife();
        Fragment fragment = (Fragment) params[0];
        Intent intent = (Intent) params[1];
        int requestCodeData = -1;
        if (params.length > 2) {
            Integer requestCode = (Integer) params[2];
            requestCodeData = requestCode;
        }
        // A null intent returns after the lifecycle hook is registered but before anything starts.
        if (intent == null) {
            return;
        }
        // The target class is set to HotelDetailActivity whatever component the intent named.
        intent.setClass(CtripBaseApplication.getInstance().getApplicationContext(), HotelDetailActivity.class);

        // The fragment starts the activity only while it is added and its activity exists and is
        // not finishing. Otherwise the passed activity starts it through HotelUtils.
        if (fragment != null && fragment.getActivity() != null && fragment.isAdded()
                && !fragment.getActivity().isFinishing()) {
            fragment.startActivityForResult(intent, requestCodeData);
        } else {
            HotelUtils.startActivityForResult(context, intent, requestCodeData);
        }

    }

    public void jumpToHotelDetailFromUrl(Context context, Object[] params) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 42) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 42).accessFunc(42, new Object[]{context, params}, this);
            return;
        }
        if (params.length < 2) {
            return;
        }
        Object param = params[1];
        if (!(param instanceof Intent)) {
            return;
        }
        Intent intent = (Intent) param;
        // startActivity adds NEW_TASK for contexts that are not activities and pins the package
        // before starting.
        startActivity(context, intent);
    }

    public CtripServiceFragment getHotelDetailFragment(Object[] params) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 43) != null) {
            return (CtripServiceFragment) ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 43).accessFunc(43, new Object[]{params}, this);
        }

        // Arguments are read as in jumpToHotelDetail: fragment, intent and an optional Integer
        // request code that defaults to -1.
        HotelUtil.registerActivityLife();

        Fragment fragment = (Fragment) params[0];
        Intent intent = (Intent) params[1];
        int requestCodeData = -1;
        if (params.length > 2) {
            Integer requestCode = (Integer) params[2];
            requestCodeData = requestCode;
        }
        if (intent == null) {
            return null;
        }

        intent.setClass(CtripBaseApplication.getInstance().getApplicationContext(), HotelDetailActivity.class);

        // With a fragment, the activity is started and null is returned. Without one, a new
        // PeaCock fragment is created with the intent's extras as its arguments and returned.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCodeData);
        } else {
            Bundle bundle = intent.getExtras();
            CtripServiceFragment mFragment = new HotelDetailPeaCockFragment();
            mFragment.setArguments(bundle);
            return mFragment;
        }
        return null;
    }


    public Object getHotelListItemViewModel(Object... objects) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 44) != null) {
            return (Object) ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 44).accessFunc(44, new Object[]{objects}, this);
        }
        if (objects != null && objects.length > 0) {
            return HotelDetailViewUtils.toFlutterViewModel(objects[0]);
        }
        return null;
    }

    private void goFlutterListPage(Context context, Object[] params) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 45) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 45).accessFunc(45, new Object[]{context, params}, this);
            return;
        }
        // Only a non-empty params array is processed.
        if (params != null && params.length > 0) {
            try {
                Uri uri = (Uri) params[0];
                String emergencyNoticeTip = "";
                String placeHolder = "";
                String hotelDataType = "1";
                // The Uri is registered with FlutterPageManager to get the page token. params[1]
                // is the page code and params[2] an Intent that may be null.
                String pageToken = FlutterPageManager.instance.register(uri);
                String pageCode = (String) params[1];
                Intent intent = (Intent) params[2];
                if (intent != null) {
                    // The emergency tip and the placeholder count are read as serializable String
                    // extras, and hotelDataType defaults to "1". With no intent the query is
                    // &pageToken=T&pageCode=P&emergencyNoticeTip=&bannerPlaceholder=&hotelDataType=1.
                    emergencyNoticeTip = intent.hasExtra("hasEmergencyNoticeTip") ? (String) intent.getSerializableExtra("hasEmergencyNoticeTip") : "";
                    if (intent.hasExtra("placeholderCount")) {
                        placeHolder = (String) intent.getSerializableExtra("placeholderCount");
                    }
                    if (intent.hasExtra("hotelDataType")) {
                        hotelDataType = intent.getStringExtra("hotelDataType");
                    }
                }
                String url = String.format("&pageToken=%s&pageCode=%s&emergencyNoticeTip=%s&bannerPlaceholder=%s&hotelDataType=%s",
                        pageToken, pageCode, emergencyNoticeTip, placeHolder, hotelDataType);

                // The intent is stored in the session under flutter_hotel_list_intent before the
                // page opens, even when it is null.
                Session.getSessionInstance().putAttribute("flutter_hotel_list_intent", intent);

                HotelUtils.openFlutterUrl(context, url, "flutter_hotel_list");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private String embedFlutterListPage(Context context, Object[] params) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 46) != null) {
            return (String) ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 46).accessFunc(46, new Object[]{context, params}, this);
        }
        if (params != null && params.length > 0) {
            try {
                Uri uri = (Uri) params[0];
                String pageToken = FlutterPageManager.instance.register(uri);
                String pageCode = (String) params[1];
                Intent intent = (Intent) params[2];
                // Only the token and the page code go into the query. The intent goes into the
                // same session key as in goFlutterListPage, so the last call of either method
                // wins.
                String url = String.format("&pageToken=%s&pageCode=%s", pageToken, pageCode);

                Session.getSessionInstance().putAttribute("flutter_hotel_list_intent", intent);
                return HotelUtils.buildFlutterUrl(context, url, "flutter_hotel_list");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    private void goFlutterRoomFloatPage(Context context, Object[] params) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 47) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 47).accessFunc(47, new Object[]{context, params}, this);
            return;
        }
        // Null or empty params return before any room-float session is created.
        if (params == null || params.length == 0) {

            return;
        }

        try {
            // params must hold the detail wrapper, the sub-room wrapper, the basic room and an int
            // default day, in that order; wrong types end in the catch.
            HotelDetailWrapper wrapper = (HotelDetailWrapper) params[0];
            HotelRoomInfoWrapper subRoomInfoWrapper = (HotelRoomInfoWrapper) params[1];
            HotelBasicRoomViewModel mBasicRoom = (HotelBasicRoomViewModel) params[2];
            int defaultDay = (int) params[3];

            // The room-float bridge keeps the four inputs under a new token. Besides that token,
            // the URL carries only an empty page code and transitionAnimation=1.
            String pageToken = RoomFloatPageBridge.INSTANCE.createSession(wrapper, subRoomInfoWrapper, mBasicRoom, defaultDay);

            String pageCode = "";
            String url = String.format("&pageToken=%s&pageCode=%s&transitionAnimation=%s",
                    pageToken, pageCode, "1");

            HotelUtils.openFlutterUrl(context, url, "flutter_hotel_room_float");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Object sendPhoneUploadInfo(Object[] params) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 48) != null) {
            return (Object) ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 48).accessFunc(48, new Object[]{params}, this);
        }

        // params[0] and params[1] are not read; params[2] is the Intent and params[3] the
        // SenderCallBack.
        Intent intent = (Intent) params[2];
        SenderCallBack callback = (SenderCallBack) params[3];
        if (intent != null && intent.getExtras() != null) {
            // Missing extras read as 0 through Bundle.getInt.
            int cityId = intent.getExtras().getInt("CityId");
            int countryType = intent.getExtras().getInt("CountryType");
            int hotelId = intent.getExtras().getInt("HotelId");
            int roomTypeId = intent.getExtras().getInt("RoomId");
            int fromTag = intent.getExtras().getInt("FromTag");
            int hotelStar = intent.getExtras().getInt("StarType");
            // Room id 0 selects the hotel-level photo upload request, and any other id the
            // room-level one. The request's return value goes back to doDataJob's caller.
            if (roomTypeId == 0) {
                return HotelDetailRequests.getInstance().requestPhotoUploadInfo(cityId,countryType,hotelId, fromTag, hotelStar, callback);
            } else {
                return HotelDetailRequests.getInstance().requestPhotoUploadInfoWithRoom(cityId, countryType, hotelId, roomTypeId, fromTag, hotelStar, callback);
            }
        }
        return null;
    }

    private void showHotelPolicy(Context context, Object... params) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 49) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 49).accessFunc(49, new Object[]{context, params}, this);
            return;
        }
        HotelPoliciesViewModel policiesViewModel = new HotelPoliciesViewModel();
        // params[0] is a JSON array string. The first element's Args becomes the check-in/out
        // description, and each later element becomes a title/value pair from ActionName and Args.
        // For example, three elements give one description and two policies.
        JSONArray jsonArray = JSON.parseArray((String) params[0]);
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = (JSONObject) jsonArray.get(i);
            if (i == 0) {
                policiesViewModel.checkInOutDes = jsonObject.getString("Args");
            } else {
                SinglePoliciesViewModel singlePoliciesViewModel = new SinglePoliciesViewModel();
                singlePoliciesViewModel.itemTitle = jsonObject.getString("ActionName");
                singlePoliciesViewModel.itemValue = jsonObject.getString("Args");
                policiesViewModel.otherHotelPolicies.add(singlePoliciesViewModel);
            }
        }

        // The model is put in the session before the fragment is created and added.
        Session.getSessionInstance().putAttribute("hotel_detail_policy", policiesViewModel);
        HotelPolicyFragment mHotelPolicyFragment = new HotelPolicyFragment();
        FragmentManager fragmentManager = ((CtripBaseActivity) context).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The fragment is laid over android.R.id.content with fade animations and a back-stack
        // entry named policy, so Back removes it. commitAllowingStateLoss lets the commit run even
        // after the activity saved its state, but the change can be lost if that state is
        // restored.
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out);
        fragmentTransaction.add(android.R.id.content, mHotelPolicyFragment);
        fragmentTransaction.addToBackStack("policy");
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void sendPreloadHotelRoomListService(HotelDetailPageRequest request, WiseHotelInfoViewModel hotelInfoViewModel) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 50) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 50).accessFunc(50, new Object[]{request, hotelInfoViewModel}, this);
            return;
        }
        HotelRoomPriceListPreloadManager preloadManager = HotelRoomPriceListPreloadManager.getInstance();
        // 先判断了isShowIneligibleRoomList状态
        HotelDetailWrapper detailWrapper = new HotelDetailWrapper();
        // The wrapper is built here only to derive the room-list request from the page request;
        // the ineligible-room flag is passed as 1 or 0.
        detailWrapper.setHotelDetailPageRequest(request);
        int isShowIneligibleRoomList = detailWrapper.isShowIneligibleRoomList() ? 1 : 0;

        HotelRoomListRequest mHttpRequest = detailWrapper.getHotelRoomListRequest(isShowIneligibleRoomList);

        // Without a request there is nothing to preload.
        if (mHttpRequest == null) {
            return;
        }
        // 多间房不预加载
        if(mHttpRequest.querys != null && mHttpRequest.querys.quantity > 1){
            // Reached when the query asks for more than one room, for example quantity 2; such
            // queries are not preloaded.
            return;
        }

        // The key and the cache config both come from the same request; a null config stops before
        // anything is cached or sent.
        String key = HotelRoomPriceListPreloadManager.getInstance().createKeyOfRoomRequest(mHttpRequest);
        CacheConfig cacheConfig = preloadManager.makeRequestConfig(mHttpRequest);
        if (cacheConfig == null) {
            return;
        }
        HotelRoomPriceListPreloadManager.getInstance().cache(key, cacheConfig);

        // The debug log needs the view model, its basic info and a non-empty cache key.
        if (hotelInfoViewModel != null && hotelInfoViewModel.hotelBasicInfo != null && !StringUtil.emptyOrNull(cacheConfig.cacheKey)) {
            HotelUtils.printDebugLog("preloadRooms sendPreloadHotelRoomListService  hotelid: " + hotelInfoViewModel.hotelBasicInfo.hotelID + "  cacheKey:" + cacheConfig.cacheKey);
        }
        //设置预加载房价坑位cachekey进去
        if (hotelInfoViewModel != null) {
            // The caller's view model receives the cache key of this preload.
            hotelInfoViewModel.roomListPreLoadCacheKey = cacheConfig.cacheKey;
        }
        // The entity carries the cache config and the request bean, is adjusted by
        // HotelServiceConfigManager and then sent; the returned token is recorded on the preload
        // manager.
        BusinessRequestEntity entity = BusinessRequestEntity.getInstance();
        entity.setCacheConfig(cacheConfig);
        entity.setRequestBean(mHttpRequest);
        HotelServiceConfigManager.getInstance().modifyRequest(entity);
        preloadManager.addToken(HotelClientCommunicationUtils.requestSOTPRequest(entity, null).token);
    }

    private static void gotoHotelHotListPage(Context context, Object... params) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 51) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 51).accessFunc(51, new Object[]{context, params}, null);
            return;
        }
        // Needs an Activity context and a HotListPageRequestModel in params[0]; otherwise nothing
        // happens.
        if (params == null || params.length < 1) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        if (!(params[0] instanceof HotListPageRequestModel)) {
            return;
        }
        try {
            Activity activity = (Activity) context;
            HotListPageRequestModel hotListPageRequestModel = (HotListPageRequestModel) params[0];
            Intent intent = new Intent();
            // The model travels as the Input_Parameter extra to
            // HotelDetailAroundRecommendedActivity; any exception while starting it is swallowed.
            intent.putExtra("Input_Parameter", hotListPageRequestModel);
            intent.setClass(activity, HotelDetailAroundRecommendedActivity.class);
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 注册详情页FlutterPlugin
     */
    private void registerHotelDetailFlutterPlugins() {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 52) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 52).accessFunc(52, new Object[]{}, this);
            return;
        }
        // All plugins go onto the single CTFlutterBridgeChannel instance.
        CTFlutterBridgeChannel.INSTANCE().registerPlugin(new HotelFlutterAlbumPlugin());
        CTFlutterBridgeChannel.INSTANCE().registerPlugin(new FlutterHotelDetailPlugin());
        CTFlutterBridgeChannel.INSTANCE().registerPlugin(new FlutterHotelSearchPlugin());
        CTFlutterBridgeChannel.INSTANCE().registerPlugin(new FlutterHotelListPlugin());
        CTFlutterBridgeChannel.INSTANCE().registerPlugin(new FlutterHotelRoomFloatPlugin());
        CTFlutterBridgeChannel.INSTANCE().registerPlugin(new HotelFlutterFavoritePlugin());
        CTFlutterBridgeChannel.INSTANCE().registerPlugin(new HotelFlutterSellingPointPlugin());
        CTFlutterBridgeChannel.INSTANCE().registerPlugin(new IBUFlutterL10nPlugin());
    }

    private void onMapCardLoginCallback(Context context, Object... params) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 53) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 53).accessFunc(53, new Object[]{context, params}, this);
            return;
        }
        // Forwards the login result only when the context is an Activity, params[0] is the PeaCock
        // fragment and params[1] an Intent.
        if (params == null || params.length < 2) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        if (!(params[0] instanceof HotelDetailPeaCockFragment)) {
            return;
        }
        if (!(params[1] instanceof Intent)) {
            return;
        }
        ((HotelDetailPeaCockFragment)params[0]).onRegisterCallback((Intent)params[1]);
    }


    private static void startActivity(Context context, Intent intent) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 54) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 54).accessFunc(54, new Object[]{context, intent}, null);
            return;
        }
        // A context that is not an activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        // setPackage limits resolution to this app, and HotelUtils receives request code -1.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setPackage(context.getPackageName());
        HotelUtils.startActivityForResult(context, intent, -1);
    }

    private void gotoFlutterAlbum(Context context, Object... params) {
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 55) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 55).accessFunc(55, new Object[]{context, params}, this);
            return;
        }
        // A null context, missing params or a first argument that is not a Uri ends without any
        // message.
        if (context == null) {
            return;
        }
        if (params == null || params.length == 0)
            return;

        Object param = params[0];
        if (!(param instanceof Uri))
            return;

        Uri uri = (Uri) param;
        // Query values are copied into an Object map that is used only as the trace payload.
        Map<String, String> queryMap = CtripURLUtil.getValueMap(uri);

        HashMap<String, Object> paramsMap = new HashMap<>();
        for (Map.Entry<String, String> entry : queryMap.entrySet()) {
            paramsMap.put(entry.getKey(), entry.getValue());
        }

        // c1 is read as the hotel id. A value that parses to 0 or less shows a toast and logs a
        // failure trace with the full query.
        int hotelId = StringUtil.toInt(queryMap.get("c1"));
        if (hotelId <= 0) {
            HotelUtils.showToast("请传入正确参数");
            HotelActionLogUtil.logTrace("o_hotel_photo_url_fail", paramsMap);
            return;
        }

        // 默认1
        int hotelDataType = 1;
        // hotelDataType stays 1 unless the query carries it, in which case its parsed value is
        // used as it is.
        if (queryMap.get("hotelDataType") != null) {
            hotelDataType = StringUtil.toInt(queryMap.get("hotelDataType"));
        }

        HotelActionLogUtil.logDevTrace("o_hotel_photo_url", paramsMap); // URL解析成功log
        HotelActionLogUtil.logDevTrace("o_hotel_url_to_album_page", paramsMap); // 跳流程log
        // Both dev traces are logged before the album opens with the parsed id and type.
        HotelDetailRequests.openHotelAlbum(hotelId, hotelDataType, context, null, 0);
    }

    @Override
    public void doAsyncDataJob(Context context, String actionName, AsyncCallResultListener callResultListener, Object... params) {
        // Only the handler check runs; without a handler, async actions are ignored and the
        // listener is never called.
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 30) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 30).accessFunc(30, new Object[]{context, actionName, callResultListener, params}, this);
            return;
        }

    }

    @Override
    public void doAsyncURLJob(Context context, String actionName, AsyncCallResultListener callResultListener) {
        // Same as doAsyncDataJob: without a handler nothing runs and the listener is not called.
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 32) != null) {
            ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 32).accessFunc(32, new Object[]{context, actionName, callResultListener}, this);
            return;
        }

    }

    @Override
    public Object doURLJob(Context context, String inStr) {
        // Without a handler, every URL job returns null.
        if (ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 31) != null) {
            return (Object) ASMUtils.getInterface("ccb264b90c8124f07d74948eba0d1667", 31).accessFunc(31, new Object[]{context, inStr}, this);
        }

        return null;
    }


}
