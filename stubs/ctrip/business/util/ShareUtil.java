// Stand-in for the app platform's share helper (outside code, not served): copying puts the text
// on the clipboard.
package ctrip.business.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

public class ShareUtil {

    private final Context context;

    private ShareUtil(Context context) {
        this.context = context;
    }

    public static ShareUtil getInstance(FragmentActivity activity) {
        return new ShareUtil(activity);
    }

    /** Puts the text on the clipboard; false when there is no context. */
    public boolean ShareInfo2Copy(String text) {
        if (context == null) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        return true;
    }
}
