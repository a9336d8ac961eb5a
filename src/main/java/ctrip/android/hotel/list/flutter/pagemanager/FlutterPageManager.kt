/*
 * Routes Flutter method-channel calls for hotel list pages to one HotelListFlutterHandler per
 * page, keyed by a string pageToken carried in each call's JSON arguments. A page's life runs in
 * this order: register creates the token and stores its Uri, onPageStart builds the handler for
 * that token, any number of dispatched calls follow, and onPageDestroy removes the entry. Calls
 * made before onPageStart or after onPageDestroy find no handler and do nothing. All state sits in
 * one HashMap of PageEntry objects inside this singleton, shared by every page. Each dispatcher
 * reads pageToken, stops early when it is null or empty, and otherwise forwards activity, engine,
 * json and result unchanged to a single handler method, without replying on result itself.
 */
package ctrip.android.hotel.list.flutter.pagemanager

import android.app.Activity
import android.net.Uri
import android.util.Log
import ctrip.android.hotel.R
import ctrip.android.hotel.list.flutter.base.HotelListFlutterHandler
import ctrip.android.hotel.view.UI.inquire.HotelInquireActivity
import ctrip.android.hotel.view.UI.inquire.HotelInquireFragment
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.atomic.AtomicLong
import org.json.JSONObject

/**
 * 管理 pageToken <-> HotelListFlutterHandler 的映射，
 * 并将 flutter 请求转发到对应 handler 的方法。
 */
object FlutterPageManager {
    /**
     * Exposes the singleton as a static field so Java callers can write
     * FlutterPageManager.instance; it is the same object as the Kotlin object itself.
     */
    @JvmField val instance: FlutterPageManager = this

    /**
     * Sequence number appended to every token. getAndIncrement gives each register call its own
     * value, so two calls in the same nanoTime tick still produce different keys.
     */
    private val tokenCounter = AtomicLong(0)

    /**
     * pageToken 对应的页面 Uri 与 handler
     */
    class PageEntry(val uri: Uri?) {
        // Null from register until onPageStart for the same token assigns it. A second onPageStart
        // for that token replaces it with a new handler.
        var page: HotelListFlutterHandler? = null
    }

    /**
     * Token-to-entry table shared by all pages. An entry exists from register until onPageDestroy
     * removes it.
     */
    private val pageEntries = HashMap<String, PageEntry>()

    /** 根据 Uri 生成 pageToken 并登记（不创建 handler） */
    fun register(uri: Uri?): String {
        // The token is the nanoTime reading, a colon, then the counter value. For example,
        // 5123400000:0 for a first call, and 5123400000:1 if a second call lands on the same
        // nanoTime. Every later lookup matches this exact string, so Flutter must send it back
        // unchanged as pageToken.
        val id = "${System.nanoTime()}:${tokenCounter.getAndIncrement()}"
        // Stored with page still null: no handler exists until onPageStart, so dispatchers called
        // before then find nothing to forward to.
        pageEntries[id] = PageEntry(uri)
        return id
    }

    /** 仅在 onPageDestroy 中调用 */
    private fun unregister(pageToken: String) {
        // Dropping the entry also drops the map's reference to its handler; any later call
        // carrying this token resolves to no page.
        pageEntries.remove(pageToken)
    }

    private fun findPage(pageToken: String): HotelListFlutterHandler? {
        // Returns null both for an unknown token and for a registered token whose onPageStart has
        // not run yet. Callers treat both cases alike by skipping the handler call through the
        // safe call.
        return pageEntries[pageToken]?.page
    }

