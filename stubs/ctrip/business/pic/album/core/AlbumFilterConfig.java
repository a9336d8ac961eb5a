// Stand-in for the app platform's album filter settings (outside code, not served).
package ctrip.business.pic.album.core;

import java.util.ArrayList;

public class AlbumFilterConfig {
    private String bizType = "";
    private boolean showFilter;
    private final ArrayList<String> filters = new ArrayList<>();

    public AlbumFilterConfig setBizType(String bizType) {
        this.bizType = bizType;
        return this;
    }

    public String getBizType() {
        return bizType;
    }

    public AlbumFilterConfig showFilter() {
        showFilter = true;
        return this;
    }

    public boolean isShowFilter() {
        return showFilter;
    }

    public ArrayList<String> getFilters() {
        return filters;
    }
}
