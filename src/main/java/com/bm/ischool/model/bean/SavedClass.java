/*
 * Saved class choice with id and name; position defaults to -1 until it is assigned.
 */
package com.bm.ischool.model.bean;

import java.io.Serializable;

public class SavedClass implements Serializable {

    public long classId;
    public String name;

    public int position = -1;

}
