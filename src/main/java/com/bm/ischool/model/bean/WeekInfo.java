/*
 * Pairs a week label with a date string; both are set once in the constructor.
 */
package com.bm.ischool.model.bean;

import java.io.Serializable;

public class WeekInfo implements Serializable {

    public String week;
    /**
     * yyyy-MM-dd
     */
    public String date;

    public WeekInfo(String week, String date) {
        this.week = week;
        this.date = date;
    }

}
