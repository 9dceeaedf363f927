package com.bm.ischool.util;

import com.bm.ischool.model.bean.MenuItem;
import com.bm.ischool.widget.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a list of another type from the items of a list, keeping their order.
 */
public class ListHelper {

    /**
     * Adds the loadable image URL of each ad to result and returns result. result is an ArrayList
     * here only so that the two forms differ after erasure.
     */
    public static List<String> convert(List<? extends AdView.IAd> ads, ArrayList<String> result) {
        for (AdView.IAd ad : ads) {
            // Each image goes through ImageUrl.convert, so AdView can load the urls as they are.
            result.add(ImageUrl.convert(ad.getImage()));
        }
        return result;
    }

    /**
     * Adds the items as menu items to result and returns result.
     */
    public static <T extends MenuItem> List<MenuItem> convert(List<T> items, List<MenuItem> result) {
        // Items are appended, so anything already in result stays in front.
        result.addAll(items);
        return result;
    }
}
