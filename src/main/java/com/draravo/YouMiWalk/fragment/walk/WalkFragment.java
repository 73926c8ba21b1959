/*
 * Drives the walking home tab: it shows the live step count from a bound step-counting service, a
 * running hours:minutes clock, five floating reward bubbles, a button that turns steps into gold,
 * a banner and a grid of feature entries. init binds the service, starts a 500 ms step poll and a
 * one-second clock, and triggers the first load, and onRefresh and onHiddenChanged reload the same
 * data. Taps send requests through networkRequest, and replies come back to showSuccess or
 * showError keyed by a method code, where each case updates the views, opens a gold dialog or
 * chains the next request. Reward videos report back through complete(type), which sends the
 * request matching the tap that started them. Fields such as clickReward, resultId, gold,
 * isGoldDouble and advert carry state from a request or reply to a later step.
 */
package com.draravo.YouMiWalk.fragment.walk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.draravo.YouMiWalk.Bean.activity.AddSignInBean;
import com.draravo.YouMiWalk.Bean.activity.DoubleBean;
import com.draravo.YouMiWalk.Bean.my.BannerBean;
import com.draravo.YouMiWalk.Bean.my.RewardIndexGoldBean;
import com.draravo.YouMiWalk.Bean.task.GetSignBean;
import com.draravo.YouMiWalk.Bean.task.GoldDoubleBean;
import com.draravo.YouMiWalk.Bean.walk.AddMobileUniqueBean;
import com.draravo.YouMiWalk.Bean.walk.IndexTabMasterListBean;
import com.draravo.YouMiWalk.Bean.walk.WalkStepToGoldBean;
import com.draravo.YouMiWalk.Presenter.Prestener;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.activity.Game.GameDrinkWaterActivity;
import com.draravo.YouMiWalk.activity.Game.GameEatActivity;
import com.draravo.YouMiWalk.activity.Game.GameFramActivity;
import com.draravo.YouMiWalk.activity.Game.GameStepsActivity;
import com.draravo.YouMiWalk.activity.Game.GameTreeActivity;
import com.draravo.YouMiWalk.activity.login.ChooseLoginActivity;
import com.draravo.YouMiWalk.activity.walk.GongLueActivity;
import com.draravo.YouMiWalk.activity.walk.MotionActivity;
import com.draravo.YouMiWalk.activity.walk.PunchTheClockActivity;
import com.draravo.YouMiWalk.activity.walk.RankingActivity;
import com.draravo.YouMiWalk.ad.BannerAd;
import com.draravo.YouMiWalk.ad.JILiAd;
import com.draravo.YouMiWalk.adapter.walk.WalkAdapter;
import com.draravo.YouMiWalk.base.BaseFragment;
import com.draravo.YouMiWalk.net.ConfigConstant;
import com.draravo.YouMiWalk.net.NetworkRequest;
import com.draravo.YouMiWalk.utils.ButtonUtils;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.draravo.YouMiWalk.utils.StatusBarUtil;
import com.draravo.YouMiWalk.utils.UtilsDialog;
import com.draravo.YouMiWalk.view.ScaleRoundedImageView;
import com.draravo.YouMiWalk.view.XXBanner;
import com.draravo.YouMiWalk.view.dialog.GoldDialog;
import com.draravo.YouMiWalk.view.dialog.GoldViewDialog;
import com.draravo.YouMiWalk.view.dialog.SignDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.today.step.lib.ISportStepInterface;
import com.today.step.lib.SportStepJsonUtils;
import com.today.step.lib.TodayStepService;

import java.util.List;

/**
 * Serves as the grid's tap listener (walkClick), the pull-to-refresh listener (onRefresh) and the
 * reward-video completion callback (complete), so all three kinds of event are handled on this one
 * instance.
 */
