// Stand-in for the app platform's sign-in manager (outside code, not served): nobody is signed in
// until a user model is set.
package ctrip.business.login;

public class CtripLoginManager {
    private static volatile LoginUserInfoModel user;

    public static boolean isMemberLogin() {
        return user != null;
    }

    public static LoginUserInfoModel getUserModel() {
        return user;
    }

    public static String getUserID() {
        LoginUserInfoModel current = user;
        return current == null ? "" : current.userID;
    }

    /** The signed-in user: its id. */
    public static class LoginUserInfoModel {
        public String userID = "";
    }
}
