/*
 * Holds the count of unclaimed items as a string, read from the key ordersnum.
 */
package com.bm.ischool.model.bean;

import java.io.Serializable;

public class OrderNum implements Serializable {
    /**
     * 未领取物品数量
     */
    public String ordersnum;
}
