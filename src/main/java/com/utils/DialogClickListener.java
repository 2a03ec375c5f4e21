/*
 * Empty click handler; pressing OK only dismisses the alert.
 */
package com.utils;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}

}
