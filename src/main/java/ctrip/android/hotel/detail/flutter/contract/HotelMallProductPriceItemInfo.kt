package ctrip.android.hotel.detail.flutter.contract

class HotelMallProductPriceItemInfo {
}
