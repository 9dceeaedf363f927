/*
 * Profile edit screen that shows the current user's data and lets each item be changed through a
 * dialog or an avatar picker. `getLayoutId`, `init` and `createPresenter` fill the base activity's
 * hooks. The presenter talks back through the `EditView` methods `renderUser`,
 * `renderSchoolStatus`, `alterAvatarSuccess` and `saveSuccess`. Dialog callbacks pass single
 * values to presenter setters, and `done` is the one call that asks the presenter to save. When
 * `saveSuccess` is called, the screen shows a toast and closes. A picked photo path goes to
 * `presenter.alterAvatar`, and the avatar returned to `alterAvatarSuccess` is drawn with Glide.
 */
package com.bm.ischool.phone.mine;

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
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.corelibs.base.BaseActivity;
import com.corelibs.views.roundedimageview.RoundedTransformationBuilder;

import java.util.List;
import java.util.Locale;

public class EditActivity extends BaseActivity<EditView, EditPresenter> implements EditView {

    /**
     * The intent carries no extras; everything shown arrives later through the `EditView`
     * callbacks.
     */
    public static Intent getLaunchIntent(Context context) {
        return new Intent(context, EditActivity.class);
    }

    @Bind(R.id.nav) NavBar nav;
    @Bind(R.id.iv_avatar) ImageView ivAvatar;
    @Bind(R.id.tv_name) TextView tvName;
    @Bind(R.id.tv_gender) TextView tvGender;
    @Bind(R.id.tv_id_card) TextView tvIdCard;
    @Bind(R.id.tv_email) TextView tvEmail;
    @Bind(R.id.tv_class) TextView tvClass;
    @Bind(R.id.ll_edit5) LinearLayout llEditClass;
    @Bind(R.id.tv_id) TextView tvId;
    @Bind(R.id.ll_edit6) LinearLayout llEditId;
    @Bind(R.id.divider1) View divider1;
    @Bind(R.id.divider2) View divider2;
    /**
     * Created on the first avatar tap and reused afterwards, so its chosen-type listener is set
     * once.
     */
    private ChooseAvatarPopupWindow window;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_edit;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        nav.setTitle(R.string.edit);
    }

    @Override
    protected EditPresenter createPresenter() {
        return new EditPresenter();
    }

    @Override
    public void renderSchoolStatus(boolean hasSchool) {
        // GONE, rather than INVISIBLE, removes the class row, the ID row and both dividers from
        // the layout, leaving no blank gap.
        int visibility = hasSchool ? View.VISIBLE : View.GONE;
        llEditClass.setVisibility(visibility);
        llEditId.setVisibility(visibility);
        divider1.setVisibility(visibility);
        divider2.setVisibility(visibility);
    }

    @Override
    public void renderUser(User user) {
        // Passing false sends the stored value through `ImageUrl.convert` before loading.
        showAvatar(user.avatar, false);
        tvName.setText(user.nickname);
        // `gender` indexes `R.array.gender`, so 1 shows the second entry. A value outside the
        // array's range throws. `editGender` stores the dialog's item index, which keeps the two
        // aligned.
        tvGender.setText(getResources().getStringArray(R.array.gender)[user.gender]);
        tvIdCard.setText(user.idCard);
        // `TextUtils.isEmpty` is true for both null and "", and either case shows the hint text in
        // place of an address.
        if (TextUtils.isEmpty(user.email)) {
            tvEmail.setText(R.string.edit_hint9);
        } else {
            tvEmail.setText(user.email);
        }
        // Only an empty `classes` picks the hint; `grade` is not checked, and when present it is
        // joined in front of `classes` with +.
        if (TextUtils.isEmpty(user.classes)) {
            tvClass.setText(R.string.edit_hint11);
        } else {
            tvClass.setText(String.valueOf(user.grade + user.classes));
        }
        // Same empty check for the ID number, with its own hint.
        if (TextUtils.isEmpty(user.idNo)) {
            tvId.setText(R.string.edit_hint10);
        } else {
            tvId.setText(user.idNo);
        }
    }

    @Override
    public void alterAvatarSuccess(String avatar) {
        showAvatar(avatar, false);
    }

    @Override
    public void saveSuccess() {
        // The toast is shown before `finish`, so it stays visible after the screen closes.
        showToast(R.string.edit_success);
        finish();
    }

    @OnClick(R.id.ll_avatar)
    public void chooseAvatar() {
        // Lazy creation defers building the popup until the avatar row is first tapped.
        if (window == null) {
            window = new ChooseAvatarPopupWindow(this);
            window.setOnTypeChosenListener(new ChooseAvatarPopupWindow.OnTypeChosenListener() {
                @Override
                public void onCamera() {
                    // Camera uses request code 1 and gallery uses 2. Both success callbacks go to
                    // `onAvatarChosen`, and both failure callbacks are empty, so a cancelled or
                    // failed pick leaves the avatar unchanged.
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
        // The popup is anchored to the nav bar on every tap, including later ones.
        window.showAtBottom(nav);
    }

    @OnClick(R.id.ll_edit1)
    public void editName() {
        // Input is limited to 1–9 characters, with the counter tinted `R.color.main`, and is
        // prefilled with the current name. The false argument refuses empty input. Without
        // `alwaysCallInputCallback`, `onInput` runs only on OK, so `setName` sees only confirmed
        // text.
        new MaterialDialog.Builder(this).title(R.string.edit_hint2)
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
        new MaterialDialog.Builder(this).title(R.string.edit_hint3).items(R.array.gender)
                .itemsCallbackSingleChoice(presenter.getGender(), new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog materialDialog, View view, int which, CharSequence charSequence) {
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
        // `alwaysCallInputCallback` makes `onInput` run on every keystroke, so `onInput` only
        // toggles the OK button and the value is read in `onPositive` instead.
        new MaterialDialog.Builder(this).title(R.string.edit_hint4)
                .alwaysCallInputCallback()
                .input("", presenter.getIdCard(), false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        boolean isValid = ValidationUtil.validateIdCard(input.toString());
                        View positive = dialog.getActionButton(DialogAction.POSITIVE);
                        // OK stays disabled while `validateIdCard` rejects the text, so an invalid
                        // ID card cannot be confirmed.
                        positive.setEnabled(isValid);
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
        new MaterialDialog.Builder(this).title(R.string.edit_hint5)
                .content(R.string.edit_hint9)
                .inputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                .alwaysCallInputCallback()
                .input("", presenter.getEmail(), false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        // The check is the same live validation as for the ID card. An address is
                        // stored only once it passes and is confirmed.
                        boolean isValid = ValidationUtil.validateEmail(input.toString());
                        View positive = dialog.getActionButton(DialogAction.POSITIVE);
                        positive.setEnabled(isValid);
                    }
                })
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // At this point the OK button could only be enabled if the last text
                        // passed `validateEmail`.
                        presenter.setEmail(dialog.getInputEditText().getText().toString());
                    }
                })
                .negativeText(R.string.cancel)
                .positiveText(R.string.ok)
                .show();
    }

    @OnClick(R.id.btn_done)
    public void done() {
        // The dialogs only call presenter setters; this is the one place that asks for the edits
        // to be saved.
        presenter.saveUserInfo();
    }

    private void onAvatarChosen(List<PhotoInfo> resultList) {
        // A null or empty result is ignored. When several photos come back, only the first path is
        // used.
        if (resultList != null && resultList.size() > 0) {
            String filePath = resultList.get(0).getPhotoPath();
            uploadAvatar(filePath);
        }
    }

    private void uploadAvatar(String avatar) {
        // The local file path is handed over as is, and the shown avatar changes only when
        // `alterAvatarSuccess` delivers the new value.
        presenter.alterAvatar(avatar);
    }

    private void showAvatar(String url, boolean isFile) {
        // `getDimension` returns pixels as a float, and the cast truncates it, so 72.6 becomes 72.
        // Overriding to size × size makes Glide decode a square of that size.
        int size = (int) getResources().getDimension(R.dimen.avatar_height);
        // Each caller in this class passes false, so the value is always converted to a URL before
        // loading.
        url = isFile ? url : ImageUrl.convert(url);
        // `CenterCrop` runs first, making a square, and the oval transformation then clips it to a
        // circle. One drawable serves as both placeholder and error image, so a failed load looks
        // like no avatar.
        Glide.with(this).load(url).override(size, size)
                .transform(new CenterCrop(this),
                        new RoundedTransformationBuilder().oval(true).build(this))
                .placeholder(R.mipmap.mine_avatar).error(R.mipmap.mine_avatar)
                .listener(new LoggingListener<String, GlideDrawable>()).into(ivAvatar);
    }

    /**
     * Logs every request's failure or success at error level under the tag GLIDE, and returns
     * false from both methods so Glide keeps its default handling.
     */
    public class LoggingListener<T, R> implements RequestListener<T, R> {

        @Override
        public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
            Log.e("GLIDE", String.format(Locale.ROOT, "onException(%s, %s, %s, %s)", e, model, target, isFirstResource), e);
            // Returning false lets Glide show the error drawable after logging.
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
            Log.e("GLIDE", String.format(Locale.ROOT, "onResourceReady(%s, %s, %s, %s, %s)", resource, model, target, isFromMemoryCache, isFirstResource));
            // Returning false lets Glide set the loaded drawable into the `ImageView` itself.
            return false;
        }
    }
}
