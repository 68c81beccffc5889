/*
 * Builds in code the vertical view tree that DialogBuilder fills. From top to bottom it holds a
 * title row with icon and text, a divider, a padded message container, a second divider, and a row
 * with the negative button, a 1 px vertical divider and the positive button, left to right. Sizes
 * are in dp converted by screen density, and backgrounds are rounded GradientDrawables wrapped in
 * pressed/unpressed state lists. initViews must run first, since it sets the context field that
 * toPx and the background getters rely on, and it creates every public view field.
 */
package com.qihoo.wallet.plugin.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class DialogLayout extends LinearLayout {
  private Context context;
  /**
   * Dimensions here are in dp and pass through toPx; the text sizes go to setTextSize, which reads
   * them as sp.
   */
  private int titleHeight = 50;
  private int contentPadding = 16;
  private int minContentHeight = 32;
  private int buttonHeight = 50;
  private int iconPaddingLeft = 10;
  private int cornerRadius = 4;
  private int titleTextSize = 18;
  private int messageTextSize = 16;
  private int buttonTextSize = 16;
  private int backgroundColor = Color.WHITE;
  private int buttonNormalColor = Color.WHITE;
  private int buttonPressedColor = Color.parseColor("#f8f8f8");
  private int messageColor = Color.parseColor("#333333");
  private int accentColor = Color.parseColor("#21c8b0");


  public DialogLayout(Context context) {
    super(context);
  }

  /**
   * Rounds half up: 50 dp at density 1.5 gives 75 + 0.5 = 75.5, cast to 75 px. Needs the context
   * field, so it fails before initViews has run.
   */
  private int toPx(float dp) {
    float density = context.getResources().getDisplayMetrics().density;
    return (int) (dp * density + 0.5f);
  }

  /**
   * Top corners are square so buttons sit flush under the divider; leftRadius fills radius slots
   * 4–5 and rightRadius slots 6–7 of createRoundRect.
   */
  private Drawable createButtonBackground(float leftRadius, float rightRadius) {
    StateListDrawable drawable = new StateListDrawable();
    drawable.addState(new int[]{-android.R.attr.state_pressed},
        createRoundRect(buttonNormalColor, 0, 0, leftRadius, rightRadius));
    drawable.addState(new int[]{android.R.attr.state_pressed},
        createRoundRect(buttonPressedColor, 0, 0, leftRadius, rightRadius));
    return drawable;
  }

  /**
   * setCornerRadii takes x/y pairs in the order top-left, top-right, bottom-right, bottom-left. So
   * slots 4–5, filled from leftBottomRadius, round the bottom-right corner and slots 6–7 the
   * bottom-left. getLeftButtonBackground therefore rounds the bottom-right corner, matching the
   * positive button at the row's right end.
   */
  private static GradientDrawable createRoundRect(int bgColor, float leftTopRadius,
      float rightTopRadius,
      float leftBottomRadius, float rightBottomRadius) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);
    drawable.setColor(bgColor);
    float[] radiusArray = new float[8];
    radiusArray[0] = leftTopRadius;
    radiusArray[1] = leftTopRadius;
    radiusArray[2] = rightTopRadius;
    radiusArray[3] = rightTopRadius;
    radiusArray[4] = leftBottomRadius;
    radiusArray[5] = leftBottomRadius;
    radiusArray[6] = rightBottomRadius;
    radiusArray[7] = rightBottomRadius;
    drawable.setCornerRadii(radiusArray);
    return drawable;
  }

  /**
   * Adds itself to this layout at once, so each divider's position follows the order of calls in
   * initViews; it is 1 px tall at any density.
   */
  private View createDivider() {
    View view = new View(context);
    view.setBackgroundColor(accentColor);
    addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    return view;
  }

  /**
   * Call once: each call appends another full set of children and replaces the public view fields.
   */
  public final void initViews() {
    this.context = getContext();
    this.setOrientation(VERTICAL);

    // Both states use the same drawable, so pressing the dialog body shows no change; radius is
    // the rounded pixel value.
    float radius = toPx(cornerRadius);
    StateListDrawable drawable = new StateListDrawable();
    drawable.addState(new int[]{-android.R.attr.state_pressed},
        createRoundRect(backgroundColor, radius, radius, radius, radius));
    drawable.addState(new int[]{android.R.attr.state_pressed},
        createRoundRect(backgroundColor, radius, radius, radius, radius));
    setBackgroundDrawable(drawable);

    titleLayout = new LinearLayout(context);
    titleLayout.setOrientation(HORIZONTAL);
    titleLayout.setPadding(toPx(iconPaddingLeft), 0, 0, 0);

    icon = new ImageView(context);
    icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
    // 14 dp of padding above and below inside the 50 dp row leaves 22 dp for the icon image.
    icon.setPadding(0, toPx(14), 0, toPx(14));
    LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, toPx(titleHeight));
    iconParams.rightMargin = toPx(6);
    titleLayout.addView(icon, iconParams);

    titleView = new TextView(context);
    titleView.setTextSize(titleTextSize);
    titleView.setTextColor(accentColor);
    titleView.setGravity(Gravity.CENTER);
    LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, toPx(titleHeight));
    titleLayout.addView(titleView, titleParams);

    LayoutParams titleLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    addView(titleLayout, titleLayoutParams);

    divider1 = createDivider();

    messageContainer = new LinearLayout(context);
    messageContainer.setOrientation(LinearLayout.VERTICAL);
    // 16 dp padding on every side and a 32 dp minimum height keep an empty message area visible.
    int padding = toPx(contentPadding);
    messageContainer.setPadding(padding, padding, padding, padding);
    messageContainer.setMinimumHeight(toPx(minContentHeight));

    messageView = new TextView(context);
    messageView.setTextSize(messageTextSize);
    messageView.setTextColor(messageColor);
    messageView.setGravity(Gravity.CENTER_VERTICAL);
    LayoutParams messageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    messageContainer.addView(messageView, messageParams);

    LayoutParams contentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    addView(messageContainer, contentLayoutParams);

    divider2 = createDivider();

    buttonLayout = new LinearLayout(context);
    buttonLayout.setOrientation(HORIZONTAL);

    negativeButton = new Button(context);
    negativeButton.setSingleLine(true);
    negativeButton.setTextSize(buttonTextSize);
    negativeButton.setTextColor(messageColor);
    negativeButton.setBackgroundDrawable(getRightButtonBackground());
    // Zero width with weight 1 splits the row evenly between two visible buttons; when one is GONE
    // the other takes the full width.
    LayoutParams negativeParams = new LayoutParams(0, toPx(buttonHeight));
    negativeParams.weight = 1.0f;
    buttonLayout.addView(negativeButton, negativeParams);

    divider3 = new View(context);
    divider3.setBackgroundColor(accentColor);
    LayoutParams dividerParams = new LayoutParams(1, toPx(buttonHeight));
    buttonLayout.addView(divider3, dividerParams);

    positiveButton = new Button(context);
    positiveButton.setSingleLine(true);
    positiveButton.setTextSize(buttonTextSize);
    positiveButton.setTextColor(accentColor);
    positiveButton.setBackgroundDrawable(getLeftButtonBackground());
    LayoutParams positiveParams = new LayoutParams(0, toPx(buttonHeight));
    positiveParams.weight = 1.0f;
    buttonLayout.addView(positiveButton, positiveParams);

    LayoutParams buttonLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    addView(buttonLayout, buttonLayoutParams);
  }

  public final Drawable getLeftButtonBackground() {
    return createButtonBackground(toPx(cornerRadius), 0);
  }

  public final Drawable getRightButtonBackground() {
    return createButtonBackground(0, toPx(cornerRadius));
  }

  public final Drawable getFullButtonBackground() {
    float radius = toPx(cornerRadius);
    return createButtonBackground(radius, radius);
  }

  /**
   * Created in initViews and then shown, hidden and filled by DialogBuilder.create.
   */
  public ImageView icon;
  public TextView titleView;
  public TextView messageView;
  public Button positiveButton;
  public Button negativeButton;
  public LinearLayout titleLayout;
  public LinearLayout messageContainer;
  public LinearLayout buttonLayout;

  public View divider1;
  public View divider2;
  public View divider3;
}
