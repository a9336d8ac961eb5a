// Stand-in for the app platform's share sheet (outside code, not served). No share channel is
// installed here: the content is asked for, kept as lastShared, and the share ends as cancelled.
package ctrip.business.share;

import android.content.Context;

public class CTShare {

    public enum CTShareResult {
        CTShareResultSuccess, CTShareResultCancel, CTShareResultFail, CTShareResultParamError
    }

    public enum CTShareType {
        CTShareTypeNone, CTShareTypeWeixinFriend, CTShareTypeWeixinCircle, CTShareTypeSinaWeibo,
        CTShareTypeQQ, CTShareTypeQQZone, CTShareTypeSMS, CTShareTypeEmail, CTShareTypeCopy,
        CTShareTypeIMFriend, CTShareTypeOSMore;

        /** The channel's number (its place in this list). */
        public int getValue() {
            return ordinal();
        }
    }

    public interface CTShareDataSourceListener {
        CTShareModel getShareModel(CTShareType shareType);
    }

    public interface CTShareResultListener {
        void onShareResultBlock(CTShareResult result, CTShareType shareType, String message);
    }

    private final Context context;
    private final String source;

    public CTShare(Context context, String source) {
        this.context = context;
        this.source = source;
    }

    /** The content of the last share (what its data source gave), for a test to read. */
    public static CTShareModel lastShared;

    public void doCustomShare(CTShareDataSourceListener dataSource, CTShareResultListener resultListener) {
        CTShareModel model = dataSource != null ? dataSource.getShareModel(CTShareType.CTShareTypeNone) : null;
        lastShared = model;
        if (resultListener != null) {
            resultListener.onShareResultBlock(model == null ? CTShareResult.CTShareResultParamError
                    : CTShareResult.CTShareResultCancel, CTShareType.CTShareTypeNone, "");
        }
    }
}
