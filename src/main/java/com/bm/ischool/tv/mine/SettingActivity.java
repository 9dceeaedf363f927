/*
 * Shows the settings screen and hands each user action to SettingPresenter, which answers through
 * the SettingView render methods. Changing the password opens that screen directly. Clearing the
 * cache and logging out first ask for confirmation in a MaterialDialog and call the presenter only
 * on the OK button. About and help ask the presenter for content, which comes back through
 * renderAboutUs and renderHelp and opens in WebActivity. The push switch sends its checked state
 * to the presenter, and renderPushStatus writes the reported state back.
 */
package com.bm.ischool.tv.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.ischool.R;
import com.bm.ischool.presenter.SettingPresenter;
import com.bm.ischool.phone.WebActivity;
import com.bm.ischool.phone.account.AlterPwdActivity;
import com.bm.ischool.tv.entry.EntryActivity;
import com.bm.ischool.view.SettingView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.common.AppManager;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity<SettingView, SettingPresenter> implements SettingView {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.switcher)
    SwitchButton switcher;
    @Bind(R.id.tv_cache_size)
    TextView tvCacheSize;

    /**
     * Builds a plain explicit intent, because the screen reads no extras.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.setting);
    }

    @Override
    protected SettingPresenter createPresenter() {
        return new SettingPresenter();
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.ll_setting1)
    public void alterPwd() {
        startActivity(AlterPwdActivity.getLaunchIntent(this));
    }

    /**
     * 清空缓存
     */
    @OnClick(R.id.ll_setting2)
    public void clearCache() {
        // Cancelling or dismissing the dialog does nothing, and only OK calls
        // presenter.clearCache. The outcome of the clear arrives later in renderClearResult.
        new MaterialDialog.Builder(this)
                .title(R.string.hint)
                .content(R.string.setting_clear_hint)
                .negativeText(R.string.cancel)
                .positiveText(R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        presenter.clearCache();
                    }
                })
                .show();
    }

    /**
     * 关于我们
     */
    @OnClick(R.id.ll_setting3)
    public void about() {
        presenter.getAboutUs();
    }

    /**
     * 帮助中心
     */
    @OnClick(R.id.ll_setting4)
    public void help() {
        presenter.getHelp();
    }

    /**
     * 退出用户登录
     */
    @OnClick(R.id.btn_logout)
    public void logout() {
        // Same confirmation pattern as clearCache, and a successful logout comes back through
        // logoutSuccess.
        new MaterialDialog.Builder(this)
                .title(R.string.hint)
                .content(R.string.setting_logout_hint)
                .negativeText(R.string.cancel)
                .positiveText(R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        presenter.logout();
                    }
                })
                .show();
    }

    /**
     * 改变推送状态
     */
    @OnClick(R.id.switcher)
    public void updatePushStatus() {
        // Sends the switch state as it stands when the click is handled. renderPushStatus can
        // later overwrite it with the state the presenter reports.
        presenter.updatePushStatus(switcher.isChecked());
    }


    @Override
    public void renderPushStatus(boolean isPush) {
        switcher.setChecked(isPush);
    }

    @Override
    public void renderCacheSize(String size) {
        tvCacheSize.setText(size);
    }

    @Override
    public void renderClearResult(boolean result) {
        // true shows the success toast and false the failure toast; no other feedback is given.
        if (result) {
            showToast(R.string.setting_clear_success);
        } else {
            showToast(R.string.setting_clear_err);
        }
    }

    @Override
    public void logoutSuccess() {
        // Finishes the activities held by AppManager, then starts EntryActivity using this
        // activity as the Context.
        AppManager.getAppManager().finishAllActivity();
        startActivity(EntryActivity.getLaunchIntent(this));
    }

    @Override
    public void renderAboutUs(String content) {
        // The title is fixed to "About us" and the page content is the string the presenter
        // returned. The null and false arguments are passed through to WebActivity as they are.
        startActivity(WebActivity.getLaunchIntent(this, "关于我们", null, content, false));
    }

    @Override
    public void renderHelp(String content) {
        // Works like renderAboutUs, but the title is "Help center".
        startActivity(WebActivity.getLaunchIntent(this, "帮助中心", null, content, false));
    }
}
