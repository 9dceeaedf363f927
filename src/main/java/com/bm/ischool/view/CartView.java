/*
 * Screen contract with one callback that receives cart items to display.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.CartItem;
import com.corelibs.base.BaseView;

import java.util.List;

public interface CartView extends BaseView {

    void renderCartItems(List<CartItem> items);
}
