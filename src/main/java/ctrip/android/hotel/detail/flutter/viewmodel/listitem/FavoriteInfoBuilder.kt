/*
 * Builds the favorite info for a list card from the model's favoriteHotelInfo. A missing model or
 * missing favorite data gives empty values instead of null.
 */
package ctrip.android.hotel.detail.flutter.viewmodel.listitem

import com.miderel.patchdispatcher.ASMUtils
import ctrip.android.hotel.contract.flutter.FavoriteHotelInfo
import ctrip.android.hotel.viewmodel.hotel.viewmodel.WiseHotelInfoViewModel

object FavoriteInfoBuilder {
    fun buildFavoriteInfo(model: WiseHotelInfoViewModel?): FavoriteHotelInfo? {
        if (ASMUtils.getInterface("73cfee18a8413092f39ec38b9269f0ae", 1) != null) return ASMUtils.getInterface(
            "73cfee18a8413092f39ec38b9269f0ae",
            1
        ).accessFunc(1, arrayOf<Any?>(model), this) as FavoriteHotelInfo?
        if (model == null) return FavoriteHotelInfo()
        val item = FavoriteHotelInfo()
        // When favoriteHotelInfo is absent, both favoriteTime and startPrice become "", never
        // null.
        item.favoriteTime = model.favoriteHotelInfo?.favoriteTime ?: ""
        item.startPrice = model.favoriteHotelInfo?.startPrice ?: ""
        return item
    }
}
