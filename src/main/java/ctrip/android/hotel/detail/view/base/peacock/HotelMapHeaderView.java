/*
 * Renders a hotel-detail header section with a static map image, a comment-tag line, a traffic
 * line, a list of transport rows and an address row, and opens an address menu when the section is
 * tapped. Callers attach the view tree with bindView, may pass a Fragment with setFragment, and
 * then call bindData, which stores the wrapper and runs the update steps in a fixed order. The
 * comment-tag step returns how many lines it takes, and the transport step subtracts that from a
 * four-row budget so the two blocks share one height limit. Every method first asks ASMUtils for a
 * handler under its own index; when one exists, the method delegates to it and skips its own body.
 */
package ctrip.android.hotel.detail.view.base.peacock;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.android.hotel.contract.model.HotelCommentTagInfo;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.header.actions.HotelDetailActions;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.utils.HotelActionLogUtil;
import ctrip.android.hotel.view.UI.utils.HotelDrawableUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.business.imageloader.CtripImageLoader;
import ctrip.business.imageloader.DisplayImageOptions;
import ctrip.business.imageloader.listener.ImageLoadListener;
import ctrip.business.util.CheckDoubleClick;
import ctrip.business.util.DeviceInfoUtil;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the views found in bindView and the last non-null wrapper given to bindData. The tap
 * listener reads that wrapper when it fires, so a tap before bindData does nothing.
 */
public class HotelMapHeaderView {
    private ImageView mapImage;
    private TextView commentTagText;
    private TextView trafficText;
    /**
     * Set only by bindData when its argument is non-null. Read later by the tap listener and by
     * the flagship colour checks in the comment builders.
     */
    private HotelDetailWrapper wrapper;
    /**
     * Passed to showCopyAddressMenu on tap; stays null if setFragment was never called.
     */
    private Fragment fragment;

    private RelativeLayout mapContainer;
    private LinearLayout transportContainer;
    private LinearLayout commentTagContainer;
    private LinearLayout bannerContainer;
    private View firstDivider;
    private View secondDivider;
    private View actionButton;
    private TextView titleText;
    private View thirdDivider;
    private View fourthDivider;
    private View addressView;
    private View rootView;
    private final int defaultRowCount = 2;
    /**
     * Shared line budget for the comment tag plus the transport rows. For example, a two-line
     * comment tag leaves two rows for transport, and no comment tag leaves all four.
     */
    private final int maxRowCount = 4;

    public View getView() {
        // When getInterface returns a handler for index 1, the value returned by its accessFunc is
        // used instead of rootView.
        if (ASMUtils.getInterface("", 1) != null) {
            return (View) ASMUtils.getInterface("", 1).accessFunc(1, new Object[0], this);
        }
        return rootView;
    }

