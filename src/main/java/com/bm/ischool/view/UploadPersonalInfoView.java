/*
 * Screen contract that supplies a school id and hears of upload success.
 */
package com.bm.ischool.view;

import com.corelibs.base.BaseView;

public interface UploadPersonalInfoView extends BaseView {

    void uploadSuccess();

    long getSchoolId();

}
