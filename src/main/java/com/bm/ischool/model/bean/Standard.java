/*
 * Product specification option with name, price and stock; the constructor sets only name and
 * price, leaving id and inventory at 0.
 */
package com.bm.ischool.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Standard implements Serializable {

    public long id;
    @SerializedName("title")
    public String standard;
    public double price;
    @SerializedName("stock")
    public int inventory;

    public Standard(String standard, double price) {
        this.standard = standard;
        this.price = price;
    }

}
