/*
 * Backs the add or edit course screen, reading the current Course from the view on each call
 * instead of keeping a copy. onStart reloads a course that already exists. getSubjects and
 * getTeachers fill the pickers, and save checks subject, teacher, room and times in that order
 * before sending one editCourse request. The subject and teacher requests, and the save, all use
 * UserHelper's class id.
 */
package com.bm.ischool.presenter;

import android.text.TextUtils;

import com.bm.ischool.R;
import com.bm.ischool.model.api.SchoolApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.Course;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.Subject;
import com.bm.ischool.model.bean.Teacher;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.AddCourseView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

import java.util.List;

/**
 * Adds a course to the teacher's chosen class, or edits one: the subjects of the class, the
 * teachers of a subject, and the save through syllabus/addOrUpdate.
 */
public class AddCoursePresenter extends BasePresenter<AddCourseView> {
    private SchoolApi api;
    /**
     * Null until a fetch returns a non-empty list, so a failed or empty reply leaves it null and
     * the next call fetches again.
     */
    private List<Subject> subjects;

    @Override
    protected void onViewAttach() {
        api = getApi(SchoolApi.class);
    }

    @Override
    public void onStart() {
        // A course with an id is being edited; it is loaded again for its full times.
        if (view.getCourse().id > 0) {
            getData();
        }
    }

    public void getData() {
        view.showLoading();
        api.getCourse(view.getCourse().id)
                .compose(new ResponseTransformer<BaseData<MapData>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
                    @Override
                    public void success(BaseData<MapData> data) {
                        // Only a non-null reply reaches renderCourse; otherwise the view keeps the
                        // course it was started with.
                        if (checkDataNotNull(data)) {
                            view.renderCourse(data.data.syllabus);
                        }
                    }
                });
    }

    /**
     * The subjects are fetched once and then rendered from memory.
     */
    public void getSubjects() {
        if (subjects != null) {
            view.renderSubjects(subjects);
        } else {
            view.showLoading();
            api.getSubjects(UserHelper.getClassId())
                    .compose(new ResponseTransformer<BaseData<MapData<Subject>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData<Subject>>>(view) {
                        @Override
                        public void success(BaseData<MapData<Subject>> data) {
                            if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                                // This is cached only after the list check passes, which is what
                                // lets later calls skip the request.
                                subjects = data.data.list;
                                view.renderSubjects(subjects);
                            }
                        }
                    });
        }
    }

    /**
     * The teachers depend on the chosen subject, so they are fetched on every call.
     */
    public void getTeachers() {
        long subjectId = view.getCourse().subjectId;
        // An id of 0 or less means no subject has been picked, so the user sees adc_subject_err
        // and no request is sent.
        if (subjectId <= 0) {
            view.showToastMessage(R.string.adc_subject_err);
        } else {
            view.showLoading();
            api.getTeachers(UserHelper.getClassId(), subjectId)
                    .compose(new ResponseTransformer<BaseData<MapData<Teacher>>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData<Teacher>>>(view) {
                        @Override
                        public void success(BaseData<MapData<Teacher>> data) {
                            if (checkDataNotNull(data) && checkListNotNull(data.data.list)) {
                                // A missing or empty list does not call renderTeachers at all.
                                view.renderTeachers(data.data.list);
                            }
                        }
                    });
        }
    }

    public void save() {
        Course course = view.getCourse();
        if (checkUserInput(course)) {
            // No id creates the course.
            Long courseId = course.id > 0 ? course.id : null;
            view.showLoading();
            // courseId is a boxed Long so that null can be passed for a new course; the other
            // values are sent as the view holds them.
            api.editCourse(courseId, course.subjectId, course.room, course.time, course.endTime, view.getIndex(),
                    UserHelper.getClassId(), course.teacherId)
                    .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>(view) {
                        @Override
                        public void success(BaseData data) {
                            view.saveSuccess();
                        }
                    });
        }
    }

    /**
     * The checks stop at the first failure, so only one toast shows. For example, a course with
     * subjectId 3 but no teacher and no room reports only adc_teacher_err.
     */
    private boolean checkUserInput(Course course) {
        boolean result = true;
        if (course.subjectId <= 0) {
            view.showToastMessage(R.string.adc_subject_err);
            result = false;
        } else if (course.teacherId <= 0) {
            view.showToastMessage(R.string.adc_teacher_err);
            result = false;
        } else if (TextUtils.isEmpty(course.room)) {
            view.showToastMessage(R.string.adc_room_err);
            result = false;
        } else if (TextUtils.isEmpty(course.time) || TextUtils.isEmpty(course.endTime)) {
            view.showToastMessage(R.string.adc_time_err);
            result = false;
        }
        return result;
    }
}
