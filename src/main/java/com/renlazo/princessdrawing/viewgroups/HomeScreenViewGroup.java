/*
 * Lays out a five-child screen whose child sizes scale with this view's own measured width, using
 * 1280 as the reference width. onMeasure hands each child a spec size derived from that width.
 * onLayout then positions the children by fractions of this view's width and height plus their
 * measured sizes. Both methods depend on the same child order: 0 swirl, 1 and 2 the side-by-side
 * turrets, 3 and 4 the stacked buttons. Children are only measured when exactly five are present.
 */
package com.renlazo.princessdrawing.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class HomeScreenViewGroup extends ViewGroup {

	public HomeScreenViewGroup(final Context context) {
		super(context);
	}

	public HomeScreenViewGroup(final Context context, final AttributeSet attrs) {
		super(context, attrs);
	}

	public HomeScreenViewGroup(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	protected void onLayout(final boolean changed, final int l, final int t, final int r, final int b) {
		if (getChildCount() > 0) {
			final View swirlView = getChildAt(0);
			final View turretView = getChildAt(1);
			final View androidTurret = getChildAt(2);
			final View createButton = getChildAt(3);
			final View howToButton = getChildAt(4);


			// The top-left corner sits at 27% of the width and 8% of the height, and the child
			// keeps its measured size.
			swirlView.layout((int) (getMeasuredWidth() * 0.27F), (int) (getMeasuredHeight() * 0.08F),
			                 (int) (getMeasuredWidth() * 0.27F) + swirlView.getMeasuredWidth(),
			                 (int) (getMeasuredHeight() * 0.08F) + swirlView.getMeasuredHeight());

			// The right edge ends at 48% of the width, and the child is centred vertically, then
			// pushed down by 5% of the height.
			turretView.layout((int) (getMeasuredWidth() * 0.48F) - turretView.getMeasuredWidth(),
			                  ((getMeasuredHeight() - turretView.getMeasuredHeight()) >> 1) + (int) (getMeasuredHeight() * 0.05F),
			                  (int) (getMeasuredWidth() * 0.48F),
			                  ((getMeasuredHeight() + turretView.getMeasuredHeight()) >> 1) + (int) (getMeasuredHeight() * 0.05F));


			// Mirrors child 1 on the other side of the centre line: the left edge is at 52% of the
			// width, in the same vertical band, sized from child 1's measured dimensions.
			androidTurret.layout((int) (getMeasuredWidth() * 0.52), ((getMeasuredHeight() - turretView.getMeasuredHeight()) >> 1)
					+ (int) (getMeasuredHeight() * 0.05F), (int) (getMeasuredWidth() * 0.52F) + turretView.getMeasuredWidth(),
			                     ((getMeasuredHeight() + turretView.getMeasuredHeight()) >> 1) + (int) (getMeasuredHeight() * 0.05F));

			final int createButtonLeft = (getWidth() - createButton.getMeasuredWidth()) >> 1;
			// The top is half of (height + turret height) plus 6% of the height, so the button
			// sits about 1% of the height below the turret band's bottom edge; >> 1 halves the
			// sum.
			final int createButtonTop = ((getMeasuredHeight() + turretView.getMeasuredHeight()) >> 1) + (int) (getMeasuredHeight() * 0.06F);
			createButton.layout(createButtonLeft, createButtonTop, createButtonLeft + createButton.getMeasuredWidth(), createButtonTop + createButton.getMeasuredHeight());

			final int howToButtonLeft = (getWidth() - howToButton.getMeasuredWidth()) >> 1;
			// The top is placed 1.2 button heights below the create button's top, which leaves a
			// gap of a fifth of that button's height.
			final int howToButtonTop = createButtonTop + (int) (createButton.getMeasuredHeight() * 1.2F);
			howToButton.layout(howToButtonLeft, howToButtonTop, howToButtonLeft + howToButton.getMeasuredWidth(), howToButtonTop + howToButton.getMeasuredHeight());

		}
	}

	@Override
	protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);


		if (getChildCount() == 5) {
			// Every size below is (n * width) / 1280 in integer math, so at width 1280 the swirl
			// spec is 827 wide and (int)(827 * 0.65419) = 541 tall. The parent's mode is reused,
			// and measureChild still combines each spec with the child's layout params.
			final int swirlWidthSpecSize =
					MeasureSpec.makeMeasureSpec((827 * getMeasuredWidth()) / 1280, MeasureSpec.getMode(widthMeasureSpec));

			final int swirlHeightSpecSize = MeasureSpec.makeMeasureSpec((int) (((827 * getMeasuredWidth()) / 1280) * 0.65419F), MeasureSpec
					.getMode(heightMeasureSpec));

			final View swirlView = getChildAt(0);

			measureChild(swirlView, swirlWidthSpecSize, swirlHeightSpecSize);

			final int turretWidthSpecSize =
					MeasureSpec.makeMeasureSpec((360 * getMeasuredWidth()) / 1280, MeasureSpec.getMode(widthMeasureSpec));

			// The height is also derived from the width, so both turrets get a square spec, 360 by
			// 360 at width 1280.
			final int turretHeightSpecSize =
					MeasureSpec.makeMeasureSpec((360 * getMeasuredWidth()) / 1280, MeasureSpec.getMode(heightMeasureSpec));

			final View turretView = getChildAt(1);
			measureChild(turretView, turretWidthSpecSize, turretHeightSpecSize);


			final int androidTurretWidthSpecSize = MeasureSpec
					.makeMeasureSpec((360 * getMeasuredWidth()) / 1280, MeasureSpec.getMode(widthMeasureSpec));

			final int androidTurretHeightSpecSize = MeasureSpec
					.makeMeasureSpec((360 * getMeasuredWidth()) / 1280, MeasureSpec.getMode(heightMeasureSpec));

			final View androidTurret = getChildAt(2);
			measureChild(androidTurret, androidTurretWidthSpecSize, androidTurretHeightSpecSize);

			final int createButtonWidthSpecSize = MeasureSpec.makeMeasureSpec((770 * getMeasuredWidth()) / 1280, MeasureSpec.getMode
					(widthMeasureSpec));
			// Button spec heights follow fixed ratios of their widths: at width 1280, 770 * 0.338
			// gives 260 for this one and 500 * 0.5 gives 250 for the next.
			final int createButtonHeightSpecSize = MeasureSpec.makeMeasureSpec((int) (((770 * getMeasuredWidth()) / 1280) * 0.338), MeasureSpec
					.getMode(heightMeasureSpec));
			final View createButton = getChildAt(3);
			measureChild(createButton, createButtonWidthSpecSize, createButtonHeightSpecSize);

			final int howToButtonWidthSpecSize = MeasureSpec.makeMeasureSpec((500 * getMeasuredWidth()) / 1280, MeasureSpec.getMode
					(widthMeasureSpec));
			final int howToButtonHeightSpecSize = MeasureSpec.makeMeasureSpec((int) (((500 * getMeasuredWidth()) / 1280) * 0.5), MeasureSpec
					.getMode(heightMeasureSpec));
			final View howToButton = getChildAt(4);
			measureChild(howToButton, howToButtonWidthSpecSize, howToButtonHeightSpecSize);
		}
	}
}
