/*
 * Hosts the hotel detail page: onCreate reads the page request, sets the page code, registers
 * message callbacks, and attaches or reuses one HotelDetailPeaCockFragment under a fixed tag.
 * Later lifecycle calls, activity results and message-center callbacks mostly forward work to that
 * fragment through the `fragment` field. Messages under the id HOTEL_DETAIL_MSG_FROM_RN_ID and the
 * member event are registered here and removed in onDestroy. On back-key and finish, the
 * fragment's view data is copied back to the caller as a result and as shared H5 job attributes.
 */
package ctrip.android.hotel.detail.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.fragment.CtripFragmentExchangeController;
import ctrip.android.hotel.R;
import ctrip.android.hotel.bus.H5HotelBusinessJob;
import ctrip.android.hotel.bus.HotelUrlHandler;
import ctrip.android.hotel.common.FilterUtils;
import ctrip.android.hotel.common.HotelDetailPageRequest;
import ctrip.android.hotel.common.HotelPageWakeUpTraceUtil;
import ctrip.android.hotel.common.TimeStat;
import ctrip.android.hotel.common.logubt.HotelActionLogUtil;
import ctrip.android.hotel.detail.view.fragment.HotelDetailBaseFragment;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.viewmodel.HotelDetailViewData;
import ctrip.android.hotel.model.model.HotelCommonFilterItem;
import ctrip.android.hotel.view.UI.base.HotelFragmentBackable;
import ctrip.android.hotel.view.UI.list.BaseActivity;
import ctrip.android.hotel.view.common.hotelplugin.HotelForFlightPlusPlugin;
import ctrip.android.hotel.view.common.tools.HotelPerformanceStatisticsHelper;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.tools.session.Session;
import ctrip.android.hotel.view.common.widget.label.HotelSaleTagHolder;
import ctrip.android.hotel.viewmodel.filter.FilterNode;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HotelDetailActivity extends BaseActivity
{
    /**
     * Tag used both to add the fragment and to find it later, so a recreated activity finds the
     * fragment the FragmentManager restored instead of adding a second one.
     */
    private static final String FRAGMENT_TAG = HotelDetailPeaCockFragment.class.getName();
    /**
     * Set once in onCreate, either to the restored fragment or a new one; most callbacks below
     * check it for null, but some call it directly.
     */
    private HotelDetailBaseFragment fragment;
    /**
     * Read in initPageRequest; its sourceTag feeds the page code, page info and sub-channel.
     */
    private HotelDetailPageRequest pageRequest;
    private Map<String, ArrayList<String>> pendingParams = new HashMap<>();
    /**
     * Wall-clock time taken in onCreate, compared against the first window focus to log startup
     * time.
     */
    long startTime;
    /**
     * Stays 0 until the first onWindowFocusChanged call, which is how that method tells the first
     * focus from later ones.
     */
    long lastFocusTime;

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // The intent is passed on only once a fragment exists; before onCreate attaches one,
        // nothing receives it.
        if (fragment != null)
        {
            ((HotelDetailPeaCockFragment) fragment).onNewIntent(intent);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Marks the list-to-detail performance trace with a "ui_appear" event on each start,
        // including returns from other pages.
        HotelPerformanceStatisticsHelper.getInstance("o_hotel_list_to_detail").addEvent("ui_appear");
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Both event registrations run on every resume, not once in onCreate; each one unregisters
        // its tag first, so repeated resumes replace the callback instead of adding another.
        registerBookEvent();
        registerMemberEvent();
        // Records this activity's simple class name in the shared session under KEY_PAGE_NAME, so
        // the most recently resumed page is what the session holds.
        Session.getSessionInstance().putAttribute("KEY_PAGE_NAME", HotelDetailActivity.class.getSimpleName());
    }

    /**
     * 根据数据设置页面码
     */
    public void updatePageCode(HotelDetailPageRequest pageRequest)
    {
        // Kezhan sources get one fixed code and skip the suffix logic below.
        if (HotelUtils.isH5Kezhan(pageRequest.sourceTag))
        {
            setPageCode("10320677404");
        } else
        {
            // The suffix starts empty, so a request outside the flight plugin gets the bare
            // prefix.
            String code = "";//页面码后缀名
            if (HotelForFlightPlusPlugin.getInstance().isPluginModule())
            {
                code = "_" + "flight";
            }
            // Checked after the plain plugin case so it overrides that suffix: a plugin module
            // opened from an oversea flight gets "_gjjp_flight" instead of "_flight".
            if (HotelForFlightPlusPlugin.getInstance() != null && HotelForFlightPlusPlugin.getInstance().isPluginModule()
                    && HotelForFlightPlusPlugin.getInstance().isFromOverseaFlight())
            {
                code = "_" + "gjjp_flight";
            }
            // hotelDataType 2 selects the oversea prefix and any other value the inland one; for
            // example, type 2 in a plugin module not from an oversea flight gives
            // "hotel_oversea_detail_flight".
            if (pageRequest.hotelDataType == 2)
            {
                setPageCode("hotel_oversea_detail" + code);
            } else
            {
                setPageCode("hotel_inland_detail" + code);
            }
        }
    }

    protected Map<String, Object> createPageInfo()
    {
        // Returns an empty map when no page request has been read yet; otherwise the only entry is
        // subchannel taken from sourceTag.
        Map<String, Object> pageInfo = new HashMap<>();
        if (pageRequest != null)
        {
            pageInfo.put("subchannel", pageRequest.sourceTag);
        }
        return pageInfo;
    }

    @Override
    public void finish()
    {
        // Looks the fragment up by tag rather than using the field, so the result reflects what
        // the FragmentManager currently holds.
        HotelDetailBaseFragment currentFragment = (HotelDetailBaseFragment) getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (currentFragment instanceof HotelDetailPeaCockFragment)
        {
            ((HotelDetailPeaCockFragment) currentFragment).sendRegisterClearUserBrowse();
        }
        HotelDetailViewData viewData = currentFragment instanceof HotelDetailPeaCockFragment ? ((HotelDetailPeaCockFragment) currentFragment).getViewData()
                : null;
        if (viewData != null)
        {
            // The view data can ask for a plain finish, in which case no result intent is set.
            if (viewData.shouldFinishWithoutResult())
            {
                super.finish();
            } else
            {
                // The result carries the dates, before-dawn flag and room quantity chosen on this
                // page, so the caller can pick up changes made here.
                Intent intent = new Intent();
                intent.putExtra("hotel_checkinDate", viewData.getCheckInDate());
                intent.putExtra("hotel_checkoutDate", viewData.getCheckOutDate());
                intent.putExtra("hotel_is_todaybeforedawn", viewData.isTodayBeforeDawn());
                intent.putExtra("HOTEL_ROOM_QUANTITY_KEY", viewData.getRoomQuantity());
                // Hotel and city ids are added only when the fragment reports the delete-favorite
                // state; the favorite operation state is always added.
                if (fragment.getHotelDeleteFavState())
                {
                    intent.putExtra("hotel_id", viewData.getHotelId());
                    intent.putExtra("hotel_city_id", viewData.getCityId());
                }
                intent.putExtra("favopration", fragment.getHotelFavOprationState());
                putAdultChildDataToIntent(intent);
                // Always true on this path, whether or not anything changed.
                intent.putExtra("isPriceChange", true);
                setResult(RESULT_OK, intent);
                super.finish();
            }
        } else
        {
            // Reached when the tagged fragment is missing or not a HotelDetailPeaCockFragment; no
            // result is set.
            super.finish();
        }
    }

    private void putAdultChildDataToIntent(Intent intent)
    {
        // Any missing link in the chain (fragment, cache bean, adult/child data, intent) leaves
        // the intent without adult/child extras instead of failing.
        if (fragment == null || fragment.mDetailCacheBean == null
                || fragment.mDetailCacheBean.getAdultChildData() == null || intent == null)
        {
            return;
        }
        fragment.mDetailCacheBean.getAdultChildData().setAdultChildSelectedDataToIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The timing stat is started before the layout and fragment are set up, so it covers page
        // construction.
        TimeStat timeStat = TimeStat.getStat(this);
        timeStat.setCode("102186");
        timeStat.setStart();
        startTime = System.currentTimeMillis();
        setContentView(R.layout.htl_layout_hotel_detail_main);
        // Must run before the fragment is created, since it fills pageRequest and registers the
        // message callback that uses `fragment`.
        initPageRequest(savedInstanceState);

        FragmentManager fm = getSupportFragmentManager();
        fragment = (HotelDetailBaseFragment) fm.findFragmentByTag(FRAGMENT_TAG);

        if (fragment == null)
        {
            fragment = new HotelDetailPeaCockFragment();
            // The saved-instance bundle becomes the fragment's arguments; on a first launch it is
            // null.
            fragment.setArguments(savedInstanceState);
            // Only a fresh fragment is added to fl_hotel_detail_main; a restored one is already
            // attached.
            CtripFragmentExchangeController.initFragment(getSupportFragmentManager(), fragment, FRAGMENT_TAG, R.id.fl_hotel_detail_main);
        }
    }

    private void initPageRequest(Bundle savedInstanceState)
    {
        // The request is built from the launching intent together with any saved state.
        pageRequest = HotelDetailPageRequest.readPageRequest(getIntent(), savedInstanceState);
        Uri uri = HotelUrlHandler.getUriFormActivity(this);
        if (uri != null)
        {
            // A wake-up trace is logged only when the activity was opened from a URI.
            HotelPageWakeUpTraceUtil.traceDetailFristWakeupLog(uri);
        }
        updatePageCode(pageRequest);

        // Registered once per onCreate and removed by unregisterAll in onDestroy; each callback
        // moves to the UI thread before touching the fragment.
        CtripEventCenter.getInstance().register("HOTEL_DETAIL_MSG_FROM_RN_ID", "HOTEL_DETAIL_MSG_TAG", new CtripEventCenter.OnInvokeResponseCallback()
        {
            @Override
            public void invokeResponseCallback(String s, final JSONObject data)
            {
                // A message without data is ignored; otherwise actionName picks one fragment
                // action, and unknown names do nothing.
                if (data != null)
                {
                    final String actionName = data.optString("actionName");
                    runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            if ("booking_from_comment".equals(actionName))
                            {
                                fragment.anchorFirstBasicRoomCorceWithOpenSubRooms(); // 从评论进入的，获取默认行code,直接展开
                            } else if ("room_not_exist".equals(actionName))
                            {
                                fragment.courseFirstBasicRoomCourse();
                            } else if ("room_exist".equals(actionName))
                            {
                                // optInt returns 0 when the key is missing, so the fragment gets
                                // roomId 0 in that case.
                                int roomId = data.optInt("commit_back_hotel_roomid");
                                fragment.resetBasicRoomCourse(roomId); // 重新拉取数据时，定位到此RoomId并展开
                            } else if ("food_from_comment".equals(actionName))
                            {
                                fragment.anchorFoodModule();
                            } else if ("update_favorite_state".equals(actionName))
                            {
                                fragment.updateFavoriteState(data.optString("favoriteState"));
                                // The favorite flag is also saved per hotel id; only the string
                                // "1" counts as a favorite, so any other value saves false.
                                HotelUtils.saveFavoriteStatus(fragment.mDetailCacheBean.getHotelId(), "1".equals(data.optString("favoriteState")));
                            }
                        }
                    });
                }
            }
        });
    }

    private void registerBookEvent()
    {
        //做一下反注册
        CtripEventCenter.getInstance().unregister("HOTEL_DETAIL_MSG_FROM_RN_ID", "HOTEL_DETAIL_BOOK_CLICK_MSG_TAG");
        CtripEventCenter.getInstance().register("HOTEL_DETAIL_MSG_FROM_RN_ID", "HOTEL_DETAIL_BOOK_CLICK_MSG_TAG", new CtripEventCenter.OnInvokeResponseCallback()
        {
            @Override
            public void invokeResponseCallback(String s, JSONObject data)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The message payload is not read; any book-click message starts booking
                        // through the fragment.
                        fragment.startBookFromRN();
                    }
                });
            }
        });
    }

    private void registerMemberEvent()
    {
        //做一下反注册
        CtripEventCenter.getInstance().unregister("DETAIL_PRIME_EVENT_ID", "rn_enjoymember_button");
        CtripEventCenter.getInstance().register("DETAIL_PRIME_EVENT_ID", "rn_enjoymember_button", new CtripEventCenter.OnInvokeResponseCallback()
        {
            @Override
            public void invokeResponseCallback(String s, final JSONObject data)
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The "params" value is used as a room filter ID; an empty value sends
                        // nothing.
                        String filterId = data.optString("params");
                        if (!TextUtils.isEmpty(filterId))
                        {
                            HotelCommonFilterItem filterItem = new HotelCommonFilterItem();
                            filterItem.data.filterID = filterId;
                            filterItem.operation.isRoomFilter = true;
                            // A single room-type filter node is built from the ID, and the room
                            // list is requested again with just that filter.
                            FilterNode filterNode = FilterUtils.justMakeFilterNode(filterItem);
                            if (fragment != null)
                            {
                                List<FilterNode> filterNodeList = new ArrayList<>();
                                filterNodeList.add(filterNode);
                                fragment.sendRoomListWithFiltersService(filterNodeList);
                            }
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        FragmentManager fm = getSupportFragmentManager();
        HotelDetailBaseFragment currentFragment = (HotelDetailBaseFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        // Only OK results are handled; super.onActivityResult always runs after the switch.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                case 4:
                    int roomId = 0;
                    // The room id defaults to 0 when absent, and the flag chooses between
                    // repositioning to that room, the first room, or opening the first room's
                    // sub-rooms.
                    roomId = data.getIntExtra("commit_back_hotel_roomid", 0);
                    String whichAction = data.getStringExtra("commit_back_hotel_flag");
                    if ("room_exist".equals(whichAction))
                    {
                        fragment.resetBasicRoomCourse(roomId);
                    } else if ("room_not_exist".equals(whichAction))
                    { // 重新取需的房间code数据
                        // 即在房间列表页未获取到需预约的Roomid
                        fragment.courseFirstBasicRoomCourse();
                    } else if ("booking_from_comment".equals(whichAction))
                    {
                        // 从评论点预约进入的，默认展开第一个房间
                        fragment.anchorFirstBasicRoomCorceWithOpenSubRooms();
                    }
                    break;
                case 5:
                    if (fragment != null)
                    {
                        if (data.hasExtra("favoriteState"))
                        {
                            // The current favorite value is the default, so the flag stays the
                            // same when the extra cannot be read as a boolean.
                            boolean favoriteState = data.getBooleanExtra("favoriteState", fragment.mDetailCacheBean.isFavorite());
                            fragment.mDetailCacheBean.setFavorite(favoriteState);
                        }
                        if (data.hasExtra("click"))
                        {
                            String bestRoomId = data.getStringExtra("click");
                            // "FOOD" jumps to the food module; any other click value uses
                            // roomIdFromAlbum, opening that room when positive and the first room
                            // when it is 0 or missing.
                            if ("FOOD".equals(bestRoomId))
                            {
                                fragment.anchorFoodModule();
                            } else
                            {
                                roomId = data != null ? data.getIntExtra("roomIdFromAlbum", 0) : 0;
                                if (roomId > 0)
                                {
                                    fragment.anchorBasicRoomAndOpen(roomId);
                                } else
                                {
                                    fragment.anchorFirstBasicRoomCorceWithOpenSubRooms();
                                }

                            }
                        }
                    }
                    break;

                case 42:
                    if (fragment != null && data != null)
                    {
                        // The room list is reloaded only when the result reports success.
                        boolean isReceiveSuccess = data.getBooleanExtra("isReceiveSuccess", false);
                        if (isReceiveSuccess)
                        {
                            fragment.sendRoomListService();
                        }
                    }
                    break;
                case 4114:
                    if (data.getBooleanExtra("need_refresh_room_list", false))
                    {
                        fragment.sendRoomListService();
                    }
                    break;
                case 8704:
                    if (data != null)
                    {
                        // The returned hotel model opens another detail page from this fragment.
                        WiseHotelInfoViewModel itemData = (WiseHotelInfoViewModel) data.getSerializableExtra("hotelInfoViewModel");
                        if (itemData != null && fragment != null)
                        {
                            fragment.gotoHotelDetailPage(itemData);
                        }
                    }
                    break;
                case 16385:
                    if (fragment != null)
                    {
                        fragment.onRegisterCallback(data);
                    }
                    break;
                case 20481:
                    // Room-quantity and adult/child selections are passed to the fragment, which
                    // applies them.
                    handleRoomQuantityResult(data);
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // When a popup is showing and createPopupWindow(null) returns true, the back key is
            // consumed here and the steps below are skipped.
            if (fragment != null && fragment.hasFireFlyPopWindow())
            {
                if (fragment.createPopupWindow(null))
                {
                    return true;
                }
            }
            FragmentManager fragmentManager = getSupportFragmentManager();
            int count = fragmentManager.getBackStackEntryCount();
            // The topmost back-stack fragment gets a chance to react; it does not consume the key,
            // which still reaches super below.
            if (count > 0)
            {
                FragmentManager.BackStackEntry cartEntry = fragmentManager.getBackStackEntryAt(count - 1);
                // This local shadows the field and refers to the top back-stack fragment, not the
                // detail fragment.
                Fragment fragment = fragmentManager.findFragmentByTag(cartEntry.getName());
                if (fragment instanceof HotelFragmentBackable)
                {
                    ((HotelFragmentBackable) fragment).onBackPressed();
                }
            }
            // Done before the default back handling closes the page, so the H5 job holds the
            // current dates before the caller resumes.
            syncFilterAttributes();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void logTrace(String key, Object value)
    {
        HotelActionLogUtil.logTrace(key, value);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears the shared sale-tag cache and the timing stat for this activity.
        HotelSaleTagHolder.clearCache();
        TimeStat.onDestroy(this);
        // The oversea-flight plugin flags are reset when this page closes, so the next page does
        // not inherit them.
        if (HotelForFlightPlusPlugin.getInstance() != null && HotelForFlightPlusPlugin.getInstance().isPluginModule()
                && HotelForFlightPlusPlugin.getInstance().isFromOverseaFlight())
        {
            HotelForFlightPlusPlugin.getInstance().enablePluginModule(false);
            HotelForFlightPlusPlugin.getInstance().setFromOverSeaFlight(false);
        }
        // Removes every tag under the detail message id, which covers both the message callback
        // and the book-click callback registered above.
        CtripEventCenter.getInstance().unregisterAll("HOTEL_DETAIL_MSG_FROM_RN_ID");
        CtripEventCenter.getInstance().unregister("DETAIL_PRIME_EVENT_ID", "rn_enjoymember_button");
        // The listener is called last, after all cleanup.
        if (destroyListener != null)
        {
            destroyListener.onDestroyed();
        }
    }

    private void syncFilterAttributes()
    {
        FragmentManager fm = getSupportFragmentManager();
        HotelDetailBaseFragment fragment = (HotelDetailBaseFragment) fm.findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null)
        {
            HotelDetailViewData viewData = fragment instanceof HotelDetailPeaCockFragment ?
                    ((HotelDetailPeaCockFragment) fragment).getViewData() : null;
            if (viewData != null)
            {
                Map<String, String> attrs = viewData.getOriginalSearchAttributes();
                // Nothing is synced when the page has no original search attributes.
                if (attrs != null && attrs.size() > 0)
                {
                    H5HotelBusinessJob job = H5HotelBusinessJob.getInstance();
                    viewData.getAdultChildData();
                    String checkInDate = viewData.getCheckInDate();
                    String checkOutDate = viewData.getCheckOutDate();
                    // The current dates are concatenated and compared with the original dates plus
                    // any filter options; for example, current "A"+"B" against original "A","B"
                    // with no filter options is equal and clears all three attributes, while
                    // filter options "F" give "ABF", so the current dates are pushed instead.
                    String modelId = checkInDate + checkOutDate;
                    String extraKey = attrs.get("key_check_in_date") + attrs.get("key_check_out_date");
                    if (!TextUtils.isEmpty(attrs.get("key_filter_options")))
                    {
                        extraKey += attrs.get("key_filter_options");
                    }
                    if (!modelId.equals(extraKey))
                    {
                        job.putAttribute("key_check_in_date", checkInDate);
                        job.putAttribute("key_check_out_date", checkOutDate);
                    } else
                    {
                        job.putAttribute("key_check_in_date", null);
                        job.putAttribute("key_check_out_date", null);
                        job.putAttribute("key_filter_options", null);
                    }
                }
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // The log runs only while lastFocusTime is still 0, so the startup time since onCreate is
        // printed once per activity.
        boolean isFirstFocus = lastFocusTime > 0;
        lastFocusTime = System.currentTimeMillis();
        if (!isFirstFocus)
        {
            Log.d("performance",
                    "onWindowFocusChanged:>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + (lastFocusTime - startTime));
        }
    }

    private void handleRoomQuantityResult(Intent data)
    {
        if (fragment != null)
        {
            fragment.handleAdultChildRoomQuantitySelectResult(data);
        }
    }

    /**
     * Set from outside through setDestroyListener and called at the end of onDestroy.
     */
    private DestroyListener destroyListener;

    @Override
    public String getSubChannel()
    {
        // Falls back to the superclass value when no page request has been read.
        return pageRequest != null ? pageRequest.sourceTag : super.getSubChannel();
    }

    public void setDestroyListener(DestroyListener listener)
    {
        destroyListener = listener;
    }

    public interface DestroyListener
    {
        void onDestroyed();
    }

    public void clearTraceLogID()
    {
        if (fragment != null && fragment.mDetailCacheBean != null)
        {
            // Resets the trace log id to an empty string; does nothing until the fragment and its
            // cache bean exist.
            fragment.mDetailCacheBean.traceLogId = "";
        }
    }
}
