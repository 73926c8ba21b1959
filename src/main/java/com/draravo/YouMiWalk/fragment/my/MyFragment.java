/*
 * Shows the signed-in user's profile page, with name, invite code, ID, gold and balance, plus an
 * optional banner ad. Each time the page becomes visible, onResume reads the login and audit flags
 * from SPUtils. When the user is logged in, it shows a progress dialog and asks networkRequest for
 * the user record by the stored mobile number; showSuccess then fills the views and keeps the
 * record in data for later clicks. When logged out, outLogin resets the views to placeholder text.
 * onViewClicked sends a logged-out user to the login chooser, and otherwise opens the matching
 * screen, passing figures from data where they exist.
 */
package com.draravo.YouMiWalk.fragment.my;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.draravo.YouMiWalk.Bean.my.GetUserByIDBean;
import com.draravo.YouMiWalk.Presenter.Prestener;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.activity.login.ChooseLoginActivity;
import com.draravo.YouMiWalk.activity.my.AboutUsActivity;
import com.draravo.YouMiWalk.activity.my.CashRecordActivity;
import com.draravo.YouMiWalk.activity.my.FeedBackActivity;
import com.draravo.YouMiWalk.activity.my.InvitationActivity;
import com.draravo.YouMiWalk.activity.my.InvitationCodeActivity;
import com.draravo.YouMiWalk.activity.my.MyGoldActivity;
import com.draravo.YouMiWalk.activity.my.SetUpActivity;
import com.draravo.YouMiWalk.ad.BannerAd;
import com.draravo.YouMiWalk.base.BaseFragment;
import com.draravo.YouMiWalk.net.ConfigConstant;
import com.draravo.YouMiWalk.net.NetworkRequest;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.draravo.YouMiWalk.utils.StatusBarUtil;
import com.draravo.YouMiWalk.utils.StringUtils;
import com.draravo.YouMiWalk.utils.UtilsDialog;
import com.draravo.YouMiWalk.view.ScaleRoundedImageView;

/**
 * 我的
 */

