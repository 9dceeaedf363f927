package com.bm.ischool.model.bean;

import com.corelibs.utils.adapter.IdObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A product or video category. Its id is also the row id in lists, so a grid click hands on the
 * category id.
 */
public class Category implements Serializable, IdObject {

    public long id;
    /**
     * The server sends title and cover, and Gson maps them onto name and icon.
     */
    @SerializedName("title")
    public String name;
    @SerializedName("cover")
    public String icon;

    @Override
    public long getId() {
        return id;
    }
}
