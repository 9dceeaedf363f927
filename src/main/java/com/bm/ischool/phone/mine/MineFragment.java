/*
 * Shows the profile tab. When logged in it shows the user's name, account and a round avatar;
 * otherwise it shows login and register actions. It also offers entry points to orders, records,
 * collections, addresses, advice, settings and profile editing. MinePresenter drives the display
 * through the MineView interface, calling renderLoginStatus or renderUnLoginStatus and
 * renderUserInfo. The avatar, order and ll_mine handlers first call
 * AuthorityContext.checkAuthority and start their screen only when it returns true. Login,
 * register and the two nav bar icons start their screens directly.
 */
package com.bm.ischool.phone.mine;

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
import com.bm.ischool.phone.order.OrderActivity;
import com.bm.ischool.phone.video.ClassVideoRecordActivity;
import com.bm.ischool.presenter.MinePresenter;
import com.bm.ischool.util.ImageUrl;
import com.bm.ischool.view.MineView;
import com.bm.ischool.widget.NavBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.corelibs.base.BaseFragment;
import com.corelibs.views.roundedimageview.RoundedTransformationBuilder;

/**
 * Implements MineView so that the presenter from createPresenter can push user state back into
 * these views.
 */
public class MineFragment extends BaseFragment<MineView, MinePresenter> implements MineView {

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
        return R.layout.fr_mine;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initNav();
    }

    /**
     * Sets up the top bar once: no title, a transparent background, an edit icon on the right and
     * a settings icon on the left. The login-state methods later hide or show the right icon, so
     * the edit entry appears only in the logged-in state.
     */
    private void initNav() {
        nav.hideTitle();
        // fully transparent white
        nav.setBackgroundColor(0x00FFFFFF);
        nav.showRightIcon(R.mipmap.alter, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(EditActivity.getLaunchIntent(getActivity()));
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
    protected MinePresenter createPresenter() {
        return new MinePresenter();
    }

    /**
     * A null user does nothing and leaves whatever was shown before.
     */
    @Override
    public void renderUserInfo(User data) {
        if (data != null) {
            // An empty or null nickname falls back to the mine_err string, so the name is never
            // left blank.
            tvName.setText(TextUtils.isEmpty(data.nickname) ? getString(R.string.mine_err) : data.nickname);
            // The phone is substituted into the mine_account format string. A null phone comes out
            // as the text null.
            tvAccount.setText(String.format(getString(R.string.mine_account), data.phone));

            // getDimension returns pixels as a float, and the cast truncates it: 72.6 becomes 72,
            // so the image is requested at 72 by 72.
            int size = (int) getResources().getDimension(R.dimen.avatar_height);
            // The image is first cropped to fill the square and then clipped to an oval, which
            // gives a round avatar. The default avatar drawable shows while loading and if loading
            // fails.
            Glide.with(getActivity())
                    .load(ImageUrl.convert(data.avatar))
                    .override(size, size)
                    .transform(new CenterCrop(getActivity()),
                            new RoundedTransformationBuilder()
                                    .oval(true)
                                    .build(getActivity()))
                    .placeholder(R.mipmap.mine_avatar)
                    .error(R.mipmap.mine_avatar)
                    .into(ivAvatar);
        }
    }

    /**
     * Resets the avatar to the default drawable so a previous user's picture does not stay in the
     * logged-out state. It also shows the login and register row and hides the account row.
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
     * Reverses renderUnLoginStatus except for the avatar, which stays as is until renderUserInfo
     * loads one.
     */
    @Override
    public void renderLoginStatus() {
        nav.showRightIcon();
        nav.showBack();
        llLoginActions.setVisibility(View.GONE);
        llAccount.setVisibility(View.VISIBLE);
    }

    /**
     * Opens profile editing, the same screen as the nav bar's right icon, but only after the
     * authority check passes.
     */
    @OnClick(R.id.iv_avatar)
    public void avatar() {
        if (AuthorityContext.get().checkAuthority(getActivity())) {
            startActivity(EditActivity.getLaunchIntent(getActivity()));
        }
    }

    /**
     * The five order handlers differ only in the index passed to OrderActivity. It is 0 here for
     * all orders, then 1 to 4 for the unpaid, unsent, unevaluated and return shortcuts.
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

    @OnClick(R.id.ll_mine0)
    public void toVideoRecord() {
        if (AuthorityContext.get().checkAuthority(getActivity())) {
            startActivity(ClassVideoRecordActivity.getLaunchIntent(getActivity()));
        }
    }

    @OnClick(R.id.ll_mine1)
    public void toPayRecord() {
        if (AuthorityContext.get().checkAuthority(getActivity())) {
            startActivity(PayRecordActivity.getLaunchIntent(getActivity()));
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

    /**
     * Goes to EntryActivity without an authority check, so a logged-out user can reach it.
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
