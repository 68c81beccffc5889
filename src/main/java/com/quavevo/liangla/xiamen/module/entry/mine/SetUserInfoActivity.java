/*
 * Edits the logged-in user's nickname, signature and avatar. The form is prefilled from
 * PreferenceStore. Picking a photo shows it at once and uploads it asynchronously to OSS. A
 * successful upload sets avatarUrl to a public URL and avatarObjectKey to the object key. Saving
 * sends the form plus that key to the user service. On success it writes the returned values and
 * avatarUrl back to preferences, sets RESULT_OK and finishes. The OSS client comes from the
 * application, or is fetched once on start if the application has none yet.
 */
package com.quavevo.liangla.xiamen.module.entry.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.EmptyUtils;
import com.quavevo.liangla.xiamen.LaApplication;
import com.quavevo.liangla.xiamen.R;
import com.quavevo.liangla.xiamen.base.RxBaseActivity;
import com.quavevo.liangla.xiamen.entity.userInfo.UserInfoRequest;
import com.quavevo.liangla.xiamen.network.PublicRequest;
import com.quavevo.liangla.xiamen.network.RetrofitHelper;
import com.quavevo.liangla.xiamen.callback.OssClientCallback;
import com.quavevo.liangla.xiamen.utils.ErrorCodeHandler;
import com.quavevo.liangla.xiamen.utils.PhotoPicker;
import com.quavevo.liangla.xiamen.utils.PreferenceStore;
import com.quavevo.liangla.xiamen.utils.RxUtils;
import com.quavevo.liangla.xiamen.utils.glide.ImageLoader;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人信息设置
 */

public class SetUserInfoActivity extends RxBaseActivity implements View.OnClickListener {

    private LinearLayout avatarLayout;
    private ImageView avatarView;
    private EditText nameEdit;
    private EditText autographEdit;
    private TextView phoneText;
    private Toolbar toolbar;

    private ImageView backButton;
    private TextView saveButton;

    private OSS ossClient;

    /**
     * Starts as the stored avatar URL and is replaced by the presigned URL after an upload.
     * saveUserInfo writes this field to the "avatar" preference, not a value from the response.
     */
    private String avatarUrl;
    /**
     * Null until an upload succeeds on this screen. The save request carries whatever value it
     * holds at that moment.
     */
    private String avatarObjectKey;

    /**
     * Kept only so onDestroy can cancel an upload that is still running.
     */
    private OSSAsyncTask uploadTask;

    public static void start(Activity context) {
        Intent intent = new Intent(context, SetUserInfoActivity.class);
        // MeFragment.onActivityResult checks request code 5001 to refresh the header when this
        // screen returns RESULT_OK.
        context.startActivityForResult(intent, 5001);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_set_user_info;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initToolbar();
        avatarLayout = findViewById(R.id.ac_set_user_avatar_layout);
        avatarLayout.setOnClickListener(this);
        avatarView = findViewById(R.id.ac_set_user_avatar);
        nameEdit = findViewById(R.id.ac_set_user_name);
        autographEdit = findViewById(R.id.ac_set_user_auto);
        phoneText = findViewById(R.id.ac_set_user_phone);
        showStoredUserInfo();
        // The OSS client may arrive later through a callback. A photo picked before then gets the
        // failure toast in uploadAvatar.
        initOssClient();//初始化上传头像控件
    }
    private void showStoredUserInfo(){

        // Fills the form from stored preferences. The avatar is loaded twice: the second load
        // replaces the first and falls back to the bundled default picture when no URL is
        // stored.
        avatarUrl = PreferenceStore.getString("avatar","");
        ImageLoader.loadUrl(this, avatarView, avatarUrl);
        nameEdit.setText(PreferenceStore.getString("nickname",""));
        String storedAvatar = PreferenceStore.getString("avatar","");
        if (StringUtils.isEmpty(storedAvatar)){
            ImageLoader.loadResource(getApplicationContext(),avatarView,R.mipmap.mine_oritoux);
        }else {
            ImageLoader.loadUrl(getApplicationContext(), avatarView, storedAvatar);
        }
        // The phone is shown read-only. When none is stored, "0" is displayed, and saveUserInfo
        // would then send that "0" as the phone.
        phoneText.setText(PreferenceStore.getString("phonenum","0"));
        autographEdit.setText(PreferenceStore.getString("autograph",""));
    }

    private void initToolbar() {

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);

