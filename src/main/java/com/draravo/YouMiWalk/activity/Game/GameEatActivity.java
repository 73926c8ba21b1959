/*
 * Runs a daily meal check-in screen that works like the water one but sends argument 7. init
 * requests the slot list, and showSuccess shows it in a fixed horizontal list. It then either
 * disables the button behind a countdown of diffSecond or enables it. A click on the enabled
 * button claims the slot whose id equals nowId. For the three meal slots, when the IsAudit flag is
 * set, a reward video plays first and complete sends the claim. Each claim reply shows the gold
 * dialog and requests the list again, and the end of the countdown requests it once more.
 */
package com.draravo.YouMiWalk.activity.Game;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravo.YouMiWalk.Bean.Game.GetEatInformation;
import com.draravo.YouMiWalk.Bean.walk.ReceiveEatGoldBean;
import com.draravo.YouMiWalk.Presenter.Prestener;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.ad.JILiAd;
import com.draravo.YouMiWalk.adapter.Game.EatAdapter;
import com.draravo.YouMiWalk.base.BaseActivity;
import com.draravo.YouMiWalk.net.ConfigConstant;
import com.draravo.YouMiWalk.net.NetworkRequest;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.draravo.YouMiWalk.utils.UtilsDialog;
import com.draravo.YouMiWalk.view.dialog.GoldDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/*
 * 吃饭打卡的界面
 * */
