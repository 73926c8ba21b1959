/*
 * Shows a paged list of cash records with two totals above it, driven by pull-to-refresh and
 * load-more on a SmartRefreshLayout. Each gesture sets pageIndex and type and then asks
 * networkRequest for one page. The answer comes back through showSuccess or showError, which read
 * type to decide how the list changes and which finish call closes the gesture. init must create
 * the adapter before autoRefresh sends the first request.
 */
package com.draravo.YouMiWalk.fragment.my;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.draravo.YouMiWalk.Bean.my.CashRecordsBean;
import com.draravo.YouMiWalk.Presenter.Prestener;
import com.draravo.YouMiWalk.R;
import com.draravo.YouMiWalk.adapter.my.CashRecordsAdapter;
import com.draravo.YouMiWalk.base.BaseFragment;
import com.draravo.YouMiWalk.net.ConfigConstant;
import com.draravo.YouMiWalk.net.NetworkRequest;
import com.draravo.YouMiWalk.utils.GsonUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

public class CashRecordsFragment extends BaseFragment
        implements OnRefreshLoadMoreListener {
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private CashRecordsAdapter cashRecordsAdapter;
    /**
     * Page numbers start at 1. Refresh resets the page to 1, and load-more increments it before
     * sending, so the first load-more asks for page 2. A failed load-more steps it back.
     */
    private int pageIndex = 1;
    /**
     * Set by onRefresh and onLoadMore just before each request and read by both callbacks, so it
     * holds only the kind of the latest request.
     */
    private int type = 0;//0 刷新 1 加载
    @Prestener
    NetworkRequest networkRequest;

    @Override
    protected void init(Bundle savedInstanceState) {
        //请求数据
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        cashRecordsAdapter = new CashRecordsAdapter(getContext(), null, R.layout.cashrecords_item);
        recyclerView.setAdapter(cashRecordsAdapter);
        refresh.setOnRefreshLoadMoreListener(this);
        refresh.setRefreshHeader(new ClassicsHeader(getContext()));
        refresh.setRefreshFooter(new ClassicsFooter(getContext()));
        // A zero delay starts the refresh header at once and, through the listener set above,
        // calls onRefresh to fetch page 1.
        refresh.autoRefresh(0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cash_records;
    }

    @BindView(R.id.conductTv)
    TextView conductTv;
    @BindView(R.id.completeTv)
    TextView completeTv;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.mScroll)
    NestedScrollView mScroll;
    @BindView(R.id.no_result_ll)
    LinearLayout noResultLl;

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        pageIndex++;
        type = 1;
        networkRequest.GetCashRecord(pageIndex);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        type = 0;
        pageIndex = 1;
        networkRequest.GetCashRecord(pageIndex);
    }

    @Override
    public void showSuccess(Object result, int method) {
        super.showSuccess(result, method);
        // Only responses tagged ConfigConstant.My.GETCASHRECORD are handled here. Any other method
        // gets only the base handling.
        if (method == ConfigConstant.My.GETCASHRECORD) {
            CashRecordsBean cashRecordsBean = GsonUtil.GsonToBean(result.toString(), CashRecordsBean.class);
            // When data is null, neither the totals nor the list change and load-more keeps its
            // state, but the gesture is still finished below.
            if (cashRecordsBean.getData() != null) {
                conductTv.setText(cashRecordsBean.getData().getHead().getExamineMoney() + "");
                completeTv.setText(cashRecordsBean.getData().getHead().getSuccessMoney() + "");
                // A refresh replaces the list, and an empty or missing list shows the no-result
                // layout and hides the RecyclerView instead.
                if (type == 0) {
                    if (cashRecordsBean.getData().getList() != null && cashRecordsBean.getData().getList().size() > 0) {
                        cashRecordsAdapter.setDatas(cashRecordsBean.getData().getList());
                        cashRecordsAdapter.notifyDataSetChanged();
                        noResultLl.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        noResultLl.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    // Load-more results go to setAllDatas with no empty-list check, so the
                    // empty-state views are never toggled on this path.
                    cashRecordsAdapter.setAllDatas(cashRecordsBean.getData().getList());
                    cashRecordsAdapter.notifyDataSetChanged();
                }
                // Load-more is switched off once the adapter holds at least the server's total:
                // with a total of 25 and pages of 10, 10 and 5, the third page brings the count to
                // 25 and disables it. Missing paging leaves load-more on.
                if (cashRecordsBean != null && cashRecordsBean.getData() != null && cashRecordsAdapter != null && cashRecordsAdapter.getDatas() != null && cashRecordsBean.getData().getPaging() != null
                        && cashRecordsAdapter.getDatas().size() >= cashRecordsBean.getData().getPaging().getTotal()) {
                    refresh.setEnableLoadMore(false);
                } else {
                    refresh.setEnableLoadMore(true);
                }
            }
            // Runs whether or not data was present, so the spinner stops on every GETCASHRECORD
            // answer.
            if (type == 0) {
                refresh.finishRefresh();
            } else {
                refresh.finishLoadMore();
            }
        }
    }

    @Override
    public void showError(int errorCode, String error, int method) {
        super.showError(errorCode, error, method);
        if (type == 0) {
            refresh.finishRefresh();
        } else {
            // Undoes the increment from onLoadMore so a retry asks for the same page: a failed
            // request for page 3 leaves pageIndex at 2, and the next load-more asks for 3 again.
            pageIndex--;
            refresh.finishLoadMore();
        }
    }
}
