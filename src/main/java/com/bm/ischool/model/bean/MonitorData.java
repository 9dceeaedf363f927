/*
 * Wraps the camera URL pair read from the JSON key classes.
 */
package com.bm.ischool.model.bean;

import java.io.Serializable;

public class MonitorData implements Serializable {
    public MonitorUrl classes;
}