public class GameEatActivity extends BaseActivity implements JILiAd.Complete {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnTv)
    TextView btnTv;

    /**
     * Created with no data; the list reply handled as case GETEATINFORMATION fills it.
     */
    private EatAdapter eatAdapter;
    /*服务器返回的列表*/
    private List<GetEatInformation.DataBean.ListBean> list;
    /*当前时间距离距离最近一次打卡时间的秒数*/
    private int diffSecond = 0;
    /*当前应该打卡的id*/
    private int nowId;

    @Prestener
    NetworkRequest networkRequest;
    /**
     * Created by getCountDownTime whenever a list reply has a nonzero wait, cancelled and cleared
     * by a reply with zero, and cancelled in onDestroy.
     */
    private CountDownTimer timer;
    /*是否重新获取列表的flag 每次领取后只获取一次*/
    private boolean isGetList = false;

    private JILiAd jiLiAd;
    /**
     * Loaded once in init from SPUtils with false as the default, and checked only for the three
     * meal slots.
     */
    private boolean isAudit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_eat;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("吃饭打卡");
        // Horizontal layout that refuses horizontal scrolling, so the meal slots stay put.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        eatAdapter = new EatAdapter(this, null, R.layout.eat_item);
        recyclerView.setAdapter(eatAdapter);
        // The reply is parsed as case GETEATINFORMATION in showSuccess, which also sets the button state.
        networkRequest.GetEatInformation(7);

        jiLiAd = new JILiAd(this);
        // Makes this activity receive complete(int) after the reward video.
        jiLiAd.setComplete(this);
        isAudit = SPUtils.get(this, "IsAudit", false);
    }

    @Override
    public void showSuccess(Object obj, int requestCode) {
        super.showSuccess(obj, requestCode);
        switch (requestCode) {
            case ConfigConstant.Play.GETEATINFORMATION:
                // Dismisses the loading dialog shown before the request.
                UtilsDialog.hintDialog();
                GetEatInformation getEatInformation = GsonUtil.GsonToBean(obj.toString(), GetEatInformation.class);
                // When parsing fails or data is null, nothing on the screen changes.
                if (getEatInformation != null && getEatInformation.getData() != null) {
                    // Stored before being handed to the adapter, so the screen and onViewClicked
                    // share one list.
                    list = getEatInformation.getData().getList();
                    eatAdapter.setDatas(list);
                    eatAdapter.notifyDataSetChanged();
                    diffSecond = getEatInformation.getData().getDiffSecond();
                    nowId = getEatInformation.getData().getNowId();
                    // A nonzero wait means the check-in is not due yet, so the button is locked
                    // and counted down. Zero unlocks it and stops any old countdown.
                    if (diffSecond != 0) {
                        btnTv.setBackgroundResource(R.drawable.game_btn_false_bg);
                        btnTv.setClickable(false);
                        // For example, a diffSecond of 120 becomes a countdown of 120000 ms.
                        getCountDownTime(Long.parseLong("" + diffSecond) * 1000L);
                        if (timer != null) {
                            timer.start();
                        }
                    } else {
                        btnTv.setClickable(true);
                        btnTv.setText("");
                        btnTv.setBackgroundResource(R.drawable.receive_btn);
                        btnTv.setText("");
                        if (timer != null) {
                            timer.cancel();
                            timer = null;
                        }
                    }
                }
                break;
            // Answer to a claim from onViewClicked or complete.
            case ConfigConstant.Play.RECEIVEEATGOLD:
                UtilsDialog.hintDialog();
                /*点击领取奖励后会返回  当前金币彩蛋的参数，需要再次获取列表*/
                ReceiveEatGoldBean receiveEatGoldBean = GsonUtil.GsonToBean(obj.toString(), ReceiveEatGoldBean.class);
                // Without gold parameters no dialog is shown, but the list is still requested
                // again below.
                if (receiveEatGoldBean != null && receiveEatGoldBean.getData() != null && receiveEatGoldBean.getData().getCommonGoldParam() != null) {
                    ReceiveEatGoldBean.DataBean.CommonGoldParamBean commonGoldParamBean = receiveEatGoldBean.getData().getCommonGoldParam();
                    GoldDialog goldDialog = new GoldDialog(GameEatActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    goldDialog.setGold(commonGoldParamBean.getGold());
                    goldDialog.setCodeId("YOUR_GOLD_DIALOG_CODE_ID");
                    goldDialog.setAdContent("优米走路_活动");
                    goldDialog.show();
                }
                /*重新获取列表  不论是否重复领取都直接请求*/
                networkRequest.GetEatInformation(7);
                // The next countdown may reload the list once again when it ends.
                isGetList = false;
                break;
        }
    }

    /**
     * Stops and drops any earlier timer so only one countdown updates btnTv. It then builds a
     * one-second-tick timer, which the caller must start.
     */
    private void getCountDownTime(long time) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long l) {
                // The remaining milliseconds are formatted in GMT as hours, minutes and seconds.
                // For example, 7200000 ms reads 02:00:00.
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
                String hms = sdf.format(new Date(l));
                btnTv.setText(hms);
                Log.i("时间", hms);
            }

            @Override
            public void onFinish() {
                btnTv.setText("");
                btnTv.setBackgroundResource(R.drawable.receive_btn);
                // Lets the diffSecond check in onViewClicked pass once the button is clickable
                // again.
                diffSecond = 0;
                /*时间到0  重新获取列表，每次领取后只获取一次*/
                if (!isGetList) {
                    // Only the first countdown end after a claim reloads the list.
                    networkRequest.GetEatInformation(7);
                    isGetList = true;
                }
            }
        };
    }

    @Override
    public void showError(int code, String errorMessage, int requestCode) {
        // Any failed request just closes the loading dialog and leaves the screen state unchanged.
        super.showError(code, errorMessage, requestCode);
        UtilsDialog.hintDialog();//关闭
    }

    @OnClick({R.id.backRl, R.id.btnTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.btnTv:
                //不等于0 表示时间没到
                if (diffSecond == 0) {
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId() == nowId) {
                                // Closed by hintDialog in showSuccess or showError.
                                UtilsDialog.showDialog(this);
                                String itemName = list.get(i).getName();
                                // These three meal names may be gated by the reward video. All
                                // other slots are claimed directly.
                                if (itemName.equals("早餐") || itemName.equals("午餐") || itemName.equals("晚餐")) {
                                    if (isAudit) {
                                        // Matches the type 1 check in complete.
                                        jiLiAd.setType(1);//设置广告的类型
                                        jiLiAd.setAdContent("YOUR_REWARD_VIDEO_CODE_ID", 1, "优米走路_喝水打卡");
                                        jiLiAd.loadAd("YOUR_REWARD_VIDEO_CODE_ID", 1);
                                    } else {
                                        networkRequest.ReceiveEatGold(7);
                                    }
                                } else {
                                    networkRequest.ReceiveEatGold(7);
                                }
                                // Stops at the first slot with the current id, so one click starts
                                // one claim or one ad load.
                                break;
                            }
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here keeps the timer callbacks from updating btnTv or requesting the list
        // after destruction.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void complete(int type) {
        UtilsDialog.showDialog(this);
        if (type == 1) {
            networkRequest.ReceiveEatGold(7);
        }
    }
}
