/*
 * Draws a flat horizontal bar: the whole view in the background color, then from the left a filled
 * part covering progress / max of the width. Progress stays within 0..max and max stays at least
 * 1, and each setter invalidates the view so it redraws.
 */
package com.qihoo.wallet.plugin.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public final class DownloadProgressBar extends View {
  private Paint paint;
  private int backgroundColor = Color.parseColor("#ecf0ef");
  private int progressColor = Color.parseColor("#00b5b6");
  private long progress = 0;
  private long max = 100;

  public DownloadProgressBar(Context context) {
    super(context);
    paint = new Paint();
    paint.setAntiAlias(true);
  }

  /**
   * Clamps against the current max, so set the max first: with the default max of 100,
   * setProgress(500) stores 100 even if setMax(1000) follows.
   */
  public final void setProgress(long progress) {
    if (progress < 0) {
      progress = 0;
    } else if (progress > max) {
      progress = max;
    }
    this.progress = progress;
    this.invalidate();
  }

  /**
   * Values below 1 become 1, so onDraw never divides by zero; lowering max also pulls progress
   * down to it.
   */
  public final void setMax(long max) {
    if (max < 1) {
      max = 1;
    }
    // 进度不能超过最大值
    if (progress > max) {
      progress = max;
    }
    this.max = max;
    this.invalidate();
  }

  @Override protected final void onDraw(Canvas canvas) {
    int width = getMeasuredWidth();
    int height = getMeasuredHeight();
    // Done in long arithmetic and truncated: progress 30, max 120, width 400 gives 12000 / 120 =
    // 100 px.
    int progressWidth = (int) (progress * width / max);
    paint.setColor(backgroundColor);
    canvas.drawRect(0, 0, width, height, paint);
    paint.setColor(progressColor);
    canvas.drawRect(0, 0, progressWidth, height, paint);
  }

  /**
   * Does not call super, so no View background is set; the color is only used by onDraw.
   */
  @Override
  public final void setBackgroundColor(int backgroundColor) {
    this.backgroundColor = backgroundColor;
    this.invalidate();
  }
}
