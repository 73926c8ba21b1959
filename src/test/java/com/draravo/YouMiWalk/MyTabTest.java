/*
 * Robolectric tests that drive the fourth tab of MainActivity and the screens its rows open:
 * profile, gold history, cash-out, invite sharing and invite-code binding. Each test resets state
 * through Host.fresh, seeds an account by posting to StandInServer paths under a signed-in mobile
 * number, then builds the target activity from the Intent the tab started. The helpers share the
 * static main field, so myTab must run before open in every test that uses it. Assertions wait
 * with Host.idleUntil because the screens fill themselves from asynchronous replies.
 */
package com.draravo.YouMiWalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.draravo.YouMiWalk.activity.login.ChooseLoginActivity;
import com.draravo.YouMiWalk.activity.my.CashRecordActivity;
import com.draravo.YouMiWalk.activity.my.InvitationActivity;
import com.draravo.YouMiWalk.activity.my.InvitationCodeActivity;
import com.draravo.YouMiWalk.activity.my.MyGoldActivity;
import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /**
     * Written by myTab and read by open, so the two helpers act on the same MainActivity; each
     * myTab call replaces it.
     */
    private static MainActivity main;

    /** MainActivity with its 4th tab clicked; returns the My tab's view. */
    private static View myTab() {
        main = Host.main();
        Host.click(main.findViewById(R.id.myLinear));
        // Drops intents started while the tab came up, so the next getNextStartedActivity in open
        // sees only what the clicked row started.
        Host.clearStarted();
        // The tab's fragment is looked up by the tag "my"; if nothing is under that tag this
        // throws a NullPointerException.
        return main.getSupportFragmentManager().findFragmentByTag("my").getView();
    }

    /** Clicks a row of the My tab and returns the Intent it started. */
    private static Intent open(View tab, int id) {
        Host.click(tab.findViewById(id));
        // Takes and removes the oldest started intent, or returns null if the click started
        // nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    private static String text(Activity a, int id) {
        // Searches the whole window through the decor view, not only the content view.
        return Host.text(a.getWindow().getDecorView(), id);
    }

    /** Lays a list out as the screen would and returns the texts of its rows. */
    private static List<String> listTexts(RecyclerView rv) {
        // Width is fixed at 320 px and height is unspecified, so the RecyclerView measures every
        // row instead of only those fitting a screen, and Host.texts then sees all of them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(0, 0, 320, rv.getMeasuredHeight());
        return Host.texts(rv);
    }

    private static void installWeChat() {
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // Registers a package under that name in Robolectric's package manager, so code that
        // checks for it treats it as installed.
        shadowOf(Host.app().getPackageManager()).installPackage(wx);
    }

    private static EditText editText(View v) {
        // Depth-first, pre-order search that returns the first EditText found, the view itself
        // included; returns null if the tree has none.
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = editText(((ViewGroup) v).getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    private static String clip() {
        // Reads the first item of the primary clip; this throws if nothing has been copied yet, so
        // callers use it only after a copy.
        return Host.app().getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static JsonObject me() {
        return Host.post("User/GetUserByID").getAsJsonObject("data");
    }

    /** Other users sign in and fill in this invite code; then the given user signs in again. */
    private static void invitedBy(String mobile, String... invitees) {
        // The code is read while the inviter is still signed in; the loop below switches accounts,
        // so mobile must be the inviter's number for the final sign-in to restore that session.
        String code = me().get("inviteCode").getAsString();
        for (String m : invitees) {
            Host.signIn(m);
            Host.post("User/AddInviteRecord", "inviteCode", code);
        }
        Host.signIn(mobile);
    }

    private static View fragmentView(Activity a, String tag) {
        Fragment f = ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag);
        return f.getView();
    }

    private static int rows(View root) {
        RecyclerView rv = root.findViewById(R.id.recyclerView);
        // Counts adapter items rather than laid-out children, so it holds before any layout pass.
        return rv.getAdapter().getItemCount();
    }

    @Before
    public void setUp() {
        Host.fresh();
    }

    @Test
    public void profileShowsTheSignedInUserAndCopiesTheInviteCode() {
        Host.signIn("13800003101");
        // The profile asserts below expect these 2000 steps to become 100 gold and a balance of
        // 0.01, that is 10000 gold per unit of balance.
        Host.post("Walk/AddStep", "step", "2000");
        Host.post("Walk/WalkStepToGold", "step", "2000");
        JsonObject me = me();
        View tab = myTab();
        // The profile arrives asynchronously; waiting for the nickname ensures the other fields
        // were filled from the same reply.
        Host.idleUntil(() -> Host.text(tab, R.id.nameTv).equals(me.get("nickName").getAsString()));
        assertEquals(me.get("inviteCode").getAsString(), Host.text(tab, R.id.invitationCodeTv));
        assertEquals("ID:" + me.get("id").getAsInt(), Host.text(tab, R.id.userIdTv));
        assertEquals("100", Host.text(tab, R.id.goldTv));
        assertEquals("0.01", Host.text(tab, R.id.balanceTv));

        Host.click(tab.findViewById(R.id.copyTv));
        assertEquals(me.get("inviteCode").getAsString(), clip());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileSignedOutShowsPlaceholdersAndEveryRowOpensSignIn() {
        View tab = myTab();
        assertEquals("登录", Host.text(tab, R.id.nameTv));
        assertEquals("ID:--", Host.text(tab, R.id.userIdTv));
        assertEquals("--", Host.text(tab, R.id.invitationCodeTv));
        assertEquals("--", Host.text(tab, R.id.goldTv));
        // Signed out, every row, the copy button included, must start the sign-in screen instead
        // of its own page.
        for (int id : new int[]{R.id.nameTv, R.id.userHeadIv, R.id.InvitationCode, R.id.aboutusLinear, R.id.balanceLin,
                R.id.copyTv, R.id.feedbackLinear, R.id.goldLin, R.id.invitationLinear, R.id.setUpLinear}) {
            // Each call consumes one started intent, so a row that starts nothing fails here with
            // a NullPointerException.
            assertEquals(ChooseLoginActivity.class.getName(), open(tab, id).getComponent().getClassName());
        }
    }

    @Test
    public void myGoldShowsTotalsAndPagesTheAccount() {
        Host.signIn("13800003201");
        // Eleven rewards are posted in total, one more than the first page holds, so paging can be
        // checked.
        Host.post("Walk/AddStep", "step", "1000");
        for (int k = 0; k < 5; k++) {
            Host.post("Walk/RewardIndexGold", "goldPosition", "4");
        }
        for (int k = 0; k < 6; k++) {
            Host.post("Walk/RewardIndexGold", "goldPosition", "5");
        }
        JsonObject me = me();
        Intent intent = open(myTab(), R.id.goldLin);
        // Clears earlier requests so index 0 of User/GetUserAccount is the screen's first page.
        StandInServer.clearRequests();
        org.robolectric.android.controller.ActivityController<MyGoldActivity> screen = Robolectric.buildActivity(MyGoldActivity.class, intent).setup();
        View v = fragmentView(screen.get(), "mygold");
        // Ten rows is the first page; the total must match the gold field read from the account.
        Host.idleUntil(() -> rows(v) == 10 && Host.text(v, R.id.allGold).equals(me.get("gold").getAsString()));
        assertEquals(me.get("todayGold").getAsString(), Host.text(v, R.id.dayGold));
        RecyclerView rv = v.findViewById(R.id.recyclerView);
        List<String> shown = listTexts(rv);
        assertTrue(shown.toString(), shown.contains("+110") && shown.contains("高额金币"));

        SmartRefreshLayout refresh = v.findViewById(R.id.refresh);
        // A load-more without network fails; the next one asks for the same page.
        Host.network(false);
        refresh.autoLoadMore();
        Host.idle(1000);
        Host.network(true);
        refresh.autoLoadMore();
        // Eleven rows means page 2 brought the one remaining record.
        Host.idleUntil(() -> rows(v) == 11);
        assertEquals("2", StandInServer.requests("User/GetUserAccount").get(1).get("pageIndex"));
        Host.idle(1000);
        // With all records loaded, autoLoadMore returns false and, as the count check below shows,
        // sends no third request.
        assertFalse(refresh.autoLoadMore());
        Host.idle(1000);
        assertEquals(2, StandInServer.requests("User/GetUserAccount").size());

        refresh.autoRefresh();
        // A refresh asks for page 1 again and replaces the list, so rows drop from 11 back to 10.
        Host.idleUntil(() -> StandInServer.requests("User/GetUserAccount").size() == 3 && rows(v) == 10);
        assertEquals("1", StandInServer.requests("User/GetUserAccount").get(2).get("pageIndex"));

        screen.recreate(); // e.g. after a rotation: the restored list is the only one
        // After recreation the mygold container must hold a single child, not a restored fragment
        // plus a newly added one.
        assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.mygold)).getChildCount());
    }

    @Test
    public void cashOutShowsTheAmountsCashesOutAndListsTheRecord() {
        Host.signIn("13800003301");
        Host.post("User/BindInformation", "type", "1", "content", "wx3301");
        Host.post("Walk/AddStep", "step", "20000");
        Host.post("Walk/WalkStepToGold", "step", "20000");
        // 3000 gold matches 1000 from 20000 steps at the 100-per-2000 rate of the profile test
        // plus 1000 per invitee as the invite test shows; at 10000 gold per unit this is the 0.3
        // balance.
        invitedBy("13800003301", "13800003302", "13800003303");
        View tab = myTab();
        Host.idleUntil(() -> Host.text(tab, R.id.goldTv).equals("3000"));
        Activity cash = Robolectric.buildActivity(CashRecordActivity.class, open(tab, R.id.balanceLin)).setup().get();
        assertEquals("3000", text(cash, R.id.goldTv));
        assertEquals("0.3", text(cash, R.id.rmbTv));
        RecyclerView amounts = cash.findViewById(R.id.cashRecycler);
        View records = fragmentView(cash, "cashRecords");
        // Waits for both the five cash-out amounts and the empty state of the records list, which
        // has no record yet.
        Host.idleUntil(() -> amounts.getAdapter().getItemCount() == 5
                && records.findViewById(R.id.no_result_ll).getVisibility() == View.VISIBLE);
        assertTrue(listTexts(amounts).contains("新人专享"));

        // Selects the first amount; the request below must carry cashId 1 for it.
        Host.click(amounts.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.itemRl));
        Host.click(cash.findViewById(R.id.cashTv));
        // The record list leaves its empty state once the new 0.3 record arrives.
        Host.idleUntil(() -> rows(records) == 1 && records.findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // Cashing out the whole 0.3 leaves 0 gold and 0.0 balance.
        assertEquals("0", text(cash, R.id.goldTv));
        assertEquals("0.0", text(cash, R.id.rmbTv));
        StandInServer.Request r = StandInServer.requests("User/CashMoney").get(0);
        assertEquals("1", r.get("cashId"));
        assertEquals("1", r.get("type"));
        assertEquals("0.3", Host.text(records, R.id.conductTv));
        assertTrue(listTexts(records.findViewById(R.id.recyclerView)).contains("提现0.3元"));
    }

    @Test
    public void inviteFriendsShowsTheFiguresAndSharesOnEachChannel() {
        Host.signIn("13800003401");
        // One invitee yields a count of 1 and, below, 1000 gold for both the daily and the total
        // figure.
        invitedBy("13800003401", "13800003402");
        String code = me().get("inviteCode").getAsString();
        installWeChat();
        Activity inv = Robolectric.buildActivity(InvitationActivity.class, open(myTab(), R.id.invitationLinear)).setup().get();
        View v = fragmentView(inv, "invite");
        Host.idleUntil(() -> rows(v) == 1);
        assertEquals("1", Host.text(v, R.id.renTv));
        assertEquals("1000", Host.text(v, R.id.datGoldTv));
        assertEquals("1000", Host.text(v, R.id.cumulativeGoldTv));
        assertTrue(listTexts(v.findViewById(R.id.recyclerView)).contains("用户3402"));

        Host.click(v.findViewById(R.id.codeLinear));
        // Waits until the dialog content, the QR image included, has been set.
        Host.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.codeIv) != null);
        Dialog qr = ShadowDialog.getLatestDialog();
        assertTrue(qr.isShowing());
        Host.click(qr.findViewById(R.id.closeIv));
        assertFalse(qr.isShowing());

        // WeChat chat and moments: Robolectric's PNG encoder leaves the thumbnail uncompressed (over the SDK's 64 KB),
        // so the SDK drops the request here; what shows is that WeChat is taken as installed.
        StandInServer.clearRequests();
        // Each share tap asks User/GetShareContent once; the second, for the moments channel,
        // carries shareChannel 3.
        Host.click(v.findViewById(R.id.wxLinear));
        Host.idleUntil(() -> StandInServer.requests("User/GetShareContent").size() == 1);
        Host.click(v.findViewById(R.id.pyqLinear));
        Host.idleUntil(() -> StandInServer.requests("User/GetShareContent").size() == 2);
        Host.idle(500);
        assertEquals("3", StandInServer.requests("User/GetShareContent").get(1).get("shareChannel"));
        // No toast shows, so the package registered by installWeChat was taken as installed.
        assertNull(ShadowToast.getTextOfLatestToast());

        Host.click(v.findViewById(R.id.urlLinear));
        Host.idleUntil(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        // The link button copies a share link ending with the user's own invite code; the code
        // button copies the bare code.
        assertTrue(clip(), clip().endsWith("share.html?inviteCode=" + code));
        Host.click(v.findViewById(R.id.copyLinear));
        Host.idleUntil(() -> clip().equals(code));

        // The banner opens a share sheet whose link row closes the sheet and copies the same link,
        // replacing the bare code on the clipboard.
        Host.click(v.findViewById(R.id.bannerIv));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        Host.click(sheet.findViewById(R.id.urlLinear));
        assertFalse(sheet.isShowing());
        Host.idleUntil(() -> !clip().equals(code));
        assertTrue(clip().endsWith("share.html?inviteCode=" + code));
    }

    @Test
    public void invitationCodeIsLookedUpBoundAndThenShown() {
        Host.signIn("13800003501");
        JsonObject inviter = me();
        String code = inviter.get("inviteCode").getAsString();
        Host.signIn("13800003502");
        Intent intent = open(myTab(), R.id.InvitationCode);
        Activity a = Robolectric.buildActivity(InvitationCodeActivity.class, intent).setup().get();
        // The label shows no name before a code is typed.
        Host.idleUntil(() -> text(a, R.id.contentTv).equals("关联用户："));
        editText(a.findViewById(R.id.vciv_code)).setText(code);
        // Typing a valid code looks up the inviter and shows their nickname.
        Host.idleUntil(() -> text(a, R.id.contentTv).equals("关联用户：" + inviter.get("nickName").getAsString()));
        Host.click(a.findViewById(R.id.btnTv));
        Host.idleUntil(a::isFinishing);
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());
        // The invitee's own record now reports isInvite as 1.
        assertEquals("1", Host.post("User/GetInviteCodeInformation", "type", "0").getAsJsonObject("data").get("isInvite").getAsString());

        // Opened again after binding, the screen shows the bound code and name and keeps the
        // button unclickable.
        Activity again = Robolectric.buildActivity(InvitationCodeActivity.class, intent).setup().get();
        Host.idleUntil(() -> again.findViewById(R.id.relative).getVisibility() == View.VISIBLE);
        assertEquals("关联用户：" + inviter.get("nickName").getAsString(), text(again, R.id.contentTv));
        assertEquals(code, String.join("", Host.texts(again.findViewById(R.id.vciv_code))));
        assertFalse(again.findViewById(R.id.btnTv).isClickable());
    }

    @Test
    public void aWrongInvitationCodeIsSaidSoAndCannotBeSent() {
        Host.signIn("13800003511");
        Activity a = Robolectric.buildActivity(InvitationCodeActivity.class, new Intent(Host.app(), InvitationCodeActivity.class)).setup().get();
        Host.idleUntil(() -> text(a, R.id.contentTv).equals("关联用户："));
        editText(a.findViewById(R.id.vciv_code)).setText("9999");
        // An unknown code changes the label and shows a toast, and the button stays unclickable.
        Host.idleUntil(() -> text(a, R.id.contentTv).equals("请输入正确邀请码"));
        assertEquals("邀请码不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(a.findViewById(R.id.btnTv).isClickable());
    }

    @Test
    public void emptyListsShowTheirEmptyViews() {
        Host.signIn("13800003601");
        // A fresh account has no gold records and no invitees, so each list is hidden behind its
        // empty view.
        Activity gold = Robolectric.buildActivity(MyGoldActivity.class, new Intent(Host.app(), MyGoldActivity.class)).setup().get();
        View g = fragmentView(gold, "mygold");
        Host.idleUntil(() -> g.findViewById(R.id.no_result_ll).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, g.findViewById(R.id.recyclerView).getVisibility());
        Activity inv = Robolectric.buildActivity(InvitationActivity.class, new Intent(Host.app(), InvitationActivity.class)).setup().get();
        View v = fragmentView(inv, "invite");
        Host.idleUntil(() -> v.findViewById(R.id.nodataLinear).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, v.findViewById(R.id.recyclerView).getVisibility());
    }
}
