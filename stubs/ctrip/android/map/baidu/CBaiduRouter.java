// Stand-in for the map SDK's Baidu route (outside code, not served).
package ctrip.android.map.baidu;

import ctrip.android.map.BaseRouter;
import ctrip.android.map.CMapRouterCallback;
import ctrip.android.map.CtripMapRouterModel;

public class CBaiduRouter extends BaseRouter {
    private CBaiduMapView mapView;

    public CBaiduMapView getBindedView() {
        return mapView;
    }

    public static class RouterBuilder {
        private final CBaiduRouter router = new CBaiduRouter();

        public RouterBuilder setBindedView(CBaiduMapView view) {
            router.mapView = view;
            return this;
        }

        public RouterBuilder setRouterModel(CtripMapRouterModel model) {
            router.routerModel = model;
            return this;
        }

        public RouterBuilder setMapRouterCallback(CMapRouterCallback<?> callback) {
            router.callback = callback;
            return this;
        }

        public CBaiduRouter build() {
            return router;
        }
    }
}
