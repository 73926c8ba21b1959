package com.draravo.YouMiWalk.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.BaseActivity;

/**
 * 关于我们: app icon, name and version.
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.versionTv)
    TextView versionTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("关于我们");
        versionTv.setText("版本号：1.0.0");
    }

    @OnClick(R.id.backRl)
    public void onViewClicked(View view) {
        finish();
    }
}
