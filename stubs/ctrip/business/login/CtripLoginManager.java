// Stand-in for the app platform's sign-in (outside code, not served): nobody is signed in.
package ctrip.business.login;

public class CtripLoginManager {

    private static String userID = "";

    /** The signed-in user's id; empty when nobody is signed in. */
    public static String getUserID() {
        return userID;
    }

    public static boolean isMemberLogin() {
        return !userID.isEmpty();
    }
}
