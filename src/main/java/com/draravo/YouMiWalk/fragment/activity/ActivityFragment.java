/*
 * Fragment screen for activities. Each visible resume shows a loading dialog, requests the
 * activity list, and, when the stored IsAudit flag is true, loads a banner ad into linear. The
 * list response fills four header images from its first four entries and replaces the adapter's
 * items. Taps on a header or a row go through OnlyCode, which opens a game or motion screen, or,
 * for the video task, either plays a rewarded ad first (IsAudit true) or claims the reward at
 * once; logged-out taps open the login screen instead. A reward response shows a gold dialog whose
 * button can request doubling, and the doubling response shows the new amount.
 */
package com.draravo.YouMiWalk.fragment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.draravo.YouMiWalk.Bean.activity.ActivityListBean;
import com.draravo.YouMiWalk.Bean.activity.RewardTaskBean;
import com.draravo.YouMiWalk.Bean.task.GoldDoubleBean;
import com.draravo.YouMiWalk.Presenter.Prestener;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.activity.Game.GameDrinkWaterActivity;
import com.draravo.YouMiWalk.activity.Game.GameEatActivity;
import com.draravo.YouMiWalk.activity.Game.GameFramActivity;
import com.draravo.YouMiWalk.activity.Game.GameStepsActivity;
import com.draravo.YouMiWalk.activity.Game.GameTreeActivity;
import com.draravo.YouMiWalk.activity.login.ChooseLoginActivity;
import com.draravo.YouMiWalk.activity.walk.MotionActivity;
import com.draravo.YouMiWalk.ad.BannerAd;
import com.draravo.YouMiWalk.ad.JILiAd;
import com.draravo.YouMiWalk.adapter.activity.ActivityAdapter;
import com.draravo.YouMiWalk.base.BaseFragment;
import com.draravo.YouMiWalk.net.ConfigConstant;
import com.draravo.YouMiWalk.net.NetworkRequest;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.draravo.YouMiWalk.utils.StatusBarUtil;
import com.draravo.YouMiWalk.utils.StringUtils;
import com.draravo.YouMiWalk.utils.UtilsDialog;
import com.draravo.YouMiWalk.view.dialog.GoldDialog;
import com.draravo.YouMiWalk.view.dialog.GoldViewDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ActivityFragment extends BaseFragment implements ActivityAdapter.OnClickListener, JILiAd.Complete {

    @Prestener
    NetworkRequest networkRequest;
    @BindView(R.id.oneIv)
    ImageView oneIv;
    @BindView(R.id.twoIv)
    ImageView twoIv;
    @BindView(R.id.threeIv)
    ImageView threeIv;
    @BindView(R.id.FourIv)
    ImageView FourIv;
    @BindView(R.id.itemLinear)
    LinearLayout itemLinear;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private ActivityAdapter activityAdapter;
    private List<ActivityListBean.DataBean> data;
    /**
     * Set from onHiddenChanged so that onResume skips the reload while this fragment is hidden.
     */
    private boolean isShowing = true;
    @BindView(R.id.linear)
    LinearLayout linear;
    private BannerAd bannerAd;
    /**
     * Copy of the stored IsAudit flag, re-read in init and on each visible resume; it gates the
     * banner and decides whether the video task plays an ad before claiming.
     */
    private boolean isAudit;
    /**
     * Ad id picked by the video task's rotation; it is also sent with the gold-doubling request.
     */
    private String advert;
    private String advertMsg;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_activity;
    }

    @Override
    protected void init(Bundle bundle) {

        StatusBarUtil.setStatusBar(getActivity(), false, 0, false);

        bannerAd = new BannerAd(getContext());

        // Starts with null data, so the list shows nothing until
        // ConfigConstant.Activity.GETACTIVITYLIST returns.
        activityAdapter = new ActivityAdapter(getContext(), null, R.layout.activity_item);
        activityAdapter.setOnClickListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.ItemAnimator itemAnimator = recyclerview.getItemAnimator();
        // Disabling change animations stops updated rows from cross-fading between their old and
        // new content.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        recyclerview.setAdapter(activityAdapter);

        isAudit = SPUtils.get(getContext(), "IsAudit", false);
        jiLiAd = new JILiAd(getContext());
        // Registers this fragment so JILiAd calls back complete() for the rewarded ad.
        jiLiAd.setComplete(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isShowing = false;
            StatusBarUtil.setStatusBar(getActivity(), false, 0, false);
        } else {
            isShowing = true;
            StatusBarUtil.setStatusBar(getActivity(), false, 0, false);
            // onResume is called directly because show and hide transactions do not resume the
            // fragment, so showing it again would otherwise skip the list reload.
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isShowing) {
            // Closed again in showSuccess case ConfigConstant.Activity.GETACTIVITYLIST or in
            // showError.
            UtilsDialog.showDialog(getContext());
            networkRequest.GetActivityList();
            isAudit = SPUtils.get(getContext(), "IsAudit", false);
            if (isAudit){
                // The 50 ms delay reads linear's pixel width and height only after it has been
                // laid out; both are converted to dp and used as the banner size.
                new Handler().postDelayed(()-> {
                    linear.removeAllViews();
                    linear.setVisibility(View.GONE);
                    bannerAd.loadAd("YOUR_BANNER_AD_ID", "优米走路_活动", 1, 3, StringUtils.px2dp(getContext(), linear.getWidth()), StringUtils.px2dp(getContext(), linear.getHeight()));
                    bannerAd.setmExpressContainer(linear);
                },50);
            }
        }
    }

    @Override
    public void showSuccess(Object response, int requestCode) {
        super.showSuccess(response, requestCode);
        // Request codes: ConfigConstant.Activity.GETACTIVITYLIST is the activity list and
        // ConfigConstant.Activity.REWARDTASK is the task reward.
        switch (requestCode) {
            case ConfigConstant.Activity.GETACTIVITYLIST:
                ActivityListBean listBean = GsonUtil.GsonToBean(response.toString(), ActivityListBean.class);
                if (listBean != null && listBean.getData() != null) {
                    data = listBean.getData();
                    // The response must hold at least four entries: positions 0 to 3 feed oneIv,
                    // twoIv, threeIv and FourIv, the same indexes onViewClicked uses.
                    Glide.with(getContext()).load(data.get(0).getImg()).into(oneIv);
                    Glide.with(getContext()).load(data.get(1).getImg()).into(twoIv);
                    Glide.with(getContext()).load(data.get(2).getImg()).into(threeIv);
                    Glide.with(getContext()).load(data.get(3).getImg()).into(FourIv);
                    // This empties the previous response's list in place; data already points to
                    // the new list, so the new list is untouched.
                    if (activityAdapter != null && activityAdapter.getDatas() != null && activityAdapter.getDatas().size() > 0) {
                        activityAdapter.clearDatas();
                    }
                    activityAdapter.setDatas(data);
                    activityAdapter.notifyDataSetChanged();
                }
                // Closes the dialog opened in onResume even when the body parsed to nothing.
                UtilsDialog.hintDialog();
                break;
            case ConfigConstant.Activity.REWARDTASK:
                RewardTaskBean bean = GsonUtil.GsonToBean(response.toString(), RewardTaskBean.class);
                if (bean != null && bean.getData() != null && bean.getData().getCommonGoldParam() != null) {
                    RewardTaskBean.DataBean.CommonGoldParamBean commonGoldParam = bean.getData().getCommonGoldParam();
                    // Kept in a field because the dialog's click callback reads it later to double
                    // this reward.
                    resultId = commonGoldParam.getResultId();
                    GoldDialog goldDialog = new GoldDialog(getContext(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (commonGoldParam.getIsGoldDouble() == 1) {
                                UtilsDialog.showDialog(getContext());
                                // advert is whichever id the last video task picked, and stays
                                // null if no video task has run yet.
                                networkRequest.GoldDouble(resultId, advert, 12);
                            }
                        }
                    });
                    // Only an isGoldDouble of 1 marks the dialog as doublable, and only then does
                    // its button send the request.
                    if (commonGoldParam.getIsGoldDouble() == 1) {
                        goldDialog.setIsDouble(1);
                    }
                    goldDialog.setCodeId("YOUR_TASK_AD_ID");
                    goldDialog.setAdContent("优米走路_任务");
                    goldDialog.setGold(bean.getData().getCommonGoldParam().getGold());
                    goldDialog.show();
                    // Reloading the list here also means its response closes the loading dialog
                    // that complete() opened.
                    networkRequest.GetActivityList();
                }
                break;

            case ConfigConstant.Activity.GOLDDOUBLE://金币翻倍
                // Closes the dialog that the doubling button opened, before the body is parsed.
                UtilsDialog.hintDialog();

                GoldDoubleBean doubleBean = GsonUtil.GsonToBean(response.toString(), GoldDoubleBean.class);
                if (doubleBean != null && doubleBean.getData() != null && doubleBean.getData().getCommonGoldParam() != null) {
                    int refurbishGold = doubleBean.getData().getCommonGoldParam().getGold();

                    GoldViewDialog dialog = new GoldViewDialog(getContext(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    dialog.setGold(refurbishGold);
                    dialog.show();

                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void get(String str) {
        if ("金币翻倍".equals(str)) {
            // 此页面不处理金币翻倍事件
        }
    }

    @Override
    public void showError(int code, String msg, int requestCode) {
        super.showError(code, msg, requestCode);
        // Closes the loading dialog whichever request failed, including the list request made in
        // onResume.
        UtilsDialog.hintDialog();
    }

    private boolean isLogin;
    /**
     * Code of the last tapped task; complete() reads it to claim the reward after the ad.
     */
    private String onlyCode;

    @OnClick({ R.id.oneIv, R.id.twoIv, R.id.threeIv, R.id.FourIv, R.id.itemLinear,})
    public void onViewClicked(View view) {
        // Login state is read on every tap rather than cached, so logging in elsewhere takes
        // effect at once.
        isLogin = SPUtils.get(getContext(), "isLogin", false);
        if (isLogin) {
            // data is null until the first list response arrives, so header taps before then do
            // nothing.
            if (data != null) {
                switch (view.getId()) {
                    case R.id.oneIv:
                        OnlyCode(data.get(0).getOnlyCode());
                        break;
                    case R.id.twoIv:
                        OnlyCode(data.get(1).getOnlyCode());
                        break;
                    case R.id.threeIv:
                        OnlyCode(data.get(2).getOnlyCode());
                        break;
                    case R.id.FourIv:
                        OnlyCode(data.get(3).getOnlyCode());
                        break;
                }
            }
        } else {
            startActivity(new Intent(getContext(), ChooseLoginActivity.class));
        }
    }

    @Override
    public void onClick(View view, int position, ActivityListBean.DataBean dataBean) {
        isLogin = SPUtils.get(getContext(), "isLogin", false);
        if (isLogin) {
            OnlyCode(dataBean.getOnlyCode());
        } else {
            startActivity(new Intent(getContext(), ChooseLoginActivity.class));
        }
    }

    private void OnlyCode(String onlyCode) {
        this.onlyCode = onlyCode;
        // Codes with no matching case fall through without any action.
        switch (onlyCode) {
            case "bushu":
                startActivity(new Intent(getContext(), GameStepsActivity.class));
                break;
            case "zhuanpan":
                break;
            case "yundong":
                startActivity(new Intent(getContext(), MotionActivity.class));
                break;
            case "zoulu":
                break;
            case "nongchang":
                startActivity(new Intent(getContext(), GameFramActivity.class));
                break;
            case "kanshipin":
                // With IsAudit true the reward is claimed only after the rewarded ad calls
                // complete(); otherwise it is requested straight away.
                if (isAudit) {
                    UtilsDialog.showDialog(getContext());
                    // TaskVideo rotates 1, 2, 3, 1 across taps and starts at 1. For example, a
                    // stored 2 uses the second id and stores 3 for next time. A stored value
                    // outside 1..3 matches no branch and keeps the previous advert.
                    int TaskVideo = SPUtils.get(getContext(), "TaskVideo", 1);
                    if (TaskVideo == 1) {
                        SPUtils.put(getContext(), "TaskVideo", 2);
                        advert="YOUR_VIDEO_AD_ID_1";
                        advertMsg = "优米走路_看视频领金币_1";
                    } else if (TaskVideo == 2) {
                        SPUtils.put(getContext(), "TaskVideo", 3);
                        advert="YOUR_VIDEO_AD_ID_2";
                        advertMsg = "优米走路_看视频领金币_2";
                    } else if (TaskVideo == 3) {
                        SPUtils.put(getContext(), "TaskVideo", 1);
                        advert="YOUR_VIDEO_AD_ID_3";
                        advertMsg = "优米走路_看视频领金币_3";
                    }
                    // Type 1 is the value complete() checks before claiming the reward.
                    jiLiAd.setType(1);
                    jiLiAd.setAdContent(advert,1,advertMsg);
                    jiLiAd.loadAd(advert,1);
                }else{
                    networkRequest.RewardTask(onlyCode);
                }
                break;
            case "heshui":
                startActivity(new Intent(getContext(), GameDrinkWaterActivity.class));
                break;
            case "chifan":
                startActivity(new Intent(getContext(), GameEatActivity.class));
                break;
            case "yaoqianshu":
                startActivity(new Intent(getContext(), GameTreeActivity.class));
                break;
        }
    }
    private JILiAd jiLiAd;
    private int resultId;
    private int advertChannel = 1;
    @Override
    public void complete(int type) {
        UtilsDialog.showDialog(getContext());
        // Only type 1 claims the reward for the stored onlyCode; the REWARDTASK response then
        // reloads the list, and that response closes this dialog.
        if (type == 1) networkRequest.RewardTask(onlyCode);
    }
}
