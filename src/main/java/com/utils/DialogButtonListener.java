/*
 * Handles the colour picker's buttons. Positive reports the dialog's selected colour to its
 * listener. Negative only dismisses. Neutral dismisses and reports white.
 */
package com.utils;

import android.content.DialogInterface;
import android.graphics.Color;

final class DialogButtonListener implements DialogInterface.OnClickListener {
    final HSVColorPickerDialog dialog;

    DialogButtonListener(HSVColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        switch(which) {
            case DialogInterface.BUTTON_NEUTRAL:
                dialogInterface.dismiss();
                this.dialog.colorListener.onColorChanged(Color.WHITE);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                dialogInterface.dismiss();
                break;
            // There is no explicit dismiss here; AlertDialog buttons close the dialog after the
            // click handler by default.
            case DialogInterface.BUTTON_POSITIVE:
                this.dialog.colorListener.onColorChanged(this.dialog.selectedColor);
        }

    }
}
