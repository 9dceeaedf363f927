/*
 * Screen that shows a user's profile and lets each field be edited through dialogs. Dialogs
 * prefill from the presenter's getters and write confirmed values back through its setters.
 * Results come back through the EditView methods this class implements. done asks the presenter to
 * save, and saveSuccess then shows a toast and closes the screen. An avatar is picked through a
 * popup and taken from the GalleryFinal camera or gallery, then passed to the presenter as a local
 * file path. The returned avatar is drawn with Glide as a circle.
 */
package com.bm.ischool.tv.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.ischool.R;
import com.bm.ischool.model.bean.User;
import com.bm.ischool.presenter.EditPresenter;
import com.bm.ischool.util.ImageUrl;
import com.bm.ischool.util.ValidationUtil;
import com.bm.ischool.view.EditView;
import com.bm.ischool.widget.ChooseAvatarPopupWindow;
import com.bm.ischool.widget.NavBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.roundedimageview.RoundedTransformationBuilder;

import java.util.List;
import java.util.Locale;

public class EditActivity extends BaseActivity<EditView, EditPresenter> implements EditView {

    @Bind(R.id.nav)
    NavBar nav;

    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_gender)
    TextView tvGender;
    @Bind(R.id.tv_id_card)
    TextView tvIdCard;
    @Bind(R.id.tv_email)
    TextView tvEmail;

    @Bind(R.id.tv_class)
    TextView tvClass;
    @Bind(R.id.ll_edit5)
    LinearLayout llEditClass;
    @Bind(R.id.tv_id)
    TextView tvId;
    @Bind(R.id.ll_edit6)
    LinearLayout llEditId;

    @Bind(R.id.divider1)
    View divider1;
    @Bind(R.id.divider2)
    View divider2;

    /**
     * Created on the first avatar tap and reused afterwards, so its chosen-type listener is set
     * only once.
     */
    private ChooseAvatarPopupWindow window;

    /**
     * Carries no extras, so the screen needs nothing passed in at launch.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, EditActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ac_edit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Only the title is set here; the field contents arrive later through renderUser.
        nav.setTitle(R.string.edit);
    }

    @Override
    protected EditPresenter createPresenter() {
        return new EditPresenter();
    }

    @Override
    public void renderSchoolStatus(boolean hasSchool) {
        // GONE rather than INVISIBLE, so hidden rows take no space; the class row, the id row and
        // both dividers always switch together.
        int visibility = hasSchool ? View.VISIBLE : View.GONE;
        llEditClass.setVisibility(visibility);
        llEditId.setVisibility(visibility);
        divider1.setVisibility(visibility);
        divider2.setVisibility(visibility);
    }

    @Override
    public void renderUser(User user) {
        showAvatar(user.avatar, false);
        tvName.setText(user.nickname);
        // gender is used directly as an index into the gender array, so 0 picks the first entry
        // and 1 the second; a value outside the array's length throws.
        tvGender.setText(getResources().getStringArray(R.array.gender)[user.gender]);
        tvIdCard.setText(user.idCard);
        // An empty email shows a hint string in place of a blank field; the class and id rows
        // below follow the same pattern.
        if (TextUtils.isEmpty(user.email)) {
            tvEmail.setText(R.string.edit_hint9);
        } else {
            tvEmail.setText(user.email);
        }
        if (TextUtils.isEmpty(user.classes)) {
            tvClass.setText(R.string.edit_hint11);
        } else {
            // grade and classes are joined as one string; for example, grade 3 with classes "2"
            // shows "32".
            tvClass.setText(String.valueOf(user.grade + user.classes));
        }
        if (TextUtils.isEmpty(user.idNo)) {
            tvId.setText(R.string.edit_hint10);
        } else {
            tvId.setText(user.idNo);
        }
    }

    @Override
    public void alterAvatarSuccess(String avatar) {
        // The presenter's returned avatar is treated as a remote value and passed through
        // ImageUrl.convert.
        showAvatar(avatar, false);
    }

    @Override
    public void saveSuccess() {
        showToast(R.string.edit_success);
        // The screen closes only after a successful save, so a failed save leaves the user's edits
        // on screen.
        finish();
    }

    @OnClick(R.id.ll_avatar)
    public void chooseAvatar() {
        if (window == null) {
            window = new ChooseAvatarPopupWindow(this);
            window.setOnTypeChosenListener(new ChooseAvatarPopupWindow.OnTypeChosenListener() {
                @Override
                public void onCamera() {
                    // Camera (request code 1) and gallery (request code 2) both route to
                    // onAvatarChosen, so both sources share the same upload path.
                    GalleryFinal.openCamera(1, new GalleryFinal.OnHanlderResultCallback() {
                        @Override
                        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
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
                        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                            onAvatarChosen(resultList);
                        }

                        @Override
                        public void onHanlderFailure(int requestCode, String errorMsg) {

                        }
                    });
                }
            });
        }
        // The popup is shown anchored to the nav bar on every tap, including when it is reused.
        window.showAtBottom(nav);
    }

    @OnClick(R.id.ll_edit1)
    public void editName() {
        // inputRangeRes keeps the positive button disabled unless the input is 1 to 9 characters
        // long. Without alwaysCallInputCallback, the input callback runs only on confirm, so
        // setName receives the name only when OK is pressed.
        new MaterialDialog.Builder(this)
                .title(R.string.edit_hint2)
                .content(R.string.edit_hint8)
                .inputRangeRes(1, 9, R.color.main)
                .input("", presenter.getName(), false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        presenter.setName(input.toString());
                    }
                })
                .negativeText(R.string.cancel)
                .positiveText(R.string.ok)
                .show();
    }

    @OnClick(R.id.ll_edit2)
    public void editGender() {
        // The dialog preselects presenter.getGender() as an index into the same gender array. With
        // a positive button, the selection callback runs on confirm, and returning true accepts
        // the choice.
        new MaterialDialog.Builder(this)
                .title(R.string.edit_hint3)
                .items(R.array.gender)
                .itemsCallbackSingleChoice(presenter.getGender(), new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        presenter.setGender(which);
                        return true;
                    }
                })
                .positiveText(R.string.ok)
                .negativeText(R.string.cancel)
                .show();
    }

    @OnClick(R.id.ll_edit3)
    public void editIdCard() {
        // alwaysCallInputCallback makes the input callback run on every edit. It is used here only
        // to enable OK while the text passes validateIdCard; the value itself is saved in
        // onPositive.
        new MaterialDialog.Builder(this)
                .title(R.string.edit_hint4)
                .alwaysCallInputCallback()
                .input("", presenter.getIdCard(), false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        boolean validate = ValidationUtil.validateIdCard(input.toString());
                        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(validate);
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Only a confirmed value reaches the presenter; a cancel keeps the old one.
                        presenter.setIdCard(dialog.getInputEditText().getText().toString());
                    }
                })
                .negativeText(R.string.cancel)
                .positiveText(R.string.ok)
                .show();
    }

    @OnClick(R.id.ll_edit4)
    public void editEmail() {
        new MaterialDialog.Builder(this)
                .title(R.string.edit_hint5)
                .content(R.string.edit_hint9)
                .inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .alwaysCallInputCallback()
                .input("", presenter.getEmail(), false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // Validation runs on each keystroke, so OK stays disabled until the text
                        // is a valid email.
                        boolean validate = ValidationUtil.validateEmail(input.toString());
                        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(validate);
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // As with the ID card, only a confirmed address is kept.
                        presenter.setEmail(dialog.getInputEditText().getText().toString());
                    }
                })
                .negativeText(R.string.cancel)
                .positiveText(R.string.ok)
                .show();
    }

    @OnClick(R.id.btn_done)
    public void done() {
        // The presenter saves the values collected through the setters; on success it calls
        // saveSuccess.
        presenter.saveUserInfo();
    }

    private void onAvatarChosen(List<PhotoInfo> resultList) {
        // A null or empty result is ignored, and only the first photo is used even if more are
        // returned.
        if (resultList != null && resultList.size() > 0) {
            String filePath = resultList.get(0).getPhotoPath();
            uploadAvatar(filePath);
        }
    }

    private void uploadAvatar(String avatar) {
        presenter.alterAvatar(avatar);
    }

    private void showAvatar(String avatar, boolean isFile) {
        // getDimension returns pixels as a float, and the cast truncates, so 80.6 becomes 80.
        int size = (int) getResources().getDimension(R.dimen.avatar_height);
        // A local file path is loaded as is; any other value is first turned into a loadable URL
        // by ImageUrl.convert.
        String url = isFile ? avatar : ImageUrl.convert(avatar);
        // The image is decoded at size×size. CenterCrop runs before the oval transform, so the
        // circle is cut from a filled square. The same default image appears while loading and on
        // failure.
        Glide.with(this)
                .load(url)
                .override(size, size)
                .transform(new CenterCrop(this), new RoundedTransformationBuilder().oval(true).build(this))
                .placeholder(R.mipmap.mine_avatar)
                .error(R.mipmap.mine_avatar)
                .listener(new LoggingListener<>())
                .into(ivAvatar);
    }

    /**
     * The listener only logs. Both methods return false, so Glide still applies the error image or
     * sets the loaded resource itself.
     */
    public class LoggingListener<T, R> implements RequestListener<T, R> {
        @Override
        public boolean onException(Exception e, T model, Target<R> target, boolean isFirstResource) {
            // Locale.ROOT keeps the log text independent of the device locale.
            Log.e("GLIDE", String.format(Locale.ROOT, "onException(%s, %s, %s, %s)", e, model, target, isFirstResource), e);
            return false;
        }

        @Override
        public boolean onResourceReady(R resource, T model, Target<R> target, boolean isFromMemoryCache, boolean isFirstResource) {
            Log.e("GLIDE", String.format(Locale.ROOT, "onResourceReady(%s, %s, %s, %s, %s)", resource, model, target, isFromMemoryCache, isFirstResource));
            return false;
        }
    }
}
