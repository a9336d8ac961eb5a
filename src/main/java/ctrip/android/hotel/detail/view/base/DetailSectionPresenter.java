/*
 * Fills a hotel detail page's address section. bindView finds the address, sub-address and tag
 * views, then bindData either hides the section and hands the wrapper to a
 * HotelDetailHeaderAddressView helper, or builds a styled address line through one of three
 * layouts: normal with an image, overseas, or domestic. Each layout measures its text with
 * calcLineCount and passes that count to bindTagViews, which fills tag rows from a JSON array
 * within a shared line budget and then chooses the hint or price text. bindClickState wires tap
 * and long-press on the container to HotelDetailActions menus, using the fragment from
 * setFragment. Most methods and listeners first ask ASMUtils for a dispatcher at their own index;
 * when one is returned, they forward their arguments to it and skip their own body.
 */
package ctrip.android.hotel.detail.view.base;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miderel.patchdispatcher.ASMUtils;
import com.miderel.patchdispatcher.IChangeDispatcher;

import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.header.actions.HotelDetailActions;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.storage.cache.HotelCacheableDB;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.view.common.view.VerticalImageSpan;
import ctrip.android.hotel.view.common.widget.HotelCornerImageView;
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

public class DetailSectionPresenter {
    private View containerView;
    private TextView addressTextView;
    private TextView subAddressTextView;
    private TextView hintTextView;
    private LinearLayout tagContainer;
    private ImageView iconView;
    private View iconContainer;
    /**
     * True only for the image layout. bindData clears it whenever compact mode is on, and
     * bindTagViews and bindClickState read it to choose between price and hint text and to decide
     * on sub-address visibility.
     */
    private boolean isNormalMode;
    /**
     * When set, it keeps bindData out of the header-helper branch, turns off normal mode, limits
     * tags to one row, and switches the domestic layout to its larger, bold ordering.
     */
    private boolean isCompactMode;
    /**
     * This is the line budget shared by the address text and the tag rows in bindTagViews.
     * bindData resets it to 4 before any layout is bound, so the initial 3 matters only if tags
     * were bound without bindData.
     */
    private int maxLines = 3;
    private boolean isDirty = false;
    /**
     * Owns the header variant of the address. bindData delegates to it in normal, non-compact
     * mode, and both setFragment and bindView forward to it.
     */
    private final HotelDetailHeaderAddressView headerHelper = new HotelDetailHeaderAddressView();

    private Fragment fragment;

