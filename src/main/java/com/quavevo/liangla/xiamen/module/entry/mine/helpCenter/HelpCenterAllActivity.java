/*
 * Shows every help entry, fetched with getAllHelpList using only the token. It uses the same
 * layout and adapter as HelpCenterActivity, but with a different header label and no footer. The
 * call order is initViews, then initToolbar, header inflation and initList, then loadData. A
 * code-0 response fills the adapter, and tapping any row opens WebActivity with the entry's URL
 * and title. The loading dialog shown in loadData is closed on every outcome.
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

/**
 * 所有帮助
 */
public class HelpCenterAllActivity extends RxBaseActivity {
    private RecyclerView recyclerView;
    private LinearLayout headerLayout;
    private TextView headerText;
    private ImageView backButton;
    private HelpCenterAdapter adapter;

    /**
     * Reached from the footer of HelpCenterActivity; it takes no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, HelpCenterAllActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_center;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Same layout as HelpCenterActivity but with no footer, because this screen ends the
        // chain. The header must exist before initList adds it.
        initToolbar();
        //查找控件
        recyclerView = findViewById(R.id.ac_help_center_rv);
        //设置头部
        headerLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.activity_help_center_header, null);
        // Inflated with no parent, like the sibling screen, so the label view is found inside the
        // header and not in the activity.
        headerText = headerLayout.findViewById(R.id.ac_help_center_header_text);
        headerText.setText("全部问题");
        initList();
    }

    //设置Toolbar
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        // An empty action bar title leaves tv_toolbartitle as the only visible title.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(view -> HelpCenterAllActivity.this.finish());
        TextView text = findViewById(R.id.tv_toolbartitle);
        text.setText("帮助中心");

    }

    /**
     * The adapter is bound before setEmptyView(int), which inflates against the bound
     * RecyclerView. Only the header is added, and the request starts last, once the adapter
     * exists.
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
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The position arrives already offset past the header, so it indexes the data list.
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
        // Unlike getHelpList, this call takes no second argument. The lifecycle binding and thread
        // switching match the sibling screen.
        RetrofitHelper.getUserService("https://api.transit.example/").getAllHelpList(RxUtils.getToken())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(helpBean -> {
                    // Code 0 replaces the list. Any other code goes to ErrorCodeHandler and leaves
                    // the list, and so the empty layout, unchanged.
                    if (helpBean.getCode() == 0) {
                        adapter.setNewData(helpBean.getData());
                    } else {
                        ErrorCodeHandler.handle(helpBean.getCode());
                    }
                    hideLoading();
                }, throwable -> {
                    // A failed request shows a toast and logs the message. The list stays as it
                    // was.
                    ToastUtils.showShort("数据请求失败");
                    LogUtils.e(throwable.getMessage());
                    hideLoading();
                });
    }
}
