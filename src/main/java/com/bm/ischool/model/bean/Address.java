/*
 * Shipping address record filled by Gson, with terse JSON keys such as consignee and areasid
 * mapped to clearer field names, and Serializable for Java serialization.
 */
package com.bm.ischool.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Address implements Serializable {

    public long id;
    public int state;   // 0：默认地址；1：普通地址
    @SerializedName("consignee")
    public String name;
    @SerializedName("mobile")
    public String phone;
    @SerializedName("areasid")
    public int areaId;
    @SerializedName("citiesid")
    public int cityId;
    @SerializedName("provincesid")
    public int provinceId;
    @SerializedName("province")
    public String province;
    public String city;
    public String area;
    public String address;

    /**
     * Only state 0 marks the default address; 1 or any other value counts as ordinary.
     */
    public boolean isDefault() {
        return state == 0;
    }

}
