/*
 * Builds a store-product detail panel from a layout, tinted and padded by values set beforehand,
 * and fills its title and text from the opener's DisplayInfoFromPrePage. Every setter must run
 * before onCreateView, because the fields are read only there. Back and close both call
 * dismissSelf; close then also calls the OnCloseParentListener, if one is set.
 */
package ctrip.android.hotel.view.UI.storeproduct.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ctrip.android.hotel.R;
import ctrip.base.component.CtripServiceFragment;
import ctrip.foundation.util.StringUtil;

/**
 * The detail panel of one store product, laid over the page that opened it. Back closes the
 * panel only; close also tells the opener to close itself.
 */
public class HotelStoreProductInfoDetailDialog extends CtripServiceFragment {

    public static final String sTag = "HotelStoreProductInfoDetailDialog";

    /** What the opening page already knows and wants shown instead of the product's details. */
    public static class DisplayInfoFromPrePage {
        public String pageTitle = "";
        public String instruction = "";
    }

    public interface OnCloseParentListener {
        void onCloseParent();
    }

    private long productId;
    /**
     * Parsed with Color.parseColor in onCreateView, so it must be a colour string that method
     * accepts, such as "#ffffff"; a value it cannot parse throws there.
     */
    private String backgroundColor = "#ffffff";
    private int paddingTop;
    /**
     * When null, the title and content keep what the layout defines, and the content is hidden.
     */
    private DisplayInfoFromPrePage displayInfo;
    private OnCloseParentListener closeParentListener;

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getProductId() {
        return productId;
    }

    public void setBackgroundColor(String color) {
        backgroundColor = color;
    }

    /** Space (px) left above the panel, so it starts where the opener's panel starts. */
    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setDisplayInfoFromPrePage(DisplayInfoFromPrePage displayInfo) {
        this.displayInfo = displayInfo;
    }

    public void setOnCloseParentListener(OnCloseParentListener listener) {
        closeParentListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.hotel_store_product_detail_dialog, container, false);
        view.setBackgroundColor(Color.parseColor(backgroundColor));
        view.setPadding(0, paddingTop, 0, 0);
        // Clickable so that taps on the panel are consumed here and do not reach the views of the
        // page beneath.
        view.setClickable(true);
        TextView title = view.findViewById(R.id.store_product_detail_title);
        TextView content = view.findViewById(R.id.store_product_detail_content);
        if (displayInfo != null) {
            title.setText(displayInfo.pageTitle);
            content.setText(displayInfo.instruction);
        }
        // The content shows only when there is non-empty instruction text; for example, an
        // instruction of "" hides it while the title still shows pageTitle.
        content.setVisibility(displayInfo == null || StringUtil.emptyOrNull(displayInfo.instruction)
                ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.store_product_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSelf();
            }
        });
        view.findViewById(R.id.store_product_detail_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel asks to dismiss itself before the opener is told, so the listener runs
                // after this panel's own dismissal has been requested.
                dismissSelf();
                if (closeParentListener != null) {
                    closeParentListener.onCloseParent();
                }
            }
        });
        return view;
    }
}
