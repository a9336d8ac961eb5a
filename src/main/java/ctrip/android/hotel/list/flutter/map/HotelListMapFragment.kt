/*
 * Hosts a hotel list map screen as a fragment. bindListMapData stores the activity, cache bean and
 * list page callback and builds a HotelListMapController; once the view exists, onViewCreated
 * finds the container and hands it to that controller through showBigMap. User actions on the map
 * come back through goHotelList, loadMoreHotel, onLoadScreen and onLoadLocation, which either
 * clear the cache bean's listMapMode flag and dismiss the fragment or forward to the
 * HotelListPageBase callback. The cache bean is the one passed in, so the listMapMode value set
 * here is seen by whatever else holds that bean. Every method first asks ASMUtils.getInterface for
 * a handler under this class key and its own index; when one is returned, the call goes to its
 * accessFunc and the body below is skipped.
 */
package ctrip.android.hotel.list.flutter.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.basebusiness.activity.CtripBaseActivity
import ctrip.android.hotel.list.flutter.base.HotelListPageBase
import ctrip.android.hotel.list.flutter.map.controller.HotelListMapController
import ctrip.android.hotel.viewmodel.hotel.HotelListCacheBean
import ctrip.base.component.CtripServiceFragment
import ctrip.foundation.util.UBTLogUtil

class HotelListMapFragment : CtripServiceFragment() {

    /**
     * Created only by bindListMapData and null until then, so showBigMap and refreshMapView do
     * nothing before binding.
     */
    private var mapController: HotelListMapController? = null
    private var layoutInflater: LayoutInflater? = null
    private var baseActivity: CtripBaseActivity? = null
    private var cacheBean: HotelListCacheBean? = null
    /**
     * Receives load-more and re-query requests; while it is null those calls do nothing.
     */
    private var flutterCallback: HotelListPageBase? = null
    /**
     * Filled in onViewCreated and handed to the controller by showBigMap.
     */
    private var mapContainer: ViewGroup? = null


    fun getHotelListMapPresenter(): HotelListMapController? {
        // When a handler exists, the controller it returns replaces the stored one as the result;
        // the same check, with its own index, opens every method here.
        val patchFix2 = ASMUtils.getInterface("18a3dcaab079615ca605277f861dc57d", 1)
        if (patchFix2 != null) {
            return patchFix2.accessFunc(1, arrayOf(), this) as HotelListMapController?
        }
        return this.mapController
    }

    fun setHotelListMapPresenter(hotelListMapPresenter: HotelListMapController?) {
        val patchFix2 = ASMUtils.getInterface("18a3dcaab079615ca605277f861dc57d", 2)
        if (patchFix2 != null) {
            patchFix2.accessFunc(2, arrayOf(hotelListMapPresenter), this)
            return
        }
        this.mapController = hotelListMapPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val patchFix2 = ASMUtils.getInterface("18a3dcaab079615ca605277f861dc57d", 3)
        if (patchFix2 != null) {
            patchFix2.accessFunc(3, arrayOf(savedInstanceState), this)
            return
        }
        super.onCreate(savedInstanceState)
        this.layoutInflater = LayoutInflater.from(context)
    }

    override fun onPause() {
        val patchFix2 = ASMUtils.getInterface("18a3dcaab079615ca605277f861dc57d", 4)
        if (patchFix2 != null) {
            patchFix2.accessFunc(4, arrayOf(), this)
            return
        }
        super.onPause()

    }

