// Stand-in for the app platform's base of server beans (outside code, not served).
package ctrip.business;

import java.io.Serializable;

public class CtripBusinessBean implements Cloneable, Serializable {
    /** The service code of the request or response this bean is. */
    public String realServiceCode = "";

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
