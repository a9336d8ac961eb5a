package ctrip.android.hotel.contract.model;

import ctrip.business.CtripBusinessBean;

/** Server model: paging and sorting of a search. */
public class BasicFilterSetting extends CtripBusinessBean {
    public int pageIndex = 0;
    public int pageSize = 0;
    public int orderBy = 0;
    public BasicDirectionTypeEnum direction = BasicDirectionTypeEnum.NULL;
    public boolean isSelectedByUser = false;
}
