/*
 * Collects the string names of hotel detail and hotel list events in a companion object. Most
 * names are private constants, each read through one public getter that returns it unchanged.
 * Callers reach the getters on the class itself, without creating an instance. Names are
 * dot-separated segments: detail page events start with hotel.detail, list page events with
 * hotel.list, and the visible-range pair with hotel.normal.list. Nothing is written after loading,
 * so every call returns the same fixed value.
 */
package ctrip.android.hotel.detail.flutter

/**
 * Holds no instance state; all members live in the companion object.
 */
class HotelDetailFlutterEventNames {
    companion object {
        /**
         * Private, so other code can reach these values only through the getters below.
         */
        private const val favoriteStatusEvent = "hotel.detail.favorite.status"
        private const val lookupRoomEvent = "hotel.detail.lookup.room"
        private const val afterRoomListEvent = "hotel.detail.after.room.list"
        /**
         * Shares the hotel.detail.room.multiple.recommended prefix with multipleRecommendedEvent.
         * Only the trailing .date segment tells the two apart.
         */
        private const val multipleRecommendedDateEvent = "hotel.detail.room.multiple.recommended.date"
        private const val quickFilterEvent = "hotel.detail.quick.filter"
        private const val roomBasicAnchorEvent = "hotel.detail.room.basic.anchor"
        private const val roomRefreshEvent = "hotel.detail.room.refresh"
        private const val roomStatusChangeEvent = "hotel.detail.room.status.change"
        private const val roomRecommendRefreshEvent = "hotel.detail.room.recommend.refresh"
        private const val roomIneligibleEvent = "hotel.detail.room.ineligible"
        private const val multipleRecommendedEvent = "hotel.detail.room.multiple.recommended"
        private const val forceRefreshRoomEvent = "hotel.detail.force.refeash.room"
        private const val checkDateChangeEvent = "hotel.detail.check.date.change"
        /**
         * Unlike the other names, this segment keeps upper-case letters. The two cart names differ
         * only in ShoppingCart versus ShoppingCartFree, so editing either segment changes which
         * name a caller gets.
         */
        private const val shoppingCartRefreshEvent = "hotel.detail.room.ShoppingCart.refresh"
        private const val shoppingCartFreeRefreshEvent = "hotel.detail.room.ShoppingCartFree.refresh"
        /**
         * From here the names switch to the hotel.list prefix used by list page events.
         */
        private const val listRefreshEvent = "hotel.list.refresh"
        private const val listBannerRefreshEvent = "hotel.list.banner.refresh"
        //酒店列表：Loading事件
        private const val listLoadingEvent = "hotel.list.loading"
        private const val listTopFilterRefreshEvent = "hotel.list.topfilter.refresh"
        //酒店列表：酒店列表在可视范围刷新事件
        private const val normalListVisibleRefreshEvent = "hotel.normal.list.visible.refresh"
        //酒店列表：酒店列表在可视范围的服务事件
        private const val normalListVisibleServiceEvent = "hotel.normal.list.visible.service"
        //酒店列表：显示失败页
        private const val listShowRetryPageEvent = "hotel.list.show.retry.page"
        //酒店列表：关闭地图
        private const val listMapDismissEvent = "hotel.list.map.dismiss"
        /**
         * The three expand-recommend names differ only by the digit 1, 2 or 3 in the fourth
         * segment.
         */
        private const val expandRecommend1RefreshEvent = "hotel.list.expand.recommend1.refresh"
        private const val expandRecommend2RefreshEvent = "hotel.list.expand.recommend2.refresh"
        private const val expandRecommend3RefreshEvent = "hotel.list.expand.recommend3.refresh"
        private const val listBatchServiceLoadingEvent = "hotel.list.batch.service.loading"
        private const val listPortionRefreshEvent = "hotel.list.portion.refresh"
        //酒店列表翻页回调
        private const val listNextPageEvent = "hotel.list.next.page"
        private const val listHeaderRefreshEvent = "hotel.list.header.refresh"
        private const val listTopFiltersShowCountEvent = "hotel.list.top.filters.show.count"
        private const val listMapRefreshFilterDataEvent = "hotel.list.map.refresh.filter.data"
        //酒店列表：加急
        private const val listEmergencyRequestEvent = "hotel.list.emergency.request"
        //酒店列表：详情页数据更新
        private const val listDetailRefreshEvent = "hotel.list.detail.refresh"
        /**
         * Both banner names use the hotel.detail.banner prefix. This one also ends in an extra
         * .event segment.
         */
        private const val detailBannerServiceEvent = "hotel.detail.banner.service.event"
        private const val detailBannerRoomListResponseEvent = "hotel.detail.banner.room.list.response"

        /**
         * Returns the constant as it stands. Each getter below follows the same pattern, so
         * renaming a constant's value changes what every caller of its getter receives.
         */
        fun getFavoriteStatusEvent(): String {
            return favoriteStatusEvent
        }

        fun getLookupRoomEvent(): String {
            return lookupRoomEvent
        }

        fun getAfterRoomListEvent(): String {
            return afterRoomListEvent
        }

        fun getMultipleRecommendedDateEvent(): String {
            return multipleRecommendedDateEvent
        }

        fun getQuickFilterEvent(): String {
            return quickFilterEvent
        }

        fun getRoomBasicAnchorEvent(): String {
            return roomBasicAnchorEvent
        }

        fun getRoomRefreshEvent(): String {
            return roomRefreshEvent
        }

        fun getRoomStatusChangeEvent(): String {
            return roomStatusChangeEvent
        }

        fun getRoomRecommendRefreshEvent(): String {
            return roomRecommendRefreshEvent
        }

        fun getRoomIneligibleEvent(): String {
            return roomIneligibleEvent
        }

        fun getMultipleRecommendedEvent(): String {
            return multipleRecommendedEvent
        }

        fun getForceRefreshRoomEvent(): String {
            return forceRefreshRoomEvent
        }

        fun getCheckDateChangeEvent(): String {
            return checkDateChangeEvent
        }

        /**
         * Returns the ShoppingCart name with its exact upper-case letters.
         */
        fun getShoppingCartRefreshEvent(): String {
            return shoppingCartRefreshEvent
        }

        fun getShoppingCartFreeRefreshEvent(): String {
            return shoppingCartFreeRefreshEvent
        }

        /**
         * First getter for the hotel.list group of names.
         */
        fun getListRefreshEvent(): String {
            return listRefreshEvent
        }

        fun getListBannerRefreshEvent(): String {
            return listBannerRefreshEvent
        }

        fun getListLoadingEvent(): String {
            return listLoadingEvent
        }

        fun getListTopFilterRefreshEvent(): String {
            return listTopFilterRefreshEvent
        }

        fun getNormalListVisibleRefreshEvent(): String {
            return normalListVisibleRefreshEvent
        }

        fun getNormalListVisibleServiceEvent(): String {
            return normalListVisibleServiceEvent
        }

        fun getListShowRetryPageEvent(): String {
            return listShowRetryPageEvent
        }

        fun getListMapDismissEvent(): String {
            return listMapDismissEvent
        }

        /**
         * Getters for the three numbered expand-recommend names follow in order 1, 2, 3.
         */
        fun getExpandRecommend1RefreshEvent(): String {
            return expandRecommend1RefreshEvent
        }

        fun getExpandRecommend2RefreshEvent(): String {
            return expandRecommend2RefreshEvent
        }

        fun getExpandRecommend3RefreshEvent(): String {
            return expandRecommend3RefreshEvent
        }

        fun getListBatchServiceLoadingEvent(): String {
            return listBatchServiceLoadingEvent
        }

        fun getListPortionRefreshEvent(): String {
            return listPortionRefreshEvent
        }

        fun getListNextPageEvent(): String {
            return listNextPageEvent
        }

        fun getListHeaderRefreshEvent(): String {
            return listHeaderRefreshEvent
        }

        fun getListTopFiltersShowCountEvent(): String {
            return listTopFiltersShowCountEvent
        }

        fun getListMapRefreshFilterDataEvent(): String {
            return listMapRefreshFilterDataEvent
        }

        fun getListEmergencyRequestEvent(): String {
            return listEmergencyRequestEvent
        }

        fun getListDetailRefreshEvent(): String {
            return listDetailRefreshEvent
        }

        /**
         * Last getter; returns the banner service name ending in .event.
         */
        fun getDetailBannerServiceEvent(): String {
            return detailBannerServiceEvent
        }

    }
}
