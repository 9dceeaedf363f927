/*
 * School detail contract: supplies the school id and receives the school, a pay amount,
 * transferred status, transfer success, and payment success with amount and order number.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.School;
import com.corelibs.base.BaseView;

public interface SchoolDetailView extends BaseView {

    void renderSchool(School school);

    void renderPayAmount(double amount);

    void renderSchoolStatus(boolean transferred);

    void paySuccess(double amount, String orderNo);

    void transferSuccess();

    long getId();
}
