/*
 * Fetches the user's playback list and turns it into a grouped list, with a header entry before
 * each run of items that fall on the same day. Each item's time is a string whose date part,
 * before the first space, is parsed with the yyyy-MM-dd format. The header text is built from that
 * date with a shared Calendar. The calendar and format fields are set in onStart, so the grouping
 * helpers rely on onStart having run first.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.model.api.SchoolApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.Playback;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.PlaybackView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PlaybackPresenter extends BasePresenter<PlaybackView> {
    private SchoolApi api;
    private Calendar calendar;
    private SimpleDateFormat format;

    @Override
    public void onStart() {
        api = getApi(SchoolApi.class);
        calendar = Calendar.getInstance(Locale.CHINA);
        format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        getPlayback();
    }

    public void getPlayback() {
        view.showLoading();
        api.getPlayback(UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<MapData<Playback>>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData<Playback>>>(view) {
                    @Override
                    public void success(BaseData<MapData<Playback>> data) {
                        if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                            view.renderPlaybacks(handleResults(data.data.list));
                            view.hideEmptyHint();
                        } else {
                            view.showEmptyHint();
                        }
                    }
                });
    }

    /**
     * Walks the list once, comparing each item with the one before it. A new day adds a header
     * built with Playback(true, text) and restarts subPosition at 0; the same day adds one to
     * subPosition. With three items where the first two share a day, the result is: header, item
     * 0, item 1, header, item 0. Only neighbours are grouped, so a day that reappears later in the
     * list gets a second header.
     */
    private List<Playback> handleResults(List<Playback> playbacks) {
        List<Playback> result = new ArrayList<>();
        int position = 0;
        for (int i = 0; i < playbacks.size(); i++) {
            Playback item = playbacks.get(i);
            if (i == 0) {
                result.add(new Playback(true, formatDay(getDayWithoutTime(item.time))));
                position = 0;
            } else {
                Playback previous = playbacks.get(i - 1);
                if (!isSameDay(previous.time, item.time)) {
                    position = 0;
                    result.add(new Playback(true, formatDay(getDayWithoutTime(item.time))));
                } else {
                    position++;
                }
            }
            item.subPosition = position;
            result.add(item);
        }
        return result;
    }

    private boolean isSameDay(String day1, String day2) {
        Date date1 = getDate(getDayWithoutTime(day1));
        Date date2 = getDate(getDayWithoutTime(day2));
        // A date that fails to parse becomes null, so the pair counts as different days and a new
        // header is added.
        return date1 != null && date2 != null && date1.getTime() == date2.getTime();
    }

    private String getDayWithoutTime(String time) {
        // Keeps the text before the first space; a value with no space is returned whole.
        return time.split("[ ]")[0];
    }

    private String formatDay(String day) {
        String result = "";
        Date date = getDate(day);
        if (date != null) {
            calendar.setTime(date);
            // Builds year, month, day and weekday text from the parsed day. One is added to
            // Calendar.MONTH because it counts from zero. A day that cannot be parsed leaves the
            // header text empty.
            result = calendar.get(Calendar.YEAR)
                    + "年"
                    + (calendar.get(Calendar.MONTH) + 1)
                    + "月"
                    + calendar.get(Calendar.DAY_OF_MONTH)
                    + "日 "
                    + getWeekHint(calendar.get(Calendar.DAY_OF_WEEK));
        }
        return result;
    }

    private Date getDate(String day) {
        Date date = null;
        try {
            // On a parse failure, the stack trace is printed and null is returned, which every
            // caller here checks.
            date = format.parse(day);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Maps Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday, to a short Chinese weekday
     * label; any other value gives an empty string.
     */
    private String getWeekHint(int week) {
        String result = "";
        switch (week) {
            case 1:
                result = "周日";
                break;
            case 2:
                result = "周一";
                break;
            case 3:
                result = "周二";
                break;
            case 4:
                result = "周三";
                break;
            case 5:
                result = "周四";
                break;
            case 6:
                result = "周五";
                break;
            case 7:
                result = "周六";
                break;
        }
        return result;
    }
}
