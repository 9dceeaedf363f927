/*
 * Video lesson entry that implements IdObject by returning id: teacher name and avatar, cover,
 * URL, summary, and start and end time strings, each renamed from its JSON key.
 */
package com.bm.ischool.model.bean;

import com.corelibs.utils.adapter.IdObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Video implements Serializable, IdObject {

    public long id;
    public String title;
    /**
     * 教师名称
     */
    @SerializedName("tname")
    public String name;
    /**
     * 视频的教师的头像
     */
    @SerializedName("head")
    public String avatar;
    /**
     * 视频的封面
     */
    @SerializedName("cover")
    public String thumb;
    /**
     * 视频的url
     */
    public String url;
    /**
     * 视频的简介
     */
    @SerializedName("vsynopsis")
    public String profile;
    /**
     * Start and end times stay as raw strings and are not parsed here.
     */
    @SerializedName("starttime")
    public String time;
    @SerializedName("endtime")
    public String endTime;

    @Override
    public long getId() {
        return id;
    }

}
