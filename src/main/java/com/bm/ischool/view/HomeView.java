/*
 * Paginated home screen contract: ads, notice title, product pages, logged-in or logged-out state,
 * the current location, and errors for an unopened city or failed location.
 */
package com.bm.ischool.view;

import com.bm.ischool.model.bean.Ad;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.util.LocationHelper;
import com.corelibs.base.BasePaginationView;

import java.util.List;

public interface HomeView extends BasePaginationView {

    void renderAds(List<Ad> ads);

    void renderLogin(boolean hasSchool);

    void renderLogout();

    void renderNotice(String title);

    void renderProducts(boolean refresh, List<Product> products);

    void renderCurrentLocation(LocationHelper.Location location);

    void renderCityNotOpen();

    void renderLocaleError();

}
