/*
 * Builds a Robolectric activity, sets four custom view groups in turn as its content, and prints
 * each group's size and its children's bounds once the main looper has run layout. show adds plain
 * children of the given heights, sets the group as content and idles the looper so that measuring
 * and layout finish before any bounds are read. touch builds a multi-pointer MotionEvent on the
 * line y = 200 and dispatches it straight to a view. The activity field must be set before show is
 * called, because show creates children with it. The ZoomLayout part then prints each listener
 * report during a pinch and a one-finger drag.
 */
package com.renlazo.princessdrawing.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.renlazo.princessdrawing.viewgroups.CropViewGroup;
import com.renlazo.princessdrawing.viewgroups.HomeScreenViewGroup;
import com.renlazo.princessdrawing.viewgroups.ThreeLayoutCreateViewGroup;
import com.renlazo.princessdrawing.viewgroups.ZoomLayout;
import com.renlazo.princessdrawing.viewgroups.ZoomManagerViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * An example, not a test: an activity shows each view group in turn and prints where the window
 * placed its children, then pinches and drags a ZoomLayout. Run it with
 * {@code mvn -q test -Dtest=ViewGroupsExample}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1080dp-h1920dp-port")
public class ViewGroupsExample {
	private Activity activity;

	@Test
	public void showEachViewGroup() {
		// setup() takes the activity through create, start and resume, so setContentView in show
		// attaches to a live window.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The heights are 120 and 80 and then fill, in the order ViewGroupsTest treats as top,
		// bottom and middle.
		show(new CropViewGroup(activity), 120, 80, ViewGroup.LayoutParams.MATCH_PARENT);
		// Each 0 becomes MATCH_PARENT, so all five children fill.
		show(new HomeScreenViewGroup(activity), 0, 0, 0, 0, 0);
		final ThreeLayoutCreateViewGroup create = new ThreeLayoutCreateViewGroup(activity);
		create.setAspectRatio(2);
		// Top 150, main filling, bottom 100; the main child's size comes from the ratio code set
		// above, not from its own params.
		show(create, 150, 0, 100);

		final ZoomManagerViewGroup manager = new ZoomManagerViewGroup(activity);
		final ZoomLayout zoomLayout = new ZoomLayout(activity);
		zoomLayout.addView(new View(activity));
		manager.addView(zoomLayout);
		// With a 2000 x 1000 source, ViewGroupsTest expects a 1080-wide manager to come out 1080 x
		// 540.
		manager.setSourceDimensions(1, 2000, 1000);
		// With no heights, show adds nothing, so the ZoomLayout stays the manager's only child.
		show(manager);
		zoomLayout.setZoomOn(true);
		zoomLayout.setZoomListener((scale, dx, dy) -> System.out.println("  scale " + scale + ", dx " + dx + ", dy " + dy));

		System.out.println("pinch:");
		touch(zoomLayout, MotionEvent.ACTION_DOWN, 340);
		// Pointer index 1 sits in the action's index bits, so this is the second finger going down
		// at x = 740 while the first stays at 340.
		touch(zoomLayout, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 340, 740);
		// The finger span grows 400, 500, 1000 around x = 540, the same spans for which
		// ZoomLayoutTest expects scale 2.
		touch(zoomLayout, MotionEvent.ACTION_MOVE, 290, 790);
		touch(zoomLayout, MotionEvent.ACTION_MOVE, 40, 1040);
		touch(zoomLayout, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40, 1040);
		touch(zoomLayout, MotionEvent.ACTION_UP, 40);
		System.out.println("drag:");
		touch(zoomLayout, MotionEvent.ACTION_DOWN, 500);
		// A 20 px first step, then 200 px more, so the printed offsets show how a small step is
		// treated before the larger one.
		touch(zoomLayout, MotionEvent.ACTION_MOVE, 520);
		touch(zoomLayout, MotionEvent.ACTION_MOVE, 700);
		touch(zoomLayout, MotionEvent.ACTION_UP, 700);
	}

	/** Sets the group as the content, with a plain child of each given height (0: fill), and prints the bounds. */
	private void show(final ViewGroup group, final int... childHeights) {
		// A height of 0 stands for MATCH_PARENT, so a literal zero height can't be requested here.
		for (final int height : childHeights) {
			group.addView(new View(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
			                                                             height == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : height));
		}
		activity.setContentView(group);
		// Layout runs on the paused main looper, so without idling it the widths and bounds
		// printed would still be zero.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(group.getClass().getSimpleName() + " " + group.getWidth() + " x " + group.getHeight() + ":");
		for (int i = 0; i < group.getChildCount(); i++) {
			final View child = group.getChildAt(i);
			System.out.println("  child " + i + ": " + child.getLeft() + ", " + child.getTop() + " - " + child.getRight() + ", " + child.getBottom());
		}
	}

	/** One finger per x, on the line y = 200. */
	private static void touch(final View view, final int action, final float... xs) {
		final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
		final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
		for (int i = 0; i < xs.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xs[i];
			coords[i].y = 200;
		}
		// Down and event times are 0, there is no meta or button state, precision is 1 and the
		// source is 0.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}
}
