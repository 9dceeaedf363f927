package com.bm.ischool.view;

import com.bm.ischool.model.bean.WeekInfo;
import com.corelibs.base.BaseView;

import java.util.List;

/**
 * Timetable screen by month and week.
 */
public interface TimetableView extends BaseView {

    void renderMonth(int month);

    void renderCurrentDatePeriod(String monthDay);

    /**
     * weekPosition is today's place in weekInfos, or -1 when another week is shown.
     */
    void renderWeekInfo(List<WeekInfo> weekInfos, int weekPosition);

    void renderContent(List<String> hours, int weekPosition);
}
