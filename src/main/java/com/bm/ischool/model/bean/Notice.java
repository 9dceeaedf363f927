/*
 * Notification record that implements IdObject by returning its id. getType turns the int type
 * code into a Chinese category label, and isRead turns the isread flag into a boolean.
 */
package com.bm.ischool.model.bean;

import com.corelibs.utils.adapter.IdObject;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Notice implements Serializable, IdObject {

    public long id;
    /**
     * 0：校务通知 1：申请结果 2：课表通知 3：缴费通知 4：班级通知 5：意见反馈 6：订单通知 7:年级通知
     */
    public int type;
    public String title;
    /**
     * 0：未读；1：已读；
     */
    @SerializedName("isread")
    public int status;
    public String content;
    @SerializedName("createtime")
    public String date;

    public Notice(String title) {
        this.title = title;
    }

    @Override
    public long getId() {
        return id;
    }

    /**
     * Maps type codes 0 to 7 to their category labels, so 2 gives the timetable notice label; any
     * other code returns the empty string.
     */
    public String getType() {
        String string = "";
        switch (type) {
            case 0:
                string = "校务通知";
                break;
            case 1:
                string = "申请结果";
                break;
            case 2:
                string = "课表通知";
                break;
            case 3:
                string = "缴费通知";
                break;
            case 4:
                string = "班级通知";
                break;
            case 5:
                string = "意见反馈";
                break;
            case 6:
                string = "订单通知";
                break;
            case 7:
                string = "年级通知";
                break;
        }
        return string;
    }

    /**
     * Only status 1 counts as read; 0 and any other value count as unread.
     */
    public boolean isRead() {
        return status == 1;
    }

}
