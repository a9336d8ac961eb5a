/*
 * Extends the base label with a leading icon slot of the given size, reserved whenever an icon or
 * a non-empty icon URL is set. When an icon is present, it is drawn vertically centred in that
 * slot. With only a URL, the slot stays blank but keeps its width, so the label keeps its size
 * when a later refresh supplies the icon.
 */
package ctrip.android.hotel.view.common.widget.label;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** A label with an icon before its text: the given drawable, or the icon at {@code iconUrl} once loaded. */
public class HotelIconLabelAndTextDrawable extends HotelLabelBaseDrawable {
    private Drawable icon;
    private String iconUrl = "";
    private int iconWidth;
    private int iconHeight;

    public void refresh(Drawable icon, String iconUrl, int iconWidth, int iconHeight) {
        this.icon = icon;
        this.iconUrl = iconUrl == null ? "" : iconUrl;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        if (icon != null) {
            // Bounds start at the origin and drawLeading translates the canvas to place the icon,
            // so the icon's own bounds never change with the label's position.
            icon.setBounds(0, 0, iconWidth, iconHeight);
        }
        invalidateSelf();
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    protected int getLeadingWidth() {
        return icon != null || !iconUrl.isEmpty() ? iconWidth : 0;
    }

    @Override
    protected int getLeadingHeight() {
        return icon != null || !iconUrl.isEmpty() ? iconHeight : 0;
    }

    @Override
    protected int drawLeading(Canvas canvas, int x, Rect bounds) {
        int width = getLeadingWidth();
        if (width == 0) {
            return x;
        }
        if (icon != null) {
            int top = bounds.centerY() - iconHeight / 2;
            canvas.save();
            canvas.translate(x, top);
            icon.draw(canvas);
            canvas.restore();
        }
        // Half the horizontal padding separates icon and text, the same gap the base
        // getIntrinsicWidth adds between them.
        return x + width + PADDING_H / 2;
    }
}
