// Stand-in for the app platform's sign-in (outside code, not served). Nobody is signed in until a
// user is set; goLogin records the request and signs nobody in.
package ctrip.business.login;

import android.app.Activity;

public class CtripLoginManager {
    private static String userId = "";
    private static CtripLoginModel lastRequest;

    public static boolean isMemberLogin() {
        return userId != null && userId.length() > 0;
    }

    /** Signed in without membership (by order number); this stand-in has no such sign-in. */
    public static boolean isNonMemberLogin() {
        return false;
    }

    public static String getUserID() {
        return userId;
    }

    public static void setUserID(String value) {
        userId = value == null ? "" : value;
    }

    public static void goLogin(CtripLoginModel model, Activity activity) {
        lastRequest = model;
    }

    /** Starts sign-in; the result comes back to the activity under requestCode. */
    public static void goLogin(CtripLoginModel model, Activity activity, int requestCode) {
        lastRequest = model;
        lastRequestCode = requestCode;
    }

    private static int lastRequestCode = -1;

    public static int getLastRequestCode() {
        return lastRequestCode;
    }

    public static CtripLoginModel getLastRequest() {
        return lastRequest;
    }

    /** The signed-in user; its id is "" while nobody is signed in. */
    public static LoginUserInfoModel getUserModel() {
        LoginUserInfoModel user = new LoginUserInfoModel();
        user.userID = getUserID();
        return user;
    }

    public static class LoginUserInfoModel {
        public String userID = "";
    }
}
