/*
 * Exercises the game screens one at a time under Robolectric against StandInServer: motion sports,
 * meals and water, the tree, the farm, the step gift and the ad task screen. Tests set up server
 * state with Host.post or the IsAudit flag, move the server clock through clockOffsetMillis or
 * clockAt, and start a screen with start or controller. They then check both the views and the
 * requests recorded per path. controller keeps the ActivityController so that closeForAnHour can
 * destroy the screen and check that its countdowns send nothing afterwards.
 */
package com.draravo.YouMiWalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draravo.YouMiWalk.activity.Game.GameAdActivity;
import com.draravo.YouMiWalk.activity.Game.GameDrinkWaterActivity;
import com.draravo.YouMiWalk.activity.Game.GameEatActivity;
import com.draravo.YouMiWalk.activity.Game.GameFramActivity;
import com.draravo.YouMiWalk.activity.Game.GameStepsActivity;
import com.draravo.YouMiWalk.activity.Game.GameTreeActivity;
import com.draravo.YouMiWalk.activity.walk.MotionActivity;
import com.draravo.YouMiWalk.utils.SPUtils;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    @Before
    public void setUp() {
        Host.fresh();
    }

    @Test
    public void motionStartsASportCountsDownAndClaimsItsGold() {
        Host.signIn("13800024001");
        // With waitSeconds at 3, the sport's countdown is expected to read between 00:00:01 and
        // 00:00:03.
        StandInServer.waitSeconds = 3;
        MotionActivity motion = start(MotionActivity.class);
        Host.idleUntil(() -> row(motion, "跑步") != null);
        tapRow(motion, "散步");
        Host.idleUntil(() -> text(motion, R.id.timeTv).matches("00:00:0[1-3]"));
        assertEquals(View.VISIBLE, motion.findViewById(R.id.goldLinear).getVisibility());
        // The tapped sport is sent as sportId 1, and the gold panel shows 30.
        assertEquals("1", StandInServer.requests("Walk/ReceiveSport").get(0).get("sportId"));
        assertEquals("30", text(motion, R.id.goldTv));
        tapRow(motion, "跑步"); // refused by the server while the first sport runs
        // Moving the server clock 5 s ahead takes it past the 3 s wait, so the timer turns into
        // the claim text.
        StandInServer.clockOffsetMillis = 5000;
        Host.idleUntil(() -> "点击领取".equals(text(motion, R.id.timeTv)));
        Host.idleUntil(() -> StandInServer.requests("Walk/GetSportInformation").size() == 3);
        assertTrue(StandInServer.requests("Activity/GetSign").isEmpty());
        motion.findViewById(R.id.goldLinear).performClick();
        Host.idleUntil(() -> dialogWith("30") != null);
        assertEquals(1, StandInServer.requests("Walk/ReceiveSportGold").size());
        Host.idleUntil(() -> motion.findViewById(R.id.goldLinear).getVisibility() == View.GONE);
        Host.idle(600);
        motion.findViewById(R.id.huodongTv).performClick();
        assertTrue(dialogWith("运动规则") != null);
    }

    @Test
    public void aClosedMotionScreenSendsNothingWhenTheSportsCountdownEnds() {
        Host.signIn("13800024014");
        StandInServer.waitSeconds = 3;
        ActivityController<MotionActivity> screen = controller(MotionActivity.class);
        Host.idleUntil(() -> row(screen.get(), "散步") != null);
        tapRow(screen.get(), "散步");
        Host.idleUntil(() -> text(screen.get(), R.id.timeTv).matches("00:00:0[1-3]"));
        // Counts the loads before closing, so a reload fired after the screen is destroyed would
        // show up as a difference.
        int asked = StandInServer.requests("Walk/GetSportInformation").size();
        closeForAnHour(screen);
        assertEquals(asked, StandInServer.requests("Walk/GetSportInformation").size());
    }

    @Test
    public void mealsAndWaterAreClaimedWhileTheirPeriodIsOpen() {
        Host.signIn("13800024002");
        // 12:00 is used as an open meal time and 10:00 as an open water time, as claimPeriod's
        // clickable check requires.
        clockAt(12);
        claimPeriod(start(GameEatActivity.class), "7", "50");
        clockAt(10);
        // Ads are on for the water screen only, so its claim goes through the reward video.
        SPUtils.put(Host.app(), "IsAudit", true);
        claimPeriod(start(GameDrinkWaterActivity.class), "6", "20");
        assertTrue(StandInServer.requests("Advert/AdvertShow").stream() // 两杯 goes through the video
                .anyMatch(r -> "YOUR_REWARD_VIDEO_CODE_ID".equals(r.get("codeId"))));
    }

    private void claimPeriod(Activity game, String activityId, String gold) {
        TextView btn = game.findViewById(R.id.btnTv);
        // The button is checked only once the period list has rows, that is, after the first load.
        Host.idleUntil(() -> ((ViewGroup) game.findViewById(R.id.recyclerView)).getChildCount() > 0);
        assertTrue(btn.isClickable());
        btn.performClick();
        Host.idleUntil(() -> dialogWith(gold) != null);
        // The claim is identified by activityId: 7 for meals, 6 for water.
        assertEquals(activityId, last("Play/ReceiveEatGold").get("activityId"));
        Host.idleUntil(() -> !btn.isClickable()); // reloaded: the next period counts down
    }

    @Test
    public void aMealTappedWhileItsPeriodIsClosedCountsDownAndSendsNothing() {
        Host.signIn("13800024003");
        // 10:00 falls between meals, so the button shows a countdown under two hours.
        clockAt(10);
        ActivityController<GameEatActivity> screen = controller(GameEatActivity.class);
        TextView btn = screen.get().findViewById(R.id.btnTv);
        Host.idleUntil(() -> btn.getText().toString().matches("0[01]:\\d\\d:\\d\\d"));
        assertFalse(btn.isClickable());
        btn.performClick();
        // A tap on the countdown must send no claim and leave no loading dialog up.
        Host.idle(500);
        assertTrue(StandInServer.requests("Play/ReceiveEatGold").isEmpty());
        assertFalse(Host.loading());
        closeForAnHour(screen);
        // Only the first load: the countdown ending on the destroyed screen did not reload it.
        assertEquals(1, StandInServer.requests("Play/GetEatInformation").size());
    }

    @Test
    public void aMealCountdownEndingAfterAClaimOpensTheNextMeal() throws InterruptedException {
        Host.signIn("13800024012");
        clockAt(11);
        // Two seconds before 11:00, so the button counts down from 00:00:0x.
        StandInServer.clockOffsetMillis -= 2000;
        GameEatActivity eat = start(GameEatActivity.class);
        TextView btn = eat.findViewById(R.id.btnTv);
        Host.idleUntil(() -> btn.getText().toString().matches("00:00:0\\d"));
        StandInServer.clockOffsetMillis += 2000; // lunch opens as the countdown ends
        Host.idleUntil(btn::isClickable);
        btn.performClick();
        // Polls on wall-clock time without running main-looper tasks, so nothing queued by the
        // claim runs before the clock moves; fails after 10 s.
        for (long end = System.currentTimeMillis() + 10000; StandInServer.requests("Play/ReceiveEatGold").isEmpty(); ) {
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
        clockAt(17); // the list reloaded after the claim finds dinner 2 s away
        StandInServer.clockOffsetMillis -= 2000;
        Host.idleUntil(() -> dialogWith("50") != null && !btn.isClickable());
        StandInServer.clockOffsetMillis += 2000;
        Host.idleUntil(btn::isClickable);
        assertEquals(4, StandInServer.requests("Play/GetEatInformation").size());
    }

    @Test
    public void aClosedWaterScreenSendsNothingWhenItsCountdownEnds() {
        Host.signIn("13800024013");
        // 13:00 leaves the water screen counting down for under two hours.
        clockAt(13);
        ActivityController<GameDrinkWaterActivity> screen = controller(GameDrinkWaterActivity.class);
        TextView btn = screen.get().findViewById(R.id.btnTv);
        Host.idleUntil(() -> btn.getText().toString().matches("0[01]:\\d\\d:\\d\\d"));
        closeForAnHour(screen);
        // Still a single load after an hour on the closed screen.
        assertEquals(1, StandInServer.requests("Play/GetEatInformation").size());
    }

    @Test
    public void treeTaskFillsTheExpAndTheFullTreeIsClaimedAndDoubled() {
        Host.signIn("13800024004");
        // Five finished tasks bring the tree to 85 exp before the screen opens.
        for (String code : new String[]{"yaoqian", "rishai", "songtu", "chuchong", "jiaoshui"}) {
            Host.post("Play/FinishFortuneTreeTask", "onlyCode", code);
        }
        GameTreeActivity tree = start(GameTreeActivity.class);
        Host.idleUntil(() -> "经验值85".equals(text(tree, R.id.startTv)));
        View claim = tree.findViewById(R.id.btnTv);
        assertEquals(View.GONE, claim.getVisibility());
        tapRow(tree, "种树");
        // This task gives 15 exp, so 85 + 15 = 100 and the claim button appears.
        Host.idleUntil(() -> dialogWith("+15经验") != null);
        Host.idleUntil(() -> claim.getVisibility() == View.VISIBLE);
        assertEquals("经验值100", text(tree, R.id.startTv));
        // IsAudit is not set in this test, so the task is reported with an empty codeId.
        assertEquals("", last("Play/FinishFortuneTreeTask").get("codeId"));
        Host.idle(600);
        claim.performClick();
        Host.idleUntil(() -> dialogWith("200") != null);
        Host.idleUntil(() -> claim.getVisibility() == View.GONE);
        dialogWith("200").findViewById(R.id.btnTv).performClick();
        Host.idleUntil(() -> dialogWith("+200金币") != null);
        // Doubling the tree's gold is reported as type 9.
        assertEquals("9", last("Activity/GoldDouble").get("type"));
        Host.idle(600);
        tree.findViewById(R.id.huodongTv).performClick();
        assertTrue(dialogWith("游戏规则") != null);
    }

    @Test
    public void treeTaskGoesThroughAnAdOnlyWithAdsOn() {
        Host.signIn("13800024005");
        GameTreeActivity plain = start(GameTreeActivity.class);
        Host.idleUntil(() -> row(plain, "摇钱") != null);
        tapRow(plain, "摇钱");
        Host.idleUntil(() -> !StandInServer.requests("Play/FinishFortuneTreeTask").isEmpty());
        // Without the IsAudit flag, the task is reported at once with isClick 1 and no ad screen
        // is started.
        assertEquals("1", last("Play/FinishFortuneTreeTask").get("isClick"));
        assertNull(shadowOf(plain).getNextStartedActivity());

        SPUtils.put(Host.app(), "IsAudit", true);
        GameTreeActivity tree = start(GameTreeActivity.class);
        Host.idleUntil(() -> row(tree, "日晒") != null);
        Host.idle(600);
        tapRow(tree, "日晒");
        Intent ad = shadowOf(tree).getNextStartedActivity();
        // With ads on, this task opens GameAdActivity, tagged for a timed banner, instead of
        // reporting.
        assertEquals(GameAdActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("banner十秒", ad.getStringExtra("tag"));
        // Still only the report from the ads-off screen.
        assertEquals(1, StandInServer.requests("Play/FinishFortuneTreeTask").size());
        Host.idle(600);
        tapRow(tree, "种树");
        // This task goes through a reward ad instead, and is reported with that ad's codeId, a
        // non-zero advertResultId and a single show report.
        Host.idleUntil(() -> StandInServer.requests("Play/FinishFortuneTreeTask").size() == 2);
        StandInServer.Request r = last("Play/FinishFortuneTreeTask");
        assertEquals("zhongshu", r.get("onlyCode"));
        assertEquals("YOUR_REWARD_AD_CODE_ID", r.get("codeId"));
        assertNotEquals("0", r.get("advertResultId"));
        assertEquals(1, StandInServer.requests("Advert/AdvertShow").size());
    }

    @Test
    public void farmWithAdsOnFinishesByVideoClaimsAndDoublesThroughVideos() {
        Host.signIn("13800024006");
        // Five farm tasks give 80 exp; the next task's +20 reaches 100.
        for (String code : new String[]{"sanbu", "xizao", "peiwan", "weishui", "gongzuo"}) {
            Host.post("Play/FinishFarmTask", "onlyCode", code);
        }
        SPUtils.put(Host.app(), "IsAudit", true);
        GameFramActivity farm = start(GameFramActivity.class);
        Host.idleUntil(() -> "经验值80".equals(text(farm, R.id.startTv)));
        View claim = farm.findViewById(R.id.btnTv);
        assertEquals(View.GONE, claim.getVisibility());
        tapRow(farm, "喂食");
        Host.idleUntil(() -> claim.getVisibility() == View.VISIBLE);
        assertTrue(dialogWith("+20经验") != null);
        // With ads on, the farm task went through an ad, so its report carries a non-zero
        // advertResultId.
        assertNotEquals("0", last("Play/FinishFarmTask").get("advertResultId"));
        Host.idle(600);
        claim.performClick();
        Host.idleUntil(() -> dialogWith("200") != null);
        Host.idleUntil(() -> claim.getVisibility() == View.GONE);
        // Counts show reports before doubling, so the later check proves the double played another
        // ad.
        int shows = StandInServer.requests("Advert/AdvertShow").size();
        dialogWith("200").findViewById(R.id.btnTv).performClick();
        Host.idleUntil(() -> dialogWith("+200金币") != null);
        // Doubling the farm's gold is reported as type 8.
        assertEquals("8", last("Activity/GoldDouble").get("type"));
        assertTrue(StandInServer.requests("Advert/AdvertShow").size() > shows);
    }

    @Test
    public void stepGiftClaimsAReachedTierAndDoublesIt() {
        Host.signIn("13800024007");
        // 6500 steps reach at least one tier below the 10000-step tier; an empty button text marks
        // a claimable tier.
        Host.post("Walk/AddStep", "step", "6500");
        GameStepsActivity steps = start(GameStepsActivity.class);
        TextView btn = steps.findViewById(R.id.btnTv);
        Host.idleUntil(() -> Host.texts(steps.findViewById(R.id.recyclerView)).contains("10000步"));
        assertEquals("", btn.getText().toString());
        btn.performClick();
        Host.idleUntil(() -> dialogWith("50") != null);
        // A second gift load follows the claim.
        Host.idleUntil(() -> StandInServer.requests("Play/GetStepGiftInformation").size() == 2);
        dialogWith("50").findViewById(R.id.btnTv).performClick();
        Host.idleUntil(() -> dialogWith("+50金币") != null);
        // Doubling the step gift's gold is reported as type 10.
        assertEquals("10", last("Activity/GoldDouble").get("type"));
    }

    @Test
    public void aStepGiftTierAboveTodaysStepsCannotBeClaimed() {
        Host.signIn("13800024008");
        // 2000 steps reach no tier, so the button shows its keep-going text and cannot be tapped.
        Host.post("Walk/AddStep", "step", "2000");
        GameStepsActivity steps = start(GameStepsActivity.class);
        TextView btn = steps.findViewById(R.id.btnTv);
        Host.idleUntil(() -> "继续努力".equals(btn.getText().toString()));
        assertFalse(btn.isClickable());
    }

    @Test
    public void feedAdTaskIsReportedWhenTheAdIsClicked() {
        Host.signIn("13800024009");
        SPUtils.put(Host.app(), "IsAudit", true);
        GameTreeActivity tree = start(GameTreeActivity.class);
        Host.idleUntil(() -> row(tree, "除虫") != null);
        tapRow(tree, "除虫");
        // The tap only records the started intent, so the test builds GameAdActivity from that
        // intent itself.
        GameAdActivity ad = Robolectric.buildActivity(GameAdActivity.class,
                shadowOf(tree).getNextStartedActivity()).setup().get();
        clickAd(ad, "FEED_AD_CODE_ID");
        Host.idleUntil(() -> dialogWith("+15经验") != null
                && !StandInServer.requests("Play/FinishFortuneTreeTask").isEmpty());
        StandInServer.Request r = last("Play/FinishFortuneTreeTask");
        assertEquals("chuchong", r.get("onlyCode"));
        // A clicked feed ad is reported with isClick 1 and a non-zero advertResultId.
        assertEquals("1", r.get("isClick"));
        assertNotEquals("0", r.get("advertResultId"));
        // Closing the reward dialog through relative also finishes the ad screen.
        dialogWith("+15经验").findViewById(R.id.relative).performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void bannerClickTaskIsReportedForTheFarm() {
        Host.signIn("13800024010");
        // Starts the ad screen directly with the extras a game passes: tag, game name, task code
        // and fId.
        GameAdActivity ad = startAd("banner点击", "农场", "gongzuo", 6);
        clickAd(ad, "BANNER_AD_CODE_ID");
        Host.idleUntil(() -> !StandInServer.requests("Play/FinishFarmTask").isEmpty());
        assertEquals("1", last("Play/FinishFarmTask").get("isClick"));
        assertNotEquals("0", last("Play/FinishFarmTask").get("advertResultId"));
    }

    @Test
    public void timedAdTasksAreReportedAfterTheTimer() throws InterruptedException {
        Host.signIn("13800024011");
        // Three timed ad screens, two for the tree and one for the farm, matching the 2 and 1
        // reports awaited below.
        GameAdActivity[] ads = {startAd("banner十秒", "招财树", "rishai", 2),
                startAd("信息流十秒", "农场", "weishui", 5), startAd("DW信息流", "招财树", "jiaoshui", 5)};
        Host.idle(200);
        for (GameAdActivity ad : ads) {
            // 200 ms in, none of the close buttons is showing yet.
            assertEquals(View.GONE, ad.findViewById(R.id.rightRl).getVisibility());
        }
        // Waits 11.5 s of wall-clock time, not looper time, before the close buttons are expected.
        Thread.sleep(11500);
        for (GameAdActivity ad : ads) {
            Host.idleUntil(() -> ad.findViewById(R.id.rightRl).getVisibility() == View.VISIBLE);
            ad.findViewById(R.id.rightRl).performClick();
            Host.idle(100);
        }
        Host.idleUntil(() -> StandInServer.requests("Play/FinishFortuneTreeTask").size() == 2
                && StandInServer.requests("Play/FinishFarmTask").size() == 1);
        List<StandInServer.Request> reports = new ArrayList<>(StandInServer.requests("Play/FinishFortuneTreeTask"));
        reports.addAll(StandInServer.requests("Play/FinishFarmTask"));
        List<String> codes = new ArrayList<>();
        for (StandInServer.Request r : reports) {
            // Timed tasks report isClick 0, unlike the clicked ones above.
            assertEquals("0", r.get("isClick"));
            assertNotEquals("0", r.get("advertResultId"));
            codes.add(r.get("onlyCode") + " " + r.get("codeId"));
        }
        // Each task code is paired with the ad type of its screen: banner, feed or draw.
        assertTrue(codes.toString(), codes.contains("rishai BANNER_AD_CODE_ID") && codes.contains("weishui FEED_AD_CODE_ID")
                && codes.contains("jiaoshui DRAW_AD_CODE_ID"));
        // One show report per ad screen.
        assertEquals(3, StandInServer.requests("Advert/AdvertShow").size());
    }

    // ---- helpers ----

    private static <T extends Activity> T start(Class<T> cls) {
        // setup runs create, start and resume, and get returns the resumed activity.
        return Robolectric.buildActivity(cls, new Intent(Host.app(), cls)).setup().get();
    }

    private static <T extends Activity> ActivityController<T> controller(Class<T> cls) {
        // Returns the controller so the test can later pause, stop and destroy the screen.
        return Robolectric.buildActivity(cls, new Intent(Host.app(), cls)).setup();
    }

    /** Closes the screen, lets an hour go by, and gives a request sent meanwhile time to reach the server. */
    private static void closeForAnHour(ActivityController<?> screen) {
        screen.pause().stop().destroy();
        // idleFor moves the main looper's clock 61 minutes ahead and runs every task that falls
        // due, so any countdown tick the screen left queued runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static GameAdActivity startAd(String tag, String name, String onlyCode, int fId) {
        return Robolectric.buildActivity(GameAdActivity.class, new Intent(Host.app(), GameAdActivity.class)
                .putExtra("onlyCode", onlyCode).putExtra("fId", fId).putExtra("name", name).putExtra("tag", tag)).setup().get();
    }

    /** Waits for the ad to show and its show report to be answered, then clicks it. */
    private static void clickAd(GameAdActivity ad, String codeId) {
        ViewGroup adLinear = ad.findViewById(R.id.adLinear);
        // Waits for an ad view in adLinear and at least one show report, then checks that the last
        // report carries the expected ad code id.
        Host.idleUntil(() -> adLinear.getChildCount() > 0 && !StandInServer.requests("Advert/AdvertShow").isEmpty());
        assertEquals(codeId, last("Advert/AdvertShow").get("codeId"));
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Host.idle(100);
        // Clicks the first ad view, which is the click the task report then follows.
        adLinear.getChildAt(0).performClick();
    }

    private static void clockAt(int hour) {
        // The offset from now to today's hour:00 in the system zone: at 09:30, clockAt(12) gives
        // 2.5 h = 9,000,000 ms; an earlier hour gives a negative offset.
        StandInServer.clockOffsetMillis = LocalDate.now().atTime(hour, 0).atZone(ZoneId.systemDefault())
                .toInstant().toEpochMilli() - System.currentTimeMillis();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Looks only at laid-out children whose nameTv text equals name exactly, and returns null when
     * none matches.
     */
    private static View row(Activity a, String name) {
        ViewGroup list = a.findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nameTv = list.getChildAt(i).findViewById(R.id.nameTv);
            if (nameTv != null && name.equals(nameTv.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void tapRow(Activity a, String name) {
        // Throws NullPointerException if the row is not there yet, so callers wait for it first
        // while the list may still be loading.
        row(a, name).findViewById(R.id.btnTv).performClick();
    }

    /** The latest showing dialog with this text (a reply to an earlier test's screen may show one first). */
    private static Dialog dialogWith(String text) {
        Dialog found = null;
        // Later matches replace earlier ones, so the last showing match in the list's order is
        // returned, or null if none.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && Host.texts(d.getWindow().getDecorView()).contains(text)) {
                found = d;
            }
        }
        return found;
    }

    private static StandInServer.Request last(String path) {
        List<StandInServer.Request> list = StandInServer.requests(path);
        // Throws IndexOutOfBoundsException when the path has no request, so callers wait for one
        // first.
        return list.get(list.size() - 1);
    }
}
