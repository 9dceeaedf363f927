package com.bm.ischool.util;

import java.util.regex.Pattern;

/**
 * Format checks of user input. Each answers false for null.
 */
public class ValidationUtil {

    /**
     * 11 digits starting with 1, e.g. 13812345678.
     */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /**
     * The domain needs at least one dot, so a domain without one does not match.
     */
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * 15 digits, or 17 digits and a digit or X.
     */
    private static final Pattern ID_CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    public static boolean validatePhone(String phone) {
        // matches() needs the whole string, so "+8613812345678" fails.
        return phone != null && PHONE.matcher(phone).matches();
    }

    public static boolean validateEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    public static boolean validateIdCard(String idCard) {
        // A lowercase x is accepted as the last character.
        return idCard != null && ID_CARD.matcher(idCard).matches();
    }
}
