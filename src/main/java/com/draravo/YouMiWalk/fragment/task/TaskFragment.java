/*
 * Runs the task tab. It loads the seven-day sign-in state, the newbie and daily task lists and the
 * user record, and it turns clicks into reward claims. Each load starts with GetSign, and its
 * reply always requests the task list and the user, so refreshing sign-in refreshes the whole tab.
 * Clicks store the task code in onlyCode and the ad code in advert, and complete, the
 * JILiAd.Complete callback, reads them back, so both must be set before an ad loads. The IsAudit
 * preference decides whether a claim goes through an ad first or straight to RewardTask, and a
 * countdown from the task list keeps daily claims locked.
 */
package com.draravo.YouMiWalk.fragment.task;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.draravo.YouMiWalk.Bean.activity.AddSignInBean;
import com.draravo.YouMiWalk.Bean.activity.RewardTaskBean;
import com.draravo.YouMiWalk.Bean.my.GetUserByIDBean;
import com.draravo.YouMiWalk.Bean.task.GetSignBean;
import com.draravo.YouMiWalk.Bean.task.GoldDoubleBean;
import com.draravo.YouMiWalk.Bean.task.TaskBean;
import com.draravo.YouMiWalk.Presenter.Prestener;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.activity.login.PhoneLoginActivity;
import com.draravo.YouMiWalk.activity.my.CashRecordActivity;
import com.draravo.YouMiWalk.activity.my.InvitationActivity;
import com.draravo.YouMiWalk.activity.walk.MotionActivity;
import com.draravo.YouMiWalk.ad.JILiAd;
import com.draravo.YouMiWalk.adapter.task.DailyTaskAdapter;
import com.draravo.YouMiWalk.adapter.task.NewbieTaskAdapter;
import com.draravo.YouMiWalk.adapter.task.SignAdapter;
import com.draravo.YouMiWalk.base.BaseFragment;
import com.draravo.YouMiWalk.net.ConfigConstant;
import com.draravo.YouMiWalk.net.NetworkRequest;
import com.draravo.YouMiWalk.utils.ButtonUtils;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.draravo.YouMiWalk.utils.StatusBarUtil;
import com.draravo.YouMiWalk.utils.ToastUtils;
import com.draravo.YouMiWalk.utils.UtilsDialog;
import com.draravo.YouMiWalk.view.dialog.GoldDialog;
import com.draravo.YouMiWalk.view.dialog.GoldViewDialog;
import com.draravo.YouMiWalk.view.dialog.SignDialog;
import com.draravo.YouMiWalk.wxapi.WXEntryActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

