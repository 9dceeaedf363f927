/*
 * Product review record: reviewer nickname, creation time string, text, integer score and a float
 * average grade, each mapped from its JSON key.
 */
package com.bm.ischool.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Comment implements Serializable {

    public long id;
    @SerializedName("nickname")
    public String username;
    @SerializedName("createtime")
    public String date;
    @SerializedName("content")
    public String comment;
    @SerializedName("grade")
    public int score;
    @SerializedName("avggrade")
    public float average;

    /**
     * Sets the four given fields; id and average stay at their default 0.
     */
    public Comment(String username, String date, String comment, int score) {
        this.username = username;
        this.date = date;
        this.comment = comment;
        this.score = score;
    }

}
