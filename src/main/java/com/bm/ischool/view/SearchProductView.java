/*
 * Extends the add-to-cart contract for product search: supplies category id, position, origin and
 * whether to show search, and receives history, product pages and empty-hint show and hide calls.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.Product;
import com.bm.ischool.presenter.SearchProductPresenter;

import java.util.List;

public interface SearchProductView extends AddCartView {
    void renderHistory(List<String> historyList);

    void renderProducts(boolean refresh, List<Product> products);

    long getCategoryId();

    int getPosition();

    SearchProductPresenter.From getFrom();

    boolean showSearch();

    void showProductEmptyHint();

    void hideProductEmptyHint();
}
