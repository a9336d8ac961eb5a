// Stand-in for the app platform's sign-in request (outside code, not served).
package ctrip.business.login;

public class CtripLoginModel {
    public int loginType;
    public String tag;
    /** The builder that made this model (handed to the sign-in page). */
    public LoginModelBuilder builder;

    public static class LoginModelBuilder implements java.io.Serializable {
        private final transient CtripLoginModel model = new CtripLoginModel();

        public LoginModelBuilder(int loginType, String tag) {
            model.loginType = loginType;
            model.tag = tag;
            model.builder = this;
        }

        public LoginModelBuilder(int loginType) {
            this(loginType, "");
        }

        public CtripLoginModel creat() {
            return model;
        }
    }
}
