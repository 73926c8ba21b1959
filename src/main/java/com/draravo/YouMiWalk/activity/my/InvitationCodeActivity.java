/*
 * Screen for entering a four-character invitation code. init asks the server for the user's invite
 * state. The reply, handled in showSuccess, either shows the code already on record and locks the
 * button, or leaves entry open. Each complete entry from the code view reaches onComplete, which
 * triggers a lookup and enables the button. A click then sends the code with AddInviteRecord, and
 * success closes the screen; a failure of either request shows a prompt and disables the button
 * again.
 */
package com.draravo.YouMiWalk.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravo.YouMiWalk.Bean.my.GetInviteCodeInformation;
import com.draravo.YouMiWalk.Presenter.Prestener;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.BaseActivity;
import com.draravo.YouMiWalk.net.ConfigConstant;
import com.draravo.YouMiWalk.net.NetworkRequest;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.utils.UtilsDialog;
import com.draravo.YouMiWalk.view.vciv.VerificationCodeInputView;

public class InvitationCodeActivity extends BaseActivity implements VerificationCodeInputView.OnInputListener {

    @Prestener
    NetworkRequest networkRequest;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.titleRelativeLayout)
    RelativeLayout titleRelativeLayout;
    @BindView(R.id.vciv_code)
    VerificationCodeInputView vcivCode;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.btnTv)
    TextView btnTv;
    @BindView(R.id.relative)
    RelativeLayout relative;
    /**
     * Latest text from the code view, set on every onComplete call and read by the submit button.
     */
    private String code;

    private boolean isInvite=false;//是否填写了邀请码


    @Override
    protected void init(Bundle savedInstanceState) {

        titleTv.setText("填写邀请码");

        // The lookup result arrives in showSuccess as request code GETINVITECODEINFORMATION and sets isInvite.
        networkRequest.GetInviteCodeInformation(0,0);

        // 监听输入框要加这句代码
        vcivCode.setOnInputListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invitation_code;
    }


    @OnClick({R.id.backRl, R.id.btnTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.btnTv:
                // Integer.parseInt needs code to be a decimal number, and a leading zero is
                // dropped: "0123" is sent as 123.
                if (!TextUtils.isEmpty(code)) {
                    UtilsDialog.showDialog(this);
                    networkRequest.AddInviteRecord(Integer.parseInt(code));
                }
                break;
        }
    }

    @Override
    public void showSuccess(Object data, int requestCode) {
        super.showSuccess(data, requestCode);
        // The dialog is hidden on every response, whichever request it answers.
        UtilsDialog.hintDialog();
        switch (requestCode) {
            case ConfigConstant.My.GETINVITECODEINFORMATION:

                GetInviteCodeInformation getInviteCodeInformation = GsonUtil.GsonToBean(data.toString(), GetInviteCodeInformation.class);

                if (getInviteCodeInformation != null) {
                    if (getInviteCodeInformation.getData() != null) {

                        GetInviteCodeInformation.DataBean dataBean = getInviteCodeInformation.getData();

                        // isInvite 1 means a code is already recorded: it is shown split into
                        // single characters and the button is locked. 0 leaves entry open and only
                        // fills in the nickname.
                        if (dataBean.getIsInvite() == 1) {
                            isInvite=true;
                            //已填写邀请码
                            String inviteCode = dataBean.getInviteCode();
                            // The code needs at least three characters; the fourth box takes
                            // everything after the third, e.g. "1234" gives "1", "2", "3", "4".
                            String str1 = inviteCode.substring(0, 1);
                            String str2 = inviteCode.substring(1, 2);
                            String str3 = inviteCode.substring(2, 3);
                            String str4 = inviteCode.substring(3);

                            vcivCode.showCode2(str1, str2, str3, str4);
                            contentTv.setText("关联用户：" + dataBean.getNickName());

                            relative.setVisibility(View.VISIBLE);
                            btnTv.setBackgroundResource(R.drawable.phone_btn_falsel);
                            btnTv.setClickable(false);

                            Log.e("验证码", str1 + "   " + str2 + "   " + str3 + "   " + str4);
                        } else if (dataBean.getIsInvite() == 0) {
                            isInvite=false;
                            //未填写邀请码
                            relative.setVisibility(View.GONE);
                            contentTv.setText("关联用户：" + dataBean.getNickName());
                        }
                    }
                }

                break;
            case ConfigConstant.My.ADDINVITERECORD:

                Toast.makeText(this, "邀请成功", Toast.LENGTH_SHORT).show();
                finish();

                break;

        }
    }

    @Override
    public void showError(int code, String msg, int requestCode) {
        super.showError(code, msg, requestCode);
        // Lookup and record failures show the same prompt and disable the button; only a new full
        // entry in onComplete enables it again.
        switch (requestCode) {
            case ConfigConstant.My.GETINVITECODEINFORMATION:
            case ConfigConstant.My.ADDINVITERECORD:

                contentTv.setText("请输入正确邀请码");
                btnTv.setBackgroundResource(R.drawable.phone_btn_falsel);
                btnTv.setClickable(false);

                break;
        }
        UtilsDialog.hintDialog();
    }

    @Override
    public void onComplete(String content, int length) {

        // Stored even when incomplete, so the button always reads whatever was entered last.
        code = content;
        Log.e("邀请码", code + "      " + length);

        // A full 4-character entry triggers a lookup and enables the button right away, before the
        // response arrives. A GETINVITECODEINFORMATION error disables it again. Shorter entries clear the user name and
        // disable the button.
        if (length == 4) {
            // Once isInvite is set, full entries send no lookup and leave the locked button as it
            // is.
            if (!isInvite) {
                networkRequest.GetInviteCodeInformation(Integer.parseInt(code), 1);
                btnTv.setBackgroundResource(R.drawable.phone_btn_true);
                btnTv.setClickable(true);
            }
        } else {
            contentTv.setText("关联用户：");
            btnTv.setBackgroundResource(R.drawable.phone_btn_falsel);
            btnTv.setClickable(false);
        }

    }
}