public class TaskFragment extends BaseFragment implements SignAdapter.OnClickListener, NewbieTaskAdapter.OnClickListener,
        DailyTaskAdapter.OnClickListener, JILiAd.Complete {

    /**
     * Each request sent through this object (GetSign, GetTaskMasterList, GetUserByID, AddSignIn,
     * RewardTask, GoldDouble) is matched by a case in showSuccess under a ConfigConstant code with
     * a similar name.
     */
    @Prestener
    NetworkRequest networkRequest;
    @BindView(R.id.walletIv)
    ImageView walletIv;
    @BindView(R.id.inviteIv)
    ImageView inviteIv;
    @BindView(R.id.signRc)
    RecyclerView signRc;
    @BindView(R.id.continuityDayTv)
    TextView continuityDayTv;
    @BindView(R.id.dayTv)
    TextView dayTv;
    @BindView(R.id.signDayTv)
    TextView signDayTv;
    @BindView(R.id.signGoldTv)
    TextView signGoldTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.newbieTaskTv)
    TextView newbieTaskTv;
    @BindView(R.id.dailyTaskTv)
    TextView dailyTaskTv;
    @BindView(R.id.NewbieTaskRcy)
    RecyclerView newbieTaskRcy;
    @BindView(R.id.DailyTaskRcy)
    RecyclerView dailyTaskRcy;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.ivDouble)
    ImageView ivDouble;
    @BindView(R.id.goldCtn)
    TextView goldCtn;
    @BindView(R.id.goldTv)
    TextView goldTv;
    @BindView(R.id.newbieLinear)
    LinearLayout newbieLinear;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.mScroll)
    NestedScrollView mScroll;

    private JILiAd jiLiAd;
    private SignAdapter signAdapter;
    private NewbieTaskAdapter newbieTaskAdapter;
    private DailyTaskAdapter dailyTaskAdapter;
    /**
     * Task code of the last clicked newbie or daily row. complete sends it with RewardTask after
     * types 1 and 2, so every click path sets it before loading an ad.
     */
    private String onlyCode;
    /**
     * Latest parsed GetSign reply, or null if the last reply could not be parsed. The sign dialog
     * reads its list and day counts from it.
     */
    private GetSignBean getSignBean;
    /**
     * Seconds left before daily rewards can be claimed. It comes from the task-list reply and is
     * set to 0 when the countdown finishes, and onClickDaily refuses claims while it is positive.
     */
    private int diffSecond;
    private CountDownTimer timer;
    /**
     * Result id for GoldDouble. It is taken from an AddSignIn reply, or parsed from a numeric
     * AddSignIn error message.
     */
    private int resultId;
    /**
     * Ad code sent with GoldDouble after a type 3 ad. The daily claim branch also writes it, but
     * every sign-double path sets it again before loading the type 3 ad.
     */
    private String advert;
    /**
     * Gold from the last AddSignIn reply, shown in the sign dialog.
     */
    private int signGold;
    /**
     * Set by the AddSignIn reply so that the next GetSign pass shows the dialog instead of signing
     * in again.
     */
    private boolean isSign = false;
    /**
     * Entry at index 6 of the sign-in list, drawn in relative. It stays null until a list with
     * seven or more entries arrives, and onViewClicked checks it for null first.
     */
    private GetSignBean.DataBean.SignInBean.SignInListBean signInListBean;
    /**
     * False while the fragment is hidden, so onResume skips reloading for a tab that is not
     * visible.
     */
    private boolean isShowing = true;
    /**
     * Copied from the AddSignIn reply. Only the value 1 lets the sign dialog's button start the
     * doubling ad.
     */
    private int isGoldDouble;
    /**
     * Starts false and is set true only in the countdown's onFinish, so only the first countdown
     * to finish in this fragment requests a reload.
     */
    private boolean isGetList = false;
    /**
     * Read from the "IsAudit" preference, default false. When true, newbie and daily claims load
     * an ad first. When false, they call RewardTask directly.
     */
    private boolean isAudit;
    private String advertMsg;
    /**
     * Channel passed to setAdContent for daily-task ads. Nothing here changes it from 1.
     */
    private int advertChannel = 1;
    /**
     * User record from the GetUserByID reply. It stays null until that reply is parsed, and the
     * cash-record intent adds its extras only when it is set.
     */
    private GetUserByIDBean.DataBean data;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // The relative layout stays hidden until a sign-in list with a seventh entry arrives.
        // GetSign is sent before the adapters exist, which is why the reply handler checks each
        // adapter for null.
        StatusBarUtil.setStatusBar(getActivity(), false, 0, false);
        relative.setVisibility(View.GONE);
        networkRequest.GetSign();
        // Four columns, so the six grid days lay out as a row of four and a row of two.
        signRc.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The adapters start with no data, and showSuccess fills them.
        signAdapter = new SignAdapter(getContext(), null, R.layout.sign_item);
        signAdapter.setOnClickListener(this);
        signRc.setAdapter(signAdapter);
        newbieTaskRcy.setLayoutManager(new LinearLayoutManager(getContext()));
        newbieTaskAdapter = new NewbieTaskAdapter(getContext(), null, R.layout.task_item);
        newbieTaskAdapter.setOnClickListener(this);
        newbieTaskRcy.setAdapter(newbieTaskAdapter);
        dailyTaskRcy.setLayoutManager(new LinearLayoutManager(getContext()));
        dailyTaskAdapter = new DailyTaskAdapter(getContext(), null, R.layout.task_item);
        dailyTaskRcy.setAdapter(dailyTaskAdapter);
        dailyTaskAdapter.setOnClickListener(this);
        jiLiAd = new JILiAd(getContext());
        jiLiAd.setComplete(this);
        isAudit = (boolean) SPUtils.get(getContext(), "IsAudit", false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isShowing = false;
        } else {
            isShowing = true;
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isShowing) {
            isAudit = (boolean) SPUtils.get(getContext(), "IsAudit", false);
            networkRequest.GetSign();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The countdown ends with the view; it would write timeTv and ask for a reload.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void showSuccess(Object result, int method) {
        super.showSuccess(result, method);
        switch (method) {
            case ConfigConstant.Task.GETSIGN:
                // A reply that fails to parse leaves getSignBean null. The sign-in views then keep
                // their old content, but the task-list and user requests below still go out.
                getSignBean = GsonUtil.GsonToBean(result.toString(), GetSignBean.class);
                if (getSignBean != null && getSignBean.getData() != null) {
                    if (getSignBean.getData().getSignIn() != null && getSignBean.getData().getSignIn().getSignInList() != null &&
                            getSignBean.getData().getSignIn().getSignInList().size() > 0) {
                        if (signAdapter != null) {
                            // Clearing first keeps a reload from adding a second copy of the days
                            // to the adapter.
                            if (signAdapter.getDatas() != null && signAdapter.getDatas().size() > 0) {
                                signAdapter.clearDatas();
                            }
                            // The grid shows days one to six (fewer when the list is shorter); the
                            // seventh, at index 6, is drawn in the separate layout below.
                            signAdapter.setDatas(getSignBean.getData().getSignIn().getSignInList()
                                    .subList(0, Math.min(6, getSignBean.getData().getSignIn().getSignInList().size())));
                            signAdapter.notifyDataSetChanged();
                        }
                        dayTv.setText("" + getSignBean.getData().getSignIn().getNeedConsecutiveDay());
                        signGoldTv.setText(getSignBean.getData().getSignIn().getNeedConsecutiveGold() + "金币");
                        continuityDayTv.setText("" + getSignBean.getData().getSignIn().getConsecutiveDay());
                        // The seventh day is shown separately from the grid
                        if (getSignBean.getData().getSignIn().getSignInList() != null && getSignBean.getData().getSignIn().getSignInList().size() > 6) {
                            relative.setVisibility(View.VISIBLE);
                            signInListBean = getSignBean.getData().getSignIn().getSignInList().get(6);
                            // isTodaySign 0 draws day seven grey on the unsigned background. 1
                            // draws it white on the signed background.
                            if (signInListBean.getIsTodaySign() == 0) {
                                relative.setBackgroundResource(R.drawable.sign_item_false);
                                signDayTv.setTextColor(Color.parseColor("#FF333333"));
                                goldTv.setTextColor(Color.parseColor("#FF999999"));
                                goldCtn.setTextColor(Color.parseColor("#FF999999"));
                            } else if (signInListBean.getIsTodaySign() == 1) {
                                relative.setBackgroundResource(R.drawable.sign_item_true);
                                signDayTv.setTextColor(Color.parseColor("#FFFFFFFF"));
                                goldTv.setTextColor(Color.parseColor("#FFFFFFFF"));
                                goldCtn.setTextColor(Color.parseColor("#FFFFFFFF"));
                                // After day seven is signed, isDouble 0 shows the doubling badge
                                // in place of the day label. isDouble 1 shows the label again.
                                if (signInListBean.getIsDouble() == 0) {
                                    ivDouble.setVisibility(View.VISIBLE);
                                    signDayTv.setVisibility(View.GONE);
                                } else if (signInListBean.getIsDouble() == 1) {
                                    ivDouble.setVisibility(View.GONE);
                                    signDayTv.setVisibility(View.VISIBLE);
                                }
                            }
                            signDayTv.setText("第" + signInListBean.getDay() + "天");
                            goldTv.setText(signInListBean.getGold() + "金币");
                            goldCtn.setText(getSignBean.getData().getSignIn().getLeftTitle());
                            // Sign-in is a two-pass chain. With no pending result, the reply calls
                            // AddSignIn. Its reply (ConfigConstant.Activity.ADDSIGNIN) sets isSign
                            // and reloads, and that second pass shows the dialog and clears isSign
                            // so the next load signs in again. AddSignIn is only sent when the list
                            // has more than six entries.
                            if (isSign) {
                                // The dialog's click handler starts the type 3 doubling ad only
                                // when the AddSignIn reply had isGoldDouble 1. Otherwise the click
                                // does nothing here.
                                SignDialog dialog = new SignDialog(getContext(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (isGoldDouble == 1) {
                                            advert = "YOUR_SIGN_DOUBLE_AD_CODE_ID";
                                            jiLiAd.setType(3);
                                            jiLiAd.setAdContent("YOUR_SIGN_DOUBLE_AD_CODE_ID", 1, "优米走路_签到翻倍");
                                            jiLiAd.loadAd("YOUR_SIGN_DOUBLE_AD_CODE_ID", 1);
                                        }
                                    }
                                });
                                dialog.setIsGoldDouble(isGoldDouble);
                                dialog.setGold(signGold);
                                dialog.setCodeId("YOUR_SIGN_AD_CODE_ID");
                                dialog.setAdContent("优米走路_普通金币、每日签到");
                                dialog.setDatas(getSignBean.getData().getSignIn().getSignInList());
                                dialog.setConsecutiveDay(getSignBean.getData().getSignIn().getConsecutiveDay());
                                dialog.setNeedConsecutiveDay(getSignBean.getData().getSignIn().getNeedConsecutiveDay());
                                dialog.setNeedConsecutiveGold(getSignBean.getData().getSignIn().getNeedConsecutiveGold());
                                dialog.show();
                                isSign = false;
                            } else {
                                networkRequest.AddSignIn();
                            }
                        }
                    }
                    // Loads the invite image whenever the reply has data, even if the sign-in list
                    // is empty.
                    Glide.with(getContext()).load(getSignBean.getData().getInviteImg()).into(inviteIv);
                }
                // These two requests always follow a ConfigConstant.Task.GETSIGN reply, even when
                // it could not be parsed. The stored mobile defaults to -1 when none is saved.
                networkRequest.GetTaskMasterList();
                // The stored mobile is read as a long, with -1 as the default when none is saved.
                long mobile = (long) SPUtils.get(getActivity(), "mobile", (long) -1);
                networkRequest.GetUserByID(mobile);
                break;
            case ConfigConstant.Task.GETTASKMASTERLIST:
                TaskBean taskBean = GsonUtil.GsonToBean(result.toString(), TaskBean.class);
                if (taskBean != null && taskBean.getData() != null) {
                    // Example: diffSecond 90 becomes a 90000 ms countdown. The timer is built
                    // unstarted, so it is started here, and timeTv is shown.
                    diffSecond = taskBean.getData().getDiffSecond();
                    if (diffSecond > 0) {
                        getCountDownTime(Long.parseLong("" + diffSecond) * 1000);
                        timeTv.setVisibility(View.VISIBLE);
                        if (timer != null) {
                            timer.start();
                        }
                    } else {
                        // With no time left (zero or below), the daily claim gate in
                        // onClickDaily opens.
                        timeTv.setVisibility(View.GONE);
                        timeTv.setText("00:00");
                        if (timer != null) {
                            timer.cancel();
                            // Setting the timer to null after cancelling means a later positive
                            // diffSecond builds a fresh timer.
                            timer = null;
                        }
                    }
                    // The newbie section is hidden when the reply has no newbie tasks. An empty
                    // daily list, by contrast, leaves the daily adapter's old rows in place.
                    if (taskBean.getData().getNewList() != null && taskBean.getData().getNewList().size() > 0) {
                        newbieLinear.setVisibility(View.VISIBLE);
                        if (newbieTaskAdapter != null) {
                            if (newbieTaskAdapter.getDatas() != null && newbieTaskAdapter.getDatas().size() > 0) {
                                newbieTaskAdapter.clearDatas();
                            }
                            newbieTaskAdapter.setDatas(taskBean.getData().getNewList());
                            newbieTaskAdapter.notifyDataSetChanged();
                        }
                    } else {
                        newbieLinear.setVisibility(View.GONE);
                    }
                    if (taskBean.getData().getDailyList() != null && taskBean.getData().getDailyList().size() > 0) {
                        if (dailyTaskAdapter != null) {
                            if (dailyTaskAdapter.getDatas() != null && dailyTaskAdapter.getDatas().size() > 0) {
                                dailyTaskAdapter.clearDatas();
                            }
                            dailyTaskAdapter.setDatas(taskBean.getData().getDailyList());
                            dailyTaskAdapter.notifyDataSetChanged();
                        }
                    }
                    if (taskBean.getData().getTitle() != null) {
                        // An empty name from the server falls back to a default heading.
                        if (!"".equals(taskBean.getData().getTitle().getNewX())) {
                            newbieTaskTv.setText("" + taskBean.getData().getTitle().getNewX());
                        } else {
                            newbieTaskTv.setText("新手任务");
                        }
                        if (!"".equals(taskBean.getData().getTitle().getDaily())) {
                            dailyTaskTv.setText("" + taskBean.getData().getTitle().getDaily());
                        } else {
                            dailyTaskTv.setText("日常任务");
                        }
                    }
                }
                break;
            case ConfigConstant.Activity.ADDSIGNIN:
                AddSignInBean signInBean = GsonUtil.GsonToBean(result.toString(), AddSignInBean.class);
                // Stores the gold, result id and doubling flag for the dialog, then reloads. That
                // second GetSign pass finds isSign set and shows the sign dialog.
                if (signInBean != null && signInBean.getData() != null && signInBean.getData().getCommonGoldParam() != null) {
                    isSign = true;
                    AddSignInBean.DataBean dataBean = signInBean.getData();
                    signGold = dataBean.getCommonGoldParam().getGold();
                    resultId = dataBean.getCommonGoldParam().getResultId();
                    isGoldDouble = dataBean.getCommonGoldParam().getIsGoldDouble();
                    networkRequest.GetSign();
                }
                break;
            case ConfigConstant.Activity.REWARDTASK:
                RewardTaskBean rewardTaskBean = GsonUtil.GsonToBean(result.toString(), RewardTaskBean.class);
                if (rewardTaskBean != null && rewardTaskBean.getData() != null && rewardTaskBean.getData().getCommonGoldParam() != null) {
                    // The dialog's own click handler does nothing. The dialog is given the ad code
                    // and gold to show, and the tab is reloaded right after.
                    GoldDialog dialog = new GoldDialog(getContext(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    dialog.setCodeId("YOUR_TASK_AD_CODE_ID");
                    dialog.setAdContent("优米走路_任务");
                    dialog.setGold(rewardTaskBean.getData().getCommonGoldParam().getGold());
                    dialog.show();
                    networkRequest.GetSign();
                }
                break;
            case ConfigConstant.Activity.GOLDDOUBLE:
                // hintDialog runs both before and after the parse, matching the
                // UtilsDialog.showDialog calls made before the doubling ad. The tab reloads even
                // when the reply could not be parsed.
                UtilsDialog.hintDialog();
                GoldDoubleBean goldDoubleBean = GsonUtil.GsonToBean(result.toString(), GoldDoubleBean.class);
                if (goldDoubleBean != null && goldDoubleBean.getData() != null && goldDoubleBean.getData().getCommonGoldParam() != null) {
                    int gold = goldDoubleBean.getData().getCommonGoldParam().getGold();
                    GoldViewDialog dialog = new GoldViewDialog(getContext(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    dialog.setGold(gold);
                    dialog.show();
                }
                UtilsDialog.hintDialog();
                networkRequest.GetSign();
                break;
            case ConfigConstant.My.GETUSERBYID:
                // Only stores the user record. It is read later when a cash-withdrawal task opens
                // CashRecordActivity.
                UtilsDialog.hintDialog();
                GetUserByIDBean userByIDBean = GsonUtil.GsonToBean(result.toString(), GetUserByIDBean.class);
                if (userByIDBean != null && userByIDBean.getData() != null) {
                    data = userByIDBean.getData();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Replaces any existing timer and builds a new one that ticks once a second. It does not start
     * the timer; the task-list handler does that.
     */
    private void getCountDownTime(final long time) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Formatting the remaining milliseconds as a date in GMT shows them as a duration.
                // For example, 3725000 ms becomes "01:02:05". HH wraps at 24 hours.
                SimpleDateFormat sdr = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                sdr.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                String time = sdr.format(new Date(millisUntilFinished));
                timeTv.setText(time);
                Log.i("时间", time);
            }

            @Override
            public void onFinish() {
                timeTv.setText("00:00:00");
                // Zeroing diffSecond opens the daily claim gate without waiting for another
                // task-list reply.
                diffSecond = 0;
                if (!isGetList) {
                    networkRequest.GetSign();
                    isGetList = true;
                }
            }
        };
    }

    @Override
    public void showError(int code, String msg, int method) {
        // For every failed request, the loading dialog is dismissed through hintDialog.
        super.showError(code, msg, method);
        UtilsDialog.hintDialog();
        if (method == ConfigConstant.Activity.ADDSIGNIN) {
            UtilsDialog.hintDialog();
            // For a failed sign-in that carries a result id, the message is that id, kept for
            // GoldDouble. A text message (no network, a server error) leaves resultId as it was.
            try {
                resultId = Integer.parseInt(msg);
            } catch (NumberFormatException ignored) {
                // no result id in the message
            }
        }
    }

    @OnClick({R.id.relative, R.id.inviteIv})
    public void onViewClicked(View view) {
        // Ignores a second tap that ButtonUtils counts as too quick.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.relative:
                // Day seven reacts only when it is signed today. isDouble 0 starts the type 3
                // doubling ad, and anything else shows the already-doubled toast. An unsigned day
                // seven does nothing.
                if (signInListBean != null && signInListBean.getIsTodaySign() == 1) {
                    if (signInListBean.getIsDouble() == 0) {
                        UtilsDialog.showDialog(getContext());
                        advert = "YOUR_SIGN_DOUBLE_AD_CODE_ID";
                        jiLiAd.setType(3);
                        jiLiAd.setAdContent("YOUR_SIGN_DOUBLE_AD_CODE_ID", 1, "优米走路_签到翻倍");
                        jiLiAd.loadAd("YOUR_SIGN_DOUBLE_AD_CODE_ID", 1);
                    } else {
                        ToastUtils.showShortToast(getContext(), "已翻倍");
                    }
                }
                break;
            case R.id.inviteIv:
                startActivity(new Intent(getContext(), InvitationActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickSign(View view, int position, GetSignBean.DataBean.SignInBean.SignInListBean bean) {
        UtilsDialog.showDialog(getContext());
        advert = "YOUR_SIGN_DOUBLE_AD_CODE_ID";
        jiLiAd.setType(3);
        jiLiAd.setAdContent("YOUR_SIGN_DOUBLE_AD_CODE_ID", 1, "优米走路_签到翻倍");
        jiLiAd.loadAd("YOUR_SIGN_DOUBLE_AD_CODE_ID", 1);
    }

    @Override
    public void onClickNewbie(View view, int position, TaskBean.DataBean.NewListBean bean, String text) {
        // Stored before any branch, so complete can claim this task after the ad.
        onlyCode = bean.getOnlyCode();
        switch (text) {
            case "待领取":
                // In audit mode, only the "weixin" and "tixian" codes go through a type 1 ad.
                // "shoucitixianyiyuan" and "shoujihao" are claimed directly, and any other code
                // does nothing. Outside audit mode, every code is claimed directly.
                if (isAudit) {
                    switch (bean.getOnlyCode()) {
                        case "weixin":
                        case "tixian":
                            jiLiAd.setType(1);
                            jiLiAd.setAdContent("YOUR_NEWBIE_AD_CODE_ID", 1, "优米走路_新手领金币（新手任务、绑定微信、3毛提现、1块提现、3块）");
                            jiLiAd.loadAd("YOUR_NEWBIE_AD_CODE_ID", 1);
                            break;
                        case "shoucitixianyiyuan":
                        case "shoujihao":
                            UtilsDialog.showDialog(getContext());
                            networkRequest.RewardTask(bean.getOnlyCode());
                            break;
                        default:
                            break;
                    }
                } else {
                    UtilsDialog.showDialog(getContext());
                    networkRequest.RewardTask(onlyCode);
                }
                break;
            case "去完成":
                switch (bean.getOnlyCode()) {
                    case "weixin":
                        // Starts the wxLogin flow, then writes false under the "isVX" preference
                        // key.
                        new WXEntryActivity().wxLogin(getActivity());
                        SPUtils.put(getActivity(), "isVX", false);
                        break;
                    case "tixian":
                    case "shoucitixianyiyuan":
                        // The gold, rmb (as a String) and isWeChat extras are added only once the
                        // GetUserByID reply has been stored. Otherwise the activity opens without
                        // them.
                        Intent intent = new Intent(getContext(), CashRecordActivity.class);
                        if (data != null) {
                            intent.putExtra("gold", data.getGold());
                            intent.putExtra("rmb", "" + data.getRmb());
                            intent.putExtra("isWeChat", data.getIsWeChat());
                        }
                        startActivity(intent);
                        break;
                    case "shoujihao":
                        Intent i = new Intent(getContext(), PhoneLoginActivity.class);
                        i.putExtra("tag", "绑定");
                        startActivity(i);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClickDaily(View view, int position, TaskBean.DataBean.DailyListBean bean, String text) {
        // Stored before the countdown check, so it is updated even when the claim is refused.
        onlyCode = bean.getOnlyCode();
        switch (text) {
            case "待领取":
                // Daily rewards are locked while the countdown is running, or if the last
                // task-list reply had a positive diffSecond.
                if (diffSecond > 0) {
                    ToastUtils.showShortToast(getContext(), "请时间到达后重试");
                    return;
                }
                if (isAudit) {
                    // Each listed code maps to one of three ad codes and messages. An unlisted
                    // code keeps whatever advert and advertMsg already held.
                    jiLiAd.setType(2);
                    switch (onlyCode) {
                        case "qiandao":
                        case "gaoe6ci":
                        case "yundong":
                            advert = "YOUR_TASK_1_AD_CODE_ID";
                            advertMsg = "优米走路_任务_1";
                            break;
                        case "buxing":
                        case "yaoqinghaoyou":
                        case "10cijili":
                            advert = "YOUR_TASK_2_AD_CODE_ID";
                            advertMsg = "优米走路_任务_2";
                            break;
                        case "gaoe3ci":
                        case "dianjijili":
                        case "zhuanpan":
                            advert = "YOUR_TASK_3_AD_CODE_ID";
                            advertMsg = "优米走路_任务_3";
                            break;
                        default:
                            break;
                    }
                    jiLiAd.setAdContent(advert, advertChannel, advertMsg);
                    jiLiAd.loadAd(advert, 1);
                } else {
                    UtilsDialog.showDialog(getContext());
                    networkRequest.RewardTask(onlyCode);
                }
                break;
            case "去完成":
                switch (onlyCode) {
                    case "yaoqinghaoyou":
                        startActivity(new Intent(getContext(), InvitationActivity.class));
                        break;
                    case "gaoe3ci":
                    case "buxing":
                    case "gaoe6ci":
                        // These codes post a plain string on the default EventBus instead of
                        // opening a screen. Subscribers that match the string handle it.
                        EventBus.getDefault().post("任务去首页");
                        break;
                    case "yundong":
                        startActivity(new Intent(getContext(), MotionActivity.class));
                        break;
                    case "10cijili":
                        EventBus.getDefault().post("任务去活动");
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void complete(int type) {
        UtilsDialog.showDialog(getContext());
        if (type == 1) {
            networkRequest.RewardTask(onlyCode);
        } else if (type == 2) {
            networkRequest.RewardTask(onlyCode);
        } else if (type == 3) {
            networkRequest.GoldDouble(resultId, advert, 1);
        }
    }
}
