package com.qihoo.wallet.plugin.ui;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain Dialog subclass with no extra behaviour; DialogBuilder sets its window and content.
 */
public final class PluginDialog extends Dialog {

  /**
   * Creates a dialog window that uses the default dialog theme.
   * <p>
   * The supplied {@code context} is used to obtain the window manager and base
   * theme used to present the dialog.
   * </p>
   *
   * @param context the context in which the dialog should run
   */
  public PluginDialog(Context context) {
    super(context);
  }
}
