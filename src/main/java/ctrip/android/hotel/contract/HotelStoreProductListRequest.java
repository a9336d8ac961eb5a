/*
 * Carries one store-product query: the hotel, stay dates, source, experiment groups and a list of
 * product ids held as Long. Both lists start empty, not null, and the class marks itself Cloneable
 * without a clone method of its own.
 */
package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.ABExperiment;
import java.util.ArrayList;
import ctrip.business.CtripBusinessBean;

/**
 * Asks for the products the hotel's store sells.
 */
public class HotelStoreProductListRequest extends CtripBusinessBean implements Cloneable {
    public int hotelID = 0;
    public String checkInDate = "";
    public String checkOutDate = "";
    public String source = "";
    public String planetId = "";
    public ArrayList<ABExperiment> abtResults = new ArrayList<>();
    public ArrayList<Long> storedProductIdBlackList = new ArrayList<>();
}
