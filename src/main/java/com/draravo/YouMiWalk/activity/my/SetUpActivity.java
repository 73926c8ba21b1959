/*
 * Settings screen. On init it fills the title, a version label and the current cache size, and it
 * shows the sign-out entry only when the stored isLogin flag is true. Clicks on six bound views
 * arrive at onViewClicked. Depending on the view, it closes the screen, clears the cache after a
 * half-second delay, starts a version check through NetworkRequest, confirms sign-out in a dialog,
 * or opens a WebViewActivity page. Success results reach showSuccess and are passed on to
 * MainActivity.judgeVersion.
 */
package com.draravo.YouMiWalk.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravo.YouMiWalk.MainActivity;
import com.draravo.YouMiWalk.Presenter.Prestener;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.activity.WebViewActivity;
import com.draravo.YouMiWalk.base.BaseActivity;
import com.draravo.YouMiWalk.net.NetworkRequest;
import com.draravo.YouMiWalk.utils.DataCleanManager;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.draravo.YouMiWalk.utils.StatusBarUtil;
import com.draravo.YouMiWalk.utils.ToastUtils;
import com.draravo.YouMiWalk.view.dialog.ShowInfoDialog;

/**
 * 设置界面
 */
public class SetUpActivity extends BaseActivity {

    @BindView(R.id.backRl)
    RelativeLayout backRl;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.clearCacheTv)
    TextView clearCacheTv;
    @BindView(R.id.versionsTv)
    TextView versionsTv;
    @BindView(R.id.SignOutTv)
    TextView SignOutTv;
    /**
     * Used only for the version check started from onViewClicked.
     */
    @Prestener
    NetworkRequest networkRequest;

    @Override
    protected void init(Bundle savedInstanceState) {

        StatusBarUtil.setStatusBar(this, false, 0, false);
        titleTv.setText("设置");
        //版本号
        versionsTv.setText(getVersionName());

        //退出登录的控制
        if (SPUtils.get(this, "isLogin", false)) {
            SignOutTv.setVisibility(View.VISIBLE);
        } else {
            SignOutTv.setVisibility(View.GONE);
        }

        // Reading the cache size can throw; the error is only logged, the label keeps its layout
        // text and init still completes.
        try {
            //获取缓存
            String total = DataCleanManager.getTotalCacheSize(this);
            //缓存
            clearCacheTv.setText(total);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //获取版本名
    public String getVersionName() {

        //通过StringBuffer中的append()方法将各个部分连接起来
        StringBuffer versionName = new StringBuffer();
        // The result is built from this literal alone, so the label set in init reads 1.0.0.
        String VERSION = "1.0.0";

        if ("".equals(VERSION)) {
            VERSION = "1.0.0";
        }
        versionName.append(VERSION);
        //将一系列字符串和其他类型连接之后的结果赋给一个版本字符串，
        // 并返回，toString()方法处理起来将StringBuffer转变为一个String对象
        return versionName.toString();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_up;
    }


    /**
     * The generated binding wires each listed id to this method, and the switch picks the action
     * from the clicked view's id.
     */
    @OnClick({R.id.backRl, R.id.CleanCacheLinear, R.id.VersionUpdateLinear, R.id.SignOutTv, R.id.policyLinear, R.id.agreementLinear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            //清除缓存
            case R.id.CleanCacheLinear:

                ToastUtils.showShortToast(this, "正在清理中...");

                // A Handler created here posts to the UI thread's looper, so the clearing and the
                // label refresh run on that thread 500 ms after the toast appears.
                new Handler().postDelayed(() -> {
                    // Only a true result refreshes the size label and reports success; false shows
                    // the failure toast and leaves the old size on screen.
                    if (DataCleanManager.clearAllCache(SetUpActivity.this)) {
                        try {
                            clearCacheTv.setText(DataCleanManager.getTotalCacheSize(SetUpActivity.this));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        ToastUtils.showShortToast(SetUpActivity.this, "缓存已清除");

                    } else {
                        ToastUtils.showShortToast(SetUpActivity.this, "缓存清除失败");

                    }
                }, 500);


                break;
            //检查更新
            case R.id.VersionUpdateLinear:
                networkRequest.JudgeNewVersion();
                break;
            //退出登录
            case R.id.SignOutTv:

                ShowInfoDialog showInfoDialog = new ShowInfoDialog(SetUpActivity.this, "退出提示", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog hands clicks on its buttons to this listener; only the OkTv
                        // button signs out, and any other button does nothing here.
                        if (v.getId() == R.id.OkTv) {
                            //退出登录
                            SignOut();
                        }
                    }
                });
                showInfoDialog.setDes("确定要退出当前账号吗？");
                showInfoDialog.setCancelInfo("取消");
                showInfoDialog.setSubmitInfo("确定");
                showInfoDialog.show();


                break;


            //隐私政策
            case R.id.policyLinear:
                // The page address and the screen title travel as the extras url and title; the
                // agreement case below uses the same two keys.
                Intent intent1 = new Intent(SetUpActivity.this, WebViewActivity.class);
                intent1.putExtra("url", "http://www.stepapp.example/privacy.html");
                intent1.putExtra("title", "隐私政策");
                startActivity(intent1);
                break;

            //用户协议
            case R.id.agreementLinear:

                Intent intent = new Intent(SetUpActivity.this, WebViewActivity.class);
                intent.putExtra("url", "http://www.stepapp.example/register.html");
                intent.putExtra("title", "用户协议");
                startActivity(intent);

                break;
        }
    }

    @Override
    public void showSuccess(Object result, int requestCode) {
        // Each result is forwarded unchanged, together with its request code, to
        // MainActivity.judgeVersion.
        MainActivity.judgeVersion(this, result, requestCode);
    }

    private void SignOut() {
        //退出登录 清除SP缓存
        SPUtils.put(this, "isLogin", false);
        SPUtils.put(this, "nickName", "");
        SPUtils.put(this, "mobile", 0L);
        SPUtils.put(this, "headImg", "");
        Toast.makeText(this, "退出成功", Toast.LENGTH_SHORT).show();
        SignOutTv.setVisibility(View.GONE);
        // The settings screen closes right after sign-out instead of staying open in the
        // logged-out state.
        finish();
    }
}
