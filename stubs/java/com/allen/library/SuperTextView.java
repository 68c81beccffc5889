// Stand-in for com.allen.library.SuperTextView: a settings row (RelativeLayout) with a left label and
// a right text. In XML, android:text gives the left label and android:hint the right text.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Builds a row with only a left and a right text, unlike the library's SuperTextView, whose row
 * can also show center text, icons and divider lines.
 */
public class SuperTextView extends RelativeLayout {
    private final TextView leftTextView;
    private final TextView rightTextView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // framework attr ids must be given in ascending order
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint});
        CharSequence left = a.getText(0);
        CharSequence right = a.getText(1);
        a.recycle();
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        leftTextView = addText(left, RelativeLayout.ALIGN_PARENT_START, pad);
        rightTextView = addText(right, RelativeLayout.ALIGN_PARENT_END, pad);
        rightTextView.setTextColor(0xff999999);
    }

    private TextView addText(CharSequence text, int alignRule, int pad) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(pad, 0, pad, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(alignRule);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(tv, lp);
        return tv;
    }

    public SuperTextView setRightString(String string) {
        rightTextView.setText(string);
        return this;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }
}
