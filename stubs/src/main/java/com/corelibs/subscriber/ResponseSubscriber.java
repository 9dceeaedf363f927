package com.corelibs.subscriber;

import com.corelibs.api.IBaseData;
import com.corelibs.base.BaseView;

import java.util.List;

import rx.Subscriber;

/**
 * Stands in for the outside com.corelibs framework: the subscriber of every server call.
 * <p>
 * A reply whose status (IBaseData.getStatus) is 0 goes to success; any other status goes to
 * operationError, and unless that returns true the server's message is toasted. A network or parse
 * failure goes to error, and unless that returns true a network error is toasted. Before either,
 * the view's loading indicator is hidden when autoHideLoading is true (the default). It never
 * shows loading itself: callers do that.
 */
public abstract class ResponseSubscriber<T> extends Subscriber<T> {

    private final BaseView baseView;

    public ResponseSubscriber(BaseView view) {
        this.baseView = view;
    }

    public abstract void success(T t);

    /** @return true when handled, which skips the default toast of the message */
    public boolean operationError(T t, int status, String message) {
        return false;
    }

    /** @return true when handled, which skips the default toast */
    public boolean error(Throwable e) {
        return false;
    }

    /** false leaves the loading indicator alone, for when another request started it or hides it. */
    public boolean autoHideLoading() {
        return true;
    }

    /** false for no reply or a reply without data. */
    protected boolean checkDataNotNull(IBaseData data) {
        return data != null && data.getData() != null;
    }

    /** false for a null or empty list. */
    protected boolean checkListNotNull(List<?> list) {
        return list != null && !list.isEmpty();
    }

    @Override
    public void onNext(T t) {
        if (autoHideLoading()) baseView.hideLoading();
        if (t instanceof IBaseData && ((IBaseData) t).getStatus() != 0) {
            IBaseData data = (IBaseData) t;
            if (!operationError(t, data.getStatus(), data.getMsg())) {
                baseView.showToastMessage(data.getMsg());
            }
        } else {
            success(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (autoHideLoading()) baseView.hideLoading();
        if (!error(e)) baseView.showToastMessage("网络异常，请稍后重试");
    }

    @Override
    public void onCompleted() {
    }
}
