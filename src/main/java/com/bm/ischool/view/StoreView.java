/*
 * Store screen contract that receives a product list and an ad list through separate callbacks.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.Ad;
import com.bm.ischool.model.bean.Product;
import com.corelibs.base.BaseView;

import java.util.List;

public interface StoreView extends BaseView {

    void renderData(List<Product> products);

    void renderAds(List<Ad> ads);
}
