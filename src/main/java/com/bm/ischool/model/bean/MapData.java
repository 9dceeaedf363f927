/*
 * Generic response wrapper: each named field holds one kind of server object, msg and head hold
 * strings, and list holds a list of T items.
 */
package com.bm.ischool.model.bean;

import java.io.Serializable;
import java.util.List;

public class MapData<T> implements Serializable {

    public User userinfo;
    public Product product;
    public ClassVideo video;
    public Video videocourse;
    public MyStatus archives;
    public OrderNum orders;
    public Config others;
    public Payment classes;
    public Course syllabus;

    public String msg;
    public String head;
    public List<T> list;

}
