/*
 * Shows the popular help topics, fetched from the user service with the argument "M", under a
 * fixed header label, with a footer that opens the full help list. initViews sets up the toolbar
 * and inflates the header and footer. It then calls initList, which builds the adapter and calls
 * loadData. Rows appear only after a response with code 0. Tapping a row opens WebActivity with
 * that entry's URL and title as the "skipUrl" and "menuName" extras. The loading dialog opened by
 * loadData is closed on success, on an error code and on a failed request.
 */
package com.quavevo.liangla.xiamen.module.entry.mine.helpCenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseActivity;
import com.quavevo.liangla.xiamen.network.RetrofitHelper;
import com.quavevo.liangla.xiamen.entity.mine.HelpBean;
import com.quavevo.liangla.xiamen.module.entry.aMap.WebActivity;
import com.quavevo.liangla.xiamen.utils.RxUtils;
import com.quavevo.liangla.xiamen.utils.ErrorCodeHandler;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HelpCenterActivity extends RxBaseActivity {
    private RecyclerView recyclerView;
    private LinearLayout headerLayout;
    private TextView headerText;
    private LinearLayout footerLayout;
    private RelativeLayout footerView;
    private ImageView backButton;
    private HelpCenterAdapter adapter;

    /**
     * Starts this screen from any Context with no extras, so the screen needs nothing from its
     * caller.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HelpCenterActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Toolbar and back button come first. The header and footer must be inflated before
        // initList, because it attaches both to the adapter and starts the request.
        initToolbar();
        //查找控件
        recyclerView = findViewById(R.id.ac_help_center_rv);
        //设置头部
        headerLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_help_center_header, null);
        // The header is inflated with no parent and stays detached until initList passes it to
        // addHeaderView. Its text view is therefore looked up inside the inflated layout, not in
        // the activity.
        headerText = headerLayout.findViewById(R.id.ac_help_center_header_text);
        headerText.setText("热门问题");
        //设置尾部
        footerLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_help_center_foot, null);
        footerView = footerLayout.findViewById(R.id.ac_help_center_foot_view);
        // Opens the full help list on top of this screen, so pressing back returns here.
        footerView.setOnClickListener(view -> {
            HelpCenterAllActivity.start(HelpCenterActivity.this);
        });
        initList();
    }

    //设置Toolbar
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        // Clears the action bar's own title; the visible title is the separate tv_toolbartitle
        // text view set below.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(view -> HelpCenterActivity.this.finish());
        TextView text = findViewById(R.id.tv_toolbartitle);
        text.setText("帮助中心");

    }

    /**
     * Order matters here: the adapter is bound to the RecyclerView before setEmptyView(int), which
     * inflates the empty layout against the bound view. Header and footer are added next, and
     * loadData runs last, once the adapter that receives the result exists.
     */
    private void initList() {
        adapter = new HelpCenterAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        //进行绑定
        adapter.bindToRecyclerView(recyclerView);
        //设置空判断
        adapter.setEmptyView(R.layout.empty_layout);
        //添加头部
        adapter.addHeaderView(headerLayout);
        //添加尾部
        adapter.addFooterView(footerLayout);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The adapter passes a position that is already offset past the header, so getItem
            // indexes the data list directly.
            HelpBean.DataBean help = (HelpBean.DataBean) adapter.getItem(position);
            Intent webIntent = new Intent(this, WebActivity.class);
            //传递数据给activity
            webIntent.putExtra("skipUrl", help.getUrl());
            webIntent.putExtra("menuName", help.getTitle());
            startActivity(webIntent);
        });
        loadData();
    }

    private void loadData() {
        showLoading("数据加载中...");
        // The token comes from RxUtils. bindToLifecycle stops delivery once the screen's lifecycle
        // ends. The request runs on the io scheduler, and the result comes back on the main thread
        // because it updates the adapter.
        RetrofitHelper.getUserService("https://api.transit.example/").getHelpList(RxUtils.getToken(), "M")
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(helpBean -> {
                    // Code 0 means success, and setNewData replaces the whole list. Any other code
                    // goes to ErrorCodeHandler and the list keeps what it had, which at first is
                    // empty, so the empty layout shows.
                    if (helpBean.getCode() == 0) {
                        adapter.setNewData(helpBean.getData());
                    } else {
                        ErrorCodeHandler.handle(helpBean.getCode());
                    }
                    hideLoading();
                }, throwable -> {
                    // A network or parsing failure shows a toast and logs the message, and leaves
                    // the list as it was.
                    ToastUtils.showShort("数据请求失败");
                    LogUtils.e(throwable.getMessage());
                    hideLoading();
                });
    }
}
