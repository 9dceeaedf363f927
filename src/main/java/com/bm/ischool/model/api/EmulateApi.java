/*
 * Lists the same app operations as the Retrofit interfaces in a plain Java interface with no HTTP
 * annotations, so Retrofit cannot build it and each method's result depends entirely on the
 * implementing class. Payloads are typed directly, as lists, single beans or boxed values inside
 * BaseData, instead of the MapData wrapper the HTTP interfaces return. Most list methods take no
 * page or size arguments, and many operations take fewer parameters than their HTTP counterparts.
 */
package com.bm.ischool.model.api;

import com.bm.ischool.model.bean.Ad;
import com.bm.ischool.model.bean.Address;
import com.bm.ischool.model.bean.Area;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.CartItem;
import com.bm.ischool.model.bean.Category;
import com.bm.ischool.model.bean.City;
import com.bm.ischool.model.bean.Course;
import com.bm.ischool.model.bean.Grade;
import com.bm.ischool.model.bean.Notice;
import com.bm.ischool.model.bean.Order;
import com.bm.ischool.model.bean.PayRecord;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.model.bean.ProductComments;
import com.bm.ischool.model.bean.School;
import com.bm.ischool.model.bean.User;
import com.bm.ischool.model.bean.Video;

import java.util.List;

import rx.Observable;

public interface EmulateApi {

    /**
     * Emits the User itself inside BaseData, whereas AccountApi.reg emits a MapData that the
     * caller has to unpack.
     */
    Observable<BaseData<User>> reg(String phone, String pwd, String code);

    /**
     * Emits the code as a String payload, while the HTTP getCode also needs phone type and purpose
     * arguments.
     */
    Observable<BaseData<String>> getCode(String phone);

    Observable<BaseData<User>> login(String phone, String pwd);

    Observable<BaseData> findPwd(String phone, String pwd);

    Observable<BaseData> checkCode(String phone, String code);

    Observable<BaseData> saveUser();

    Observable<BaseData> alterPwd(long userId, String oldPwd, String newPwd);

    Observable<BaseData<List<School>>> getSchools();

    Observable<BaseData<List<City>>> getOpenCities();

    /**
     * Takes no city argument, so the implementation alone decides which city is checked; the
     * answer is a boxed Boolean.
     */
    Observable<BaseData<Boolean>> isCityOpen();

    Observable<BaseData<List<Ad>>> getAds();

    Observable<BaseData<List<Grade>>> getClasses();

    Observable<BaseData<List<Notice>>> getNotices(long schoolId);

    Observable<BaseData<List<Grade>>> getGrades();

    Observable<BaseData<List<Product>>> getStoreProducts();

    /**
     * Emits the push setting as a boxed Integer rather than a flag.
     */
    Observable<BaseData<Integer>> pushStatus(long userId);

    Observable<BaseData> transfer(long schoolId);

    Observable<BaseData> evaluate();

    Observable<BaseData<List<Product>>> getRecords(long userId);

    Observable<BaseData<List<Product>>> getCollects(long userId);

    Observable<BaseData> cancelCollect(long productId);

    /**
     * Filters only by an int type: there is no user id, no paging, and null cannot be passed for
     * "no filter".
     */
    Observable<BaseData<List<Order>>> getOrders(int type);

    Observable<BaseData<Order>> getOrder(long orderId);

    /**
     * Takes only order id and new type, with none of the reason text that AccountApi.alterOrder
     * sends.
     */
    Observable<BaseData> updateOrder(long orderId, int type);

    Observable<BaseData<List<CartItem>>> getShoppingCart(long userId);

    /**
     * Takes no arguments, so whatever order is submitted comes from the implementation's own
     * state, not from the caller.
     */
    Observable<BaseData> submitOrder();

    Observable<BaseData<List<Area>>> getAreas();

    Observable<BaseData<List<Address>>> getAddresses(long userId);

    Observable<BaseData<List<Category>>> getCategories();

    Observable<BaseData<List<Product>>> getHotProducts();

    Observable<BaseData<List<Category>>> getSubCategories(long type);

    Observable<BaseData<List<Product>>> searchProducts(String key);

    Observable<BaseData<Product>> getProduct(long productId);

    Observable<BaseData<ProductComments>> getComments(long productId);

    /**
     * Freight and pay amount are both emitted as boxed Double values.
     */
    Observable<BaseData<Double>> getFreight();

    Observable<BaseData> bindPhone(long userId, String phone);

    Observable<BaseData> advice(String content);

    Observable<BaseData<Address>> getDefaultAddress(long id);

    Observable<BaseData<Double>> getPayAmount(long id);

    Observable<BaseData<List<PayRecord>>> getPayRecords(long userId);

    Observable<BaseData<List<Grade>>> getLevels();

    /**
     * Both address operations take no arguments, so any address data must be held by the
     * implementation.
     */
    Observable<BaseData> addAddress();

    Observable<BaseData> editAddress();

    Observable<BaseData<School>> getSchoolDetail(long schoolId);

    Observable<BaseData<Course>> getCourseDetail(long courseId);

    Observable<BaseData<Video>> getVideo(long videoId);

    Observable<BaseData<List<Video>>> getVideos();

    Observable<BaseData> clearRecords(long userId);
}
