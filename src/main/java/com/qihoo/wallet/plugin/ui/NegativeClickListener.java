/*
 * Forwards a click to the builder's negativeListener with the dialog and BUTTON_NEGATIVE, reading
 * that field at click time, so a later setNegativeButton changes existing dialogs.
 */
package com.qihoo.wallet.plugin.ui;

import android.content.DialogInterface;
import android.view.View;

final class NegativeClickListener implements View.OnClickListener {
    private DialogBuilder builder;
    private final PluginDialog dialog;

    NegativeClickListener(DialogBuilder builder, PluginDialog dialog) {
        this.builder=builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        builder.negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
    }
}
