/*
 * Declares configuration and feedback endpoints for Retrofit: advertisement banners, open cities
 * and their areas, a typed configuration lookup, feedback posting and the push-notification
 * switch. Each method returns an RxJava Observable that performs its POST when subscribed.
 */
package com.bm.ischool.model.api;

import com.bm.ischool.model.bean.Ad;
import com.bm.ischool.model.bean.Area;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.City;
import com.bm.ischool.model.bean.MapData;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface ConfigApi {

    @POST("advertisement/list")
    Observable<BaseData<MapData<Ad>>> getBanner(@Query("place") int place);

    @POST("cities/list")
    Observable<BaseData<MapData<City>>> getOpenCities();

    @POST("areas/list")
    Observable<BaseData<MapData<Area>>> getAreas(@Query("cityid") long cityId);

    @POST("others/others")
    Observable<BaseData<MapData>> getConfig(@Query("type") int type);

    @FormUrlEncoded
    @POST("feedback/add")
    Observable<BaseData> advice(@Field("userinfoid") long userId, @Field("content") String content);

    /**
     * Shares the userinfo/update path with AccountApi.alterUserInfo, but sends only the id and the
     * "issend" flag as URL query parameters.
     */
    @POST("userinfo/update")
    Observable<BaseData> updatePushStatus(@Query("id") long userId, @Query("issend") int status);
}
