// Stand-in for the app platform's behaviour-tracking agent (outside code, not served): it keeps
// the id of the page being shown.
package com.ctrip.ubt.mobile;

public class UBTMobileAgent {

    private static final UBTMobileAgent INSTANCE = new UBTMobileAgent();

    private volatile String pageID;

    public static UBTMobileAgent getInstance() {
        return INSTANCE;
    }

    public String getPageID() {
        return pageID;
    }

    public void setPageID(String pageID) {
        this.pageID = pageID;
    }
}
