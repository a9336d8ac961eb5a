/*
 * Collects text in one SpannableStringBuilder and remembers where the latest part starts. Every
 * style method goes through span, which covers the range from that start to the current end. So
 * styles always land on the part appended last, and several styles stack on the same part. Nothing
 * reaches the TextView until create is called.
 */
package ctrip.android.hotel.view.common.tools;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.widget.TextView;

/**
 * Builds styled text for a TextView part by part: each style call applies to the part appended
 * last; {@link #create()} puts the text on the view.
 */
public class SpanUtil {
    private final TextView textView;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start offset of the latest part; each append and appendSpace moves it to the builder's
     * length before adding.
     */
    private int partStart;

    private SpanUtil(TextView textView) {
        this.textView = textView;
    }

    public static SpanUtil with(TextView textView) {
        return new SpanUtil(textView);
    }

    public SpanUtil append(CharSequence text) {
        partStart = builder.length();
        // A null text still moves partStart to the end, so the empty part it opens takes no
        // styles.
        if (text != null) {
            builder.append(text);
        }
        return this;
    }

    /** Appends a blank part {@code width} px wide. */
    public SpanUtil appendSpace(final int width) {
        partStart = builder.length();
        builder.append(" ");
        // The span reports a fixed width of width px for the one space and draws nothing, so it
        // acts as a gap; it leaves the font metrics untouched, so the line height stays as it is.
        builder.setSpan(new ReplacementSpan() {
            @Override
            public int getSize(android.graphics.Paint paint, CharSequence text, int start, int end, android.graphics.Paint.FontMetricsInt fm) {
                return width;
            }

            @Override
            public void draw(android.graphics.Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, android.graphics.Paint paint) {
            }
        }, partStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanUtil setAppearance(int styleRes) {
        return span(new TextAppearanceSpan(textView.getContext(), styleRes));
    }

    public SpanUtil setBold() {
        return span(new StyleSpan(Typeface.BOLD));
    }

    public SpanUtil setForegroundColor(int color) {
        return span(new ForegroundColorSpan(color));
    }

    public SpanUtil setFontSize(int size, boolean isDp) {
        return span(new AbsoluteSizeSpan(size, isDp));
    }

    private SpanUtil span(Object what) {
        // Skipped when the latest part is empty, as before any append or after append(null), so no
        // zero-length span is added.
        if (builder.length() > partStart) {
            builder.setSpan(what, partStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableStringBuilder create() {
        textView.setText(builder);
        return builder;
    }
}
