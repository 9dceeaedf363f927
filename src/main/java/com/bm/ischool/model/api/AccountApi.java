/*
 * Declares the account, user-profile, payment-record, order and browsing-history endpoints as
 * Retrofit service methods. Each call returns an RxJava Observable that runs the POST when it is
 * subscribed and emits the parsed BaseData wrapper. Methods marked FormUrlEncoded send their Field
 * arguments in a form body, while the others send Query arguments in the URL even though they are
 * POST requests. Several methods share one server path and differ only in the parameters sent.
 */
package com.bm.ischool.model.api;

import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.Order;
import com.bm.ischool.model.bean.OrderData;
import com.bm.ischool.model.bean.OwnedClass;
import com.bm.ischool.model.bean.PayRecord;
import com.bm.ischool.model.bean.Product;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

import rx.Observable;

public interface AccountApi {

    /**
     * The user id is sent in the field "id", and both passwords travel as plain form fields next
     * to it.
     */
    @FormUrlEncoded
    @POST("userinfo/updatePassword")
    Observable<BaseData> alterPwd(@Field("id") long userInfoId, @Field("oldpassword") String oldPwd,
                                  @Field("newpassword") String newPwd);

    /**
     * The verification code goes in the field "msg", and the push registration id is sent with it.
     */
    @FormUrlEncoded
    @POST("userinfo/register")
    Observable<BaseData<MapData>> reg(@Field("mobile") String phone, @Field("password") String pwd,
                                      @Field("msg") String code, @Field("registrationid") String registrationId);

    @FormUrlEncoded
    @POST("userinfo/login")
    Observable<BaseData<MapData>> login(@Field("mobile") String phone, @Field("password") String pwd,
                                        @Field("registrationid") String registrationId);

    /**
     * Sends the third-party account id as a URL query, so unlike the phone login it carries no
     * password.
     */
    @POST("userinfo/checkwechat")
    Observable<BaseData<MapData>> thirdPartyLogin(@Query("wechat") String wechat, @Query("registrationid") String registrationId);

    /**
     * Uses the same path as reg but sends nickname, head image URL and third-party id with the
     * phone and password, so both kinds of registration reach one server handler.
     */
    @FormUrlEncoded
    @POST("userinfo/register")
    Observable<BaseData<MapData>> thirdPartyReg(@Field("mobile") String phone, @Field("password") String pwd, @Field("nickname") String nickname,
                                                @Field("head") String headUrl, @Field("wechat") String wechat, @Field("registrationid") String registrationId);

    /**
     * Sends the third-party id, phone and verification code together in one query, so one request
     * both checks the code and links the phone.
     */
    @POST("userinfo/checkmobile")
    Observable<BaseData<MapData>> checkPhoneBind(@Query("wechat") String wechat, @Query("mobile") String phone,
                                                 @Query("msg") String msg, @Query("registrationid") String registrationId);

    @FormUrlEncoded
    @POST("userinfo/backPassword")
    Observable<BaseData<MapData>> findPwd(@Field("mobile") String phone, @Field("password") String pwd, @Field("type") int type);

    /**
     * Both int arguments are sent unchanged as "mobiletype" and "type"; the client adds no check
     * on their values.
     */
    @POST("userinfo/sendMsg")
    Observable<BaseData<MapData>> getCode(@Query("mobile") String phone, @Query("mobiletype") int phoneType, @Query("type") int type);

    @POST("userinfo/checkMsg")
    Observable<BaseData> checkCode(@Query("mobile") String phone, @Query("msg") String code);

    @POST("userinfo/findinfo")
    Observable<BaseData<MapData>> getUserInfo(@Query("id") long userId);

    @FormUrlEncoded
    @POST("userinfo/update")
    Observable<BaseData> alterUserInfo(@Field("id") long userId, @Field("nickname") String name, @Field("gender") int gender,
                                       @Field("idcard") String card, @Field("email") String email);

    /**
     * Multipart upload; the part name carries a filename clause, so Retrofit writes the
     * Content-Disposition header as name "head" with filename "image.png", which makes the server
     * treat the body as a file. Both parts must be RequestBody because the interface declares no
     * converter for plain types.
     */
    @Multipart
    @POST("userinfo/updateHead")
    Observable<BaseData<MapData>> alterAvatar(@Part("id") RequestBody userId, @Part("head\"; filename=\"image.png") RequestBody image);

    @POST("classesteacher/list")
    Observable<BaseData<MapData<OwnedClass>>> getOwnedClasses(@Query("mobile") String phone);

    /**
     * Paged list: pageNum and pageSize are passed through unchanged, and the caller tracks which
     * page comes next.
     */
    @POST("payment/list")
    Observable<BaseData<MapData<PayRecord>>> getPayRecords(@Query("userinfoid") long userId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The type filter is a boxed Integer, and Retrofit leaves out a null query value, so passing
     * null sends no type at all and only user, page and size reach the server.
     */
    @POST("orders/list")
    Observable<BaseData<MapData<Order>>> getOrders(@Query("userinfoid") long userId, @Query("type") Integer type,
                                                   @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST("orders/info")
    Observable<BaseData<OrderData>> getOrder(@Query("id") long orderId);

    /**
     * Sends the new order state together with a free-text reason in the field "reason1".
     */
    @FormUrlEncoded
    @POST("orders/update")
    Observable<BaseData> alterOrder(@Field("id") long orderId, @Field("state") int type, @Field("reason1") String reason);

    @POST("record/list")
    Observable<BaseData<MapData<Product>>> getRecords(@Query("userinfoid") long userId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST("collect/list")
    Observable<BaseData<MapData<Product>>> getCollects(@Query("userinfoid") long userId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Takes only the user id, so it addresses all of that user's records at once rather than
     * single entries.
     */
    @POST("record/remove")
    Observable<BaseData> clearRecords(@Query("userinfoid") long userId);
}
