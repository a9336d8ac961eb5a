// Stand-in for outside platform code (not served).
package ctrip.base.component;

public class CtripServiceFragment {
}
