/*
 * Builds the interests screen from two parts. The first is a fixed row of four icon tabs built
 * locally from two parallel arrays. The second is a list of the user's current entries, loaded
 * from the server with the stored token and user id. loadData runs the request on an IO thread and
 * handles the reply on the main thread. It passes successful, non-empty data to filterList, which
 * removes entries whose end time has already passed before replacing the list adapter's data. The
 * history button opens InterestsHistoryActivity and the back button finishes the screen.
 */
package com.quavevo.liangla.xiamen.module.entry.mine.myInterests;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseActivity;
import com.quavevo.liangla.xiamen.network.RetrofitHelper;
import com.quavevo.liangla.xiamen.entity.mine.MyInterestsBean;
import com.quavevo.liangla.xiamen.entity.mine.RideItemBean;
import com.quavevo.liangla.xiamen.utils.ErrorCodeHandler;
import com.quavevo.liangla.xiamen.utils.RxUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyInterestsActivity extends RxBaseActivity implements View.OnClickListener{

    private Toolbar toolbar;
    private ImageView backButton;
    private TextView historyButton;
    private RecyclerView tabList;
    private MyInterestsTabAdapter tabAdapter;

    private RecyclerView interestsList;
    private MyInterestsListAdapter listAdapter;

    /**
     * tabIcons and tabNames are read by the same index in initTabs, whose loop is bounded by
     * tabIcons.length. Both arrays must keep the same length and order; a shorter tabNames would
     * throw ArrayIndexOutOfBoundsException.
     */
    private int[] tabIcons = {R.mipmap.quanyi_icon01, R.mipmap.quanyi_icon02, R.mipmap.quanyi_icon03, R.mipmap.quanyi_icon04};
    private String[] tabNames = {"会员等级", "优惠月卡", "随机减免", "环保卫士"};

    public static void start(Context context) {
        Intent starter = new Intent(context, MyInterestsActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interests;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initToolbar();
        initTabs();
        initList();
        loadData();
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        historyButton = findViewById(R.id.ac_interests_history);
        historyButton.setOnClickListener(this);
    }

    private void initTabs() {
        tabList = findViewById(R.id.ac_interests_tab);
        // Four columns, matching the four tab entries, put all tabs on one row.
        tabList.setLayoutManager(new GridLayoutManager(getApplicationContext(),4));
        tabAdapter = new MyInterestsTabAdapter();
        tabList.setAdapter(tabAdapter);

        tabList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // Each tab is a RideItemBean carrying an icon resource id and a label; for example, index
        // 0 pairs quanyi_icon01 with the first name in tabNames.
        List<RideItemBean> tabs = new ArrayList<>();
        for (int i = 0; i < tabIcons.length; i++) {
            RideItemBean tab = new RideItemBean();
            tab.setImageRsId(tabIcons[i]);
            tab.setValues(tabNames[i]);
            tabs.add(tab);
        }
        tabAdapter.setNewData(tabs);
    }

    private void initList() {
        interestsList = findViewById(R.id.ac_interests_list);
        interestsList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        listAdapter = new MyInterestsListAdapter();
        // Binding first matters, because setEmptyView(int) inflates against the bound
        // RecyclerView.
        listAdapter.bindToRecyclerView(interestsList);
        listAdapter.setEmptyView(R.layout.empty_layout);
        interestsList.setAdapter(listAdapter);

        interestsList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        // Inflated with a null parent, so layout params on the footer's XML root are ignored.
        View footView = LayoutInflater.from(this).inflate(R.layout.item_load_end, null);
        listAdapter.addFooterView(footView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the history screen on top of this one; this activity stays in the back stack
            // beneath it.
            case R.id.ac_interests_history:
                InterestsHistoryActivity.start(this);
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void loadData() {
        RetrofitHelper.getApi("https://api.transit-app.example/")
                .getMyInterests(RxUtils.getToken(), RxUtils.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // Only code 0 counts as success. An empty data list leaves the adapter
                    // untouched, so the empty view stays, and thrown errors are only logged.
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

    // removes the entries whose end time has passed
    private void filterList(List<MyInterestsBean.DataBean> list) {
        // Iterates from the end so removing index i never shifts an unvisited element. For
        // example, end times [past, future, past], with the current time between them, leave just
        // the middle entry. An entry ending exactly now is kept, because the test is strictly
        // greater-than. The response's own list is changed in place before it is handed to the
        // adapter.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (System.currentTimeMillis() > list.get(i).getEndTime()) {
                list.remove(i);
            }
        }

        listAdapter.setNewData(list);
    }
}
