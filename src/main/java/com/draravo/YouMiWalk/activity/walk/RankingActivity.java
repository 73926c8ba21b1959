package com.draravo.YouMiWalk.activity.walk;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.base.BaseActivity;
import com.draravo.YouMiWalk.fragment.walk.GoldRankingFragment;
import com.draravo.YouMiWalk.fragment.walk.StepsRankingFragment;
import com.draravo.YouMiWalk.view.FragmentHelp;

/**
 * 排行榜: two tabs switching between the steps and the gold ranking.
 */
public class RankingActivity extends BaseActivity {

    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.stepsTv)
    TextView stepsTv;
    @BindView(R.id.goldTv)
    TextView goldTv;
    private FragmentHelp fh;
    private StepsRankingFragment stepsRankingFragment;
    private GoldRankingFragment goldRankingFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ranking;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleTv.setText("排行榜");
        fh = new FragmentHelp(getSupportFragmentManager());
        stepsRankingFragment = new StepsRankingFragment();
        goldRankingFragment = new GoldRankingFragment();
        onViewClicked(stepsTv);
    }

    @OnClick({R.id.backRl, R.id.stepsTv, R.id.goldTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backRl:
                finish();
                break;
            case R.id.stepsTv:
                fh.add(stepsRankingFragment, R.id.rankingFrame, "steps");
                stepsTv.setTextColor(Color.parseColor("#FF675EFF"));
                goldTv.setTextColor(Color.parseColor("#FF999999"));
                break;
            case R.id.goldTv:
                fh.add(goldRankingFragment, R.id.rankingFrame, "gold");
                stepsTv.setTextColor(Color.parseColor("#FF999999"));
                goldTv.setTextColor(Color.parseColor("#FF675EFF"));
                break;
        }
    }
}
