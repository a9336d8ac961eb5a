/*
 * Decides whether a hotel detail request may open the Flutter detail page, starts the login screen
 * for a result, and builds the filter list and extra URL parameters for that page. Every method
 * first asks ASMUtils.getInterface for a handler under its own index. If one exists, the method
 * forwards its arguments and returns the handler's result instead of running its body. After
 * registerLifecycleCallbacks, activity creation and start events flow through dispatchActivity,
 * which removes the transition animation and makes the window translucent for marked Flutter
 * detail or room float pages. isFlutterDetailEnabled and isFlutterDetailAllowed are separate
 * checks, and only the second logs why it refused.
 */
package ctrip.android.hotel.detail.flutter.launch

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Base64

import com.miderel.patchdispatcher.ASMUtils

import ctrip.android.bus.Bus
import ctrip.android.flutter.containers.TripFlutterActivity
import ctrip.android.hotel.common.FilterUtils
import ctrip.android.hotel.common.HotelDetailPageRequest
import ctrip.android.hotel.detail.view.HotelDetailViewUtils
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper
import ctrip.android.hotel.framework.filter.FilterNode
import ctrip.android.hotel.framework.utils.HotelActionLogUtil
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel
import ctrip.base.component.CtripBaseApplication
import ctrip.business.login.CtripLoginModel
import ctrip.foundation.FoundationContextHolder
import ctrip.foundation.util.StringUtil

import java.io.Serializable

/**
 * 启动flutter详情页的入口类
 */
object FlutterDetailLauncher {
    /**
     * Delegates to startLoginForResult with the fixed request code 16385, so a caller that needs
     * another code must call startLoginForResult directly.
     */
    fun startLogin(
        loginModel: CtripLoginModel?, activity: Activity?,
        callback: ResultLauncher.ResultCallback?
    ) {
        // When ASMUtils returns a handler for this id and index 1, the arguments go to its
        // accessFunc and the local body is skipped; every method below repeats this pattern with
        // its own index.
        if (ASMUtils.getInterface("acd370dd15a1f66daa926029fc07f429", 1) != null) {
            ASMUtils.getInterface("acd370dd15a1f66daa926029fc07f429", 1).accessFunc(1, arrayOf<Any?>(loginModel, activity, callback), this)
            return
        }
        startLoginForResult(loginModel, activity, 16385, callback)
    }

    fun startLoginForResult(
        loginModel: CtripLoginModel?,
        activity: Activity?,
        requestCode: Int,
        callback: ResultLauncher.ResultCallback?
    ) {
        if (ASMUtils.getInterface("acd370dd15a1f66daa926029fc07f429", 2) != null) {
            ASMUtils.getInterface("acd370dd15a1f66daa926029fc07f429", 2).accessFunc(2, arrayOf<Any?>(loginModel, activity, requestCode, callback), this)
            return
        }
        // A null model or activity makes the call a silent no-op, and the callback is never
        // invoked.
        if (loginModel == null || activity == null) {
            return
        }
        // The login activity class is looked up through Bus at runtime; the non-null cast throws
        // if the bus returns null or something that is not a Class.
        val loginActivityClazz = Bus.callData(
            activity,
            "login/getLoginActivity"
        ) as Class<*>
        val intent = Intent(FoundationContextHolder.getContext(), loginActivityClazz)
        val bundle = Bundle()
        // The builder must implement Serializable, otherwise this cast throws before any launch
        // happens.
        bundle.putSerializable(
            "LoginModelBuilder",
            loginModel.builder as Serializable
        )
        // ClassName carries the fully qualified class name of the activity that starts the login.
        bundle.putString(
            "ClassName",
            activity.componentName.className
        )
        intent.putExtras(bundle)
        // The intent, request code and callback are handed to ResultLauncher together, so the
        // callback is tied to this requestCode.
        ResultLauncher.startForResult(
            activity, requestCode, intent,
            callback
        )
    }

