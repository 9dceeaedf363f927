package com.corelibs.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.trello.rxlifecycle.components.support.RxFragment;

import butterknife.ButterKnife;

/**
 * Stands in for the outside com.corelibs framework: the base of every (support) fragment.
 * <p>
 * The same order as BaseActivity, per view: onCreateView inflates getLayoutId and binds it;
 * onViewCreated creates the presenter (may be null), attaches the view, runs init, then the
 * presenter's onStart. onResume calls onViewResume; onDestroyView detaches the presenter and
 * unbinds. A tab host that detaches the fragment and attaches it again thus gets a fresh view and
 * presenter, and subscriptions bound with bindToLifecycle end with the view.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends RxFragment
        implements BaseView {

    protected P presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        if (presenter != null) presenter.attachView((V) this);
        init(savedInstanceState);
        if (presenter != null) presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) presenter.onViewResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) presenter.detachView();
        ButterKnife.unbind(this);
    }

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract P createPresenter();

    /** Uses the hosting screen's loading indicator. */
    @Override
    public void showLoading() {
        if (getActivity() instanceof BaseView) ((BaseView) getActivity()).showLoading();
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseView) ((BaseView) getActivity()).hideLoading();
    }

    @Override
    public void showToastMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToastMessage(int resId) {
        Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showEmptyHint() {
    }

    @Override
    public void hideEmptyHint() {
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }
}
