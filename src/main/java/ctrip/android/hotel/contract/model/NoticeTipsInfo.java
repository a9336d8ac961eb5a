package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

import ctrip.business.CtripBusinessBean;

/**
 * The "must read before booking" notes of a hotel: the tips and the extra notes.
 */
public class NoticeTipsInfo extends CtripBusinessBean implements Cloneable {
    public ArrayList<String> tips = new ArrayList<>();
    public ArrayList<String> extras = new ArrayList<>();
}
