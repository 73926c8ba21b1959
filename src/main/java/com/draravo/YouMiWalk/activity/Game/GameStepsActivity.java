/*
 * Shows the step gift screen: it loads the gift tiers into a fixed horizontal StepsAdapter row and
 * enables the claim button when a tier can be claimed. Replies arrive in showSuccess by request
 * code: tier data sets the button, a claim reply opens a GoldDialog and re-fetches the tiers, and
 * a doubling reply shows the gold amount. When the stored IsAudit flag is true, the claim first
 * plays a reward ad and complete(1) sends ReceiveStepGift; otherwise it is sent at once.
 */
package com.draravo.YouMiWalk.activity.Game;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravo.YouMiWalk.Bean.Game.GetStepGiftInformationBean;
import com.draravo.YouMiWalk.Bean.activity.DoubleBean;
import com.draravo.YouMiWalk.Bean.task.GoldDoubleBean;
import com.draravo.YouMiWalk.Presenter.Prestener;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.ad.JILiAd;
import com.draravo.YouMiWalk.adapter.Game.StepsAdapter;
import com.draravo.YouMiWalk.base.BaseActivity;
import com.draravo.YouMiWalk.net.ConfigConstant;
import com.draravo.YouMiWalk.net.NetworkRequest;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.draravo.YouMiWalk.utils.UtilsDialog;
import com.draravo.YouMiWalk.view.dialog.GoldDialog;
import com.draravo.YouMiWalk.view.dialog.GoldViewDialog;

/*
     * 步数大礼包
     */
