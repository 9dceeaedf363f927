package com.corelibs.utils;

import java.math.BigDecimal;

/**
 * Stands in for the outside com.corelibs framework: money arithmetic in decimal, so that a price
 * of 12.5 times 3 gives 37.5 and sums carry no binary rounding.
 */
public class MoneyOperation {

    public static double mul(double price, int count) {
        return BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(count)).doubleValue();
    }

    public static double add(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).doubleValue();
    }
}
