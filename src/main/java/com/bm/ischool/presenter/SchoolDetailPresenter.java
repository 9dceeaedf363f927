/*
 * Shows one school's details, whether it is the user's own school, and lets the user pay tuition
 * or transfer to it, all through the school API. getPayAmount stores the returned Payment in a
 * field, and createPayOrder reads its id from there. So a payment order can only be created after
 * getPayAmount has succeeded. The school id always comes from the view.
 */
package com.bm.ischool.presenter;

import com.bm.ischool.model.api.SchoolApi;
import com.bm.ischool.model.bean.BaseData;
import com.bm.ischool.model.bean.MapData;
import com.bm.ischool.model.bean.Payment;
import com.bm.ischool.model.bean.School;
import com.bm.ischool.model.bean.SchoolDetail;
import com.bm.ischool.util.UserHelper;
import com.bm.ischool.view.SchoolDetailView;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;

public class SchoolDetailPresenter extends BasePresenter<SchoolDetailView> {
    private SchoolApi api;
    /**
     * Set only by a successful getPayAmount; null until then.
     */
    private Payment payment;

    @Override
    protected void onViewAttach() {
        api = getApi(SchoolApi.class);
    }

    @Override
    public void onStart() {
        // The membership status is rendered from local user data before the network fetch starts.
        view.renderSchoolStatus(UserHelper.isMySchool(view.getId()));
        getData();
    }

    public void getData() {
        view.showLoading();
        api.getSchool(view.getId()).compose(new ResponseTransformer<BaseData<SchoolDetail>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<SchoolDetail>>(view) {
                    @Override
                    public void success(BaseData<SchoolDetail> data) {
                        if (checkDataNotNull(data)) {
                            view.renderSchool(data.data.others);
                        }
                    }
                });
    }

    public void getPayAmount() {
        view.showLoading();
        api.getPayAmount(UserHelper.getUserId())
                .compose(new ResponseTransformer<BaseData<MapData>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
                    @Override
                    public void success(BaseData<MapData> data) {
                        if (checkDataNotNull(data)) {
                            // The shown tuition comes from the payment's tuition field, and the
                            // whole Payment is kept for createPayOrder.
                            payment = data.data.classes;
                            view.renderPayAmount(payment.tuition);
                        }
                    }
                });
    }

    public void createPayOrder(final String amount) {
        view.showLoading();
        api.pay(UserHelper.getUserId(), amount, payment.id, 1)
                .compose(new ResponseTransformer<BaseData<MapData>>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData<MapData>>(view) {
                    @Override
                    public void success(BaseData<MapData> data) {
                        if (checkDataNotNull(data)) {
                            // Double.valueOf parses the same amount string for the view, so amount
                            // must be decimal number text or a NumberFormatException is thrown.
                            view.paySuccess(Double.valueOf(amount), data.data.orders.ordersnum);
                        }
                    }
                });
    }

    /**
     * Sends the user's id with the given school's id; on success the view is only notified.
     */
    public void transfer(School school) {
        view.showLoading();
        api.transfer(UserHelper.getUserId(), school.id)
                .compose(new ResponseTransformer<BaseData>(bindToLifeCycle()))
                .subscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        view.transferSuccess();
                    }
                });
    }
}