    public void setFragment(Fragment fragment) {
        if (ASMUtils.getInterface("", 1) != null) {
            ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{fragment}, this);
            return;
        }
        // The stored fragment is later read by onAddressClicked and by the long-click listener.
        // The listener calls fragment.getActivity() without a null check, so this must run before
        // any long-press.
        this.fragment = fragment;
        headerHelper.setFragment(this.fragment);
    }

    // view bind
    public void bindView(View rootView) {
        if (ASMUtils.getInterface("", 3) != null) {
            ASMUtils.getInterface("", 3).accessFunc(3, new Object[]{rootView}, this);
            return;
        }
        // The header helper is bound before the container lookup, so it still gets its views when
        // the section container is absent.
        headerHelper.bindViews(rootView);
        containerView = rootView.findViewById(1007026190);
        // Without the container, every later view field stays unset. bindData also returns early
        // on a null container, so no address layout is built.
        if (containerView == null) return;
        addressTextView = (TextView) containerView.findViewById(1007026802);
        subAddressTextView = (TextView) containerView.findViewById(1007026805);
        tagContainer = (LinearLayout) containerView.findViewById(1007026803);
        // Clears tag rows left from an earlier bind and hides the row container. The layouts show
        // it again only when they have tags or a fuzzy hint to add.
        if (tagContainer != null) tagContainer.removeAllViews();
        HotelUtils.setViewVisiblity(tagContainer, false);
    }

    private void adjustAddressWidth() {
        IChangeDispatcher dispatcher = ASMUtils.getInterface("", 4);
        if (dispatcher != null) {
            ASMUtils.getInterface("", 4).accessFunc(4, new Object[0], this);
            return;
        }
        // Both views must already be found, and iconView is assigned only in bindData's image
        // branch. Before that, the method does nothing.
        if (addressTextView == null || iconView == null) return;
        int imageW = iconView.getWidth();
        int paddingLeft = addressTextView.getPaddingLeft();
        int paddingTop = addressTextView.getPaddingTop();
        int paddingBottom = addressTextView.getPaddingBottom();
        // By default, 90dp of the icon's width is reserved beside the address. When the hint view
        // is GONE, nothing is reserved and the address instead gets a 12dp right padding.
        int offset = DeviceUtil.getPixelFromDip(90);
        int paddingRight = 0;
        if (hintTextView != null && hintTextView.getVisibility() == View.GONE) {
            offset = 0;
            paddingRight = DeviceUtil.getPixelFromDip(12);
        }
        int validW = 0;
        // The address width is the icon width minus the reserved offset, used only when positive.
        // For example, at density 3 an icon 600px wide minus 270px gives 330px. An icon not yet
        // laid out has width 0 and leaves the layout untouched.
        if (imageW > 0 && offset >= 0 && imageW > offset) {
            validW = imageW - offset;
        }
        if (validW > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) addressTextView.getLayoutParams();
            addressTextView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            params.width = validW;
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            addressTextView.setLayoutParams(params);
            // Changing the address width can change the container's height, so the icon height is
            // synced again before a relayout is requested.
            adjustImageHeight();
            containerView.requestLayout();
        }
    }

    private void adjustImageHeight() {
        if (ASMUtils.getInterface("", 5) != null) {
            ASMUtils.getInterface("", 5).accessFunc(5, new Object[0], this);
            return;
        }
        if (iconView == null) return;
        int containerHeight = containerView.getHeight();
        // Height is 0 until the container has been laid out. In that case the icon keeps its
        // current height.
        if (containerHeight > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
            // Stretches the icon to the full container height so the image spans the whole address
            // block.
            params.height = containerHeight;
            iconView.setLayoutParams(params);
        }
    }

    public void bindData(final HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 6) != null) {
            ASMUtils.getInterface("", 6).accessFunc(6, new Object[]{wrapper}, this);
            return;
        }
        // Stays false for a null wrapper, which makes the right container visible in both branches
        // below.
        Boolean isDomestic = false;
        if (wrapper != null) {
            isDomestic = wrapper.getHotelAddress().equals("");
        }
        // In normal display mode without compact mode, the whole section is hidden and the header
        // helper renders the address instead. The helper receives the wrapper even when it is
        // null, because this check runs before the null check below.
        if (HotelDetailViewUtils.isNormalDisplayMode(wrapper) && !isCompactMode) {
            HotelUtils.setViewVisiblity(containerView, false);
            headerHelper.bindData(wrapper);
            headerHelper.setRightContainerVisible(!isDomestic);
            return;
        }
        // Past this point the wrapper and container are non-null. The layout and click methods
        // below rely on this and never check containerView again.
        if (wrapper == null || containerView == null) return;
        isNormalMode = HotelDetailViewUtils.isNormalDisplayMode(wrapper);
        if (isCompactMode) {
            isNormalMode = false;
        }
        String poiListString = wrapper.getPoiList();
        // Resets the shared line budget for this bind. bindTagViews may raise its local copy by
        // one for a fuzzy hint.
        maxLines = 4;
        HotelUtils.setViewVisiblity(containerView, true);
        if (isNormalMode) {
            // The image view is looked up only for this layout and cast to HotelCornerImageView so
            // all four corners can be rounded by 4dp.
            iconView = (ImageView) containerView.findViewById(1007026801);
            int dp = DeviceUtil.getPixelFromDip(4);
            ((HotelCornerImageView) iconView).setCorners(dp, dp, dp, dp);
            loadImage(iconView, "");
            bindAddress(wrapper, poiListString);
            iconView.setVisibility(View.VISIBLE);
            // Runs after the address and tags are bound, so the icon height follows the
            // container's height once it has been laid out with the new content.
            adjustImageHeight();
        } else if (wrapper.isOverseaHotel()) {
            bindOverseaAddress(wrapper, poiListString);
        } else {
            bindDomesticAddress(wrapper, poiListString);
        }
        headerHelper.setRightContainerVisible(!isDomestic);
    }

    private void bindAddress(HotelDetailWrapper wrapper, String tagJson) {
        IChangeDispatcher dispatcher = ASMUtils.getInterface("", 8);
        if (dispatcher != null) {
            ASMUtils.getInterface("", 8).accessFunc(8, new Object[]{wrapper, tagJson}, this);
            return;
        }
        // Builds the address in the order zone name (bold), a styled literal, address, and
        // optional nearby text, all at 12sp.
        String zoneName = wrapper.getZoneName();
        String nearZoneName = wrapper.getNear();
        String address = wrapper.getHotelAddress();
        SpannableStringBuilder mutableContent = new SpannableStringBuilder();
        if (!StringUtil.emptyOrNull(zoneName)) {
            mutableContent.append(HotelDetailViewUtils.buildStyledText(zoneName, 12, "", true));
            mutableContent.append(HotelDetailViewUtils.buildStyledText("", 12, "", false));
        }
        address = StringUtil.emptyOrNull(address) ? "" : address;
        mutableContent.append(HotelDetailViewUtils.buildStyledText(address, 12, "", false));
        // Nearby text is added only when the wrapper has it and the cached remark read for id
        // 158810 does not equal the compared literal.
        boolean isLocationServiceClosed = "".equals(HotelCacheableDB.instance().getRemarkSpecialOfferByID(158810));
        if (!StringUtil.emptyOrNull(nearZoneName) && !isLocationServiceClosed) {
            String nearText = String.format("", nearZoneName);
            mutableContent.append(HotelDetailViewUtils.buildStyledText(nearText, 12, "", false));
        }
        int lineCount = 0;
        if (addressTextView != null) {
            // The line count is measured from the plain text before the styled text is set.
            // bindTagViews uses it as the lines already taken out of the budget.
            lineCount = calcLineCount(addressTextView, mutableContent.toString(), wrapper);
            addressTextView.setText(mutableContent);
        }
        if (tagContainer != null) {
            // With no tag JSON and no fuzzy hint, the hint text is shown in place of tag rows.
            // Otherwise rows are rebuilt, and bindTagViews then chooses between price and hint
            // text itself.
            if (StringUtil.emptyOrNull(tagJson) && !StringUtil.isNotEmpty(wrapper.getFuzzyAddressHint())) {
                bindFallbackText(wrapper);
            } else {
                tagContainer.removeAllViews();
                bindTagViews(tagJson, wrapper, lineCount);
            }
            // Runs after the hint's visibility has been decided, because adjustAddressWidth reads
            // that visibility to pick its offset and right padding.
            adjustAddressWidth();
        }
        bindClickState(wrapper);
    }

    private void bindFallbackText(final HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 9) != null) {
            ASMUtils.getInterface("", 9).accessFunc(9, new Object[]{wrapper}, this);
            return;
        }
        // The hint replaces both the sub-address and the tag rows. bindPriceText makes the
        // opposite choice.
        HotelUtils.setViewVisiblity(hintTextView, true);
        HotelUtils.setViewVisiblity(subAddressTextView, false);
        HotelUtils.setViewVisiblity(tagContainer, false);
        if (hintTextView != null) {
            hintTextView.setText(HotelDetailActions.getInstance().buildAddressText(wrapper));
            // Tapping the hint leads to the same handler as tapping the container, so the address
            // menu can be opened from either.
            hintTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ASMUtils.getInterface("", 1) != null) {
                        ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }
                    onAddressClicked(wrapper);
                }
            });
        }
    }

    private void bindPriceText(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 10) != null) {
            ASMUtils.getInterface("", 10).accessFunc(10, new Object[]{wrapper}, this);
            return;
        }
        // Used in the image layout when tag rows were added: the sub-address and tags are shown
        // and the hint is hidden.
        HotelUtils.setViewVisiblity(hintTextView, false);
        HotelUtils.setViewVisiblity(subAddressTextView, true);
        HotelUtils.setViewVisiblity(tagContainer, true);
        if (subAddressTextView != null) {
            subAddressTextView.setText(HotelDetailActions.getInstance().buildAddressText(wrapper));
        }
    }

    private void bindDomesticAddress(HotelDetailWrapper wrapper, String tagJson) {
        if (ASMUtils.getInterface("", 11) != null) {
            ASMUtils.getInterface("", 11).accessFunc(11, new Object[]{wrapper, tagJson}, this);
            return;
        }
        SpannableStringBuilder mutableContent = new SpannableStringBuilder();
        int lineCount = 0;

        // Compact layout: zone name first, then a styled literal, both at 14sp, then the address
        // in bold at 14sp and nearby text at 12sp. The inner ternaries on isCompactMode always
        // take their compact branch here.
        if (isCompactMode) {
            if (!StringUtil.emptyOrNull(wrapper.getZoneName())) {
                String zoneText = "";
                if (isCompactMode) {
                    zoneText = "";
                } else {
                    zoneText = "";
                }
                String zoneName = wrapper.getZoneName();
                mutableContent.append(HotelDetailViewUtils.buildStyledText(zoneName, isCompactMode ? 14 : 12, "", true));
                mutableContent.append(HotelDetailViewUtils.buildStyledText(zoneText, isCompactMode ? 14 : 12, !isCompactMode ? "" : "", false));
            }
            String address = !StringUtil.emptyOrNull(wrapper.getHotelAddress()) ? wrapper.getHotelAddress() : "";
            mutableContent.append(HotelDetailViewUtils.buildStyledText(address, !isCompactMode ? 12 : 14, "", isCompactMode ? true : false));

            if (!StringUtil.emptyOrNull(wrapper.getNear())) {
                String nearText = String.format("", wrapper.getNear());
                mutableContent.append(HotelDetailViewUtils.buildStyledText(nearText, 12, "", false));
            }
        } else {
            // Non-compact layout: address and nearby text at 14sp, then the zone name at 13sp
            // after a space.
            String address = !StringUtil.emptyOrNull(wrapper.getHotelAddress()) ? wrapper.getHotelAddress() : "";
            mutableContent.append(HotelDetailViewUtils.buildStyledText(address, 14, "", false));
            if (!StringUtil.emptyOrNull(wrapper.getNear())) {
                String nearText = String.format("", wrapper.getNear());
                mutableContent.append(HotelDetailViewUtils.buildStyledText(nearText, 14, "", false));
            }
            if (!StringUtil.emptyOrNull(wrapper.getZoneName())) {
                mutableContent.append(" ");
                mutableContent.append(HotelDetailViewUtils.buildStyledText(wrapper.getZoneName(), 13, "", false));
            }
        }

        if (addressTextView != null) {
            lineCount = calcLineCount(addressTextView, mutableContent.toString(), wrapper);
            addressTextView.setText(mutableContent);
        }
        if (subAddressTextView != null) {
            subAddressTextView.setText(HotelDetailActions.getInstance().buildAddressText(wrapper));
        }
        // Tag rows are rebuilt only when there is tag JSON or a fuzzy hint. Otherwise the
        // container keeps whatever rows and visibility it already had, which after bindView means
        // hidden and empty.
        if (tagContainer != null && (!StringUtil.emptyOrNull(tagJson) || StringUtil.isNotEmpty(wrapper.getFuzzyAddressHint()))) {
            tagContainer.removeAllViews();
            tagContainer.setVisibility(View.VISIBLE);
            bindTagViews(tagJson, wrapper, lineCount);
        }
        // Runs after the tags so the icon and click state are applied to the final text.
        // bindClickState also shows or hides the sub-address set just above.
        bindIconVisibility(wrapper);
        bindClickState(wrapper);
    }

    private void bindOverseaAddress(HotelDetailWrapper wrapper, String tagJson) {
        if (ASMUtils.getInterface("", 12) != null) {
            ASMUtils.getInterface("", 12).accessFunc(12, new Object[]{wrapper, tagJson}, this);
            return;
        }
        String address = StringUtil.emptyOrNull(wrapper.getHotelAddress()) ? "" : wrapper.getHotelAddress();
        SpannableStringBuilder mutableContent = new SpannableStringBuilder();
        // Overseas order: the address at 14sp, then a literal and the zone name at 13sp.
        mutableContent.append(HotelDetailViewUtils.buildStyledText(address, 14, "", false));

        if (!StringUtil.emptyOrNull(wrapper.getZoneName())) {
            String zoneName = wrapper.getZoneName();
            mutableContent.append("");
            mutableContent.append(HotelDetailViewUtils.buildStyledText(zoneName, 13, "", false));
        }

        boolean hasValidLatLon = HotelDetailViewUtils.hasValidLatLon(wrapper);
        // The arrow image span is appended only when there is an address, valid coordinates and no
        // compact mode. Its placeholder text is included in the string measured for the line count
        // below.
        if (!StringUtil.emptyOrNull(wrapper.getHotelAddress()) && hasValidLatLon && !isCompactMode) {
            mutableContent.append(buildIconSpan());
        }
        int lineCount = 0;
        if (addressTextView != null) {
            lineCount = calcLineCount(addressTextView, mutableContent.toString(), wrapper);
            addressTextView.setText(mutableContent);
        }
        if (subAddressTextView != null) {
            subAddressTextView.setText(HotelDetailActions.getInstance().buildAddressText(wrapper));
        }

        if (tagContainer != null && (!StringUtil.emptyOrNull(tagJson) || StringUtil.isNotEmpty(wrapper.getFuzzyAddressHint()))) {
            tagContainer.removeAllViews();
            tagContainer.setVisibility(View.VISIBLE);
            bindTagViews(tagJson, wrapper, lineCount);
        }
        bindIconVisibility(wrapper);
        bindClickState(wrapper);
    }

    private boolean bindTagViews(String tagJson, HotelDetailWrapper wrapper, int existLines) {
        if (ASMUtils.getInterface("", 14) != null) {
            // The dispatcher's result is cast to Boolean, so any dispatcher at this index must
            // return a Boolean.
            return (Boolean) ASMUtils.getInterface("", 14)
                    .accessFunc(14, new Object[]{tagJson, wrapper, existLines}, this);
        }
        if (tagContainer == null) return false;
        LayoutInflater inflater = LayoutInflater.from(tagContainer.getContext());
        try {
            // An empty array is the default so that a fuzzy hint alone still produces one row
            // without parsing anything.
            JSONArray tagArray = new JSONArray();
            int availableLines = maxLines;
            int tagCount = 0;
            if (StringUtil.isNotEmpty(tagJson)) {
                tagArray = new JSONArray(tagJson);
                tagCount = tagArray.length();
            }
            if (isNormalMode || isCompactMode) {
                // Normal and compact modes show at most one tag from the array; other modes show
                // every tag that fits the line budget.
                tagCount = tagCount > 1 ? 1 : tagCount;
            }
            String fuzzyHint = wrapper.getFuzzyAddressHint();
            boolean hasFuzzyHint = StringUtil.isNotEmpty(fuzzyHint);
            // The hint takes row 0 and adds one line to both the row count and the budget, so it
            // never uses up lines meant for array tags.
            if (hasFuzzyHint) {
                tagCount += 1;
                availableLines += 1;
            }

            for (int i = 0; i < tagCount; i++) {
                // Each row is inflated from the same layout, and the text and icon views are
                // looked up inside it by id.
                View tagView = inflater.inflate(906166743, tagContainer, false);
                TextView addressText = tagView.findViewById(906561119);
                ImageView iconImageView = tagView.findViewById(906561118);
                if (i == 0 && hasFuzzyHint) {
                    addressText.setText(fuzzyHint);
                    addressText.setTextColor(HotelColorCompat.INSTANCE.parseColor("", addressText.getCurrentTextColor()));
                    addressText.setTextSize(12);
                    iconImageView.setVisibility(View.GONE);
                    // The hint is counted as one line, regardless of its length.
                    existLines += 1;
                } else {
                    // Array tags start at row 1 when a hint takes row 0, so the array index is
                    // shifted down by one.
                    JSONObject tagObject = (JSONObject) tagArray.get(hasFuzzyHint ? (i - 1) : i);
                    Spannable addressSpannable = buildTagSpannable(tagObject);
                    int textSize = getTagTextSize(tagObject);
                    addressText.setTextSize(textSize);
                    existLines += calcLineCountWithIcon(addressText, addressSpannable.toString(), wrapper);
                    if (existLines > availableLines) {
                        break;
                    }
                    addressText.setText(addressSpannable);
                    // A tag without an icon URL hides its icon view. Otherwise the icon is loaded
                    // with memory and disk caching.
                    String iconUrl = tagObject.optString("");
                    if (StringUtil.emptyOrNull(iconUrl)) {
                        iconImageView.setVisibility(View.GONE);
                    } else {
                        iconImageView.setVisibility(View.VISIBLE);
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .cacheInMemory(true)
                                .cacheOnDisk(true)
                                .build();
                        CtripImageLoader.getInstance().displayImage(iconUrl, iconImageView, options);
                    }
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Only rows after the first get a 4dp top margin, so the first row sits flush with
                // the address.
                if (i > 0) {
                    layoutParams.topMargin = DeviceUtil.getPixelFromDip(4);
                }
                tagContainer.addView(tagView, layoutParams);
            }
            // True means the rows were built; false comes only from a JSONException while parsing
            // or reading the array.
            return true;
        } catch (JSONException e) {
            return false;
        } finally {
            if (tagContainer != null) {
                // In image mode, tag rows bring in the price text; with none, the hint text is
                // shown in their place.
                if (isNormalMode) {
                    if (tagContainer.getChildCount() > 0) {
                        bindPriceText(wrapper);
                    } else {
                        bindFallbackText(wrapper);
                    }
                } else if (tagContainer.getChildCount() <= 0) {
                    HotelUtils.setViewVisiblity(tagContainer, false);
                    tagContainer.setPadding(0, 0, 0, 0);
                } else {
                    tagContainer.setPadding(0, 0, 0, DeviceInfoUtil.getPixelFromDip(11));
                }
            }
        }
    }

    private int getTagTextSize(JSONObject tagObject) {
        if (ASMUtils.getInterface("", 15) != null) {
            return (Integer) ASMUtils.getInterface("", 15)
                    .accessFunc(15, new Object[]{tagObject}, this);
        }
        // Only a null tag falls back to 14. Otherwise the size is whatever StringUtil.toInt
        // returns for the read text, with no lower bound applied here, although buildTagSpannable
        // applies one.
        if (tagObject == null) return 14;
        String fontSize = StringUtil.emptyOrNull(tagObject.optString("")) ? "" : tagObject.optString("");
        return StringUtil.toInt(fontSize);
    }

    private Spannable buildTagSpannable(JSONObject tagObject) {
        if (ASMUtils.getInterface("", 16) != null) {
            return (Spannable) ASMUtils.getInterface("", 16)
                    .accessFunc(16, new Object[]{tagObject}, this);
        }
        String content = tagObject.optString("");
        String textSize = StringUtil.emptyOrNull(tagObject.optString("")) ? "" : tagObject.optString("");
        int size = StringUtil.toInt(textSize);
        String colorStr = StringUtil.emptyOrNull(tagObject.optString("")) ? "" : tagObject.optString("");
        boolean isBold = tagObject.optBoolean("");
        // A missing or non-positive size becomes 14sp. Content, color and boldness come straight
        // from the tag object.
        return HotelDetailViewUtils.buildStyledText(content, size <= 0 ? 14 : size, colorStr, isBold);
    }

    private SpannableString buildIconSpan() {
        if (ASMUtils.getInterface("", 17) != null) {
            return (SpannableString) ASMUtils.getInterface("", 17)
                    .accessFunc(17, new Object[0], this);
        }
        SpannableString iconSpan = new SpannableString("");
        Drawable arrowDrawable = HotelUtils.getDrawable(906100807);
        // The arrow drawable is sized to 30 by 12 dp before wrapping, since an image span draws a
        // drawable within its bounds.
        arrowDrawable.setBounds(0, 0, DeviceInfoUtil.getPixelFromDip(30), DeviceInfoUtil.getPixelFromDip(12));
        VerticalImageSpan imageSpan = new VerticalImageSpan(arrowDrawable);
        // The span covers only the last character of the string, so that character is drawn as the
        // arrow.
        iconSpan.setSpan(imageSpan, iconSpan.length() - 1, iconSpan.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return iconSpan;
    }

    private void bindClickState(final HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 18) != null) {
            ASMUtils.getInterface("", 18).accessFunc(18, new Object[]{wrapper}, this);
            return;
        }
        boolean hasValidLatLon = HotelDetailViewUtils.hasValidLatLon(wrapper);
        // A missing sub-address view skips all click wiring, including the long-press.
        if (subAddressTextView == null) return;
        if (hasValidLatLon) {
            // Valid coordinates enable the container tap. The sub-address is shown outside image
            // mode but hidden again in compact mode, and the compact check must come after.
            containerView.setEnabled(true);
            if (!isNormalMode) {
                subAddressTextView.setVisibility(View.VISIBLE);
            }
            if (isCompactMode) {
                subAddressTextView.setVisibility(View.GONE);
            }
            containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ASMUtils.getInterface("", 1) != null) {
                        ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{v}, this);
                        return;
                    }
                    onAddressClicked(wrapper);
                }
            });
        } else {
            // Without coordinates, the sub-address becomes INVISIBLE, not GONE, so it still takes
            // its space and the address layout does not shift.
            subAddressTextView.setVisibility(View.INVISIBLE);
            containerView.setEnabled(false);
        }
        if (!StringUtil.emptyOrNull(wrapper.getHotelAddress())) {
            // The long-click listener reads the address back from the view's tag, so the tag must
            // be set before long-press is enabled. An empty address gets neither.
            containerView.setTag(wrapper.getHotelAddress());
            containerView.setOnLongClickListener(longClickListener);
        }
    }

    private void onAddressClicked(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 19) != null) {
            ASMUtils.getInterface("", 19).accessFunc(19, new Object[]{wrapper}, this);
            return;
        }
        // The trace is logged before the double-click check, so even a rapid second tap is logged,
        // but it opens no second menu.
        HotelDetailViewUtils.logHotelMapTrace(wrapper);
        if (CheckDoubleClick.isFastDoubleClick()) {
            return;
        }
        HotelDetailActions.getInstance().showCopyAddressMenu(wrapper, fragment);
        HotelDetailActions.getInstance().logMapTrace(wrapper);
    }

    private int calcLineCount(TextView textView, String text, HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 20) != null) {
            return (Integer) ASMUtils.getInterface("", 20)
                    .accessFunc(20, new Object[]{textView, text, wrapper}, this);
        }
        Rect bounds = new Rect();
        // Width in pixels of the text's bounds at the view's current paint. Line count is that
        // width divided by the available width, rounded up: 500px over 300px gives ceil(1.67) = 2.
        textView.getPaint().getTextBounds(text, 0, text.length(), bounds);
        int availableWidth = getAvailableWidth(wrapper);
        return (int) Math.ceil(bounds.width() / (float) availableWidth);
    }

    private int calcLineCountWithIcon(TextView textView, String text, HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 21) != null) {
            return (Integer) ASMUtils.getInterface("", 21)
                    .accessFunc(21, new Object[]{textView, text, wrapper}, this);
        }
        // Like calcLineCount, but it measures the text advance and adds 18dp for the row icon. At
        // density 3, 700px plus 54px over 745px gives ceil(1.01) = 2.
        int textWidth = (int) textView.getPaint().measureText(text);
        textWidth += DeviceUtil.getPixelFromDip(18);
        int availableWidth = getAvailableWidth(wrapper);
        return (int) Math.ceil(textWidth / (float) availableWidth);
    }

    private int getAvailableWidth(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 22) != null) {
            return (Integer) ASMUtils.getInterface("", 22)
                    .accessFunc(22, new Object[]{wrapper}, this);
        }
        // Width left for text is the adapted screen width minus 20dp of padding and the measured
        // sub-address text plus 25dp. At density 3, 1080 minus 60 minus (200 plus 75) gives 745.
        String zoneName = HotelDetailActions.getInstance().buildAddressText(wrapper);
        int zoneNameWidth = HotelDetailActions.getInstance().measureTextWidth(zoneName, subAddressTextView);
        zoneNameWidth += DeviceUtil.getPixelFromDip(25);
        int horizontalPadding = DeviceUtil.getPixelFromDip(20);
        return HotelUtils.getAdaptScreenWidth() - horizontalPadding - zoneNameWidth;
    }

    /**
     * Its body has nothing to run after the dispatcher check, so without a dispatcher a call has
     * no effect.
     */
    public void release() {
        if (ASMUtils.getInterface("", 23) != null) {
            ASMUtils.getInterface("", 23).accessFunc(23, new Object[0], this);
        }
    }

    private void loadImage(final ImageView targetView, String url) {
        if (ASMUtils.getInterface("", 24) != null) {
            ASMUtils.getInterface("", 24).accessFunc(24, new Object[]{targetView, url}, this);
            return;
        }
        // The load is asynchronous. The final targetView is captured so the callbacks below update
        // the requested view rather than the loader's argument.
        if (TextUtils.isEmpty(url) || targetView == null) return;
        DisplayImageOptions options = HotelUtils.getImageLoaderOptions();
        CtripImageLoader.getInstance().loadBitmap(url, options, new ImageLoadListener() {
            @Override
            public void onLoadingStarted(String uri, ImageView imageView) {
                if (ASMUtils.getInterface("", 1) != null) {
                    ASMUtils.getInterface("", 1).accessFunc(1, new Object[]{uri, imageView}, this);
                }
            }

            @Override
            public void onLoadingFailed(String uri, ImageView imageView, Throwable error) {
                if (ASMUtils.getInterface("", 2) != null) {
                    ASMUtils.getInterface("", 2).accessFunc(2, new Object[]{uri, imageView, error}, this);
                    return;
                }
                // A failed load hides the image view instead of leaving an empty box.
                targetView.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String uri, ImageView imageView, Bitmap bitmap) {
                if (ASMUtils.getInterface("", 3) != null) {
                    ASMUtils.getInterface("", 3).accessFunc(3, new Object[]{uri, imageView, bitmap}, this);
                    return;
                }
                // A missing or already recycled bitmap is treated like a failure, because drawing
                // a recycled bitmap is not allowed.
                if (bitmap != null && !bitmap.isRecycled()) {
                    targetView.setImageBitmap(bitmap);
                } else {
                    targetView.setVisibility(View.GONE);
                }
            }

        });
    }

    private void bindIconVisibility(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface("", 25) != null) {
            ASMUtils.getInterface("", 25).accessFunc(25, new Object[]{wrapper}, this);
            return;
        }
        // Runs only when the icon and its container have both been set and the icon supports
        // corners. Otherwise visibility is left unchanged.
        if (iconView == null || iconContainer == null || !(iconView instanceof HotelCornerImageView)) return;
        if (wrapper == null) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            int dp = DeviceUtil.getPixelFromDip(4);
            ((HotelCornerImageView) iconView).setCorners(0, 0, 0, dp);
            iconContainer.setVisibility(View.VISIBLE);
            loadImage(iconView, "");
        }
    }

    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (ASMUtils.getInterface("", 1) != null) {
                return (Boolean) ASMUtils.getInterface("", 1)
                        .accessFunc(1, new Object[]{v}, this);
            }
            // Reads the fragment field without a null check, so setFragment must have run. A
            // detached fragment declines the long-press so other handlers may take it.
            if (fragment.getActivity() == null) return false;
            // The address text comes from the tag that bindClickState stored on the clicked view.
            HotelDetailActions.getInstance().showWordMenuDialog(fragment, v.getTag().toString());
            return true;
        }
    };

    /** Same as bindView. */
    public void attachView(View rootView) {
        bindView(rootView);
    }

    /** Same as bindData. */
    public void bindWrapper(HotelDetailWrapper wrapper) {
        bindData(wrapper);
    }

    /** Lays the address out again for the current widths. */
    public void refresh() {
        // Widths are read from the laid-out icon, so calling this before layout, or before
        // bindData has found the icon, leaves the address width unchanged.
        adjustAddressWidth();
    }
}
