// Stand-in for the app platform's base of view models (outside code, not served).
package ctrip.business;

import java.io.Serializable;

public class ViewModel implements Cloneable, Serializable {
    @Override
    public ViewModel clone() throws CloneNotSupportedException {
        return (ViewModel) super.clone();
    }
}