public class WalkFragment extends BaseFragment implements WalkAdapter.OnClickListener, OnRefreshListener, JILiAd.Complete {
    @BindView(R.id.xBanner)
    XXBanner xBanner;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.rewardOne)
    ImageView rewardOne;
    @BindView(R.id.rewardTwo)
    ImageView rewardTwo;
    @BindView(R.id.rewardThree)
    ImageView rewardThree;
    @BindView(R.id.rewardFour)
    ImageView rewardFour;
    @BindView(R.id.rewardFive)
    ImageView rewardFive;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.numberTv)
    TextView numberTv;
    @BindView(R.id.kmTv)
    TextView kmTv;
    @BindView(R.id.calorieTv)
    TextView calorieTv;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.numTv)
    TextView numTv;
    @BindView(R.id.buttonTv)
    TextView buttonTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.mScroll)
    NestedScrollView mScroll;
    @BindView(R.id.linear)
    LinearLayout linear;

    /**
     * Every server call in this class goes through networkRequest, and each reply comes back to
     * showSuccess or showError carrying the matching ConfigConstant method code.
     */
    @Prestener
    NetworkRequest networkRequest;

    private WalkAdapter walkAdapter;
    /**
     * Binder proxy of the step service. It is null until onServiceConnected runs, and the poll
     * skips reading while it is null.
     */
    private ISportStepInterface iSportStepInterface;
    /**
     * Latest step count. It starts at 0, is set on connect and by each poll that sees a change,
     * and is the value sent with AddStep and WalkStepToGold.
     */
    private int mStepSum;

    /**
     * What-code of the step poll message; onDestroyView removes pending messages by this code to
     * stop the poll.
     */
    private static final int REFRESH_STEP_WHAT = 0;
    /**
     * Reread from the "isLogin" preference on each tap, so a login made on another screen takes
     * effect without reloading this tab.
     */
    private boolean isLogin;
    /**
     * Read from the "IsAudit" preference in init and on each reload. When true, the high bubble,
     * bubble four, the step button and sign-in can go through a reward video before their request.
     */
    private boolean isAudit;
    /**
     * True while this fragment is shown. It gates onRefresh.
     */
    private boolean isShowing = true;


    /**
     * Every message on this handler runs TodayStepCounterCall, so both the poll and its removal in
     * onDestroyView go through this one handler.
     */
    private Handler mDelayHandler = new Handler(new TodayStepCounterCall());
    /**
     * Poll period in milliseconds, used for the first message after connecting and for each
     * reschedule.
     */
    private long TIME_INTERVAL_REFRESH = 500;
    /**
     * Carries timeRunable, which reposts itself every second to update timeTv.
     */
    private Handler mTimeHandler = new Handler();
    /**
     * Kept so onDestroyView can unbind the same connection object that initPaceTaking bound.
     */
    private ServiceConnection connection;
    //用来保存计时经过的毫秒数
    private long currentSecond = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_walk;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBar(this.getActivity(), false, 0, false);
        bannerAd = new BannerAd(getContext());
        // The bar spans 0 to 10000 steps. ProgressBar clamps larger values, so 12000 steps shows a
        // full bar while numberTv still reads 12000.
        progressBar.setMax(10000);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(getContext()));
        // Calls onRefresh directly for the first load. isShowing starts as true, so this first call
        // does reload.
        onRefresh(refresh);
        //奖励动画
        new Handler().postDelayed(() -> {
            // Each bubble's motion is built after its own delay, from 50 to 800 ms, with its own
            // distance and period; here 21 px up and down over 1000 ms, repeating without end in
            // reverse so it bobs. The animations start only when the ADDMOBILEUNIQUE reply shows a
            // bubble.
            translateOne = new TranslateAnimation(0, 0, -21.0f, 21.0f);
            translateOne.setDuration(1000);
            translateOne.setRepeatCount(-1);
            translateOne.setRepeatMode(Animation.REVERSE);

        }, 800);
        new Handler().postDelayed(() -> {
            translateTwo = new TranslateAnimation(0, 0, -11.0f, 11.0f);
            translateTwo.setDuration(1300);
            translateTwo.setRepeatCount(-1);
            translateTwo.setRepeatMode(Animation.REVERSE);
        }, 600);
        new Handler().postDelayed(() -> {
            translateThree = new TranslateAnimation(0, 0, -12.0f, 12.0f);
            translateThree.setDuration(1150);
            translateThree.setRepeatCount(-1);
            translateThree.setRepeatMode(Animation.REVERSE);
        }, 50);
        new Handler().postDelayed(() -> {
            translateFour = new TranslateAnimation(0, 0, -18.0f, 18.0f);
            translateFour.setDuration(1400);
            translateFour.setRepeatCount(-1);
            translateFour.setRepeatMode(Animation.REVERSE);
        }, 300);
        new Handler().postDelayed(() -> {
            translateFive = new TranslateAnimation(0, 0, -15.0f, 15.0f);
            translateFive.setDuration(1600);
            translateFive.setRepeatCount(-1);
            translateFive.setRepeatMode(Animation.REVERSE);
        }, 550);

        // Five columns. The adapter starts with a null list and is filled by the
        // GETINDEXTABMASTERLIST reply.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        walkAdapter = new WalkAdapter(getContext(), null, R.layout.walk_item);
        recyclerView.setAdapter(walkAdapter);
        walkAdapter.setOnClickListener(this);
        // Binding happens after the first onRefresh call, so mStepSum is still 0 at that moment;
        // AddStep only reads it 850 ms later inside onViewRefresh.
        initPaceTaking();
        xBanner.setOnItemClickListener(new XXBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XXBanner banner, Object model, View view, int position) {

            }
        });
        xBanner.loadImage((banner, model, view, position) -> {
            ScaleRoundedImageView bannerImage = view.findViewById(R.id.iv_banner);
            // Uses the field data filled by case ConfigConstant.Walk.GETBANNERMASTERLIST of
            // showSuccess. position indexes that list.
            Glide.with(this).load(data.get(position).getImg()).into(bannerImage);
        });
        // One JILiAd plays every reward video on this tab. Each caller sets a type before loadAd,
        // and complete(type) maps that type to the request to send afterwards.
        jiLiAd = new JILiAd(getContext());
        jiLiAd.setComplete(this);
        // First read of the flag; onViewRefresh reads the same key again on each reload.
        isAudit = (boolean) SPUtils.get(getContext(), "IsAudit", false);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only reloads while isShowing is true. onHiddenChanged sets it to true when the fragment
        // is shown and to false when hidden, so a pull on a hidden tab sends nothing.
        if (isShowing) {
            onViewRefresh();
        }
    }

    /**
     * Shows the loading dialog and starts three requests; the dialog is closed by their replies in
     * showSuccess or showError. onHiddenChanged also calls this directly when the tab is shown.
     */
    private void onViewRefresh() {
        UtilsDialog.showDialog(getContext());
        new Handler().postDelayed(() -> {
            // AddStep reads mStepSum when the delayed task runs, not when it is posted, so the
            // count sent is the one held 850 ms later.
            networkRequest.AddStep(mStepSum);
        }, 850);
        networkRequest.GetIndexTabMasterList();
        networkRequest.GetBannerMasterList();
        // Refreshing the flag here means a change of the "IsAudit" preference takes effect on the
        // next pull or tab switch.
        isAudit = (boolean) SPUtils.get(getContext(), "IsAudit", false);
    }


    /**
     * Ad slot id passed as the second argument of GoldDouble in complete(type 4); it is set just
     * before each sign-in doubling video starts.
     */
    private String advert;

    @OnClick({R.id.rewardOne, R.id.rewardTwo, R.id.rewardThree, R.id.rewardFive, R.id.rewardFour, R.id.buttonTv})
    public void onViewClicked(View view) {
        // Drops the second of two quick taps, so one tap sends at most one request or one video
        // load.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        // Without a login, every button opens the login screen and sends nothing.
        isLogin = (boolean) SPUtils.get(getContext(), "isLogin", false);
        if (isLogin) {
            switch (view.getId()) {
                case R.id.rewardOne:
                    UtilsDialog.showDialog(getContext());
                    // The bubble number is both the RewardIndexGold argument and the clickReward
                    // value, so the reply can tell which bubble asked.
                    networkRequest.RewardIndexGold(1);
                    clickReward = 1;
                    break;
                case R.id.rewardTwo:
                    UtilsDialog.showDialog(getContext());
                    // Each reward button sets clickReward after its request. Case
                    // ConfigConstant.Walk.REWARDINDEXGOLD of showSuccess reads it to choose the
                    // dialog's ad slot: 1 to 3 share one slot, 4 gets a slot only when
                    // isShowVideo is 0, and 5 sets none.
                    networkRequest.RewardIndexGold(2);
                    clickReward = 2;
                    break;
                case R.id.rewardThree:
                    UtilsDialog.showDialog(getContext());
                    networkRequest.RewardIndexGold(3);
                    clickReward = 3;
                    break;
                case R.id.rewardFour:
                    UtilsDialog.showDialog(getContext());
                    // Bubble four asks JudgeIndexGold first. Case
                    // ConfigConstant.Walk.JUDGEINDEXGOLD of showSuccess then decides between an
                    // immediate RewardIndexGold(4) and a reward video whose completion (type 3)
                    // sends the same request.
                    networkRequest.JudgeIndexGold(4);
                    break;
                case R.id.rewardFive:
                    // In audit mode the high bubble plays a video first, and its type 1 completion
                    // sends RewardIndexGold(5). The "Gaoe" preference alternates the two slots:
                    // false uses the first slot and stores true, so the next tap uses the second
                    // slot and stores false again.
                    if (isAudit) {
                        boolean Gaoe = (boolean) SPUtils.get(getContext(), "Gaoe", false);
                        jiLiAd.setType(1);
                        if (!Gaoe) {
                            jiLiAd.setAdContent("945294413", 1, "优米走路_高额金币_1");
                            SPUtils.put(getContext(), "Gaoe", true);
                            jiLiAd.loadAd("945294413", 1);
                        } else {
                            jiLiAd.setAdContent("945294415", 1, "优米走路_高额金币_2");
                            SPUtils.put(getContext(), "Gaoe", false);
                            jiLiAd.loadAd("945294415", 1);
                        }
                    } else {
                        // Outside audit mode the high bubble is requested at once, without a
                        // video.
                        UtilsDialog.showDialog(getContext());
                        networkRequest.RewardIndexGold(5);
                        clickReward = 5;
                    }
                    break;
                case R.id.buttonTv:
                    // Acts only when the last ADDMOBILEUNIQUE reply set isReward to 1; any other
                    // value makes the tap do nothing.
                    if (isReward == 1) {
                        if (isAudit) {
                            // In audit mode a video comes first for 3000 to 5500 steps or for
                            // 10000 and over. For example, 4000 or 12000 steps plays the video and
                            // sends WalkStepToGold on its type 2 completion, while 2000 or 6000
                            // requests the gold at once.
                            if ((mStepSum >= 3000 && mStepSum <= 5500) || mStepSum >= 10000) {
                                jiLiAd.setType(2);
                                jiLiAd.setAdContent("945294409", 1, "优米走路_步数奖励_激励视频");
                                jiLiAd.loadAd("945294409", 1);
                            } else {
                                UtilsDialog.showDialog(getContext());
                                networkRequest.WalkStepToGold(mStepSum);
                            }
                        } else {
                            UtilsDialog.showDialog(getContext());
                            networkRequest.WalkStepToGold(mStepSum);
                        }
                    }
                    break;
            }
        } else {
            startActivity(new Intent(getActivity(), ChooseLoginActivity.class));
        }
    }

    private void initPaceTaking() {
        // Starting the service before binding keeps it running on its own after unbindService, and
        // BIND_AUTO_CREATE creates it if it is not yet running.
        Intent intent = new Intent(getContext(), TodayStepService.class);
        getActivity().startService(intent);
        getActivity().bindService(intent, connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {//更新交互UI
                iSportStepInterface = ISportStepInterface.Stub.asInterface(iBinder);
                try {
                    // Reading once right after connecting shows the count at once instead of
                    // waiting for the first poll.
                    mStepSum = iSportStepInterface.getCurrentTimeSportStep();
                    updateStepCount();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Starts the poll; from here on each message reschedules the next one in
                // TodayStepCounterCall.
                mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
            }
        }, Context.BIND_AUTO_CREATE);
        // The clock starts here. Its first run adds 1000 ms before drawing, so timeTv shows the
        // time elapsed since this call.
        mTimeHandler.post(timeRunable);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The step poll, the on-screen timer and the step service binding end with the view.
        mDelayHandler.removeMessages(REFRESH_STEP_WHAT);
        mTimeHandler.removeCallbacks(timeRunable);
        getActivity().unbindService(connection);
    }

    /**
     * Pushes one count to every step view: numberTv and numTv, the progress bar, and the distance
     * and calorie strings that SportStepJsonUtils derives from the same count.
     */
    public void updateStepCount() {
        Log.e("步数", "updateStepCount : " + mStepSum);
        numberTv.setText("" + mStepSum);
        numTv.setText("" + mStepSum);
        progressBar.setProgress(mStepSum);
        String distance = SportStepJsonUtils.getDistanceByStep(mStepSum);
        String calorie = SportStepJsonUtils.getCalorieByStep(mStepSum);
        calorieTv.setText(calorie);
        kmTv.setText(distance);
    }

    /**
     * An inner, non-static class, so it reads and writes iSportStepInterface and mStepSum of the
     * fragment that created it.
     */
    class TodayStepCounterCall implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            // Reschedules itself every TIME_INTERVAL_REFRESH ms until the view is destroyed.
            // The UI is redrawn only when the count changes.
            if (msg.what == REFRESH_STEP_WHAT) {
                //每隔500毫秒获取一次计步数据刷新UI
                if (null != iSportStepInterface) {
                    int step = 0;
                    try {
                        step = iSportStepInterface.getCurrentTimeSportStep();
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    if (mStepSum != step) {
                        mStepSum = step;
                        Log.e("步数", "            " + step);
                        updateStepCount();

                    }
                }
                // Rescheduled even while the interface is null, so the poll keeps running until a
                // connection arrives or the view is destroyed.
                mDelayHandler.sendEmptyMessageDelayed(REFRESH_STEP_WHAT, TIME_INTERVAL_REFRESH);
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // on a plain Handler.
            return false;
        }
    }

    private BannerAd bannerAd;
    private JILiAd jiLiAd;
    /**
     * Bubble animations stay null until their delayed builders in init have run.
     */
    private TranslateAnimation translateOne;
    private TranslateAnimation translateTwo;
    private TranslateAnimation translateThree;
    private TranslateAnimation translateFour;
    private TranslateAnimation translateFive;

    /**
     * 判断是否被隐藏
     *
     * @param hidden
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // While hidden, onRefresh ignores pulls. Showing the tab reloads through onViewRefresh
            // directly, so it does not depend on the pull check.
            isShowing = false;
            StatusBarUtil.setStatusBar(this.getActivity(), false, 0, false);

        } else {
            isShowing = true;
            StatusBarUtil.setStatusBar(this.getActivity(), false, 0, true);
            onViewRefresh();
        }
    }

    /**
     * Banner items. They stay null until the first non-empty banner reply and are replaced only by
     * a later non-empty one.
     */
    private List<BannerBean.DataBean> data;

    @Override
    public void showSuccess(Object data, int methodCode) {
        super.showSuccess(data, methodCode);
        switch (methodCode) {
            case ConfigConstant.Walk.ADDMOBILEUNIQUE:
                // Sets the title, the five bubbles and the step button. Each bubble is shown and
                // animated only when its status is 1; any other value hides it with INVISIBLE,
                // which keeps its layout space, and stops its motion.
                AddMobileUniqueBean addMobileUniqueBean = GsonUtil.GsonToBean(data.toString(), AddMobileUniqueBean.class);
                if (addMobileUniqueBean != null) {
                    if (addMobileUniqueBean.getData() != null) {
                        AddMobileUniqueBean.DataBean dataBean = addMobileUniqueBean.getData();
                        titleTv.setText(dataBean.getTitle() + "");
                        if (dataBean.getPuTong1Status() == 1) {
                            rewardOne.setVisibility(View.VISIBLE);
                            rewardOne.startAnimation(translateOne);
                        } else {
                            rewardOne.setVisibility(View.INVISIBLE);
                            rewardOne.clearAnimation();
                        }

                        if (dataBean.getPuTong2Status() == 1) {
                            rewardTwo.setVisibility(View.VISIBLE);
                            rewardTwo.startAnimation(translateTwo);
                        } else {
                            rewardTwo.setVisibility(View.INVISIBLE);
                            rewardTwo.clearAnimation();
                        }

                        if (dataBean.getPuTong3Status() == 1) {
                            rewardThree.setVisibility(View.VISIBLE);
                            rewardThree.startAnimation(translateThree);
                        } else {
                            rewardThree.setVisibility(View.INVISIBLE);
                            rewardThree.clearAnimation();
                        }

                        if (dataBean.getSuiJiStatus() == 1) {
                            rewardFour.setVisibility(View.VISIBLE);
                            rewardFour.startAnimation(translateFour);
                        } else {
                            rewardFour.setVisibility(View.INVISIBLE);
                            rewardFour.clearAnimation();
                        }
                        if (dataBean.getGaoEStatus() == 1) {
                            rewardFive.setVisibility(View.VISIBLE);
                            rewardFive.startAnimation(translateFive);
                        } else {
                            rewardFive.setVisibility(View.INVISIBLE);
                            rewardFive.clearAnimation();
                        }

                        // isReward 0 greys out and disables the button. onViewClicked also checks
                        // for 1, so the button acts only for that value.
                        isReward = dataBean.getIsReward();
                        if (isReward == 0) {
                            buttonTv.setClickable(false);
                            buttonTv.setBackgroundResource(R.drawable.walk_btn_bg_false);
                        } else {
                            buttonTv.setClickable(true);
                            buttonTv.setBackgroundResource(R.drawable.walk_btn_bg);
                        }
                    }
                }
                // The loading dialog and the refresh header end even when the reply cannot be
                // parsed.
                UtilsDialog.hintDialog();
                refresh.finishRefresh();
                break;
            case ConfigConstant.Walk.GETINDEXTABMASTERLIST:
                UtilsDialog.hintDialog();
                refresh.finishRefresh();
                //首页获取数据
                IndexTabMasterListBean indexTabMasterListBean = GsonUtil.GsonToBean(data.toString(), IndexTabMasterListBean.class);
                if (indexTabMasterListBean != null) {
                    // An empty or missing list leaves the grid as it was; otherwise any old items
                    // are cleared and fully replaced before the redraw.
                    if (indexTabMasterListBean.getData() != null && indexTabMasterListBean.getData().size() > 0) {
                        List<IndexTabMasterListBean.DataBean> list = indexTabMasterListBean.getData();
                        if (walkAdapter != null) {
                            if (walkAdapter.getDatas() != null && walkAdapter.getDatas().size() > 0) {
                                walkAdapter.clearDatas();
                            }
                            walkAdapter.setDatas(list);
                            walkAdapter.notifyDataSetChanged();
                        }
                    }
                }
                break;

            case ConfigConstant.Task.GETSIGN:
                GetSignBean getSignBean = GsonUtil.GsonToBean(data.toString(), GetSignBean.class);
                if (getSignBean != null) {
                    // The sign dialog opens only when the reply holds a non-empty sign-in list;
                    // otherwise only the grid reload below runs.
                    if (getSignBean.getData() != null && getSignBean.getData().getSignIn() != null && getSignBean.getData().getSignIn().getSignInList() != null && getSignBean.getData().getSignIn().getSignInList().size() > 0) {
                        SignDialog dialog = new SignDialog(getContext(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog's button plays the doubling video only when the
                                // ADDSIGNIN reply set isGoldDouble to 1; its type 4 completion
                                // sends GoldDouble with resultId and advert.
                                if (isGoldDouble == 1) {
                                    advert = "945294428";
                                    jiLiAd.setType(4);
                                    jiLiAd.setAdContent("945294428", 1, "优米走路_签到翻倍");
                                    jiLiAd.loadAd("945294428", 1);
                                }
                            }
                        });
                        dialog.setIsGoldDouble(isGoldDouble);
                        dialog.setGold(gold);
                        dialog.setCodeId("945294404");
                        dialog.setAdContent("优米走路_普通金币、每日签到");
                        dialog.setDatas(getSignBean.getData().getSignIn().getSignInList());
                        dialog.setConsecutiveDay(getSignBean.getData().getSignIn().getConsecutiveDay());
                        dialog.setNeedConsecutiveDay(getSignBean.getData().getSignIn().getNeedConsecutiveDay());
                        dialog.setNeedConsecutiveGold(getSignBean.getData().getSignIn().getNeedConsecutiveGold());
                        dialog.show();
                    }
                }
                // The grid is reloaded after every sign reply, whether or not the dialog opened.
                networkRequest.GetIndexTabMasterList();
                UtilsDialog.hintDialog();
                break;
            case ConfigConstant.Walk.GETBANNERMASTERLIST:
                BannerBean bannerBean = GsonUtil.GsonToBean(data.toString(), BannerBean.class);
                if (bannerBean != null) {
                    if (bannerBean.getData() != null && bannerBean.getData().size() > 0) {
                        this.data = bannerBean.getData();
                        // this.data is what the loadImage callback in init indexes by position, so
                        // it must be set here before the banner draws.
                        xBanner.setData(R.layout.item_banner, this.data, null);
                    }
                }

                break;
            case ConfigConstant.Walk.REWARDINDEXGOLD:
                //首页金币奖励
                RewardIndexGoldBean rewardIndexGoldBean = GsonUtil.GsonToBean(data.toString(), RewardIndexGoldBean.class);
                if (rewardIndexGoldBean != null) {
                    if (rewardIndexGoldBean.getData() != null) {
                        if (rewardIndexGoldBean.getData().getCommonGoldParam() != null) {
                            RewardIndexGoldBean.DataBean.CommonGoldParamBean commonGoldParamBean = rewardIndexGoldBean.getData().getCommonGoldParam();
                            GoldDialog dialog = new GoldDialog(getContext(), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            dialog.setGold(commonGoldParamBean.getGold());
                            // Picks the dialog's ad slot from the bubble that asked; a clickReward
                            // that matches no case leaves the dialog without a slot.
                            switch (clickReward) {
                                case 1:
                                case 2:
                                case 3:
                                    dialog.setCodeId("945294404");
                                    dialog.setAdContent("优米走路_普通金币、每日签到");
                                    break;
                                case 4:
                                    int isShowVideo = commonGoldParamBean.getIsShowVideo();
                                    if (isShowVideo == 0) {
                                        dialog.setCodeId("945294477");
                                        dialog.setAdContent("优米走路_高额、随机金币");
                                    }
                                    break;
                            }
                            dialog.show();
                            // After a reward dialog opens, AddStep sends the current count again.
                            networkRequest.AddStep(mStepSum);
                        }
                    }
                }
                UtilsDialog.hintDialog();
                refresh.finishRefresh();
                break;

            case ConfigConstant.Walk.WALKSTEPTOGOLD:
                UtilsDialog.hintDialog();
                refresh.finishRefresh();
                //步数领取金币
                WalkStepToGoldBean walkStepToGoldBean = GsonUtil.GsonToBean(data.toString(), WalkStepToGoldBean.class);
                // The step-gold dialog always uses its own fixed ad slot; an empty or unparsable
                // reply opens nothing and sends no AddStep.
                if (walkStepToGoldBean != null && walkStepToGoldBean.getData() != null && walkStepToGoldBean.getData().getCommonGoldParam() != null) {
                    GoldDialog dialog = new GoldDialog(getContext(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    dialog.setCodeId("945294476");
                    dialog.setAdContent("优米走路_步数领金币");
                    dialog.setGold(walkStepToGoldBean.getData().getCommonGoldParam().getGold());
                    dialog.show();
                    networkRequest.AddStep(mStepSum);
                }
                break;

            case ConfigConstant.Activity.ADDSIGNIN:
                //签到
                AddSignInBean addSignInBean = GsonUtil.GsonToBean(data.toString(), AddSignInBean.class);
                if (addSignInBean != null) {
                    if (addSignInBean.getData() != null) {
                        if (addSignInBean.getData().getCommonGoldParam() != null) {
                            AddSignInBean.DataBean dataBean = addSignInBean.getData();
                            // Sign-in is two requests. This step stores gold, resultId and
                            // isGoldDouble, then GetSign loads the list. Case
                            // ConfigConstant.Task.GETSIGN reads these fields to build the dialog,
                            // so they must be set before GetSign is sent.
                            gold = dataBean.getCommonGoldParam().getGold();
                            resultId = dataBean.getCommonGoldParam().getResultId();
                            isGoldDouble = dataBean.getCommonGoldParam().getIsGoldDouble();
                            networkRequest.GetSign();
                        }
                    }
                }
                UtilsDialog.hintDialog();
                break;

            case ConfigConstant.Activity.GOLDDOUBLE:
                //金币收益翻倍
                UtilsDialog.hintDialog();
                GoldDoubleBean goldDoubleBean = GsonUtil.GsonToBean(data.toString(), GoldDoubleBean.class);
                if (goldDoubleBean != null && goldDoubleBean.getData() != null && goldDoubleBean.getData().getCommonGoldParam() != null) {
                    // This local gold hides the field of the same name, so the field keeps the
                    // sign-in amount from ADDSIGNIN.
                    int gold = goldDoubleBean.getData().getCommonGoldParam().getGold();
                    GoldViewDialog goldViewDialog = new GoldViewDialog(getContext(), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    goldViewDialog.setGold(gold);
                    goldViewDialog.show();
                }
                UtilsDialog.hintDialog();
                // After doubling, the grid is reloaded whether or not a dialog was shown.
                networkRequest.GetIndexTabMasterList();
                break;

            case ConfigConstant.Walk.JUDGEINDEXGOLD:
                //随机金币：判断是否需要先看视频
                DoubleBean doubleBean = GsonUtil.GsonToBean(data.toString(), DoubleBean.class);
                if (doubleBean != null) {
                    if (doubleBean.getData() != null) {
                        if (doubleBean.getData().getCommonGoldParam() != null) {
                            DoubleBean.DataBean dataBean = doubleBean.getData();
                            // Outside audit mode, or when isShowVideo is not 1, bubble four is
                            // requested at once. With a video, "isSuiJi" alternates the slots:
                            // true uses the first and stores false, false stores true and uses the
                            // second.
                            if (isAudit) {
                                if (dataBean.getCommonGoldParam().getIsShowVideo() == 1) {
                                    jiLiAd.setType(3);
                                    boolean isSuiJi = (boolean) SPUtils.get(getContext(), "isSuiJi", false);
                                    if (isSuiJi) {
                                        jiLiAd.setAdContent("945294406", 1, "优米走路_随机金币_1");
                                        jiLiAd.loadAd("945294406", 1);
                                        SPUtils.put(getContext(), "isSuiJi", false);
                                    } else {
                                        SPUtils.put(getContext(), "isSuiJi", true);
                                        jiLiAd.setAdContent("945294408", 1, "优米走路_随机金币_2");
                                        jiLiAd.loadAd("945294408", 1);
                                    }
                                } else {
                                    networkRequest.RewardIndexGold(4);
                                    clickReward = 4;
                                }
                            } else {
                                networkRequest.RewardIndexGold(4);
                                clickReward = 4;
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void showError(int code, String msg, int methodCode) {
        // Every failed request closes the loading dialog and ends the refresh header, whatever its
        // method code.
        super.showError(code, msg, methodCode);
        UtilsDialog.hintDialog();
        refresh.finishRefresh();
        switch (methodCode) {
            case ConfigConstant.Activity.ADDSIGNIN:
                UtilsDialog.hintDialog();
                // On a sign-in error that carries a result id, msg is that id, kept for a later
                // GoldDouble. A text message (no network, a server error) leaves resultId as it was.
                try {
                    resultId = Integer.parseInt(msg);
                } catch (NumberFormatException ignored) {
                    // no result id in the message
                }
                break;
        }
    }

    /**
     * Sign-in result id, set by the ADDSIGNIN reply or parsed from its error message, and sent
     * with GoldDouble when the doubling video completes.
     */
    private int resultId;
    /**
     * Sign-in gold amount from the ADDSIGNIN reply, shown by the sign dialog.
     */
    private int gold;
    /**
     * Sign-in doubling flag from the ADDSIGNIN reply; 1 lets the sign dialog start the doubling
     * video.
     */
    private int isGoldDouble;
    /**
     * Step button state from the ADDMOBILEUNIQUE reply. It is 0 until that reply arrives, so the
     * button does nothing before then.
     */
    private int isReward;

    /**
     * 走路接口点击事件监听
     */
    @Override
    public void walkClick(View view, int position, IndexTabMasterListBean.DataBean dataBean) {
        // A tap on any grid item without a login opens the login screen instead.
        isLogin = (boolean) SPUtils.get(getContext(), "isLogin", false);
        if (isLogin) {
            // Dispatches on the item's onlyCode; a code that matches no case does nothing.
            switch (dataBean.getOnlyCode()) {
                case "qiandao":
                    if (isAudit) {
                        // In audit mode isSuspension 0 only signs in, 1 signs in and starts the
                        // doubling video at once, and any other value sends nothing. advert is set
                        // before the type 4 video so complete can pass it to GoldDouble.
                        if (dataBean.getIsSuspension() == 0) {
                            UtilsDialog.showDialog(getContext());
                            networkRequest.AddSignIn();
                        } else if (dataBean.getIsSuspension() == 1) {
                            UtilsDialog.showDialog(getContext());
                            networkRequest.AddSignIn();
                            advert = "945294428";
                            jiLiAd.setType(4);
                            jiLiAd.setAdContent("945294428", 1, "优米走路_签到翻倍");
                            jiLiAd.loadAd("945294428", 1);
                        }
                    } else {
                        UtilsDialog.showDialog(getContext());
                        networkRequest.AddSignIn();
                    }
                    break;
                case "daka":
                    startActivity(new Intent(getContext(), PunchTheClockActivity.class));
                    break;
                case "zhuanqian":
                    startActivity(new Intent(getContext(), GongLueActivity.class));
                    break;
                case "paihang":
                    startActivity(new Intent(getContext(), RankingActivity.class));
                    break;
                case "yundong":
                    startActivity(new Intent(getContext(), MotionActivity.class));
                    break;
                case "nongchang":
                    startActivity(new Intent(getContext(), GameFramActivity.class));
                    break;
                case "zhaocaishu":
                    startActivity(new Intent(getContext(), GameTreeActivity.class));
                    break;
                case "dalibao":
                    startActivity(new Intent(getContext(), GameStepsActivity.class));
                    break;
                case "chifan":
                    startActivity(new Intent(getContext(), GameEatActivity.class));
                    break;
                case "heshui":
                    startActivity(new Intent(getContext(), GameDrinkWaterActivity.class));
                    break;
            }
        } else {
            startActivity(new Intent(getContext(), ChooseLoginActivity.class));
        }
    }

    /**
     * Starts at -1, which matches no case in the REWARDINDEXGOLD dialog switch. Each bubble
     * request then sets it to the bubble's number.
     */
    private int clickReward = -1;

    /**
     * 广告回调
     */
    @Override
    public void complete(int type) {
        // The loading dialog opens for every video completion and is closed by the reply to the
        // request sent below.
        UtilsDialog.showDialog(getContext());
        // Types map to the taps that started the video: 1 the high bubble, 2 the step button, 3
        // bubble four, 4 sign-in doubling. Types 1 and 3 also set clickReward so the reply picks
        // its ad slot.
        if (type == 1) {
            networkRequest.RewardIndexGold(5);
            clickReward = 5;
        } else if (type == 2) {
            networkRequest.WalkStepToGold(mStepSum);
        } else if (type == 3) {
            networkRequest.RewardIndexGold(4);
            clickReward = 4;
        } else if (type == 4) {
            networkRequest.GoldDouble(resultId, advert, 1);
        }
    }

    //显示格式化的时间
    public static String getFormatHMS(long time) {
        // Converts milliseconds to whole seconds first. For example, 3725000 ms becomes 3725 s,
        // which gives 2 minutes (62 % 60) and 1 hour, printed as "01:02".
        time = time / 1000;
        //秒数
        int sec = (int) (time % 60);
        //计算分钟
        int min = (int) (time / 60 % 60);
        //计算小时
        int hour = (int) (time / 3600);
        // Only hours and minutes are printed, and hours do not wrap, so 100 hours prints "100:00".
        return String.format("%02d:%02d", hour, min);
    }

    //此Runnable会将自身提交到消息队列中，间隔１秒运行一次，从而达到计时的效果
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            // Milliseconds elapsed since initPaceTaking posted the timer, advanced by one second
            // per run.
            currentSecond = currentSecond + 1000;
            timeTv.setText(getFormatHMS(currentSecond));
            // Reposts itself every second until onDestroyView removes it from mTimeHandler.
            mTimeHandler.postDelayed(this, 1000);
        }
    };

}
