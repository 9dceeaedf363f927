/*
 * Shows the user's profile page: a header with avatar, name and account, plus entries that open
 * orders, records, collections, addresses, advice, login and registration. MinePresenter drives
 * the screen through the MineView methods. These switch the header between a logged-out state,
 * with login and register buttons, and a logged-in state with the account details, and they fill
 * in the user's data. Every entry except login and registration first passes
 * AuthorityContext.checkAuthority and starts nothing when that returns false. The fields and click
 * methods are bound by MineFragment$$ViewBinder, so they must stay non-private and keep their ids
 * in fr_mine.
 */
package com.bm.ischool.tv.mine;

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
import com.bm.ischool.presenter.MinePresenter;
import com.bm.ischool.phone.account.RegisterActivity;
import com.bm.ischool.phone.address.AddressActivity;
import com.bm.ischool.tv.entry.EntryActivity;
import com.bm.ischool.tv.order.OrderActivity;
import com.bm.ischool.tv.video.ClassVideoRecordActivity;
import com.bm.ischool.util.ImageUrl;
import com.bm.ischool.view.MineView;
import com.bm.ischool.widget.NavBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.corelibs.base.BaseFragment;
import com.corelibs.views.roundedimageview.RoundedTransformationBuilder;

public class MineFragment extends BaseFragment<MineView, MinePresenter> implements MineView {
    /**
     * Package-private because the binder assigns these fields directly.
     */
    @Bind(R.id.nav) NavBar nav;
    @Bind(R.id.iv_avatar) ImageView ivAvatar;
    @Bind(R.id.ll_login_actions) LinearLayout llLoginActions;
    @Bind(R.id.tv_name) TextView tvName;
    @Bind(R.id.tv_account) TextView tvAccount;
    @Bind(R.id.ll_account) LinearLayout llAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.fr_mine;
    }

    @Override
    protected void init(Bundle state) {
        initNav();
    }

    /**
     * The left icon opens settings, and the right one opens the profile editor, the same screen
     * the avatar opens after the login check.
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

    @Override
    public void renderUserInfo(User user) {
        // A null user leaves the header as it is.
        if (user != null) {
            // An empty or null nickname falls back to the mine_err string, and the phone is
            // substituted into the mine_account format.
            tvName.setText(TextUtils.isEmpty(user.nickname) ? getString(R.string.mine_err) : user.nickname);
            tvAccount.setText(String.format(getString(R.string.mine_account), user.phone));
            // The avatar is requested at the avatar_height dimension in both directions, converted
            // to pixels and truncated to int. It is center-cropped to that square before the oval
            // mask, so a 400x300 image becomes a circle of that size. The default avatar shows
            // while loading and on error.
            int size = (int) getResources().getDimension(R.dimen.avatar_height);
            Glide.with(getActivity())
                    .load(ImageUrl.convert(user.avatar)).override(size, size)
                    .transform(new BitmapTransformation[]{
                            new CenterCrop(getActivity()),
                            new RoundedTransformationBuilder().oval(true).build(getActivity())
                    })
                    .placeholder(R.mipmap.mine_avatar).error(R.mipmap.mine_avatar)
                    .into(ivAvatar);
        }
    }

    @Override
    public void renderUnLoginStatus() {
        nav.hideRightIcon();
        nav.hideBack();
        ivAvatar.setImageResource(R.mipmap.mine_avatar);
        llLoginActions.setVisibility(View.VISIBLE);
        llAccount.setVisibility(View.GONE);
    }

    @Override
    public void renderLoginStatus() {
        nav.showRightIcon();
        nav.showBack();
        llLoginActions.setVisibility(View.GONE);
        llAccount.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_avatar)
    public void avatar() {
        if (AuthorityContext.get().checkAuthority(getActivity()))
            startActivity(EditActivity.getLaunchIntent(getActivity()));
    }

    @OnClick(R.id.ll_order)
    public void toAllOrder() {
        if (AuthorityContext.get().checkAuthority(getActivity()))
            startActivity(OrderActivity.getLaunchIntent(getActivity(), 0));
    }

    @OnClick(R.id.tv_order1)
    public void toUnPayOrder() {
        if (AuthorityContext.get().checkAuthority(getActivity()))
            startActivity(OrderActivity.getLaunchIntent(getActivity(), 1));
    }

    @OnClick(R.id.tv_order2)
    public void toUnSendOrder() {
        if (AuthorityContext.get().checkAuthority(getActivity()))
            startActivity(OrderActivity.getLaunchIntent(getActivity(), 2));
    }

    @OnClick(R.id.tv_order3)
    public void toUnEvaluateOrder() {
        if (AuthorityContext.get().checkAuthority(getActivity()))
            startActivity(OrderActivity.getLaunchIntent(getActivity(), 3));
    }

    @OnClick(R.id.tv_order4)
    public void toReturnOrder() {
        if (AuthorityContext.get().checkAuthority(getActivity()))
            startActivity(OrderActivity.getLaunchIntent(getActivity(), 4));
    }

    @OnClick(R.id.ll_mine0)
    public void toVideoRecord() {
        if (AuthorityContext.get().checkAuthority(getActivity()))
            startActivity(ClassVideoRecordActivity.getLaunchIntent(getActivity()));
    }

    @OnClick(R.id.ll_mine1)
    public void toPayRecord() {
        if (AuthorityContext.get().checkAuthority(getActivity()))
            startActivity(PayRecordActivity.getLaunchIntent(getActivity()));
    }

    @OnClick(R.id.ll_mine2)
    public void toVisitRecord() {
        if (AuthorityContext.get().checkAuthority(getActivity()))
            startActivity(RecordActivity.getLaunchIntent(getActivity()));
    }

    @OnClick(R.id.ll_mine3)
    public void toCollections() {
        if (AuthorityContext.get().checkAuthority(getActivity()))
            startActivity(CollectionActivity.getLaunchIntent(getActivity()));
    }

    @OnClick(R.id.ll_mine4)
    public void toMyAddresses() {
        if (AuthorityContext.get().checkAuthority(getActivity()))
            startActivity(AddressActivity.getLaunchIntent(getActivity(), true));
    }

    @OnClick(R.id.ll_mine5)
    public void toAdvice() {
        if (AuthorityContext.get().checkAuthority(getActivity()))
            startActivity(AdviceActivity.getLaunchIntent(getActivity()));
    }

    @OnClick(R.id.tv_login)
    public void toLogin() {
        // Login and registration skip the authority check; they are the actions shown while logged
        // out.
        startActivity(EntryActivity.getLaunchIntent(getActivity()));
    }

    @OnClick(R.id.tv_reg)
    public void toReg() {
        startActivity(RegisterActivity.getLaunchIntent(getActivity()));
    }
}
