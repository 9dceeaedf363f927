/*
 * Shows the saved user's profile and uploads a new avatar. The avatar path is compressed into a
 * file inside an Observable, then flatMapped into a multipart upload carrying the user id and the
 * file, and the returned head value is passed to the view. The user is read once in onStart, so
 * renderUserInfo shows that snapshot until onStart runs again.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.model.api.AccountApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.User;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.TeacherEditView;
import com.corelibs.api.RequestBodyCreator;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseAction;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.uploader.ImageUploadHelper;

import java.io.File;

import rx.Observable;
import rx.Subscriber;

public class TeacherEditPresenter extends BasePresenter<TeacherEditView> {
    private AccountApi api;

    private User user;

    @Override
    public void onStart() {
        api = getApi(AccountApi.class);
        user = UserHelper.getSavedUser();

        renderUserInfo();
    }

    public void renderUserInfo() {
        view.renderUser(user);
    }

    public void alterAvatar(final String avatar) {
        view.showLoading();
        Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                // Compression runs only when the chain is subscribed, and emits exactly one file
                // before completing.
                subscriber.onNext(ImageUploadHelper.compressFile(view.getViewContext(), avatar));

                subscriber.onCompleted();
            }
        }).flatMap(new ResponseAction<File, Observable<BaseData<MapData>>>() {
            @Override
            public Observable<BaseData<MapData>> onCall(File file) {
                // The user id is sent as a text part built by string concatenation, next to the
                // file part.
                return api.alterAvatar(RequestBodyCreator.create(UserHelper.getUserId() + ""),
                        RequestBodyCreator.create(file));
            }
        }).compose(new ResponseTransformer<>(bindToLifeCycle())).subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
            @Override
            public void success(BaseData<MapData> baseData) {
                // Only the returned head value is passed on; the cached user field is not updated
                // here.
                view.alterAvatarSuccess(baseData.data.head);
            }
        });
    }
}
