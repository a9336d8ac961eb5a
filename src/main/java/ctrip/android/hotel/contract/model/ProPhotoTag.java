package ctrip.android.hotel.contract.model;

import java.io.Serializable;

/** Server model: the photo tag shown on a product picture. */
public class ProPhotoTag implements Serializable {
    public String text = "";
    public String url = "";
    public String colorTag = "";
    public String iconTag = "";
    public String photoTag = "";
}
