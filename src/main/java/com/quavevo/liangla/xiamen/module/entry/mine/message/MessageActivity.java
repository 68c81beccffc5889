/*
 * Lists the user's messages, and each successful load replaces the whole list. Tapping a row opens
 * MessageDetailsActivity with that message's content. initViews builds the toolbar and the list
 * first, then fetches only when the stored "login" flag is true and a network is present.
 * Otherwise the list stays empty and shows the empty layout. Unlike the help screens, loadMessages
 * shows no loading dialog and is not bound to the lifecycle.
 */
package com.quavevo.liangla.xiamen.module.entry.mine.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseActivity;
import com.quavevo.liangla.xiamen.network.RetrofitHelper;
import com.quavevo.liangla.xiamen.entity.message.MessageBean;
import com.quavevo.liangla.xiamen.utils.RxUtils;
import com.quavevo.liangla.xiamen.utils.ErrorCodeHandler;
import com.quavevo.liangla.xiamen.utils.NetworkUtils;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;
import com.quavevo.liangla.xiamen.utils.ToastUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MessageActivity extends RxBaseActivity {

    private ArrayList<MessageBean.DataBean> messages;
    private RecyclerView recyclerView;
    private MessagesAdapter adapter;

    private LinearLayout emptyView;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Starts this screen from any Context with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MessageActivity.class);
        context.startActivity(starter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // initToolbar only needs toolbar views. initList uses recyclerView, so
        // it must follow the findViewById calls, and loadMessages needs the adapter it creates.
        initToolbar();
        recyclerView = findViewById(R.id.recyclerview);
        refreshLayout = findViewById(R.id.swiperefreshlayout);
        emptyView = findViewById(R.id.nomsg);

        initList();
        // The "login" flag defaults to false. With no stored flag nothing is requested and no
        // message is shown.
        if (PreferenceStore.getBoolean("login", false)) {//如果登陆过了，获取信息
            // A network type of -1 shows the disconnected toast instead of sending the request.
            if (NetworkUtils.getNetworkType(this) != -1)
                loadMessages();
            else
                ToastUtils.showShort(this, "网络已断开！");
        }
    }

    /**
     * Builds the list: the adapter is bound to recyclerView, and the empty layout
     * shows while the data list is empty.
     */
    private void initList() {
        messages = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));//必须要执行，否则无法展示数据
        adapter = new MessagesAdapter();
        adapter.bindToRecyclerView(recyclerView);
        // Needs the adapter to be bound first, because the empty layout is inflated against the
        // bound RecyclerView.
        adapter.setEmptyView(R.layout.empty_layout);
        recyclerView.setAdapter(adapter);
        // Only the content string is passed, as the "content" extra, which is the one value
        // MessageDetailsActivity reads. This list has no header, so the position indexes the data
        // directly.
        adapter.setOnItemClickListener((adapter, view, position) -> startActivity(new Intent(this, MessageDetailsActivity.class)
                .putExtra("content", ((MessageBean.DataBean) adapter.getItem(position)).getContent())));
    }

    //设置Toolbar
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ImageView back = findViewById(R.id.iv_back);
        back.setOnClickListener(view -> MessageActivity.this.finish());
        TextView text = findViewById(R.id.tv_toolbartitle);
        text.setText("我的消息");
    }

    private void loadMessages() {
        // The token comes from RxUtils. The call runs on the io scheduler and delivers on the main
        // thread, where the adapter is updated.
        RetrofitHelper.getUserService("https://api.transit.example/").getMessages(RxUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messageBean -> {
                            // Code 0 replaces the list with the returned messages. Any other code
                            // goes to ErrorCodeHandler and leaves the list as it was.
                            if (messageBean.getCode() == 0) {
                                adapter.setNewData(messageBean.getData());
                            } else {
                                ErrorCodeHandler.handle(messageBean.getCode());
                            }
                        },
                        throwable -> {
                            // The fully qualified blankj ToastUtils is used here because the
                            // imported ToastUtils is the app's own class, whose showShort takes a
                            // Context.
                            LogUtils.e("MessageActivity#getMsg", "获取我的消息失败" + throwable.getMessage());
                            com.blankj.utilcode.util.ToastUtils.showShort("获取我的消息失败");
                        }
                );
    }
}
