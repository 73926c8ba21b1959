package com.draravo.YouMiWalk.activity.walk;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravo.YouMiWalk.Bean.walk.AddPunchBean;
import com.draravo.YouMiWalk.Bean.walk.GetPunchBean;
import com.draravo.YouMiWalk.Presenter.Prestener;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.adapter.walk.DaKaAdapter;
import com.draravo.YouMiWalk.base.BaseActivity;
import com.draravo.YouMiWalk.net.ConfigConstant;
import com.draravo.YouMiWalk.net.NetworkRequest;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.utils.UtilsDialog;

/**
 * 打卡: lists the punch items (GetPunch 31) and punches (AddPunch 32); the result opens the share card.
 */
public class PunchTheClockActivity extends BaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @Prestener
    NetworkRequest networkRequest;
    private DaKaAdapter daKaAdapter;
    private int nowPushStatus;

    @Override
    public int getLayoutId() {
        return R.layout.activity_punch_the_clock;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("打卡");
        daKaAdapter = new DaKaAdapter(this, null, R.layout.daka_item);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(daKaAdapter);
        UtilsDialog.showDialog(this);
        networkRequest.GetPunch();
    }

    @OnClick({R.id.backRl, R.id.dakaTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.dakaTv:
                UtilsDialog.showDialog(this);
                networkRequest.AddPunch(nowPushStatus);
                break;
        }
    }

    @Override
    public void showSuccess(Object data, int requestCode) {
        super.showSuccess(data, requestCode);
        UtilsDialog.hintDialog();
        switch (requestCode) {
            case ConfigConstant.Activity.GETPUNCH:
                GetPunchBean punchBean = GsonUtil.GsonToBean(data.toString(), GetPunchBean.class);
                if (punchBean != null && punchBean.getData() != null) {
                    nowPushStatus = punchBean.getData().getNowPushStatus();
                    daKaAdapter.setDatas(punchBean.getData().getList());
                    daKaAdapter.notifyDataSetChanged();
                }
                break;
            case ConfigConstant.Activity.ADDPUNCH:
                AddPunchBean addPunchBean = GsonUtil.GsonToBean(data.toString(), AddPunchBean.class);
                if (addPunchBean != null && addPunchBean.getData() != null) {
                    Intent intent = new Intent(this, DakaShareActivity.class);
                    intent.putExtra("bean", addPunchBean.getData());
                    startActivity(intent);
                }
                break;
        }
    }
}
