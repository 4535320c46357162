/*
 * Checks the measuring and layout of four view groups by driving them as a window would: layOut
 * measures with EXACTLY specs and lays out at the origin, and bounds reads a child's edges into a
 * Rect to compare. Children are plain Views whose LayoutParams set the width and height each group
 * sees. They are added in the order the group assigns roles by, so the order of addChild calls
 * matters. Each test either states expected pixel bounds directly or, for the aspect-ratio group,
 * builds them from a table.
 */
package com.renlazo.princessdrawing.viewgroups;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The four layout jobs: each group is measured and laid out as a window does, and its children's
 * bounds are read back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "port")
public class ViewGroupsTest {
	private static final int MATCH = LayoutParams.MATCH_PARENT;

	private final Context context = RuntimeEnvironment.getApplication();

	private View addChild(final ViewGroup group, final int width, final int height) {
		final View child = new View(context);
		group.addView(child, new LayoutParams(width, height));
		return child;
	}

	private static void layOut(final ViewGroup group, final int width, final int height) {
		// EXACTLY specs fix the size offered to the group, so any difference in the children comes
		// from the group's own rules.
		group.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		// Laying out at the measured size, not the requested one, matters for a group that
		// measures itself smaller, as the zoom manager does below.
		group.layout(0, 0, group.getMeasuredWidth(), group.getMeasuredHeight());
	}

	private static Rect bounds(final View view) {
		return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
	}

	@Test
	public void cropViewGroupPinsTopAndBottomAndFillsTheMiddle() {
		final CropViewGroup group = new CropViewGroup(context);
		final View top = addChild(group, MATCH, 120);
		final View bottom = addChild(group, MATCH, 80);
		layOut(group, 1080, 1920);
		// With only two children the group measures nothing, so the top child keeps height 0 and
		// the bottom child keeps an empty Rect.
		assertEquals("fewer than three children: nothing measured", 0, top.getMeasuredHeight());
		assertEquals(new Rect(), bounds(bottom));

		// The third child fills what is left: 1920 - 120 - 80 = 1720, from y = 120 to 1840.
		final View main = addChild(group, MATCH, MATCH);
		layOut(group, 1080, 1920);
		assertEquals(new Rect(0, 0, 1080, 120), bounds(top));
		assertEquals(new Rect(0, 1840, 1080, 1920), bounds(bottom));
		assertEquals(new Rect(0, 120, 1080, 1840), bounds(main));
		assertEquals(1720, main.getMeasuredHeight());
	}

	@Test
	public void homeScreenViewGroupSizesAndPlacesItsFiveChildren() {
		final HomeScreenViewGroup group = new HomeScreenViewGroup(context);
		final View[] children = new View[5];
		for (int i = 0; i < children.length; i++) {
			children[i] = addChild(group, MATCH, MATCH);
		}
		layOut(group, 1280, 2000);
		// Fixed pixel bounds on a 1280 x 2000 group: children 1 and 2 sit side by side, one ending
		// at x = 614 and the other starting at 665, and child 4 starts 312 below child 3's top.
		assertEquals(new Rect(345, 160, 345 + 827, 160 + 541), bounds(children[0]));
		assertEquals(new Rect(614 - 360, 920, 614, 920 + 360), bounds(children[1]));
		assertEquals(new Rect(665, 920, 665 + 360, 920 + 360), bounds(children[2]));
		assertEquals(new Rect(255, 1300, 255 + 770, 1300 + 260), bounds(children[3]));
		assertEquals(new Rect(390, 1300 + 312, 390 + 500, 1300 + 312 + 250), bounds(children[4]));
	}

	@Test
	public void threeLayoutCreateViewGroupSizesTheMainChildToTheAspectRatio() {
		final ThreeLayoutCreateViewGroup group = new ThreeLayoutCreateViewGroup(context);
		final View top = addChild(group, MATCH, 150);
		final View main = addChild(group, MATCH, MATCH);
		final View bottom = addChild(group, 400, 100);
		// {group width, code, main width, main height}: 600 x 1000 leaves 600 x 750 for the main
		// child, 900 x 1000 leaves 900 x 750, and the main child fits inside that space.
		final int[][] sizes = {{600, 1, 600, 600}, {600, 2, 600, 450}, {600, 4, 600, 337}, {600, 0, 600, 750},
				{900, 2, 900, 675}, {900, 3, 562, 750}, {900, 4, 900, 506}, {900, 5, 421, 750}};
		for (final int[] size : sizes) {
			group.setAspectRatio(size[1]);
			layOut(group, size[0], 1000);
			final String code = size[0] + " wide, code " + size[1];
			// The main child is expected centred: code 3 at 900 wide gives 562, so left (900 -
			// 562) / 2 = 169 and right (900 + 562) / 2 = 731; the top child then sits directly
			// below it at full width.
			assertEquals(code, new Rect((size[0] - size[2]) / 2, 0, (size[0] + size[2]) / 2, size[3]), bounds(main));
			assertEquals(code, new Rect(0, size[3], size[0], size[3] + 150), bounds(top));
		}
		group.setAspectRatio(1);
		layOut(group, 1000, 1000);
		// Code 1 in a 1000 x 750 space gives a square of 750, so left = (1000 - 750) / 2 = 125.
		assertEquals("square by the smaller side, centred", new Rect(125, 0, 875, 750), bounds(main));
		// The 400-wide bottom child keeps its width and sits at x = (1000 - 400) / 2 = 300, with
		// its top at 1000 - 100 = 900.
		assertEquals("narrower: centred", new Rect(300, 900, 700, 1000), bounds(bottom));

		// New LayoutParams take effect at the next measure, so the bottom child then spans the
		// full width.
		bottom.setLayoutParams(new LayoutParams(MATCH, 100));
		layOut(group, 1000, 1000);
		assertEquals("full width", new Rect(0, 900, 1000, 1000), bounds(bottom));
	}

	@Test
	public void zoomManagerViewGroupFitsItsChildToTheSource() {
		final ZoomManagerViewGroup group = new ZoomManagerViewGroup(context);
		final View child = addChild(group, MATCH, MATCH);
		layOut(group, 1080, 1920);
		// Without source dimensions the child just fills the group.
		assertEquals("no source: its own size", new Rect(0, 0, 1080, 1920), bounds(child));

		group.setSourceDimensions(1, 2000, 1000);
		layOut(group, 1080, 1920);
		// At full width, a 2000 x 1000 source gives a height of 1080 × 1000 / 2000 = 540, and the
		// group's own measured height follows it rather than the 1920 it was offered.
		assertEquals(new Rect(0, 0, 1080, 540), bounds(child));
		assertEquals(540, group.getMeasuredHeight());
		assertEquals(1080, group.getMeasuredWidth());
	}
}
