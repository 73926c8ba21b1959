/*
 * Shows a sport screen: a calorie progress bar, a list of sport tasks, and a gold bubble with a
 * countdown that the user taps to claim gold. The first load starts 800 ms after init, and each
 * pull-to-refresh calls onRefresh, which requests sport information. showSuccess then fills the
 * list and header, stores sportRecordID, nowId and second, and starts the bubble animation and
 * countdown. Tapping a task labelled 去完成 sends ReceiveSport, and tapping the bubble claims gold
 * either at once or after a reward video whose complete callback sends ReceiveSportGold. Each
 * successful task or claim requests sport information again, so the screen redraws from the
 * server.
 */
package com.draravo.YouMiWalk.activity.walk;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravo.YouMiWalk.Bean.walk.GetSportInformationBean;
import com.draravo.YouMiWalk.Bean.walk.ReceiveSportBean;
import com.draravo.YouMiWalk.Bean.walk.ReceiveSportGoldBean;
import com.draravo.YouMiWalk.Presenter.Prestener;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.ad.BannerAd;
import com.draravo.YouMiWalk.ad.JILiAd;
import com.draravo.YouMiWalk.adapter.walk.MotionAdapter;
import com.draravo.YouMiWalk.base.BaseActivity;
import com.draravo.YouMiWalk.net.ConfigConstant;
import com.draravo.YouMiWalk.net.NetworkRequest;
import com.draravo.YouMiWalk.utils.ButtonUtils;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.draravo.YouMiWalk.utils.StringUtils;
import com.draravo.YouMiWalk.utils.UtilsDialog;
import com.draravo.YouMiWalk.view.dialog.GoldDialog;
import com.draravo.YouMiWalk.view.dialog.SportsRulesDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class MotionActivity extends BaseActivity implements OnRefreshListener, MotionAdapter.OnClickListener, JILiAd.Complete {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.leftCalorieTv)
    TextView leftCalorieTv;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rightCalorieTv)
    TextView rightCalorieTv;
    @BindView(R.id.goldTv)
    TextView goldTv;
    @BindView(R.id.timeTv)
    TextView timeTv;
    @BindView(R.id.goldLinear)
    LinearLayout goldLinear;
    @BindView(R.id.motionIv)
    ImageView motionIv;
    @BindView(R.id.contentTv)
    TextView contentTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @Prestener
    NetworkRequest networkRequest;
    private MotionAdapter motionAdapter;
    /**
     * Null until a response carries a non-empty list; an empty list in a later response leaves the
     * previous rows in place.
     */
    private List<GetSportInformationBean.DataBean.ListBean> list;
    private boolean isGetList = false;
    private JILiAd jiLiAd;
    /**
     * Record id sent with ReceiveSportGold; each header and each RECEIVESPORT reply overwrites it.
     */
    private int sportRecordID;
    /**
     * Id from the header that selects which list row's IsShowVideo decides how the gold bubble is
     * claimed.
     */
    private int nowId;
    /**
     * Seconds left on the countdown, taken from the header or a RECEIVESPORT reply; set to 0 when
     * the timer finishes.
     */
    private int second;
    private CountDownTimer timer;
    @BindView(R.id.huodongTv)
    TextView huodongTv;
    @BindView(R.id.linear)
    LinearLayout linear;
    /**
     * Read from the SPUtils key IsAudit in init and again on each refresh; when true, a refresh
     * loads a banner and a row with IsShowVideo 1 claims through a reward video.
     */
    private boolean isAudit;
    private BannerAd bannerAd;
    private TranslateAnimation translate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_motion;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("运动");
        // The first load waits 800 ms, and translate is created in the same task. It must exist
        // before a GETSPORTINFORMATION response with IsReceive 1 starts it on goldLinear.
        new Handler().postDelayed(() -> {
//金币上下跳动
            translate = new TranslateAnimation(0, 0, -21, 21);
            // Moves goldLinear from 21 px above its place to 21 px below over 1 s, then back,
            // forever.
            translate.setDuration(1000);
            translate.setRepeatCount(TranslateAnimation.INFINITE);
            translate.setRepeatMode(Animation.REVERSE);

            onRefresh(refresh);
        }, 800);
        refresh.setOnRefreshListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(this));
        // The adapter starts with no data; rows arrive with the GETSPORTINFORMATION response.
        motionAdapter = new MotionAdapter(this, null, R.layout.motion_item);
        motionAdapter.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(motionAdapter);
