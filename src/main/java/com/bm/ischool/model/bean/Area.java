/*
 * District entry exposed as a MenuItem: getId returns its numeric id and getMenu returns its area
 * name.
 */
package com.bm.ischool.model.bean;

import java.io.Serializable;

public class Area implements Serializable, MenuItem {

    public int id;
    public String area;

    public Area(String area) {
        this.area = area;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getMenu() {
        return area;
    }

}
