/*
 * Wraps a single Order read from the JSON key orders.
 */
package com.bm.ischool.model.bean;

import java.io.Serializable;

public class OrderData implements Serializable {
    public Order orders;
}