    public void setFragment(Fragment fragment) {
        if (ASMUtils.getInterface("", 2) != null) {
            ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{fragment}, this);
            return;
        }
        this.fragment = fragment;
    }

    /**
     * Must run before bindData, because updateTransportation uses transportContainer with no null
     * check.
     */
    public void bindView(View rootView) {
        if (ASMUtils.getInterface("", 3) != null) {
            ASMUtils.getInterface("", 3).accessFunc(3, new Object[]{rootView}, this);
            return;
        }
        this.rootView = rootView;
        mapImage = (ImageView) rootView.findViewById(1007026256);
        commentTagText = (TextView) rootView.findViewById(1007026260);
        trafficText = (TextView) rootView.findViewById(1007026258);

        mapContainer = (RelativeLayout) rootView.findViewById(1007026255);
        transportContainer = (LinearLayout) rootView.findViewById(1007026261);
        commentTagContainer = (LinearLayout) rootView.findViewById(1007026259);
        bannerContainer = (LinearLayout) rootView.findViewById(1007026250);
        firstDivider = rootView.findViewById(1007026252);
        secondDivider = rootView.findViewById(1007026254);
        actionButton = rootView.findViewById(1007026263);
        // A StateListDrawable uses the first entry whose states match. The pressed entry therefore
        // comes first, and the entry with state 0 matches every state and serves as the default.
        actionButton.setBackground(HotelDrawableUtils.build_statelistdrawable(new HotelDrawableUtils.StateListDrawableModel[]{
                new HotelDrawableUtils.StateListDrawableModel(android.R.attr.state_pressed,
                        HotelDrawableUtils.build_solid_radius("", 0)),
                new HotelDrawableUtils.StateListDrawableModel(0, HotelDrawableUtils.build_solid_radius("", 0))}));
        titleText = (TextView) rootView.findViewById(1007026253);
        thirdDivider = rootView.findViewById(1007026257);
        fourthDivider = rootView.findViewById(1007026251);
        addressView = rootView.findViewById(1007026262);
        // The listener is attached once here and reads the wrapper field only when a tap arrives,
        // so later bindData calls need no rebinding.
        bindClickListener();
    }

    private void bindClickListener() {
        if (ASMUtils.getInterface("", 4) != null) {
            ASMUtils.getInterface("", 4).accessFunc(4, new Object[0], this);
            return;
        }
        if (rootView != null) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Inside the anonymous listener, `this` is the listener itself, so its
                    // dispatch index 1 is separate from getView's index 1 in the outer class.
                    if (ASMUtils.getInterface("", 1) != null) {
                        ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }
                    // Drops a tap that arrives too soon after the previous one, so the menu is not
                    // opened twice.
                    if (CheckDoubleClick.isFastDoubleClick()) {
                        return;
                    }
                    if (wrapper == null) {
                        return;
                    }
                    // Only a hotel with valid coordinates opens the copy-address menu and logs the
                    // trace; otherwise the tap is ignored.
                    if (HotelDetailViewUtils.hasValidLatLon(wrapper)) {
                        HotelDetailActions.getInstance().showCopyAddressMenu(wrapper, fragment);
                        HotelActionLogUtil.logDevTrace("", null);
                    }
                }
            });
        }
    }

    public void bindData(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 5) != null) {
            ASMUtils.getInterface("", 5).accessFunc(5, new Object[]{wrapper}, this);
            return;
        }
        // A null wrapper hides the whole section and keeps any wrapper stored by an earlier bind.
        if (wrapper == null) {
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
            return;
        }
        this.wrapper = wrapper;
        loadMapImage(mapImage, wrapper);
        // Must run before updateTransportation, since its returned line count sets the transport
        // row budget.
        int commentLineNumber = updateCommentTag(commentTagText, commentTagContainer, wrapper);
        updateTraffic(trafficText, wrapper);
        updateTransportation(wrapper, commentLineNumber);
        updateAddress(wrapper);
        updateFlagshipStyle(wrapper);
    }
    private void updateAddress(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 6) != null) {
            ASMUtils.getInterface("", 6).accessFunc(6, new Object[]{wrapper}, this);
            return;
        }
        if (wrapper == null) {
            return;
        }
        boolean hasValidLatLon = HotelDetailViewUtils.hasValidLatLon(wrapper);
        // The address row shows only when the address is non-empty and the coordinates are valid;
        // the tap handler also requires the coordinates.
        HotelUtils.setViewVisiblity(addressView, (!StringUtil.emptyOrNull(wrapper.getHotelAddress()) && hasValidLatLon));
    }

    private void updateFlagshipStyle(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 7) != null) {
            ASMUtils.getInterface("", 7).accessFunc(7, new Object[]{wrapper}, this);
            return;
        }
        if (wrapper == null) {
            return;
        }
        // Only flagship-store hotels are restyled here; other hotels keep the styling from the
        // layout.
        if (!wrapper.isFlagShipStoreHotel()) {
            return;
        }
        if (bannerContainer == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bannerContainer.getLayoutParams();
        // Creates MATCH_PARENT params when the banner has none yet, so the margins can still be
        // set. The cast assumes the banner's params are LinearLayout params; any other type throws
        // ClassCastException.
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
        layoutParams.leftMargin = DeviceUtil.getPixelFromDip(8);
        layoutParams.rightMargin = DeviceUtil.getPixelFromDip(8);
        layoutParams.bottomMargin = DeviceUtil.getPixelFromDip(10);
        bannerContainer.setLayoutParams(layoutParams);
        bannerContainer.setBackgroundDrawable(bannerContainer.getResources().getDrawable(906101323));
        mapContainer.setPadding(DeviceUtil.getPixelFromDip(8), 0, DeviceUtil.getPixelFromDip(8), 0);
        mapContainer.setBackgroundColor(HotelColorCompat.INSTANCE.parseColor(""));
        // The first three dividers are hidden; the fourth stays and only gets a new background
        // colour.
        firstDivider.setVisibility(View.GONE);
        secondDivider.setVisibility(View.GONE);
        thirdDivider.setVisibility(View.GONE);
        titleText.setTextColor(HotelColorCompat.INSTANCE.parseColor(""));
        // The size is already converted from 16dp to pixels, so COMPLEX_UNIT_PX keeps it from
        // being scaled a second time.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceInfoUtil.getPixelFromDip(16));
        titleText.setCompoundDrawables(null, null, null, null);
        titleText.setBackgroundColor(HotelColorCompat.INSTANCE.parseColor(""));
        titleText.setText("");
        fourthDivider.setBackgroundColor(HotelColorCompat.INSTANCE.parseColor(""));
        rootView.setBackgroundColor(rootView.getResources().getColor(906428517));
    }

    private void loadMapImage(ImageView imageView, HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 8) != null) {
            ASMUtils.getInterface("", 8).accessFunc(8, new Object[]{imageView, wrapper}, this);
            return;
        }
        // The wrapper is not null-checked here; bindData only calls this with a non-null wrapper.
        if (imageView == null) {
            return;
        }
        String hotelMapUrl = wrapper.getHotelMapUrl();
        if (StringUtil.emptyOrNull(hotelMapUrl)) {
            HotelUtils.setViewVisiblity(mapContainer, false);
            imageView.setVisibility(View.GONE);
        } else {
            // The container is shown at once, but the image view becomes visible only once a
            // usable bitmap arrives in onLoadingComplete.
            HotelUtils.setViewVisiblity(mapContainer, true);
            loadImage(hotelMapUrl.replace("", String.valueOf(375)).replace("", String.valueOf(125)), new ImageLoadListener() {
                @Override
                public void onLoadingFailed(String uri, ImageView imgView, Throwable failedReason) {
                    if (ASMUtils.getInterface("", 2) != null) {
                        ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{uri, imgView, failedReason}, this);
                        return;
                    }
                    // A failed load shows a fallback drawable instead of the map and leaves the
                    // view's visibility unchanged.
                    imageView.setImageResource(906101033);
                }

                @Override
                public void onLoadingStarted(String uri, ImageView imgView) {
                    if (ASMUtils.getInterface("", 1) != null) {
                        ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{uri, imgView}, this);
                    }
                }

                @Override
                public void onLoadingComplete(String uri, ImageView imgView, Bitmap bitmap) {
                    if (ASMUtils.getInterface("", 3) != null) {
                        ASMUtils.getInterface("", 3).accessFunc(3, new Object[]{uri, imgView, bitmap}, this);
                        return;
                    }
                    // A recycled bitmap cannot be drawn, so a null or recycled result leaves the
                    // image view as it was.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        imageView.setImageBitmap(bitmap);
                        imageView.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }


    private void loadImage(String url, ImageLoadListener listener) {
        if (ASMUtils.getInterface("", 9) != null) {
            ASMUtils.getInterface("", 9).accessFunc(9, new Object[]{url, listener}, this);
            return;
        }
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Uses both memory and disk caching, so binding the same map URL again can reuse the
        // loaded bitmap.
        builder.cacheInMemory(true).cacheOnDisk(true);
        DisplayImageOptions presetButtonImageOptions = builder.build();
        CtripImageLoader.getInstance().loadBitmap(url, presetButtonImageOptions, listener);
    }

    private int updateCommentTag(TextView commentTagText, LinearLayout commentTagContainer, HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 10) != null) {
            return (Integer) ASMUtils.getInterface("", 10).accessFunc(10, new Object[]{commentTagText, commentTagContainer, wrapper}, this);
        }
        // Returning 0 lines gives the transport list the full four-row budget.
        if (commentTagText == null || commentTagContainer == null) {
            return 0;
        }
        HotelCommentTagInfo commentTag = wrapper.getDetailMapCommentModel();
        // With no tag name, the block is hidden and uses 0 lines. Otherwise a description takes
        // priority over the comment count.
        if (StringUtil.emptyOrNull(commentTag.tagName)) {
            commentTagContainer.setVisibility(View.GONE);
            return 0;
        } else {
            commentTagContainer.setVisibility(View.VISIBLE);
            if (!StringUtil.emptyOrNull(commentTag.commentDesc)) {
                return buildCommentDesc(commentTagText, commentTag);
            } else {
                return buildCommentCount(commentTagText, commentTag);
            }
        }
    }

    // Appends description items while they fit within two lines; returns the number of lines used.
    private int buildCommentDesc(TextView commentTagText, HotelCommentTagInfo commentTag) {
        if (ASMUtils.getInterface("", 11) != null) {
            return (Integer) ASMUtils.getInterface("", 11).accessFunc(11, new Object[]{commentTagText, commentTag}, this);
        }
        // One line is the adapted screen width minus 34dp of padding. The description may fill two
        // such lines, counted from the start of the tag name.
        int totalWidth = HotelUtils.getAdaptScreenWidth();
        int commentTagTaNameLen = (int) commentTagText.getPaint().measureText("");
        int commentTagTaSpaceLen = (int) commentTagText.getPaint().measureText("");
        int commentTagTaDescLen = totalWidth - DeviceUtil.getPixelFromDip(10 + 24);
        int commentTagTaAllowLen = commentTagTaDescLen * 2;
        int tagTaTextLen = commentTagTaNameLen;
        String[] split = commentTag.commentDesc.split("");
        StringBuilder desc = new StringBuilder();
        for (String s : split) {
            // Each item's width includes the measured separator width.
            int itemLen = (int) commentTagText.getPaint().measureText(s) + commentTagTaSpaceLen;
            // The comparison is strict, and an item that does not fit is skipped while later,
            // shorter items may still be added. Example: with 1300px allowed and 1200px used, a
            // 150px item is skipped and a following 80px item is added, bringing the total to
            // 1280px.
            if (tagTaTextLen + itemLen < commentTagTaAllowLen) {
                tagTaTextLen += itemLen;
                desc.append("");
                desc.append(s);
            }
        }
        String noSafeColor = "";
        // Flagship hotels get a different colour for the tag name.
        if (wrapper != null && wrapper.isFlagShipStoreHotel()) {
            noSafeColor = "";
        }
        SpannableStringBuilder summaryTextBuilder = new SpannableStringBuilder();
        Spannable styledLeadText = HotelDetailViewUtils.buildStyledText("", 12, "", false);
        Spannable styledNameText = HotelDetailViewUtils.buildStyledText(commentTag.tagName, 12, noSafeColor, false);
        Spannable styledMiddleText = HotelDetailViewUtils.buildStyledText(desc.toString(), 12, "", false);
        Spannable styledTailText = HotelDetailViewUtils.buildStyledText("", 12, "", false);
        summaryTextBuilder.append(styledLeadText)
                .append(styledNameText)
                .append(styledMiddleText)
                .append(styledTailText);
        commentTagText.setText(summaryTextBuilder);
        // Lines are derived by integer division plus one. Example: with a 650px line, 1280px gives
        // 1280/650+1 = 2 and 640px gives 1. The result can exceed 2 only if the name alone is
        // already wider than the two-line allowance.
        return tagTaTextLen / commentTagTaDescLen + 1;
    }

    private int buildCommentCount(TextView commentTagText, HotelCommentTagInfo commentTag) {
        if (ASMUtils.getInterface("", 12) != null) {
            return (Integer) ASMUtils.getInterface("", 12).accessFunc(12, new Object[]{commentTagText, commentTag}, this);
        }
        String noSafeColor = "";
        if (wrapper != null && wrapper.isFlagShipStoreHotel()) {
            noSafeColor = "";
        }
        // With no count, the text is the lead, name and tail only, and it is assumed to fit on one
        // line without measuring.
        if (StringUtil.emptyOrNull(commentTag.commentCount)) {
            Spannable styledLeadText = HotelDetailViewUtils.buildStyledText("", 12, "", false);
            Spannable styledNameText = HotelDetailViewUtils.buildStyledText(commentTag.tagName, 12, noSafeColor, false);
            Spannable styledTailText = HotelDetailViewUtils.buildStyledText("", 12, "", false);
            SpannableStringBuilder summaryTextBuilder = new SpannableStringBuilder();
            summaryTextBuilder.append(styledLeadText)
                    .append(styledNameText)
                    .append(styledTailText);
            commentTagText.setText(summaryTextBuilder);
            return 1;
        } else {
            // With a count, the whole plain string is measured against one line width. Example:
            // 700px against a 650px line gives 700/650+1 = 2 lines.
            int totalWidth = HotelUtils.getAdaptScreenWidth();
            int commentTagTaDescLen = totalWidth - DeviceUtil.getPixelFromDip(10 + 24);
            SpannableStringBuilder summaryTextBuilder = new SpannableStringBuilder();
            Spannable styledLeadText = HotelDetailViewUtils.buildStyledText("", 12, "", false);
            Spannable styledNameText = HotelDetailViewUtils.buildStyledText(commentTag.tagName, 12, noSafeColor, false);
            Spannable styledMiddleText = HotelDetailViewUtils.buildStyledText(String.format("", commentTag.commentCount), 12, "", false);
            summaryTextBuilder.append(styledLeadText).append(styledNameText).append(styledMiddleText);
            commentTagText.setText(summaryTextBuilder);
            // measureText uses the TextView's own paint on the plain string, so the spans' text
            // sizes are not applied to this measurement.
            int commentTagTaTextLen = (int) commentTagText.getPaint().measureText(summaryTextBuilder.toString());
            return commentTagTaTextLen / commentTagTaDescLen + 1;
        }
    }

    private void updateTraffic(TextView trafficText, HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 13) != null) {
            ASMUtils.getInterface("", 13).accessFunc(13, new Object[]{trafficText, wrapper}, this);
            return;
        }
        if (trafficText == null) {
            return;
        }
        SpannableStringBuilder hotelTrafficTagSb = wrapper.getTrafficInfo();
        // An empty traffic string hides the line. The SpannableStringBuilder is set directly, so
        // any spans it carries are kept.
        if (StringUtil.emptyOrNull(hotelTrafficTagSb.toString())) {
            trafficText.setVisibility(View.GONE);
        } else {
            trafficText.setVisibility(View.VISIBLE);
            trafficText.setText(hotelTrafficTagSb);
        }
    }

    private void updateTransportation(HotelDetailWrapper wrapper, int commentLineNumber) {
        if (ASMUtils.getInterface("", 14) != null) {
            ASMUtils.getInterface("", 14).accessFunc(14, new Object[]{wrapper, commentLineNumber}, this);
            return;
        }
        // This local variable shadows the field and holds the rows left after the comment tag.
        // Example: 4 - 2 = 2.
        int maxRowCount = this.maxRowCount - commentLineNumber;
        String transportationInfo;
        // Transportation info is preferred and total travel time is the fallback. Both are parsed
        // as the same JSON array of row objects.
        if (!StringUtil.emptyOrNull(wrapper.getTransportationInfo())) {
            transportationInfo = wrapper.getTransportationInfo();
        } else {
            transportationInfo = wrapper.getTravelTotalTime();
        }
        // Old rows are cleared on every bind so rebinding does not duplicate them.
        transportContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(transportContainer.getContext());
        if (!StringUtil.emptyOrNull(transportationInfo)) {
            transportContainer.setVisibility(View.VISIBLE);
            try {
                JSONArray arr = new JSONArray(transportationInfo);
                int length = arr.length();
                // A valid but empty array hides the container.
                if (length == 0) {
                    HotelUtils.setViewVisiblity(transportContainer, false);
                    return;
                }
                int totalLineNumber = 0;
                for (int i = 0; i < length; i++) {
                    // The row is inflated without being attached, so it can be added below with
                    // its own layout params.
                    View childView = inflater.inflate(906166743, transportContainer, false);
                    TextView transportDescText = (TextView) childView.findViewById(906561119);
                    ImageView transportImg = (ImageView) childView.findViewById(906561118);
                    JSONObject object = (JSONObject) arr.get(i);
                    Spannable styledDescText = HotelDetailActions.getInstance().buildStyledText(object);
                    int lineCount = HotelDetailActions.getInstance().countLines(transportDescText, styledDescText.toString());
                    totalLineNumber = totalLineNumber + lineCount;
                    // Rows stop at the first item whose line count would pass the budget, and that
                    // item and everything after it are dropped. Example: with a budget of 3 and
                    // items of 2 and 2 lines, only the first row is shown. If the first item alone
                    // overflows, the container stays visible with no rows.
                    if (totalLineNumber > maxRowCount) {
                        break;
                    }
                    transportDescText.setText(styledDescText);
                    String icon = object.optString("");
                    // A row with no icon URL hides its image view.
                    if (StringUtil.emptyOrNull(icon)) {
                        transportImg.setVisibility(View.GONE);
                    } else {
                        transportImg.setVisibility(View.VISIBLE);
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .cacheInMemory(true)
                                .cacheOnDisk(true)
                                .build();
                        CtripImageLoader.getInstance().displayImage(icon, transportImg, options);
                    }
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                    );
                    // Rows after the first get a 4dp top margin; the first has none, so it sits
                    // flush with the top of the container.
                    if (i > 0) {
                        layoutParams.topMargin = DeviceUtil.getPixelFromDip(4);
                    }
                    transportContainer.addView(childView, layoutParams);
                }
            } catch (JSONException e) {
            }
        } else {
            HotelUtils.setViewVisiblity(transportContainer, false);
        }
    }

}
