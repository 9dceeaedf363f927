/*
 * Renders payment records as an amount, a description, a Chinese weekday label and the date part
 * of the timestamp. The weekday is found by parsing the record's date string with a shared
 * formatter, loading it into a shared Calendar and mapping DAY_OF_WEEK to a Chinese numeral.
 */
package com.bm.ischool.adapter;

import android.content.Context;

import com.bm.ischool.R;
import com.bm.ischool.model.bean.PayRecord;
import com.corelibs.utils.adapter.BaseAdapterHelper;
import com.corelibs.utils.adapter.normal.QuickAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PayRecordAdapter extends QuickAdapter<PayRecord> {
    /**
     * The Calendar and formatter are reused for every row instead of being created per call.
     */
    Calendar calendar = Calendar.getInstance(Locale.CHINA);
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    public PayRecordAdapter(Context context) {
        super(context, R.layout.i_pay_record);
    }

    @Override
    protected void convert(BaseAdapterHelper helper, PayRecord item, int position) {
        helper.setText(R.id.tv_amount, String.format(context.getString(R.string.rmb_yuan), item.amount + ""))
                .setText(R.id.tv_des, String.format(context.getString(R.string.pr_des), item.description))
                .setText(R.id.tv_week, getWeek(item.date))
                .setText(R.id.tv_date, item.date.substring(0, 10));
    }

    /**
     * Returns an empty string if the timestamp does not match yyyy-MM-dd HH:mm:ss, so the row
     * shows no weekday rather than failing.
     */
    private String getWeek(String time) {
        String week = "";
        try {
            Date date = format.parse(time);
            calendar.setTime(date);
            int week_int = calendar.get(Calendar.DAY_OF_WEEK);

            week = "周" + intWeek2String(week_int);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return week;
    }

    /**
     * Calendar numbers Sunday as 1 and Monday as 2, so 2 to 7 map to Monday through Saturday. The
     * default branch covers Sunday (1) and any other value.
     */
    private String intWeek2String(int week) {
        String w;
        switch (week) {
            case 2:
                w = "一";
                break;
            case 3:
                w = "二";
                break;
            case 4:
                w = "三";
                break;
            case 5:
                w = "四";
                break;
            case 6:
                w = "五";
                break;
            case 7:
                w = "六";
                break;
            default:
                w = "日";
                break;
        }

        return w;
    }
}
