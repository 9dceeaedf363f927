/*
 * Payment history entry: id, a description read from title, a money amount, a creation time string
 * and a week string.
 */
package com.bm.ischool.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayRecord implements Serializable {

    public long id;
    @SerializedName("title")
    public String description;
    @SerializedName("money")
    public double amount;
    @SerializedName("createtime")
    public String date;
    public String week;

}
