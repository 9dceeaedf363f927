/*
 * Declares the school-side endpoints for Retrofit: school search and detail, grade, level, class,
 * subject and teacher lookups, classroom monitoring and playback, tuition lookup and payment,
 * transfers, notices, timetable entries and class videos. Each method returns an RxJava Observable
 * that runs its POST when subscribed. Many filters are boxed Long values, which Retrofit leaves
 * out of the request when null, so one method covers both filtered and unfiltered queries. Some
 * paths are shared by several methods that differ only in which parameter they send.
 */
package com.bm.ischool.model.api;

import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.Category;
import com.bm.ischool.model.bean.ClassVideo;
import com.bm.ischool.model.bean.Course;
import com.bm.ischool.model.bean.Grade;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.MonitorData;
import com.bm.ischool.model.bean.MonitorInfo;
import com.bm.ischool.model.bean.Notice;
import com.bm.ischool.model.bean.Playback;
import com.bm.ischool.model.bean.School;
import com.bm.ischool.model.bean.SchoolDetail;
import com.bm.ischool.model.bean.Subject;
import com.bm.ischool.model.bean.Teacher;
import com.bm.ischool.model.bean.Video;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface SchoolApi {

    /**
     * City, area, level and keyword are each dropped from the form body when null, so passing all
     * four as null sends only paging and asks for the unfiltered list.
     */
    @FormUrlEncoded
    @POST("school/list")
    Observable<BaseData<MapData<School>>> getSchools(@Field("citiesid") Long cityId, @Field("areasid") Long areaId,
                                                     @Field("schooltypeid") Long levelId, @Field("title") String key,
                                                     @Field("pageNum") int pageNum, @Field("pageSize") int pageSize);

    /**
     * Grades, school levels and classes are all parsed into Grade beans, so these three lookups
     * share one item type.
     */
    @POST("grade/list")
    Observable<BaseData<MapData<Grade>>> getGrades(@Query("schoolid") long schoolId);

    @POST("schooltype/list")
    Observable<BaseData<MapData<Grade>>> getLevels();

    @POST("classes/list")
    Observable<BaseData<MapData<Grade>>> getClasses(@Query("gradeid") long gradeId);

    /**
     * Subjects are requested per class; the returned items can be turned into menus by
     * DataMapper.subjectToMenu.
     */
    @POST("subjects/list")
    Observable<BaseData<MapData<Subject>>> getSubjects(@Query("classesid") long classesId);

    /**
     * Requires both a class id and a subject id; the result feeds DataMapper.teacherToMenu.
     */
    @POST("classesteacher/list2")
    Observable<BaseData<MapData<Teacher>>> getTeachers(@Query("classesid") long classId, @Query("subjectsid") long subjectsId);

    /**
     * Shares classes/info with getMonitorByTeacher: this one sends only a user id, the other only
     * a class id, and both responses are parsed as MonitorData.
     */
    @POST("classes/info")
    Observable<BaseData<MonitorData>> getMonitorByStudent(@Query("userinfoid") long userInfoId);

    @POST("classes/info")
    Observable<BaseData<MonitorData>> getMonitorByTeacher(@Query("classesid") long classId);

    @POST("monitor/list")
    Observable<BaseData<MapData<MonitorInfo>>> getPublicMonitor(@Query("userinfoid") long userInfoId);

    @POST("backvideo/list")
    Observable<BaseData<MapData<Playback>>> getPlayback(@Query("userinfoid") long userInfoId);

    @POST("classesuserinfo/findTuition")
    Observable<BaseData<MapData>> getPayAmount(@Query("userinfoid") long userInfoId);

    /**
     * Price is sent as a String, so the caller controls its exact decimal text, while remark is a
     * long and type an int; all four go in the URL query.
     */
    @POST("orders/payTuition")
    Observable<BaseData<MapData>> pay(@Query("userinfoid") long userInfoId, @Query("price") String price,
                                      @Query("remark") long remark, @Query("type") int type);

    @POST("transfer/change")
    Observable<BaseData<MapData>> transfer(@Query("userinfoid") long userInfoId, @Query("schoolid") long schoolId);

    /**
     * Posts a notice to one class as a form body; the class id is required and cannot be null.
     */
    @FormUrlEncoded
    @POST("message/add")
    Observable<BaseData> sendNotice(@Field("title") String title, @Field("content") String content, @Field("classesid") long classId);

    @POST("message/updateRead")
    Observable<BaseData<MapData>> markRead(@Query("id") long noticeId);

    /**
     * Either id may be null and is then left out of the query; the date is a caller-formatted
     * string passed through unchanged.
     */
    @POST("syllabus/list2")
    Observable<BaseData<MapData<Course>>> getCourses(@Query("userinfoid") Long userInfoId, @Query("classesid") Long classesId, @Query("datetime") String date);

    @POST("syllabus/info")
    Observable<BaseData<MapData>> getCourse(@Query("id") long courseId);

    /**
     * A null courseId leaves "id" out of the form, so requests with and without an id both reach
     * the addOrUpdate path; every other field, including the start and end times as strings, is
     * required.
     */
    @FormUrlEncoded
    @POST("syllabus/addOrUpdate")
    Observable<BaseData> editCourse(@Field("id") Long courseId, @Field("subjectsid") long subjectId, @Field("schoolroom") String room,
                                    @Field("starttime") String startTime, @Field("endtime") String endTime, @Field("number") int period,
                                    @Field("classesid") long classId, @Field("teacherid") long teacherId);

    @POST("message/list")
    Observable<BaseData<MapData<Notice>>> getNotices(@Query("schoolid") long schoolId, @Query("userinfoid") long userInfoId,
                                                     @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST("videotype/list")
    Observable<BaseData<MapData<Category>>> getClassTypes(@Query("parentsid") long parentId);

    @POST("video/info")
    Observable<BaseData<MapData>> getClassVideo(@Query("id") long videoId, @Query("userinfoid") long userInfoId);

    /**
     * A null typeId drops "videotypeid" from the query, so the call then lists videos of every
     * type for that user page by page.
     */
    @POST("video/list")
    Observable<BaseData<MapData<ClassVideo>>> getClassVideos(@Query("videotypeid") Long typeId, @Query("userinfoid") long userInfoId,
                                                             @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST("buyrecord/list")
    Observable<BaseData<MapData<ClassVideo>>> getClassVideoRecords(@Query("userinfoid") long userInfoId,
                                                                   @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @POST("school/info")
    Observable<BaseData<SchoolDetail>> getSchool(@Query("id") long schoolId);

    /**
     * School, grade and class filters are each optional and dropped when null, while page number
     * and size are always sent.
     */
    @POST("videocourse/list")
    Observable<BaseData<MapData<Video>>> getVideos(@Query("schoolid") Long schoolId, @Query("gradeid") Long gradeId,
                                                   @Query("classesid") Long classId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The detail comes back as a MapData wrapper, unlike getSchool, which is parsed straight into
     * SchoolDetail.
     */
    @POST("videocourse/info")
    Observable<BaseData<MapData>> getVideo(@Query("id") long videoId);

    @POST("archives/findUserinfoid")
    Observable<BaseData<MapData>> myStatus(@Query("userinfoid") long userInfoId);
}
