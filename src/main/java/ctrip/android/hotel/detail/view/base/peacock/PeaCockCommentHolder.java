/*
 * Binds the rating section of a hotel detail page into views taken from a supplied content view.
 * Callers set the fragment, then call initViews, then bindData, because bindData and its helpers
 * work on the views that initViews looks up. bindData picks one of two layouts: a comparison
 * layout with the hotel's score, a badge, a similar-hotel score and tags, or the original card
 * drawn by HotelCommentEncourageView. In both cases it then attaches a click handler that opens
 * the comment page through the fragment. Each method of the class first asks the patch dispatcher
 * for its own index; when a patch is registered, it forwards its arguments and skips its own body.
 */
package ctrip.android.hotel.detail.view.base.peacock;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miderel.patchdispatcher.ASMUtils;
import com.miderel.patchdispatcher.IChangeDispatcher;

import ctrip.android.hotel.contract.model.ABExperiment;
import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.view.fragment.HotelDetailPeaCockFragment;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;
import ctrip.android.hotel.framework.extension.color.HotelColorCompat;
import ctrip.android.hotel.framework.utils.CollectionUtils;
import ctrip.android.hotel.view.common.tools.HotelUtils;
import ctrip.android.hotel.viewmodel.hotel.viewmodel.HotelAddInfoViewModel;
import ctrip.android.hotel.viewmodel.utils.HotelUtil;
import ctrip.business.util.CheckDoubleClick;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;

public class PeaCockCommentHolder {
    // key under which a hotfix patch for this class is looked up
    private static final String PATCH_ID = "de445a880b5a78ed98bc07c6013f6e1f";

    /**
     * Used for two things: fillTags builds its TextView from this fragment's activity, and the
     * click handler casts it to HotelDetailPeaCockFragment. It must therefore be that type and be
     * attached when those run.
     */
    private Fragment fragment;
    private HotelDetailWrapper wrapper;
    /**
     * Recomputed on every bindData from isNormalDisplayMode. When true, the comment view's height
     * is forced to 40dp.
     */
    private boolean compactMode;
    private View commentView;
    private View emptyView;
    private LinearLayout cardLayout;
    /**
     * Draws the original card style. It shares the fragment through setFragment and the content
     * view through initViews.
     */
    private HotelCommentEncourageView headerStyleHelper = new HotelCommentEncourageView();

    /**
     * The views of the comparison layout, looked up in initViews and filled by bindSimilarStyle.
     */
    private LinearLayout similarStyleLayout;
    private TextView scoreText;
    private ImageView similarBadge;
    private TextView similarScoreText;
    private LinearLayout tagsLayout;

    /**
     * Passes the same fragment on to the helper so that both render against one host.
     */
    public void setFragment(Fragment fragment) {
        if (ASMUtils.getInterface(PATCH_ID, 1) != null) {
            ASMUtils.getInterface(PATCH_ID, 1).accessFunc(1, new Object[]{fragment}, this);
            return;
        }
        this.fragment = fragment;
        headerStyleHelper.setFragment(fragment);
    }

    /**
     * The empty view starts hidden and is shown only once bindData receives a non-null wrapper.
     * The helper gets the same content view along with the empty view's id.
     */
    public void initViews(View contentView) {
        if (ASMUtils.getInterface(PATCH_ID, 2) != null) {
            ASMUtils.getInterface(PATCH_ID, 2).accessFunc(2, new Object[]{contentView}, this);
            return;
        }
        similarStyleLayout = contentView.findViewById(906561124);
        scoreText = contentView.findViewById(906559905);
        similarBadge = contentView.findViewById(906559906);
        similarScoreText = contentView.findViewById(906559907);
        tagsLayout = contentView.findViewById(906559908);

        cardLayout = contentView.findViewById(906561121);
        commentView = contentView.findViewById(906561120);
        emptyView = contentView.findViewById(906561122);
        headerStyleHelper.bindViews(contentView, 906561122);
        HotelUtils.setViewVisiblity(emptyView, false);
    }

