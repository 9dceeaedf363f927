package com.bm.ischool;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;

import com.bm.ischool.phone.MainActivity;
import com.bm.ischool.phone.WebActivity;
import com.bm.ischool.phone.account.ForgotActivity;
import com.bm.ischool.phone.account.LoginActivity;
import com.bm.ischool.phone.account.RegisterActivity;
import com.bm.ischool.phone.account.SetPwdActivity;
import com.bm.ischool.util.UserHelper;
import com.corelibs.utils.PreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account jobs from the login screen: register, reset a forgotten password, third-party login with
 * a bound phone. Mobiles 1397101xxxx belong to this class.
 */
public class AccountJobsTest extends ServerTestCase {

    /** Job 3: the login's "注册" opens registration; the agreement shows the server's text; the SMS code registers and logs in. */
    @Test
    public void registerWithSmsCode() {
        String mobile = "13971010001";
        PreferencesHelper.saveData("KEY_TV", true); // as the tv main screen, which leads here from the launcher, leaves it
        Activity login = start(LoginActivity.class, LoginActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), false));
        // The login screen's right nav text opens registration.
        click(login, R.id.w_nav_right_text);
        Activity reg = follow(login);
        assertTrue(reg instanceof RegisterActivity);

        click(reg, R.id.tv_agreement);
        Activity web = follow(reg);
        assertTrue(web instanceof WebActivity);
        assertEquals("用户协议", text(web, R.id.w_nav_title));
        // The agreement is loaded as an HTML fragment through loadDataWithBaseURL, so the shadow's
        // last such call holds its text.
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data.contains("使用本应用即表示"));

        type(reg, R.id.et_phone, mobile);
        click(reg, R.id.tv_get_code);
        // Waits until the test server has issued a code for this mobile.
        await(() -> server.smsCode(mobile) != null);
        type(reg, R.id.et_code, server.smsCode(mobile));
        type(reg, R.id.et_pwd, "abc123");
        click(reg, R.id.btn_sure);
        await(() -> UserHelper.getSavedUser() != null);
        assertEquals(mobile, UserHelper.getUserPhone());
        // Registering closes both the register and the login screens.
        assertTrue(reg.isFinishing() && login.isFinishing());
        // Counts every MainActivity start. Even with KEY_TV saved as true, registering must open
        // the phone main screen exactly once.
        int phoneMains = 0;
        for (Intent started = next(reg); started != null; started = next(reg))
            if (started.getComponent().getClassName().equals(MainActivity.class.getName())) phoneMains++;
        assertEquals("one phone main screen after registering", 1, phoneMains);
        assertTrue(user(mobile) != null);
    }

    /** Job 4: forgot password checks the SMS code, sets a new password, and the new password logs in. */
    @Test
    public void resetForgottenPassword() {
        String mobile = "13971010002";
        register(mobile);
        Activity login = start(LoginActivity.class, LoginActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), false));
        click(login, R.id.tv_forget);
        Activity forgot = follow(login);
        type(forgot, R.id.et_account, mobile);
        click(forgot, R.id.tv_get_code);
        // Also waits for the code button to lock, so the code request has finished before the code
        // is typed.
        await(() -> server.smsCode(mobile) != null && !forgot.findViewById(R.id.tv_get_code).isEnabled());
        type(forgot, R.id.et_code, server.smsCode(mobile));
        click(forgot, R.id.btn_sure);
        Activity setPwd = follow(forgot);
        assertTrue(setPwd instanceof SetPwdActivity);
        type(setPwd, R.id.et_pwd, "newpass1");
        click(setPwd, R.id.btn_sure);
        await(setPwd::isFinishing);
        assertEquals(setPwd.getString(R.string.set_pwd_success), ShadowToast.getTextOfLatestToast());

        // The login screen is still open beneath, so the new password is tried on it.
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, "newpass1");
        click(login, R.id.btn_login);
        await(() -> UserHelper.getSavedUser() != null);
        assertEquals(mobile, UserHelper.getUserPhone());
    }

    /** Job 5: WeChat login of an unknown account asks for a phone; binding a new phone sets its password, logs in and opens the main screen. */
    @Test
    public void weChatLoginBindsPhone() {
        String mobile = "13971010003";
        // A fixed ANDROID_ID; the expected WeChat id below, wechat_t1bind, carries it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "t1bind");
        Activity login = start(LoginActivity.class, LoginActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), false));
        click(login, R.id.iv_wx);
        Activity bind = follow(login);
        // Binding reuses ForgotActivity, told apart by its title.
        assertTrue(bind instanceof ForgotActivity);
        assertEquals(bind.getString(R.string.bind), text(bind, R.id.w_nav_title));

        type(bind, R.id.et_account, mobile);
        click(bind, R.id.tv_get_code);
        await(() -> server.smsCode(mobile) != null);
        type(bind, R.id.et_code, server.smsCode(mobile));
        click(bind, R.id.btn_sure);
        Activity setPwd = follow(bind);
        type(setPwd, R.id.et_pwd, "123456");
        click(setPwd, R.id.btn_sure);
        await(() -> UserHelper.getSavedUser() != null);
        // Unlike registration, only setPwd's next start is checked here.
        assertEquals(MainActivity.class.getName(), next(setPwd).getComponent().getClassName());
        assertTrue(setPwd.isFinishing() && login.isFinishing());
        assertEquals("wechat_t1bind", user(mobile).get("wechat").getAsString());
    }
}
