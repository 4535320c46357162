/*
 * Arranges three children in a column: child 1 on top and centred horizontally, child 0 directly
 * under it at the left edge, and child 2 pinned to the bottom. onMeasure sizes children 0 and 2
 * against the full space first. It then gives child 1 the leftover height, shrunk to the aspect
 * ratio chosen through setAspectRatio, and onLayout reads those measured sizes back. The
 * aspectRatio field is the only state shared between the setter and measuring.
 */
package com.renlazo.princessdrawing.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ThreeLayoutCreateViewGroup extends ViewGroup {
	/**
	 * 0 and any unlisted value fill the leftover space; as width:height, 1 is square, 2 is 4:3, 3
	 * is 3:4, 4 is 16:9 and 5 is 9:16.
	 */
	private int aspectRatio = 0;

	public ThreeLayoutCreateViewGroup(final Context context) {
		super(context);
	}

	public ThreeLayoutCreateViewGroup(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public ThreeLayoutCreateViewGroup(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {

		if (getChildCount() > 0) {
			final View topView = getChildAt(0);
			final int topViewHeight = topView.getMeasuredHeight();

			final View mainView = getChildAt(1);
			final View bottomView = getChildAt(2);
			final int bottomViewHeight = bottomView.getMeasuredHeight();


			// Centred horizontally with left = (width - childWidth) >> 1; for example, (1080 -
			// 933) >> 1 = 73.
			mainView.layout((getMeasuredWidth() - mainView.getMeasuredWidth()) >> 1, 0,
					(getMeasuredWidth() + mainView.getMeasuredWidth()) >> 1, mainView.getMeasuredHeight());
			topView.layout(0, mainView.getMeasuredHeight(), topView.getMeasuredWidth(), mainView.getMeasuredHeight() + topViewHeight);
			int left;
			int right;
			int top;
			// A bottom child narrower than this view is centred; otherwise its bounds are set to
			// exactly this view's width.
			if (bottomView.getMeasuredWidth() < getWidth()) {
				left = (getWidth() - bottomView.getMeasuredWidth()) / 2;
				top = getMeasuredHeight() - bottomViewHeight;
				right = left + bottomView.getMeasuredWidth();
			} else {
				left = 0;
				top = getMeasuredHeight() - bottomViewHeight;
				right = getWidth();
			}
			bottomView.layout(left, top, right, getMeasuredHeight());
		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);


		if (getChildCount() > 0) {
			final View topView = getChildAt(0);
			final View bottomView = getChildAt(2);

			measureChild(topView, widthMeasureSpec, heightMeasureSpec);
			measureChild(bottomView, widthMeasureSpec, heightMeasureSpec);

			// This is the height left for child 1 after the measured heights of the other two
			// rows.
			final int mainHeight = getMeasuredHeight() - (topView.getMeasuredHeight() + bottomView.getMeasuredHeight());
			final int mainWidth = getMeasuredWidth();

			int widthSpecSize;
			int heightSpecSize;
			if (aspectRatio == 1) {
				final int dimen = mainHeight < mainWidth ? mainHeight : mainWidth;

				widthSpecSize = MeasureSpec.makeMeasureSpec(dimen, MeasureSpec.getMode(widthMeasureSpec));
				heightSpecSize = MeasureSpec.makeMeasureSpec(dimen, MeasureSpec.getMode(heightMeasureSpec));
			} else {
				int width;
				int height;
				if (aspectRatio == 2) {
					// Fits the largest 4:3 box. For example, with 1080 wide and 700 left, 1080 *
					// 3/4 = 810 exceeds 700, so the height stays 700 and the width becomes 933.
					if (mainHeight >= mainWidth * (3f / 4f)) {
						height = (int) (mainWidth * (3f / 4f));
						width = mainWidth;
					} else {
						width = (int) (mainHeight * (4f / 3f));
						height = mainHeight;
					}
				} else if (aspectRatio == 3) {
					if (mainHeight >= mainWidth * (4f / 3f)) {
						width = mainWidth;
						height = (int) (mainWidth * (4f / 3f));
					} else {
						height = mainHeight;
						width = (int) (mainHeight * (3f / 4f));
					}
				} else if (aspectRatio == 4) {
					if (mainHeight < mainWidth * (9f / 16f)) {
						height = mainHeight;
						width = (int) (mainHeight * (16f / 9f));
					} else {
						width = mainWidth;
						height = (int) (mainWidth * (9f / 16f));
					}
				} else if (aspectRatio == 5) {
					if (mainHeight >= mainWidth * (16f / 9f)) {
						width = mainWidth;
						height = (int) (mainWidth * (16f / 9f));
					} else {
						height = mainHeight;
						width = (int) (mainHeight * (9f / 16f));
					}
				} else {
					height = mainHeight;
					width = mainWidth;
				}
				widthSpecSize = MeasureSpec.makeMeasureSpec(width, MeasureSpec.getMode(widthMeasureSpec));
				heightSpecSize = MeasureSpec.makeMeasureSpec(height, MeasureSpec.getMode(heightMeasureSpec));
			}


			final View mainView = getChildAt(1);


			measureChild(mainView, widthSpecSize, heightSpecSize);
		}
	}

	/**
	 * Stores the ratio, requests a new measure and layout pass so onMeasure picks it up, and
	 * requests a redraw.
	 */
	public void setAspectRatio(final int aspectRatio) {
		this.aspectRatio = aspectRatio;
		requestLayout();
		forceLayout();
		postInvalidate();
	}
}
