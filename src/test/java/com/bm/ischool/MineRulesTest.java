package com.bm.ischool;

import android.app.Activity;

import com.bm.ischool.phone.account.AlterPwdActivity;
import com.bm.ischool.tv.main.MyStatusActivity;
import com.bm.ischool.tv.mine.AdviceActivity;
import com.bm.ischool.tv.mine.EditActivity;
import com.bm.ischool.tv.mine.SettingActivity;
import com.bumptech.glide.Glide;
import com.corelibs.utils.Md5Util;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Rules behind the Mine jobs: password and advice lengths, the cache size text and the gender
 * coding.
 */
public class MineRulesTest extends ServerTestCase {
    /**
     * Static so numbers stay unique across the instances JUnit makes per test. The 13941 prefix
     * keeps them apart from the other classes.
     */
    private static int accounts;

    /** AlterPwd: a password shorter than 6 characters, old or new, is refused before the server; 16 is accepted. */
    @Test
    public void passwordLength() {
        String mobile = register();
        login(mobile, false);
        AlterPwdActivity alter = start(AlterPwdActivity.class, AlterPwdActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
        // A 5-character old password is refused even though the new one is valid.
        type(alter, R.id.et_old_pwd, "12345");
        type(alter, R.id.et_new_pwd, "abcdef");
        click(alter, R.id.btn_sure);
        assertEquals("请输入6-16位密码", ShadowToast.getTextOfLatestToast());
        // Cleared so the next assert can't pass on the toast from the first attempt.
        ShadowToast.reset();
        type(alter, R.id.et_old_pwd, "123456");
        type(alter, R.id.et_new_pwd, "abcde");
        click(alter, R.id.btn_sure);
        assertEquals("请输入6-16位密码", ShadowToast.getTextOfLatestToast());
        // The stored hash still matches 123456, so neither refused attempt reached the server.
        assertEquals(MD5_123456, user(mobile).get("password").getAsString());

        // 16 characters, the upper bound, is accepted. The old field still holds 123456 from the
        // second attempt.
        type(alter, R.id.et_new_pwd, "abcdefghijklmnop");
        click(alter, R.id.btn_sure);
        await(() -> user(mobile).get("password").getAsString().equals(Md5Util.encode("abcdefghijklmnop")));
    }

    /** Advice: blank text cannot be sent, the field takes at most 200 characters, and 200 are stored. */
    @Test
    public void adviceLength() {
        String mobile = register();
        login(mobile, false);
        long uid = user(mobile).get("id").getAsLong();
        AdviceActivity advice = start(AdviceActivity.class, AdviceActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
        // Whitespace alone keeps the submit button disabled.
        type(advice, R.id.et_advice, "   ");
        assertFalse(advice.findViewById(R.id.btn_submit).isEnabled());
        // 200 copies of 好. One more character is typed, and the field keeps only the first 200.
        String text = new String(new char[200]).replace('\0', '好');
        type(advice, R.id.et_advice, text + "!");
        assertEquals(text, text(advice, R.id.et_advice));
        click(advice, R.id.btn_submit);
        await(advice::isFinishing);
        assertTrue(server.rows("feedbacks").stream().anyMatch(f -> f.get("userinfoid").getAsLong() == uid && f.get("content").getAsString().equals(text)));
    }

    /** Settings show the size of the image cache in readable units: 1536 bytes as 1.50KB. */
    @Test
    public void cacheSizeText() throws Exception {
        freshGlide();
        login("13800000003", false);
        // 1536 bytes is 1.5 × 1024, shown with two decimals as 1.50KB.
        try (OutputStream out = new FileOutputStream(new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "cached"))) {
            out.write(new byte[1536]);
        }
        Activity setting = start(SettingActivity.class, SettingActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
        assertEquals("1.50KB", text(setting, R.id.tv_cache_size));
    }

    /** M-13: the server's gender 1 reads as 男 both in the profile editor and in the student's status. */
    @Test
    public void genderCoding() {
        login("13800000003", false);
        Activity edit = start(EditActivity.class, EditActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
        // Account 13800000003 has gender 1 on the server.
        assertEquals("男", text(edit, R.id.tv_gender));
        Activity status = start(MyStatusActivity.class, MyStatusActivity.getLaunchIntent(RuntimeEnvironment.getApplication()));
        // The status screen fills its fields from the server, so it is awaited.
        await(() -> !text(status, R.id.tv_gender).isEmpty());
        assertEquals("男", text(status, R.id.tv_gender));
    }

    /** Registers an own student account with password 123456, as the register screen would. */
    private static String register() {
        String mobile = String.format("13941%06d", ++accounts);
        register(mobile);
        return mobile;
    }
}
