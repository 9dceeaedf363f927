/*
 * City record with a service flag and its list of districts, nested inside Province and read by
 * Gson along with it.
 */
package com.bm.ischool.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class City implements Serializable {

    public int id;
    public String city;
    @SerializedName("isservice")
    public int status;
    /**
     * 区
     */
    public List<Area> areas;

    public City(String city) {
        this.city = city;
    }

}
