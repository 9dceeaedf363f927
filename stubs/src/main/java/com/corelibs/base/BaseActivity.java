package com.corelibs.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.corelibs.common.AppManager;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Stands in for the outside com.corelibs framework: the base of every screen.
 * <p>
 * onCreate: getLayoutId, setContentView, ButterKnife bind, createPresenter (may be null), attach
 * the view (the presenter's onViewAttach), init, then the presenter's onStart. Every onResume calls
 * the presenter's onViewResume; onDestroy detaches it and unbinds the views. The activity is known
 * to AppManager from onCreate to onDestroy. bindToLifecycle / bindUntilEvent come from
 * rxlifecycle's RxAppCompatActivity.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends RxAppCompatActivity
        implements BaseView {

    protected P presenter;

    private Dialog loadingDialog;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        presenter = createPresenter();
        if (presenter != null) presenter.attachView((V) this);
        init(savedInstanceState);
        if (presenter != null) presenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) presenter.onViewResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) loadingDialog.dismiss();
        if (presenter != null) presenter.detachView();
        ButterKnife.unbind(this);
        AppManager.getAppManager().removeActivity(this);
    }

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract P createPresenter();

    /** The field's text as typed, never null. */
    protected String getText(EditText editText) {
        return editText.getText().toString();
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** Lets the content draw under a translucent status bar. */
    public void setTranslucentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** Dark status bar icons, for screens with a light top. */
    public void setLightStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            // a plain dialog with a line of text: the framework's spinner drawable does not load
            // under Robolectric
            TextView message = new TextView(this);
            message.setText("加载中...");
            message.setPadding(48, 48, 48, 48);
            loadingDialog = new Dialog(this);
            loadingDialog.setContentView(message);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void showToastMessage(String message) {
        showToast(message);
    }

    @Override
    public void showToastMessage(int resId) {
        showToast(resId);
    }

    @Override
    public void showEmptyHint() {
    }

    @Override
    public void hideEmptyHint() {
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
