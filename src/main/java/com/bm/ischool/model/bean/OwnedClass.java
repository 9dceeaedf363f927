/*
 * A class the user belongs to: class id, grade name and class name, read from short JSON keys.
 */
package com.bm.ischool.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OwnedClass implements Serializable {

    @SerializedName("classesid")
    public long classId;
    @SerializedName("gtitle")
    public String gradeName;
    @SerializedName("ctitle")
    public String className;

}
