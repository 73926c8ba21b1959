/*
 * Drives sign-in and account binding through the real screens: phone code sign-in through
 * ChooseLoginActivity and PhoneLoginActivity, WeChat sign-in and binding whose answers reach
 * WXEntryActivity as SDK channel messages, and the input checks that stop both. Helpers build each
 * screen with Robolectric, fill the code from StandInServer.lastSmsCode, register a com.tencent.mm
 * package carrying the signature the SDK holds, and replay WeChat's answer with a chosen error
 * code, auth code and state. Outcomes are read from SPUtils preferences, the latest ShadowToast
 * and the requests StandInServer recorded. Every test begins with Host.fresh().
 */
package com.draravo.YouMiWalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.draravo.YouMiWalk.activity.login.ChooseLoginActivity;
import com.draravo.YouMiWalk.activity.login.PhoneLoginActivity;
import com.draravo.YouMiWalk.activity.my.SetUpActivity;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.draravo.YouMiWalk.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() {
        // The last test asserts that no request at all was recorded, without clearing first, so it
        // depends on the state every test starts from here.
        Host.fresh();
    }

    private static ChooseLoginActivity choose() {
        return Robolectric.buildActivity(ChooseLoginActivity.class, new Intent(Host.app(), ChooseLoginActivity.class)).setup().get();
    }

    private static PhoneLoginActivity phone(Intent intent) {
        // The intent is either the one ChooseLoginActivity started or one built with a "tag"
        // extra; with "绑定" the same screen runs as a bind, and its button label changes, as the
        // bind test asserts.
        return Robolectric.buildActivity(PhoneLoginActivity.class, intent).setup().get();
    }

    /** Types the number, asks for the code, and types the code the server sent. */
    private static void enterCode(PhoneLoginActivity screen, String mobile) {
        ((EditText) screen.findViewById(R.id.phoneEdit)).setText(mobile);
        Host.tap(screen.findViewById(R.id.codeTv));
        // codeTv goes disabled once the code request went through and its countdown began, so the
        // code is read from StandInServer only after it was sent.
        Host.idleUntil(() -> !screen.findViewById(R.id.codeTv).isEnabled());
        ((EditText) screen.findViewById(R.id.codeEdt)).setText(StandInServer.lastSmsCode(mobile));
    }

    /** WeChat as installed on a phone: the package com.tencent.mm with its signature as the SDK checks it. */
    private static void installWeChat() throws Exception {
        // Reads the SDK's private static signature constant by reflection, so the installed
        // package carries exactly the value the SDK compares against.
        java.lang.reflect.Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) sig.get(null))};
        shadowOf(Host.app().getPackageManager()).installPackage(weChat);
    }

    /** WeChat's answer as the WeChat app delivers it: an SDK channel message to WXEntryActivity, which hands it to onResp. */
    private static WXEntryActivity weChatAnswers(int errCode, String code) {
        // The default state is the one the app's own WeChat requests use; the second test shows
        // that an answer with any other state sends nothing to the server.
        return weChatAnswers(errCode, code, "wallpage_wx_login");
    }

    private static WXEntryActivity weChatAnswers(int errCode, String code, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = state;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = Host.app().getPackageName();
        answer.content = "weixin://sendresp";
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        // MMessageActV2.send starts an activity in the app's package, and Robolectric only records
        // the start, so the intent is taken back with getNextStartedActivity and given the token
        // extra that the SDK's intent handling checks for.
        MMessageActV2.send(Host.app(), answer);
        Intent intent = shadowOf(Host.app()).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // The tests rely on WXEntryActivity finishing once onResp has handled the answer; waiting
        // for that lets them assert the toast and the server call right after.
        Host.idleUntil(entry::isFinishing);
        return entry;
    }

    @Test
    public void phoneSignInSendsTheCodeCountsDownSignsInAndClosesBothScreens() {
        ChooseLoginActivity choose = choose();
        Host.tap(choose.findViewById(R.id.phoneInt));
        PhoneLoginActivity phone = phone(shadowOf(choose).getNextStartedActivity());
        TextView codeTv = phone.findViewById(R.id.codeTv);
        enterCode(phone, "13800000061");
        // One second after the send the label has counted down from 60 to 59; idling 60 seconds
        // more ends the countdown, resets the label and enables the button again.
        Host.idle(1000);
        assertEquals("重新发送（59）", codeTv.getText().toString());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取", codeTv.getText().toString());
        assertTrue(codeTv.isEnabled());

        // The agreement checkbox must be ticked, or the sign-in only toasts, as the last test
        // shows.
        Host.tap(phone.findViewById(R.id.checkbox));
        Host.tap(phone.findViewById(R.id.loginTv));
        Host.idleUntil(phone::isFinishing);
        assertFalse(Host.loading());
        // A successful sign-in finishes both PhoneLoginActivity and the ChooseLoginActivity that
        // opened it, with the loading dialog closed.
        assertTrue(choose.isFinishing());
        assertTrue(SPUtils.get(phone, "isLogin", false));
        assertEquals(13800000061L, (long) SPUtils.get(phone, "mobile", -1L));
        // The expected nickname ends with 0061, the last four digits of the number signed in with.
        assertEquals("用户0061", SPUtils.get(phone, "nickName", ""));
        assertFalse(SPUtils.get(phone, "token", "").isEmpty());
    }

    @Test
    public void weChatSignInAfterASignOutStoresTheSessionAndTheMyTabShowsTheUser() throws Exception {
        Host.signIn("13800000062");
        SetUpActivity setUp = Robolectric.buildActivity(SetUpActivity.class, new Intent(Host.app(), SetUpActivity.class)).setup().get();
        Host.tap(setUp.findViewById(R.id.SignOutTv));
        ShadowDialog.getLatestDialog().findViewById(R.id.OkTv).performClick();
        installWeChat();
        ChooseLoginActivity choose = choose();
        Host.tap(choose.findViewById(R.id.checkbox));
        Host.tap(choose.findViewById(R.id.wxInt));
        // With the agreement ticked and WeChat installed, wxInt starts an activity in the WeChat
        // package, the request the answers below reply to.
        assertEquals("com.tencent.mm", shadowOf(choose).getNextStartedActivity().getComponent().getPackageName());

        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-forged", "another-state"); // not an answer to this request
        // 200 ms later StandInServer still holds no WeChat login request, so the answer with the
        // wrong state was dropped before any server call.
        Host.idle(200);
        assertTrue(StandInServer.requests("Login/LoginByWeChat").isEmpty());
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-62");
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("wx-62", StandInServer.requests("Login/LoginByWeChat").get(0).get("code"));
        assertTrue(choose.isFinishing());
        assertTrue(SPUtils.get(choose, "isLogin", false));
        MainActivity main = Host.main();
        Host.tap(main.findViewById(R.id.myLinear));
        // The My fragment is found by its tag after tapping myLinear; its name arrives from the
        // server, hence the wait.
        TextView name = main.getSupportFragmentManager().findFragmentByTag("my").getView().findViewById(R.id.nameTv);
        Host.idleUntil(() -> name.getText().toString().startsWith("微信用户"));
    }

    @Test
    public void weChatBindFromTheTaskTabSendsBindInformation() throws Exception {
        Host.signIn("13800000063");
        installWeChat();
        MainActivity main = Host.main();
        Host.tap(main.findViewById(R.id.taskLinear));
        Host.idleUntil(() -> Host.texts(main.findViewById(R.id.framelayout)).contains("绑定微信"));
        Host.tap(ShellTest.rowView(main.findViewById(R.id.framelayout), "绑定微信", R.id.btnTv));
        // The bind tap stores isVX false before WeChat answers, and the answer below is then
        // handled as a bind; the last test stores true before its answers.
        assertFalse(SPUtils.get(main, "isVX", true));

        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-63");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        StandInServer.Request bind = StandInServer.requests("User/BindInformation").get(0);
        // A WeChat bind posts type 1 with the auth code as content; the phone bind in the next
        // test posts type 0 with the number.
        assertEquals("1", bind.get("type"));
        assertEquals("wx-63", bind.get("content"));
        assertEquals(1, (int) SPUtils.get(main, "WeChat", 0));
    }

    @Test
    public void phoneBindSendsBindInformationAndCloses() {
        Host.signIn("13800000064");
        PhoneLoginActivity bind = phone(new Intent(Host.app(), PhoneLoginActivity.class).putExtra("tag", "绑定"));
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.loginTv)).getText().toString());
        // The bound number differs from the signed-in one, and the request content below must
        // carry the new number.
        enterCode(bind, "13800000065");
        Host.tap(bind.findViewById(R.id.checkbox));
        Host.tap(bind.findViewById(R.id.loginTv));
        Host.idleUntil(bind::isFinishing);
        assertFalse(Host.loading());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        StandInServer.Request request = StandInServer.requests("User/BindInformation").get(0);
        assertEquals("0", request.get("type"));
        assertEquals("13800000065", request.get("content"));
    }

    @Test
    public void wrongNumberUntickedAgreementServerErrorAndWeChatCancel() {
        PhoneLoginActivity phone = phone(new Intent(Host.app(), PhoneLoginActivity.class).putExtra("tag", "登录"));
        ((EditText) phone.findViewById(R.id.phoneEdit)).setText("1380000");
        // With only seven digits typed, the code button just toasts and sends no code request.
        Host.tap(phone.findViewById(R.id.codeTv));
        assertEquals("请输入正确的手机号！", ShadowToast.getTextOfLatestToast());
        ((EditText) phone.findViewById(R.id.phoneEdit)).setText("13800000066");
        ((EditText) phone.findViewById(R.id.codeEdt)).setText("1234");
        // A code is typed but the agreement stays unticked, so the phone sign-in is refused with a
        // toast, and WeChat sign-in on ChooseLoginActivity is refused the same way without
        // starting WeChat.
        Host.tap(phone.findViewById(R.id.loginTv));
        assertEquals("需勾选注册协议后方可登录！", ShadowToast.getTextOfLatestToast());
        ChooseLoginActivity choose = choose();
        Host.tap(choose.findViewById(R.id.wxInt));
        assertEquals("需勾选注册协议后方可登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(choose).getNextStartedActivity());
        // After 200 ms still no request of any kind reached StandInServer, so all three refusals
        // happened inside the app.
        Host.idle(200);
        assertTrue(StandInServer.requests.isEmpty());

        Host.tap(phone.findViewById(R.id.checkbox));
        // Now ticked, the sign-in goes out with code 1234, which was never sent, and ends in an
        // error toast while isLogin stays false.
        Host.tap(phone.findViewById(R.id.loginTv));
        Host.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(SPUtils.get(phone, "isLogin", false));

        // isVX is set true before the error answers, the opposite of the value the bind test sees;
        // each error code maps to its own toast.
        SPUtils.put(phone, "isVX", true);
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("取消微信登录", ShadowToast.getTextOfLatestToast());
        weChatAnswers(BaseResp.ErrCode.ERR_AUTH_DENIED, null);
        assertEquals("发送被拒绝", ShadowToast.getTextOfLatestToast());
    }
}
