/*
 * Declares the shop endpoints for Retrofit: product specifications, cart add, change, list and
 * delete, favourites, product detail and comments, address management, category and product
 * listing, order confirmation and product reviews. Each method returns an RxJava Observable that
 * sends the POST when subscribed. Non-form methods put every argument in the URL query, and form
 * methods put them in the request body.
 */
package com.bm.ischool.model.api;

import com.bm.ischool.model.bean.Address;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.CartItem;
import com.bm.ischool.model.bean.Category;
import com.bm.ischool.model.bean.Comment;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.OrderData;
import com.bm.ischool.model.bean.Product;
import com.bm.ischool.model.bean.Standard;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ProductApi {

    @POST("spec/list")
    Observable<BaseData<MapData<Standard>>> getStandards(@Query("productid") long productId);

    /**
     * Adds one cart line for a product, specification and quantity; every value is in the query
     * string.
     */
    @POST("shopcar/add")
    Observable<BaseData> addToCart(@Query("productid") long productId, @Query("userinfoid") long userId,
                                   @Query("specid") long standardId, @Query("number") int count);

    /**
     * Addresses the existing cart row by its own id, not by product id, and replaces both its
     * specification and its quantity.
     */
    @POST("shopcar/update")
    Observable<BaseData> alterCart(@Query("id") long cartId, @Query("specid") long standardId, @Query("number") int count);

    /**
     * The same path serves both saving and removing; apart from the two ids, only the int type
     * argument differs between the two requests.
     */
    @POST("collect/saveOrRemove")
    Observable<BaseData> collect(@Query("productid") long productId, @Query("userinfoid") long userInfoId, @Query("type") int type);

    /**
     * Sends the user id along with the product id, so the detail response can depend on who asks.
     */
    @POST("product/info")
    Observable<BaseData<MapData>> getProduct(@Query("id") long productId, @Query("userinfoid") long userId);

    @POST("comments/list")
    Observable<BaseData<MapData<Comment>>> getComments(@Query("productid") long productId,
                                                       @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST("address/list")
    Observable<BaseData<MapData<Address>>> getAddresses(@Query("userinfoid") long userId);

    @POST("address/del")
    Observable<BaseData> deleteAddress(@Query("id") long addressId);

    /**
     * Passing null for the boxed addressId makes Retrofit leave the "id" field out of the form, so
     * a request without an id and one with an id reach the same addOrUpdate path.
     */
    @FormUrlEncoded
    @POST("address/addOrUpdate")
    Observable<BaseData> editAddress(@Field("userinfoid") long userId, @Field("id") Long addressId,
                                     @Field("consignee") String receiver, @Field("mobile") String phone, @Field("address") String address,
                                     @Field("provincesid") long provinceId, @Field("citiesid") long cityId, @Field("areasid") long areaId,
                                     @Field("state") int state);

    @POST("producttype/list")
    Observable<BaseData<MapData<Category>>> getProductTypes(@Query("parentsid") long parentId);

    /**
     * A null typeId leaves "producttypeid" out of the body and a null key leaves "title" out, so
     * either filter can be dropped while type and paging are always sent.
     */
    @FormUrlEncoded
    @POST("product/list")
    Observable<BaseData<MapData<Product>>> getProducts(@Field("producttypeid") Long typeId, @Field("title") String key, @Field("type") int type,
                                                       @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * Takes a single long even though the server field is named "shopcarids", so one call sends
     * exactly one cart id.
     */
    @POST("shopcar/del")
    Observable<BaseData> deleteCart(@Query("shopcarids") long cartId);

    /**
     * Products and cart ids arrive as strings the caller has already serialized and are sent
     * unchanged; the double price and freight are turned into text by Retrofit's toString
     * conversion, so 10.0 is sent as "10.0".
     */
    @FormUrlEncoded
    @POST("orders/confirmOrders")
    Observable<BaseData<MapData>> submitOrder(@Field("userinfoid") long userId, @Field("price") double price,
                                              @Field("freight") double freight, @Field("consignee") String receiver, @Field("mobile") String phone,
                                              @Field("address") String address, @Field("products") String products, @Field("shopcarids") String cartIds);

    /**
     * Posts one review tied to both a product and an order; the grade is an int and the reply is
     * parsed as OrderData.
     */
    @FormUrlEncoded
    @POST("comments/add")
    Observable<BaseData<OrderData>> evaluate(@Field("productid") long productId, @Field("userinfoid") long userId,
                                             @Field("ordersid") long orderId, @Field("content") String content, @Field("grade") int grade);

    /**
     * Paged cart listing for one user; page number and size are passed through unchanged.
     */
    @POST("shopcar/list")
    Observable<BaseData<MapData<CartItem>>> getShoppingCart(@Query("userinfoid") long userId,
                                                            @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
}
