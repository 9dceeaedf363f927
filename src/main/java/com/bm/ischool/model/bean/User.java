/*
 * Account profile returned by the server, covering identity, contact details, school, grade, class
 * and settings, with many JSON keys renamed. isPush and isTeacher turn the issend and type codes
 * into booleans.
 */
package com.bm.ischool.model.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable {

    /**
     * 用户ID
     */
    public long id;
    /**
     * 用户类型：	1:老师；2：学生；3：家长
     */
    public int type;
    public String nickname;
    /**
     * 手机号
     */
    @SerializedName("mobile")
    public String phone;
    @SerializedName("head")
    public String avatar;
    /**
     * 0：推送
     */
    @SerializedName("issend")
    public int push;
    /**
     * 学号
     */
    @SerializedName("studentid")
    public String idNo;
    /**
     * 0：禁用；1：正常
     */
    public int status;
    /**
     * 年级
     */
    @SerializedName("gtitle")
    public String grade;
    /**
     * 班级
     */
    @SerializedName("ctitle")
    public String classes;
    /**
     * 学校
     */
    @SerializedName("title")
    public String schoolName;
    @SerializedName("schoolid")
    public long schoolId;
    /**
     * 1：男；2：女
     */
    public int gender;
    /**
     * 真实姓名
     */
    public String name;
    @SerializedName("idcard")
    public String idCard;
    public String email;

    /**
     * 是否是推送状态
     */
    public boolean isPush() {
        // An issend value of 0 means push is on; any nonzero value means it is off.
        return push == 0;
    }

    /**
     * 是否是教师账号
     */
    public boolean isTeacher() {
        // Only type 1 counts as a teacher; students (2) and parents (3) give false.
        return type == 1;
    }

}
