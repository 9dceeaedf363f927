/*
 * Course video with a purchase flag and a price; isBuy and isFree turn these into booleans.
 */
package com.bm.ischool.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ClassVideo implements Serializable {

    public long id;
    public long vid;
    public String url;
    public String teacher;
    @SerializedName("cover")
    public String avatar;
    public String title;
    public String synopsis;
    public double price;
    @SerializedName("isbuy")
    public int status;    // 已购买 1 not 0
    /**
     * 课程收费标准（1:视频；2:资料；3:视频 & 资料）
     */
    public int type;

    /**
     * Any positive status counts as bought, not only 1.
     */
    public boolean isBuy() {
        return status > 0;
    }

    /**
     * Zero or a negative price counts as free, so 0.0 gives true.
     */
    public boolean isFree() {
        return price <= 0;
    }

}
