package com.corelibs.base;

import android.content.Context;
import android.text.TextUtils;

import com.corelibs.api.ApiFactory;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.ActivityLifecycleProvider;
import com.trello.rxlifecycle.FragmentLifecycleProvider;

import rx.Observable;

/**
 * Stands in for the outside com.corelibs framework: the presenter half of MVP.
 * <p>
 * BaseActivity and BaseFragment drive it: attachView (then onViewAttach), onStart once the view's
 * init has run, onViewResume on every resume of the view, detachView when the view goes away.
 * Lifecycle binding hands on to the view, which is an rxlifecycle activity or fragment.
 */
public abstract class BasePresenter<V extends BaseView> {

    protected V view;

    public void attachView(V view) {
        this.view = view;
        onViewAttach();
    }

    /** The view is set; called before onStart. */
    protected void onViewAttach() {
    }

    /** First load of the screen, after the view's init. */
    public abstract void onStart();

    /** Every time the view resumes, the first time included. */
    protected void onViewResume() {
    }

    public void detachView() {
        view = null;
    }

    protected <T> T getApi(Class<T> service) {
        return ApiFactory.create(service);
    }

    /**
     * Ends the subscription at the event matching the moment of subscription: subscribed while
     * created, it ends on destroy; subscribed on resume, it ends on the next pause.
     */
    protected <T> Observable.Transformer<T, T> bindToLifeCycle() {
        if (view instanceof FragmentLifecycleProvider) {
            return ((FragmentLifecycleProvider) view).bindToLifecycle();
        }
        return ((ActivityLifecycleProvider) view).bindToLifecycle();
    }

    /** Ends the subscription when the view's activity reaches the given event. */
    protected <T> Observable.Transformer<T, T> bindUntilEvent(ActivityEvent event) {
        return ((ActivityLifecycleProvider) view).bindUntilEvent(event);
    }

    protected Context getContext() {
        return view.getViewContext();
    }

    protected String getString(int resId) {
        return getContext().getString(resId);
    }

    /** True for null or empty. */
    protected boolean stringIsNull(String value) {
        return TextUtils.isEmpty(value);
    }
}
