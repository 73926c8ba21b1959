/*
 * Runs the Activity tab of MainActivity under Robolectric against StandInServer and checks what
 * the app sends to it. openTab signs in, switches ads on or off in both the stored IsAudit flag
 * and the server, opens the tab and waits for its seven rows. The helpers then read the ad show
 * reports for one position, a laid-out row, the text of the latest gold dialog and the next
 * started screen. Each test starts from Host.fresh().
 */
package com.draravo.YouMiWalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.draravo.YouMiWalk.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityTabTest {
    private MainActivity main;
    private View tab;

    @Before
    public void setUp() {
        Host.fresh();
    }

    /** Opens the Activity tab as a user does, with ads on or off, and waits for the list. */
    private RecyclerView openTab(String mobile, boolean ads) {
        Host.signIn(mobile);
        // On this tab, IsAudit set to true is the ads-on case.
        SPUtils.put(Host.app(), "IsAudit", ads);
        StandInServer.audit = ads;
        main = Host.main();
        main.findViewById(R.id.activityLinear).performClick();
        // The fragment is added by tag after the click, so both the fragment and its view are
        // awaited before use.
        Host.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("Activity") != null
                && main.getSupportFragmentManager().findFragmentByTag("Activity").getView() != null);
        tab = main.getSupportFragmentManager().findFragmentByTag("Activity").getView();
        RecyclerView list = tab.findViewById(R.id.recyclerview);
        // Waits for seven items and seven bound children, so rows 4 to 6, which the tests use,
        // exist.
        Host.idleUntil(() -> list.getAdapter().getItemCount() == 7 && list.getChildCount() == 7);
        // Clears the activities started while the tab loaded, so started() sees only those
        // launched by the test's own taps.
        Host.clearStarted();
        return list;
    }

    private static List<StandInServer.Request> shows(String position) {
        List<StandInServer.Request> out = new ArrayList<>();
        for (StandInServer.Request r : StandInServer.requests("Advert/AdvertShow")) {
            // Keeps only requests whose codePosition matches exactly. The video row's position
            // ends in a number that grows with each video; the test reads _2 and then _3.
            if (position.equals(r.get("codePosition"))) {
                out.add(r);
            }
        }
        return out;
    }

    /** The row once the list is laid out (a reload or a countdown tick lays it out again). */
    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null while a reload rebinds the list, so the
        // helper waits instead of failing.
        Host.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TextView videoTime(RecyclerView list) {
        return row(list, 4).findViewById(R.id.timeTv);
    }

    private static String goldText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns "" when no dialog was shown, when the latest one is closed, or when it has no
        // goldTv, so callers can poll with isEmpty.
        TextView tv = d == null || !d.isShowing() ? null : d.findViewById(R.id.goldTv);
        return tv == null ? "" : tv.getText().toString();
    }

    private String started() {
        Intent next = shadowOf(main).getNextStartedActivity();
        // getNextStartedActivity takes the intent off the queue, so each call reports one tap,
        // such as ".activity.Game.GameStepsActivity", or null when nothing was started.
        return next == null ? null : next.getComponent().getShortClassName();
    }

    @Test
    public void picturesAndRowsOpenTheirGamesAndTheBannerShowsWithAdsOn() {
        RecyclerView list = openTab("13800002001", true);
        // The show report for the tab's banner position is awaited before the banner container is
        // checked.
        Host.idleUntil(() -> !shows("优米走路_活动").isEmpty());
        LinearLayout banner = tab.findViewById(R.id.linear);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(banner.getChildCount() > 0);
        int[] pictures = {R.id.oneIv, R.id.twoIv, R.id.threeIv, R.id.FourIv};
        // Waits until every picture has an image before any of them is tapped.
        for (int id : pictures) {
            Host.idleUntil(() -> ((ImageView) tab.findViewById(id)).getDrawable() != null);
        }
        List<String> opened = new ArrayList<>();
        for (int id : pictures) {
            tab.findViewById(id).performClick();
            opened.add(started());
            Host.idle(100);
        }
        row(list, 5).performClick();
        opened.add(started());
        row(list, 6).performClick();
        opened.add(started());
        // The four pictures open, in order, steps, motion, farm and tree; rows 5 and 6 open the
        // eat and drinking-water games.
        assertEquals(Arrays.asList(".activity.Game.GameStepsActivity", ".activity.walk.MotionActivity",
                ".activity.Game.GameFramActivity", ".activity.Game.GameTreeActivity",
                ".activity.Game.GameEatActivity", ".activity.Game.GameDrinkWaterActivity"), opened);
    }

    @Test
    public void videoRowGivesGoldThenCountsDownAndTheGoldDoubles() {
        RecyclerView list = openTab("13800002002", true);
        TTRewardVideoAd.skipped = true; // a skipped video gives no gold
        row(list, 4).performClick();
        Host.idle(1500);
        // 1.5 s after the skipped video, no RewardTask has been sent.
        assertTrue(StandInServer.requests("Activity/RewardTask").isEmpty());
        TTRewardVideoAd.skipped = false;
        row(list, 4).performClick();
        Host.idleUntil(() -> !StandInServer.requests("Activity/RewardTask").isEmpty());
        // Only one show report for the second position.
        assertEquals(1, shows("优米走路_看视频领金币_2").size()); // the skipped video took the first ad
        assertEquals("kanshipin", StandInServer.requests("Activity/RewardTask").get(0).get("onlyCode"));
        Host.idleUntil(() -> !goldText().isEmpty());
        Dialog gold = ShadowDialog.getLatestDialog();
        assertEquals("50", ((TextView) gold.findViewById(R.id.goldTv)).getText().toString());
        // the list reloads: the row counts down and takes no taps until the countdown ends
        Host.idleUntil(() -> videoTime(list).getVisibility() == View.VISIBLE);
        assertFalse(Host.loading());
        // The countdown reads hours:minutes:seconds and is under two minutes, for example
        // 00:01:42.
        assertTrue(videoTime(list).getText().toString().matches("00:0[01]:\\d\\d"));
        Host.idle(600);
        row(list, 4).performClick();
        Host.idle(1500);
        // Still one claim: the tap during the countdown sent nothing.
        assertEquals(1, StandInServer.requests("Activity/RewardTask").size());

        assertEquals(View.VISIBLE, gold.findViewById(R.id.btnTv).getVisibility());
        gold.findViewById(R.id.btnTv).performClick();
        Host.idleUntil(() -> goldText().startsWith("+"));
        assertEquals("+50金币", goldText());
        // Doubling the video row's gold is reported as type 12.
        assertEquals("12", StandInServer.requests("Activity/GoldDouble").get(0).get("type"));

        // Moves the looper 61 s ahead and the server clock by the same amount, so the countdown
        // ends both in the app and on the server.
        Host.idle(61000);
        StandInServer.clockOffsetMillis = 61000;
        assertEquals(View.GONE, videoTime(list).getVisibility());
        row(list, 4).performClick();
        Host.idleUntil(() -> StandInServer.requests("Activity/RewardTask").size() == 2);
        // Two videos came before this one, so it reports the next position number.
        assertEquals(1, shows("优米走路_看视频领金币_3").size());
    }

    @Test
    public void withAdsOffTheVideoRowClaimsAtOnceAndNoBannerShows() {
        RecyclerView list = openTab("13800002003", false);
        // With ads off, the tap claims without a video and the gold dialog shows 50 directly.
        row(list, 4).performClick();
        Host.idleUntil(() -> "50".equals(goldText()));
        assertEquals("kanshipin", StandInServer.requests("Activity/RewardTask").get(0).get("onlyCode"));
        // Neither the first video position nor the banner position got a show report.
        assertTrue(shows("优米走路_看视频领金币_1").isEmpty() && shows("优米走路_活动").isEmpty());
        // The banner container stays empty.
        assertEquals(0, ((LinearLayout) tab.findViewById(R.id.linear)).getChildCount());
    }
}
