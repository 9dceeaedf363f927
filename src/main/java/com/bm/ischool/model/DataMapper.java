/*
 * Converts model beans into the list shapes that screens consume: a product plus one chosen
 * specification becomes a one-element cart list, and classes, subjects and teachers become
 * MenuItem lists. Each MenuItem is an anonymous class whose getters read the captured bean on
 * every call instead of copying values. Every method returns a new ArrayList, so callers may
 * change it without touching their input.
 */
package com.bm.ischool.model;

import com.bm.ischool.model.bean.CartItem;
import com.bm.ischool.model.bean.MenuItem;
import com.bm.ischool.model.bean.OwnedClass;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.model.bean.Subject;
import com.bm.ischool.model.bean.Teacher;

import java.util.ArrayList;
import java.util.List;

public class DataMapper {

    /**
     * Returns a list holding exactly one CartItem, so the result can be passed wherever a cart
     * list is expected; standardPosition must be a valid index into product.standards or get
     * throws IndexOutOfBoundsException.
     */
    public static List<CartItem> productToCartItem(Product product, int count, int standardPosition) {
        List<CartItem> items = new ArrayList<>();
        CartItem cartItem = new CartItem();
        cartItem.count = count;
        cartItem.productId = product.id;
        cartItem.name = product.name;
        cartItem.icon = product.icon;
        // Price, standardId and standard label all come from the same specification entry, so the
        // cart line always matches the chosen specification rather than the product as a whole.
        cartItem.price = product.standards.get(standardPosition).price;
        cartItem.standardId = product.standards.get(standardPosition).id;
        cartItem.standard = product.standards.get(standardPosition).standard;
        items.add(cartItem);
        return items;
    }

    /**
     * Builds a fixed two-entry menu whose ids are 0 and 1, in that order; code that matches on
     * these ids depends on that order.
     */
    public static List<MenuItem> createMonitorMenu() {
        List<MenuItem> items = new ArrayList<>();
        items.add(new MenuItem() {
            @Override
            public long getId() {
                return 0;
            }

            @Override
            public String getMenu() {
                return "课堂纪律";
            }
        });
        items.add(new MenuItem() {
            @Override
            public long getId() {
                return 1;
            }

            @Override
            public String getMenu() {
                return "教师讲课";
            }
        });
        return items;
    }

    public static List<MenuItem> classToMenu(List<OwnedClass> classes) {
        List<MenuItem> items = new ArrayList<>();
        // The loop variable is final so the anonymous MenuItem can capture it; output order
        // follows the input list, and an empty input gives an empty list.
        for (final OwnedClass ownedClass : classes) {
            items.add(new MenuItem() {
                @Override
                public long getId() {
                    return ownedClass.classId;
                }

                @Override
                public String getMenu() {
                    // The label joins the grade name and class name with no separator, so grade
                    // "G1" and class "C2" are shown as "G1C2".
                    return ownedClass.gradeName + ownedClass.className;
                }
            });
        }
        return items;
    }

    public static List<MenuItem> subjectToMenu(List<Subject> subjects) {
        List<MenuItem> items = new ArrayList<>();
        for (final Subject subject : subjects) {
            items.add(new MenuItem() {
                @Override
                public long getId() {
                    return subject.id;
                }

                @Override
                public String getMenu() {
                    return subject.name;
                }
            });
        }
        return items;
    }

    public static List<MenuItem> teacherToMenu(List<Teacher> teachers) {
        List<MenuItem> items = new ArrayList<>();
        for (final Teacher teacher : teachers) {
            items.add(new MenuItem() {
                @Override
                public long getId() {
                    return teacher.id;
                }

                @Override
                public String getMenu() {
                    return teacher.name;
                }
            });
        }
        return items;
    }
}