    /** onPageStart：创建 handler 并登记 */
    fun onPageStart(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result?) {
        // The safe cast turns a non-string value, such as a number or JSONObject.NULL, into null,
        // so such a token is answered like an empty one. A null json also gives null here.
        // org.json's get still throws JSONException if the pageToken key is absent.
        val token = json?.get("pageToken") as? String
        // Null and empty tokens both reply null, so the Dart-side invokeMethod future completes
        // even though no handler is created.
        if (token.isNullOrEmpty()) {
            result?.success(null)
            return
        }
        Log.d("flutter_HotelList", "onPageStart:$token")
        // Only a token previously returned by register gets a handler. An unknown token skips this
        // block but is still answered below.
        pageEntries[token]?.let { entry ->
            val h = HotelListFlutterHandler(entry.uri, activity, token)
            // The handler is attached to the entry before openLoginPage is called, so findPage
            // returns it from this point on.
            entry.page = h
            // Runs once per onPageStart, immediately after the handler is built; nothing from this
            // call's json is passed to it.
            h.openLoginPage()
        }
        // Replies null whether or not an entry matched the token, so the Flutter side cannot tell
        // from the reply whether a handler was created.
        result?.success(null)
    }

    /** onPageDestroy: 通知 handler + 移除 page */
    fun onPageDestroy(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result?) {
        // Unlike onPageStart this is a hard cast. A non-string pageToken, including
        // JSONObject.NULL, throws ClassCastException instead of being treated as empty. Every
        // dispatcher below reads the token the same way.
        val token = json?.get("pageToken") as String?
        if (token.isNullOrEmpty()) {
            result?.success(null)
            return
        }
        Log.d("flutter_HotelList", "onPageDestroy:$token")
        // The handler is notified first, while the entry still exists. If unregister ran first,
        // the lookup would return null and this call would be skipped.
        pageEntries[token]?.page?.requestZoneInfo()
        // Removes the entry even when onPageStart never ran and page is still null, so a
        // registered-but-never-started token is also cleaned up here.
        unregister(token)
        result?.success(null)
    }

    /** onPageDidAppear: 通知 handler */
    fun onPageDidAppear(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result?) {
        val token = json?.get("pageToken") as String?
        if (token.isNullOrEmpty()) {
            result?.success(null)
            return
        }
        Log.d("flutter_HotelList", "onPageDidAppear:$token")
        // Runs on every appearance, not only the first, as long as onPageStart has attached a
        // handler to this token.
        pageEntries[token]?.page?.requestEmergencyNotice()
        result?.success(null)
    }

    /** onPageDidDisappear: 通知 handler */
    fun onPageDidDisappear(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result?) {
        val token = json?.get("pageToken") as String?
        if (token.isNullOrEmpty()) {
            result?.success(null)
            return
        }
        Log.d("flutter_HotelList", "onPageDidDisappear:$token")
        // Only notifies. Unlike onPageDestroy the entry stays in the map, so the same handler
        // serves the page if it appears again.
        pageEntries[token]?.page?.onPageDidDisappear()
        result?.success(null)
    }

    /** 分发到 handler */
    fun handleFetchHotels(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        // From here on result is non-null. These dispatchers reply null only for a null or empty
        // token; otherwise result is passed to the handler method and not answered here.
        val pageToken = json?.get("pageToken") as String?
        if (pageToken.isNullOrEmpty()) {
            result.success(null)
            return
        }
        // The Flutter-facing name and the handler method differ, here handleFetchHotels to
        // handleAdditionRequest. When renaming either side, this line sets the pairing. If
        // findPage returns null, the safe call skips it and this method sends no reply.
        findPage(pageToken)?.handleAdditionRequest(activity, engine, json, result)
    }

    /** 分发到 handler */
    fun handleFilterChange(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        // Same hard cast as onPageDestroy, so a numeric pageToken throws here rather than being
        // skipped as empty.
        val pageToken = json?.get("pageToken") as String?
        if (pageToken.isNullOrEmpty()) {
            result.success(null)
            return
        }
        findPage(pageToken)?.handleListDataRequest(activity, engine, json, result)
    }