        saveButton = findViewById(R.id.ac_set_user_save);
        saveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac_set_user_save:
                saveUserInfo();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ac_set_user_avatar_layout://头像
                openPhotoPicker();
                break;

        }
    }

    /**
     * Sends the profile to the server. Any field that is empty after trimming is
     * replaced by the value already stored, so the request falls back to the stored values for
     * those fields. avatarObjectKey stays null unless an upload has succeeded on this screen.
     */
    private void saveUserInfo() {
        String autograph = autographEdit.getText().toString().trim();
        if (StringUtils.isEmpty(autograph)) {

            autograph = PreferenceStore.getString("autograph","");
        }
        String name = nameEdit.getText().toString().trim();

        if (StringUtils.isEmpty(name)) {
            name=PreferenceStore.getString("nickname","");
        }

        // The phone comes from the TextView, not an EditText, so the user cannot change it here.
        // The preference fallback only applies when the view is empty.
        String phone = phoneText.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            phone = PreferenceStore.getString("phonenum","");
        }
        long time = System.currentTimeMillis();
        UserInfoRequest request = new UserInfoRequest(autograph, avatarObjectKey, name, phone, time,0);


        Map<String, String> header = RxUtils.getHeader();
        // The shared header map from RxUtils gets JSON content-type and accept headers, because
        // the request body is the serialized UserInfoRequest.
        header.put("Content-Type", "application/json");
        header.put("Accept", "application/json");
        showLoading("保存中...");
        RetrofitHelper.getUserService("https://api.transitapp.example/")
                .updateUserInfo(header, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseRsp -> {

                    if (baseRsp.getCode() == 0) {
                        // Phone, nickname and signature are taken from the server's echo in the
                        // response. The avatar is stored from the local field instead.
                        PreferenceStore.putString("phonenum",baseRsp.getData().getPhone());
                        PreferenceStore.putString("nickname",baseRsp.getData().getNickname());
                        PreferenceStore.putString("avatar",avatarUrl);

                        PreferenceStore.putString("autograph",baseRsp.getData().getAutograph());
                        ToastUtils.showShort("信息修改成功");
                        // RESULT_OK lets the caller refresh its view of the user.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // ErrorCodeHandler handles the code first, then the generic failure toast
                        // is shown as well.
                        ErrorCodeHandler.handle(baseRsp.getCode());
                        ToastUtils.showShort("保存失败");

                    }
                    // This runs on both branches, after finish() on success. The dialog is
                    // dismissed while the activity winds down.
                    hideLoading();
                }, throwable -> {
                    LogUtils.e("SetUserInfoActivity#saveUserInfo", throwable.getMessage());
                    ToastUtils.showShort("保存失败");
                    hideLoading();
                });

    }

    /**
     * OSS上传头像
     */
    private void uploadAvatar(String path) {
        if (ossClient == null) { // the upload keys have not come from the server (yet)
            ToastUtils.showShort("头像上传失败，请稍后重试");
            return;
        }
        // The object key is the first 10 characters of one time string, a slash, a second call's
        // full time string, then "avatar.jpg". The time string must be at least 10 characters long
        // or substring throws.
        String dirName = RxUtils.getTimeString().substring(0, 10);
        final String objectKey = dirName + "/" + RxUtils.getTimeString() + "avatar.jpg";
        showLoading("头像上传中...");
        // 构造上传请求
        PutObjectRequest putRequest = new PutObjectRequest("appuserinfo",
                objectKey, path);

        // 异步上传时可以设置进度回调
        putRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged. The user sees nothing but the loading dialog.
                logProgress(request, currentSize, totalSize);//日志
            }

            public void logProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // 异步上传，可以设置进度回调
        uploadTask = ossClient.asyncPutObject(putRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                onUploadSuccess(request, result);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                onUploadFailure(request, clientException, serviceException);
            }

            public void onUploadSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());

                //更新头像本地Path
                String localPath = request.getUploadFilePath();
                // The local file path is also kept under "localAvatar", separately from the remote
                // URL.
                PreferenceStore.putString("localAvatar",localPath);
                Log.d("Path", localPath);

                // The URL is built from the same bucket and key as the upload. Setting
                // avatarObjectKey here is what makes the next save send the new avatar.
                avatarUrl = ossClient.presignPublicObjectURL("appuserinfo", objectKey);
                avatarObjectKey = objectKey;
                // The SDK answers on its own thread; the dialog and the view are touched on the main one.
                runOnUiThread(() -> {
                    hideLoading();
                    //更新头像页面
                    ImageLoader.loadUrl(SetUserInfoActivity.this, avatarView, avatarUrl);
                });

            }

            public void onUploadFailure(PutObjectRequest request, ClientException clientException,
                                        ServiceException serviceException) {
                // The dialog and toast go to the main thread. The error logging below stays on the
                // SDK's callback thread.
                runOnUiThread(() -> {
                    hideLoading();
                    ToastUtils.showShort("头像上传失败，请稍后重试");
                });
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });

    }

    /**
     * 打开相册
     */
    private void openPhotoPicker() {
        new PhotoPicker.Builder().with(this).open();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    // The picker result arrives under its request code. Only the first item is
                    // used, so the list is assumed to hold at least one entry.
                    case PictureConfig.CHOOSE_REQUEST:
                        List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                        // The compressed path is used, so the preview and the upload both need the
                        // picker to have produced a compressed file. Otherwise neither happens.
                        String path = mediaList.get(0).getCompressPath();
                        if (EmptyUtils.isNotEmpty(path)) {
                            // The preview shows the local file before the upload finishes. If the
                            // upload fails, the view keeps this picture while avatarUrl keeps its
                            // old value.
                            ImageLoader.loadUrl(this.getApplicationContext(), avatarView, path);
                        }
                        if (!StringUtils.isEmpty(path)) {

                            uploadAvatar(path);

                        }

                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

    }

    private void initOssClient() {
        // The client cached on the application is reused when present. Otherwise it is requested
        // once, and ossClient stays null until onClientReady runs.
        ossClient = LaApplication.getInstance().getOssClient();
        if (ossClient == null) {
            PublicRequest.getOssClient(new OssClientCallback() {
                @Override
                public void onClientReady(OSS oss) {
                    ossClient = oss;
                }

                @Override
                public void onStart() {
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels an upload still in flight when the screen is destroyed.
        if (uploadTask != null) {
            uploadTask.cancel();
        }
    }
}
