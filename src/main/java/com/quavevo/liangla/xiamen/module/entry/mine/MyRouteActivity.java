/*
 * Shows the user's trips as a paged list with pull-to-refresh and load-more. onRefresh resets page
 * to 0 and onLoadMoreRequested increments it; both set isRefresh and call loadData, which fetches
 * that page for the stored user id and token. showRoutes replaces or appends the adapter data and
 * ends load-more when a page holds fewer than 10 items. A failed load-more moves page back.
 * hideRefreshing re-enables both gestures after each completed request, and each gesture disables
 * the other while it runs.
 */
package com.quavevo.liangla.xiamen.module.entry.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quavevo.liangla.xiamen.Adapter.MyRouteAdapter;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseActivity;
import com.quavevo.liangla.xiamen.network.RetrofitHelper;
import com.quavevo.liangla.xiamen.entity.MemberShipsBean;
import com.quavevo.liangla.xiamen.utils.ErrorCodeHandler;
import com.quavevo.liangla.xiamen.utils.RxUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyRouteActivity extends RxBaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private MyRouteAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private List<MemberShipsBean.DataBean> routeList;
    /**
     * Size of the last page received, overwritten on every successful response.
     */
    private int total = 1;
    private int loadedCount = 0;
    private boolean noMoreData = false;
    /**
     * Mode of the request in flight: true replaces the list, false appends to it and lets a
     * failure step page back.
     */
    private boolean isRefresh = true;
    /**
     * Zero-based page index sent to the server.
     */
    private int page = 0;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyRouteActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_route;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initToolbar();
        refreshLayout = findViewById(R.id.swiperefreshlayout);
        refreshLayout.setColorSchemeColors(Color.parseColor("#fb514b"));
        refreshLayout.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.recyclerview_myroute);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        routeList = new ArrayList<>();
        adapter = new MyRouteAdapter(routeList);
        // Binding to the RecyclerView lets the adapter manage its empty view and load-more footer.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT);
        // The next page is requested once the user scrolls within 3 items of the end.
        adapter.setPreLoadNumber(3);
        adapter.setEmptyView(R.layout.empty_layout);
        recyclerView.setAdapter(adapter);
        // The first load goes through the refresh path, so page 0 replaces the empty list.
        onRefresh();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ImageView backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView title = findViewById(R.id.tv_toolbartitle);
        title.setText("我的行程");
    }

    private void loadData() {
        String userid = RxUtils.getUserId();
        String usertoken = RxUtils.getUserToken();
        RetrofitHelper.getUserService("https://api.example/")
                .getMemberShips(userid, usertoken, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 0) {
                        showRoutes(response.getData());
                    } else {
                        ErrorCodeHandler.handle(response.getCode());
                        loadFailed();
                        hideRefreshing();
                    }
                }, throwable -> {
                    ToastUtils.showShort("暂无数据");
                    LogUtils.e("MyRouteActivity#getData", throwable.getMessage());
                    loadFailed();
                    hideRefreshing();
                });
    }

    private void loadFailed() {
        if (!isRefresh) {
            // The failed page is asked for again by the next load-more.
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 0;
        // Load-more is switched off during a refresh, so scrolling to the end cannot request page
        // 1 while page 0 is still loading.
        adapter.setEnableLoadMore(false);
        loadData();
    }

    @Override
    public void onLoadMoreRequested() {
        isRefresh = false;
        // Example: after pages 0 and 1 have loaded, this moves page to 2; if that request fails,
        // loadFailed sets it back to 1, so the next load-more asks for 2 again.
        page++;
        // The pull gesture is off during load-more for the same reason; hideRefreshing turns it
        // back on.
        refreshLayout.setEnabled(false);
        loadData();
    }

    private void hideRefreshing() {
        refreshLayout.setRefreshing(false);
        // Turns refresh and load-more back on after any refresh or load, whether it succeeded or failed.
        refreshLayout.setEnabled(true);
        adapter.setEnableLoadMore(true);
    }

    private void showRoutes(List<MemberShipsBean.DataBean> data) {
        // total holds only this response's size, not a running count; loadedCount below takes the
        // adapter's full size.
        total = data.size();
        if (isRefresh) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
            // A page of fewer than 10 rows is taken as the last one, and passing true hides the
            // end footer. Example: a load-more page of 7 items stops further loading.
            if (data.size() < 10) {
                adapter.loadMoreEnd(true);

            }
            refreshLayout.setEnabled(true);

        }
        // The loading footer is cleared only while a load-more is in progress, so the next request
        // can fire.
        if (adapter.isLoading()) {
            adapter.loadMoreComplete();
        }
        loadedCount = adapter.getData().size();
        // The under-10 rule also applies after a refresh, so a first page of 4 trips ends
        // load-more as well; an empty response (total 0) skips this block.
        if (total > 0) {
            if (total < 10) {
                adapter.loadMoreEnd();
                adapter.loadMoreEnd(noMoreData);
            }
        }
        // The success path also ends here, clearing the spinner and re-enabling both gestures.
        hideRefreshing();
    }
}