     /** 分发到 handler */
     fun handleScrollToTop(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         // The three recommend-request handlers are reached from handleScrollToTop, handleRefresh
         // and handleSelectHotel, first, second and third in that order.
         findPage(pageToken)?.handleFirstRecommendRequest(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleRefresh(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         findPage(pageToken)?.handleSecondRecommendRequest(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleSelectHotel(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         findPage(pageToken)?.handleThirdRecommendRequest(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleOpenMap(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         findPage(pageToken)?.handleFilterIdsRequest(activity, engine, json, result)
     }

    /** 分发到 handler */
    fun handleShowFilter(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        val pageToken = json?.get("pageToken") as String?
        if (pageToken.isNullOrEmpty()) {
            result.success(null)
            return
        }
        // Showing and hiding the filter go to two different handler methods,
        // handleFilterSearchRequest here and goBack below, both on the same handler instance for
        // this token.
        findPage(pageToken)?.handleFilterSearchRequest(activity, engine, json, result)
    }

    /** 分发到 handler */
    fun handleHideFilter(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        val pageToken = json?.get("pageToken") as String?
        if (pageToken.isNullOrEmpty()) {
            result.success(null)
            return
        }
        findPage(pageToken)?.goBack(activity, engine, json, result)
    }

    /** 分发到 handler */
    fun handleSortChange(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        val pageToken = json?.get("pageToken") as String?
        if (pageToken.isNullOrEmpty()) {
            result.success(null)
            return
        }
        // Sort changes reach getBanner. Any reply for a non-empty token has to come from that
        // method, since this one answers only the empty-token case.
        findPage(pageToken)?.getBanner(activity, engine, json, result)
    }

    /** 分发到 handler */
    fun handleLoadMore(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        val pageToken = json?.get("pageToken") as String?
        if (pageToken.isNullOrEmpty()) {
            result.success(null)
            return
        }
        findPage(pageToken)?.preload(activity, engine, json, result)
    }

    /** 分发到 handler */
    fun handleSetPriceRange(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        val pageToken = json?.get("pageToken") as String?
        if (pageToken.isNullOrEmpty()) {
            result.success(null)
            return
        }
        // The arguments are forwarded untouched, so any price values in the request are read by
        // scrollToCategory from json, not here.
        findPage(pageToken)?.scrollToCategory(activity, engine, json, result)
    }

    /** 分发到 handler */
     fun handleShowCalendar(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         findPage(pageToken)?.searchKeyword(activity, engine, json, result)
     }

    /** 分发到 handler */
     fun handleDateChange(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         findPage(pageToken)?.deleteKeyword(activity, engine, json, result)
     }

    /** 分发到 handler */
     fun handleShowRoomInfo(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         findPage(pageToken)?.queryHotelList(activity, engine, json, result)
     }

    /** 分发到 handler */
     fun handleCloseRoomInfo(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         findPage(pageToken)?.selectFilter(activity, engine, json, result)
     }

    /** 分发到 handler */
     fun handleOpenDetail(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         // applyFilterSelection2 is reached only from handleOpenDetail in this manager, while
         // applyFilterSelection is reached from handleSelectBrand. The handler receives the same
         // JSONObject instance, pageToken key included.
         findPage(pageToken)?.applyFilterSelection2(activity, engine, json, result)
     }

    /** 分发到 handler */
     fun handleShareHotel(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         findPage(pageToken)?.queryListCache(activity, engine, json, result)
     }

    /** 分发到 handler */
     fun handleCollectHotel(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         findPage(pageToken)?.openCalendar(activity, engine, json, result)
     }

    /** 分发到 handler */
     fun handleCancelCollect(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         findPage(pageToken)?.pickRoomAndGuests(activity, engine, json, result)
     }

    /** 分发到 handler */
     fun handleShowCoupon(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         // A stale token after onPageDestroy lands here as a null page: nothing runs, and this
         // method sends no reply.
         findPage(pageToken)?.openHotelConfirm(activity, engine, json, result)
     }

    /** 分发到 handler */
     fun handleApplyCoupon(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         findPage(pageToken)?.receiveCoupon(activity, engine, json, result)
     }

    /** 分发到 handler */
     fun handleReset(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         findPage(pageToken)?.applyFilterItem(activity, engine, json, result)
     }

    /** 分发到 handler */
     fun handleSubmitSearch(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         // The Flutter name and the handler method disagree in kind here as well, so check this
         // line rather than the method name when tracing what a submit does.
         findPage(pageToken)?.dismissFragment(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleClearHistory(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         findPage(pageToken)?.onHotelItemClick(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleShowKeyword(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         findPage(pageToken)?.onHourRoomCityClick(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleHideKeyword(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         findPage(pageToken)?.dismissPanel(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleOpenPoi(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         findPage(pageToken)?.showHourRoomDialog(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleCloseMap(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         findPage(pageToken)?.scrollByOffset(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleLocate(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         findPage(pageToken)?.selectSmallMapHotel(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleOpenFilterDetail(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         findPage(pageToken)?.getSelectedHotelIndex(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleCloseFilterDetail(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         // Like every dispatcher in this group, the activity may be null and is passed on as is;
         // null-handling is left to the handler method.
         findPage(pageToken)?.collapsePanel(activity, engine, json, result)
     }

    /** 分发到 handler */
    fun handleSelectStar(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        val pageToken = json?.get("pageToken") as String?
        if (pageToken.isNullOrEmpty()) {
            result.success(null)
            return
        }
        findPage(pageToken)?.showUserEncourageTip(activity, engine, json, result)
    }

    /** 分发到 handler */
    fun handleSelectBrand(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        val pageToken = json?.get("pageToken") as String?
        if (pageToken.isNullOrEmpty()) {
            result.success(null)
            return
        }
        // Selecting a brand forwards to applyFilterSelection, the non-suffixed variant of the
        // method that handleOpenDetail reaches.
        findPage(pageToken)?.applyFilterSelection(activity, engine, json, result)
    }

    /** 分发到 handler */
     fun handleLoadPrice(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         findPage(pageToken)?.updateVisibleHotels(activity, engine, json, result)
     }

    /** 分发到 handler */
     fun handleShowTags(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         findPage(pageToken)?.selectZoneOutFilter(activity, engine, json, result)
     }

    /** 分发到 handler */
     fun handleSelectTag(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         // The Flutter select-tag call reaches fetchHotelListData on the handler registered for
         // this token; pages do not share handlers.
         findPage(pageToken)?.fetchHotelListData(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleHotelAction(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         findPage(pageToken)?.scrollToVisibleItem(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleNotifyVisible(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         // startHotelTrace and endHotelTrace are reached from the NotifyVisible and NotifyHidden
         // calls. They pair up per page only through the shared token, not through any state kept
         // here.
         findPage(pageToken)?.startHotelTrace(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleNotifyHidden(activity: Activity?, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             result.success(null)
             return
         }
         findPage(pageToken)?.endHotelTrace(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleToggleHotelId(activity: Activity, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             // From this dispatcher on, activity is non-null and an empty token returns without
             // calling result at all, so the Flutter call gets no reply from this method.
             return
         }
         findPage(pageToken)?.toggleShowHotelId(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleInquireSubmit(activity: Activity, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             return
         }
         findPage(pageToken)?.onInquireSubmit(activity, engine, json, result)
     }

    /** 分发到 handler */
    fun handleInquireReset(activity: Activity, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
        val pageToken = json?.get("pageToken") as String?
        if (pageToken.isNullOrEmpty()) {
            return
        }
        // The inquire-reset call is routed to openH5Page with the Activity passed straight
        // through.
        findPage(pageToken)?.openH5Page(activity, engine, json, result)
    }

     /** 分发到 handler */
     fun handleInquireCity(activity: Activity, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             return
         }
         findPage(pageToken)?.checkRoomQuantityToast(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleInquireDate(activity: Activity, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             return
         }
         // Here the dispatcher and handler method share a name, unlike most neighbouring pairs.
         findPage(pageToken)?.handleInquireDate(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleInquireKeyword(activity: Activity, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             return
         }
         findPage(pageToken)?.selectFilterNode(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleInquireRoom(activity: Activity, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             return
         }
         // Room inquiries reach getHotelListInfo; a page with no handler yet, before onPageStart,
         // skips it.
         findPage(pageToken)?.getHotelListInfo(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleInquireGuest(activity: Activity, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             return
         }
         findPage(pageToken)?.getSearchParams(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleInquireLocation(activity: Activity, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             return
         }
         // Forwards to setFullFoldExpanded; the location inquiry's own fields stay inside json for
         // the handler to read.
         findPage(pageToken)?.setFullFoldExpanded(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleInquireHistory(activity: Activity, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             return
         }
         findPage(pageToken)?.selectHotelItem(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleInquireSuggest(activity: Activity, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             return
         }
         findPage(pageToken)?.selectListViewAllFilter(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleInquireFilter(activity: Activity, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             return
         }
         // The filter inquiry is routed to traceUserBehaviorLog on the handler for this token.
         findPage(pageToken)?.traceUserBehaviorLog(activity, engine, json, result)
     }

     /** 在 HotelInquireActivity 中让 HotelInquireFragment 进入 flutter 列表模式 */
     fun showInquireListMode(activity: Activity, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         // The token must be non-empty but is never looked up, so this works even for a token that
         // was never registered or is already destroyed.
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             return
         }
          // Any other Activity type makes this a no-op. No branch of this method calls result.
          if (activity is HotelInquireActivity) {
             // Reads whatever fragment currently sits in the rl_fragment_root container. The safe
             // cast below skips entering list mode if it is absent or of another type.
             val f = activity.supportFragmentManager.findFragmentById(R.id.rl_fragment_root)
             (f as? HotelInquireFragment)?.enterFlutterListMode()
          }
     }

     /** 分发到 handler */
     fun handleListAction(activity: Activity, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             return
         }
         // Routed to applyHourTabFilters, again with result handed over unanswered.
         findPage(pageToken)?.applyHourTabFilters(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleListRefresh(activity: Activity, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             return
         }
         // The list-refresh call reaches getNoviceGuideStatus on the page's handler.
         findPage(pageToken)?.getNoviceGuideStatus(activity, engine, json, result)
     }

     /** 回复 isHighDevice，直接回 true */
     fun replyHighDeviceStatus(activity: Activity, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             return
         }
         // The reply is constant: any non-empty token, registered or not, gets isHighDevice true
         // without consulting a handler.
         try {
             // Built with fastjson's JSONObject rather than the org.json type used for the
             // incoming arguments. That map object is handed to result.success as is.
             val payload = com.alibaba.fastjson.JSONObject()
             payload.put("isHighDevice", true)
             // An exception thrown while building or sending the reply is caught and dropped, and
             // the call then gets no reply from here.
             result.success(payload)
         } catch (ignored: Exception) {
         }
     }

     /** 分发到 handler */
     fun handleDetailAction(activity: Activity, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             return
         }
         // Detail actions reach leaveListMode. This is the only caller of that handler method in
         // this manager.
         findPage(pageToken)?.leaveListMode(activity, engine, json, result)
     }

     /** 分发到 handler */
     fun handleMapAction(activity: Activity, engine: FlutterEngine, json: JSONObject?, result: MethodChannel.Result) {
         val pageToken = json?.get("pageToken") as String?
         if (pageToken.isNullOrEmpty()) {
             return
         }
         // Last dispatcher. Like the rest of the non-null-activity group, it answers nothing
         // itself when the token is empty and leaves the reply to getEmergencyNotice.
         findPage(pageToken)?.getEmergencyNotice(activity, engine, json, result)
     }

}
