/*
 * Screen contract with one callback that receives addresses to display.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.Address;
import com.corelibs.base.BaseView;

import java.util.List;

public interface AddressView extends BaseView {
    void renderAddresses(List<Address> addresses);
}
