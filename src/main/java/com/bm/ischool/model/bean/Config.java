/*
 * Holds the single text field read under the key others in MapData.
 */
package com.bm.ischool.model.bean;

public class Config {
    /**
     * 学校成长理念
     */
    public String content;
}
