package com.bm.ischool.constants;

/**
 * Where a payment was started from; PayTypeActivity routes the result by it. The ordinal is saved
 * for the WeChat result, so the order of the values must not change.
 */
public enum PayTypeFrom {
    /**
     * 学费
     */
    SCHOOL,
    /**
     * 提交订单
     */
    STORE,
    /**
     * 订单列表
     */
    ORDER,
    /**
     * 课程视频
     */
    VIDEO
}
