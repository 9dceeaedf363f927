/*
 * Settings contract: renders push state, about and help text, cache size and clear result, and
 * hears logout success.
 */
package com.bm.ischool.view;

import com.corelibs.base.BaseView;

public interface SettingView extends BaseView {

    void renderPushStatus(boolean isOn);

    void renderAboutUs(String content);

    void renderHelp(String content);

    void renderCacheSize(String size);

    void renderClearResult(boolean success);

    void logoutSuccess();
}
