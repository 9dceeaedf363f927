/*
 * Validates a notice's title and body, then posts it to the user's class through the school API
 * and reports success to the view. onStart only obtains the API, so nothing is sent until submit
 * is called.
 */
package com.bm.ischool.presenter;

import android.text.TextUtils;

import com.bm.ischool.R;
import com.bm.ischool.model.api.SchoolApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.PostNoticeView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class PostNoticePresenter extends BasePresenter<PostNoticeView> {
    private SchoolApi api;

    @Override
    public void onStart() {
        api = getApi(SchoolApi.class);
    }

    public void submit(String title, String detail) {
        if (checkUserInput(title, detail)) {
            view.showLoading();
            // The class id comes from UserHelper, not from the caller.
            api.sendNotice(title, detail, UserHelper.getClassId())
                    .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>(view) {
                        @Override
                        public void success(BaseData data) {
                            view.submitSuccess();
                        }
                    });
        }
    }

    /**
     * Checks in order and stops at the first failure, showing one toast. An empty title fails
     * first, then a body that is empty or longer than 200 characters; exactly 200 passes.
     */
    public boolean checkUserInput(String title, String detail) {
        if (TextUtils.isEmpty(title)) {
            view.showToastMessage(R.string.pn_title);
            return false;
        } else if (TextUtils.isEmpty(detail) || detail.length() > 200) {
            view.showToastMessage(R.string.pn_detail_err);
            return false;
        } else {
            return true;
        }
    }
}
