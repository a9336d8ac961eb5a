/*
 * Looks up the row's views once per holder so that binding can set them directly, and rounds the
 * image corners with a 2dp radius converted to pixels. Fields whose id is missing from the
 * inflated layout stay null, so binders must check the optional ones before use.
 */
package ctrip.android.hotel.detail.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.hotel.view.common.widget.HotelCornerImageView;
import ctrip.android.hotel.view.common.widget.HotelFilterLayout;
import ctrip.foundation.util.DeviceUtil;

public class HotelCommViewHolder extends RecyclerView.ViewHolder {
    public HotelCornerImageView image;
    public TextView titleView;
    public TextView tagView;
    public TextView priceView;
    public TextView subtitleView;
    public TextView badgeView;
    public ImageView iconView;
    public TextView descView;
    public LinearLayout bottomLayout;
    public ImageView arrowView;
    public LinearLayout extraLayout;
    public View rootView;
    public HotelFilterLayout filterLayout;
    public TextView countView;
    public TextView footerView;

    public HotelCommViewHolder(View itemView) {
        super(itemView);
        // rootView is the whole row; bindItem sets the click listener on it.
        this.rootView = itemView;
        this.image = (HotelCornerImageView) itemView.findViewById(R.id.first_image);
        int radius = DeviceUtil.getPixelFromDip(2.0F);
        // first_image must exist in every layout given to this holder, since setCorners is called
        // on it without a null check.
        this.image.setCorners(radius, radius, radius, radius);
        this.titleView = (TextView) itemView.findViewById(R.id.first_title);
        // This lookup has no cast, unlike the others, but it likewise yields null if the id is
        // absent.
        this.tagView = itemView.findViewById(R.id.item_advent_tag_comm);
        this.priceView = (TextView) itemView.findViewById(R.id.price_value);
        this.subtitleView = (TextView) itemView.findViewById(R.id.second_title);
        // badgeView and extraLayout are assigned only when their ids are found, so they stay null
        // otherwise; bindItem relies on that null check for badgeView.
        if (itemView.findViewById(R.id.image_tag) != null) {
            this.badgeView = (TextView) itemView.findViewById(R.id.image_tag);
        }

        if (itemView.findViewById(R.id.image_frame) != null) {
            this.extraLayout = (LinearLayout) itemView.findViewById(R.id.image_frame);
        }

        // The remaining lookups assign directly and are null for any id the layout lacks.
        this.iconView = (ImageView) itemView.findViewById(R.id.item_dining_cards_status);
        this.descView = (TextView) itemView.findViewById(R.id.content_value);
        this.bottomLayout = (LinearLayout) itemView.findViewById(R.id.content_layout);
        this.filterLayout = (HotelFilterLayout) itemView.findViewById(R.id.filter_layout);
        this.arrowView = (ImageView) itemView.findViewById(R.id.arrow_image);
        this.countView = (TextView) itemView.findViewById(R.id.show_count);
        this.footerView = (TextView) itemView.findViewById(R.id.third_title);
    }
}
