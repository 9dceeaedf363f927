/*
 * Timetable entry for one lesson: date, period number, start and end time strings, subject,
 * teacher, room and week, each renamed from its JSON key.
 */
package com.bm.ischool.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Course implements Serializable {

    public long id;
    @SerializedName("datetime")
    public String date;
    /**
     * Period number within the day, read from the JSON key number.
     */
    @SerializedName("number")
    public int index;
    @SerializedName("starttime")
    public String time;
    @SerializedName("endtime")
    public String endTime;
    @SerializedName("sname")
    public String course;
    /**
     * 课程大纲
     */
    @SerializedName("synopsis")
    public String profile;
    @SerializedName("sid")
    public long subjectId;
    @SerializedName("tname")
    public String teacher;
    @SerializedName("tid")
    public long teacherId;
    @SerializedName("schoolroom")
    public String room;
    /**
     * Week value from the JSON key weeks, kept as an int.
     */
    @SerializedName("weeks")
    public int week;

}
