/*
 * Shows a step-count leaderboard as a three-place podium plus a list. On each resume while visible
 * it requests rank type 1, and the GETUSERRANK response fills the podium from the first three
 * entries and the list from the rest. isShowing is toggled by onHiddenChanged so a hidden fragment
 * skips the request, and showing it again calls onResume directly to refresh. Podium slots fall
 * back to a bundled default avatar when an entry has no head image, and counts are shown with a 步
 * suffix.
 */
package com.draravo.YouMiWalk.fragment.walk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.draravo.YouMiWalk.Bean.walk.GetUserRankBean;
import com.draravo.YouMiWalk.Presenter.Prestener;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.adapter.walk.RankingAdapter;
import com.draravo.YouMiWalk.base.BaseFragment;
import com.draravo.YouMiWalk.net.ConfigConstant;
import com.draravo.YouMiWalk.net.NetworkRequest;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.utils.StatusBarUtil;
import com.draravo.YouMiWalk.view.ScaleRoundedImageView;

import java.util.List;

public class StepsRankingFragment extends BaseFragment {


    @BindView(R.id.headIv_2)
    ScaleRoundedImageView headIv2;
    @BindView(R.id.nameTv_2)
    TextView nameTv2;
    @BindView(R.id.ctnTv_2)
    TextView ctnTv2;
    @BindView(R.id.headIv_1)
    ScaleRoundedImageView headIv1;
    @BindView(R.id.nameTv_1)
    TextView nameTv1;
    @BindView(R.id.ctnTv_1)
    TextView ctnTv1;
    @BindView(R.id.headIv_3)
    ScaleRoundedImageView headIv3;
    @BindView(R.id.nameTv_3)
    TextView nameTv3;
    @BindView(R.id.ctnTv_3)
    TextView ctnTv3;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    /**
     * Recreated on every successful response that has more than three entries.
     */
    private RankingAdapter adapter;
    /**
     * Starts true so the first resume fetches; it is false only while the fragment is hidden.
     */
    private boolean isShowing=true;

    @Prestener
    NetworkRequest networkRequest;

    @Override
    protected void init(Bundle savedInstanceState) {
        // With vertical scrolling refused, the RecyclerView lays out all its rows and never
        // scrolls by itself.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(mLinearLayoutManager);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Status bar setup is identical in both branches; only isShowing and the refresh differ.
        if (hidden){
            isShowing=false;
            StatusBarUtil.setStatusBar(getActivity(),false,0,true);
        }else {
            isShowing=true;
            StatusBarUtil.setStatusBar(getActivity(),false,0,true);
            // hide/show gives no lifecycle callback, so onResume is invoked by hand to fetch fresh
            // data. This also repeats super.onResume.
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isShowing){
            // The gold ranking fragment passes 2 to the same request; this fragment's handler
            // reads any GETUSERRANK response the same way.
            networkRequest.GetUserRank(1);
        }
    }

    @Override
    public void showSuccess(Object object, int REQUESTCODE) {
        super.showSuccess(object, REQUESTCODE);
        // Only ConfigConstant.Walk.GETUSERRANK is handled. The gold ranking also uses it.
        if (REQUESTCODE == ConfigConstant.Walk.GETUSERRANK) {
            GetUserRankBean getUserRankBean = GsonUtil.GsonToBean(object.toString(), GetUserRankBean.class);
            if (getUserRankBean != null){
                // A null parse result or empty data leaves every view untouched, so earlier values
                // stay on screen.
                if (getUserRankBean.getData() != null && getUserRankBean.getData().size()>0){
                    List<GetUserRankBean.DataBean> list = getUserRankBean.getData();
                    // Entries map to slots in list order: index 0 goes to slot 1, index 1 to slot
                    // 2 and index 2 to slot 3. Any slot the list is too short for keeps its old
                    // content.
                    if (list.size()==1){
                        // TextUtils.isEmpty is true for both null and "", and either case sets the
                        // default avatar. Without this, the slot would keep the previous entry's
                        // image.
                        if (!TextUtils.isEmpty(list.get(0).getHeadImg())){
                            Glide.with(getContext()).load(list.get(0).getHeadImg()).into(headIv1);
                        }else {
                            headIv1.setImageResource(R.drawable.default_useriv);
                        }
                        nameTv1.setText(list.get(0).getNickName()+"");
                        // A null count would be shown as "null步", because string concatenation
                        // turns null into the text "null".
                        ctnTv1.setText(list.get(0).getNum() + "步");
                    }else if (list.size()==2){
                        if (!TextUtils.isEmpty(list.get(0).getHeadImg())){
                            Glide.with(getContext()).load(list.get(0).getHeadImg()).into(headIv1);
                        }else {
                            headIv1.setImageResource(R.drawable.default_useriv);
                        }
                        nameTv1.setText(list.get(0).getNickName()+"");
                        ctnTv1.setText(list.get(0).getNum() + "步");

                        if (!TextUtils.isEmpty(list.get(1).getHeadImg())){
                            Glide.with(getContext()).load(list.get(1).getHeadImg()).into(headIv2);
                        }else {
                            headIv2.setImageResource(R.drawable.default_useriv);
                        }
                        nameTv2.setText(list.get(1).getNickName() + "");
                        ctnTv2.setText(list.get(1).getNum() + "步");
                    }else if (list.size()>=3){
                        if (!TextUtils.isEmpty(list.get(0).getHeadImg())){
                            Glide.with(getContext()).load(list.get(0).getHeadImg()).into(headIv1);
                        }else {
                            headIv1.setImageResource(R.drawable.default_useriv);
                        }
                        nameTv1.setText(list.get(0).getNickName()+"");
                        ctnTv1.setText(list.get(0).getNum() + "步");

                        if (!TextUtils.isEmpty(list.get(1).getHeadImg())){
                            Glide.with(getContext()).load(list.get(1).getHeadImg()).into(headIv2);
                        }else {
                            headIv2.setImageResource(R.drawable.default_useriv);
                        }
                        nameTv2.setText(list.get(1).getNickName()+"");
                        ctnTv2.setText(list.get(1).getNum() + "步");

                        if (!TextUtils.isEmpty(list.get(2).getHeadImg())){
                            Glide.with(getContext()).load(list.get(2).getHeadImg()).into(headIv3);
                        }else {
                            headIv3.setImageResource(R.drawable.default_useriv);
                        }
                        nameTv3.setText(list.get(2).getNickName() + "");
                        ctnTv3.setText(list.get(2).getNum() + "步");
                        if (list.size()>3){
                            recyclerView.setVisibility(View.VISIBLE);
                            // The adapter starts with null in place of data and is filled by
                            // setDatas. The sublist is a view over the parsed list rather than a
                            // copy.
                            adapter = new RankingAdapter(getContext(),null,R.layout.ranking_item);
                            recyclerView.setAdapter(adapter);
                            adapter.setDatas(list.subList(3,list.size()));
                            adapter.notifyDataSetChanged();
                        }else {
                            // Only a list of exactly three entries reaches this branch; with one
                            // or two entries the list's visibility is not changed.
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                }
            }

        }
    }

    @Override
    public void showError(int err, String errMessage, int REQUESTCODE) {
        super.showError(err, errMessage, REQUESTCODE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_steps_ranking;
    }
}
