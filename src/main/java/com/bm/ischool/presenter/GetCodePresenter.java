/*
 * Requests and verifies verification codes for any view extending GetCodeView, so subclasses can
 * bind a richer view and reuse the protected checks. getCode validates the account, picks an
 * account type, asks the account API for a code and, when the response carries data, starts a
 * 60-step countdown whose ticks and end go to the view. checkCode validates the account and the
 * code before asking the API to verify them. api is assigned in onViewAttach, so requests only
 * work once a view is attached.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.R;
import com.bm.ischool.model.api.AccountApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.util.RxCountDownTimer;
import com.bm.ischool.util.ValidationUtil;
import com.bm.ischool.view.GetCodeView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.trello.rxlifecycle.ActivityEvent;

import rx.Subscriber;

public class GetCodePresenter<T extends GetCodeView> extends BasePresenter<T> {
    private AccountApi api;

    @Override
    protected void onViewAttach() {
        api = getApi(AccountApi.class);
    }

    @Override
    public void onStart() {

    }

    /**
     * pwd widens validation: true accepts a phone or an e-mail address, false accepts only a phone
     * number.
     */
    public void getCode(boolean pwd, String account, int type) {
        if (checkAccount(pwd, account)) {
            // 1 when a forgotten-password request is made with an e-mail address
            int accountType = 0;
            // A phone number keeps type 0 even when pwd is true; with pwd false checkAccount has
            // already required a phone, so the type is always 0 there.
            if (pwd&&!ValidationUtil.validatePhone(account)) {
                accountType = 1;
            }
            view.showLoading();
            api.getCode(account, accountType, type).compose(new ResponseTransformer<BaseData<MapData>>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
                        @Override
                        public void success(BaseData<MapData> data) {
                            // The countdown starts only when the response data is non-null, and
                            // getCodeSuccess is always given null.
                            if (checkDataNotNull(data)) {
                                startCountDown();
                                view.getCodeSuccess(null);
                            }
                        }
                    });
        }
    }

    public void getCode(String account, int type) {
        getCode(false, account, type);
    }

    /**
     * These wrappers fix the purpose type sent to the API: 0 for register, 1 for forgotten
     * password (the only one that accepts e-mail), 2 for binding a phone.
     */
    public void getRegisterCode(String account) {
        getCode(false, account, 0);
    }
    public void getFindPwdCode(String account) {
        getCode(true, account, 1);
    }

    public void getBindPhoneCode(String account) {
        getCode(false, account, 2);
    }

    public void checkCode(boolean pwd, String account, String code) {
        if (checkAccount(pwd, account)
                && checkCodeNotNull(code)) {
            view.showLoading();
            // Only account and code are sent; pwd affects local validation alone.
            api.checkCode(account, code).compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>(view) {
                        @Override
                        public void success(BaseData data) {
                            view.checkCodeSuccess();
                        }
                    });
        }
    }

    public void checkCode(String account, String code) {
        checkCode(false, account, code);
    }

    private void startCountDown() {
        // Ticks stop either when the countdown completes, which calls countDownComplete, or when
        // the activity reaches DESTROY; errors are only printed.
        RxCountDownTimer.countdown(60).compose(this.<Integer>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
                view.countDownComplete();
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Integer integer) {
                view.countDown(integer);
            }
        });
    }

    /**
     * Each failing path shows its own toast before returning false, so callers just stop on false.
     */
    protected boolean checkAccount(boolean pwd, String account) {
        if (pwd) {
            if (!ValidationUtil.validatePhone(account)
                    && !ValidationUtil.validateEmail(account)) {
                view.showToastMessage(getString(R.string.account_err));
                return false;
            }
        } else {
            if (!checkPhone(account)) {
                return false;
            }
        }
        return true;
    }

    protected boolean checkPhone(String account) {
        boolean result = true;
        if (!ValidationUtil.validatePhone(account)) {
            view.showToastMessage(getString(R.string.phone_err));
            result = false;
        }
        return result;
    }

    /**
     * The code_err toast appears whenever stringIsNull rejects the code; the code's content is not
     * checked here.
     */
    protected boolean checkCodeNotNull(String code) {
        boolean result = true;
        if (stringIsNull(code)) {
            view.showToastMessage(getString(R.string.code_err));
            result = false;
        }
        return result;
    }
}
