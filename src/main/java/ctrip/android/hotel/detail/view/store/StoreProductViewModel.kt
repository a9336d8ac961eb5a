/*
 * Sends a store product list request and publishes the result through LiveData. Observers of
 * storeProducts get the response's product list on success, or an empty list on failure. Responses
 * that are incomplete or of another type leave the last value in place.
 */
package ctrip.android.hotel.detail.view.store

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import ctrip.android.hotel.contract.HotelStoreProductListRequest
import ctrip.android.hotel.contract.HotelStoreProductListResponse
import ctrip.android.hotel.contract.model.HotelStoreProduct
import ctrip.android.hotel.framework.service.HotelServiceUICallBack
import ctrip.android.hotel.framework.sotp.HotelSOTPResult
import ctrip.android.hotel.framework.utils.HotelClientCommunicationUtils

class StoreProductViewModel: ViewModel() {

    val storeProducts: MutableLiveData<ArrayList<HotelStoreProduct>> = MutableLiveData()

    fun requestStoreProducts(request: HotelStoreProductListRequest) {
        HotelClientCommunicationUtils.requestSOTPRequest(request, object :
            HotelServiceUICallBack {
            override fun bussinessSuccess(sotpResult: HotelSOTPResult<*>?) {
                // Either null check ends the callback before posting, so storeProducts keeps
                // whatever it held.
                if (sotpResult?.responseEntity == null) return
                if (sotpResult?.responseEntity?.responseBean == null) return
                postProducts(sotpResult?.responseEntity?.responseBean as? HotelStoreProductListResponse)
            }

            override fun bussinessStar(sotpResult: HotelSOTPResult<*>?) {

            }

            // Posting an empty list rather than nothing lets observers clear products shown
            // earlier.
            override fun bussinessFail(sotpResult: HotelSOTPResult<*>?) {
                storeProducts.value = ArrayList()
            }
        })
    }

    /**
     * A null response, including a failed cast, or a null productList returns early, so only a
     * present list replaces the value.
     */
    fun postProducts(response: HotelStoreProductListResponse?) {
        if (response?.productList == null) return
        storeProducts.value = response.productList
    }
}
