/*
 * Shopping-cart line filled by Gson, linking a product and its chosen specification with price,
 * quantity and cover image.
 */
package com.bm.ischool.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CartItem implements Serializable {

    public long id;
    @SerializedName("productid")
    public long productId;
    @SerializedName("title")
    public String name;
    public double price;
    @SerializedName("cover")
    public String icon;
    /**
     * Quantity of this product in the cart, read from the JSON key number.
     */
    @SerializedName("number")
    public int count;
    /**
     * 规格ID
     */
    @SerializedName("specid")
    public long standardId;
    @SerializedName("spec")
    public String standard;

    /**
     * 是否选中此购物项，用于确定付款商品项
     */
    public boolean selected;

}
