/*
 * Playback list row that is either a recorded lesson filled by Gson or a date header built with
 * the constructor, told apart by isDate. getClassNumberHint labels the lesson period, and
 * getFormattedTimePeriod cuts the start and end times down to hours and minutes.
 */
package com.bm.ischool.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Playback implements Serializable {

    @SerializedName("starttime")
    public String time;
    @SerializedName("endtime")
    public String endTime;
    @SerializedName("title")
    public String name;
    @SerializedName("number")
    public int index;
    @SerializedName("tname")
    public String teacher;
    @SerializedName("cover")
    public String avatar;
    @SerializedName("synopsis")
    public String profile;
    public String url;

    /**
     * 是否是时间段
     */
    public boolean isDate;
    public String formattedDate;
    public int subPosition;

    /**
     * Builds a date header row; the lesson fields stay null, so getFormattedTimePeriod needs time
     * and endTime to be set first.
     */
    public Playback(boolean isDate, String formattedDate) {
        this.isDate = isDate;
        this.formattedDate = formattedDate;
    }

    /**
     * Index 1 to 9 maps to the first through ninth lesson labels; 0 or any value above 9 gives an
     * empty string.
     */
    public String getClassNumberHint() {
        String string = "";
        switch (index) {
            case 1:
                string = "第一节课";
                break;
            case 2:
                string = "第二节课";
                break;
            case 3:
                string = "第三节课";
                break;
            case 4:
                string = "第四节课";
                break;
            case 5:
                string = "第五节课";
                break;
            case 6:
                string = "第六节课";
                break;
            case 7:
                string = "第七节课";
                break;
            case 8:
                string = "第八节课";
                break;
            case 9:
                string = "第九节课";
                break;
        }
        return string;
    }

    public String getFormattedTimePeriod() {
        // Either side can come back empty, so a start value without a space gives a result like
        // -10:00.
        return formatTime(time) + "-" + formatTime(endTime);
    }

    /**
     * Takes the part after the first space and keeps its hour and minute, so "day 08:30:00" gives
     * 08:30; a string with no space, or with no colon after it, gives an empty string.
     */
    private String formatTime(String time) {
        String[] times = time.split("[ ]");
        if (times.length > 1) {
            String[] tmp = times[1].split("[:]");
            if (tmp.length > 1) {
                return tmp[0] + ":" + tmp[1];
            }
        }
        return "";
    }

}
