/*
 * Routes five method-channel page calls to a newly created FavoriteMethodHandler, with one handler
 * method per entry point. Each entry first reads "pageToken" from the JSON arguments. A null or
 * empty token, or null arguments, answers the result with null and leaves the held handler
 * untouched. Otherwise the held reference is replaced by a new handler built for the given
 * activity. The engine, arguments and result are then passed on, so answering the result becomes
 * that handler's job.
 */
package ctrip.android.hotel.detail.flutter.router

import android.app.Activity
import ctrip.android.hotel.detail.flutter.favorites.FavoriteMethodHandler
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

object FlutterPageRouter {
    /**
     * Only the handler from the most recent call with a valid token stays referenced here. Each
     * method assigns this field and reads it back immediately.
     */
    private var currentController: FavoriteMethodHandler? = null

    fun openPage(
        activity: Activity,
        flutterEngineWrapper: FlutterEngine,
        data: JSONObject?,
        result: MethodChannel.Result
    ) {
        val pageToken = data?.get("pageToken") as String?
        if (pageToken.isNullOrEmpty()) {
            result.success(null)
            return
        }
        // Without a non-empty token no handler is created, the held one stays as it was, and
        // result is answered with null.
        currentController = FavoriteMethodHandler(activity)
        currentController?.showCalendar(activity, flutterEngineWrapper, data, result)
    }

    fun reloadPage(
        activity: Activity,
        flutterEngineWrapper: FlutterEngine,
        data: JSONObject?,
        result: MethodChannel.Result
    ) {
        val pageToken = data?.get("pageToken") as String?
        if (pageToken.isNullOrEmpty()) {
            result.success(null)
            return
        }
        // Same token check as openPage, but the new handler is asked to queryFavoriteHotels.
        currentController = FavoriteMethodHandler(activity)
        currentController?.queryFavoriteHotels(activity, flutterEngineWrapper, data, result)
    }

    fun preparePage(
        activity: Activity,
        flutterEngineWrapper: FlutterEngine,
        data: JSONObject?,
        result: MethodChannel.Result
    ) {
        val pageToken = data?.get("pageToken") as String?
        if (pageToken.isNullOrEmpty()) {
            result.success(null)
            return
        }
        // A valid token here leads to openHotelHome on a fresh handler.
        currentController = FavoriteMethodHandler(activity)
        currentController?.openHotelHome(activity, flutterEngineWrapper, data, result)
    }

    fun dispatchPage(
        activity: Activity,
        flutterEngineWrapper: FlutterEngine,
        data: JSONObject?,
        result: MethodChannel.Result
    ) {
        val pageToken = data?.get("pageToken") as String?
        if (pageToken.isNullOrEmpty()) {
            result.success(null)
            return
        }
        // A valid token here leads to openHotelDetail on a fresh handler.
        currentController = FavoriteMethodHandler(activity)
        currentController?.openHotelDetail(activity, flutterEngineWrapper, data, result)
    }

    fun finishPage(
        activity: Activity,
        flutterEngineWrapper: FlutterEngine,
        data: JSONObject?,
        result: MethodChannel.Result
    ) {
        val pageToken = data?.get("pageToken") as String?
        if (pageToken.isNullOrEmpty()) {
            result.success(null)
            return
        }
        // A valid token here leads to removeFavorite on a fresh handler, which then answers the
        // result.
        currentController = FavoriteMethodHandler(activity)
        currentController?.removeFavorite(activity, flutterEngineWrapper, data, result)
    }

}
