/*
 * Shows a teacher's profile page: name, account line and round avatar when logged in, or login and
 * register actions when not, plus entries to orders, visit records, collections, addresses and
 * advice. init only sets up the nav bar. The TeacherMineView callbacks implemented here switch the
 * page between its two states and fill in the user. Every click handler bound to the layout except
 * toLogin and toReg first calls AuthorityContext's checkAuthority and opens its screen only when
 * that returns true.
 */
package com.bm.ischool.phone.teacher;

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
import com.bm.ischool.phone.account.RegisterActivity;
import com.bm.ischool.phone.address.AddressActivity;
import com.bm.ischool.tv.entry.EntryActivity;
import com.bm.ischool.phone.mine.AdviceActivity;
import com.bm.ischool.phone.mine.CollectionActivity;
import com.bm.ischool.phone.mine.RecordActivity;
import com.bm.ischool.phone.mine.SettingActivity;
import com.bm.ischool.phone.order.OrderActivity;
import com.bm.ischool.presenter.TeacherMinePresenter;
import com.bm.ischool.util.ImageUrl;
import com.bm.ischool.view.TeacherMineView;
import com.bm.ischool.widget.NavBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.corelibs.base.BaseFragment;
import com.corelibs.views.roundedimageview.RoundedTransformationBuilder;

public class TeacherMineFragment extends BaseFragment<TeacherMineView, TeacherMinePresenter> implements TeacherMineView {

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

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
    }

    /**
     * Hides the title and makes the bar see-through. The right icon opens profile editing and the
     * left icon opens settings. The right icon launches the edit screen without an authority
     * check; renderUnLoginStatus hides that icon while logged out.
     */
    private void initNav() {
        nav.hideTitle();
        // fully transparent white
        nav.setBackgroundColor(0x00FFFFFF);
        nav.showRightIcon(R.mipmap.alter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(TeacherEditActivity.getLaunchIntent(getActivity()));
            }
        });
        nav.showLeftIcon(R.mipmap.setting, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(SettingActivity.getLaunchIntent(getActivity()));
            }
        });
    }

    @Override
    protected TeacherMinePresenter createPresenter() {
        return new TeacherMinePresenter();
    }

    /**
     * A null user leaves the page unchanged. A null or empty nickname shows the mine_err string
     * instead, and the phone is formatted into the mine_account string.
     */
    @Override
    public void renderUserInfo(User user) {
        if (user != null) {
            tvName.setText(TextUtils.isEmpty(user.nickname) ? getString(R.string.mine_err) : user.nickname);
            tvAccount.setText(String.format(getString(R.string.mine_account), user.phone));

            // getDimension returns a float that is truncated here (80.6 becomes 80). The image is
            // loaded at that size square, center-cropped and then clipped to an oval, so a
            // non-square photo fills the circle. mine_avatar shows while loading and on failure.
            int size = (int) getResources().getDimension(R.dimen.avatar_height);
            Glide.with(getActivity()).load(ImageUrl.convert(user.avatar))
                    .override(size, size)
                    .transform(new BitmapTransformation[]{new CenterCrop(getActivity()),
                            new RoundedTransformationBuilder().oval(true).build(getActivity())})
                    .placeholder(R.mipmap.mine_avatar).error(R.mipmap.mine_avatar).into(ivAvatar);
        }
    }

    /**
     * Resetting the avatar drops any photo loaded earlier by renderUserInfo. The login and
     * register actions then replace the account block.
     */
    @Override
    public void renderUnLoginStatus() {
        nav.hideRightIcon();
        nav.hideBack();
        ivAvatar.setImageResource(R.mipmap.mine_avatar);

        llLoginActions.setVisibility(View.VISIBLE);
        llAccount.setVisibility(View.GONE);
    }

    /**
     * Reverses renderUnLoginStatus except for the avatar, which keeps its current image until
     * renderUserInfo loads one.
     */
    @Override
    public void renderLoginStatus() {
        nav.showRightIcon();
        nav.showBack();

        llLoginActions.setVisibility(View.GONE);
        llAccount.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the same edit screen as the nav bar's right icon, but only after checkAuthority
     * succeeds.
     */
    @OnClick(R.id.iv_avatar)
    public void avatar() {
        if (AuthorityContext.get().checkAuthority(getActivity())) {
            startActivity(TeacherEditActivity.getLaunchIntent(getActivity()));
        }
    }

    /**
     * The order entries all open OrderActivity and differ only in the index passed: 0 here, then 1
     * to 4 for tv_order1 to tv_order4.
     */
    @OnClick(R.id.ll_order)
    public void toAllOrder() {
        if (AuthorityContext.get().checkAuthority(getActivity())) {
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

    /**
     * Passes true as AddressActivity's second launch argument.
     */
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

    /**
     * Login and registration must work while logged out, so these two handlers skip
     * checkAuthority.
     */
    @OnClick(R.id.tv_login)
    public void toLogin() {
        startActivity(EntryActivity.getLaunchIntent(getActivity()));
    }

    @OnClick(R.id.tv_reg)
    public void toReg() {
        startActivity(RegisterActivity.getLaunchIntent(getActivity()));
    }

}
