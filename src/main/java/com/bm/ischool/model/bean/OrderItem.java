/*
 * Product line within an order; the product id is read from the JSON key id and the review flag
 * from iscomment.
 */
package com.bm.ischool.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderItem implements Serializable {

    @SerializedName("id")
    public long productId;
    @SerializedName("title")
    public String name;
    @SerializedName("spec")
    public String standard;
    public long standardId;
    public String reason;
    public double price;
    @SerializedName("cover")
    public String icon;
    @SerializedName("number")
    public int count;
    @SerializedName("iscomment")
    public int status;

    public Order order;

    /**
     * Only status 1 counts as already reviewed; any other value does not.
     */
    public boolean evaluated() {
        return status == 1;
    }

}
