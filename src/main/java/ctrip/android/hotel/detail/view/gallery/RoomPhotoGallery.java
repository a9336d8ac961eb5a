package ctrip.android.hotel.detail.view.gallery;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.contract.HotelStoreProductListRequest;
import ctrip.android.hotel.contract.HotelStoreProductListResponse;
import ctrip.android.hotel.contract.model.HotelStoreProduct;
import ctrip.android.hotel.detail.view.businessModule.HotelDetailModule;
import ctrip.base.ui.gallery.ImageItem;

/**
 * Special rooms part of the upstairs page: a row of the hotel's pictures and, under it, a row of
 * its special rooms and store products.
 */
public class RoomPhotoGallery extends HotelDetailModule {
    private final GalleryAdapter galleryAdapter = new GalleryAdapter();
    private ProductAdapter productAdapter;

    /** Adds the picture row and the product row to the container. */
    @Override
    public void attachTo(ViewGroup container) {
        if (container == null) {
            return;
        }
        container.removeAllViews();
        RecyclerView pictures = new RecyclerView(container.getContext());
        pictures.setLayoutManager(new LinearLayoutManager(container.getContext(), LinearLayoutManager.HORIZONTAL, false));
        pictures.setAdapter(galleryAdapter);
        container.addView(pictures, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        productAdapter = new ProductAdapter(container.getContext());
        RecyclerView products = new RecyclerView(container.getContext());
        products.setLayoutManager(new LinearLayoutManager(container.getContext(), LinearLayoutManager.HORIZONTAL, false));
        products.setAdapter(productAdapter);
        container.addView(products, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the pictures and the rooms; the store products are those of the page's product answer
     * when it was asked for the same hotel as the request.
     */
    public void refreshRooms(List<HotelRoomInfoWrapper> rooms, ArrayList<ImageItem> images, HotelStoreProductListRequest request) {
        galleryAdapter.setItems(images);
        if (productAdapter == null) {
            return;
        }
        ArrayList<HotelStoreProduct> storeProducts = null;
        HotelStoreProductListResponse response = getDetailWrapper() == null ? null : getDetailWrapper().getHotelStoreProductListResponse();
        if (request != null && response != null && request.hotelID == getDetailWrapper().getHotelId()) {
            storeProducts = response.productList;
        }
        productAdapter.updateData(rooms, storeProducts);
    }
}
