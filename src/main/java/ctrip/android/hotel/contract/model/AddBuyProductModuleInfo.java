package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

/** A module of add-on products sold with a room (server model). */
public class AddBuyProductModuleInfo {
    public int moduleType = 0;
    public ArrayList<AddBuyProductInfo> addBuyProductInfos = new ArrayList<>();
}
