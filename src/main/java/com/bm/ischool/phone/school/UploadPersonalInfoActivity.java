/*
 * Collects a reason, two card images and any number of extra images, then submits them through the
 * presenter's upload along with the school id from the launch intent. Each image tap opens a
 * single-pick gallery with its own request code. The callback routes the picked file by that code
 * to the right field and preview. Picked files live only in this activity's fields until submit,
 * and uploadSuccess shows a toast and closes the screen.
 */
package com.bm.ischool.phone.school;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bm.ischool.R;
import com.bm.ischool.presenter.UploadPersonalInfoPresenter;
import com.bm.ischool.view.UploadPersonalInfoView;
import com.bm.ischool.widget.NavBar;
import com.bumptech.glide.Glide;
import com.corelibs.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Admission application to the school from the launch extras: a reason, the front and back of the
 * ID card and any other images, each picked from the gallery.
 */
public class UploadPersonalInfoActivity extends BaseActivity<UploadPersonalInfoView, UploadPersonalInfoPresenter> implements UploadPersonalInfoView {

    /**
     * Key for the school id extra. getLaunchIntent writes it and getSchoolId reads it back, so
     * both must use this constant.
     */
    private static final String EXTRA_SCHOOL_ID = "EXTRA_SCHOOL_ID";
    /**
     * Request codes tell onImageChosen which slot a gallery pick fills, so they must stay
     * distinct.
     */
    private static final int REQUEST_CARD_P = 1;
    private static final int REQUEST_CARD_N = 2;
    private static final int REQUEST_OTHER = 3;

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.et_reason)
    EditText etReason;
    @Bind(R.id.iv_card_p)
    ImageView ivCardP;
    @Bind(R.id.iv_card_n)
    ImageView ivCardN;
    @Bind(R.id.ll_others)
    LinearLayout llOthers;

    /**
     * Null until that side is picked; upload receives whatever is set at the moment of submit.
     */
    private File cardP;
    private File cardN;
    /**
     * Grows by one per extra pick and is never trimmed here; this same list instance is passed to
     * upload.
     */
    private List<File> others = new ArrayList<>();

    public static Intent getLaunchIntent(Context context, long schoolId) {
        return new Intent(context, UploadPersonalInfoActivity.class).putExtra(EXTRA_SCHOOL_ID, schoolId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_upload_personal_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.upi_title);
        // Submit is the nav bar's right text. It sends the reason text and whatever images are
        // picked at that moment.
        nav.showRightText(R.string.submit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.upload(getText(etReason), cardP, cardN, others);
            }
        });
    }

    @Override
    protected UploadPersonalInfoPresenter createPresenter() {
        return new UploadPersonalInfoPresenter();
    }

    @Override
    public long getSchoolId() {
        // Returns 0 when the intent carries no such extra, as when the screen was not opened
        // through getLaunchIntent.
        return getIntent().getLongExtra(EXTRA_SCHOOL_ID, 0);
    }

    @Override
    public void uploadSuccess() {
        showToast(R.string.upi_success);
        finish();
    }

    @OnClick(R.id.iv_card_p)
    public void chooseCardP() {
        choose(REQUEST_CARD_P);
    }

    @OnClick(R.id.iv_card_n)
    public void chooseCardN() {
        choose(REQUEST_CARD_N);
    }

    @OnClick(R.id.tv_add_other)
    public void addOther() {
        choose(REQUEST_OTHER);
    }

    private void choose(int requestCode) {
        // Opens the gallery for one photo. The request code is echoed back to the callback, which
        // is how the result finds its slot.
        GalleryFinal.openGallerySingle(requestCode, new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                // A null or empty result is ignored and leaves the previous pick in place; only
                // the first photo's path is used.
                if (resultList != null && resultList.size() > 0) {
                    onImageChosen(reqeustCode, new File(resultList.get(0).getPhotoPath()));
                }
            }

            // A failed pick changes nothing on the screen.
            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        });
    }

    private void onImageChosen(int requestCode, File file) {
        // Picking a card again replaces that card's file and preview. Each REQUEST_OTHER pick
        // always adds a new image.
        switch (requestCode) {
            case REQUEST_CARD_P:
                cardP = file;
                showImage(ivCardP, file);
                break;
            case REQUEST_CARD_N:
                cardN = file;
                showImage(ivCardN, file);
                break;
            case REQUEST_OTHER:
                others.add(file);
                // Each extra image goes in front of the add button, which stays last.
                int size = getResources().getDimensionPixelSize(R.dimen.upi_image_size);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                // The margin is an eighth of the image size; for example, a 96px image gets a 12px
                // gap.
                params.rightMargin = size / 8;
                ImageView iv = new ImageView(this);
                // With only the add button present the count is 1, so the image goes to index 0;
                // after two images it goes to index 2.
                llOthers.addView(iv, llOthers.getChildCount() - 1, params);
                showImage(iv, file);
                break;
        }
    }

    private void showImage(ImageView iv, File file) {
        // centerCrop fills the view and crops whatever overflows, so photos of any aspect ratio
        // fill the preview.
        Glide.with(this).load(file).centerCrop().into(iv);
    }
}
