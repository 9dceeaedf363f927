/*
 * Screen contract that receives class categories and, through a separate callback, sub-categories.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.Category;
import com.corelibs.base.BaseView;

import java.util.List;

public interface ClassCategoryView extends BaseView {

    void renderCategories(List<Category> categories);

    void renderSubCategories(List<Category> subCategories);
}
