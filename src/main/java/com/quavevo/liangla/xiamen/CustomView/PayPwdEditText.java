package com.quavevo.liangla.xiamen.CustomView;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PayPwdEditText extends RelativeLayout {
    private int pwdLength = 6; //密码长度
    private EditText input;

    private TextView[] digitViews;
    private Context context;
    private OnTextFinishListener listener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayPwdEditText(Context context, AttributeSet attrs, int defStyle) {
        // Neither input nor digitViews is assigned here. setShowPwd and setInputType read
        // digitViews, while getPwdText returns an empty string when input is null.
        super(context, attrs, defStyle);
        this.context = context;

    }

    /**
     * 为true时以密文显示，否则以明文显示
     */
    public void setShowPwd(boolean showPwd) {
        int length = digitViews.length;
        for (int i = 0; i < length; i++) {
            // true selects masking. HideReturnsTransformationMethod shows the characters and only
            // hides carriage returns.
            if (showPwd) {
                digitViews[i].setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                digitViews[i].setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
        }
    }

    /**
     * 设置输入模式，纯数字，纯文本等，参考{@link android.text.InputType}
     *
     * @see android.text.InputType
     */
    public void setInputType(int inputType) {
        int length = digitViews.length;
        for (int i = 0; i < length; i++) {
            digitViews[i].setInputType(inputType);
        }
    }

    /**
     * 输入结束监听器
     */
    public interface OnTextFinishListener {

    }

    public void setOnTextFinishListener(OnTextFinishListener listener) {
        this.listener = listener;
    }

    public String getPwdText() {
        String text = "";
        if (input != null) {
            // The text is trimmed, so leading and trailing spaces are not returned.
            text = input.getText().toString().trim();
        }
        return text;
    }
}
