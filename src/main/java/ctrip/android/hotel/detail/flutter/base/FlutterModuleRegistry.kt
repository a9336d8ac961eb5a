/*
 * Fills a map supplied by the caller with detail-page modules. Each module is keyed by its class's
 * fully qualified name, and the set is chosen from the handler's wrapper. Flagship-store hotels
 * get only RoomBookingModule. Every other hotel gets RoomFilterFragmentController,
 * RoomBookingModule and FreestyleCartPresenter. Keys are class names, so registering into a map
 * that already holds one of these modules replaces the earlier instance.
 */
package ctrip.android.hotel.detail.flutter.base

import ctrip.android.hotel.detail.flutter.roomfilter.RoomFilterFragmentController
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule
import ctrip.android.hotel.detail.view.businessModule.HotelDetailHeaderState
import ctrip.android.hotel.detail.view.businessModule.RoomBookingModule
import ctrip.android.hotel.detail.view.shoppingcart.freestyle.cartcontrol.FreestyleCartPresenter

/**
 * Flutter页面模块注册器
 */
object FlutterModuleRegistry {

    /**
     * 统一注册入口
     */
    fun registerModules(moduleInteractHandler: HotelDetailHeaderState?, modulesMap: HashMap<String, HotelDetailModule>?) {
        // A null map or a null handler turns the whole call into a no-op, which is why both
        // helpers below can declare their parameters non-null.
        modulesMap ?: return
        moduleInteractHandler ?: return
        val wrapper = moduleInteractHandler.wrapper
        if (wrapper.isFlagShipStoreHotel) {
            //旗舰店的模块
            registerFlagshipModules(moduleInteractHandler, modulesMap)
        } else {
            //默认的模块
            registerDefaultModules(moduleInteractHandler, modulesMap)
        }
    }

    /**
     * [旗舰店]定制模块
     */
    fun registerFlagshipModules(moduleInteractHandler: HotelDetailHeaderState, modulesMap: HashMap<String, HotelDetailModule>) {
        modulesMap[RoomBookingModule::class.java.name] = RoomBookingModule()
    }

    /**
     * [默认]模块
     */
    fun registerDefaultModules(moduleInteractHandler: HotelDetailHeaderState, modulesMap: HashMap<String, HotelDetailModule>) {
        modulesMap[RoomFilterFragmentController::class.java.name] = RoomFilterFragmentController()
        modulesMap[RoomBookingModule::class.java.name] = RoomBookingModule()
        modulesMap[FreestyleCartPresenter::class.java.name] = FreestyleCartPresenter()
    }

}
