/*
 * Forwards a click to the builder's positiveListener with the dialog and BUTTON_POSITIVE, reading
 * that field at click time, so a later setPositiveButton changes existing dialogs.
 */
package com.qihoo.wallet.plugin.ui;

import android.content.DialogInterface;
import android.view.View;

final class PositiveClickListener implements View.OnClickListener {
    private DialogBuilder builder;
    private final PluginDialog dialog;

    PositiveClickListener(DialogBuilder builder, PluginDialog dialog) {
        this.builder=builder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        builder.positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }
}
