// Stand-in for the app platform's base view model (outside code, not served).
package ctrip.business;

import java.io.Serializable;

public class ViewModel implements Serializable {
}
