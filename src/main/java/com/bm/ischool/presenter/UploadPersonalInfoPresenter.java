/*
 * Validates and submits an enrolment application. A reason, the front and back ID card images and
 * any extra images are compressed and posted as one multipart request, and the view is told when
 * it succeeds. The request is built inside an Observable, so compression runs only when the chain
 * is subscribed, and the result is then handed to the upload helper through flatMap. The helper is
 * created in onStart, and upload depends on that having happened.
 */
package com.bm.ischool.presenter;

import android.text.TextUtils;

import com.bm.ischool.R;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.UploadPersonalInfoView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.uploader.ImageUploadHelper;
import com.corelibs.utils.uploader.ImageUploadRequest;

import java.io.File;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class UploadPersonalInfoPresenter extends BasePresenter<UploadPersonalInfoView> {

    private ImageUploadHelper<BaseData> helper;

    @Override
    public void onStart() {
        helper = new ImageUploadHelper<>();
    }

    public void upload(final String reason, final File cardP, final File cardN, final List<File> others) {
        // Invalid input shows a toast and returns before any loading indicator or request.
        if(checkUserInput(reason, cardP, cardN, others)) {
            view.showLoading();
            createRequestAsync(reason, cardP, cardN, others)
                    .flatMap(new Func1<ImageUploadRequest<BaseData>, Observable<BaseData>>() {
                        @Override
                        public Observable<BaseData> call(ImageUploadRequest<BaseData> request) {
                            return helper.doPostWithObservable(request);
                        }
                    })
                    .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>(view) {
                        @Override
                        public void success(BaseData baseData) {
                            view.uploadSuccess();
                        }
                    });
        }
    }

    /**
     * others must not be null, because its size is read without a check.
     */
    public ImageUploadRequest<BaseData> createRequest(String reason, File cardP, File cardN, List<File> others) {
        ImageUploadRequest.Builder<BaseData> builder = new ImageUploadRequest.Builder<>();
        builder.setUrl(com.bm.ischool.constants.Urls.root() + "enrol/join").setOutputClass(BaseData.class);
        // Numeric ids are sent as strings built by concatenation; the school id comes from the
        // view.
        builder.addParam("userinfoid", "" + UserHelper.getUserId())
                .addParam("schoolid", "" + view.getSchoolId())
                .addParam("reason", reason)
                .addFile("idcardimg1", ImageUploadHelper.compressFile(getContext(), cardP.getPath()))
                .addFile("idcardimg2", ImageUploadHelper.compressFile(getContext(), cardN.getPath()));

        String ids = "";
        File otherFile;
        // Each extra image gets the part name "others" plus its index, and that index is appended
        // to ids; three files give others0, others1, others2 and "0,1,2,".
        for(int i = 0; i < others.size(); i++) {
            otherFile = ImageUploadHelper.compressFile(getContext(), others.get(i).getPath());
            builder.addFile("others" + i, otherFile);
            ids += i + ",";
        }

        // Strips the trailing comma, turning "0,1,2," into "0,1,2". With no extra images ids stays
        // empty and is still sent.
        if(ids.length() >= 2) {
            ids = ids.substring(0, ids.length() - 1);
        }

        builder.addParam("idlist", ids);
        return builder.build();
    }

    public Observable<ImageUploadRequest<BaseData>> createRequestAsync(final String reason, final File cardP,
                                                                       final File cardN, final List<File> others) {
        return Observable.create(new Observable.OnSubscribe<ImageUploadRequest<BaseData>>() {
            @Override
            public void call(Subscriber<? super ImageUploadRequest<BaseData>> subscriber) {
                // Emits exactly one request per subscription; an exception thrown while building
                // it reaches the subscriber as an error.
                subscriber.onNext(createRequest(reason, cardP, cardN, others));
            }
        });
    }


    /**
     * Checks run in order and report only the first problem found. The extra images are not
     * checked and may be empty.
     */
    private boolean checkUserInput(String reason, File cardP, File cardN, List<File> others) {
        boolean result = true;
        if(TextUtils.isEmpty(reason)) {
            view.showToastMessage(R.string.spi_reason_err);
            result = false;
        } else if(cardP == null) {
            view.showToastMessage(R.string.spi_card_p_err);
            result = false;
        }else if(cardN == null) {
            view.showToastMessage(R.string.spi_card_n_err);
            result = false;
        }
        return result;
    }

}
