package com.draravo.YouMiWalk.activity.my;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.BaseActivity;
import com.draravo.YouMiWalk.fragment.my.MyGoldAFragment;

public class MyGoldActivity extends BaseActivity {

    /**
     * Static handle to the most recent instance, assigned in init and cleared when that instance
     * is destroyed.
     */
    public static Activity activity;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.mygold)
    FrameLayout mygold;
    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("我的金币");
        activity = this;
        // Places MyGoldAFragment into R.id.mygold under the tag "mygold"; a re-created screen gets
        // its saved one back.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.mygold,new MyGoldAFragment(),"mygold").commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activity == this) {
            activity = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the backRl click handler to this instance.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.backRl)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_gold;
    }
}
