/*
 * Shows the signed-in user's expired interest entries. initViews wires the back button and a
 * vertical list, then loadData fetches the history with the stored token on an IO thread. A
 * successful, non-empty result goes to filterList on the main thread, which drops every entry
 * whose end time is still in the future and replaces the adapter's data with what remains. The
 * adapter is the only state the callbacks share. A non-zero code goes to ErrorCodeHandler and a
 * thrown error is only logged, so in both cases the empty view stays in place.
 */
package com.quavevo.liangla.xiamen.module.entry.mine.myInterests;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.LogUtils;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseActivity;
import com.quavevo.liangla.xiamen.network.RetrofitHelper;
import com.quavevo.liangla.xiamen.entity.mine.MyInterestsBean;
import com.quavevo.liangla.xiamen.utils.ErrorCodeHandler;
import com.quavevo.liangla.xiamen.utils.RxUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InterestsHistoryActivity extends RxBaseActivity implements View.OnClickListener{

    private Toolbar toolbar;
    private ImageView backButton;
    private RecyclerView historyList;
    private MyInterestsListAdapter listAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, InterestsHistoryActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interests_history;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initToolbar();
        initList();
        loadData();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
    }

    private void initList() {
        historyList = findViewById(R.id.ac_interests_history_list);
        historyList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        listAdapter = new MyInterestsListAdapter();
        // setEmptyView(int) inflates its layout against the RecyclerView the adapter is bound to,
        // so bindToRecyclerView has to run before it.
        listAdapter.bindToRecyclerView(historyList);
        listAdapter.setEmptyView(R.layout.empty_layout);
        historyList.setAdapter(listAdapter);

        historyList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // Inflated with a null parent, so any layout params on the footer's XML root are not
        // applied.
        View footView = LayoutInflater.from(this).inflate(R.layout.item_load_end, null);
        listAdapter.addFooterView(footView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void loadData() {
        RetrofitHelper.getApi("https://api.transit-app.example/")
                .getInterestsHistory(RxUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Code 0 is the only success case; with an empty data list nothing is set and
                    // the empty view keeps showing.
                    if (bean.getCode() == 0) {
                        if (!bean.getData().isEmpty()) {
                            filterList(bean.getData());
                        }
                    } else {
                        ErrorCodeHandler.handle(bean.getCode());
                    }
                }, error -> {
                    LogUtils.e("MyInterestsActivity#getData", error.getMessage());
                });
    }

    // keeps only the entries whose end time has passed
    private void filterList(List<MyInterestsBean.DataBean> list) {
        // Walks from the end so a removal never shifts an index still to be visited. For example,
        // end times [past, future, past] lose only index 1 and leave indices 0 and 2. An entry
        // ending exactly now is kept, since the test is strictly less-than.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (System.currentTimeMillis() < list.get(i).getEndTime()) {
                list.remove(i);
            }
        }

        listAdapter.setNewData(list);
    }
}
