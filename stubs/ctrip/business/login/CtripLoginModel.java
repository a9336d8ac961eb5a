// Stand-in for the app platform's sign-in request (outside code, not served).
package ctrip.business.login;

public class CtripLoginModel {
    public int loginType;
    public String tag;

    public static class LoginModelBuilder {
        private final CtripLoginModel model = new CtripLoginModel();

        public LoginModelBuilder(int loginType, String tag) {
            model.loginType = loginType;
            model.tag = tag;
        }

        public LoginModelBuilder(int loginType) {
            this(loginType, "");
        }

        public CtripLoginModel creat() {
            return model;
        }
    }
}
