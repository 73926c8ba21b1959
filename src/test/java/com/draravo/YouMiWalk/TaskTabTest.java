/*
 * Exercises the Task tab fragment, tag "task", in MainActivity: the daily sign-in dialog and grid,
 * the four-row newbie and seven-row daily task lists, gold claims with and without ads, and where
 * each task leads. openTab sets the ad switch on both the IsAudit preference and
 * StandInServer.audit, opens the tab, waits for both lists and clears started activities, so later
 * getNextStartedActivity checks see only what a tap started. Dialog lookups scan the shown dialogs
 * newest first, and ads are detected from Advert/AdvertShow requests by the prefix of their
 * codePosition.
 */
package com.draravo.YouMiWalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draravo.YouMiWalk.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TaskTabTest {
    /**
     * Set by openTab (the first test also sets main itself for its failed attempt); rows, button
     * and labels read tab, so openTab must run first.
     */
    private MainActivity main;
    private View tab;

    @Before
    public void setUp() {
        Host.fresh();
    }

    /** Opens the Task tab as a user does (signed in before), with ads on or off, and waits for both task lists. */
    private void openTab(boolean ads) {
        SPUtils.put(Host.app(), "IsAudit", ads);
        StandInServer.audit = ads;
        main = Host.main();
        Host.idle(100);
        main.findViewById(R.id.taskLinear).performClick();
        // The click adds the fragment asynchronously, so both the fragment and its view are
        // awaited before tab is read.
        Host.idleUntil(() -> main.getSupportFragmentManager().findFragmentByTag("task") != null
                && main.getSupportFragmentManager().findFragmentByTag("task").getView() != null);
        tab = main.getSupportFragmentManager().findFragmentByTag("task").getView();
        // getChildCount counts only laid-out rows, so 4 and 7 mean both lists arrived and were
        // drawn.
        Host.idleUntil(() -> rows(R.id.NewbieTaskRcy) == 4 && rows(R.id.DailyTaskRcy) == 7);
        Host.clearStarted();
    }

    private int rows(int list) {
        return ((RecyclerView) tab.findViewById(list)).getChildCount();
    }

    /** The row's button once the list is laid out (a reload lays it out again). */
    private TextView button(int list, int position) {
        RecyclerView rv = tab.findViewById(list);
        // findViewHolderForAdapterPosition is null until the row is laid out, and a reload lays it
        // out anew, so each lookup waits.
        Host.idleUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btnTv);
    }

    private List<String> labels(int list) {
        List<String> out = new ArrayList<>();
        for (int k = 0; k < rows(list); k++) {
            out.add(button(list, k).getText().toString());
        }
        return out;
    }

    /** The latest showing dialog that holds this view (a loading dialog may open and close above it). */
    private static Dialog dialogWith(int id) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).isShowing() && all.get(i).findViewById(id) != null) {
                return all.get(i);
            }
        }
        return null;
    }

    private static String dialogText(int id) {
        Dialog d = dialogWith(id);
        // An empty string when no dialog holds the id, which the waits on a non-empty dialogText
        // rely on.
        return d == null ? "" : ((TextView) d.findViewById(id)).getText().toString();
    }

    private static List<StandInServer.Request> shows(String position) {
        List<StandInServer.Request> out = new ArrayList<>();
        for (StandInServer.Request r : StandInServer.requests("Advert/AdvertShow")) {
            // String.valueOf turns a null codePosition into "null" instead of throwing, so such a
            // request simply does not match.
            if (String.valueOf(r.get("codePosition")).startsWith(position)) {
                out.add(r);
            }
        }
        return out;
    }

    private static View day(RecyclerView grid) {
        Host.idleUntil(() -> grid.findViewHolderForAdapterPosition(0) != null);
        return grid.findViewHolderForAdapterPosition(0).itemView;
    }

    private static int signResultId() {
        // Posts the sign-in straight to the server and reads data.commonGoldParam.resultId; the
        // tests compare it with the resultId the app sent to GoldDouble, so a repeated sign-in on
        // the same day is expected to return the same id.
        JsonObject answer = Host.post("Activity/AddSignIn");
        return answer.getAsJsonObject("data").getAsJsonObject("commonGoldParam").get("resultId").getAsInt();
    }

    @Test
    public void firstShowSignsInOnceShowsSignDialogAndItsButtonDoublesTheGold() {
        Host.signIn("13800003001");
        // The network drops while the tab's first sign-in data is on its way: the sign-in fails quietly.
        main = Host.main();
        Host.idle(1000);
        main.findViewById(R.id.taskLinear).performClick();
        // Posted to the main looper, the network drop runs after the work the click already
        // queued, so the tab's first sign-in call meets no network and the app toasts instead of
        // signing in.
        new Handler(Looper.getMainLooper()).post(() -> Host.network(false));
        Host.idleUntil(() -> "当前无网络，连接网络才能继续使用呦".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(StandInServer.requests("Activity/AddSignIn").isEmpty());
        Host.network(true);
        // openTab opens another MainActivity with the network back, and there the sign-in goes
        // through and its dialog shows.
        openTab(false);
        Host.idleUntil(() -> !dialogText(R.id.allGoldTv).isEmpty());
        Dialog sign = dialogWith(R.id.allGoldTv);
        assertEquals("10", dialogText(R.id.goldTv));
        assertEquals("1", ((TextView) tab.findViewById(R.id.continuityDayTv)).getText().toString());
        assertEquals(View.VISIBLE, sign.findViewById(R.id.btnTv).getVisibility());
        sign.findViewById(R.id.btnTv).performClick();
        Host.idleUntil(() -> dialogText(R.id.goldTv).startsWith("+"));
        assertEquals("+10金币", dialogText(R.id.goldTv));
        StandInServer.Request dbl = StandInServer.requests("Activity/GoldDouble").get(0);
        assertEquals(String.valueOf(signResultId()), dbl.get("resultId"));
        assertEquals("1", dbl.get("type"));
        // Exactly one sign dialog was ever shown: none for the failed attempt and none added by
        // the double.
        long signDialogs = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.allGoldTv) != null).count();
        assertEquals(1, signDialogs);
    }

    @Test
    public void signedEarlierTodayNoDialogGridDayDoublesWithItsResultIdThenToastsAlreadyDoubled() {
        Host.signIn("13800003002");
        // Signing in before the tab opens means the app finds today already signed and, as
        // asserted below, shows no sign dialog.
        int resultId = signResultId();
        openTab(true);
        // The test's own sign-in counts as one of the three AddSignIn requests; the rest come from
        // the app.
        Host.idleUntil(() -> StandInServer.requests("Activity/AddSignIn").size() >= 3);
        Host.idle(500);
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.findViewById(R.id.allGoldTv) != null));
        RecyclerView grid = tab.findViewById(R.id.signRc);
        View day1 = day(grid);
        // ivDouble on the first day marks gold still open to doubling; tapping the day doubles
        // with the resultId the earlier sign-in returned.
        assertEquals(View.VISIBLE, day1.findViewById(R.id.ivDouble).getVisibility());
        day1.performClick();
        Host.idleUntil(() -> dialogText(R.id.goldTv).startsWith("+"));
        assertEquals(String.valueOf(resultId), StandInServer.requests("Activity/GoldDouble").get(0).get("resultId"));
        Host.idleUntil(() -> day(grid).findViewById(R.id.ivDouble).getVisibility() == View.GONE);
        Host.idle(600);
        // After the double the mark is gone and a second tap only toasts, leaving one GoldDouble
        // request in all.
        day(grid).performClick();
        Host.idle(1500);
        assertEquals("已翻倍", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StandInServer.requests("Activity/GoldDouble").size());
    }

    @Test
    public void listsShowTheirLabelsClaimWithGoldDialogAndGoWhereEachTaskIsDone() {
        Host.signIn("13800003003");
        openTab(false);
        // The first daily row turns to 待领取 once the tab's data is in; the labels are compared only
        // after that.
        Host.idleUntil(() -> "待领取".equals(button(R.id.DailyTaskRcy, 0).getText().toString()));
        assertEquals(Arrays.asList("去完成", "待领取", "去完成", "去完成"), labels(R.id.NewbieTaskRcy));
        assertEquals(Arrays.asList("待领取", "去完成", "去完成", "去完成", "去完成", "去完成", "去完成"), labels(R.id.DailyTaskRcy));
        assertEquals("新手任务", ((TextView) tab.findViewById(R.id.newbieTaskTv)).getText().toString());

        button(R.id.NewbieTaskRcy, 1).performClick();
        Host.idleUntil(() -> "已领取".equals(button(R.id.NewbieTaskRcy, 1).getText().toString()));
        // Claiming the newbie row at position 1 sends RewardTask with onlyCode "shoujihao", shows
        // 500 gold and turns the row to 已领取.
        assertEquals("shoujihao", StandInServer.requests("Activity/RewardTask").get(0).get("onlyCode"));
        assertEquals("500", dialogText(R.id.goldTv));

        Host.idle(600);
        button(R.id.NewbieTaskRcy, 0).performClick();
        // With no WeChat package installed, the tap at position 0 only toasts and stores isVX
        // false.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertEquals(false, SPUtils.get(Host.app(), "isVX", true));
        Host.idle(600);
        button(R.id.NewbieTaskRcy, 2).performClick();
        Intent cash = shadowOf(main).getNextStartedActivity();
        assertEquals(".activity.my.CashRecordActivity", cash.getComponent().getShortClassName());
        // CashRecordActivity gets the user's gold as an extra, equal to what GetUserByID reports.
        assertEquals(Host.post("User/GetUserByID").getAsJsonObject("data").get("gold").getAsInt(), cash.getIntExtra("gold", -1));
        button(R.id.DailyTaskRcy, 5).performClick();
        assertEquals(".activity.my.InvitationActivity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
        button(R.id.DailyTaskRcy, 4).performClick();
        assertEquals(".activity.walk.MotionActivity", shadowOf(main).getNextStartedActivity().getComponent().getShortClassName());
        // Some daily rows switch MainActivity's own tabs instead of starting a screen: position 1
        // shows Walk, position 6 shows Activity, with taskLinear clicked in between to return.
        button(R.id.DailyTaskRcy, 1).performClick();
        Host.idle(100);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Walk").isVisible());
        main.findViewById(R.id.taskLinear).performClick();
        Host.idle(100);
        button(R.id.DailyTaskRcy, 6).performClick();
        Host.idle(100);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("Activity").isVisible());
    }

    @Test
    public void dailyClaimWithAdsOffIsDirectAndWhileItsCountdownRunsAClaimOnlyToasts() {
        Host.signIn("13800003004");
        // With waitSeconds 0 the ten kanshipin claims are made directly, ahead of the app; with 60
        // the app's claim below is followed by a wait, and clearRequests leaves only the app's own
        // requests to count.
        StandInServer.waitSeconds = 0;
        for (int k = 0; k < 10; k++) {
            Host.post("Activity/RewardTask", "onlyCode", "kanshipin");
        }
        StandInServer.waitSeconds = 60;
        StandInServer.clearRequests();
        openTab(false);
        // Both the label and a dialog showing 10 are awaited before claiming, so the 50 read below
        // comes from the claim's own dialog.
        Host.idleUntil(() -> "待领取".equals(button(R.id.DailyTaskRcy, 0).getText().toString())
                && "10".equals(dialogText(R.id.goldTv)));
        assertEquals("待领取", button(R.id.DailyTaskRcy, 6).getText().toString());
        button(R.id.DailyTaskRcy, 0).performClick();
        TextView time = tab.findViewById(R.id.timeTv);
        // The claim starts the timeTv countdown, and with ads off no AdvertShow is recorded for
        // the task position.
        Host.idleUntil(() -> time.getVisibility() == View.VISIBLE && time.getText().toString().startsWith("00:0"));
        assertEquals("50", dialogText(R.id.goldTv));
        assertTrue(shows("优米走路_任务").isEmpty());
        // Row 6 is also 待领取, but while the countdown runs its tap only toasts and no second
        // RewardTask is sent.
        button(R.id.DailyTaskRcy, 6).performClick();
        Host.idle(1000);
        assertEquals("请时间到达后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StandInServer.requests("Activity/RewardTask").size());
    }

    @Test
    public void claimsWithAdsOnPlayAVideoFirstAndPhoneBindOpensTheBindScreen() {
        // The account is created by a WeChat login posted directly, with only isLogin and the
        // token stored, and the tab then loads as this user.
        JsonObject session = Host.post("Login/LoginByWeChat", "code", "wx-task-5").getAsJsonObject("data");
        SPUtils.put(Host.app(), "isLogin", true);
        SPUtils.put(Host.app(), "token", session.get("token").getAsString());
        openTab(true);
        // For this account the first newbie row is claimable, unlike the phone account in the
        // earlier test, and the second leads to phone binding.
        assertEquals(Arrays.asList("待领取", "去完成", "去完成", "去完成"), labels(R.id.NewbieTaskRcy));
        button(R.id.NewbieTaskRcy, 0).performClick();
        Host.idleUntil(() -> !StandInServer.requests("Activity/RewardTask").isEmpty());
        // With ads on, the newbie claim records one AdvertShow for its position before the 500
        // gold dialog, and the daily claim records one for 优米走路_任务_1.
        assertEquals(1, shows("优米走路_新手领金币").size());
        Host.idleUntil(() -> "500".equals(dialogText(R.id.goldTv)));
        Host.idleUntil(() -> "待领取".equals(button(R.id.DailyTaskRcy, 0).getText().toString()));
        button(R.id.DailyTaskRcy, 0).performClick();
        Host.idleUntil(() -> StandInServer.requests("Activity/RewardTask").size() == 2);
        assertEquals(1, shows("优米走路_任务_1").size());
        Host.idle(600);
        button(R.id.NewbieTaskRcy, 1).performClick();
        // The bind row starts PhoneLoginActivity with tag 绑定, the bind mode SignInTest exercises.
        Intent bind = shadowOf(main).getNextStartedActivity();
        assertEquals(".activity.login.PhoneLoginActivity", bind.getComponent().getShortClassName());
        assertEquals("绑定", bind.getStringExtra("tag"));
    }
}
