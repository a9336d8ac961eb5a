package ctrip.android.hotel.model.model;

import ctrip.business.CtripBusinessBean;

/**
 * Common head that the room-state and browse requests carry at tag 255.
 */
public class RequestHead extends CtripBusinessBean implements Cloneable {
}
