/*
 * Holds an id and the service fee amount tuition as a double.
 */
package com.bm.ischool.model.bean;

import java.io.Serializable;

public class Payment implements Serializable {

    public long id;
    /**
     * 服务费
     */
    public double tuition;

}
