/*
 * Subject with an id and a name read from the JSON key sname; the constructor sets only the id.
 */
package com.bm.ischool.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Subject implements Serializable {

    public long id;
    @SerializedName("sname")
    public String name;

    public Subject(long id) {
        this.id = id;
    }

}
