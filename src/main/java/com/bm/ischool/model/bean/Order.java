/*
 * Order record filled by Gson: status code, order number, payment method, totals, consignee
 * details, timestamps, express tracking data and the list of ordered items.
 */
package com.bm.ischool.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable {

    public long id;
    /**
     * 0：待付款；1：待发货；2：待收货；3：待评价；4：已评价；10：已取消
     */
    @SerializedName("state")
    public int status;
    public String reason;
    @SerializedName("ordersnum")
    public String orderNum;
    @SerializedName("payway")
    public int payWay;
    /**
     * total comes from the JSON key price, while productPrice holds the goods price and freight
     * holds the shipping fee.
     */
    @SerializedName("price")
    public double total;
    @SerializedName("productprice")
    public double productPrice;
    public double freight;
    public String consignee;
    public String mobile;
    @SerializedName("sendtime")
    public String sendDate;
    @SerializedName("gettime")
    public String receiveDate;
    @SerializedName("paytime")
    public String payDate;
    public String address;
    @SerializedName("createtime")
    public String createDate;
    /**
     * Line items are read from the JSON key productlist.
     */
    @SerializedName("productlist")
    public List<OrderItem> items;
    @SerializedName("company")
    public String expCom;
    @SerializedName("expressno")
    public String expNo;

}
