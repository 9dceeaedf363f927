/*
 * Sends the user's feedback text through ConfigApi after a length check, and reports either
 * success or the length error back to the view.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.model.api.ConfigApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.AdviceView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class AdvicePresenter extends BasePresenter<AdviceView> {
    private ConfigApi api;

    @Override
    protected void onViewAttach() {
        api = getApi(ConfigApi.class);
    }

    @Override
    public void onStart() {
    }

    /**
     * Advice of 1 to 200 characters is sent as the logged-in user's feedback; any other length only
     * reports the error.
     */
    public void advice(String content) {
        // For example, an empty string or 201 characters calls renderAdviceError and sends
        // nothing, while exactly 200 characters is still sent.
        if (content.length() > 0 && content.length() <= 200) {
            view.showLoading();
            api.advice(UserHelper.getUserId(), content)
                    .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>(view) {
                        @Override
                        public void success(BaseData baseData) {
                            // success is called only after the request succeeds; failures are left
                            // to ResponseSubscriber.
                            view.success();
                        }
                    });
        } else {
            view.renderAdviceError();
        }
    }
}
