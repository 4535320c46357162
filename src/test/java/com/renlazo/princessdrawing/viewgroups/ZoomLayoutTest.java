/*
 * Drives a ZoomLayout with synthetic finger events and records each (scale, dx, dy) its listener
 * reports into heard, so that tests read the latest report with last(). setUp lays the layout out
 * at 1000 x 1000 inside a FrameLayout parent, sets the listener and then turns zoom on. pinch
 * builds a complete two-finger gesture centred on x = 500, and touch builds, dispatches and
 * recycles each event. The tests cover the scale limits, the drag threshold and offset clamping,
 * and the off state, where touches are consumed and nothing is reported.
 */
package com.renlazo.princessdrawing.viewgroups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Pinch, pan and zoom off, through real MotionEvents on an xhdpi screen, where 10dp is 20px.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "port-xhdpi")
public class ZoomLayoutTest {
	/**
	 * Puts pointer index 1 into the action's index bits, so POINTER_DOWN and POINTER_UP refer to
	 * the second finger.
	 */
	private static final int SECOND_POINTER = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;

	private final List<float[]> heard = new ArrayList<>();
	private ZoomLayout zoomLayout;

	@Before
	public void setUp() {
		final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
		zoomLayout = new ZoomLayout(RuntimeEnvironment.getApplication());
		zoomLayout.addView(new View(RuntimeEnvironment.getApplication()));
		parent.addView(zoomLayout);
		// Laid out by hand at 1000 x 1000, so the drag test's clamp works from a 1000-pixel size.
		zoomLayout.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
		                   View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
		zoomLayout.layout(0, 0, 1000, 1000);
		// Reports are stored in arrival order, and last() reads the most recent one.
		zoomLayout.setZoomListener((scale, dx, dy) -> heard.add(new float[] {scale, dx, dy}));
		zoomLayout.setZoomOn(true);
	}

	/** A touch with one pointer per (x, y) pair; returns what dispatchTouchEvent answered. */
	private boolean touch(final int action, final float... xy) {
		final int count = xy.length / 2;
		final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// SOURCE_TOUCHSCREEN together with TOOL_TYPE_FINGER makes these events look like real
		// touchscreen input.
		final MotionEvent event = MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0,
		                                             InputDevice.SOURCE_TOUCHSCREEN, 0);
		final boolean handled = zoomLayout.dispatchTouchEvent(event);
		// The result is saved before recycling, since the event can't be used after recycle.
		event.recycle();
		return handled;
	}

	/** Two fingers on a line through y = 500, moved apart through the given spans. */
	private void pinch(final float... spans) {
		// Both fingers start spans[0] apart and stay centred on 500, so the focus point never
		// moves during the pinch.
		touch(MotionEvent.ACTION_DOWN, 500 - spans[0] / 2, 500);
		touch(MotionEvent.ACTION_POINTER_DOWN | SECOND_POINTER, 500 - spans[0] / 2, 500, 500 + spans[0] / 2, 500);
		// Each span becomes one MOVE, and the first one repeats the starting span.
		for (final float span : spans) {
			touch(MotionEvent.ACTION_MOVE, 500 - span / 2, 500, 500 + span / 2, 500);
		}
		final float last = spans[spans.length - 1];
		touch(MotionEvent.ACTION_POINTER_UP | SECOND_POINTER, 500 - last / 2, 500, 500 + last / 2, 500);
		touch(MotionEvent.ACTION_UP, 500 - last / 2, 500);
	}

	private float[] last() {
		return heard.get(heard.size() - 1);
	}

	@Test
	public void pinchOutRaisesTheScaleUpToEight() {
		pinch(400, 500, 1000);
		// The test expects scale 2 after spans of 400, 500 and 1000.
		assertEquals(2f, last()[0], 0.01f);
		// Starting from scale 2, spans up to 4000 would push past 8, so the report stops at 8, and
		// the loop checks that every report stays within 1 to 8.
		pinch(400, 500, 1000, 2000, 4000);
		assertEquals("kept within 1 to 8", 8f, last()[0], 0.01f);
		for (final float[] report : heard) {
			assertTrue(report[0] >= 1f && report[0] <= 8f);
		}
	}

	@Test
	public void dragPassesTenDpThenClampsAndTheNextDragContinues() {
		pinch(400, 500, 1000);
		touch(MotionEvent.ACTION_DOWN, 500, 500);
		// The finger moves 15 px in x and 5 px in y, which stays under 10dp, or 20px at xhdpi.
		touch(MotionEvent.ACTION_MOVE, 515, 505);
		assertEquals("under 20px at xhdpi: no movement", 0f, last()[1], 0f);
		// A total of 30 px passes the threshold, yet the offset stays 0, so movement counts from
		// this point, x = 530.
		touch(MotionEvent.ACTION_MOVE, 530, 500);
		assertEquals("passing the threshold does not jump", 0f, last()[1], 0f);
		// Measured from (530, 500), this move gives an offset of dx 200 and dy 100.
		touch(MotionEvent.ACTION_MOVE, 730, 600);
		assertEquals(200f, last()[1], 0f);
		assertEquals(100f, last()[2], 0f);
		touch(MotionEvent.ACTION_MOVE, 2000, -2000);
		// At scale 2 the content is 2000 wide, so it may shift at most (2000 - 1000) / 2 = 500
		// either way, and both axes stop there.
		assertEquals("clamped to (1000 x 2 - 1000) / 2", 500f, last()[1], 0f);
		assertEquals(-500f, last()[2], 0f);
		touch(MotionEvent.ACTION_UP, 2000, -2000);

		// The second drag crosses the threshold at x = 50, then moves 100 px left, so the offset
		// goes from 500 to 400.
		touch(MotionEvent.ACTION_DOWN, 100, 100);
		touch(MotionEvent.ACTION_MOVE, 85, 100);
		touch(MotionEvent.ACTION_MOVE, 50, 100);
		touch(MotionEvent.ACTION_MOVE, -50, 100);
		assertEquals("goes on from the last offset", 400f, last()[1], 0f);
	}

	@Test
	public void zoomOffConsumesEveryTouchAndKeepsScaleAndOffset() {
		pinch(400, 500, 1000);
		zoomLayout.setZoomOn(false);
		// Clearing heard after the scale-2 pinch means any report seen from here on would come
		// from the off state.
		heard.clear();
		// Each touch is expected to be consumed while zoom is off.
		assertTrue(touch(MotionEvent.ACTION_DOWN, 500, 500));
		assertTrue(touch(MotionEvent.ACTION_MOVE, 900, 900));
		assertTrue(touch(MotionEvent.ACTION_UP, 900, 900));
		pinch(400, 800, 1600);
		assertTrue(heard.isEmpty());

		zoomLayout.setZoomOn(true);
		// heard is still empty, so this DOWN alone must produce a report, and it shows the earlier
		// scale 2 with an offset of 0.
		touch(MotionEvent.ACTION_DOWN, 500, 500);
		assertEquals(2f, last()[0], 0.01f);
		assertEquals(0f, last()[1], 0f);
	}
}
