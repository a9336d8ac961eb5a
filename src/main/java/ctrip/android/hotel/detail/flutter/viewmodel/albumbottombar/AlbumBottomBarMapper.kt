/*
 * Builds the Flutter album bottom-bar view model from a bottom-bar presenter. It reads the
 * presenter's flags, its HotelBottomBarData, the price info inside that data, and one
 * mobile-config switch. The public builder fills the bar fields and then calls the private builder
 * for the nested task count-down model. A null presenter is accepted and yields a model with every
 * flag off and most values null.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.albumbottombar

import com.miderel.patchdispatcher.ASMUtils
import com.miderel.patchdispatcher.IChangeDispatcher
import ctrip.android.hotel.detail.flutter.contract.HotelAlbumBottomBarViewModel
import ctrip.android.hotel.detail.flutter.contract.HotelTaskCountDownModel
import ctrip.android.hotel.detail.flutter.present.HotelDetailBottomBarPresenter
import ctrip.android.hotel.framework.utils.HotelIncrementUtils
import ctrip.android.hotel.view.common.tools.HotelUtils
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarData
import ctrip.android.hotel.view.common.widget.bottombar.HotelBottomBarPriceInfoData

object AlbumBottomBarMapper {

    fun createBottomBarViewModel(presenter: HotelDetailBottomBarPresenter?): HotelAlbumBottomBarViewModel {
        // An installed hotfix patch takes over the whole method.
        val dispatcher: IChangeDispatcher? = ASMUtils.getInterface("bd5fb495c58435970250a4f4c8cedb0d", 1)
        if (dispatcher != null) {
            return ASMUtils.getInterface("bd5fb495c58435970250a4f4c8cedb0d", 1)
                .accessFunc(1, arrayOf<Any?>(presenter), this) as HotelAlbumBottomBarViewModel
        }
        val model = HotelAlbumBottomBarViewModel()

        // These flags use null short-circuits, so a null presenter gives false here and in the
        // flags below instead of throwing.
        model.showNetHot = presenter != null && !presenter.isHideNetHot()
        model.roomAllFull = presenter != null && presenter.isRoomAllFull()

        val bottomBarData: HotelBottomBarData? = presenter?.getBottomBarData()
        val priceData: HotelBottomBarPriceInfoData? = bottomBarData?.hotelBottomBarPriceInfoData
        model.showAverage = priceData != null && priceData.isShowAverage
        // The price always goes through HotelUtils.hidePriceString with "?" as the second
        // argument, including when the price info is absent and null is passed.
        model.price = HotelUtils.hidePriceString(priceData?.price, "?")
        model.currency = priceData?.currency

        model.showDidCallPhone = bottomBarData != null && bottomBarData.showPhoneButton()

        model.showBottomBar = presenter != null && !presenter.isRoomEmpty()
        // Comparing with true turns null bottom-bar data into false.
        model.flagship = bottomBarData?.isFlagShipStoreHotel() == true

        // Unlike the flags above, this stays null, not false, when the presenter is null.
        model.searchInHotelE = presenter?.let {
            HotelUtils.isSearchInHotelAtBottomEnabled(it.isOversea())
        }

        // Only the exact config value "1" turns this on. A missing or different value gives false,
        // regardless of the presenter.
        model.showBarrage = HotelIncrementUtils.getMobileConfig("HotelDataConfig", "detail_iiqa_gallery_falg") == "1"

        model.encourageTip = priceData?.encourageTipTip
        model.taskCountDownModel = createTaskCountDownModel(presenter)

        return model
    }

    private fun createTaskCountDownModel(presenter: HotelDetailBottomBarPresenter?): HotelTaskCountDownModel {
        if (ASMUtils.getInterface("bd5fb495c58435970250a4f4c8cedb0d", 2) != null) {
            return ASMUtils.getInterface("bd5fb495c58435970250a4f4c8cedb0d", 2)
                .accessFunc(2, arrayOf<Any?>(presenter), this) as HotelTaskCountDownModel
        }
        val model = HotelTaskCountDownModel()
        // Each field copies the presenter property assigned to it, so a null presenter leaves
        // every field null.
        model.gTask = presenter?.startIndex
        model.gTime = presenter?.endIndex
        model.gScene = presenter?.gScent
        model.gAction = presenter?.adultCount

        model.hasClearTime = presenter?.isSearchResult
        model.hasDirectlyCountDown = presenter?.isFromList
        model.backUrl = presenter?.gBackUrl
        model.gBackType = presenter?.sourceCode
        return model
    }
}
