/*
 * Contract for menu entries: a numeric id plus its label text; Area and Grade implement it.
 */
package com.bm.ischool.model.bean;

public interface MenuItem {
    long getId();

    String getMenu();
}
