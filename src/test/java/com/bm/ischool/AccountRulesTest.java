package com.bm.ischool;

import android.app.Activity;
import android.widget.TextView;

import com.bm.ischool.authority.AuthorityContext;
import com.bm.ischool.model.bean.SavedClass;
import com.bm.ischool.phone.account.ForgotActivity;
import com.bm.ischool.phone.account.LoginActivity;
import com.bm.ischool.phone.account.RegisterActivity;
import com.bm.ischool.tv.entry.EntryActivity;
import com.corelibs.utils.PreferencesHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the account jobs rest on: input checks as the screens show them, the server's refusal,
 * the login guards and the code button's countdown.
 * Mobiles 1397102xxxx belong to this class.
 */
public class AccountRulesTest extends ServerTestCase {

    /** Login refuses a malformed phone and a password under 6 characters with their hints, before any request. */
    @Test
    public void loginChecksInput() {
        Activity login = loginScreen();
        // Ten digits: too short.
        assertLoginHint(login, "1380000000", "123456", R.string.phone_err);
        // Eleven digits, but starting with 2.
        assertLoginHint(login, "23800000003", "123456", R.string.phone_err);
        // Five characters, one under the minimum.
        assertLoginHint(login, "13800000003", "12345", R.string.pwd_err);
    }

    /** A reply with a status other than 0 toasts the server's message: a wrong 16-character password. */
    @Test
    public void serverRefusalIsToasted() {
        Activity login = loginScreen();
        type(login, R.id.et_phone, "13800000003");
        // Sixteen characters pass the length check, so the refusal comes from the server.
        type(login, R.id.et_pwd, "1234567890123456");
        click(login, R.id.btn_login);
        await(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves the user logged out.
        assertFalse(AuthorityContext.get().isLoggedIn());
    }

    /** Code screens: register wants a phone and a code, forgot takes a phone or an e-mail, bind only a phone. */
    @Test
    public void codeScreensCheckInput() {
        Activity reg = start(RegisterActivity.class, RegisterActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
        type(reg, R.id.et_phone, "1397102000");
        click(reg, R.id.tv_get_code);
        assertEquals(reg.getString(R.string.phone_err), ShadowToast.getTextOfLatestToast());
        // A ten-digit phone never reaches the server.
        assertNull(server.smsCode("1397102000"));
        type(reg, R.id.et_phone, "13971020001");
        type(reg, R.id.et_pwd, "123456");
        // A valid phone and password with an empty code stop at code_err.
        click(reg, R.id.btn_sure);
        assertEquals(reg.getString(R.string.code_err), ShadowToast.getTextOfLatestToast());

        Activity forgot = start(ForgotActivity.class, ForgotActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
        type(forgot, R.id.et_account, "abc");
        click(forgot, R.id.tv_get_code);
        assertEquals(forgot.getString(R.string.account_err), ShadowToast.getTextOfLatestToast());
        // An e-mail passes the forgot screen's check, so it is the server that answers that the
        // account is unknown.
        type(forgot, R.id.et_account, "nobody@example.com");
        click(forgot, R.id.tv_get_code);
        await(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));

        Activity bind = start(ForgotActivity.class, ForgotActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), ForgotActivity.TYPE_BIND_PHONE));
        type(bind, R.id.et_account, "nobody@example.com");
        click(bind, R.id.tv_get_code);
        // The bind screen takes only a phone, so the same e-mail fails before any request.
        assertEquals(bind.getString(R.string.phone_err), ShadowToast.getTextOfLatestToast());
    }

    /** After a code is sent the button is disabled and counts down from 60 seconds. */
    @Test
    public void codeButtonCountsDown() {
        Activity reg = start(RegisterActivity.class, RegisterActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
        TextView button = (TextView) reg.findViewById(R.id.tv_get_code);
        type(reg, R.id.et_phone, "13971020002");
        click(reg, R.id.tv_get_code);
        await(() -> !button.isEnabled());
        assertEquals(reg.getString(R.string.reg_get_code_ok), ShadowToast.getTextOfLatestToast());
        // Counting starts at 60 right after the send.
        assertEquals("60秒后重新获取", button.getText().toString());
        // The next tick shows 59 while the button stays disabled.
        await(() -> "59秒后重新获取".equals(button.getText().toString()));
        assertFalse(button.isEnabled());
    }

    /** Logged out, the login guard opens the entry screen and stops; logged in, it lets the action through. */
    @Test
    public void loginGuard() {
        Activity host = loginScreen();
        assertFalse(AuthorityContext.get().checkAuthority(host));
        // Logged out, the guard returns false and starts EntryActivity.
        assertEquals(EntryActivity.class.getName(), next(host).getComponent().getClassName());

        login("13800000003", false);
        while (next(host) != null) ;
        assertTrue(AuthorityContext.get().checkAuthority(host));
        // Logged in, the guard starts nothing.
        assertNull(next(host));
    }

    /** The teacher guard lets only a teacher with a chosen class through, and hints otherwise. */
    @Test
    public void teacherGuard() {
        login("13800000003", false);
        assertFalse(AuthorityContext.get().checkTeacherAuthority());
        // Without a chosen class the guard refuses with this hint.
        assertEquals("请先选择班级", ShadowToast.getTextOfLatestToast());

        login("13800000001", true);
        // This login is still refused while no class is saved.
        assertFalse(AuthorityContext.get().checkTeacherAuthority());
        SavedClass chosen = new SavedClass();
        chosen.classId = 1;
        chosen.position = 0;
        // Saving a class makes the same login pass.
        PreferencesHelper.saveData(chosen);
        assertTrue(AuthorityContext.get().checkTeacherAuthority());
    }

    private static Activity loginScreen() {
        return start(LoginActivity.class, LoginActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), false));
    }

    /**
     * Each attempt overwrites both fields, so the three calls can share one screen.
     */
    private static void assertLoginHint(Activity login, String mobile, String password, int hint) {
        type(login, R.id.et_phone, mobile);
        type(login, R.id.et_pwd, password);
        click(login, R.id.btn_login);
        assertEquals(login.getString(hint), ShadowToast.getTextOfLatestToast());
    }
}
