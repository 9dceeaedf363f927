/*
 * School profile filled by Gson: image list, name, description, address, phone, website, long
 * content text and a collect flag.
 */
package com.bm.ischool.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class School implements Serializable {

    public long id;
    @SerializedName("personnum")
    public int count;
    @SerializedName("cover")
    public String icon;
    @SerializedName("imglist")
    public List<Ad> images;
    @SerializedName("title")
    public String name;
    @SerializedName("title2")
    public String description;
    public String address;
    @SerializedName("telephone")
    public String phone;
    @SerializedName("synopsis")
    public String content;
    public String website;
    /**
     * 0：未收藏；1：已收藏
     */
    public int status;

    /**
     * Only status 1 counts as collected, unlike Product, where any positive value does.
     */
    public boolean isCollected() {
        return status == 1;
    }

}
