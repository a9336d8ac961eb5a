// Stand-in for the app platform's fragment helper (outside code, not served).
package ctrip.android.fragment.helper;

/** The platform's older package of the fragment helper: the same helper as basebusiness.fragment's. */
public class CtripFragmentExchangeController extends ctrip.android.basebusiness.fragment.CtripFragmentExchangeController {
}
