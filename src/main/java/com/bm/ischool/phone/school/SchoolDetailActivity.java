/*
 * Shows one school, loaded by SchoolDetailPresenter from the id in the intent. renderSchool fills
 * in the text, the ad images and the HTML content, and renderSchoolStatus picks which of the three
 * buttons appear. Paying takes two steps: first the amount and a confirm dialog, then a pay order
 * that opens PayTypeActivity. Transfer either opens the picker for a result or transfers straight
 * to this school. Both routes end with RESULT_OK and finish, so the chain of screens closes.
 * onDestroy tears down the web view.
 */
package com.bm.ischool.phone.school;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.ischool.R;
import com.bm.ischool.constants.PayTypeFrom;
import com.bm.ischool.model.bean.School;
import com.bm.ischool.phone.order.PayTypeActivity;
import com.bm.ischool.presenter.SchoolDetailPresenter;
import com.bm.ischool.util.ListHelper;
import com.bm.ischool.view.SchoolDetailView;
import com.bm.ischool.widget.AdView;
import com.bm.ischool.widget.ConfiguredWebView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;

import java.util.ArrayList;

/**
 * School detail. For the user's own school it offers paying the tuition and transferring (picking
 * the target in SchoolActivity); for another school it offers applying, or, when opened from the
 * transfer picker (EXTRA_TRANSFER), transferring to it.
 */
public class SchoolDetailActivity extends BaseActivity<SchoolDetailView, SchoolDetailPresenter> implements SchoolDetailView {

    private static final String EXTRA_ID = "EXTRA_ID";
    private static final String EXTRA_TRANSFER = "EXTRA_TRANSFER";

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.v_ad)
    AdView vAd;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_website)
    TextView tvWebsite;
    @Bind(R.id.web)
    ConfiguredWebView web;
    @Bind(R.id.btn_pay)
    Button btnPay;
    @Bind(R.id.btn_transfer)
    Button btnTransfer;
    @Bind(R.id.btn_apply)
    Button btnApply;

    /**
     * Null until renderSchool runs; the transfer tap ignores the other-school branch before then.
     */
    private School school;
    /**
     * Set by renderSchoolStatus and false until it runs, so an early transfer tap takes the
     * other-school branch.
     */
    private boolean isMySchool;

    public static Intent getLaunchIntent(Context context, long schoolId, boolean transfer) {
        return new Intent(context, SchoolDetailActivity.class)
                .putExtra(EXTRA_ID, schoolId)
                .putExtra(EXTRA_TRANSFER, transfer);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_school_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.sd_title);
    }

    @Override
    protected SchoolDetailPresenter createPresenter() {
        return new SchoolDetailPresenter();
    }

    @Override
    public long getId() {
        // 0 when the extra is absent.
        return getIntent().getLongExtra(EXTRA_ID, 0);
    }

    private boolean isTransfer() {
        // Defaults to false, so a launch without the extra acts as a plain detail.
        return getIntent().getBooleanExtra(EXTRA_TRANSFER, false);
    }

    @Override
    public void renderSchool(School school) {
        this.school = school;
        nav.setTitle(school.name);
        // Without images the ad view is left as it was.
        if (school.images != null) {
            vAd.setAds(ListHelper.convert(school.images, new ArrayList<String>()));
        }
        tvName.setText(school.name);
        tvDes.setText(school.description);
        tvAddress.setText(String.format(getString(R.string.sd_address), school.address));
        tvPhone.setText(String.format(getString(R.string.sd_phone), school.phone));
        tvWebsite.setText(String.format(getString(R.string.sd_website), school.website));
        web.loadHtml(school.content);
    }

    @Override
    public void renderSchoolStatus(boolean transferred) {
        // The cases are: transferred shows pay and transfer; not transferred but opened from the
        // picker shows transfer only; neither shows apply only.
        isMySchool = transferred;
        btnPay.setVisibility(transferred ? View.VISIBLE : View.GONE);
        btnTransfer.setVisibility(transferred || isTransfer() ? View.VISIBLE : View.GONE);
        btnApply.setVisibility(!transferred && !isTransfer() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_pay)
    public void pay() {
        // The dialog opens only when the presenter answers through renderPayAmount.
        presenter.getPayAmount();
    }

    @Override
    public void renderPayAmount(final double amount) {
        new MaterialDialog.Builder(this)
                .title(R.string.hint).content(String.format(getString(R.string.sd_pay_hint), amount))
                .positiveText(R.string.go_pay).negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The amount is sent in its String.valueOf form, so 1500.0 becomes
                        // "1500.0".
                        presenter.createPayOrder(String.valueOf(amount));
                    }
                }).show();
    }

    @Override
    public void paySuccess(double amount, String orderNo) {
        // PayTypeFrom.SCHOOL tells the pay screen where the order came from.
        startActivity(PayTypeActivity.getLaunchIntent(this, amount, orderNo, PayTypeFrom.SCHOOL));
    }

    @OnClick(R.id.btn_transfer)
    public void transfer() {
        if (isMySchool) {
            // Request 1; onActivityResult reacts to any RESULT_OK, whatever the code.
            startActivityForResult(SchoolActivity.getLaunchIntent(this, SchoolActivity.TYPE_TRANSFER), 1);
        } else if (school != null) {
            // When opened from the picker, this school is the transfer target.
            presenter.transfer(school);
        }
    }

    @OnClick(R.id.btn_apply)
    public void apply() {
        // Uses the id from the intent, so it works before renderSchool has run.
        startActivity(UploadPersonalInfoActivity.getLaunchIntent(this, getId()));
    }

    @Override
    public void transferSuccess() {
        showToast(R.string.sch_transfer_success);
        // RESULT_OK lets the picker that opened this detail close too.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The transfer picker returns RESULT_OK once the user has moved; this school is no longer
     * theirs, so the page closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (web != null) {
            // The web view is detached and removed from its parent before destroy, then nulled, so
            // the check skips teardown once it is cleared.
            web.detach();
            ((ViewGroup) web.getParent()).removeView(web);
            web.destroy();
            web = null;
        }
        super.onDestroy();
    }
}
