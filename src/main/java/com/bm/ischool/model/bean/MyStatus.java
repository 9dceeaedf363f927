/*
 * Student archive profile from the server, with JSON keys such as head, title and certificate
 * renamed to avatar, school and the archive number field.
 */
package com.bm.ischool.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MyStatus implements Serializable {

    @SerializedName("head")
    public String avatar;
    @SerializedName("title")
    public String school;
    @SerializedName("username")
    public String name;
    /**
     * 档案id
     */
    @SerializedName("certificate")
    public String no;
    /**
     * 1：男；2：女
     */
    public int gender;
    public String address;
    //档案 情况：一二三四等次
    public String conclusion;
    @SerializedName("specialty")
    public String major;
    /**
     * The birthday, enrolment date and graduation date are all kept as raw strings and never
     * parsed.
     */
    public String birthday;
    @SerializedName("graduation")
    public String endDate;
    @SerializedName("enrol")
    public String joinDate;
    /**
     * 文理兼读、脱产等等
     */
    @SerializedName("shape")
    public String type;

}
