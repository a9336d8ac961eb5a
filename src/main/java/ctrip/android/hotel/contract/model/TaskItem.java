/*
 * One task shown with a title, subtitle, button text, description, image, jump link and status
 * string, plus extension entries.
 */
package ctrip.android.hotel.contract.model;

import java.util.ArrayList;

public class TaskItem extends ctrip.business.CtripBusinessBean{
    public String title = "";
    public String subTitle = "";
    public String button = "";
    public String description = "";
    public String image = "";
    public String jumpUrl = "";
    public String status = "";
    public ArrayList<Extention> extensions = new ArrayList<>();
}
