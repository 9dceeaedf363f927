/*
 * Top level of the region tree: a province holding its cities, read from the JSON key citys.
 */
package com.bm.ischool.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Province implements Serializable {

    public int id;
    public String province;
    @SerializedName("citys")
    public List<City> cities;

}
