/*
 * Inflates a store product row and binds it. createView inflates the item layout with no parent,
 * and bindViews keeps its image, title, tag container, price, quantity button and count views in
 * public fields for the code that fills in data.
 */
package ctrip.android.hotel.view.common.view.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.hotel.R;
import ctrip.android.hotel.view.common.view.ParagraphLayoutViewGroup;

/** A store product row: picture, title, tags, prices and the quantity buttons. */
public class ProductStoreSelectItemViewHolder extends BaseViewHolder {

    public ImageView leftImageView;
    public ImageView leftTagImageView;
    public TextView titleTextView;
    public ParagraphLayoutViewGroup firstStyleTagContainer;
    public TextView priceTextView;
    public TextView originalPriceTextView;
    public View minusBtnView;
    public View plusBtnView;
    public TextView selectedCountTextView;

    @Override
    protected View createView(LayoutInflater inflater) {
        // With no root passed, the layout root's own layout attributes get no parameters here; the
        // view receives them when it is added to a parent.
        return inflater.inflate(R.layout.hotel_store_product_select_item, null, false);
    }

    @Override
    protected void bindViews(View contentView) {
        leftImageView = contentView.findViewById(R.id.store_product_image);
        leftTagImageView = contentView.findViewById(R.id.store_product_image_tag);
        titleTextView = contentView.findViewById(R.id.store_product_title);
        // The tags go into a ParagraphLayoutViewGroup, so they wrap onto lines like words.
        firstStyleTagContainer = contentView.findViewById(R.id.store_product_tags);
        priceTextView = contentView.findViewById(R.id.store_product_price);
        originalPriceTextView = contentView.findViewById(R.id.store_product_original_price);
        minusBtnView = contentView.findViewById(R.id.store_product_minus);
        plusBtnView = contentView.findViewById(R.id.store_product_plus);
        selectedCountTextView = contentView.findViewById(R.id.store_product_count);
    }
}
