/*
 * Lazily inflates the recommend tip layout, paints a top-to-bottom shade gradient on its
 * background area, and loads an image into it from a URL taken from the description source.
 * onClick is the refresh entry point. The presenter calls it on each text change, and getView
 * calls it once right after inflating so the image matches the text current at that moment. Images
 * are loaded through CtripImageLoader with memory and disk caching.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking.b.b.d;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.b.b.a.ViewCallbacks;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;

public class TipView implements ViewCallbacks.ClickListener {


    private View view;
    private Context context;
    private View backgroundView;
    private ImageView imageView;
    private ViewCallbacks.DescriptionSource descriptionSource;
    /**
     * Built once per view and reused for every load, so repeated refreshes of the same URL can be
     * served from the memory or disk cache.
     */
    private final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    public TipView(Context context) {
        this.context = context;
    }

    public View getView() {

        if (ASMUtils.getInterface("6fc20b4abc566f4743cccf0b59f4f587", 1) != null) {
            return (View) ASMUtils.getInterface("6fc20b4abc566f4743cccf0b59f4f587", 1).accessFunc(1, new Object[0], this);
        }

        // Inflation happens only on the first call; later calls return the same View, so the
        // background setup and the first image load also happen once.
        if (view == null) {
            view = View.inflate(context, R.layout.htl_layout_book_recommend_tip, null);
            imageView = (ImageView) view.findViewById(R.id.recommend_tip_img);
            backgroundView = view.findViewById(R.id.recommend_tip_background);
            backgroundView.setBackground(createGradientBackground());
            // Loads the image for whatever text exists now, covering changes that arrived while
            // imageView was still null.
            onClick();
        }
        return view;
    }

    @Override
    public void onClick() {

        if (ASMUtils.getInterface("6fc20b4abc566f4743cccf0b59f4f587", 2) != null) {
            ASMUtils.getInterface("6fc20b4abc566f4743cccf0b59f4f587", 2).accessFunc(2, new Object[0], this);
            return;
        }

        // Before getView has inflated the layout there is nothing to load into, so the call does
        // nothing.
        if (imageView == null) {
            return;
        }
        // The description is used as the image URL. A missing source or a null description both
        // become an empty string; for example, a response whose tipUrl is null ends up here as "".
        String imageUrl = descriptionSource != null ? descriptionSource.getDescription() : "";
        if (imageUrl == null) {
            imageUrl = "";
        }
        CtripImageLoader.getInstance().displayImage(imageUrl, imageView, imageOptions);
    }

    public void setDescriptionSource(ViewCallbacks.DescriptionSource descriptionSource) {
        if (ASMUtils.getInterface("6fc20b4abc566f4743cccf0b59f4f587", 3) != null) {
            ASMUtils.getInterface("6fc20b4abc566f4743cccf0b59f4f587", 3).accessFunc(3, new Object[]{descriptionSource}, this);
            return;
        }

        this.descriptionSource = descriptionSource;
    }

    private GradientDrawable createGradientBackground() {

        if (ASMUtils.getInterface("6fc20b4abc566f4743cccf0b59f4f587", 4) != null) {
            return (GradientDrawable) ASMUtils.getInterface("6fc20b4abc566f4743cccf0b59f4f587", 4).accessFunc(4, new Object[0], this);
        }

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        // ARGB colors: black at alpha 0x19 (25 of 255, about 10%) at the top, fading to fully
        // transparent at the bottom.
        gradientDrawable.setColors(new int[]{Color.parseColor("#19000000"), Color.parseColor("#00000000")});
        return gradientDrawable;
    }

}
