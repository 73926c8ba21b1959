/*
 * Tests the settings screen and the about page opened from the My tab. The settings test goes step
 * by step: cache size and clearing, the two policy pages, an offered update, then sign-out and its
 * stored effects. Dialogs are found by their text with ShellTest.dialogWith, and views are pressed
 * with Host.tap.
 */
package com.draravo.YouMiWalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.draravo.YouMiWalk.activity.WebViewActivity;
import com.draravo.YouMiWalk.activity.my.AboutUsActivity;
import com.draravo.YouMiWalk.activity.my.SetUpActivity;
import com.draravo.YouMiWalk.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        Host.fresh();
    }

    @Test
    public void settingsClearTheCacheOpenThePagesCheckForUpdatesAndSignOut() throws Exception {
        Host.signIn("13800000071");
        // A 2048-byte file in the cache dir gives a known size: 2048 / 1024 shows as 2.0KB.
        try (FileOutputStream out = new FileOutputStream(new java.io.File(Host.app().getCacheDir(), "img.cache"))) {
            out.write(new byte[2048]);
        }
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class, new Intent(Host.app(), SetUpActivity.class)).setup().get();
        TextView cache = setUp.findViewById(R.id.clearCacheTv);
        assertEquals("2.0KB", cache.getText().toString());
        Host.tap(setUp.findViewById(R.id.CleanCacheLinear));
        // Clearing is waited on, after which the size shows as 0.0Byte.
        Host.idle(600);
        assertEquals("0.0Byte", cache.getText().toString());
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast());

        Host.tap(setUp.findViewById(R.id.policyLinear));
        Intent page = shadowOf(setUp).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("隐私政策", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("privacy.html"));
        Host.tap(setUp.findViewById(R.id.agreementLinear));
        page = shadowOf(setUp).getNextStartedActivity();
        assertEquals("用户协议", page.getStringExtra("title"));
        assertTrue(page.getStringExtra("url").endsWith("register.html"));

        // A newer version from the server makes the update dialog appear with its cancel button,
        // which closes it.
        StandInServer.newVersion = "2.0.0";
        Host.tap(setUp.findViewById(R.id.VersionUpdateLinear));
        Host.idleUntil(() -> ShellTest.dialogWith("立即更新") != null);
        assertTrue(Host.texts(ShellTest.dialogWith("立即更新").getWindow().getDecorView()).contains("暂不更新"));
        ShellTest.dialogWith("立即更新").findViewById(R.id.cancelTv).performClick();

        Host.tap(setUp.findViewById(R.id.SignOutTv));
        // Confirming sign-out finishes the screen and clears the stored session.
        ShellTest.dialogWith("确定要退出当前账号吗？").findViewById(R.id.OkTv).performClick();
        assertTrue(setUp.isFinishing());
        assertFalse(SPUtils.get(setUp, "isLogin", false));
        // The default of -1 would show if the key were missing; 0 shows that it was written back.
        assertEquals(0L, (long) SPUtils.get(setUp, "mobile", -1L));
        assertEquals(View.GONE, setUp.findViewById(R.id.SignOutTv).getVisibility());
    }

    @Test
    public void aboutUsOpensFromTheMyTab() {
        Host.signIn("13800000072");
        MainActivity main = Host.main();
        Host.tap(main.findViewById(R.id.myLinear));
        Host.tap(main.findViewById(R.id.aboutusLinear));
        // ShellTest.started skips any other screens the tab started and returns the about page's
        // intent.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, ShellTest.started(main, AboutUsActivity.class)).setup().get();
        assertTrue(Host.texts(about.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("关于我们", "版本号：1.0.0")));
    }
}
