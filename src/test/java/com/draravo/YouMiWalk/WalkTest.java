/*
 * Exercises the Walk tab of MainActivity and the screens its tiles open. Steps enter through
 * TodayStepService: counter hands a TYPE_STEP_COUNTER reading straight to onSensorChanged, and
 * walked feeds a baseline and then a higher reading. openWalkTab builds a new MainActivity, grants
 * permissions and waits until the title leaves its first text; tap records how many dialogs were
 * shown, so awaitDialog matches only a dialog that appeared after that tap. Ads are switched on by
 * adsOn and detected from AdvertShow requests by codeId, and last reads a field of the newest
 * request to a path.
 */
package com.draravo.YouMiWalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draravo.YouMiWalk.activity.login.ChooseLoginActivity;
import com.draravo.YouMiWalk.activity.walk.DakaShareActivity;
import com.draravo.YouMiWalk.activity.walk.GongLueActivity;
import com.draravo.YouMiWalk.activity.walk.PunchTheClockActivity;
import com.draravo.YouMiWalk.activity.walk.RankingActivity;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.today.step.lib.TodayStepService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class WalkTest {
    private TodayStepService service;
    /**
     * Kept so liveStepsShowAndGoToTheServer can destroy the screen; each openWalkTab replaces it.
     */
    private org.robolectric.android.controller.ActivityController<MainActivity> app;
    private MainActivity main;
    private View walk;
    /**
     * Count of dialogs shown before the latest tap; awaitDialog ignores every dialog at a lower
     * index.
     */
    private int dialogsSeen;

    @Before
    public void setUp() throws Exception {
        Host.fresh();
        // commit writes isFirst false synchronously, before the step service starts and any screen
        // opens.
        Host.app().getSharedPreferences("isFirst", 0).edit().putBoolean("isFirst", false).commit();
        service = Host.stepService();
    }

    private void counter(int value) {
        SensorManager sm = (SensorManager) Host.app().getSystemService(Context.SENSOR_SERVICE);
        // The value is the counter's cumulative reading, not a step delta.
        service.onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)).setValues(new float[]{value}).build());
    }

    private void walked(int steps) {
        // The first reading is the baseline and the day's count is the difference: walked(3500)
        // reads 100000 then 103500, giving 3500, and a later counter(104000) gives 4000.
        counter(100000);
        counter(100000 + steps);
    }

    private void adsOn() {
        StandInServer.audit = true;
        // Sets both switches, the server flag and the IsAudit preference, before the next
        // openWalkTab reads them.
        SPUtils.put(Host.app(), "IsAudit", true);
    }

    private void openWalkTab() {
        // A fresh MainActivity each call, so a test can reopen the tab after adsOn and see the new
        // setting.
        app = Robolectric.buildActivity(MainActivity.class).setup();
        main = app.get();
        Host.allowPermissions(main);
        walk = main.getSupportFragmentManager().findFragmentByTag("Walk").getView();
        // The title starts as 走路赚金币 and changes once the tab has loaded.
        Host.idleUntil(() -> !text(R.id.titleTv).equals("走路赚金币"));
        Host.idle(600);
    }

    private String text(int id) {
        return ((TextView) walk.findViewById(id)).getText().toString();
    }

    private static String last(String path, String field) {
        List<StandInServer.Request> r = StandInServer.requests(path);
        // null when the path has no recorded request, otherwise the field of the newest one.
        return r.isEmpty() ? null : r.get(r.size() - 1).get(field);
    }

    private static boolean adShown(String codeId) {
        return StandInServer.requests("Advert/AdvertShow").stream().anyMatch(r -> codeId.equals(r.get("codeId")));
    }

    private void tap(View view) {
        // Counted before the click, so any dialog the click shows lands at index dialogsSeen or
        // above.
        dialogsSeen = ShadowDialog.getShownDialogs().size();
        view.performClick();
    }

    private void tap(int id) {
        tap(walk.findViewById(id));
    }

    /** The dialog holding the view id shown since the last tap, once it shows. */
    private Dialog awaitDialog(int id) {
        // A one-element array because the lambda can assign to an array slot but not to a local;
        // the scan runs newest first and stops at the first showing match.
        Dialog[] found = new Dialog[1];
        Host.idleUntil(() -> {
            List<Dialog> all = ShadowDialog.getShownDialogs();
            for (int i = all.size() - 1; i >= dialogsSeen && found[0] == null; i--) {
                if (all.get(i).isShowing() && all.get(i).findViewById(id) != null) {
                    found[0] = all.get(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static String goldOf(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.goldTv)).getText().toString();
    }

    private View tile(String name) {
        RecyclerView rv = walk.findViewById(R.id.recyclerView);
        View[] found = new View[1];
        Host.idleUntil(() -> {
            // Matches whole texts inside each row, so 签到 and 已签到 are told apart; the last matching
            // row wins, and the wait lasts until one appears.
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (Host.texts(rv.getChildAt(i)).contains(name)) {
                    found[0] = rv.getChildAt(i);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Intent nextStarted() {
        return shadowOf(Host.app()).getNextStartedActivity();
    }

    @Test
    public void liveStepsShowAndGoToTheServer() {
        walked(3500);
        openWalkTab();
        assertEquals("3500", text(R.id.numberTv));
        // Expected values follow the steps: 3500 × 0.0007 km is 2.45, 3500 × 0.04 is 140.0, and
        // 175 gold is 3500 / 20, the same ratio as 6000 steps to 300 gold in stepsToGold.
        assertEquals("2.45", text(R.id.kmTv));
        assertEquals("140.0", text(R.id.calorieTv));
        assertEquals(3500, ((ProgressBar) walk.findViewById(R.id.progressBar)).getProgress());
        assertEquals("3500", last("Walk/AddStep", "step"));
        assertEquals("可兑换175金币", text(R.id.titleTv));
        counter(104000);
        Host.idle(600);
        assertEquals("4000", text(R.id.numberTv));
        assertEquals("4000", text(R.id.numTv));
        // Closed: the step poll ends with the screen.
        app.pause().stop().destroy();
        // The service gets a reading worth 4500 steps, but the destroyed screen keeps showing
        // 4000.
        counter(104500);
        Host.idle(1200);
        assertEquals("4000", text(R.id.numberTv));
    }

    @Test
    public void bubblesClaimGold() {
        Host.signIn("13800001101");
        walked(2500);
        openWalkTab();
        assertNotSame(walk.findViewById(R.id.rewardFour).getAnimation(), walk.findViewById(R.id.rewardFive).getAnimation());
        assertEquals(View.VISIBLE, walk.findViewById(R.id.rewardOne).getVisibility());
        tap(R.id.rewardOne);
        assertEquals("20", goldOf(awaitDialog(R.id.closeIv)));
        // Bubble one reports goldPosition 1 and then hides; bubble four goes through
        // JudgeIndexGold before RewardIndexGold, both with position 4.
        assertEquals("1", last("Walk/RewardIndexGold", "goldPosition"));
        Host.idleUntil(() -> walk.findViewById(R.id.rewardOne).getVisibility() == View.INVISIBLE);
        Host.idle(600);
        tap(R.id.rewardFour);
        awaitDialog(R.id.closeIv);
        assertEquals("4", last("Walk/JudgeIndexGold", "goldPosition"));
        assertEquals("4", last("Walk/RewardIndexGold", "goldPosition"));
        adsOn();
        openWalkTab();
        tap(R.id.rewardFour);
        awaitDialog(R.id.closeIv);
        // With ads on, bubble four plays the video with code id 945294408 before its dialog.
        assertTrue(adShown("945294408"));
        assertFalse(adShown("945294477")); // claimed through the video: its dialog holds no ad
    }

    @Test
    public void highBubbleGoesThroughAVideoOnlyWithAdsOn() {
        Host.signIn("13800001102");
        openWalkTab();
        tap(R.id.rewardFive);
        // Bubble five gives 60 gold with no ad at all, and 70 through the video with code id
        // 945294413 once ads are on.
        assertEquals("60", goldOf(awaitDialog(R.id.closeIv)));
        assertTrue(StandInServer.requests("Advert/AdvertShow").isEmpty());
        adsOn();
        openWalkTab();
        tap(R.id.rewardFive);
        assertEquals("70", goldOf(awaitDialog(R.id.closeIv)));
        assertEquals("5", last("Walk/RewardIndexGold", "goldPosition"));
        assertTrue(adShown("945294413"));
    }

    @Test
    public void aBubbleTappedSignedOutOpensSignIn() {
        openWalkTab();
        Host.clearStarted();
        tap(R.id.rewardOne);
        Host.idle(300);
        // Signed out, a bubble opens ChooseLoginActivity and asks the server for nothing.
        assertEquals(ChooseLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(StandInServer.requests("Walk/RewardIndexGold").isEmpty());
    }

    @Test
    public void stepsToGold() {
        Host.signIn("13800001103");
        walked(6000);
        openWalkTab();
        tap(R.id.buttonTv);
        assertEquals("300", goldOf(awaitDialog(R.id.closeIv)));
        assertEquals("6000", last("Walk/WalkStepToGold", "step"));
        // After the claim the title changes to its walk-more text.
        Host.idleUntil(() -> text(R.id.titleTv).equals("多走几步再来领金币吧"));
    }

    @Test
    public void stepsBelowTheThresholdClaimNothingAndAboveItClaimThroughAVideoWithAdsOn() {
        Host.signIn("13800001104");
        adsOn();
        walked(50);
        openWalkTab();
        tap(R.id.buttonTv);
        Host.idle(600);
        // 50 steps are below the threshold, so the tap sends no WalkStepToGold.
        assertTrue(StandInServer.requests("Walk/WalkStepToGold").isEmpty());
        // Against the 100000 baseline this reading is 4050 steps; leaving the Walk tab for the
        // Activity tab and coming back makes the tab post it and show a claimable title.
        counter(104050);
        main.findViewById(R.id.activityLinear).performClick();
        Host.idle(600);
        main.findViewById(R.id.walkLinear).performClick();
        Host.idleUntil(() -> "4050".equals(last("Walk/AddStep", "step")) && text(R.id.titleTv).startsWith("可兑换"));
        Host.idle(600);
        tap(R.id.buttonTv);
        // 4050 / 20 in integer arithmetic is 202, the gold expected after the video.
        assertEquals("202", goldOf(awaitDialog(R.id.closeIv)));
        assertEquals("4050", last("Walk/WalkStepToGold", "step"));
        assertTrue(adShown("945294409"));
    }

    @Test
    public void signInTileSignsAndDoublesThroughAVideo() {
        Host.signIn("13800001105");
        openWalkTab();
        // Without network the tap only closes the loading dialog.
        Host.network(false);
        tap(tile("签到"));
        assertFalse(Host.loading());
        Host.network(true);
        Host.idle(600);
        tap(tile("签到"));
        Dialog sign = awaitDialog(R.id.continuityDayTv);
        assertEquals("10", goldOf(sign));
        // One AddSignIn and one GetSign in all: the attempt without network reached neither.
        assertEquals(1, StandInServer.requests("Activity/AddSignIn").size());
        assertEquals(1, StandInServer.requests("Activity/GetSign").size());
        // Waits for the tile to read 已签到 after signing.
        tile("已签到");
        View twice = sign.findViewById(R.id.btnTv);
        assertEquals(View.VISIBLE, twice.getVisibility());
        tap(twice);
        // Doubling plays a video and ends in a dialog holding iv_bg; GoldDouble carries type 1 and
        // the video's code id.
        assertEquals("+10金币", goldOf(awaitDialog(R.id.iv_bg)));
        assertEquals("1", last("Activity/GoldDouble", "type"));
        assertEquals("945294428", last("Activity/GoldDouble", "codeId"));
    }

    @Test
    public void tilesAndBannerOpenTheirScreens() {
        Host.signIn("13800001106");
        openWalkTab();
        Host.idleUntil(() -> ((android.view.ViewGroup) walk.findViewById(R.id.xBanner)).getChildCount() == 3);
        String[][] tiles = {{"打卡", "walk.PunchTheClockActivity"}, {"赚钱攻略", "walk.GongLueActivity"},
                {"排行榜", "walk.RankingActivity"}, {"运动", "walk.MotionActivity"}, {"农场", "Game.GameFramActivity"},
                {"招财树", "Game.GameTreeActivity"}, {"步数大礼包", "Game.GameStepsActivity"},
                {"吃饭打卡", "Game.GameEatActivity"}, {"喝水打卡", "Game.GameDrinkWaterActivity"}};
        for (String[] t : tiles) {
            // Clearing before each tap keeps nextStarted to the one screen that tile opened.
            Host.clearStarted();
            Host.idle(600);
            tile(t[0]).performClick();
            assertEquals("com.draravo.YouMiWalk.activity." + t[1], nextStarted().getComponent().getClassName());
        }
    }

    private <T extends android.app.Activity> T openTile(String name, Class<T> screen) {
        Host.clearStarted();
        Host.idle(600);
        tile(name).performClick();
        // Builds the screen from the intent the tile started, since Robolectric only records
        // starts.
        return Robolectric.buildActivity(screen, nextStarted()).setup().get();
    }

    @Test
    public void rankingShowsStepsAndGold() {
        Host.signIn("13800001107");
        walked(30000);
        openWalkTab();
        RankingActivity ranking = openTile("排行榜", RankingActivity.class);
        View steps = ranking.getSupportFragmentManager().findFragmentByTag("steps").getView();
        // The user leads the step ranking with the 30000 steps walked; the other rows come from
        // the server's list.
        Host.idleUntil(() -> Host.text(steps, R.id.ctnTv_1).equals("30000步"));
        assertEquals(SPUtils.get(Host.app(), "nickName", ""), Host.text(steps, R.id.nameTv_1));
        assertEquals("晨跑达人", Host.text(steps, R.id.nameTv_2));
        assertEquals("12800步", Host.text(steps, R.id.ctnTv_2));
        Host.idleUntil(() -> Host.texts(steps).contains("走路赚钱"));
        // goldTv switches to the gold ranking, shown in the "gold" fragment while "steps" is
        // hidden.
        ranking.findViewById(R.id.goldTv).performClick();
        Host.idle(100);
        View gold = ranking.getSupportFragmentManager().findFragmentByTag("gold").getView();
        Host.idleUntil(() -> Host.text(gold, R.id.nameTv_1).equals("晨跑达人"));
        assertEquals("640", Host.text(gold, R.id.ctnTv_1));
        assertFalse(ranking.getSupportFragmentManager().findFragmentByTag("steps").isVisible());
    }

    // Native graphics: the legacy Bitmap shadow writes PNGs uncompressed, over WeChat's 64 KB thumbnail limit.
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void punchOpensTheCardWhichSharesAndSaves() throws Exception {
        Host.signIn("13800001108");
        openWalkTab();
        PunchTheClockActivity punch = openTile("打卡", PunchTheClockActivity.class);
        View screen = punch.getWindow().getDecorView();
        Host.idleUntil(() -> Host.texts(screen).contains("早起打卡") && Host.texts(screen).contains("早睡打卡"));
        punch.findViewById(R.id.dakaTv).performClick();
        Intent[] card = new Intent[1];
        Host.idleUntil(() -> (card[0] = nextStarted()) != null);
        // Which punch the server counted decides the expected card text: nowPushStatus 1 picks the
        // morning line.
        boolean morning = "1".equals(last("Activity/AddPunch", "nowPushStatus"));
        DakaShareActivity share = Robolectric.buildActivity(DakaShareActivity.class, card[0]).setup().get();
        Host.idle(100);
        List<String> shown = Host.texts(share.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(morning ? "早起的人运气不会太差" : "早睡早起身体好"));
        assertTrue(shown.contains("已连续打卡1天"));
        assertTrue(shown.contains("1人正在参与"));
        android.graphics.Bitmap qr = ((android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) share.findViewById(R.id.codeIv)).getDrawable()).getBitmap();
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The QR image is decoded with ZXing from its ARGB pixels to check the invite link it
        // encodes.
        String link = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(
                new com.google.zxing.common.HybridBinarizer(new com.google.zxing.RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
        assertTrue(link, link.startsWith(StandInServer.baseUrl() + "share.html?inviteCode="));

        share.findViewById(R.id.wxLinear).performClick();
        Host.idleUntil(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
        // Without WeChat the share still fetched its content with shareChannel 2, toasts, and
        // leaves no loading dialog showing.
        assertEquals("2", last("User/GetShareContent", "shareChannel"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        android.content.pm.PackageInfo weChat = new android.content.pm.PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installed without a signature, unlike SignInTest's package, and the share below still
        // starts WeChat.
        shadowOf(Host.app().getPackageManager()).installPackage(weChat);
        Host.clearStarted();
        Host.idle(600);
        share.findViewById(R.id.wxLinear).performClick();
        Intent[] wx = new Intent[1];
        Host.idleUntil(() -> (wx[0] = nextStarted()) != null);
        assertEquals("com.tencent.mm", wx[0].getComponent().getPackageName());
        Host.idle(600);
        // Requests are cleared so the moments share must fetch its content exactly once, with
        // shareChannel 3; scene 1 in the SDK request is the timeline.
        StandInServer.clearRequests();
        share.findViewById(R.id.pyqLinear).performClick();
        Host.idleUntil(() -> (wx[0] = nextStarted()) != null);
        assertEquals(1, StandInServer.requests("User/GetShareContent").size());
        assertEquals("3", last("User/GetShareContent", "shareChannel"));
        assertEquals(1, wx[0].getExtras().getInt("_wxapi_sendmessagetowx_req_scene"));

        share.findViewById(R.id.downloadLinear).performClick();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        java.io.File[] saved = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "Boohee").listFiles();
        assertEquals(2, saved.length);
        assertNotNull(android.graphics.BitmapFactory.decodeFile(saved[0].getPath()));

        // Storage gone: the save says it failed.
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(new java.io.File(Host.app().getCacheDir(), "unmounted/sdcard").toPath());
        Host.idle(600);
        // With external storage pointed at a path that does not exist, the same button reports
        // failure.
        share.findViewById(R.id.downloadLinear).performClick();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guideShowsTheServersPage() {
        Host.signIn("13800001109");
        openWalkTab();
        GongLueActivity guide = openTile("赚钱攻略", GongLueActivity.class);
        assertEquals("赚钱攻略", Host.text(guide.getWindow().getDecorView(), R.id.titleTv));
        String url = shadowOf((android.webkit.WebView) guide.findViewById(R.id.web)).getLastLoadedUrl();
        // The guide loads gonglue.html from the server's base URL into its WebView.
        assertEquals(StandInServer.baseUrl() + "gonglue.html", url);
    }

    /** Delivers the notification's broadcast as the system does to manifest receivers (Robolectric registers none from a binary manifest). */
    private static void tapNotification(android.app.Notification n) throws Exception {
        // Only broadcast content intents are handled; each receiver the package manager resolves
        // is created by reflection and given the saved intent directly.
        assertTrue(shadowOf(n.contentIntent).isBroadcastIntent());
        Intent click = shadowOf(n.contentIntent).getSavedIntent();
        for (android.content.pm.ResolveInfo r : Host.app().getPackageManager().queryBroadcastReceivers(click, 0)) {
            ((android.content.BroadcastReceiver) Class.forName(r.activityInfo.name).newInstance()).onReceive(Host.app(), click);
        }
        Host.idle(100);
    }

    @Test
    public void stepNotificationOpensTheAppOnlyFromTheBackground() throws Exception {
        walked(1200);
        android.app.NotificationManager nm = (android.app.NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // walked(1200) has the service post its step notification, the first one taken here.
        android.app.Notification n = shadowOf(nm).getAllNotifications().get(0);
        org.robolectric.android.controller.ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        Host.allowPermissions(app.get());
        Host.idle(600);
        Host.clearStarted();
        tapNotification(n);
        // With the screen in the foreground the notification opens nothing; after pause and stop
        // it starts MainActivity.
        assertNull(nextStarted());
        app.pause().stop();
        tapNotification(n);
        Intent opened = nextStarted();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // FLAG_ACTIVITY_NEW_TASK is required when an activity is started from a non-activity
        // context such as a receiver.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
