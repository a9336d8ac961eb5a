package ctrip.android.hotel.viewmodel.hotel.viewmodel;

/** One review sentence of a room (icon, words and its comment id), passed on in the trace map. */
public class ReviewWordBean {
    public String icon = "";
    public String name = "";
    public int value = 0;

    public ReviewWordBean(String icon, String name, int value) {
        this.icon = icon == null ? "" : icon;
        this.name = name == null ? "" : name;
        this.value = value;
    }
}
