/*
 * Only the layout constructor exists; setting gravity after super replaces any gravity the XML
 * attributes gave.
 */
package com.example.youhua.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView that shows its text centred.
 */
public class CenterTextView extends TextView {

	public CenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
	}
}
