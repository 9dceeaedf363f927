/*
 * Keeps two separate search-history lists, one for school searches and one for product searches,
 * stored through PreferencesHelper under the two key constants. A save reads the current list,
 * replaces a null result with a new empty list, moves the key to the front with addKey and writes
 * the whole list back. Reads and clears touch only the list stored under their own constant.
 */
package com.bm.ischool.model.api;

import com.corelibs.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryApi {
    public static final String KEY_SCHOOL = "KEY_SCHOOL";
    public static final String KEY_PRODUCT = "KEY_PRODUCT";

    public static void saveSchoolKey(String key) {
        List<String> keyList = getSchoolHistory();
        if(keyList==null){
            keyList = new ArrayList<>();
        }
        keyList = addKey(keyList, key);
        PreferencesHelper.saveData(KEY_SCHOOL, keyList);
    }

    public static List<String> getSchoolHistory() {
        // The list type and the element type are both passed so the stored value can be read back
        // as a List of String.
        return PreferencesHelper.getData(KEY_SCHOOL, List.class, String.class);
    }

    public static void clearSchoolHistory(){
        PreferencesHelper.removeList(KEY_SCHOOL);
    }

    public static void saveProductKey(String key) {
        List<String> keyList = getProductHistory();
        if(keyList==null){
            keyList = new ArrayList<>();
        }
        keyList = addKey(keyList, key);
        PreferencesHelper.saveData(KEY_PRODUCT, keyList);
    }

    public static List<String> getProductHistory() {
        return PreferencesHelper.getData(KEY_PRODUCT, List.class, String.class);
    }

    public static void clearProductHistory(){
        PreferencesHelper.removeList(KEY_PRODUCT);
    }

    // Moves the key to the front, dropping any earlier occurrences
    private static List<String> addKey(List<String> keyList, String key) {
        // Walks backward so removing an entry does not shift the indexes still to be checked; for
        // ["a","b","a"] with key "a", index 2 and then index 0 are removed, leaving ["b"], and
        // inserting at 0 gives ["a","b"].
        for (int i = keyList.size() - 1; i >= 0; i--) {
            if (keyList.get(i).equals(key)) {
                keyList.remove(i);
            }
        }
        keyList.add(0, key);
        return keyList;
    }
}
