/*
 * Runs the farm screen: it fetches the experience header and task list, fills the progress bar and
 * a TreeAdapter list, and lets the user claim gold or finish tasks. Each server call goes through
 * networkRequest and comes back in showSuccess keyed by request code, where most replies open a
 * reward dialog and several trigger a list refresh. When the stored IsAudit flag is true, the
 * claim and video tasks first play a JILiAd reward ad and the real request is sent later from
 * complete(type); otherwise the request is sent at once. The fields onlyCode, fId, resultId and
 * advert carry state from the click to that later callback.
 */
package com.draravo.YouMiWalk.activity.Game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravo.YouMiWalk.Bean.Game.FinishFortuneTreeTaskBean;
import com.draravo.YouMiWalk.Bean.Game.GetFortuneTreeTaskInformationBean;
import com.draravo.YouMiWalk.Bean.Game.ReceiveFortuneTreeGoldBean;
import com.draravo.YouMiWalk.Bean.task.GoldDoubleBean;
import com.draravo.YouMiWalk.Presenter.Prestener;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.ad.JILiAd;
import com.draravo.YouMiWalk.adapter.Game.TreeAdapter;
import com.draravo.YouMiWalk.base.BaseActivity;
import com.draravo.YouMiWalk.net.ConfigConstant;
import com.draravo.YouMiWalk.net.NetworkRequest;
import com.draravo.YouMiWalk.utils.ButtonUtils;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.draravo.YouMiWalk.utils.UtilsDialog;
import com.draravo.YouMiWalk.view.dialog.GameGuizeDialog;
import com.draravo.YouMiWalk.view.dialog.GoldDialog;
import com.draravo.YouMiWalk.view.dialog.GoldViewDialog;

/**
 * Implements TreeAdapter.OnClickListener to receive row taps, and JILiAd.Complete and
 * ResultIdInterface so the ad object can report a finished ad and an id back to this activity.
 */
