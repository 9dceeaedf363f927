/*
 * Extends the code-entry contract with registration completion and user agreement text.
 */
package com.bm.ischool.view;

public interface RegView extends GetCodeView {

    void registerComplete();

    void renderUserAgreement(String content);
}