public class GameStepsActivity extends BaseActivity implements JILiAd.Complete {


    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.btnTv)
    TextView btnTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Prestener
    NetworkRequest networkRequest;
    private StepsAdapter stepsAdapter;
    /**
     * Taken from the claim reply and sent with advert in the GoldDouble request when the
     * GoldDialog tap allows doubling.
     */
    private int resultId;
    /**
     * Assigned only on the ad path of the claim click.
     */
    private String advert;
    private JILiAd jiLiAd;
    private boolean isAudit;
    private CountDownTimer timer;
    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("步数大礼包");
        // 横向排列且禁止横向滚动
        LinearLayoutManager layoutManager=new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false){
            @Override
            public boolean canScrollHorizontally() {
                // Returning false stops sideways dragging, so tiers beyond the list's width cannot
                // be scrolled into view.
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        stepsAdapter=new StepsAdapter(GameStepsActivity.this,null,R.layout.eat_item3);
        recyclerView.setAdapter(stepsAdapter);
        // The loading dialog is closed by hintDialog in the reply branch or in showError.
        UtilsDialog.showDialog(GameStepsActivity.this);
        networkRequest.GetStepGiftInformation();
        jiLiAd = new JILiAd(GameStepsActivity.this);
        jiLiAd.setComplete(this);
        // Read once here with default false.
        isAudit=SPUtils.get(GameStepsActivity.this,"IsAudit",false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_steps;
    }

    @Override
    public void showSuccess(Object data, int requestCode) {
        super.showSuccess(data, requestCode);
        switch (requestCode) {
            case ConfigConstant.Play.GETSTEPGIFTINFORMATION://初始化数据
                GetStepGiftInformationBean bean = GsonUtil.GsonToBean(data.toString(), GetStepGiftInformationBean.class);
                if (bean != null) {
                    if (bean.getData()!=null) {
                        if (bean.getData().getList() != null) {
                            // With a missing or empty list, the button and the view keep their
                            // previous state.
                            if (bean.getData().getList().size() > 0) {
                                stepsAdapter.setDatas(bean.getData().getList());
                                stepsAdapter.notifyDataSetChanged();
                                view.setVisibility(View.VISIBLE);
                                // The loop stops at the first unclaimed tier (status 0) whose num
                                // the step count reaches and enables the button; every tier before
                                // it sets the disabled state. With nowStep 5000 and tiers (status
                                // 1, 1000), (0, 3000), (0, 8000), the first disables, the second
                                // enables and ends the loop; with nowStep 2000 all three disable
                                // it.
                                for (int i = 0; i < bean.getData().getList().size(); i++) {
                                    if (bean.getData().getList().get(i).getStatus() == 0) {
                                        if (bean.getData().getNowStep() >= bean.getData().getList().get(i).getNum()) {
                                            // setClickable decides whether btnTv taps reach
                                            // onViewClicked at all.
                                            btnTv.setClickable(true);
                                            btnTv.setText("");
                                            btnTv.setBackgroundResource(R.drawable.receive_btn);
                                            break;
                                        } else {//继续努力
                                            btnTv.setText("继续努力");
                                            btnTv.setClickable(false);
                                            btnTv.setBackgroundResource(R.drawable.walk_btn_false);
                                        }
                                    } else {//继续努力
                                        btnTv.setText("继续努力");
                                        btnTv.setClickable(false);
                                        btnTv.setBackgroundResource(R.drawable.walk_btn_false);
                                    }
                                }
                            }
                        }
                    }
                }
                UtilsDialog.hintDialog();
                break;
            case ConfigConstant.Play.RECEIVESTEPGIFT://领取步数大礼包
                DoubleBean beanDouble = GsonUtil.GsonToBean(data.toString(), DoubleBean.class);
                if (beanDouble!=null){
                    if (beanDouble.getData()!=null){
                        if (beanDouble.getData().getCommonGoldParam()!=null){
                            DoubleBean.DataBean.CommonGoldParamBean commonGoldParam = beanDouble.getData().getCommonGoldParam();
                             // Saved before the dialog is built so its click listener reads it
                             // later.
                             resultId=commonGoldParam.getResultId();
                            GoldDialog goldDialog = new GoldDialog(GameStepsActivity.this, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Doubling here sends GoldDouble straight away with 10 as the
                                    // third argument, without an ad.
                                    if ( commonGoldParam.getIsGoldDouble()==1){
                                        networkRequest.GoldDouble(resultId,advert,10);
                                    }
                                }
                            });
                            goldDialog.setCodeId("YOUR_GOLD_DIALOG_AD_CODE_ID");
                            goldDialog.setGold(commonGoldParam.getGold());
                            if (commonGoldParam.getIsGoldDouble()==1)
                                    goldDialog.setIsDouble(1);
                            goldDialog.show();
                        }
                    }
                }
                // Tiers are re-fetched after each claim reply so the button reflects the new
                // status.
                networkRequest.GetStepGiftInformation();
                UtilsDialog.hintDialog();
                break;
            case ConfigConstant.Activity.GOLDDOUBLE:
                GoldDoubleBean doubleBean = GsonUtil.GsonToBean(data.toString(), GoldDoubleBean.class);
                if (doubleBean != null && doubleBean.getData() != null && doubleBean.getData().getCommonGoldParam() != null) {
                    // A null listener is passed; the dialog only shows the amount.
                    GoldViewDialog goldViewDialog = new GoldViewDialog(this, null);
                    goldViewDialog.setGold(doubleBean.getData().getCommonGoldParam().getGold());
                    goldViewDialog.show();
                }
                break;
        }
    }

    @Override
    public void showError(int code, String msg, int requestCode) {
        super.showError(code, msg, requestCode);
        UtilsDialog.hintDialog();
    }

    @OnClick({R.id.backRl, R.id.btnTv, R.id.huodongTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.btnTv://领取步数大礼包
                // Audit mode plays a type 1 reward ad whose complete(1) sends the claim; otherwise
                // the loading dialog appears and the claim is sent now.
                if (isAudit){
                    advert="YOUR_STEP_GIFT_AD_CODE_ID";
                    jiLiAd.setType(1);
                    jiLiAd.setAdContent("YOUR_STEP_GIFT_AD_CODE_ID", 1, "优米走路_大礼包");
                    jiLiAd.loadAd("YOUR_STEP_GIFT_AD_CODE_ID", 1);
                }else {
                    UtilsDialog.showDialog(GameStepsActivity.this);
                    networkRequest.ReceiveStepGift();
                }
                break;
        }
    }


    @Override
    public void complete( int type) {
        UtilsDialog.showDialog(GameStepsActivity.this);
        // Only type 1 leads to a request, and it is the only type this class passes to setType.
        if (type == 1) {
            networkRequest.ReceiveStepGift();
        }
    }

}
