/*
 * Holds one image entry that AdView can show; Gson fills img from the JSON key path, and getImage
 * returns it.
 */
package com.bm.ischool.model.bean;

import com.bm.ischool.widget.AdView;
import com.google.gson.annotations.SerializedName;

public class Ad implements AdView.IAd {

    @SerializedName("path")
    public String img;
    public String object;
    public int type;

    public Ad(String img) {
        this.img = img;
    }

    @Override
    public String getImage() {
        return img;
    }

}
