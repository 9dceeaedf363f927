package com.bm.ischool.presenter;

import com.bm.ischool.R;
import com.bm.ischool.authority.AuthorityContext;
import com.bm.ischool.model.api.AccountApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.SavedClass;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.AlterPwdView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.Md5Util;
import com.corelibs.utils.PreferencesHelper;

/**
 * Changes the logged-in user's password.
 */
public class AlterPwdPresenter extends BasePresenter<AlterPwdView> {
    private AccountApi api;

    @Override
    protected void onViewAttach() {
        api = getApi(AccountApi.class);
    }

    @Override
    public void onStart() {
    }

    /**
     * Both passwords must have 6 to 16 characters; they are sent as MD5. After the change the
     * session ends, since the screen then closes everything and opens the entry screen to log in
     * again.
     */
    public void alter(String oldPwd, String newPwd) {
        // && stops at the old password, so only one toast shows even when both are wrong.
        if (checkPwd(oldPwd) && checkPwd(newPwd)) {
            view.showLoading();
            api.alterPwd(UserHelper.getUserId(), Md5Util.encode(oldPwd), Md5Util.encode(newPwd))
                    .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                    .subscribe(new ResponseSubscriber<BaseData>(view) {
                        @Override
                        public void success(BaseData baseData) {
                            // What UserHelper.logout does, except its LogoutEvent: the settings
                            // screen below would answer that by opening a second entry screen.
                            AuthorityContext.get().loggedOut();
                            UserHelper.clearUser();
                            // The saved class is removed along with the user.
                            PreferencesHelper.remove(SavedClass.class);
                            // Called only after the session is cleared, so the screen it opens
                            // finds no user.
                            view.alterComplete();
                        }
                    });
        }
    }

    protected boolean checkPwd(String password) {
        boolean pass = true;

        // The length is checked before hashing: "12345" fails, "123456" passes, and 17 characters
        // fail.
        if (stringIsNull(password) || password.length() < 6 || password.length() > 16) {
            pass = false;
            view.showToastMessage(getString(R.string.pwd_err));
        }

        return pass;
    }
}
