/*
 * Button that runs at most one countdown at a time; the running timer is its only state, and null
 * means idle.
 */
package com.quavevo.liangla.xiamen.CustomView;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The "send code" button: startTimer disables it and counts 60 s down on its label, then gives
 * the label back and enables it again.
 */
public class CustomTimerButton extends Button {
    private static final int SECONDS = 60;
    private CharSequence label;
    private CountDownTimer timer;

    public CustomTimerButton(Context context) {
        super(context);
    }

    public CustomTimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startTimer() {
        // A second tap while counting returns here, so no second timer starts and the saved label
        // is not overwritten with a seconds text.
        if (timer != null) {
            return;
        }
        label = getText();
        setEnabled(false);
        setText(SECONDS + "s");
        timer = new CountDownTimer(SECONDS * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, e.g. 58,990 ms left gives 59s.
                setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                timer = null;
                setText(label);
                setEnabled(true);
            }
        };
        timer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks once the view leaves its window. Clearing timer lets startTimer run again
        // later.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
