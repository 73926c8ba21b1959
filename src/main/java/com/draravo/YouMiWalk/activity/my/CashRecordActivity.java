package com.draravo.YouMiWalk.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravo.YouMiWalk.Bean.my.CashBean;
import com.draravo.YouMiWalk.Presenter.Prestener;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.adapter.my.CashAdapter;
import com.draravo.YouMiWalk.base.BaseActivity;
import com.draravo.YouMiWalk.fragment.my.CashRecordsFragment;
import com.draravo.YouMiWalk.net.ConfigConstant;
import com.draravo.YouMiWalk.net.NetworkRequest;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.utils.ToastUtils;
import com.draravo.YouMiWalk.utils.UtilsDialog;
import com.google.gson.JsonParser;

/**
 * 提现: balance, amount options (GetCashAmount 16), cash-out (CashMoney 20) and the records below.
 */
public class CashRecordActivity extends BaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.goldTv)
    TextView goldTv;
    @BindView(R.id.rmbTv)
    TextView rmbTv;
    @BindView(R.id.cashRecycler)
    RecyclerView cashRecycler;
    @Prestener
    NetworkRequest networkRequest;
    private CashAdapter cashAdapter;
    private CashRecordsFragment recordsFragment;
    private int clickPos = -1;
    private int isWeChat;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_record;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("提现");
        goldTv.setText(getIntent().getIntExtra("gold", 0) + "");
        rmbTv.setText(getIntent().getStringExtra("rmb"));
        isWeChat = getIntent().getIntExtra("isWeChat", 0);

        cashAdapter = new CashAdapter(this, null, R.layout.cash_item);
        cashAdapter.setItemListener((view, position) -> {
            clickPos = position;
            cashAdapter.setClickPos(position);
            cashAdapter.notifyDataSetChanged();
        });
        cashRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        cashRecycler.setAdapter(cashAdapter);

        recordsFragment = new CashRecordsFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.cashRecords, recordsFragment, "cashRecords").commit();
        networkRequest.GetCashAmount();
    }

    @OnClick({R.id.backRl, R.id.cashTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.cashTv:
                if (clickPos < 0) {
                    ToastUtils.showShortToast(this, "请选择提现金额");
                } else if (isWeChat == 0) {
                    ToastUtils.showShortToast(this, "请先绑定微信");
                } else {
                    UtilsDialog.showDialog(this);
                    // type 1: WeChat, as in BindInformation
                    networkRequest.CashMoney(cashAdapter.getItem(clickPos).getId(), 1);
                }
                break;
        }
    }

    @Override
    public void showSuccess(Object data, int requestCode) {
        super.showSuccess(data, requestCode);
        UtilsDialog.hintDialog();
        switch (requestCode) {
            case ConfigConstant.My.GETCASHAMOUNT:
                CashBean cashBean = GsonUtil.GsonToBean(data.toString(), CashBean.class);
                if (cashBean != null && cashBean.getData() != null) {
                    clickPos = -1;
                    cashAdapter.setClickPos(-1);
                    cashAdapter.setDatas(cashBean.getData());
                    cashAdapter.notifyDataSetChanged();
                }
                break;
            case ConfigConstant.My.CASHMONEY:
                ToastUtils.showShortToast(this, "提现申请已提交");
                int surplusGold = JsonParser.parseString(data.toString()).getAsJsonObject().getAsJsonObject("data").get("surplusGold").getAsInt();
                goldTv.setText(surplusGold + "");
                rmbTv.setText(surplusGold / 100 / 100.0 + "");
                networkRequest.GetCashAmount();
                recordsFragment.onRefresh(null);
                break;
        }
    }
}
