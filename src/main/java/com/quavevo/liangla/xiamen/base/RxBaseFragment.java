/*
 * Base fragment. onCreateView inflates getLayoutId() and sets status-bar flags on the host window.
 * onViewCreated binds ButterKnife and then calls initViews. setUserVisibleHint tracks visibility
 * in userVisible and calls onUserVisible or onUserInvisible. onUserVisible calls loadData, so data
 * is loaded only when the fragment becomes visible.
 */
package com.quavevo.liangla.xiamen.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.trello.rxlifecycle.components.support.RxFragment;

/**
 * 继承support v4包RxFragment
 */
public abstract class RxBaseFragment extends RxFragment {

    /**
     * Mirrors the last value passed to setUserVisibleHint, for subclasses to check.
     */
    protected boolean userVisible;

    private View rootView;

    private FragmentActivity hostActivity;
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);//装载layout
        // hostActivity is also set in onAttach and cleared in onDetach, so here it is just
        // refreshed from getActivity().
        hostActivity = getHostActivity();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Unlike RxBaseActivity, this omits SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION. It
            // overwrites whatever flags the host activity set.
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            // 全透状态栏
            getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        return rootView;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds to the inflated view passed in, not to the activity, so field lookups stay inside
        // this fragment's layout.
        unbinder = ButterKnife.bind(this, view);
        initViews(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //解绑库黄油刀的framework
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding happens in onDestroy, not in onDestroyView. Bound fields keep pointing at the
        // old views until the fragment itself is destroyed.
        unbinder.unbind();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = (FragmentActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }

    public FragmentActivity getHostActivity() {
        return super.getActivity();
    }

    public Context getAppContext() {
        // Returns the application context of getActivity() when an activity is present. When
        // getActivity() and hostActivity are both null, it returns null.
        return hostActivity == null ?
                getActivity() == null ?
                        null : getActivity().getApplicationContext() :
                getActivity().getApplicationContext();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This callback can arrive before onCreateView. loadData overrides must not assume that
        // views are bound yet.
        if (getUserVisibleHint()) {
            userVisible = true;
            onUserVisible();
        } else {
            userVisible = false;
            onUserInvisible();
        }
    }

    /**
     * 在这里实现Fragment数据的缓加载.
     */
    protected void onUserVisible() {
        loadData();
    }

    protected void loadData() {
    }

    protected void onUserInvisible() {
    }

    protected void onReload() {
    }

    protected void onClear() {
    }

    /**
     * Valid only after onCreateView has set rootView. The generic return type is not checked, so
     * asking for the wrong view type fails with ClassCastException at the call site.
     */
    public <T extends View> T findView(int id) {
        return rootView.findViewById(id);
    }

    //获取布局资源文件的ID
    public abstract int getLayoutId();

    //初始化所有的View
    public abstract void initViews(Bundle savedInstanceState);
}
