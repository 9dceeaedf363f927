/*
 * Collects a title and detail text and passes both to PostNoticePresenter when the nav bar's
 * submit is tapped. The presenter reports back through submitSuccess, which closes the screen.
 */
package com.bm.ischool.phone.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.bm.ischool.R;
import com.bm.ischool.presenter.PostNoticePresenter;
import com.bm.ischool.view.PostNoticeView;
import com.bm.ischool.widget.NavBar;
import com.corelibs.base.BaseActivity;

/**
 * A teacher posts a notice, with a title and up to 200 characters, to the chosen class.
 */
public class PostNoticeActivity extends BaseActivity<PostNoticeView, PostNoticePresenter> implements PostNoticeView {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_detail)
    EditText etDetail;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, PostNoticeActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_post_notice;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.pn);
        nav.showRightText(R.string.submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both texts are read at tap time and handed over as they are; this screen does no
                // checking of its own.
                presenter.submit(getText(etTitle), getText(etDetail));
            }
        });
    }

    @Override
    protected PostNoticePresenter createPresenter() {
        return new PostNoticePresenter();
    }

    @Override
    public void submitSuccess() {
        showToast(R.string.pn_success);
        // finish sets no result, so the launching screen is not told that a notice was posted.
        finish();
    }
}
