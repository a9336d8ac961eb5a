/*
 * Builds and redraws a panel of exactly two room cards. Each card has a rank badge image, a price
 * text line, a select link, a room row from a shared BaseRoomAdapter, and a top strip whose height
 * follows the measured height of the card's shadow view. Data comes from the RoomListProvider set
 * through setPresenter, and the adapter comes from a RoomAdapterProvider that is asked lazily on
 * render. getView inflates the container once and renders, and reload renders again into the same
 * container. Tapping a card's select link posts a HotelChangeMultiNightRoomEvent carrying that
 * card's index and room.
 */
package ctrip.android.hotel.detail.view.businessModule.multiNightBooking.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.basebusiness.eventbus.CtripEventBus;
import ctrip.android.hotel.R;
import ctrip.android.hotel.common.hoteldetail.HotelRoomInfoWrapper;
import ctrip.android.hotel.detail.view.businessModule.multiNightBooking.ui.booking.contract.RoomListContract;
import ctrip.android.hotel.detail.view.room2.BaseRoomAdapter;
import ctrip.android.hotel.view.common.drawable.DrawableFactory;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.HotelChangeMultiNightRoomEvent;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MultiNightRoomView implements RoomListContract.Reloader {

    /**
     * Source of rooms, texts, selection flags and the price difference. It must be set before the
     * first render, because renderRooms calls getRooms on it directly.
     */
    private RoomListContract.RoomListProvider presenter;
    private Context context;
    private View rootView;
    private TextView titleView;
    private LinearLayout roomListLayout;
    /**
     * Taken from adapterProvider on the first render that finds it null, then reused. Its rows
     * become the content of the two cards.
     */
    private BaseRoomAdapter adapter;
    /**
     * One set of memory-and-disk cache options shared by every image request in this view: the
     * top-strip image and both badge images.
     */
    private final DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();
    private RoomAdapterProvider adapterProvider;

    /**
     * Only stores the context and adapter provider and requests the top-strip image with the
     * shared options. No views are created until getView runs.
     */
    public MultiNightRoomView(Context context, RoomAdapterProvider adapterProvider) {
        this.context = context;
        this.adapterProvider = adapterProvider;
        CtripImageLoader.getInstance().loadBitmap(
                "https://static.example/wireless-app/imgs/shadow.png",
                imageOptions,
                new ImageLoadListener() {
                    @Override
                    public void onLoadingStarted(String s, ImageView imageView) {
                        if (ASMUtils.getInterface("09b9ba3a884e921d746719a9be06eee6", 1) != null) {
                            ASMUtils.getInterface("09b9ba3a884e921d746719a9be06eee6", 1).accessFunc(1, new Object[]{s, imageView}, this);
                        }
                    }

                    @Override
                    public void onLoadingFailed(String s, ImageView imageView, Throwable throwable) {
                        if (ASMUtils.getInterface("09b9ba3a884e921d746719a9be06eee6", 2) != null) {
                            ASMUtils.getInterface("09b9ba3a884e921d746719a9be06eee6", 2).accessFunc(2, new Object[]{s, imageView, throwable}, this);
                        }
                    }

                    @Override
                    public void onLoadingComplete(String s, ImageView imageView, Bitmap bitmap) {
                        if (ASMUtils.getInterface("09b9ba3a884e921d746719a9be06eee6", 3) != null) {
                            ASMUtils.getInterface("09b9ba3a884e921d746719a9be06eee6", 3).accessFunc(3, new Object[]{s, imageView, bitmap}, this);
                        }
                    }
                }
        );

    }

    public void setPresenter(RoomListContract.RoomListProvider presenter) {
        if (ASMUtils.getInterface("026724d16bcf08e7d3fec4af0e911312", 1) != null) {
            ASMUtils.getInterface("026724d16bcf08e7d3fec4af0e911312", 1).accessFunc(1, new Object[]{presenter}, this);
            return;
        }
        this.presenter = presenter;
    }

    /**
     * The container and its title and list views are inflated and looked up only on the first
     * call. Later calls reuse them and just re-render, so every call returns the same View.
     */
    public View getView() {
        if (ASMUtils.getInterface("026724d16bcf08e7d3fec4af0e911312", 2) != null) {
            return (View) ASMUtils.getInterface("026724d16bcf08e7d3fec4af0e911312", 2).accessFunc(2, new Object[0], this);
        }
        if (rootView == null) {
            rootView = View.inflate(context, R.layout.hotel_multi_night_booking_room_list_layout, null);
            titleView = rootView.findViewById(R.id.title);
            roomListLayout = rootView.findViewById(R.id.room_list);
        }
        renderRooms();
        return rootView;
    }


    private void renderRooms() {
        if (ASMUtils.getInterface("026724d16bcf08e7d3fec4af0e911312", 3) != null) {
            ASMUtils.getInterface("026724d16bcf08e7d3fec4af0e911312", 3).accessFunc(3, new Object[0], this);
            return;
        }
        // The provider is asked again on each render until it returns an adapter. Without an
        // adapter, nothing is drawn.
        if (adapter == null && adapterProvider != null) {
            adapter = adapterProvider.getAdapter();
        }
        if (adapter == null) {
            return;
        }

        // A null list is replaced by an empty one, so setRooms always receives a list.
        List<HotelRoomInfoWrapper> rooms = presenter.getRooms();
        if (rooms == null) {
            rooms = new ArrayList<>();
        }
        adapter.setRooms(rooms);
        // With fewer than two rooms, the render stops here, before the title is set and before
        // earlier cards are removed, so the previous render's title and cards are left as they
        // were.
        if (adapter.getCount() < 2) {
            return;
        }
        updateTitle();
        // Cards from a previous render are removed first, so reload rebuilds the list instead of
        // appending to it.
        roomListLayout.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Exactly two cards are built however many rooms the adapter holds. Index 0 and 1 select
        // the badge, text, selection flag and adapter row alike.
        for (int i = 0; i < 2; i++) {
            // A final copy of i is needed because the click listener below captures it.
            final int roomNumber = i;
            final View crossView = View.inflate(this.context, R.layout.hotel_multi_night_booking_cross_room_layout, null);

            ImageView imageView = crossView.findViewById(R.id.tag_image);
            loadRoomImage(imageView, i);

            TextView line1Text = crossView.findViewById(R.id.line1);
            if (line1Text != null) {
                line1Text.setBackground(createPriceBackground());
                // The text is used only when the list has an entry at this index and that entry is
                // non-empty; otherwise the layout's own text stays.
                if (presenter != null
                        && presenter.getTexts() != null
                        && presenter.getTexts().size() > i) {
                    String line1 = presenter.getTexts().get(i);
                    if (!StringUtil.emptyOrNull(line1)) {
                        line1Text.setText(line1);
                    }
                }
            }

            final HotelRoomInfoWrapper room = (HotelRoomInfoWrapper)adapter.getItem(roomNumber);

            TextView selectView = (TextView)crossView.findViewById(R.id.line2);
            // If the selection list is missing or too short, the select link keeps the visibility
            // it was inflated with.
            if (presenter != null
                    && presenter.getSelections() != null
                    && presenter.getSelections().size() > i) {
                HotelUtils.setViewVisiblity(selectView,
                        presenter.getSelections().get(i));
            }
            selectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ASMUtils.getInterface("4b5da0748d3af894339889b31440e301", 1) != null) {
                        ASMUtils.getInterface("4b5da0748d3af894339889b31440e301", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }
                    // Taps are ignored when the adapter had no room at this index or
                    // CheckDoubleClick.isFastDoubleClick() flags a quick repeat.
                    if (room == null || CheckDoubleClick.isFastDoubleClick()) {
                        return;
                    }

                    // Subscribers receive the card index (0 or 1) together with the room wrapper
                    // shown on that card, delivered on the UI thread.
                    HotelChangeMultiNightRoomEvent event = new HotelChangeMultiNightRoomEvent();
                    event.setChangeRoomNumber(roomNumber);
                    event.setOriginalRoomWrapper(room);
                    CtripEventBus.postOnUiThread(event);
                }
            });

            final FrameLayout roomLayout = (FrameLayout)crossView.findViewById(R.id.cross_room);
            fillRoomItem(roomLayout, roomNumber);
            View shadowView = crossView.findViewById(R.id.shadow);
            // Each link of this chain is checked, so a missing shadow view, context, resources or
            // display metrics skips the measurement entirely.
            if (shadowView != null && shadowView.getContext() != null
                    && shadowView.getContext().getResources() != null
                    && shadowView.getContext().getResources().getDisplayMetrics() != null) {
                DisplayMetrics outMetrics = shadowView.getContext().getResources().getDisplayMetrics();
                // The width is forced to the screen width less 12 dip on each side, and the height
                // may grow up to the full screen height. For example, on a 1080 px screen where
                // getPixelFromDip(12) is 36, the width is 1080 − 72 = 1008 px.
                measureView(shadowView,
                        View.MeasureSpec.makeMeasureSpec(
                                outMetrics.widthPixels - 2 * DeviceUtil.getPixelFromDip(12), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(outMetrics.heightPixels, View.MeasureSpec.AT_MOST));
            }

            final View topView = crossView.findViewById(R.id.top);
            if (topView != null) {
                // The strip's background arrives asynchronously, possibly after this card is
                // already in the list, while its height is set right away below.
                CtripImageLoader.getInstance().loadBitmap(
                        "https://static.example/wireless-app/imgs/shadow.png",
                        imageOptions,
                        new ImageLoadListener() {
                            @Override
                            public void onLoadingStarted(String s, ImageView imageView) {
                                if (ASMUtils.getInterface("48c64f1ecda69bf4bde3163bfbaf240f", 1) != null) {
                                    ASMUtils.getInterface("48c64f1ecda69bf4bde3163bfbaf240f", 1).accessFunc(1, new Object[]{s, imageView}, this);
                                }
                            }

                            @Override
                            public void onLoadingFailed(String s, ImageView imageView, Throwable throwable) {
                                if (ASMUtils.getInterface("48c64f1ecda69bf4bde3163bfbaf240f", 2) != null) {
                                    ASMUtils.getInterface("48c64f1ecda69bf4bde3163bfbaf240f", 2).accessFunc(2, new Object[]{s, imageView, throwable}, this);
                                }
                            }

                            @Override
                            public void onLoadingComplete(String s, ImageView imageView, Bitmap bitmap) {
                                if (ASMUtils.getInterface("48c64f1ecda69bf4bde3163bfbaf240f", 3) != null) {
                                    ASMUtils.getInterface("48c64f1ecda69bf4bde3163bfbaf240f", 3).accessFunc(3, new Object[]{s, imageView, bitmap}, this);
                                    return;
                                }
                                // A null or zero-sized bitmap is ignored, so the strip keeps the
                                // background it was inflated with.
                                if (bitmap != null
                                        && bitmap.getWidth() > 0
                                        && bitmap.getHeight() > 0
                                        && topView != null) {
                                    Drawable drawable = new BitmapDrawable(bitmap);
                                    topView.setBackground(drawable);
                                }
                            }
                        }
                );
                // 顶部阴影的高度随测量出的内容高度变化
                if (shadowView != null) {
                    // The height is the shadow's measured height plus 20 dip. For example, 300 px
                    // + 60 px = 360 px when getPixelFromDip(20) is 60. If the shadow was never
                    // measured, this is 0 plus the margin.
                    topView.getLayoutParams().height = shadowView.getMeasuredHeight() + DeviceUtil.getPixelFromDip(20);
                }
            }
            // Every card is added with the same params: full width, height wrapping its content.
            roomListLayout.addView(crossView, params);
        }
    }


    /**
     * Index 0 gets the first badge image and any other index gets the second. A null ImageView is
     * skipped.
     */
    private void loadRoomImage(ImageView imageView, int index) {
        if (ASMUtils.getInterface("026724d16bcf08e7d3fec4af0e911312", 4) != null) {
            ASMUtils.getInterface("026724d16bcf08e7d3fec4af0e911312", 4).accessFunc(4, new Object[]{imageView, index}, this);
            return;
        }
        if (imageView == null) {
            return;
        }
        String url = index == 0
                ? "https://static.example/wireless-app/imgs/no1@2x.png"
                : "https://static.example/wireless-app/imgs/no2@2x.png";
        CtripImageLoader.getInstance().displayImage(url, imageView, imageOptions);
    }

    /**
     * Re-runs renderRooms with the presenter's current data, reusing the container that getView
     * built.
     */
    @Override
    public void reload() {
        if (ASMUtils.getInterface("026724d16bcf08e7d3fec4af0e911312", 5) != null) {
            ASMUtils.getInterface("026724d16bcf08e7d3fec4af0e911312", 5).accessFunc(5, new Object[0], this);
            return;
        }
        renderRooms();
    }


    /**
     * Asks the adapter for a fresh row at this index (no recycled view is passed), restyles it as
     * card content and appends it to the frame. It does nothing if the frame, adapter or row is
     * missing.
     */
    private void fillRoomItem(FrameLayout layout, int roomNumber) {
        if (ASMUtils.getInterface("026724d16bcf08e7d3fec4af0e911312", 6) != null) {
            ASMUtils.getInterface("026724d16bcf08e7d3fec4af0e911312", 6).accessFunc(6, new Object[]{layout, roomNumber}, this);
            return;
        }
        if (layout == null || adapter == null) {
            return;
        }

        View roomView = adapter.getView(roomNumber, null, layout);
        if (roomView == null) {
            return;
        }
        // 隐藏一部分
        View actionInclude = roomView.findViewById(R.id.action_include);
        View actionBar = roomView.findViewById(R.id.action_bar);
        if (actionBar != null) actionBar.setVisibility(View.GONE);
        // 去掉内边距并替换背景
        ViewGroup mainGroup = (ViewGroup)roomView;
        mainGroup.setPadding(0, 0, 0, 0);
        View backgroundView = mainGroup.findViewById(R.id.background);
        if (backgroundView != null) {
            // Only a child with id background is restyled. A row without one keeps its own
            // background.
            backgroundView.setBackground(createCardBackground());
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layout.addView(roomView, params);
    }

    /**
     * Light fill with only the top two corners rounded by 4 dip, set behind each card's text line.
     */
    private Drawable createPriceBackground() {
        if (ASMUtils.getInterface("026724d16bcf08e7d3fec4af0e911312", 7) != null) {
            return (Drawable) ASMUtils.getInterface("026724d16bcf08e7d3fec4af0e911312", 7).accessFunc(7, new Object[0], this);
        }
        DrawableFactory.ShapeDrawableBuilder builder = new DrawableFactory.ShapeDrawableBuilder();
        builder.setSolidColor(Color.parseColor("#fff8f2"));

        builder.setTopRightRadius(DeviceUtil.getPixelFromDip(4));
        builder.setTopLeftRadius(DeviceUtil.getPixelFromDip(4));
        return builder.build();
    }

    /**
     * White fill with a 1-dip white stroke, and only the bottom two corners rounded by 4 dip.
     */
    private Drawable createCardBackground() {
        if (ASMUtils.getInterface("026724d16bcf08e7d3fec4af0e911312", 8) != null) {
            return (Drawable) ASMUtils.getInterface("026724d16bcf08e7d3fec4af0e911312", 8).accessFunc(8, new Object[0], this);
        }
        DrawableFactory.ShapeDrawableBuilder builder = new DrawableFactory.ShapeDrawableBuilder();
        builder.setSolidColor(Color.WHITE);
        builder.setStrokeColor(Color.WHITE);
        builder.setStrokeWidth(DeviceUtil.getPixelFromDip(1));
        builder.setBottomLeftRadius(DeviceUtil.getPixelFromDip(4));
        builder.setBottomRightRadius(DeviceUtil.getPixelFromDip(4));
        return builder.build();
    }

    /**
     * Builds a title in two styles. The tip gets the regular style, and when diffPrice is positive
     * a currency sign plus hidePriceString's output follow in a bold style. For diffPrice 120, the
     * 9-character tip gets mainStyle over 0–9, changeLength is 9, and diffStyle covers from 9 to
     * the end.
     */
    private void updateTitle() {
        if (ASMUtils.getInterface("026724d16bcf08e7d3fec4af0e911312", 9) != null) {
            ASMUtils.getInterface("026724d16bcf08e7d3fec4af0e911312", 9).accessFunc(9, new Object[0], this);
            return;
        }
        if (titleView == null) {
            return;
        }
        int diffPrice = presenter != null ? presenter.getDiffPrice() : 0;
        SpannableStringBuilder title = new SpannableStringBuilder("");
        // A positive difference picks the tip that is followed by an amount. Zero or a negative
        // value picks the longer tip, which has no amount.
        String mainTip = diffPrice > 0
                ? "住宿中换房预订约省"
                : "住宿中换房预订更省钱";
        title.append(mainTip);

        TextAppearanceSpan mainStyle = new TextAppearanceSpan(context, R.style.hotel_style_14dp_323752_opensans_regular_app);
        // The span is applied before anything is appended. Under SPAN_INCLUSIVE_EXCLUSIVE, text
        // added at the span's end falls outside it, so the amount does not take the regular style.
        title.setSpan(mainStyle, 0, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        if (diffPrice > 0) {
            int changeLength = title.length();
            TextAppearanceSpan diffStyle = new TextAppearanceSpan(context, R.style.hotel_style_bold_20dp_ff832e_opensans_regular_app);
            title.append(HotelUtil.getFormatCurrency("RMB"));
            title.append(HotelUtils.hidePriceString(diffPrice + "", "?"));
            title.setSpan(diffStyle, changeLength, title.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        titleView.setText(title);
        // The title is made visible only here, so it appears only after a render with at least two
        // rooms.
        HotelUtils.setViewVisiblity(titleView, true);
    }

    /**
     * Measures v with the given MeasureSpecs. A RelativeLayout without layout params first gets
     * wrap-content params, and any exception from measuring is caught so rendering continues.
     */
    private void measureView(View v, int width, int height) {
        if (ASMUtils.getInterface("026724d16bcf08e7d3fec4af0e911312", 10) != null) {
            ASMUtils.getInterface("026724d16bcf08e7d3fec4af0e911312", 10).accessFunc(10, new Object[]{v, width, height}, this);
            return;
        }
        if (v == null) {
            return;
        }
        try {
            if ((v instanceof RelativeLayout) && (v.getLayoutParams() == null)) {
                v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            v.measure(width, height);
        } catch (Exception e) {
        }
    }

}