public class GameFramActivity extends BaseActivity implements TreeAdapter.OnClickListener, JILiAd.Complete,JILiAd.ResultIdInterface {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.huodongTv)
    TextView huodongTv;
    @BindView(R.id.btnTv)
    ImageView btnTv;
    @BindView(R.id.startTv)
    TextView startTv;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.endTv)
    TextView endTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Prestener
    NetworkRequest networkRequest;
    private TreeAdapter adapter;
    /**
     * Created once in init and reused for every ad; each load is preceded by setType with 1, 2 or
     * 3, the same values complete(type) branches on.
     */
    private JILiAd jiLiAd;
    /**
     * Both the RECEIVEFORTUNETREEGOLD gold response and getResultId() overwrite this, so complete() sends
     * whichever value arrived last.
     */
    private int resultId;
    /**
     * Set just before each ad load and sent to GoldDouble in complete(3); it starts empty.
     */
    private String advert="";
    /**
     * fId and onlyCode are copied from the last tapped row in onClickGame and reused by
     * complete(1) for FinishFarmTask after the ad.
     */
    private int fId;
    private String onlyCode;
    /**
     * Read only in init from SPUtils with default false and not re-read later in this class.
     */
    private boolean isAudit;
    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("欢乐农场");
        // Requests the header and task list; the reply fills the views in the
        // GETFARMTASKINFORMATION branch of showSuccess.
        networkRequest.GetFarmTaskInformation();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data. Rows arrive with the GETFARMTASKINFORMATION response.
        adapter = new TreeAdapter(this, null, R.layout.tree_item);
        adapter.setOnClickListener(this);
        recyclerView.setAdapter(adapter);
        // The activity registers itself as both the completion and the result-id callback of the
        // ad.
        jiLiAd = new JILiAd(this);
        jiLiAd.setComplete(this);
        jiLiAd.setResultId(this);
        isAudit = SPUtils.get(GameFramActivity.this, "IsAudit", false);
    }

    @OnClick({R.id.backRl, R.id.btnTv, R.id.huodongTv})
    public void onViewClicked(View view) {
        // A second guard besides the binding's debouncing listener; a fast repeat tap is dropped
        // before any dialog or request starts.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.huodongTv:
                GameGuizeDialog dialog = new GameGuizeDialog(GameFramActivity.this);
                dialog.show();
                break;
            case R.id.btnTv:
                // The loading dialog is shown before either path; a later reply or showError hides
                // it through hintDialog.
                UtilsDialog.showDialog(GameFramActivity.this);
                // Audit mode plays a type 2 reward ad and complete(2) then sends the claim;
                // otherwise the claim with argument 2 goes out now.
                if (isAudit){
                    advert="YOUR_REWARD_AD_CODE_ID";
                    jiLiAd.setType(2);
                    jiLiAd.setAdContent("YOUR_REWARD_AD_CODE_ID", 1, "优米走路_欢乐农场");
                    jiLiAd.loadAd("YOUR_REWARD_AD_CODE_ID", 1);

                }else {
                    networkRequest.ReceiveFortuneTreeGold(2);
                }
                break;
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_fram;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches on every resume, so returning from GameAdActivity after a task reloads the
        // header and list.
        networkRequest.GetFarmTaskInformation();
    }

    @Override
    public void showSuccess(Object data, int requestCode) {
        // BaseActivity's own handling runs before the screen-specific branches below.
        super.showSuccess(data, requestCode);
        switch (requestCode) {
            case 34://完成娱乐农场上报(隐藏提示框)
                // The reply is parsed as FinishFortuneTreeTaskBean; non-null data opens a
                // GoldViewDialog with the earned experience, and the list is re-fetched whether or
                // not data was present.
                FinishFortuneTreeTaskBean bean = GsonUtil.GsonToBean(data.toString(), FinishFortuneTreeTaskBean.class);
                if (bean != null) {
                    if (bean.getData() != null) {
                        // The dialog's click listener does nothing; the dialog only displays the
                        // value.
                        GoldViewDialog dialog = new GoldViewDialog(GameFramActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        dialog.setEXP(bean.getData().getExp());
                        dialog.show();
                    }
                }
                //刷新列表上报
                networkRequest.GetFarmTaskInformation();
                UtilsDialog.hintDialog();
                break;
            // Reply to the GoldDouble request sent from complete(3); it shows the returned gold
            // amount in a GoldViewDialog.
            case ConfigConstant.Activity.GOLDDOUBLE:
                UtilsDialog.hintDialog();
                GoldDoubleBean doublebean = GsonUtil.GsonToBean(data.toString(), GoldDoubleBean.class);
                if (doublebean != null) {
                    if (doublebean.getData() != null ) {
                        if (doublebean.getData().getCommonGoldParam()!=null) {
                            int gold = doublebean.getData().getCommonGoldParam().getGold();
                            GoldViewDialog goldViewDialog = new GoldViewDialog(GameFramActivity.this, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            goldViewDialog.setGold(gold);
                            goldViewDialog.show();
                        }
                    }
                }
                UtilsDialog.hintDialog();
                break;
            case ConfigConstant.Play.RECEIVEFORTUNETREEGOLD://领取招财树金币
                // Claim reply: resultId is stored for a later GoldDouble, and the GoldDialog
                // offers doubling only when isGoldDouble is 1.
                ReceiveFortuneTreeGoldBean goldBean = GsonUtil.GsonToBean(data.toString(), ReceiveFortuneTreeGoldBean.class);
                if (goldBean != null) {
                    if (goldBean.getData()!=null) {
                        if (goldBean.getData().getCommonGoldParam()!=null) {
                            ReceiveFortuneTreeGoldBean.DataBean.CommonGoldParamBean commonGoldParam = goldBean.getData().getCommonGoldParam();
                            resultId = commonGoldParam.getResultId();
                            GoldDialog goldDialog = new GoldDialog(GameFramActivity.this, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Tapping the dialog when doubling is allowed starts a type 3
                                    // ad, after which complete(3) sends GoldDouble with resultId
                                    // and advert; with any other isGoldDouble value the tap does
                                    // nothing here.
                                    if (commonGoldParam.getIsGoldDouble() == 1) {
                                        UtilsDialog.showDialog(GameFramActivity.this);
                                        advert = "YOUR_REWARD_AD_CODE_ID";
                                        jiLiAd.setType(3);
                                        jiLiAd.setAdContent("YOUR_REWARD_AD_CODE_ID", 1, "优米走路_招财树");
                                        jiLiAd.loadAd("YOUR_REWARD_AD_CODE_ID", 1);

                                    }
                                }
                            });
                            goldDialog.setCodeId("YOUR_GOLD_DIALOG_AD_CODE_ID");
                            goldDialog.setGold(commonGoldParam.getGold());
                            if (commonGoldParam.getIsGoldDouble() == 1)
                                goldDialog.setIsDouble(1);
                            goldDialog.show();
                        }
                    }
                }
                // The list is re-fetched after every claim reply, even one that fails to parse, so
                // the header button state follows the server.
                networkRequest.GetFarmTaskInformation();
                UtilsDialog.hintDialog();
                break;
            case ConfigConstant.Play.GETFARMTASKINFORMATION://等到招财树列表数据
                GetFortuneTreeTaskInformationBean beanLis = GsonUtil.GsonToBean(data.toString(), GetFortuneTreeTaskInformationBean.class);
                if (beanLis != null) {
                    if (beanLis.getData()!=null) {
                        if (beanLis.getData().getHead() != null) {
                            GetFortuneTreeTaskInformationBean.DataBean.HeadBean head = beanLis.getData().getHead();
                            startTv.setText("经验值" + head.getNowExp());
                            // setMax comes before setProgress because ProgressBar clamps progress
                            // to its current max; the other order could cut nowExp down to an
                            // older, smaller max.
                            progressBar.setMax(head.getRightExp());
                            progressBar.setProgress(head.getNowExp());
                            endTv.setText("经验值" + head.getRightExp());
                            // The claim button shows only when gold is not yet received
                            // (isReceiveGold 0) and nowExp equals rightExp exactly: 100 of 100
                            // shows it, while 99 or 101 of 100 hides it.
                            if (head.getIsReceiveGold() == 0) {
                                if (head.getNowExp() == head.getRightExp())
                                    btnTv.setVisibility(View.VISIBLE);
                                else
                                    btnTv.setVisibility(View.GONE);
                            } else {
                                btnTv.setVisibility(View.GONE);
                            }
                        }
                        if (beanLis.getData().getList()!=null) {
                            // A missing or empty list leaves the previous rows on screen; only a
                            // non-empty list replaces them.
                            if (beanLis.getData().getList().size() > 0) {//填充列表数据
                                adapter.setDatas(beanLis.getData().getList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                UtilsDialog.hintDialog();
                break;
        }
    }

    @Override
    public void showError(int code, String msg, int requestCode) {
        super.showError(code, msg, requestCode);
        // Any failed request hides the loading dialog so it does not stay up after an error.
        UtilsDialog.hintDialog();
    }

    @Override
    public void onClickGame(View view, int position, GetFortuneTreeTaskInformationBean.DataBean.ListBean bean, String taskStatus) {
        // Stored before the status check, so any tapped row, even one the switch ignores, becomes
        // the row complete(1) reports.
        onlyCode = bean.getOnlyCode();
        fId = bean.getId();
        // Only the status 去完成 is acted on; other statuses change nothing but onlyCode and fId.
        switch (taskStatus) {
            case "去完成":
                // The intent is built up front but started only for kinds 1 to 5 in audit mode.
                Intent intent = new Intent(this, GameAdActivity.class);
                intent.putExtra("onlyCode", bean.getOnlyCode());
                intent.putExtra("fId", bean.getId());
                intent.putExtra("name", "农场");
                int taskKind=0;
                // Maps the row's onlyCode to a task kind; for example xizao gives 3, and an
                // unknown code gives -1, which matches no case below, so the tap does nothing.
                switch (bean.getOnlyCode()){
                    case "sanbu":
                        taskKind=2;
                        break;
                    case "weishi":
                        taskKind=0;
                        break;
                    case "xizao":
                        taskKind=3;
                        break;
                    case "peiwan":
                        taskKind=4;
                        break;
                    case "weishui":
                        taskKind=1;
                        break;
                    case "gongzuo":
                        taskKind=5;
                        break;
                    default:
                        taskKind=-1;
                        break;
                }
               // In audit mode kind 0 plays a type 1 reward ad and kinds 1 to 5 open
               // GameAdActivity with a tag naming the ad format; outside audit mode every kind
               // reports FinishFarmTask at once.
               switch (taskKind){
                   case 0://视频
                       if (isAudit) {
                           UtilsDialog.showDialog(GameFramActivity.this);
                           advert = "YOUR_REWARD_AD_CODE_ID";
                           jiLiAd.setType(1);
                           jiLiAd.setAdContent("YOUR_REWARD_AD_CODE_ID", 1, "优米走路_招财树");
                           jiLiAd.loadAd("YOUR_REWARD_AD_CODE_ID", 1);
                       } else {
                           UtilsDialog.showDialog(GameFramActivity.this);
                           networkRequest.FinishFarmTask(onlyCode, 0, "", 0, fId);
                       }
                       break;
                   case 1:
                       if (isAudit){
                           intent.putExtra("tag", "信息流十秒");
                           startActivity(intent);
                       } else {
                           UtilsDialog.showDialog(GameFramActivity.this);
                           networkRequest.FinishFarmTask(onlyCode, 0, "", 0, fId);
                       }
                       break;
                   case 2:
                       if (isAudit) {
                           intent.putExtra("tag", "DW信息流");
                           startActivity(intent);
                       } else {
                           UtilsDialog.showDialog(GameFramActivity.this);
                           networkRequest.FinishFarmTask(onlyCode, 0, "", 0, fId);
                       }
                       break;
                   case 3://信息流
                       if (isAudit) {
                           intent.putExtra("tag", "信息流点击");
                           startActivity(intent);
                       } else {
                           UtilsDialog.showDialog(GameFramActivity.this);
                           // Kinds 3 and 5 pass 1 as the second FinishFarmTask argument, all other
                           // kinds pass 0.
                           networkRequest.FinishFarmTask(onlyCode, 1, "", 0, fId);
                       }
                       break;
                   case 4://图片
                       if (isAudit) {
                           intent.putExtra("tag", "banner十秒");
                           startActivity(intent);
                       } else {
                           UtilsDialog.showDialog(GameFramActivity.this);
                           networkRequest.FinishFarmTask(onlyCode, 0, "", 0, fId);
                       }
                       break;
                   case 5://图片(点击)
                       if (isAudit) {
                           intent.putExtra("tag", "banner点击");
                           startActivity(intent);
                       } else {
                           UtilsDialog.showDialog(GameFramActivity.this);
                           networkRequest.FinishFarmTask(onlyCode, 1, "", 0, fId);
                       }
                       break;
               }
                break;
        }
    }

    @Override
    public void complete(int type) {
        // Shows the loading dialog and sends the request the ad was guarding, chosen by the type
        // value set before the load.
        UtilsDialog.showDialog(GameFramActivity.this);
        if (type==1){
            // Type 1 finishes the video task with the row saved by onClickGame and the latest
            // resultId.
            networkRequest.FinishFarmTask(onlyCode, 0, "YOUR_REWARD_AD_CODE_ID", resultId, fId);
        }else if(type==2){
            // Type 2 sends the same claim as the non-audit path of the btnTv click.
            networkRequest.ReceiveFortuneTreeGold(2);
        }else if(type==3){
            // Type 3 doubles the claimed gold; 8 is passed as the third argument here, while
            // GameStepsActivity passes 10.
            networkRequest.GoldDouble(resultId,advert,8);
        }
    }

    @Override
    public void getResultId(int id) {
        // The ad's id replaces any earlier resultId, including one set by the RECEIVEFORTUNETREEGOLD response.
        this.resultId=id;
    }
}
