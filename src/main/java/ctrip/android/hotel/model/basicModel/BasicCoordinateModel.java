package ctrip.android.hotel.model.basicModel;

import ctrip.business.CtripBusinessBean;

/**
 * A coordinate sent with the detail addition and firefly requests.
 */
public class BasicCoordinateModel extends CtripBusinessBean implements Cloneable {
}
