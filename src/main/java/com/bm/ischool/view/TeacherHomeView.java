package com.bm.ischool.view;

import com.bm.ischool.model.bean.Ad;
import com.bm.ischool.model.bean.Product;
import com.corelibs.base.BasePaginationView;

import java.util.List;

/**
 * Teacher home with ads, notices, products and the chosen class.
 */
public interface TeacherHomeView extends BasePaginationView {

    void renderAds(List<Ad> ads);

    void renderProducts(boolean refresh, List<Product> products);

    void renderNotice(String title);

    /**
     * canChoose is false when the teacher has no class, so there is none to choose.
     */
    void renderChosenClass(String name, boolean canChoose);

}
