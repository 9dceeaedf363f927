/*
 * Shows the teacher's profile and replaces the avatar. renderUser fills the avatar, the nickname
 * and the phone number. Tapping the avatar row opens ChooseAvatarPopupWindow, and its camera or
 * gallery choice goes through GalleryFinal to onAvatarChosen, which passes the first photo path to
 * the presenter's alterAvatar. alterAvatarSuccess redraws with the url it receives, through the
 * same showAvatar as the first render.
 */
package com.bm.ischool.phone.teacher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bm.ischool.R;
import com.bm.ischool.model.bean.User;
import com.bm.ischool.presenter.TeacherEditPresenter;
import com.bm.ischool.util.ImageUrl;
import com.bm.ischool.view.TeacherEditView;
import com.bm.ischool.widget.ChooseAvatarPopupWindow;
import com.bm.ischool.widget.NavBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.roundedimageview.RoundedTransformationBuilder;

import java.util.List;

/**
 * Teacher profile: shows the name and account, and changes the avatar, which is uploaded at once.
 */
public class TeacherEditActivity extends BaseActivity<TeacherEditView, TeacherEditPresenter> implements TeacherEditView {

    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_account)
    TextView tvAccount;

    /**
     * Created on the first tap and reused after that, so the listener is set only once.
     */
    private ChooseAvatarPopupWindow window;

    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, TeacherEditActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_teacher_edit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.edit);
    }

    @Override
    protected TeacherEditPresenter createPresenter() {
        return new TeacherEditPresenter();
    }

    @Override
    public void renderUser(User user) {
        showAvatar(user.avatar);
        tvName.setText(user.nickname);
        // The account label shows the user's phone number.
        tvAccount.setText(user.phone);
    }

    @Override
    public void alterAvatarSuccess(String url) {
        showAvatar(url);
    }

    @OnClick(R.id.ll_avatar)
    public void chooseAvatar() {
        if (window == null) {
            window = new ChooseAvatarPopupWindow(this);
            window.setOnTypeChosenListener(new ChooseAvatarPopupWindow.OnTypeChosenListener() {
                @Override
                public void onCamera() {
                    // 1 and 2 are the request codes for camera and gallery; both success paths end
                    // in onAvatarChosen, and a failure does nothing.
                    GalleryFinal.openCamera(1, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            onAvatarChosen(resultList);
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {

                        }
                    });
                }

                @Override
                public void onGallery() {
                    GalleryFinal.openGallerySingle(2, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
                            onAvatarChosen(resultList);
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {

                        }
                    });
                }
            });
        }
        // The popup is anchored to the nav bar, whether it was just created or reused.
        window.showAtBottom(nav);
    }

    private void onAvatarChosen(List<PhotoInfo> resultList) {
        // A null or empty result leaves the avatar unchanged; only the first photo is sent, even
        // if the list holds more.
        if (resultList != null && resultList.size() > 0) {
            presenter.alterAvatar(resultList.get(0).getPhotoPath());
        }
    }

    private void showAvatar(String url) {
        // The dimension comes in pixels as a float and is cut to an int, so the request is a
        // square of that size.
        int size = (int) getResources().getDimension(R.dimen.avatar_height);
        // The image is first center-cropped to the square and then made oval; mine_avatar shows
        // while it loads and when loading fails.
        Glide.with(this).load(ImageUrl.convert(url)).override(size, size)
                .transform(new CenterCrop(this),
                        new RoundedTransformationBuilder().oval(true).build(this))
                .placeholder(R.mipmap.mine_avatar).error(R.mipmap.mine_avatar).into(ivAvatar);
    }
}
