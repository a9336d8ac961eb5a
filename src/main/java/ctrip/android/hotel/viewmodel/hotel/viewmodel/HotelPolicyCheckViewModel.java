/*
 * Holds the texts of the check-in and check-out rows behind plain getters and setters, each
 * starting as an empty string; HotelPoliciesViewModel fills them by splitting the check-in/out
 * policy text, and the "to" pair stays empty when that text has only one part.
 */
package ctrip.android.hotel.viewmodel.hotel.viewmodel;

import ctrip.business.ViewModel;

/** Check-in ("arrival from") and check-out ("arrival to") times of the hotel policy. */
public class HotelPolicyCheckViewModel extends ViewModel {
    /**
     * The title keeps the text up to and including the full-width colon, e.g. "入住时间：", and the
     * desc keeps the rest, e.g. "14:00以后".
     */
    private String arrivalFromTitle = "";
    private String arrivalFromDesc = "";
    private String arrivalToTitle = "";
    private String arrivalToDesc = "";

    public String getArrivalFromTitle() {
        return arrivalFromTitle;
    }

    public void setArrivalFromTitle(String arrivalFromTitle) {
        this.arrivalFromTitle = arrivalFromTitle;
    }

    public String getArrivalFromDesc() {
        return arrivalFromDesc;
    }

    public void setArrivalFromDesc(String arrivalFromDesc) {
        this.arrivalFromDesc = arrivalFromDesc;
    }

    public String getArrivalToTitle() {
        return arrivalToTitle;
    }

    public void setArrivalToTitle(String arrivalToTitle) {
        this.arrivalToTitle = arrivalToTitle;
    }

    public String getArrivalToDesc() {
        return arrivalToDesc;
    }

    public void setArrivalToDesc(String arrivalToDesc) {
        this.arrivalToDesc = arrivalToDesc;
    }
}