//创建激励视频广告
        jiLiAd = new JILiAd(this);
        // Registers this activity so JILiAd can call complete(int) on it.
        jiLiAd.setComplete(this);

        isAudit = (boolean) SPUtils.get(this, "IsAudit", false);

        bannerAd = new BannerAd(this);
    }

    @OnClick({R.id.backRl, R.id.goldLinear, R.id.huodongTv})
    public void onViewClicked(View view) {

        // A second guard on top of the binding's debouncing; a click judged too fast is dropped
        // entirely.
        if (ButtonUtils.isFastDoubleClick()) return;

        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.goldLinear:
                // Only the row whose id equals nowId decides the claim path: IsShowVideo 1 plays a
                // reward video when isAudit is true and otherwise claims at once, 0 claims at
                // once, and any other value or no matching row does nothing.
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getId() == nowId) {
                            if (list.get(i).getIsShowVideo() == 1) {
//激励视频
                                if (isAudit) {
                                    jiLiAd.setType(1);
                                    jiLiAd.setAdContent("REWARD_VIDEO_CODE_ID", 1, "优米走路_去运动");
                                    // The gold is claimed later, in complete(1), with the
                                    // sportRecordID held at that time.
                                    jiLiAd.loadAd("REWARD_VIDEO_CODE_ID", 1);
                                } else {
                                    UtilsDialog.showDialog(this);
                                    networkRequest.ReceiveSportGold(sportRecordID);
                                }

                            } else {
                                if (list.get(i).getIsShowVideo() == 0) {
                                    UtilsDialog.showDialog(this);
                                    networkRequest.ReceiveSportGold(sportRecordID);
                                }
                            }
                            break;
                        }
                    }
                }
                break;
            case R.id.huodongTv:
                new SportsRulesDialog(this).show();
                break;
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        UtilsDialog.showDialog(this);
        // The loading dialog stays up until showSuccess or showError for this request hides it.
        networkRequest.GetSportInformation();

        isAudit = (boolean) SPUtils.get(this, "IsAudit", false);
        if (isAudit) {
            //加载banner广告

            new Handler().postDelayed(() -> {
                // The container is emptied and hidden before loading, so a previous banner does
                // not remain; the size passed is the container's width and height when this
                // delayed task runs, converted from px to dp.
                linear.removeAllViews();
                linear.setVisibility(View.GONE);
                bannerAd.loadAd("BANNER_CODE_ID", "优米走路_首页", 1, 3
                        , StringUtils.px2dp(this, linear.getWidth())
                        , StringUtils.px2dp(this, linear.getHeight()));
                bannerAd.setmExpressContainer(linear);
            }, 50);

        }
    }

    /**
     * 获取倒计时时间
     *
     * @param timecount 倒计时总时间，单位毫秒
     */
    private void getCountDownTime(long timecount) {

        // Any earlier countdown is cancelled first, so two timers never write to timeTv at once.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        //设置倒计时
        timer = new CountDownTimer(timecount, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                // Formatting the remaining millis as a date in GMT turns them into a clock
                // reading: 3725000 ms shows 01:02:05; 24 hours or more wraps, since only HH is
                // shown.
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                String time = simpleDateFormat.format(new Date(millisUntilFinished));
                timeTv.setText(time);
                Log.i("时间", time);
            }

            @Override
            public void onFinish() {
                timeTv.setText("点击领取");
                second = 0;
                // The information is reloaded at most once per activity instance, however many
                // countdowns finish.
                if (!isGetList) {
                    networkRequest.GetSportInformation();
                    isGetList = true;
                }
            }
        };
    }


    @Override
    public void showSuccess(Object object, int requestCode) {
        super.showSuccess(object, requestCode);
        // GETSPORTINFORMATION carries sport information. RECEIVESPORT and RECEIVESPORTGOLD are parsed as
        // ReceiveSportBean and ReceiveSportGoldBean.
        switch (requestCode) {
            case ConfigConstant.Walk.GETSPORTINFORMATION://运动
                GetSportInformationBean bean = GsonUtil.GsonToBean(object.toString(), GetSportInformationBean.class);
                // A missing data object skips every update, but the dialog is still hidden and the
                // refresh ended below.
                if (bean != null && bean.getData() != null) {
                    if (bean.getData().getList() != null && bean.getData().getList().size() > 0) {
                        list = bean.getData().getList();
                        motionAdapter.setDatas(bean.getData().getList());
                        motionAdapter.notifyDataSetChanged();
                    }
                    GetSportInformationBean.DataBean.HeadBean headBean = bean.getData().getHead();
                    nowId = bean.getData().getHead().getNowId();

                    leftCalorieTv.setText(headBean.getLeftCalorie() + "卡路里");
                    rightCalorieTv.setText(headBean.getRightCalorie() + "卡路里");
                    // The bar's max is the right-hand calorie figure, so progress shows the
                    // current calories against it; for example, max 300 and now 150 fills half.
                    progressBar.setMax(headBean.getRightCalorie());
                    progressBar.setProgress(headBean.getNowCalorie());
                    sportRecordID = headBean.getSportRecordID();

                    // IsReceive 0 hides the bubble and stops its bounce; 1 shows it with the gold
                    // amount; any other value leaves it as it was.
                    if (headBean.getIsReceive() == 0) {
                        goldLinear.setVisibility(View.GONE);
                        goldLinear.clearAnimation();
                    } else if (headBean.getIsReceive() == 1) {
                        goldLinear.startAnimation(translate);
                        goldLinear.setVisibility(View.VISIBLE);
                        goldTv.setText(headBean.getGold() + "");
                        second = headBean.getSecond();
                        if (second > 0) {
                            // second is in seconds; for example, 90 becomes a 90000 ms countdown,
                            // started right after the timer is built.
                            getCountDownTime(Long.parseLong(second + "") * 1000);
                            timeTv.setVisibility(View.VISIBLE);
                            if (timer != null) {
                                timer.start();
                            }
                        } else {
                            // With no time left, the bubble shows its claim text at once and any
                            // running countdown is stopped.
                            timeTv.setVisibility(View.VISIBLE);
                            timeTv.setText("点击领取");
                            if (timer != null) {
                                timer.cancel();
                                timer = null;
                            }
                        }
                    }
                }
                UtilsDialog.hintDialog();
                refresh.finishRefresh();
                break;
            case ConfigConstant.Walk.RECEIVESPORT:
                // The dialog is hidden before parsing, so a bad reply leaves no dialog up and
                // requests nothing further.
                UtilsDialog.hintDialog();
                ReceiveSportBean receiveSportBean = GsonUtil.GsonToBean(object.toString(), ReceiveSportBean.class);
                if (receiveSportBean != null && receiveSportBean.getData() != null) {
                    ReceiveSportBean.DataBean dataBean = receiveSportBean.getData();
                    sportRecordID = dataBean.getSportRecordID();
                    second = dataBean.getSecond();
                    // The reload refreshes the list and header, and its head values overwrite the
                    // sportRecordID and second stored just above.
                    networkRequest.GetSportInformation();
                }
                break;
            case ConfigConstant.Walk.RECEIVESPORTGOLD:
                UtilsDialog.hintDialog();
                ReceiveSportGoldBean receiveSportGoldBean = GsonUtil.GsonToBean(object.toString(), ReceiveSportGoldBean.class);
                if (receiveSportGoldBean != null && receiveSportGoldBean.getData() != null) {
                    if (receiveSportGoldBean.getData().getCommonGoldParam() != null) {
                        ReceiveSportGoldBean.DataBean.CommonGoldParamBean param = receiveSportGoldBean.getData().getCommonGoldParam();
                        // The button callback is empty; GoldDialog gets the gold amount, an ad
                        // code id and an ad label before it is shown.
                        GoldDialog goldDialog = new GoldDialog(this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
//回调
                            }
                        });
                        goldDialog.setGold(param.getGold());
                        goldDialog.setCodeId("GOLD_DIALOG_CODE_ID");
                        goldDialog.setAdContent("优米走路_活动");
                        goldDialog.show();
                        // Reloads so the bubble and progress reflect the claim; without
                        // CommonGoldParam, neither the dialog nor the reload happens.
                        networkRequest.GetSportInformation();
                    }
                }
                break;
        }
    }

    @Override
    public void showError(int code, String message, int requestCode) {
        // For any failed request the dialog is hidden and a pull-to-refresh is ended, so the
        // screen does not stay in a loading state.
        super.showError(code, message, requestCode);
        UtilsDialog.hintDialog();
        refresh.finishRefresh();
    }

    @Override
    public void onClickMotion(View view, int position, GetSportInformationBean.DataBean.ListBean bean, String name) {
        // Only the label 去完成 starts a task, sending the row's id to ReceiveSport; other labels are
        // ignored.
        switch (name) {
            case "去完成":
                UtilsDialog.showDialog(this);
                networkRequest.ReceiveSport(bean.getId());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls, which would otherwise update timeTv
        // and may request information after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void complete(int type) {
        UtilsDialog.showDialog(this);
        // The loading dialog is shown for any type, but only type 1 claims gold for the stored
        // sportRecordID.
        if (type == 1) {
            networkRequest.ReceiveSportGold(sportRecordID);
        }
    }
}
