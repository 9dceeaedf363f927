/*
 * Monitor screen contract that receives a class monitor URL object and a list of public monitor
 * entries.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.MonitorInfo;
import com.bm.ischool.model.bean.MonitorUrl;
import com.corelibs.base.BaseView;

import java.util.List;

public interface MonitorView extends BaseView {

    void renderClassMonitorUrl(MonitorUrl url);

    void renderPublicMonitor(List<MonitorInfo> result);
}
