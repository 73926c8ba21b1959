/*
 * Shows fortune tree experience progress and a task list, and lets the user finish tasks and
 * request tree gold. Every server call goes through networkRequest, and showSuccess handles each
 * reply by its request code: it updates the progress bar and list, shows reward dialogs, and asks
 * for fresh task information after a task or gold reply. The stored "IsAudit" flag chooses between
 * two paths. When true, tasks open GameAdActivity or a JILiAd reward ad, whose complete callback
 * then sends the finish or gold request; when false, the request is sent at once. onlyCode, fId,
 * resultId and advert carry state from the click handlers to the later callbacks.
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

public class GameTreeActivity extends BaseActivity implements TreeAdapter.OnClickListener, JILiAd.Complete, JILiAd.ResultIdInterface {
    /**
     * Not assigned anywhere in this class; init already calls it, so it has to be filled before
     * init runs.
     */
    @Prestener
    NetworkRequest networkRequest;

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

    /**
     * Rows arrive later, in showSuccess case GETFORTUNETREETASKINFORMATION.
     */
    private TreeAdapter adapter;
    /**
     * Task code and id from the last list tap, kept so that complete can finish the same task
     * after a reward ad.
     */
    private String onlyCode;
    private int fId;
    private JILiAd jiLiAd;
    /**
     * Set by getResultId from the ad and overwritten by the gold response in case RECEIVEFORTUNETREEGOLD. Whichever
     * came last is sent.
     */
    private int resultId;
    /**
     * Ad code id sent with a gold doubling request; it stays empty unless a btnTv click took the
     * ad path, which stores the reward ad code id here.
     */
    private String advert = "";
    /**
     * Read once in init from SPUtils key "IsAudit", defaulting to false, so a changed stored value
     * applies only when the activity is created again.
     */
    private boolean isAudit;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tree;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        titleTv.setText("招财树");
        networkRequest.GetFortuneTreeTaskInformation();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TreeAdapter(this, null, R.layout.tree_item);
        adapter.setOnClickListener(this);
        recyclerView.setAdapter(adapter);

        jiLiAd = new JILiAd(this);
        jiLiAd.setComplete(this);
        jiLiAd.setResultId(this);

        isAudit = (boolean) SPUtils.get(this, "IsAudit", false);
    }

    @OnClick({R.id.backRl, R.id.btnTv, R.id.huodongTv})
    public void onViewClicked(View view) {
        // Drops the tap when ButtonUtils.isFastDoubleClick reports true, on top of the debouncing
        // already done by the binding's listener.
        if (ButtonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.huodongTv:
                GameGuizeDialog guizeDialog = new GameGuizeDialog(this);
                guizeDialog.show();
                break;
            case R.id.btnTv:
                // The loading dialog opened here is closed by showSuccess or showError when the
                // gold reply arrives; on the ad path, complete opens it again before sending the
                // request.
                UtilsDialog.showDialog(this);
                if (isAudit) {
                    advert = "YOUR_REWARD_AD_CODE_ID";
                    // Type 2 is the value complete answers with ReceiveFortuneTreeGold(1), so gold
                    // is requested only after the ad.
                    jiLiAd.setType(2);
                    jiLiAd.setAdContent(advert, 1, "优米走路_招财树");
                    jiLiAd.loadAd(advert, 1);
                } else {
                    networkRequest.ReceiveFortuneTreeGold(1);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after init, so progress and the list
        // are requested again after returning from GameAdActivity or an ad.
        networkRequest.GetFortuneTreeTaskInformation();
    }

    @Override
    public void showSuccess(Object o, int requestCode) {
        super.showSuccess(o, requestCode);
        // requestCode names the request being answered: GETFORTUNETREETASKINFORMATION task info,
        // FINISHFORTUNETREETASK task finished, GOLDDOUBLE gold doubled, RECEIVEFORTUNETREEGOLD tree
        // gold received.
        switch (requestCode) {
            case ConfigConstant.Play.GETFORTUNETREETASKINFORMATION:
                // Each case parses o.toString() into its bean and checks every nested level for
                // null; a partial reply skips the UI update but still reaches the hintDialog call
                // that closes the loading dialog.
                GetFortuneTreeTaskInformationBean treeTaskBean = GsonUtil.GsonToBean(o.toString(), GetFortuneTreeTaskInformationBean.class);
                if (treeTaskBean != null) {
                    if (treeTaskBean.getData() != null) {
                        if (treeTaskBean.getData().getHead() != null) {
                            GetFortuneTreeTaskInformationBean.DataBean.HeadBean headBean = treeTaskBean.getData().getHead();
                            startTv.setText("经验值" + headBean.getNowExp());
                            // Max is set before progress because setProgress clamps to the current
                            // max: with an old max of 100, a new target of 200 and nowExp 150,
                            // setting progress first would stop at 100.
                            progressBar.setMax(headBean.getRightExp());
                            progressBar.setProgress(headBean.getNowExp());
                            endTv.setText("经验值" + headBean.getRightExp());
                            // The button shows only when isReceiveGold is 0 and nowExp exactly
                            // equals rightExp: nowExp 100 with rightExp 100 shows it, nowExp 80
                            // hides it, and isReceiveGold 1 hides it whatever the experience.
                            if (headBean.getIsReceiveGold() == 0) {
                                if (headBean.getNowExp() == headBean.getRightExp()) {
                                    btnTv.setVisibility(View.VISIBLE);
                                } else {
                                    btnTv.setVisibility(View.GONE);
                                }
                            } else {
                                btnTv.setVisibility(View.GONE);
                            }
                        }
                        if (treeTaskBean.getData().getList() != null) {
                            // An empty list leaves the rows already shown in place rather than
                            // clearing them.
                            if (treeTaskBean.getData().getList().size() > 0) {
                                adapter.setDatas(treeTaskBean.getData().getList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                UtilsDialog.hintDialog();
                break;
            case ConfigConstant.Play.FINISHFORTUNETREETASK:
                FinishFortuneTreeTaskBean finishTaskBean = GsonUtil.GsonToBean(o.toString(), FinishFortuneTreeTaskBean.class);
                if (finishTaskBean != null) {
                    if (finishTaskBean.getData() != null) {
                        // Experience from the finished task is shown in a GoldViewDialog whose
                        // click listener does nothing. Task information is then requested again so
                        // that progress and the button reflect the new state.
                        int exp = finishTaskBean.getData().getExp();
                        GoldViewDialog goldViewDialog = new GoldViewDialog(this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        goldViewDialog.setEXP(exp);
                        goldViewDialog.show();
                    }
                }

                networkRequest.GetFortuneTreeTaskInformation();
                UtilsDialog.hintDialog();
                break;
            case ConfigConstant.Activity.GOLDDOUBLE:
                UtilsDialog.hintDialog();
                // Shows the doubled gold amount; unlike the other reward cases, no task
                // information request follows this reply.
                GoldDoubleBean doubleBean = GsonUtil.GsonToBean(o.toString(), GoldDoubleBean.class);
                if (doubleBean != null && doubleBean.getData() != null) {
                    if (doubleBean.getData().getCommonGoldParam() != null) {
                        int gold = doubleBean.getData().getCommonGoldParam().getGold();
                        GoldViewDialog goldViewDialog = new GoldViewDialog(this, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        goldViewDialog.setGold(gold);
                        goldViewDialog.show();
                    }
                }
                UtilsDialog.hintDialog();
                break;
            case ConfigConstant.Play.RECEIVEFORTUNETREEGOLD:
                ReceiveFortuneTreeGoldBean goldBean = GsonUtil.GsonToBean(o.toString(), ReceiveFortuneTreeGoldBean.class);
                if (goldBean != null) {
                    if (goldBean.getData() != null) {
                        if (goldBean.getData().getCommonGoldParam() != null) {
                            ReceiveFortuneTreeGoldBean.DataBean.CommonGoldParamBean commonGoldParamBean = goldBean.getData().getCommonGoldParam();
                            resultId = commonGoldParamBean.getResultId();
                            GoldDialog dialog = new GoldDialog(this, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The doubling request is sent from the dialog click only when
                                    // isGoldDouble is 1. It reads the resultId and advert fields
                                    // at click time and passes the fixed value 9 as its third
                                    // argument.
                                    if (commonGoldParamBean.getIsGoldDouble() == 1) {
                                        networkRequest.GoldDouble(resultId, advert, 9);
                                    }
                                }
                            });
                            dialog.setCodeId("YOUR_DOUBLE_AD_CODE_ID");
                            dialog.setGold(commonGoldParamBean.getGold());
                            // The double marker is set under the same isGoldDouble check as the
                            // click handler, so the dialog offers doubling only when a click would
                            // send it.
                            if (commonGoldParamBean.getIsGoldDouble() == 1) {
                                dialog.setIsDouble(1);
                            }
                            dialog.show();
                        }
                    }
                }
                // Task information is requested again so that btnTv visibility and progress are
                // recomputed from the server's reply.
                networkRequest.GetFortuneTreeTaskInformation();
                UtilsDialog.hintDialog();
                break;
        }
    }

    @Override
    public void showError(int errorCode, String msg, int requestCode) {
        super.showError(errorCode, msg, requestCode);
        // A failed request only closes the loading dialog; onlyCode, fId, resultId and advert keep
        // their last values.
        UtilsDialog.hintDialog();
    }

    @Override
    public void onClickGame(View view, int position, GetFortuneTreeTaskInformationBean.DataBean.ListBean treeTaskBean, String state) {
        // Saved before the state switch, so a tap in any state overwrites what complete will use
        // later.
        onlyCode = treeTaskBean.getOnlyCode();
        fId = treeTaskBean.getId();
        // Only the "去完成" state acts; any other state string just updates onlyCode and fId.
        switch (state) {
            case "去完成":
                // The intent carries the task code, id and a screen name; it is started only in
                // the audit branches below, each of which adds a different tag extra.
                Intent intent = new Intent(this, GameAdActivity.class);
                intent.putExtra("onlyCode", treeTaskBean.getOnlyCode());
                intent.putExtra("fId", treeTaskBean.getId());
                intent.putExtra("name", "招财树");
                // A task code not listed here sends no request and opens no screen.
                switch (treeTaskBean.getOnlyCode()) {
                    case "yaoqian":
                        if (isAudit) {
                            intent.putExtra("tag", "banner点击");
                            startActivity(intent);
                        } else {
                            UtilsDialog.showDialog(this);
                            // Without audit the task is finished at once, with an empty ad code id
                            // and resultId 0; the second argument is 1 for yaoqian and chuchong
                            // and 0 for the other codes.
                            networkRequest.FinishFortuneTreeTask(onlyCode, 1, "", 0, fId);
                        }
                        break;
                    case "rishai":
                        if (isAudit) {
                            intent.putExtra("tag", "banner十秒");
                            startActivity(intent);
                        } else {
                            UtilsDialog.showDialog(this);
                            networkRequest.FinishFortuneTreeTask(onlyCode, 0, "", 0, fId);
                        }
                        break;
                    case "songtu":
                        if (isAudit) {
                            intent.putExtra("tag", "信息流十秒");
                            startActivity(intent);
                        } else {
                            UtilsDialog.showDialog(this);
                            networkRequest.FinishFortuneTreeTask(onlyCode, 0, "", 0, fId);
                        }
                        break;
                    case "chuchong":
                        if (isAudit) {
                            intent.putExtra("tag", "信息流点击");
                            startActivity(intent);
                        } else {
                            UtilsDialog.showDialog(this);
                            networkRequest.FinishFortuneTreeTask(onlyCode, 1, "", 0, fId);
                        }
                        break;
                    case "jiaoshui":
                        if (isAudit) {
                            intent.putExtra("tag", "DW信息流");
                            startActivity(intent);
                        } else {
                            UtilsDialog.showDialog(this);
                            networkRequest.FinishFortuneTreeTask(onlyCode, 0, "", 0, fId);
                        }
                        break;
                    case "zhongshu":
                        if (isAudit) {
                            UtilsDialog.showDialog(this);
                            // zhongshu is the only task that uses the reward ad here; its type 1
                            // makes complete send FinishFortuneTreeTask with the reward ad code id
                            // and the stored resultId.
                            jiLiAd.setType(1);
                            jiLiAd.setAdContent("YOUR_REWARD_AD_CODE_ID", 1, "优米走路_招财树");
                            jiLiAd.loadAd("YOUR_REWARD_AD_CODE_ID", 1);
                        }else {
                            UtilsDialog.showDialog(this);
                            networkRequest.FinishFortuneTreeTask(onlyCode, 0, "", 0, fId);
                        }
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void complete(int type) {
        // Types 1 and 2 are the values this class passes to setType: 1 from the zhongshu task and
        // 2 from the btnTv gold click.
        UtilsDialog.showDialog(this);
        if (type == 1) {
            // Uses the onlyCode and fId saved by the last onClickGame, and the resultId from
            // getResultId or the last gold reply.
            networkRequest.FinishFortuneTreeTask(onlyCode, 0, "YOUR_REWARD_AD_CODE_ID", resultId, fId);
        } else if (type == 2) {
            networkRequest.ReceiveFortuneTreeGold(1);
        }
    }

    @Override
    public void getResultId(int resultId) {
        this.resultId = resultId;
    }
}