    fun registerLifecycleCallbacks() {
        if (ASMUtils.getInterface("acd370dd15a1f66daa926029fc07f429", 3) != null) {
            ASMUtils.getInterface("acd370dd15a1f66daa926029fc07f429", 3).accessFunc(3, arrayOf<Any?>(), this)
            return
        }
        // Registers the single shared lifecycleCallbacks object with the application; without this
        // call dispatchActivity never runs.
        CtripBaseApplication.getInstance().registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /**
     * Only onActivityPostCreated and onActivityStarted do work beyond the handler check, and both
     * route to dispatchActivity. On platforms before Android 10 onActivityPostCreated is not
     * called, so only the start path applies there.
     */
    private val lifecycleCallbacks: Application.ActivityLifecycleCallbacks =
        object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(
                activity: Activity,
                savedInstanceState: Bundle?
            ) {
                if (ASMUtils.getInterface("4ade1033d5c1d8df98e0d9ddf7fa25cd", 1) != null) {
                    ASMUtils.getInterface("4ade1033d5c1d8df98e0d9ddf7fa25cd", 1).accessFunc(1, arrayOf<Any?>(activity, savedInstanceState), this);
                    return
                }
            }
            override fun onActivityPostCreated(
                activity: Activity,
                savedInstanceState: Bundle?
            ) {
                if (ASMUtils.getInterface("4ade1033d5c1d8df98e0d9ddf7fa25cd", 2) != null) {
                    ASMUtils.getInterface("4ade1033d5c1d8df98e0d9ddf7fa25cd", 2).accessFunc(2, arrayOf<Any?>(activity, savedInstanceState), this);
                    return
                }
                dispatchActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                if (ASMUtils.getInterface("4ade1033d5c1d8df98e0d9ddf7fa25cd", 3) != null) {
                    ASMUtils.getInterface("4ade1033d5c1d8df98e0d9ddf7fa25cd", 3).accessFunc(3, arrayOf<Any?>(activity), this);
                    return
                }
                dispatchActivity(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                if (ASMUtils.getInterface("4ade1033d5c1d8df98e0d9ddf7fa25cd", 4) != null) {
                    ASMUtils.getInterface("4ade1033d5c1d8df98e0d9ddf7fa25cd", 4).accessFunc(4, arrayOf<Any?>(activity), this);
                    return
                }
            }

            override fun onActivityPaused(activity: Activity) {
                if (ASMUtils.getInterface("4ade1033d5c1d8df98e0d9ddf7fa25cd", 5) != null) {
                    ASMUtils.getInterface("4ade1033d5c1d8df98e0d9ddf7fa25cd", 5).accessFunc(5, arrayOf<Any?>(activity), this);
                    return
                }

            }

            override fun onActivityStopped(activity: Activity) {
                if (ASMUtils.getInterface("4ade1033d5c1d8df98e0d9ddf7fa25cd", 6) != null) {
                    ASMUtils.getInterface("4ade1033d5c1d8df98e0d9ddf7fa25cd", 6).accessFunc(6, arrayOf<Any?>(activity), this);
                    return
                }

            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
                if (ASMUtils.getInterface("4ade1033d5c1d8df98e0d9ddf7fa25cd", 7) != null) {
                    ASMUtils.getInterface("4ade1033d5c1d8df98e0d9ddf7fa25cd", 7).accessFunc(7, arrayOf<Any?>(activity, outState), this);
                    return
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                if (ASMUtils.getInterface("4ade1033d5c1d8df98e0d9ddf7fa25cd", 8) != null) {
                    ASMUtils.getInterface("4ade1033d5c1d8df98e0d9ddf7fa25cd", 8).accessFunc(8, arrayOf<Any?>(activity), this);
                    return
                }
            }
        }

    private fun dispatchActivity(activity: Activity?) {
        if (ASMUtils.getInterface("acd370dd15a1f66daa926029fc07f429", 4) != null) {
            ASMUtils.getInterface("acd370dd15a1f66daa926029fc07f429", 4).accessFunc(4, arrayOf<Any?>(activity), this)
            return
        }
        // Only a TripFlutterActivity accepted by isFlutterDetailActivity is changed;
        // overridePendingTransition(0, 0) drops the enter and exit animation before the window is
        // made translucent.
        if (activity is TripFlutterActivity && isFlutterDetailActivity(activity)) {
            val detailActivity = activity
            detailActivity.overridePendingTransition(
                0,
                0
            )
            HotelDetailViewUtils.makeActivityTranslucent(detailActivity)
        }
    }

    /**
     * Reads flutterName and transitionAnimation from the params of the activity's tripFlutterURL;
     * both must be strings. Example: flutter_hotel_room_float with transitionAnimation 1 gives
     * true, while transitionAnimation 0, a missing URL or a non-string value gives false.
     */
    private fun isFlutterDetailActivity(activity: TripFlutterActivity): Boolean {
        if (ASMUtils.getInterface("acd370dd15a1f66daa926029fc07f429", 5) != null) {
            return ASMUtils.getInterface("acd370dd15a1f66daa926029fc07f429", 5).accessFunc(5, arrayOf<Any?>(activity), this) as Boolean
        }
        val flutterParam = activity.tripFlutterURL
        val flutterName = flutterParam?.params?.get("flutterName")
        val needSkipTransitionAnimation = flutterParam?.params?.get("transitionAnimation")
        if (flutterName !is String || needSkipTransitionAnimation !is String) {
            //flutterName ，needSkipTransitionAnimation 为空或者不是字符串
            return false
        }
        // compareTo(...) == 0 is exact string equality, case included.
        return (("flutter_hotel_detail".compareTo(flutterName) == 0 ||
                "flutter_hotel_room_float".compareTo(flutterName) == 0)
                && "1".compareTo(needSkipTransitionAnimation) == 0)
    }

    /**
     * Returns false for a null request or when isUpMoblieType is false, then applies the
     * exclusions below; a request that passes them is enabled unless it uses the list map style.
     */
    fun isFlutterDetailEnabled(request: HotelDetailPageRequest?): Boolean {
        if (ASMUtils.getInterface("acd370dd15a1f66daa926029fc07f429", 6) != null) {
            return ASMUtils.getInterface("acd370dd15a1f66daa926029fc07f429", 6).accessFunc(6, arrayOf<Any?>(request), this) as Boolean
        }
        if (request == null) {
            return false
        }
        if (!HotelUtils.isUpMoblieType()) {
            return false
        }

        // && binds tighter than ||, so isFromUrl only counts together with flagShipStoreId > 0; a
        // URL launch with flagShipStoreId 0 passes this check.
        if (request.isMultiNightRecommend || HotelUtils.isFlexDeviceEnable() ||
            request.isFromUrl && request.flagShipStoreId > 0 || request.viewAttrs == null
        ) {
            return false
        }
        return !request.isHotelListMapStyle
    }

    fun isFlutterDetailAllowed(request: HotelDetailPageRequest): Boolean {
        if (ASMUtils.getInterface("acd370dd15a1f66daa926029fc07f429", 7) != null) {
            return ASMUtils.getInterface("acd370dd15a1f66daa926029fc07f429", 7).accessFunc(7, arrayOf<Any?>(request), this) as Boolean
        }
        // The checks run in order, and each matching one overwrites both flag and reason, so the
        // logged reason is the last rule that refused. Example: a Chimelong URL request with
        // quantity 2 and the cart switch off logs ShoppingCart.
        var flutterDetailAllowed = true
        var reason = ""
        val detailPageType = request.simpleFlutterDetailType
        if (request.isChangLongFromUrl) {
            flutterDetailAllowed = false
            reason = "Chimelong"
        }
        if ("hotel_universal_coupon" == request.sourceTag) { // 该来源不走 flutter
            flutterDetailAllowed = false
            reason = "BoomSale"
        }
        if (request.quantity > 1 && !HotelUtils.isSwitchToFlutterHotelShoppingCart()) { // 多间房且未开启flutter购物车时不用flutter
            flutterDetailAllowed = false
            reason = "ShoppingCart"
        }
        // This check assigns the flag from isFlutterModifyPage instead of only clearing it, so it
        // can turn an earlier refusal back into true. Example: a universal coupon source in modify
        // mode with modify_flutter_switch on returns true and logs nothing. The reason is still
        // set here even when the result is true.
        if (request.isNewOrderModificationMode || request.isLongShortRentModifyPage) {
            reason = if (request.isLongShortRentModifyPage) "LongShortRentModify" else "Modify"
            flutterDetailAllowed = isFlutterModifyPage(
                request.hotelCityId.toString()
            )
        }
        if (request.liveRoomPromotionId > 0) {
            flutterDetailAllowed = false
            reason = "LiveRoom"
        }
        if (request.isChangeMultiNightRoom) {
            flutterDetailAllowed = false
            reason = "MultiNight"
        }
        // Only refusals are logged, under o_hotel_detail_page_native with the single tag reason.
        if (!flutterDetailAllowed) {
            val tags: MutableMap<String, String> = HashMap()
            tags["reason"] = reason
            HotelActionLogUtil.logDevTrace(
                "o_hotel_detail_page_native",
                tags
            )
        }
        return flutterDetailAllowed
    }

    private fun isFlutterModifyPage(hotelCityId: String): Boolean {
        if (ASMUtils.getInterface("acd370dd15a1f66daa926029fc07f429", 8) != null) {
            return ASMUtils.getInterface("acd370dd15a1f66daa926029fc07f429", 8).accessFunc(8, arrayOf<Any?>(hotelCityId), this) as Boolean
        }
        // Precedence: the forced Flutter switch beats the forced native switch. With neither on,
        // Flutter is used when the city id appears in the flutter_modify_detail_android_cities
        // setting or the global flag is on.
        if (HotelUtils.getSwtichForKey(null, "modify_flutter_switch")) {
            return true
        }
        if (HotelUtils.getSwtichForKey(null, "modify_native_switch")) {
            return false
        }
        return (HotelUtils.isFlutterOnByCityId("flutter_modify_detail_android_cities", hotelCityId) ||
                HotelUtils.isFlutterOnByFlag("flutter_modify_detail_android_flag"))
    }

    fun getFilterNodes(wrapper: HotelDetailWrapper): List<FilterNode> {
        if (ASMUtils.getInterface("acd370dd15a1f66daa926029fc07f429", 9) != null) {
            return ASMUtils.getInterface("acd370dd15a1f66daa926029fc07f429", 9).accessFunc(9, arrayOf<Any?>(wrapper), this) as List<FilterNode>
        }
        // Returns an empty list when there is no roomFilterRoot. The order is fixed: selected
        // nodes other than adult and child come first, then the adult and child group, then the
        // room quantity node.
        val list: MutableList<FilterNode> = ArrayList()
        val root = wrapper.roomFilterRoot
        if (root != null) {
            list.addAll(root.getSelectedFilterNodeExcludeAdultChildFilter())
            val adultGroup = root.adultChildFilterGroup
            // == true treats a null group the same as a group that is not shown in the tip.
            if (adultGroup?.isShowInTip == true) {
                list.add(adultGroup)
            }
            // The quantity node is added only when FilterUtils returns one for wrapper.quantity.
            val quantity = FilterUtils.getRoomQuantityFilterNode(wrapper.quantity)
            if (quantity != null) {
                list.add(quantity)
            }
        }
        return list
    }

    // 拼接flutter要使用的url参数
    fun buildUrlParams(hotelViewModel: WiseHotelInfoViewModel?): String {
        // Builds a query fragment of eight parameters for the Flutter page URL, in a fixed order.
        if (ASMUtils.getInterface("acd370dd15a1f66daa926029fc07f429", 10) != null) {
            return ASMUtils.getInterface("acd370dd15a1f66daa926029fc07f429", 10).accessFunc(10, arrayOf<Any?>(hotelViewModel), this) as String
        }
        val isFlutterOnByFlag = HotelUtils.isFlutterOnByFlag("detail_url_param_switch")
        // Returns an empty string, not a partial fragment, when detail_url_param_switch is off or
        // the model is null. Otherwise the result starts with &, so it can be appended to an
        // existing query.
        if (!isFlutterOnByFlag || hotelViewModel == null) return ""
        val baseInfo = hotelViewModel.hotelBasicInfo
        // Each text value is turned into UTF-8 bytes, Base64 encoded without line breaks, then
        // percent-encoded because Base64 output can contain +, / and =. A null field becomes an
        // empty value.
        val hotelCnName = Uri.encode(Base64.encodeToString(baseInfo?.resourceCNName.orEmpty().toByteArray(), Base64.NO_WRAP))
        // The English name is sent only when hotelDataType is 2; any other type sends an empty
        // value.
        val hotelENName = Uri.encode(Base64.encodeToString(if (hotelViewModel.hotelBasicInfo?.hotelDataType == 2) hotelViewModel.hotelBasicInfo?.hotelENName.orEmpty().toByteArray() else "".toByteArray(), Base64.NO_WRAP))
        val addInfo = hotelViewModel.hotelAddInfo
        val customerPoint = if (StringUtil.toDouble(addInfo?.customerPoint) > 0) hotelViewModel.hotelAddInfo?.customerPoint else ""
        val commentLevel = Uri.encode(Base64.encodeToString(addInfo?.commentLevel.orEmpty().toByteArray(), Base64.NO_WRAP))
        // The voter count is parsed with default 0 and formatted by formatReviewCount before it is
        // encoded.
        val commentTotal = Uri.encode(Base64.encodeToString(HotelDetailViewUtils.formatReviewCount(StringUtil.toInt(addInfo?.customerVoter, 0)).orEmpty().toByteArray(), Base64.NO_WRAP))
        val zoneName = Uri.encode(Base64.encodeToString(hotelViewModel.hotelBasicInfo?.zoneName.orEmpty().toByteArray(), Base64.NO_WRAP))
        val hotelAddress = Uri.encode(Base64.encodeToString(hotelViewModel.hotelBasicInfo?.hotelAddress.orEmpty().toByteArray(), Base64.NO_WRAP))
        // Only the text before the first " · " separator of positionShowText is kept, so "Near
        // Station · 500m" yields "Near Station"; null text yields an empty value.
        val poiText = Uri.encode(Base64.encodeToString(addInfo?.positionShowText?.split(" · ")?.getOrNull(0).orEmpty().toByteArray(), Base64.NO_WRAP))
        return "&hotelCNName=$hotelCnName&hotelENName=$hotelENName&customerPoint=$customerPoint&commentLevel=$commentLevel&commentTotal=$commentTotal&zoneName=$zoneName&hotelAddress=$hotelAddress&poiText=$poiText"
    }
}
