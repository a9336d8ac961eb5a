package ctrip.android.hotel.view.common.widget.bottombar;

public class HotelBottomBarPriceInfoData {
    public boolean isShowAverage = false;
    public String price = "";
    public String currency = "";
    public String encourageTipTip = "";
}
