/*
 * Runs the settings screen, with a push-notification switch, a cache-size label, and rows for
 * changing the password, clearing the cache, about, help and logout. User actions are passed to
 * SettingPresenter. The presenter answers through the SettingView callbacks, which update the
 * switch or the label, show a toast, or open WebActivity or EntryActivity. Clearing the cache and
 * logging out first ask for confirmation in a MaterialDialog, and the presenter is called only
 * from the dialog's positive button.
 */
package com.bm.ischool.phone.mine;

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
import com.bm.ischool.phone.WebActivity;
import com.bm.ischool.phone.account.AlterPwdActivity;
import com.bm.ischool.tv.entry.EntryActivity;
import com.bm.ischool.presenter.SettingPresenter;
import com.bm.ischool.view.SettingView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;
import com.corelibs.common.AppManager;
import com.kyleduo.switchbutton.SwitchButton;

public class SettingActivity extends BaseActivity<SettingView, SettingPresenter> implements SettingView {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.switcher)
    SwitchButton switcher;
    @Bind(R.id.tv_cache_size)
    TextView tvCacheSize;

    /**
     * No extras are needed; callers start the screen with this plain intent.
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
     * Each click sends the switch's current checked state to the presenter.
     */
    @OnClick(R.id.switcher)
    public void updatePushStatus() {
        presenter.updatePushStatus(switcher.isChecked());
    }

    @OnClick(R.id.ll_setting1)
    public void alterPwd() {
        startActivity(AlterPwdActivity.getLaunchIntent(this));
    }

    @OnClick(R.id.ll_setting2)
    public void clearCache() {
        // Cancel only dismisses the dialog. Only OK calls presenter.clearCache, and its outcome
        // comes back in renderClearResult.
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
                }).show();
    }

    @OnClick(R.id.ll_setting3)
    public void about() {
        presenter.getAboutUs();
    }

    @OnClick(R.id.ll_setting4)
    public void help() {
        presenter.getHelp();
    }

    @OnClick(R.id.btn_logout)
    public void logout() {
        // Same confirm-first pattern as clearCache; a successful logout is reported through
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
                }).show();
    }

    /**
     * setChecked changes the state without a click, so it does not fire the listener that calls
     * updatePushStatus.
     */
    @Override
    public void renderPushStatus(boolean isPush) {
        switcher.setChecked(isPush);
    }

    @Override
    public void renderCacheSize(String size) {
        tvCacheSize.setText(size);
    }

    /**
     * The presenter's boolean chooses between the success toast and the error toast.
     */
    @Override
    public void renderClearResult(boolean result) {
        if (result) showToast(R.string.setting_clear_success);
        else showToast(R.string.setting_clear_err);
    }

    @Override
    public void logoutSuccess() {
        // AppManager finishes its activities before the entry screen starts, so after logout the
        // user lands on a fresh entry screen.
        AppManager.getAppManager().finishAllActivity();
        startActivity(EntryActivity.getLaunchIntent(this));
    }

    @Override
    public void renderAboutUs(String content) {
        // The title is fixed as "About us", the third argument is null, and the presenter's
        // content is passed as the page body.
        startActivity(WebActivity.getLaunchIntent(this, "关于我们", null, content, false));
    }

    @Override
    public void renderHelp(String content) {
        // Same as renderAboutUs but titled "Help center".
        startActivity(WebActivity.getLaunchIntent(this, "帮助中心", null, content, false));
    }
}
