/*
 * Handles phone-number sign-in or phone binding on one screen, chosen by the "tag" extra: "登录"
 * sends LoginByMobile, and "绑定" sends BindInformation. The user requests a code through
 * networkRequest.SendMobileCode, and a successful reply starts a 60-second countdown on codeTv.
 * Meanwhile the TextWatcher keeps the submit button's look in step with both inputs. Replies come
 * back through showSuccess and showError by request code, and these close the UtilsDialog opened
 * before each request. On login success the returned data is saved with SPUtils, and both this
 * screen and ChooseLoginActivity are finished.
 */
package com.draravo.YouMiWalk.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravo.YouMiWalk.Bean.login.LoginByMobileBean;
import com.draravo.YouMiWalk.Presenter.Prestener;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.activity.WebViewActivity;
import com.draravo.YouMiWalk.base.BaseActivity;
import com.draravo.YouMiWalk.net.ConfigConstant;
import com.draravo.YouMiWalk.net.NetworkRequest;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.draravo.YouMiWalk.utils.StatusBarUtil;
import com.draravo.YouMiWalk.utils.StringUtils;
import com.draravo.YouMiWalk.utils.ToastUtils;
import com.draravo.YouMiWalk.utils.UtilsDialog;

public class PhoneLoginActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.codeEdt)
    EditText codeEdt;
    @BindView(R.id.codeTv)
    TextView codeTv;
    @BindView(R.id.loginTv)
    TextView loginTv;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.agreementTv)
    TextView agreementTv;
    @BindView(R.id.codeLl)
    LinearLayout codeLl;
    @Prestener
    NetworkRequest networkRequest;
    /**
     * Holds the "tag" extra read in init; if it is missing or matches neither value, the titles
     * keep their layout text and a valid loginTv click sends no request.
     */
    private String tag;

    @Override
    protected void init(Bundle savedInstanceState) {

        StatusBarUtil.setStatusBar(this, false, 0, false);

        tag = getIntent().getStringExtra("tag");

        if (!TextUtils.isEmpty(tag)) {
            if (tag.equals("登录")) {
                titleTv.setText("登录");
                loginTv.setText("登录");
            } else if (tag.equals("绑定")) {
                titleTv.setText("绑定");
                loginTv.setText("绑定手机号");
            }
        }

        //设置下划线
        agreementTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //设置抗锯齿
        agreementTv.getPaint().setAntiAlias(true);

        Edit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone;
    }

    private void Edit() {
        phoneEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                phoneEdit.setBackgroundResource(R.drawable.phone_edit);
            } else {
                phoneEdit.setBackgroundResource(R.drawable.phone_edit);
            }
        });

        codeEdt.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                codeLl.setBackgroundResource(R.drawable.phone_edit);
            } else {
                codeLl.setBackgroundResource(R.drawable.phone_edit);
            }
        });

        // The activity itself watches both fields, so typing in either one reruns onTextChanged.
        phoneEdit.addTextChangedListener(this);
        codeEdt.addTextChangedListener(this);
    }

    /**
     * Disables codeTv and counts down by reposting the same Runnable every 1000 ms. time starts at
     * 60, so the first tick shows 59, and the 60th tick, about 60 s after the reply, reaches 0,
     * shows "重新获取" and re-enables the view.
     */
    private void GetVerificationCode() {
        codeTv.setEnabled(false);
        codeTv.postDelayed(new Runnable() {
            private int time = 60;

            @Override
            public void run() {
                // codeTv becomes null once the ViewBinding is unbound, so a tick after that stops
                // the chain rather than reposting.
                if (codeTv != null) {
                    time--;
                    if (time <= 0) {
                        codeTv.setText("重新获取");
                        codeTv.setEnabled(true);
                        codeTv.setTextColor(Color.parseColor("#685EFF"));
                    } else {
                        codeTv.setText("重新发送（" + time + "）");
                        codeTv.setTextColor(Color.parseColor("#C4C4C4"));
                        codeTv.postDelayed(this, 1000);
                    }
                }
            }
        }, 1000);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }


    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Recomputes from both fields rather than from the changed text. For example, a phone
        // accepted by isPhoneNum plus code "1234" gives phone_btn_true, while "123" gives
        // phone_btn_falsel. Only the background changes; loginTv stays clickable and onViewClicked
        // checks the input again.
        if (!TextUtils.isEmpty(phoneEdit.getText().toString().trim())
                && !TextUtils.isEmpty(codeEdt.getText().toString().trim()) && StringUtils.isPhoneNum(phoneEdit.getText().toString().trim()) && codeEdt.getText().toString().trim().length() == 4) {
            loginTv.setBackgroundResource(R.drawable.phone_btn_true);
        } else {
            loginTv.setBackgroundResource(R.drawable.phone_btn_falsel);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @OnClick({R.id.backRl, R.id.codeTv, R.id.loginTv, R.id.checkbox, R.id.agreementTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.codeTv:

                // isPhoneNum is checked before Long.parseLong, so only text it accepts reaches the
                // parse.
                String mSendPhone = phoneEdit.getText().toString();
                if (!StringUtils.isPhoneNum(mSendPhone)) {
                    ToastUtils.showLongToast(PhoneLoginActivity.this, "请输入正确的手机号！");
                } else {
                    UtilsDialog.showDialog(this);
                    networkRequest.SendMobileCode(Long.parseLong(mSendPhone));
                }
                break;
            case R.id.loginTv:
                String phone = phoneEdit.getText().toString();
                String code = codeEdt.getText().toString();
                // The agreement checkbox is tested first and returns early, so no phone or code
                // validation runs until it is ticked.
                if (!checkbox.isChecked()) {
                    ToastUtils.showLongToast(this, "需勾选注册协议后方可登录！");
                    return;
                }
                if (!StringUtils.isPhoneNum(phone)) {
                    ToastUtils.showLongToast(PhoneLoginActivity.this, "请输入正确的手机号！");
                } else if (code.length() != 4) {
                    ToastUtils.showLongToast(PhoneLoginActivity.this, "请输入正确的验证码！");
                } else {
                    // This dialog is closed by showSuccess for each request, and by showError for
                    // login failures.
                    UtilsDialog.showDialog(this);
                    if (!TextUtils.isEmpty(tag)) {
                        if (tag.equals("登录")) {
                            networkRequest.LoginByMobile(Long.parseLong(phone), Integer.parseInt(code));
                        } else if (tag.equals("绑定")) {
                            networkRequest.BindInformation(0, phone,
                                    Integer.parseInt(code));
                        }
                    }
                }
                break;
            case R.id.checkbox:
                break;
            case R.id.agreementTv:
                Intent intent = new Intent(PhoneLoginActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://www.stepapp.example/register.html");
                intent.putExtra("title", "注册协议");
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showSuccess(Object obj, int requestCode) {
        super.showSuccess(obj, requestCode);
        switch (requestCode) {
            // A successful send only starts the countdown; codeTv is not disabled until this reply
            // arrives.
            case ConfigConstant.Login.SENDMOBILECODE://验证码
                UtilsDialog.hintDialog();
                GetVerificationCode();
                break;
            case ConfigConstant.Login.LOGINBYMOBILE:
                UtilsDialog.hintDialog();
                // The raw response is parsed with GsonUtil; if it or its data is null, the dialog
                // is closed but the screen stays open and nothing is stored.
                LoginByMobileBean loginBean = GsonUtil.GsonToBean(obj.toString(), LoginByMobileBean.class);
                if (loginBean != null && loginBean.getData() != null) {
                    LoginByMobileBean.DataBean bean = loginBean.getData();
                    // The keys isLogin, token, nickName, mobile and headImg are all written before
                    // either screen is finished.
                    SPUtils.put(PhoneLoginActivity.this, "isLogin", true);
                    SPUtils.put(PhoneLoginActivity.this, "token", bean.getToken());
                    SPUtils.put(PhoneLoginActivity.this, "nickName", bean.getNickName());
                    SPUtils.put(PhoneLoginActivity.this, "mobile", bean.getMobile());
                    SPUtils.put(PhoneLoginActivity.this, "headImg", bean.getHeadImg());
                    // Finishes the chooser through its static handle, so the back stack does not
                    // return to it after login.
                    ChooseLoginActivity.activity.finish();
                    finish();
                }
                break;
            case ConfigConstant.My.BINDINFORMATION:
                UtilsDialog.hintDialog();
                ToastUtils.showShortToast(PhoneLoginActivity.this, "绑定成功");
                finish();
                break;
        }
    }

    @Override
    public void showError(int netCode, String errorMsg, int requestCode) {
        super.showError(netCode, errorMsg, requestCode);
        // Only send-code and login failures close the dialog and show errorMsg as a toast; other
        // request codes get just the base handling.
        switch (requestCode) {
            case ConfigConstant.Login.SENDMOBILECODE://验证码
            case ConfigConstant.Login.LOGINBYMOBILE:
                UtilsDialog.hintDialog();
                Toast.makeText(this,errorMsg,Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