public class MyFragment extends BaseFragment {
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.invitationCodeTv)
    TextView invitationCodeTv;
    @BindView(R.id.copyTv)
    TextView copyTv;
    @BindView(R.id.userHeadIv)
    ScaleRoundedImageView userHeadIv;
    @BindView(R.id.userIdTv)
    TextView userIdTv;
    @BindView(R.id.goldTv)
    TextView goldTv;
    @BindView(R.id.balanceTv)
    TextView balanceTv;
    @BindView(R.id.invitationLinear)
    LinearLayout invitationLinear;
    /**
     * isShowing is true while the fragment is shown. onHiddenChanged sets it to the opposite of the
     * hidden flag, and onResume reloads only while it is true.
     */
    private boolean isShowing = true;
    @Prestener
    NetworkRequest networkRequest;
    /**
     * Last user record parsed in showSuccess. It stays null until a GETUSERBYID reply with data
     * arrives, and outLogin leaves it untouched.
     */
    private GetUserByIDBean.DataBean data;
    @BindView(R.id.feedbackLinear)
    LinearLayout feedbackLinear;
    @BindView(R.id.aboutusLinear)
    LinearLayout aboutusLinear;
    @BindView(R.id.setUpLinear)
    LinearLayout setUpLinear;
    @BindView(R.id.mScroll)
    NestedScrollView mScroll;
    @BindView(R.id.linear)
    LinearLayout linear;

    /**
     * Created once in init and reused by every audit-enabled onResume to load an ad into linear.
     */
    private BannerAd bannerAd;
    /**
     * Read from the "IsAudit" preference in init and again on each visible onResume. Only true
     * triggers the banner load.
     */
    private boolean isAudit;
    /**
     * Cached copy of the "isLogin" preference, re-read in onResume and on each click, so a change
     * made on another screen is picked up.
     */
    private boolean isLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        bannerAd = new BannerAd(getContext());
        isAudit = (boolean) SPUtils.get(getContext(), "IsAudit", false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isShowing = false;
            // The two status bar calls differ only in the last flag: false when hidden, true when
            // shown.
            StatusBarUtil.setStatusBar(getActivity(), false, 0, false);
        } else {
            isShowing = true;
            StatusBarUtil.setStatusBar(getActivity(), false, 0, true);
            // Calling onResume by hand reruns the login check and the network reload, with
            // isShowing already true.
            onResume();
            // fling(0) stops any scroll in progress before smoothScrollTo returns the page to the
            // top.
            mScroll.fling(0);
            mScroll.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden, so a resume of the host activity does not reload a page that is
        // not on screen.
        if (isShowing) {
            isLogin = (boolean) SPUtils.get(getContext(), "isLogin", false);
            isAudit = (boolean) SPUtils.get(getContext(), "IsAudit", false);
            if (isAudit) {
                // The 50 ms delay runs the ad load after the current message, so linear's width
                // and height are read after layout has had a chance to run, then converted to dp
                // for the ad size.
                new Handler().postDelayed(() -> {
                    // Old ad views are removed and the container hidden before each load, so every
                    // resume starts from an empty container instead of stacking banners.
                    linear.removeAllViews();
                    linear.setVisibility(View.GONE);
                    bannerAd.loadAd("YOUR_AD_SLOT_ID", "优米走路_我的", 1, 3, StringUtils.px2dp(getContext(), linear.getWidth()), StringUtils.px2dp(getContext(), linear.getHeight()));
                    bannerAd.setmExpressContainer(linear);
                }, 50);
            }
            // login waits for the network reply to fill the views, while outLogin resets them at
            // once.
            if (isLogin) {
                login();
            } else {
                outLogin();
            }
        }
    }

    /**
     * 退出登录后的赋值
     */
    private void outLogin() {
        // Placeholder dashes keep each field's layout while no user data is shown, and the head
        // image returns to the bundled default.
        nameTv.setText("登录");
        invitationCodeTv.setText("--");
        userIdTv.setText("ID:--");
        goldTv.setText("--");
        balanceTv.setText("--");
        userHeadIv.setImageResource(R.drawable.default_useriv);
    }

    /**
     * 获取用户信息
     */
    private void login(){
        // -1 is the fallback when no mobile number was stored; it is still passed to GetUserByID.
        long mobile = (long) SPUtils.get(getActivity(), "mobile", (long) -1);
        // The dialog opened here is closed by hintDialog, either in showSuccess for GETUSERBYID or
        // in showError.
        UtilsDialog.showDialog(getContext());
        networkRequest.GetUserByID(mobile);
    }

    /**
     * One handler serves ten views, and the login flag is re-read on every click, so any of them
     * sends a logged-out user to ChooseLoginActivity. nameTv and userHeadIv have no case below, so
     * when the user is logged in their clicks do nothing.
     */
    @OnClick({R.id.nameTv, R.id.userHeadIv, R.id.InvitationCode, R.id.aboutusLinear, R.id.balanceLin,
            R.id.copyTv, R.id.feedbackLinear, R.id.goldLin, R.id.invitationLinear, R.id.setUpLinear})
    public void onViewClicked(View view) {
        isLogin = (boolean) SPUtils.get(getContext(), "isLogin", false);
        if (isLogin) {
            Intent intent;
            switch (view.getId()) {
                //金币收益
                case R.id.goldLin:
                    intent = new Intent(getContext(), MyGoldActivity.class);
                    // data is still null if no user-info reply with data has arrived yet; the
                    // screen then opens without extras.
                    if (data != null) {
                        intent.putExtra("gold", data.getGold());
                        // TodayGold is sent as a String through the + "" concatenation, while gold
                        // keeps whatever type getGold returns.
                        intent.putExtra("TodayGold", data.getTodayGold() + "");
                    }
                    startActivity(intent);
                    break;
                //金额收益
                case R.id.balanceLin:
                    intent = new Intent(getContext(), CashRecordActivity.class);
                    if (data != null) {
                        intent.putExtra("gold", data.getGold());
                        // rmb is likewise sent as a String, and isWeChat with the type of
                        // getIsWeChat.
                        intent.putExtra("rmb", data.getRmb() + "");
                        intent.putExtra("isWeChat", data.getIsWeChat());
                    }
                    startActivity(intent);
                    break;
                //我的邀请码
                case R.id.invitationLinear:
                    startActivity(new Intent(getContext(), InvitationActivity.class));
                    break;
                //意见反馈
                case R.id.feedbackLinear:
                    startActivity(new Intent(getContext(), FeedBackActivity.class));
                    break;
                //关于我们
                case R.id.aboutusLinear:
                    startActivity(new Intent(getContext(),AboutUsActivity.class));
                    break;
                //设置
                case R.id.setUpLinear:
                    startActivity(new Intent(getActivity(), SetUpActivity.class));
                    break;
                //复制
                case R.id.copyTv:
                    // Copies whatever invitationCodeTv currently shows, so before a reply arrives
                    // this is the "--" placeholder.
                    ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("Label" , invitationCodeTv.getText().toString()));
                    Toast.makeText(getContext(),"复制成功",Toast.LENGTH_SHORT).show();
                    break;
                //邀请码
                case R.id.InvitationCode:
                    startActivity(new Intent(getContext(),InvitationCodeActivity.class));
                    break;
            }
        } else {
            startActivity(new Intent(getActivity(), ChooseLoginActivity.class));
        }
    }

    @Override
    public void showSuccess(Object result, int requestCode) {
        super.showSuccess(result, requestCode);
        // Only ConfigConstant.My.GETUSERBYID replies are parsed as GetUserByIDBean. A reply that
        // fails to parse or has no data leaves the previous values on screen.
        if (requestCode == ConfigConstant.My.GETUSERBYID) {
            UtilsDialog.hintDialog();
            GetUserByIDBean getUserByIDBean = GsonUtil.GsonToBean(result.toString(), GetUserByIDBean.class);
            if (getUserByIDBean != null) {
                if (getUserByIDBean.getData() != null) {
                    data = getUserByIDBean.getData();
                    // The + "" concatenation turns a null field into the text "null" instead of
                    // throwing.
                    nameTv.setText(data.getNickName() + "");
                    invitationCodeTv.setText(data.getInviteCode() + "");
                    // For example, an id of 1024 is shown as "ID:1024".
                    userIdTv.setText("ID:" + data.getId() + "");
                    goldTv.setText(data.getGold() + "");
                    balanceTv.setText(data.getRmb() + "");
                    // Only an empty string selects the default drawable, replacing any earlier
                    // photo. Any other value, null included, is handed to Glide.
                    if ("".equals(data.getHeadImg())) {
                        userHeadIv.setImageResource(R.drawable.default_useriv);
                    } else {
                        // Glide.with(getActivity()) ties the image request to the host activity's
                        // lifecycle.
                        Glide.with(getActivity())
                                .load(data.getHeadImg())
                                .into(userHeadIv);
                    }
                }
            }
        }
    }

    @Override
    public void showError(int code, String msg, int RequestCode) {
        super.showError(code, msg, RequestCode);
        // Closes the progress dialog for any failed request and shows the server's message as a
        // short toast.
        UtilsDialog.hintDialog();
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();

    }
}
