/*
 * Holds two camera URLs: url2 fills the teacher camera field and url1 fills the student camera
 * field.
 */
package com.bm.ischool.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MonitorUrl implements Serializable {

    /**
     * 教师摄影机
     */
    @SerializedName("url2")
    public String teacherUrl;
    /**
     * 学生摄影机
     */
    @SerializedName("url1")
    public String studentUrl;

}
