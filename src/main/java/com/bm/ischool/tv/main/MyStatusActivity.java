/*
 * Shows a MyStatus record, reached from the home screen once its authority and school checks pass.
 * init only sets the title. The presenter created in createPresenter delivers the record to
 * renderStatus, which copies each field into its bound label and loads the avatar with Glide.
 */
package com.bm.ischool.tv.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.model.bean.MyStatus;
import com.bm.ischool.presenter.MyStatusPresenter;
import com.bm.ischool.util.ImageUrl;
import com.bm.ischool.view.MyStatusView;
import com.bm.ischool.widget.NavBar;
import com.bumptech.glide.Glide;
import com.corelibs.base.BaseActivity;

public class MyStatusActivity extends BaseActivity<MyStatusView, MyStatusPresenter> implements MyStatusView {

    /**
     * Needs no extras: the screen's data arrives through renderStatus, not through the intent.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, MyStatusActivity.class);
    }

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_gender)
    TextView tvGender;
    @Bind(R.id.tv_birth)
    TextView tvBirth;
    @Bind(R.id.tv_join_date)
    TextView tvJoinDate;
    @Bind(R.id.tv_end_date)
    TextView tvEndDate;
    @Bind(R.id.tv_school)
    TextView tvSchool;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.tv_major)
    TextView tvMajor;
    @Bind(R.id.tv_type)
    TextView tvType;
    @Bind(R.id.tv_no)
    TextView tvNo;
    @Bind(R.id.tv_result)
    TextView tvResult;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_my_status;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.status);
    }

    @Override
    protected MyStatusPresenter createPresenter() {
        return new MyStatusPresenter();
    }

    @Override
    public void renderStatus(MyStatus status) {
        tvName.setText(status.name);
        // A gender of 0 shows the first literal; any other value, including unexpected codes,
        // shows the second.
        tvGender.setText(status.gender == 0 ? "女" : "男");
        tvBirth.setText(status.birthday);
        tvJoinDate.setText(status.joinDate);
        tvEndDate.setText(status.endDate);
        tvSchool.setText(status.school);
        tvAddress.setText(status.address);
        tvMajor.setText(status.major);
        tvType.setText(status.type);
        tvNo.setText(status.no);
        tvResult.setText(status.conclusion);
        // A null or empty avatar skips loading, so ivAvatar keeps whatever the layout gives it.
        // Otherwise the value passes through ImageUrl.convert before Glide loads it into ivAvatar,
        // with the request tied to this activity's lifecycle.
        if (!TextUtils.isEmpty(status.avatar)) {
            Glide.with(this).load(ImageUrl.convert(status.avatar)).into(ivAvatar);
        }
    }
}
