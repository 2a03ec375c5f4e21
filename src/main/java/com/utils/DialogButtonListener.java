package com.utils;

import android.content.DialogInterface;

final class DialogButtonListener implements DialogInterface.OnClickListener {
    final HSVColorPickerDialog dialog;

    DialogButtonListener(HSVColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialogInterface, int which) {
        // -1 is BUTTON_POSITIVE, -2 BUTTON_NEGATIVE, -3 BUTTON_NEUTRAL.
        switch(which) {
            case -3:
                dialogInterface.dismiss();
                // -1 as a colour int is 0xFFFFFFFF, opaque white.
                this.dialog.colorListener.onColorChanged(-1);
                break;
            case -2:
                dialogInterface.dismiss();
                break;
            case -1:
                this.dialog.colorListener.onColorChanged(this.dialog.selectedColor);
        }

    }
}
