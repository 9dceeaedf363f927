/*
 * Pairs a week label string with an integer day, set once in the constructor.
 */
package com.bm.ischool.model.bean;

public class CourseInfo {

    public String week;
    public int day;

    public CourseInfo(String week, int day) {
        this.week = week;
        this.day = day;
    }

}
