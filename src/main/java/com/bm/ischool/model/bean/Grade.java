/*
 * Grade entry exposed as a MenuItem; Gson fills name from title, and getId and getMenu return id
 * and name.
 */
package com.bm.ischool.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Grade implements Serializable, MenuItem {

    public long id;
    @SerializedName("title")
    public String name;

    public Grade(String name) {
        this.name = name;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getMenu() {
        return name;
    }

}
