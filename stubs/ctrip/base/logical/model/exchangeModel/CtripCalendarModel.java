// Stand-in for the app platform's calendar page request (outside code, not served).
package ctrip.base.logical.model.exchangeModel;

import java.io.Serializable;

import ctrip.business.sotp.CtripBussinessExchangeModel;

public class CtripCalendarModel implements Serializable {

    private final CalendarModelBuilder builder;

    private CtripCalendarModel(CalendarModelBuilder builder) {
        this.builder = builder;
    }

    public CalendarModelBuilder getBuilder() {
        return builder;
    }

    /** The kind of calendar; also the request code its page answers with. */
    public int getCalendarType() {
        return builder.calendarType;
    }

    public Serializable getSingleCallBackListener() {
        return builder.singleCallBackListener;
    }

    /** A request to send before the calendar shows, or null. */
    public CtripBussinessExchangeModel getBussinessSendExchangeModel() {
        return builder.bussinessSendExchangeModel;
    }

    public static class CalendarModelBuilder implements Serializable {
        private int calendarType;
        private Serializable singleCallBackListener;
        private transient CtripBussinessExchangeModel bussinessSendExchangeModel;

        public CalendarModelBuilder setCalendarType(int calendarType) {
            this.calendarType = calendarType;
            return this;
        }

        public CalendarModelBuilder setSingleCallBackListener(Serializable listener) {
            this.singleCallBackListener = listener;
            return this;
        }

        public CalendarModelBuilder setBussinessSendExchangeModel(CtripBussinessExchangeModel model) {
            this.bussinessSendExchangeModel = model;
            return this;
        }

        public CtripCalendarModel creat() {
            return new CtripCalendarModel(this);
        }
    }
}
