/*
 * Shows a centered spinner animation with an optional message. create builds the dialog from the
 * Custom_Progress style and the progress_custom layout, and also stores it in the static instance.
 * The spinner is started from onWindowFocusChanged, which runs once the dialog window is shown.
 */
package com.quavevo.liangla.xiamen.CustomView;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavevo.liangla.xiamen.R;

/**
 * 加载动画
 */

public class LoadingDialog extends Dialog {
    private Context context = null;
    private static LoadingDialog instance = null;

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Each call replaces the static instance with the newly built dialog. That field only serves
     * as the non-null check in onWindowFocusChanged.
     */
    public static LoadingDialog create(Context context) {
        instance = new LoadingDialog(context, R.style.Custom_Progress);
        instance.setContentView(R.layout.progress_custom);
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        return instance;
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (instance == null) {
            return;
        }
        ImageView imageView = findViewById(R.id.spinnerImageView);
        // The cast requires the spinnerImageView background to be an AnimationDrawable, otherwise
        // it throws ClassCastException. Focus loss also calls start, which has no effect while the
        // animation is already running.
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
        spinner.start();
    }
    /**
     * Works only after setContentView. If the layout has no message view, the text is ignored.
     * Returns this so calls can be chained.
     */
    public LoadingDialog setMessage(String strMessage) {
        TextView tvMsg = findViewById(R.id.message);
        if (tvMsg != null){
            tvMsg.setText(strMessage);
        }
        return this;
    }
}
