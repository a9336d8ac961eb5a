/*
 * Fills a two-line comment card. bindViews takes the container's first two TextView children as
 * the score line and the tag line, and bind writes the score, level and comment count into the
 * first and up to two tags into the second. stripQuotes decides whether the tags are wrapped in
 * quotation marks. bind uses whatever bindViews and stripQuotes last set, so it draws nothing
 * until bindViews has found a score line.
 */
package ctrip.android.hotel.detail.view.base.peacock;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import ctrip.android.hotel.detail.view.HotelDetailViewUtils;
import ctrip.android.hotel.detail.viewmodel.HotelDetailWrapper;

/**
 * The comment card of the header in its original style: score, level and comment count on one
 * line, the comment tags on a second line (quoted in the default head style).
 */
public class HotelCommentEncourageView {
    private Fragment fragment;
    private ViewGroup container;
    private TextView scoreLine;
    private TextView tagLine;
    /**
     * Stays false until stripQuotes gets a nonzero style, so tags are quoted by default.
     */
    private boolean quotesStripped;

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /** The card's container is the view under containerId; its first two text views get the lines. */
    public void bindViews(View rootView, int containerId) {
        View view = rootView == null ? null : rootView.findViewById(containerId);
        container = view instanceof ViewGroup ? (ViewGroup) view : null;
        // Both lines are cleared first, so binding a new container never keeps text views from the
        // previous one.
        scoreLine = null;
        tagLine = null;
        if (container == null) {
            return;
        }
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // Other children are skipped: in [ImageView, A, B, C], A becomes the score line, B the
            // tag line, and C is ignored.
            if (!(child instanceof TextView)) {
                continue;
            }
            if (scoreLine == null) {
                scoreLine = (TextView) child;
            } else if (tagLine == null) {
                tagLine = (TextView) child;
            }
        }
    }

    /** Head styles other than the default (0) show the tags without quote marks. */
    public void stripQuotes(int headStyle) {
        quotesStripped = headStyle != 0;
    }

    public void bind(HotelDetailWrapper wrapper) {
        // Without a score line the tag line is left untouched as well.
        if (wrapper == null || scoreLine == null) {
            return;
        }
        if (!HotelDetailViewUtils.hasCustomerPoint(wrapper)) {
            scoreLine.setText("暂无评分");
        } else {
            // Without a context, no level text is added.
            String level = fragment == null || fragment.getContext() == null ? ""
                    : HotelDetailViewUtils.getCommentLevelText(wrapper, fragment.getContext());
            // Worked example: point 4.7, level text L and 128 comments give "4.7分 L 128条点评". A
            // total of 0 drops the count.
            StringBuilder text = new StringBuilder(wrapper.getCustomerPoint()).append("分");
            if (level != null && level.length() > 0) {
                text.append(' ').append(level);
            }
            if (wrapper.getCommentTotal() > 0) {
                text.append(' ').append(wrapper.getCommentTotal()).append("条点评");
            }
            scoreLine.setText(text);
        }
        if (tagLine == null) {
            return;
        }
        ArrayList<String> tags = HotelDetailViewUtils.buildCommentTags(wrapper);
        StringBuilder joined = new StringBuilder();
        // Only the first two entries are read. An empty one is skipped and not replaced, so ["",
        // X, Y] shows only X.
        for (int i = 0; tags != null && i < tags.size() && i < 2; i++) {
            if (tags.get(i) == null || tags.get(i).length() == 0) {
                continue;
            }
            if (joined.length() > 0) {
                joined.append(", ");
            }
            joined.append(tags.get(i));
        }
        // An empty result hides the line, and it gets empty text with no quote marks.
        tagLine.setVisibility(joined.length() > 0 ? View.VISIBLE : View.GONE);
        tagLine.setText(quotesStripped || joined.length() == 0 ? joined.toString() : "“" + joined + "”");
    }
}
