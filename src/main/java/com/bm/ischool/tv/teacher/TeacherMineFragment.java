/*
 * Shows a teacher's "mine" page: avatar, name, account and entry points to orders, records,
 * collections, addresses, advice, login and register. TeacherMinePresenter drives the page through
 * renderUserInfo, renderLoginStatus and renderUnLoginStatus, and those methods toggle which rows
 * and nav icons are visible. Every click handler except login and register first asks
 * AuthorityContext to check the current activity and opens the next screen only when that check
 * passes.
 */
package com.bm.ischool.tv.teacher;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.ischool.R;
import com.bm.ischool.authority.AuthorityContext;
import com.bm.ischool.model.bean.User;
import com.bm.ischool.presenter.TeacherMinePresenter;
import com.bm.ischool.phone.teacher.TeacherEditActivity;
import com.bm.ischool.phone.account.RegisterActivity;
import com.bm.ischool.phone.address.AddressActivity;
import com.bm.ischool.tv.entry.EntryActivity;
import com.bm.ischool.tv.mine.AdviceActivity;
import com.bm.ischool.tv.mine.CollectionActivity;
import com.bm.ischool.tv.mine.RecordActivity;
import com.bm.ischool.tv.mine.SettingActivity;
import com.bm.ischool.tv.order.OrderActivity;
import com.bm.ischool.util.ImageUrl;
import com.bm.ischool.view.TeacherMineView;
import com.bm.ischool.widget.NavBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.corelibs.base.BaseFragment;
import com.corelibs.views.roundedimageview.RoundedTransformationBuilder;

public class TeacherMineFragment extends BaseFragment<TeacherMineView, TeacherMinePresenter> implements TeacherMineView {

    /**
     * These fields are filled by the generated view binder and are valid only between bind and
     * unbind.
     */
    @Bind(R.id.nav)
    NavBar nav;
    @Bind(R.id.iv_avatar)
    ImageView ivAvatar;
    @Bind(R.id.ll_login_actions)
    LinearLayout llLoginActions;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.ll_account)
    LinearLayout llAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.fr_teacher_mine;
    }

    /**
     * Set-up here is limited to the nav bar; user data arrives later through the render callbacks.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
    }

    private void initNav() {
        nav.hideTitle();
        // The literal 0xffffff has a zero alpha byte, so as an ARGB colour it is fully transparent
        // white.
        nav.setBackgroundColor(0xffffff);
        // The right icon opens the teacher edit screen. renderUnLoginStatus hides it and
        // renderLoginStatus shows it again.
        nav.showRightIcon(R.mipmap.alter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(TeacherEditActivity.getLaunchIntent(getActivity()));
            }
        });
        nav.showLeftIcon(R.mipmap.setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(SettingActivity.getLaunchIntent(getActivity()));
            }
        });
    }

    @Override
    protected TeacherMinePresenter createPresenter() {
        return new TeacherMinePresenter();
    }

    @Override
    public void renderUserInfo(User user) {
        // A null user leaves the name, account and avatar views as they were.
        if (user != null) {
            // A null or empty nickname falls back to the mine_err string.
            tvName.setText(TextUtils.isEmpty(user.nickname) ? getString(R.string.mine_err) : user.nickname);
            tvAccount.setText(String.format(getString(R.string.mine_account), user.phone));
            // getDimension returns pixels as a float. Casting truncates it, for example 80.6
            // becomes 80, and the same size is used for width and height.
            int size = (int) getResources().getDimension(R.dimen.avatar_height);
            // The avatar is center-cropped to the square size, then clipped to an oval.
            // mine_avatar is shown while loading and if loading fails.
            Glide.with(getActivity())
                    .load(ImageUrl.convert(user.avatar))
                    .override(size, size)
                    .transform(new BitmapTransformation[]{new CenterCrop(getActivity()), new RoundedTransformationBuilder()
                            .oval(true)
                            .build(getActivity())})
                    .placeholder(R.mipmap.mine_avatar)
                    .error(R.mipmap.mine_avatar)
                    .into(ivAvatar);
        }
    }

    @Override
    public void renderUnLoginStatus() {
        nav.hideRightIcon();
        nav.hideBack();
        // Resetting the avatar is needed because an image loaded during an earlier login would
        // otherwise stay on screen.
        ivAvatar.setImageResource(R.mipmap.mine_avatar);
        llLoginActions.setVisibility(View.VISIBLE);
        llAccount.setVisibility(View.GONE);
    }

    /**
     * The avatar is not restored here; renderUserInfo reloads it.
     */
    @Override
    public void renderLoginStatus() {
        nav.showRightIcon();
        nav.showBack();
        llLoginActions.setVisibility(View.GONE);
        llAccount.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_avatar)
    public void avatar() {
        // The edit screen opens only when checkAuthority returns true for this activity.
        if (AuthorityContext.get().checkAuthority(getActivity())) {
            startActivity(TeacherEditActivity.getLaunchIntent(getActivity()));
        }
    }

    @OnClick(R.id.ll_order)
    public void toAllOrder() {
        if (AuthorityContext.get().checkAuthority(getActivity())) {
            // OrderActivity receives 0 here. The four tab handlers below pass 1, 2, 3 and 4 for
            // tv_order1 to tv_order4.
            startActivity(OrderActivity.getLaunchIntent(getActivity(), 0));
        }
    }

    @OnClick(R.id.tv_order1)
    public void toUnPayOrder() {
        if (AuthorityContext.get().checkAuthority(getActivity())) {
            startActivity(OrderActivity.getLaunchIntent(getActivity(), 1));
        }
    }

    @OnClick(R.id.tv_order2)
    public void toUnSendOrder() {
        if (AuthorityContext.get().checkAuthority(getActivity())) {
            startActivity(OrderActivity.getLaunchIntent(getActivity(), 2));
        }
    }

    @OnClick(R.id.tv_order3)
    public void toUnEvaluateOrder() {
        if (AuthorityContext.get().checkAuthority(getActivity())) {
            startActivity(OrderActivity.getLaunchIntent(getActivity(), 3));
        }
    }

    @OnClick(R.id.tv_order4)
    public void toReturnOrder() {
        if (AuthorityContext.get().checkAuthority(getActivity())) {
            startActivity(OrderActivity.getLaunchIntent(getActivity(), 4));
        }
    }

    @OnClick(R.id.ll_mine2)
    public void toVisitRecord() {
        if (AuthorityContext.get().checkAuthority(getActivity())) {
            startActivity(RecordActivity.getLaunchIntent(getActivity()));
        }
    }

    @OnClick(R.id.ll_mine3)
    public void toCollections() {
        if (AuthorityContext.get().checkAuthority(getActivity())) {
            startActivity(CollectionActivity.getLaunchIntent(getActivity()));
        }
    }

    @OnClick(R.id.ll_mine4)
    public void toMyAddresses() {
        if (AuthorityContext.get().checkAuthority(getActivity())) {
            startActivity(AddressActivity.getLaunchIntent(getActivity(), true));
        }
    }

    @OnClick(R.id.ll_mine5)
    public void toAdvice() {
        if (AuthorityContext.get().checkAuthority(getActivity())) {
            startActivity(AdviceActivity.getLaunchIntent(getActivity()));
        }
    }

    @OnClick(R.id.tv_login)
    public void toLogin() {
        // The login and register handlers skip the authority check, since they are reachable while
        // logged out.
        startActivity(EntryActivity.getLaunchIntent(getActivity()));
    }

    @OnClick(R.id.tv_reg)
    public void toReg() {
        startActivity(RegisterActivity.getLaunchIntent(getActivity()));
    }
}
