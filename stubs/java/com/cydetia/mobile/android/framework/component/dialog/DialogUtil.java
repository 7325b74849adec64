// Stand-in for the maker's framework library: builds simple AlertDialogs.
package com.cydetia.mobile.android.framework.component.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;

public class DialogUtil {

	public interface OnDialogItemClickListener {
		void onDialogItemClick(int item);
	}

	/** Shows a list dialog; a tap reports the item's position to the listener. */
	public static AlertDialog showAlert(Context context, String title, List<String> items,
			final OnDialogItemClickListener listener, DialogInterface.OnCancelListener cancelListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (title != null) {
			builder.setTitle(title);
		}
		builder.setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				if (listener != null) {
					listener.onDialogItemClick(which);
				}
			}
		});
		if (cancelListener != null) {
			builder.setOnCancelListener(cancelListener);
		}
		AlertDialog dialog = builder.create();
		dialog.show();
		return dialog;
	}
}
