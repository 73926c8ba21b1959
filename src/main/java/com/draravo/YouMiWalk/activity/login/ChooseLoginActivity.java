/*
 * Shows the entry screen where the user picks phone login or the WXEntryActivity login, or opens
 * the registration agreement in WebViewActivity. init underlines the agreement link and publishes
 * this instance in the static activity field, which PhoneLoginActivity later uses to finish this
 * screen after a successful phone login. Only the wxInt path requires the agreement checkbox here;
 * the phone path leaves that check to PhoneLoginActivity's own checkbox.
 */
package com.draravo.YouMiWalk.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravo.YouMiWalk.Presenter.Prestener;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.activity.WebViewActivity;
import com.draravo.YouMiWalk.base.BaseActivity;
import com.draravo.YouMiWalk.net.NetworkRequest;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.draravo.YouMiWalk.utils.StatusBarUtil;
import com.draravo.YouMiWalk.utils.ToastUtils;
import com.draravo.YouMiWalk.wxapi.WXEntryActivity;

public class ChooseLoginActivity extends BaseActivity {

    @BindView(R.id.phoneInt)
    LinearLayout phoneInt;
    @BindView(R.id.wxInt)
    LinearLayout wxInt;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.agreementTv)
    TextView agreementTv;
    /**
     * Static handle set in init so PhoneLoginActivity can finish this screen once login succeeds;
     * it refers to the most recently initialised instance.
     */
    public static Activity activity;
    @Prestener
    NetworkRequest request;

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBar(this, false, 0, false);
        //设置下划线
        agreementTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //设置抗锯齿

        agreementTv.getPaint().setAntiAlias(true);
        activity = this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_login;
    }

    @OnClick({R.id.phoneInt, R.id.wxInt, R.id.checkbox, R.id.agreementTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phoneInt:
                Intent phone = new Intent(ChooseLoginActivity.this, PhoneLoginActivity.class);
                // The "登录" tag makes PhoneLoginActivity show login titles and send the
                // LoginByMobile request rather than the bind request.
                phone.putExtra("tag", "登录");
                startActivity(phone);
                break;
            case R.id.wxInt:
                if (!checkbox.isChecked()) {
                    ToastUtils.showLongToast(this, "需勾选注册协议后方可登录！");
                } else {
                    try {
                        // The isVX flag is stored as true before wxLogin is called, so if wxLogin
                        // throws, the flag stays set and the exception is only printed.
                        SPUtils.put(this, "isVX", true);
                        new WXEntryActivity().wxLogin(this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                break;
            // Clicks on the checkbox need no handling; its checked state is read only when wxInt
            // is tapped.
            case R.id.checkbox:
                break;
            case R.id.agreementTv:
                Intent intent = new Intent(ChooseLoginActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://www.stepapp.example/register.html");
                intent.putExtra("title", "注册协议");
                startActivity(intent);
                break;
        }
    }
}
