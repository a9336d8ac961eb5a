package ctrip.android.hotel.detail.view.businessModule.scenespecialarea.dialog.modules;

import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import ctrip.android.hotel.detail.view.businessModule.BusinessModuleBase;

/** A scene dialog part that shows one block of text; an empty text adds nothing. */
abstract class SceneTextModule extends BusinessModuleBase {

    /** The text of this part from the dialog's data ("" for none). */
    protected abstract CharSequence buildText();

    /** Text size of the block in sp. */
    protected float textSize() {
        return 14;
    }

    @Override
    public void bindView(LinearLayout container) {
        CharSequence text = data == null ? "" : buildText();
        if (container == null || text == null || text.length() == 0) {
            return;
        }
        TextView textView = new TextView(container.getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize());
        textView.setText(text);
        container.addView(textView);
    }

    /** The items joined by the separator, skipping empty ones. */
    static String join(List<String> items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (String item : items) {
            if (item == null || item.isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }
}
