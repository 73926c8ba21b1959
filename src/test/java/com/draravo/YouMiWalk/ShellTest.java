/*
 * Tests the app shell: tab switching in MainActivity, the version check with forced update and
 * install, first-run consent, and the splash ad shown on return after time away. The static
 * helpers rowView, started and dialogWith find a view in a list row, the intent for a given
 * screen, and the latest showing dialog with given text; SettingsTest uses them too. Tests wait on
 * the main looper with Host.idle and Host.idleUntil, or advance it with idleFor.
 */
package com.draravo.YouMiWalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draravo.YouMiWalk.activity.WebViewActivity;
import com.draravo.YouMiWalk.activity.my.AboutUsActivity;
import com.draravo.YouMiWalk.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    @Before
    public void setUp() {
        Host.fresh();
    }

    /** The view with this id in the list row that shows this text. */
    static View rowView(View root, String text, int id) {
        // Depth-first: in a RecyclerView it checks each direct child as a row and, if that row
        // shows the text, returns the view with the id from it; elsewhere it recurses into
        // children. Returns null when no row matches.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View child = ((ViewGroup) root).getChildAt(i);
                View hit = root instanceof RecyclerView ? Host.texts(child).contains(text) ? child.findViewById(id) : null
                        : rowView(child, text, id);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    /** The next screen of this class the activity started, skipping the others. */
    static Intent started(android.app.Activity activity, Class<?> screen) {
        Intent i;
        // Drains started intents until one targets this screen's component; the others are
        // discarded, and null is returned if none matches.
        while ((i = shadowOf(activity).getNextStartedActivity()) != null && !new ComponentName(activity, screen).equals(i.getComponent())) {
            // not this one
        }
        return i;
    }

    /** The last shown dialog that shows this text. */
    static Dialog dialogWith(String text) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Keeps overwriting the match, so the last shown dialog that is still showing and
            // contains the text wins.
            found = d.isShowing() && Host.texts(d.getWindow().getDecorView()).contains(text) ? d : found;
        }
        return found;
    }

    private static boolean shown(MainActivity main, String tag) {
        // Looks up the fragment by its tag; a missing tag throws a NullPointerException.
        return main.getSupportFragmentManager().findFragmentByTag(tag).isVisible();
    }

    @Test
    public void tabsSwitchByTheBarAndByTheTaskTabsTasks() {
        MainActivity main = Host.main();
        Host.tap(main.findViewById(R.id.taskLinear));
        Host.idleUntil(() -> Host.texts(main.findViewById(R.id.framelayout)).contains("看10次视频领金币"));
        assertTrue(shown(main, "task") && !shown(main, "Walk"));
        // The selected tab's label is #333333 and the others are #999999.
        assertEquals(Color.parseColor("#333333"), ((TextView) main.findViewById(R.id.taskTv)).getCurrentTextColor());
        assertEquals(Color.parseColor("#999999"), ((TextView) main.findViewById(R.id.walkTv)).getCurrentTextColor());

        // A task row's button switches tabs: the video task opens the "Activity" fragment and the
        // walk task opens "Walk".
        Host.tap(rowView(main.findViewById(R.id.framelayout), "看10次视频领金币", R.id.btnTv));
        Host.idle(600);
        assertTrue(shown(main, "Activity") && !shown(main, "task"));
        Host.tap(main.findViewById(R.id.taskLinear));
        Host.idle(100);
        Host.tap(rowView(main.findViewById(R.id.framelayout), "步行3000步", R.id.btnTv));
        Host.idle(100);
        assertTrue(shown(main, "Walk") && !shown(main, "task"));
        Host.tap(main.findViewById(R.id.myLinear));
        Host.idle(100);
        assertTrue(shown(main, "my") && !shown(main, "Walk"));
        assertEquals(Color.parseColor("#333333"), ((TextView) main.findViewById(R.id.myTv)).getCurrentTextColor());
    }

    @Test
    public void versionCheckOffersTheForcedUpdateThenDownloadsAndInstallsIt() {
        // The server offers a forced update and audit mode, so the dialog has no cancel button and
        // IsAudit is stored.
        StandInServer.newVersion = "2.0.0";
        StandInServer.forceUpdate = true;
        StandInServer.audit = true;
        MainActivity main = Host.main();
        Host.idleUntil(() -> dialogWith("立即更新") != null);
        Dialog dialog = dialogWith("立即更新");
        assertTrue(Host.texts(dialog.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("版本更新", StandInServer.updateTips)));
        assertEquals(View.GONE, dialog.findViewById(R.id.cancelTv).getVisibility());
        assertTrue(SPUtils.get(main, "IsAudit", false));

        Host.clearStarted();
        dialog.findViewById(R.id.OkTv).performClick();
        // Waits for the download to finish and the next screen to start.
        Host.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // installing apps is not yet allowed: the settings screen asks, and the install follows its answer
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        shadowOf(Host.app().getPackageManager()).setCanRequestPackageInstalls(true);
        // Once install permission is granted, the result returns to the activity, which then
        // starts the install of update.apk through the app's file provider.
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.draravo.YouMiWalk.fileprovider", install.getData().getAuthority());
        assertTrue(new java.io.File(main.getExternalFilesDir(null), "update.apk").length() > 0);
    }

    @Test
    public void firstRunConsentCancelClosesTheAppOkIsStoredLinksOpenPages() throws Exception {
        MainActivity main = Host.main();
        // On first run the consent dialog is the latest one; its second link opens the privacy
        // page.
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView des = dialog.findViewById(R.id.desTv);
        Spanned text = (Spanned) des.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        links[1].onClick(des);
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("privacy.html"));
        dialog.findViewById(R.id.OkTv).performClick();
        // Agreeing stores isFirst as false and keeps the app open.
        assertFalse(main.getSharedPreferences("isFirst", 0).getBoolean("isFirst", true));
        assertFalse(main.isFinishing());

        // consent not given yet, the permissions allowed before: the dialog shows at the start
        main.getSharedPreferences("isFirst", 0).edit().clear().commit();
        Host.main();
        Dialog again = dialogWith("用户协议和隐私政策");
        assertTrue(again != null && again != dialog);

        // installed anew: fresh storage, no permission given yet
        main.getSharedPreferences("isFirst", 0).edit().clear().commit();
        // All permissions the app requests are denied, so the start looks like a new install;
        // cancelling consent then finishes the activity.
        shadowOf(Host.app()).denyPermissions(Host.app().getPackageManager().getPackageInfo(
                Host.app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        MainActivity first = Host.main();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelTv).performClick();
        assertTrue(first.isFinishing());
    }

    @Test
    @Config(instrumentedPackages = "com.draravo.YouMiWalk.MyApplication")
    public void withAdsOnComingBackAfterTwoMinutesShowsTheSplashAd() {
        // With IsAudit set, coming back after one minute away starts nothing, while two minutes
        // start SplashAdActivity.
        SPUtils.put(Host.app(), "IsAudit", true);
        ActivityController<AboutUsActivity> screen = Robolectric.buildActivity(AboutUsActivity.class).setup();
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        screen.restart().resume();
        assertNull(shadowOf(Host.app()).getNextStartedActivity());

        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        screen.restart().resume();
        Intent ad = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(SplashAdActivity.class.getName(), ad.getComponent().getClassName());
        SplashAdActivity splashAd = Robolectric.buildActivity(SplashAdActivity.class, ad).setup().get();
        assertTrue(Host.texts(splashAd.findViewById(R.id.splash_container)).contains("广告"));
        // The ad screen finishes on its own within 1100 ms.
        Host.idle(1100);
        assertTrue(splashAd.isFinishing());
    }
}
