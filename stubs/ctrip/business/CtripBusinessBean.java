// Stand-in for the app platform's base of the server request and response beans (outside code, not served).
package ctrip.business;

/**
 * A request or response bean of the server. The service code names the server operation that a
 * request goes to; the hotel service stand-in answers by the request's class.
 */
public class CtripBusinessBean implements Cloneable {

    protected String realServiceCode = "";

    public String getRealServiceCode() {
        return realServiceCode;
    }

    public void setRealServiceCode(String realServiceCode) {
        this.realServiceCode = realServiceCode == null ? "" : realServiceCode;
    }

    @Override
    public CtripBusinessBean clone() {
        try {
            return (CtripBusinessBean) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