    /**
     * A null wrapper leaves every view as initViews left it, including the hidden empty view.
     */
    public void bindData(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface(PATCH_ID, 3) != null) {
            ASMUtils.getInterface(PATCH_ID, 3).accessFunc(3, new Object[]{wrapper}, this);
            return;
        }
        if (wrapper == null) {
            return;
        }
        compactMode = HotelDetailViewUtils.isNormalDisplayMode(wrapper);
        HotelUtils.setViewVisiblity(emptyView, true);
        this.wrapper = wrapper;
        // The comparison layout is used only when the hotel has a customer point and the request
        // flag is set. Because of short-circuiting, getDetailPageRequest is read only when a point
        // exists.
        if(HotelDetailViewUtils.hasCustomerPoint(wrapper) && wrapper.getDetailPageRequest().isShowSimilarCommentStyle) {
            bindSimilarStyle(wrapper);
        } else {
            //原有样式
            HotelUtils.setViewVisiblity(similarStyleLayout, false);
            HotelUtils.setViewVisiblity(cardLayout, true);
            // The head style passes through stripQuotes before bind reads the wrapper.
            headerStyleHelper.stripQuotes(wrapper.getHotelDetailHeadStyle());
            headerStyleHelper.bind(wrapper);
            applyBackground(wrapper);
        }
        // The click handler is attached in both branches, so both layouts open the comment page.
        bindCommentClick(wrapper);
        if (compactMode) {
            ViewGroup.LayoutParams lp = commentView.getLayoutParams();
            // The 40dp height is applied only when the parent is a LinearLayout. With any other
            // layout params the height stays unchanged.
            if (lp instanceof LinearLayout.LayoutParams) {
                lp.height = DeviceUtil.getPixelFromDip(40);
                commentView.setLayoutParams(lp);
            }
        }
    }

    /**
     * Shows at most the first two tags from buildCommentTags in a single TextView, keeping only as
     * many as fit the width budget. layoutLeft is the left offset in pixels. The budget is the
     * screen width minus layoutLeft minus 52dp with no tips or 40dp otherwise. Example: a 1080px
     * screen at density 3 with a 66px offset and 40dp (120px) gives a budget of 894px.
     */
    private void fillTags(HotelDetailWrapper wrapper, int layoutLeft, LinearLayout mTagLayout) {
        if (ASMUtils.getInterface(PATCH_ID, 4) != null) {
            ASMUtils.getInterface(PATCH_ID, 4).accessFunc(4, new Object[]{wrapper, Integer.valueOf(layoutLeft), mTagLayout}, this);
            return;
        }
        if (wrapper == null) {
            return;
        }
        ArrayList<String> ctripTags = HotelDetailViewUtils.buildCommentTags(wrapper);
        boolean hasNoTips = HotelDetailViewUtils.hasNoCommentTips(wrapper);

        // Clearing the layout first keeps repeated binds from stacking text views.
        mTagLayout.removeAllViews();
        mTagLayout.setPadding(0, DeviceUtil.getPixelFromDip(hasNoTips ? 3 : 2), 0, 0);
        TextView textView = new TextView(fragment.getActivity());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        StringBuilder tagsAppending = new StringBuilder();
        int tagTotal = Math.min(ctripTags.size(), 2);

        int descWidth = DeviceUtil.getPixelFromDip(hasNoTips ? 52 : 40);
        int maxLength = HotelUtils.getAdaptScreenWidth() - layoutLeft - descWidth;
        // The measured width of the quote pair is counted before any tag, in both modes.
        int length = (int) textView.getPaint().measureText("“”");

        // The color is chosen in order: flagship store first, then the no-tips case, then the
        // default.
        String textColor = wrapper.isFlagShipStoreHotel() ? "#B18038" : (hasNoTips ? "#0086F6" : "#666666");
        textView.setTextColor(HotelColorCompat.INSTANCE.parseColor(textColor));
        for (int i = 0; i < tagTotal; i++) {
            String curTag = ctripTags.get(i);
            // Null or empty tags are skipped without ending the loop.
            if (curTag == null || StringUtil.emptyOrNull(curTag))
                continue;
            length += hasNoTips ?
                    ((int) textView.getPaint().measureText(i == 0 ? curTag : String.format(", %s", curTag))) :
                    (int) textView.getPaint().measureText(String.format("%s ", curTag));
            // The first tag that brings the running width to the budget or past it stops the loop.
            // Tags already appended are kept.
            if (length >= maxLength) {
                break;
            }
            // With no tips, tags are joined with ", " and later wrapped in curly quotes. Otherwise
            // each tag is followed by a space.
            if (hasNoTips) {
                tagsAppending.append(i == 0 ? curTag : String.format(", %s", curTag));
            } else {
                tagsAppending.append(curTag).append(" ");
            }
        }
        // The TextView is added only if at least one tag fit, so the layout can end up empty.
        if (!StringUtil.emptyOrNull(tagsAppending.toString())) {
            if (hasNoTips) {
                textView.setText(String.format("“%s”", tagsAppending));
            } else {
                textView.setText(tagsAppending);
            }
            mTagLayout.addView(textView);
        }
    }

    private void bindCommentClick(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface(PATCH_ID, 6) != null) {
            ASMUtils.getInterface(PATCH_ID, 6).accessFunc(6, new Object[]{wrapper}, this);
            return;
        }
        // Without a comment view there is nothing to attach a listener to.
        if (commentView == null) {
            return;
        }
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The anonymous listener has its own patch key, separate from the class key.
                if (ASMUtils.getInterface("1a5831d318f151daa0d8c202e483c981", 1) != null) {
                    ASMUtils.getInterface("1a5831d318f151daa0d8c202e483c981", 1).accessFunc(1, new Object[]{v}, this);
                    return;
                }
                // The trace is logged before the double-click check, so every tap is logged, fast
                // repeats included.
                HotelDetailViewUtils.logHotelGradeTrace(wrapper);
                if (CheckDoubleClick.isFastDoubleClick()) {
                    return;
                }
                if (wrapper == null) {
                    return;
                }
                String point = wrapper.getCustomerPoint();
                // The comment page opens only when the point string is non-empty and not "0.0", or
                // when the comment total is positive. Example: point "0.0" with a total of 3 still
                // opens the page.
                if ((!StringUtil.emptyOrNull(point) && !"0.0".equals(point)) || wrapper.getCommentTotal() > 0) {
                    ArrayList<ABExperiment> experiments = new ArrayList<>();
                    if (wrapper.isCanHitChildAbTest()) {
                        HotelUtils.addChildAbResults(wrapper.isOverseaHotel(), experiments);
                    }
                    // "|family" is passed only when the child AB test applies and its first result
                    // is "B". Otherwise an empty string is passed.
                    String familyGroup = CollectionUtils.isNotEmpty(experiments) && experiments.get(0).abResult.equals("B") ? "|family" : "";
                    ((HotelDetailPeaCockFragment) fragment).gotoCommentPage(null, familyGroup, null);
                }
            }
        });
    }

    private void applyBackground(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface(PATCH_ID, 7) != null) {
            ASMUtils.getInterface(PATCH_ID, 7).accessFunc(7, new Object[]{wrapper}, this);
            return;
        }
        if (commentView == null)
            return;
        if (wrapper == null) {
            return;
        }
        // A non-flagship hotel only gets a white background on the comment view. The card layout
        // is left unchanged.
        if (!wrapper.isFlagShipStoreHotel()) {
            commentView.setBackgroundColor(Color.parseColor("#ffffff"));
            return;
        }
        // The card's layout params must be LinearLayout.LayoutParams or null. When null,
        // match-parent params are created before the 8dp side margins are applied.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cardLayout.getLayoutParams();
        if (params == null) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
        }
        params.leftMargin = DeviceUtil.getPixelFromDip(8);
        params.rightMargin = DeviceUtil.getPixelFromDip(8);
        cardLayout.setLayoutParams(params);
        cardLayout.setBackgroundDrawable(cardLayout.getResources().getDrawable(906101323));
    }

    private void bindSimilarStyle(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface(PATCH_ID, 8) != null) {
            ASMUtils.getInterface(PATCH_ID, 8).accessFunc(8, new Object[]{wrapper}, this);
            return;
        }
        // The card is hidden before the comparison layout is shown, so the two layouts never show
        // together. The four parts are then filled in order.
        HotelUtils.setViewVisiblity(cardLayout, false);
        HotelUtils.setViewVisiblity(similarStyleLayout, true);
        bindScore(wrapper);
        bindSimilarBadge(wrapper);
        bindSimilarScore(wrapper);
        bindTags(wrapper);
    }

    private void bindScore(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface(PATCH_ID, 9) != null) {
            ASMUtils.getInterface(PATCH_ID, 9).accessFunc(9, new Object[]{wrapper}, this);
            return;
        }
        // When called from bindData this branch is never taken, because that path already requires
        // a customer point.
        if (!HotelDetailViewUtils.hasCustomerPoint(wrapper)) {
            scoreText.setText("暂无评分");
            scoreText.setTextColor(Color.BLACK);
        } else {
            SpannableStringBuilder commentSpannableStringBuilder = new SpannableStringBuilder();
            //customerPoint
            Spannable scoreSpannable = HotelUtil.getSpannable(wrapper.getCustomerPoint(), 20, "#0086F6",
                    true);
            //分
            Spannable unitSpannable = HotelUtil.getSpannable("分", 14, "#0086F6", false);
            //评分文本
            Spannable scoreTextSpannable = HotelUtil.getSpannable(" " +
                    HotelDetailViewUtils.getCommentLevelText(wrapper, scoreText.getContext()), 14, "#0086F6", false);
            // The voter count is parsed as an int, and the count suffix is added only when it is
            // above zero. Example: point "4.7" with voter "128" reads as the score, "分", the level
            // text and then " 128条".
            int customerVote = StringUtil.toInt(wrapper.getDetailPageRequest().hotelAddInfoViewModel.customerVoter);
            //x条
            Spannable spannable = customerVote > 0 ?
                    HotelUtil.getSpannable(String.format(" %s条", customerVote), 12, "#999999", false)
                    : new SpannableString("");
            commentSpannableStringBuilder
                    .append(scoreSpannable)
                    .append(unitSpannable)
                    .append(scoreTextSpannable)
                    .append(spannable);
            scoreText.setText(commentSpannableStringBuilder);
        }
    }

    private void bindSimilarBadge(HotelDetailWrapper wrapper) {
        // The dispatcher is fetched into a local for the check and fetched again for the call.
        IChangeDispatcher dispatcher = ASMUtils.getInterface(PATCH_ID, 10);
        if (dispatcher != null) {
            ASMUtils.getInterface(PATCH_ID, 10).accessFunc(10, new Object[]{wrapper}, this);
            return;
        }
        if (wrapper == null) {
            return;
        }
        // A missing request or view model leaves the similar point at 0, which hides the badge.
        double customPoint = StringUtil.toDouble(wrapper.getCustomerPoint());
        double similarCustomPoint = 0;
        if (wrapper.getDetailPageRequest() != null && wrapper.getDetailPageRequest().hotelAddInfoViewModel != null) {
            similarCustomPoint = StringUtil.toDouble(wrapper.getDetailPageRequest().hotelAddInfoViewModel.similarCustomPoint);
        }
        // The badge shows only when the similar point is positive and strictly above the hotel's
        // own. Example: own 4.5 and similar 4.7 shows it, while equal points hide it.
        HotelUtils.setViewVisiblity(similarBadge, similarCustomPoint > 0 && similarCustomPoint > customPoint);
    }

    private void bindSimilarScore(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface(PATCH_ID, 11) != null) {
            ASMUtils.getInterface(PATCH_ID, 11).accessFunc(11, new Object[]{wrapper}, this);
            return;
        }
        //similarCustomPoint
        HotelAddInfoViewModel addInfoViewModel = wrapper.getDetailPageRequest().hotelAddInfoViewModel;
        SpannableStringBuilder commentSpannableStringBuilder = new SpannableStringBuilder();
        Spannable scoreSpannable = HotelUtil.getSpannable(addInfoViewModel.similarCustomPoint, 20, "#0086F6",
                true);
        //分
        Spannable unitSpannable = HotelUtil.getSpannable("分", 14, "#0086F6", false);
        //评分文本
        Spannable scoreTextSpannable = HotelUtil.getSpannable(!StringUtil.emptyOrNull(addInfoViewModel.similarcommentLevel) ?
                " " + addInfoViewModel.similarcommentLevel : "", 14, "#0086F6", false);
        //x条
        Spannable spannable = HotelUtil.getSpannable(!StringUtil.emptyOrNull(addInfoViewModel.similarCustomVoter) ?
                String.format(" %s条", addInfoViewModel.similarCustomVoter) : "", 12, "#999999", false);
        commentSpannableStringBuilder
                .append(scoreSpannable)
                .append(unitSpannable)
                .append(scoreTextSpannable)
                .append(spannable);
        similarScoreText.setText(commentSpannableStringBuilder);
    }

    private void bindTags(HotelDetailWrapper wrapper) {
        if (ASMUtils.getInterface(PATCH_ID, 12) != null) {
            ASMUtils.getInterface(PATCH_ID, 12).accessFunc(12, new Object[]{wrapper}, this);
            return;
        }
        // A 22dp left offset is the layoutLeft that fillTags subtracts from the screen width.
        fillTags(wrapper, DeviceUtil.getPixelFromDip(22), tagsLayout);
    }
}
