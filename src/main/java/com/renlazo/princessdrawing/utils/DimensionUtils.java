package com.renlazo.princessdrawing.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * Turns density-independent pixels into screen pixels.
 */
public final class DimensionUtils {
	/**
	 * Pixels for dp on the context's display, so 10dp is 20px on an xhdpi screen.
	 */
	public static float dpToPx(final float dp, final Context context) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}
}
