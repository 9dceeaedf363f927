/*
 * Teacher with an id and a name read from the key tname; the constructor sets only the id.
 */
package com.bm.ischool.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Teacher implements Serializable {

    public long id;
    @SerializedName("tname")
    public String name;

    public Teacher(long id) {
        this.id = id;
    }
}
