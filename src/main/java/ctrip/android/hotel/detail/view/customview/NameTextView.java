/*
 * Shows a name as one styled text: the Chinese part, a space, then the English part, each with its
 * own text appearance, followed by image icons. Setters only store values, and the text is rebuilt
 * on every onMeasure. That pass also lays a smaller style over the Chinese part when the combined
 * text wraps past one line. Each image span is attached to a placeholder character appended after
 * the names, one character per span in order. Every method except the constructors first asks
 * ASMUtils for a handler by key and index and, when one exists, hands the call to it and returns.
 */
package ctrip.android.hotel.detail.view.customview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.miderel.patchdispatcher.ASMUtils;

import ctrip.base.component.CtripBaseApplication;
import ctrip.foundation.util.DeviceUtil;
import ctrip.foundation.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NameTextView extends FrameLayout {
    private String cnText = "";
    private String enText = "";
    /**
     * Icons drawn after the names; the i-th icon uses the i-th placeholder symbol.
     */
    private final List<ImageSpan> imageSpans = new ArrayList<>();
    private TextView textView;
    /**
     * Normal style for the Chinese name; cnSmallSpan is laid over it when the text wraps.
     */
    private final TextAppearanceSpan cnSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690672);
    private final TextAppearanceSpan cnSmallSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690670);
    private final TextAppearanceSpan enSpan = new TextAppearanceSpan(CtripBaseApplication.getInstance(), 906690814);
    /**
     * Reused across measure passes and cleared at the start of each one.
     */
    private final SpannableStringBuilder spannableText = new SpannableStringBuilder();
    private final List<String> symbols = new ArrayList<>();

    public NameTextView(@NonNull Context context) {
        super(context);

        // Placeholder characters, one per icon slot in order; their count caps how many icons can
        // be shown.
        symbols.add("♀");
        symbols.add("웃");
        symbols.add("유");
        symbols.add("\u2704");
        symbols.add("❥");
        symbols.add("♣");
        symbols.add("♠");
        symbols.add("☭");
        symbols.add("✖");
        symbols.add("✎");
        symbols.add("✿");
        symbols.add("❂");
        symbols.add("☯");
        symbols.add("✦");
        initViews(context);
    }

    public NameTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        symbols.add("♀");
        symbols.add("웃");
        symbols.add("유");
        symbols.add("\u2704");
        symbols.add("❥");
        symbols.add("♣");
        symbols.add("♠");
        symbols.add("☭");
        symbols.add("✖");
        symbols.add("✎");
        symbols.add("✿");
        symbols.add("❂");
        symbols.add("☯");
        symbols.add("✦");
        initViews(context);
    }

    public NameTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        symbols.add("♀");
        symbols.add("웃");
        symbols.add("유");
        symbols.add("\u2704");
        symbols.add("❥");
        symbols.add("♣");
        symbols.add("♠");
        symbols.add("☭");
        symbols.add("✖");
        symbols.add("✎");
        symbols.add("✿");
        symbols.add("❂");
        symbols.add("☯");
        symbols.add("✦");
        initViews(context);
    }

    private void initViews(Context context) {
        if (ASMUtils.getInterface("a1adda62177da2335c549511f95fe016", 1) != null) {
            ASMUtils.getInterface("a1adda62177da2335c549511f95fe016", 1).accessFunc(1, new Object[]{context}, this);
            return;
        }
        // The single child that holds all spans; it ellipsizes at the end and adds 3dp of extra
        // line spacing.
        textView = new TextView(context);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setLineSpacing(DeviceUtil.getPixelFromDip(3), 1.0f);
        addView(textView);
    }

    public TextView getmTextView() {
        if (ASMUtils.getInterface("a1adda62177da2335c549511f95fe016", 2) != null) {
            return (TextView) ASMUtils.getInterface("a1adda62177da2335c549511f95fe016", 2).accessFunc(2, new Object[0], this);
        }
        return textView;
    }

    public void setCNString(String cnText) {
        if (ASMUtils.getInterface("a1adda62177da2335c549511f95fe016", 3) != null) {
            ASMUtils.getInterface("a1adda62177da2335c549511f95fe016", 3).accessFunc(3, new Object[]{cnText}, this);
            return;
        }
        // Null or empty is stored as empty so onMeasure can append it directly. No relayout is
        // requested, so the change shows on the next measure.
        if (StringUtil.emptyOrNull(cnText)) {
            this.cnText = "";
        } else {
            this.cnText = cnText;
        }
    }

    public void setEnString(String enText) {
        if (ASMUtils.getInterface("a1adda62177da2335c549511f95fe016", 4) != null) {
            ASMUtils.getInterface("a1adda62177da2335c549511f95fe016", 4).accessFunc(4, new Object[]{enText}, this);
            return;
        }
        if (StringUtil.emptyOrNull(enText)) {
            this.enText =  "";
        } else {
            this.enText = enText;
        }
    }

    public void setImageSpanList(List<ImageSpan> mImageSpanList) {
        if (ASMUtils.getInterface("a1adda62177da2335c549511f95fe016", 5) != null) {
            ASMUtils.getInterface("a1adda62177da2335c549511f95fe016", 5).accessFunc(5, new Object[]{mImageSpanList}, this);
            return;
        }
        // Copied into this view's own list; null clears all icons.
        imageSpans.clear();
        if (mImageSpanList != null) {
            imageSpans.addAll(mImageSpanList);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ASMUtils.getInterface("a1adda62177da2335c549511f95fe016", 6) != null) {
            ASMUtils.getInterface("a1adda62177da2335c549511f95fe016", 6).accessFunc(6, new Object[]{widthMeasureSpec, heightMeasureSpec}, this);
            return;
        }
        // Starts from empty on every pass, so repeated measures do not append the text twice.
        spannableText.clear();
        spannableText.append(cnText);
        // The exclusive end keeps the space and English text appended next outside the Chinese
        // style.
        spannableText.setSpan(cnSpan, 0, spannableText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // Adds a separating space only when both parts are present: "A" and "B" give "A B", while
        // an empty Chinese part gives just "B".
        if (spannableText.length() > 0 && !StringUtil.emptyOrNull(enText)) {
            spannableText.append(" ");
        }

        int startIndex = spannableText.length();
        spannableText.append(enText);
        spannableText.setSpan(enSpan, startIndex, spannableText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableText);

        // use the smaller style for the Chinese name when the text wraps onto more than one line
        if (!StringUtil.emptyOrNull(cnText) && spannableText.length() > 0) {
            // Measured with this view's specs so the line count reflects the width actually
            // offered.
            textView.measure(widthMeasureSpec, heightMeasureSpec);
            textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
            if (textView.getLineCount() > 1) {
                // Covers only the Chinese characters; setText is repeated so the TextView picks up
                // the added span.
                spannableText.setSpan(cnSmallSpan, 0, cnText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                textView.setText(spannableText);
            }
        }

        int symbolSize = symbols.size();
        // Stops at the shorter of the span list and the symbol list, so extra spans are ignored; a
        // null entry is skipped but still uses up its symbol slot.
        for (int i = 0; i < imageSpans.size() && i < symbolSize; i++) {
            ImageSpan imageSpan = imageSpans.get(i);
            if (imageSpan == null) {
                continue;
            }
            spannableText.append(" ");
            String symbol = symbols.get(i);
            spannableText.append(symbol);
            // The pattern is matched against the whole text, so every occurrence of this character
            // gets the icon, including any inside the names.
            Pattern pattern = Pattern.compile(symbol);
            Matcher matcher = pattern.matcher(spannableText);
            while (matcher.find()) {
                spannableText.setSpan(imageSpan, matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // The final text with icons is set before super.onMeasure so the frame sizes to it; the
        // line check above ran without the icons.
        textView.setText(spannableText);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
