/*
 * Shows the "me" tab: a header with avatar, name, points and signature, plus menu rows that open
 * the profile, wallet, route, message, interests, about and settings screens. Each click first
 * checks the stored "login" flag and sends a logged-out user to LoginActivity instead. The header
 * is filled only from PreferenceStore values, on each resume while logged in and when the settings
 * screen returns RESULT_OK. A bounce of the scroll view, or RESULT_OK from the profile screen,
 * asks the server for fresh user info and then redraws the header from preferences. The isLoading
 * flag keeps a second bounce from starting a request while one is running.
 */
package com.quavevo.liangla.xiamen.module.entry.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.blankj.utilcode.util.StringUtils;
import com.quavevo.liangla.xiamen.LaApplication;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseFragment;
import com.quavevo.liangla.xiamen.entity.userInfo.UserInfoBean;
import com.quavevo.liangla.xiamen.module.entry.login.LoginActivity;
import com.quavevo.liangla.xiamen.module.entry.mine.message.MessageActivity;
import com.quavevo.liangla.xiamen.module.entry.mine.myInterests.MyInterestsActivity;
import com.quavevo.liangla.xiamen.network.PublicRequest;
import com.quavevo.liangla.xiamen.callback.UserInfoCallback;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;
import com.quavevo.liangla.xiamen.utils.glide.ImageLoader;
import com.quavevo.liangla.xiamen.widget.BounceScrollView;

/**
 * 我的模块fragment
 */
public class MeFragment extends RxBaseFragment implements View.OnClickListener, BounceScrollView.BounceScrollListener {

    private RelativeLayout infoLayout;
    private ImageView avatarView;
    private TextView nameText;
    private TextView integralText;
    private TextView gradeText;

    private BounceScrollView scrollView;
    private TextView autographText;

    private SuperTextView walletItem;
    private SuperTextView tripItem;
    private SuperTextView messageItem;
    private SuperTextView interestsItem;
    private SuperTextView aboutItem;
    private SuperTextView settingItem;


    /**
     * True means no user-info request is running and a bounce may start one. onBounce sets it
     * false before the request, and both callbacks set it back to true.
     */
    private boolean isLoading = true;

    public static MeFragment newInstance() {
        return new MeFragment();
    }

    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initViews();

    }

    private void initViews() {
        scrollView = findView(R.id.fg_me_bs);
        infoLayout = findView(R.id.fragment_me_info);
        avatarView = findView(R.id.fragment_me_avatar);
        nameText = findView(R.id.fragment_me_name);
        integralText = findView(R.id.fragment_me_integral);
        gradeText = findView(R.id.fragment_me_grade);
        autographText = findView(R.id.fragment_me_auto);

        walletItem = findView(R.id.fragment_me_wallet);
        tripItem = findView(R.id.fragment_me_trip);
        messageItem = findView(R.id.fragment_me_message);
        interestsItem = findView(R.id.fragment_me_interests);
        aboutItem = findView(R.id.fragment_me_about);
        settingItem = findView(R.id.fragment_me_setting);

        // These placeholders stay visible for a logged-out user, because updateUserInfo only runs
        // while the "login" flag is set.
        ImageLoader.loadResource(getAppContext(), avatarView, R.mipmap.mine_oritoux);
        nameText.setText("");
        integralText.setText("积分：0");
        gradeText.setVisibility(View.INVISIBLE);

        gradeText.setText("1级");
        messageItem.setRightString("");
        // The message row starts with empty, hidden right-hand text, and nothing in this class
        // shows it again.
        messageItem.getRightTextView().setVisibility(View.INVISIBLE);

        infoLayout.setOnClickListener(this);
        walletItem.setOnClickListener(this);
        tripItem.setOnClickListener(this);
        messageItem.setOnClickListener(this);
        interestsItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
        settingItem.setOnClickListener(this);

        scrollView.setBounceScrollListener(this);

    }

    @Override
    public void onClick(View view) {

        // One login check covers every row, so no screen behind these rows opens without the
        // stored "login" flag.
        if (PreferenceStore.getBoolean("login", false)) {
            switch (view.getId()) {
                case R.id.fragment_me_info:
                    SetUserInfoActivity.start(getActivity());
                    break;
                case R.id.fragment_me_wallet:
                    LaApplication.getInstance().openWallet(getActivity());
                    break;
                case R.id.fragment_me_trip:
                    MyRouteActivity.start(getActivity());
                    break;
                case R.id.fragment_me_message:
                    MessageActivity.start(getActivity());
                    break;
                case R.id.fragment_me_interests:
                    MyInterestsActivity.start(getActivity());
                    break;
                case R.id.fragment_me_about:
                    AboutUsActivity.start(getActivity());
                    break;
                case R.id.fragment_me_setting:
                    SettingActivity.start(getActivity());
                    break;
                default:
                    break;
            }
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the header each time the tab comes back, so edits saved on other screens show up
        // here without a network call.
        refreshIfLoggedIn();
    }

    private void refreshIfLoggedIn() {

        if (PreferenceStore.getBoolean("login", false)) {
            updateUserInfo();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // 5001 is the request code SetUserInfoActivity.start uses. Reusing onBounce
                    // means this fetch honours the same isLoading guard as a pull-down.
                    case 5001://个人信息设置返回
                        onBounce();
                        break;
                    // 9001 comes from SettingActivity.start. That screen sets RESULT_OK after a
                    // successful logout. Here only the stored values are reread.
                    case 9001://设置返回

                        updateUserInfo();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;

        }
    }

    /**
     * Fills the header from stored preferences. An empty nickname is replaced with the masked phone
     * number, e.g. 13812345678 shows as 138****5678.
     */
    private void updateUserInfo() {
        String nickname = PreferenceStore.getString("nickname", "");
        if (StringUtils.isEmpty(nickname)) {
            // replaceAll masks every run of 3+4+4 digits. A stored number with fewer than 11
            // digits is shown unchanged.
            nickname = PreferenceStore.getString("phonenum", "").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        }
        nameText.setText(nickname);
        String avatar = PreferenceStore.getString("avatar", "");
        if (StringUtils.isEmpty(avatar)) {
            ImageLoader.loadResource(getAppContext(), avatarView, R.mipmap.mine_oritoux);
        } else {
            ImageLoader.loadUrl(getAppContext(), avatarView, avatar);
        }
        // Points are stored as a string and shown with the "积分：" prefix. A missing value shows as
        // 0.
        integralText.setText("积分：" + PreferenceStore.getString("integral", "0"));

        String autograph = PreferenceStore.getString("autograph", "");
        autographText.setText(autograph);


    }


    @Override
    public void onBounce() {
        if (isLoading) {
            isLoading = false;
            // The callback does not read the returned data. The header is rebuilt from
            // preferences, so it only changes if those values were updated before onUserInfo runs.
            PublicRequest.getUserInfo(new UserInfoCallback() {
                @Override
                public void onUserInfo(UserInfoBean.DataBean data) {
                    updateUserInfo();
                    isLoading = true;
                }

                @Override
                public void onLoad() {
                    // onLoad also re-arms the flag. Without it, a request that ends this way would
                    // block every later bounce.
                    isLoading = true;
                }
            });
        }

    }
}
