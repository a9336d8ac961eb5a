package ctrip.android.hotel.framework;

import ctrip.android.basebusiness.activity.CtripBaseActivity;

/**
 * Base of the hotel screens.
 */
public class BaseActivity extends CtripBaseActivity {
}
