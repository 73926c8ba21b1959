/*
 * Shows the user's gold totals above a paged list of gold records, with pull-to-refresh and
 * load-more from a SmartRefreshLayout. A refresh resets to page 1 and sends GetUserAccount for the
 * list and GetUserByID for the totals; load-more advances pageIndex and asks for the next page
 * only. showSuccess tells the two replies apart by request code. It uses type, set by the last
 * gesture, to decide whether the page replaces or extends the adapter's items and which spinner to
 * finish. Load-more is turned off once the adapter holds as many items as the paging total.
 */
package com.draravo.YouMiWalk.fragment.my;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.draravo.YouMiWalk.Bean.my.GetUserByIDBean;
import com.draravo.YouMiWalk.Bean.my.MyGoldBean;
import com.draravo.YouMiWalk.Presenter.Prestener;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.adapter.my.MyGoldAdapter;
import com.draravo.YouMiWalk.base.BaseFragment;
import com.draravo.YouMiWalk.net.ConfigConstant;
import com.draravo.YouMiWalk.net.NetworkRequest;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.draravo.YouMiWalk.utils.SPUtils;
import com.draravo.YouMiWalk.utils.UtilsDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/*
* 我的/金币收益
* */
public class MyGoldAFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    @BindView(R.id.no_result_imgIv)
    ImageView noResultImgIv;
    @BindView(R.id.no_result_infoTv)
    TextView noResultInfoTv;
    @BindView(R.id.no_result_ll)
    LinearLayout noResultLl;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.mScroll)
    NestedScrollView mScroll;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @Prestener
    NetworkRequest networkRequest;
    @BindView(R.id.allGold)
    TextView allGold;
    @BindView(R.id.dayGold)
    TextView dayGold;

    /**
     * Starts with no items and is filled only from GETUSERACCOUNT replies.
     */
    private MyGoldAdapter adapter;
    /**
     * The page last requested, counted from 1.
     */
    private int pageIndex = 1;
    /**
     * 0 after a refresh and 1 after a load-more. It is read when replies or errors arrive, so it
     * reflects the latest gesture, not which request is answering.
     */
    private  int type = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_gold_a;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyGoldAdapter(getContext(), null, R.layout.mygold_item);
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshLoadMoreListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // autoRefresh(0) starts the refresh animation without delay, which calls onRefresh for the
        // first load.
        refresh.autoRefresh(0);
    }



    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Incremented before the request; showError steps it back if this page fails.
        pageIndex += 1;
        type = 1;
        networkRequest.GetUserAccount(pageIndex);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        type = 0;
        pageIndex = 1;
        networkRequest.GetUserAccount(pageIndex);
        // Two requests go out, and the dialog opened here is closed when the GETUSERBYID reply
        // arrives.
        long mobile = (long) SPUtils.get(getActivity(), "mobile", (long) -1);
        UtilsDialog.showDialog(getContext());
        networkRequest.GetUserByID(mobile);
    }

    @Override
    public void showSuccess(Object result, int requestCode) {
        super.showSuccess(result, requestCode);
        if(requestCode == ConfigConstant.My.GETUSERBYID){
            UtilsDialog.hintDialog();
            GetUserByIDBean getUserByIDBean = GsonUtil.GsonToBean(result.toString(), GetUserByIDBean.class);
            if(getUserByIDBean != null){
                if(getUserByIDBean.getData() != null){
                    GetUserByIDBean.DataBean data = getUserByIDBean.getData();
                    allGold.setText(data.getGold() + "");
                    dayGold.setText(data.getTodayGold() + "");
                }
            }
        } else if (requestCode == ConfigConstant.My.GETUSERACCOUNT) {
            MyGoldBean myGoldBean = GsonUtil.GsonToBean(result.toString(), MyGoldBean.class);
            if (myGoldBean != null && myGoldBean.getData() != null) {
                // type 0: refresh, 1: load more
                if (type == 0) {
                    // An empty or missing first page hides the list and shows the no-result
                    // layout, leaving the adapter's items as they were.
                    if (myGoldBean.getData().getList() != null && myGoldBean.getData().getList().size() > 0) {
                        adapter.setDatas(myGoldBean.getData().getList());
                        adapter.notifyDataSetChanged();
                        noResultLl.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        noResultLl.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                }else{
                    // Load-more hands the new page to setAllDatas and leaves the list's visibility
                    // unchanged.
                    adapter.setAllDatas(myGoldBean.getData().getList());
                    adapter.notifyDataSetChanged();
                }
                // For example, with a total of 25 and pages of 10 items, the adapter holds 25
                // after page 3; 25 >= 25, so load-more is disabled. A missing paging object keeps
                // load-more enabled.
                if (myGoldBean != null && myGoldBean.getData() != null &&
                        adapter != null && adapter.getDatas() != null
                        && myGoldBean.getData().getPaging() != null && adapter.getDatas().size() >= myGoldBean.getData().getPaging().getTotal()) {
                    refresh.setEnableLoadMore(false);
                } else {
                    refresh.setEnableLoadMore(true);
                }
            }
            // This runs even when the reply could not be parsed, so an unparsable reply still ends
            // the spinner.
            if(type == 0){
                refresh.finishRefresh();
            }else {
                refresh.finishLoadMore();
            }
        }
    }



    @Override
    public void showError(int code, String msg, int RequestCode) {
        super.showError(code, msg, RequestCode);
        // Any failed request ends whichever of refresh or load-more type names. A failed page is
        // asked again by the next load-more.
        if(type == 0){
            refresh.finishRefresh();
        }else {
            if (RequestCode == ConfigConstant.My.GETUSERACCOUNT) pageIndex--;
            refresh.finishLoadMore();
        }
    }
}
