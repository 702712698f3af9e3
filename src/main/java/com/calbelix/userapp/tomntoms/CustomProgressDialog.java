/*
 * A dialog with no title bar that shows the custom_dialog layout and exposes that layout's loading
 * text view through a static field.
 */
package com.calbelix.userapp.tomntoms;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

public class CustomProgressDialog extends Dialog {
	/**
	 * Static, so every new dialog overwrites it with its own view, and callers reach only the most
	 * recently built dialog's text.
	 */
	public static TextView loadingTextView;
	public CustomProgressDialog(Context context) {
		
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_dialog);
		
		loadingTextView = (TextView)findViewById(R.id.loadingTextView);
	}

}
