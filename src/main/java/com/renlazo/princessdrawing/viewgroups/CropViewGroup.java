/*
 * Stacks three children vertically across the full width: child 0 is pinned to the top, child 1 to
 * the bottom, and child 2 gets whatever height remains between them. onMeasure sizes the outer two
 * first so their heights can be subtracted, and onLayout then reads those measured heights to
 * place all three. With fewer than three children nothing is measured or placed, and any child
 * after index 2 is ignored.
 */
package com.renlazo.princessdrawing.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CropViewGroup extends ViewGroup {
	public CropViewGroup(final Context context) {
		super(context);
	}

	public CropViewGroup(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public CropViewGroup(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		if (getChildCount() > 2) {
			final View topView = getChildAt(0);
			final View bottomView = getChildAt(1);
			final View mainView = getChildAt(2);
			topView.layout(0, 0, getMeasuredWidth(), topView.getMeasuredHeight());
			bottomView.layout(0, getMeasuredHeight() - bottomView.getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight());
			mainView.layout(0, topView.getMeasuredHeight(), getMeasuredWidth(), getMeasuredHeight() - bottomView.getMeasuredHeight());
		}

	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);


		if (getChildCount() > 2) {
			final View topView = getChildAt(0);
			final View bottomView = getChildAt(1);
			final View mainView = getChildAt(2);
			measureChild(topView, widthMeasureSpec, heightMeasureSpec);
			measureChild(bottomView, widthMeasureSpec, heightMeasureSpec);

			// Child 2 gets the leftover height with the incoming mode; for example, 1000 tall with
			// a top of 100 and a bottom of 150 leaves 750.
			final int heightSpecSize = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - (topView.getMeasuredHeight() + bottomView.getMeasuredHeight()),
			                                                       MeasureSpec.getMode(heightMeasureSpec));

			measureChild(mainView, widthMeasureSpec, heightSpecSize);
		}
	}
}
