/*
 * Pairs a name, read from the JSON key title, with a URL; the constructor takes name first, then
 * url.
 */
package com.bm.ischool.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MonitorInfo implements Serializable {

    public String url;
    @SerializedName("title")
    public String name;

    public MonitorInfo(String name, String url) {
        this.name = name;
        this.url = url;
    }

}
