/*
 * Button that shows a notification count and hides itself when the count is zero.
 */
package com.gardenor.puresocle.views.notification;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.gardenor.util.view.font.FontButton;

public class NotificationBadge extends FontButton {

	public NotificationBadge(Context context) {
		this(context, null);
	}

	public NotificationBadge(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NotificationBadge(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Counts above 30 are capped, so 45 shows "30". Zero clears the text and sets GONE; any other
	 * value, negatives included, is shown as is and sets VISIBLE.
	 */
	public void setBadgeNumber(int badgeNumber) {
		setText(badgeNumber == 0 ? "" : String.valueOf(Math.min(badgeNumber, 30)));
		if (badgeNumber == 0) {
			setVisibility(View.GONE);
		} else {
			setVisibility(View.VISIBLE);
		}
	}

	// Text color is fixed; external changes are ignored.
	@Override
	public void setTextColor(int color) {

	}
}
