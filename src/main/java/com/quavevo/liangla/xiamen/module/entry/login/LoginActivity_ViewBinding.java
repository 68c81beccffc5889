/*
 * Connects LoginActivity's annotated fields to views found in a source layout and routes clicks
 * from four of them to onViewClicked. The constructor looks up each required view and casts it to
 * the field's type. For each clickable view it keeps its own reference, so that unbind can remove
 * the listener later. unbind sets every field and listener to null and may be called only once.
 */
package com.quavevo.liangla.xiamen.module.entry.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavevo.liangla.xiamen.CustomView.CustomTimerButton;
import com.quavevo.liangla.xiamen.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  protected T target;

  /**
   * Kept apart from the target's field so the listener can still be removed after that field is
   * set to null.
   */
  private View viewCtbCode;

  private View viewTvLogin;

  private View viewRlBack;

  private View viewTvLianglaagr;

  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ctb_code, "field 'ctbCode' and method 'onViewClicked'");
    target.ctbCode = Utils.castView(view, R.id.ctb_code, "field 'ctbCode'", CustomTimerButton.class);
    viewCtbCode = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // listeners after the previous one, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call, and no reference to them is
    // kept here.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_authCode, "field 'etAuthCode'", EditText.class);
    target.mLlProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'mLlProgress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_lianglaagr, "field 'tvLianglaagr' and method 'onViewClicked'");
    target.tvLianglaagr = Utils.castView(view, R.id.tv_lianglaagr, "field 'tvLianglaagr'", TextView.class);
    viewTvLianglaagr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails at once rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ctbCode = null;
    target.tvLogin = null;
    target.checkBox = null;
    target.rlBack = null;
    target.etPhoneNum = null;
    target.etAuthCode = null;
    target.mLlProgress = null;
    target.tvLianglaagr = null;

    // Listeners are cleared through the views kept here, which removes the last link from those
    // views back to the activity.
    viewCtbCode.setOnClickListener(null);
    viewCtbCode = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvLianglaagr.setOnClickListener(null);
    viewTvLianglaagr = null;
  }
}
