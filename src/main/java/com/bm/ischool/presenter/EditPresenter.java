/*
 * Backs a profile-editing screen around one in-memory User loaded from UserHelper in onStart,
 * which also renders it and whether a school is set. Each setter changes a field on that object
 * and re-renders the whole user, but nothing reaches the server until saveUserInfo. saveUserInfo
 * sends nickname, gender, ID card and email, and writes the User back through UserHelper only
 * after the server succeeds. alterAvatar compresses the chosen image, uploads it with the user id
 * and hands the returned head value to the view. api and user are assigned only in onStart, so
 * every other method needs onStart to have run first.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.model.api.AccountApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.User;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.EditView;
import com.corelibs.api.RequestBodyCreator;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseAction;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.uploader.ImageUploadHelper;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

public class EditPresenter extends BasePresenter<EditView> {

    private AccountApi api;
    /**
     * Working copy that all setters edit; unsaved changes live only here until saveUserInfo
     * succeeds.
     */
    private User user;

    @Override
    public void onStart() {
        api = getApi(AccountApi.class);
        user = UserHelper.getSavedUser();
        renderUserInfo();
        renderSchoolStatus();
    }

    public void renderUserInfo() {
        view.renderUser(user);
    }

    public void renderSchoolStatus() {
        view.renderSchoolStatus(UserHelper.hasSchool());
    }

    /**
     * On failure the local saved user stays unchanged while the edited copy here keeps the
     * changes.
     */
    public void saveUserInfo() {
        view.showLoading();
        api.alterUserInfo(user.id, user.nickname, user.gender, user.idCard, user.email)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        UserHelper.saveUser(user);
                        view.saveSuccess();
                    }
                });
    }

    public void alterAvatar(final String avatar) {
        view.showLoading();
        // Compression is wrapped in Observable.create so it runs only on subscription, as the
        // first step of the same chain as the upload.
        Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                subscriber.onNext(ImageUploadHelper.compressFile(view.getViewContext(), avatar));
                subscriber.onCompleted();
            }
        }).flatMap(new ResponseAction<File, Observable<BaseData<MapData>>>() {
            @Override
            public Observable<BaseData<MapData>> onCall(File file) {
                // The user id is turned into a string by concatenating it with "" and sent as a
                // text part beside the image part.
                return api.alterAvatar(RequestBodyCreator.create(UserHelper.getUserId()+""), RequestBodyCreator.create(file));
            }
        }).compose(new ResponseTransformer<BaseData<MapData>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
                    @Override
                    public void success(BaseData<MapData> data) {
                        view.alterAvatarSuccess(data.data.head);
                    }
                });
    }

    public int getGender() {
        return user.gender;
    }

    /**
     * Every setter re-renders the full user so the screen shows the edit at once; the server copy
     * changes only through saveUserInfo.
     */
    public void setGender(int gender) {
        user.gender = gender;
        renderUserInfo();
    }

    public String getEmail() {
        return user.email;
    }

    public void setEmail(String email) {
        user.email = email;
        renderUserInfo();
    }

    public String getClasses() {
        return user.classes;
    }

    public void setClasses(String classes) {
        user.classes = classes;
        renderUserInfo();
    }

    public String getIdNo() {
        return user.idNo;
    }

    public void setIdNo(String idNo) {
        user.idNo = idNo;
        renderUserInfo();
    }

    public String getIdCard() {
        return user.idCard;
    }

    public void setIdCard(String idCard) {
        user.idCard = idCard;
        renderUserInfo();
    }

    public String getName() {
        return user.nickname;
    }

    public void setName(String name) {
        user.nickname = name;
        renderUserInfo();
    }
}
