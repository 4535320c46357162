/*
 * Sizes its single child to a source size scaled to fit inside the space it is given, keeping the
 * source's proportions, and shrinks itself to that same size. setSourceDimensions stores the size
 * and triggers a new measure, and onLayout then puts the child at the top-left corner. With any
 * child count other than one, it keeps the default measured size and places nothing.
 */
package com.renlazo.princessdrawing.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class ZoomManagerViewGroup extends ViewGroup {

	private int sourceWidth;
	private int sourceHeight;
	private int aspectRatio = 0;

	public ZoomManagerViewGroup(final Context context) {
		super(context);
	}

	public ZoomManagerViewGroup(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public ZoomManagerViewGroup(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}


	public void setSourceDimensions(final int aspectRatio, final int sourceWidth, final int sourceHeight) {
		Log.d("bit wid heigh ", sourceWidth + "  " + sourceHeight);
		this.sourceWidth = sourceWidth;
		this.sourceHeight = sourceHeight;
		setAspectRatio(aspectRatio);
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		if (getChildCount() == 1) {
			final View zoomLayout = getChildAt(0);


			final int left = 0;
			final int top = 0;
			final int right = left + zoomLayout.getMeasuredWidth();
			final int bottom = top + zoomLayout.getMeasuredHeight();

			zoomLayout.layout(left, top, right, bottom);

			Log.d("zoom width ", zoomLayout.getMeasuredWidth() + " " + zoomLayout.getMeasuredHeight());
		}

	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (getChildCount() == 1) {
			final View zoomLayout = getChildAt(0);

			final float mainWidth = getMeasuredWidth();
			final float mainHeight = getMeasuredHeight();
			float scale = 1;
			// Without a source size, this view's own measured size is stored as the source, so
			// later passes keep scaling that size until setSourceDimensions replaces it.
			if (sourceWidth == 0 || sourceHeight == 0) {
				sourceHeight = (int) mainHeight;
				sourceWidth = (int) mainWidth;
			} else {
				// Fit the source inside the available space, keeping its proportions
				scale = Math.min(mainWidth / sourceWidth, mainHeight / sourceHeight);
			}

			// For example, 1080 by 1500 of space and a 2000 by 1000 source give a scale of
			// min(0.54, 1.5) = 0.54, so both the child and this view become 1080 by 540.
			final int widthSpecSize = MeasureSpec.makeMeasureSpec((int) (sourceWidth * scale), MeasureSpec.getMode
					(widthMeasureSpec));
			final int heightSpecSize = MeasureSpec.makeMeasureSpec((int) (sourceHeight * scale), MeasureSpec.getMode
					(heightMeasureSpec));
			measureChild(zoomLayout, widthSpecSize, heightSpecSize);

			// Replaces the size set by super.onMeasure so this view matches the scaled child.
			setMeasuredDimension((int) (sourceWidth * scale), (int) (sourceHeight * scale));
		}
	}

	public void setAspectRatio(final int aspectRatio) {
		this.aspectRatio = aspectRatio;
		requestLayout();
		forceLayout();
		postInvalidate();


	}
}
