/*
 * A display item with many optional parts. It has title, description and icon texts, a link, and
 * width and height as ints. It also has a trace key and value, article and leaderboard ids, an int
 * type and style, a video URL and length, and a nested pop-up for member point rewards. Every
 * field has a non-null default.
 */
package ctrip.android.hotel.contract.model;

public class ScenarioViewModel extends ctrip.business.CtripBusinessBean{
    public PopUpInfo memberPointRewardPopUp = new PopUpInfo();
    public String title = "";
    public String desc = "";
    public String icon = "";
    public String subIcon = "";
    public String url = "";
    public String cityName = "";
    public int width = 0;
    public int height = 0;
    public String subTitle = "";
    public String traceKey = "";
    public String traceValue = "";
    public String provider = "";
    public int styleId = 0;
    public int rewardTypeId = 0;
    public String articleId = "";
    public String leaderBoardId = "";
    public String leftCornerIcon = "";
    public String value = "";
    public String adTraceId = "";
    public int type = 0;
    public String videoUrl = "";
    public int videoTime = 0;
    public String action = "";
}