    override fun onResume() {
        val patchFix2 = ASMUtils.getInterface("18a3dcaab079615ca605277f861dc57d", 5)
        if (patchFix2 != null) {
            patchFix2.accessFunc(5, arrayOf(), this)
            return
        }
        super.onResume()

        // The page name depends on the overseas flag; with no cache bean bound the comparison to
        // true fails and the inland name is logged.
        UBTLogUtil.logPageView(
            if (cacheBean?.isOverseasHotel() == true) {
                "hotel_oversea_listmap"
            } else {
                "hotel_inland_listmap"
            }, null
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val patchFix2 = ASMUtils.getInterface("18a3dcaab079615ca605277f861dc57d", 6)
        if (patchFix2 != null) {
            return patchFix2.accessFunc(
                6,
                arrayOf(inflater, container, savedInstanceState),
                this
            ) as View?
        }
        // Inflates by numeric layout id with attach set to false, because the fragment framework
        // adds the returned view to container itself.
        return inflater.inflate(
            906166819,
            container, false
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val patchFix2 = ASMUtils.getInterface("18a3dcaab079615ca605277f861dc57d", 7)
        if (patchFix2 != null) {
            patchFix2.accessFunc(7, arrayOf(view, savedInstanceState), this)
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // The container is looked up by numeric id and passed on at once; if bindListMapData has
        // not run yet, mapController is null and the container is only stored.
        mapContainer = view.findViewById(906560059)
        showBigMap()

    }

    fun bindListMapData(
        baseActivity: CtripBaseActivity,
        cacheBean: HotelListCacheBean?,
        listPageBase: HotelListPageBase?
    ) {
        val patchFix2 = ASMUtils.getInterface("18a3dcaab079615ca605277f861dc57d", 8)
        if (patchFix2 != null) {
            patchFix2.accessFunc(8, arrayOf(baseActivity, cacheBean, listPageBase), this)
            return
        }
        this.baseActivity = baseActivity
        this.cacheBean = cacheBean
        this.flutterCallback = listPageBase

        // Each bind builds a new controller, replacing any earlier one. ensureDelegate runs right
        // after construction, and listMapMode is set to true so the shared cache bean reports that
        // map mode is active.
        this.mapController =
            HotelListMapController(baseActivity, this, cacheBean, listPageBase)
        mapController?.ensureDelegate()
        cacheBean?.listMapMode = true


    }


    fun showBigMap() {
        val patchFix2 = ASMUtils.getInterface("18a3dcaab079615ca605277f861dc57d", 9)
        if (patchFix2 != null) {
            patchFix2.accessFunc(9, arrayOf(), this)
            return
        }

        // Called from onViewCreated; if the id lookup found nothing, null is passed to the
        // controller.
        mapController?.setContainer(mapContainer)
    }

    fun refreshMapView() {
        val patchFix2 = ASMUtils.getInterface("18a3dcaab079615ca605277f861dc57d", 10)
        if (patchFix2 != null) {
            patchFix2.accessFunc(10, arrayOf(), this)
            return
        }
        // Delegates to the controller's resumeMap and does nothing before bindListMapData.
        mapController?.resumeMap()
    }


    //点击 图标回列表页
    fun goHotelList() {
        val patchFix2 = ASMUtils.getInterface("18a3dcaab079615ca605277f861dc57d", 11)
        if (patchFix2 != null) {
            patchFix2.accessFunc(11, arrayOf(), this)
            return
        }

        // The flag is cleared before dismissal so the shared cache bean reports list mode once the
        // fragment is gone.
        cacheBean?.listMapMode = false
        dismissSelf()
    }

    fun loadMoreHotel() {
        val patchFix2 = ASMUtils.getInterface("18a3dcaab079615ca605277f861dc57d", 12)
        if (patchFix2 != null) {
            patchFix2.accessFunc(12, arrayOf(), this)
            return
        }
        flutterCallback?.loadMoreHotels()
    }

    fun onLoadScreen() {
        val patchFix2 = ASMUtils.getInterface("18a3dcaab079615ca605277f861dc57d", 13)
        if (patchFix2 != null) {
            patchFix2.accessFunc(13, arrayOf(), this)
            return
        }
        // Asks the list page to run its query again with the tag "current_map_inquire" and null
        // for the two other arguments; onLoadLocation makes the same call with "location".
        flutterCallback?.onSelectFinish(null, null, "current_map_inquire")
    }

    fun onLoadLocation() {
        val patchFix2 = ASMUtils.getInterface("18a3dcaab079615ca605277f861dc57d", 14)
        if (patchFix2 != null) {
            patchFix2.accessFunc(14, arrayOf(), this)
            return
        }

        flutterCallback?.onSelectFinish(null, null, "location")
    }

    override fun onDestroyView() {
        val patchFix2 = ASMUtils.getInterface("18a3dcaab079615ca605277f861dc57d", 15)
        if (patchFix2 != null) {
            patchFix2.accessFunc(15, arrayOf(), this)
            return
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        val patchFix2 = ASMUtils.getInterface("18a3dcaab079615ca605277f861dc57d", 16)
        if (patchFix2 != null) {
            patchFix2.accessFunc(16, arrayOf(), this)
            return
        }
        super.onDestroy()
    }
}
