/*
 * Launch tests: the launcher intent resolves to SplashActivity, which with ads off goes straight
 * to MainActivity on its Walk tab, and with IsAudit true first shows an ad in splash_container and
 * starts MainActivity only later.
 */
package com.draravo.YouMiWalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.draravo.YouMiWalk.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Host.fresh();
    }

    @Test
    public void launcherOpensMainActivityOnTheWalkTab() {
        // The step service is started before launch, as WalkTest's setUp also does.
        Host.stepService();
        Intent resolved = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        assertEquals(SplashActivity.class.getName(), resolved.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, resolved).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Host.allowPermissions(main);
        // JudgeNewVersion is awaited so the Walk fragment is checked only after MainActivity has
        // reached the server.
        Host.idleUntil(() -> !StandInServer.requests("Login/JudgeNewVersion").isEmpty());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Walk").isVisible());
    }

    @Test
    public void withAdsOnTheSplashShowsTheAdThenMainActivity() {
        // IsAudit true in preferences is what turns the splash ad on here.
        SPUtils.put(Host.app(), "IsAudit", true);
        Intent launcher = Host.app().getPackageManager().getLaunchIntentForPackage(Host.app().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        Host.idle(100);
        assertTrue(Host.texts(splash.findViewById(R.id.splash_container)).contains("广告"));
        // While the ad shows nothing has been started yet; a second later MainActivity has been.
        assertNull(shadowOf(splash).getNextStartedActivity());
        Host.idle(1000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
