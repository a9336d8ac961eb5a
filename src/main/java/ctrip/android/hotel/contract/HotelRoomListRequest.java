/*
 * Gathers one room-list query into nested parts (head, query parameters, user, environment,
 * business, others) plus filter, experiment and extension lists. Every field is created non-null
 * when an instance is built. Its one piece of behaviour here is the constructor, which stamps a
 * fixed service code. RecommendRoomListNewRequest reuses this class as one entry of its
 * roomRequestList.
 */
package ctrip.android.hotel.contract;

import ctrip.android.hotel.contract.model.Extention;

import ctrip.android.hotel.contract.model.HotelRoomListBusiness;

import ctrip.android.hotel.contract.model.HotelRoomListEnvironment;

import ctrip.android.hotel.contract.model.HotelRoomListOthers;

import ctrip.android.hotel.contract.model.ABExperiment;
import ctrip.android.hotel.contract.model.HotelCommonFilterData;
import ctrip.android.hotel.contract.model.HotelRoomQueryParams;
import ctrip.android.hotel.contract.model.HotelRoomListUser;
import ctrip.android.hotel.contract.model.RequestHead;
import ctrip.android.hotel.contract.model.SequenceInfo;
import ctrip.business.CtripBusinessBean;
import java.util.ArrayList;

/**
 * Asks for the rooms of one hotel priced for a stay (dates, number of rooms) and narrowed by room filters (type 29 gives the guests).
 */
public class HotelRoomListRequest extends CtripBusinessBean {
    public RequestHead head = new RequestHead();
    public int hotelDataType = 0;
    public HotelRoomQueryParams querys = new HotelRoomQueryParams();
    public HotelRoomListUser users = new HotelRoomListUser();
    public ArrayList<HotelCommonFilterData> roomFilters = new ArrayList<>();
    public ArrayList<ABExperiment> abtResults = new ArrayList<>();
    public SequenceInfo sequenceInfo = new SequenceInfo();

    public HotelRoomListRequest() {
        // Field initializers run before this body, including those declared below the constructor.
        // So others, environment, business, extention and unavailableRoomInfo are already set when
        // the inherited realServiceCode is assigned.
        this.realServiceCode = "17100201";
    }
    public HotelRoomListOthers others = new HotelRoomListOthers();
    public HotelRoomListEnvironment environment = new HotelRoomListEnvironment();
    public HotelRoomListBusiness business = new HotelRoomListBusiness();
    public ArrayList<Extention> extention = new ArrayList<>();
    public String unavailableRoomInfo = "";
}
