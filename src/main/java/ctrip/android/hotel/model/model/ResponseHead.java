package ctrip.android.hotel.model.model;

import ctrip.business.CtripBusinessBean;

/**
 * Common head that the room-state response carries at tag 255.
 */
public class ResponseHead extends CtripBusinessBean implements Cloneable {
}
