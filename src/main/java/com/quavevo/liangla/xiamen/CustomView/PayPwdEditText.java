/*
 * A code entry field with one box per digit: a transparent, cursorless number EditText lies over a
 * row of TextViews, and a TextWatcher copies each typed character into its box. The boxes are
 * masked by default through setShowPwd, while getPwdText reads the real digits from the hidden
 * EditText. The box count and the maximum input length both come from pwdLength when the
 * constructor runs.
 */
package com.quavevo.liangla.xiamen.CustomView;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PayPwdEditText extends RelativeLayout {
    /**
     * Read only in the constructor, to size the boxes and the length filter; later changes affect
     * neither.
     */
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
        super(context, attrs, defStyle);
        this.context = context;
        // pwdLength digit boxes under a transparent EditText whose text is mirrored into them
        LinearLayout boxes = new LinearLayout(context);
        digitViews = new TextView[pwdLength];
        for (int i = 0; i < pwdLength; i++) {
            digitViews[i] = new TextView(context);
            digitViews[i].setGravity(Gravity.CENTER);
            // Zero width with weight 1 splits the row into equal boxes.
            boxes.addView(digitViews[i], new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input = new EditText(context);
        input.setBackgroundColor(Color.TRANSPARENT);
        // The background and text are both transparent, so only the boxes show; added after them
        // and filling the layout, this view is on top and receives the taps and keys.
        input.setTextColor(Color.TRANSPARENT);
        input.setCursorVisible(false);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps input at pwdLength characters, so the watcher never sees more text than there are
        // boxes.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < pwdLength; i++) {
                    // Box i gets character i or is blanked; for example, "123" fills boxes 0-2 and
                    // clears 3-5, so deleting a digit empties its box.
                    digitViews[i].setText(i < s.length() ? s.subSequence(i, i + 1) : "");
                }
            }
        });
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The boxes start masked.
        setShowPwd(true);
    }

    /**
     * 为true时以密文显示，否则以明文显示
     */
    public void setShowPwd(boolean showPwd) {
        int length = digitViews.length;
        for (int i = 0; i < length; i++) {
            if (showPwd) {
                // PasswordTransformationMethod masks each box's character;
                // HideReturnsTransformationMethod shows it as typed.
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
            // Applies to the display boxes; keyboard input goes to the hidden EditText, whose type
            // is set in the constructor.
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
            // The trimmed text of the hidden field, at most pwdLength characters.
            text = input.getText().toString().trim();
        }
        return text;
    }
}
