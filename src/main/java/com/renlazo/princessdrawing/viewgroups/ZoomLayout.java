/*
 * Turns one-finger drags and two-finger pinches on this frame into a zoom scale and a pan offset,
 * and reports them through ZoomListener rather than moving its child itself. A touch listener set
 * in init drives a mode state machine (NONE, DRAG, ZOOM) and updates dx and dy for drags. It also
 * feeds events to a ScaleGestureDetector whose onScale callback changes the scale. Both paths
 * clamp the offset so the scaled content cannot be panned past its edges. Nothing responds until
 * setZoomOn(true).
 */
package com.renlazo.princessdrawing.viewgroups;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.renlazo.princessdrawing.utils.DimensionUtils;

public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener
{
    private enum ZoomMode
    {
        NONE,
        DRAG,
        ZOOM
    }

    /**
     * Receives the current scale, kept between 1 and 8, and the pan offset in pixels after each
     * event handled while dragging or zooming.
     */
    public interface ZoomListener
    {
        void onZoomChanged(float scale,
                           float dx,
                           float dy);
    }

    private ZoomListener zoomListener;

    private ZoomMode    mode             = ZoomMode.NONE;
    private float       scale            = 1.f;
    /**
     * Holds the factor from the previous onScale call; starting at 0 means the first call after
     * construction only primes this value.
     */
    private float       lastScaleFactor  = 0f;

    // Where the finger first  touches the screen
    private float startX = 0f;
    private float startY = 0f;

    //Shows how much the zoomed content is scrolled
    private float dx = 0f;
    private float dy = 0f;
    /**
     * Keeps the offset reached at the end of the previous drag, so a new drag continues from where
     * the last one stopped.
     */
    private float prevDx = 0f;
    private float prevDy = 0f;
    /**
     * Set to 10 dp in pixels at init and again on every finger lift; it becomes 0 once a drag
     * passes it, and after that moves are followed directly.
     */
    private float dragThreshold;
    private boolean zoomEnabled = false;

    public ZoomLayout(Context context)
    {
        super(context);
        init(context);
    }

    public ZoomLayout(Context context,
                      AttributeSet attrs)
    {
        super(context,
              attrs);
        init(context);
    }

    public ZoomLayout(Context context,
                      AttributeSet attrs,
                      int defStyleAttr)
    {
        super(context,
              attrs,
              defStyleAttr);
        init(context);
    }

    private void init(Context context)
    {
        dragThreshold = DimensionUtils.dpToPx(
            10F,
            context);

        final ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(
            context,
            this);
        setOnTouchListener(new OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                if (!zoomEnabled)
                {
                    // Returning true consumes the event even while zoom is off, so this view's own
                    // onTouchEvent does not run.
                    return true;
                }

                switch (event.getAction() & MotionEvent.ACTION_MASK)
                {
                    case MotionEvent.ACTION_DOWN:
                        Log.i(
                                "ZoomLayout",
                                "DOWN");

                        if (scale >= 1f)
                        {
                            mode = ZoomMode.DRAG;

                            // The anchor is the finger position minus the previous offset, so dx =
                            // x - startX resumes at prevDx instead of jumping to 0.
                            startX = event.getX() - prevDx;
                            startY = event.getY() - prevDy;
                        }
                        break;

                    case MotionEvent.ACTION_UP:

                        dragThreshold = DimensionUtils.dpToPx(
                                10F,
                                context);

                        Log.i(
                                "ZoomLayout",
                                "UP");
                        mode = ZoomMode.NONE;
                        // Saves the offset so the next ACTION_DOWN can continue from it.
                        prevDx = dx;
                        prevDy = dy;
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:

                        // A second finger switches to ZOOM, so the ACTION_MOVE branch stops
                        // panning while the detector handles the pinch.
                        mode = ZoomMode.ZOOM;
                        break;

                    case MotionEvent.ACTION_POINTER_UP:

                        mode = ZoomMode.NONE;
                        break;

                    case MotionEvent.ACTION_MOVE:

                        if (mode == ZoomMode.DRAG)
                        {
                            float prevTranslateX = dx;
                            float prevTranslateY = dy;
                            dx = event.getX() - startX;
                            dy = event.getY() - startY;

                            // Ignore small movements until the drag threshold is passed once
                            if ((Math.abs(Math.abs(dx) - Math.abs(prevDx)) < dragThreshold) && (Math.abs(Math.abs(dy) - Math.abs(prevDy)) < dragThreshold))
                            {
                                dx = prevTranslateX;
                                dy = prevTranslateY;
                            }
                            else
                            {
                                // On the first move past the threshold, re-anchors so dx equals
                                // prevDx, which keeps the content from jumping by the 10 dp
                                // already moved. The threshold then drops to 0.
                                if (dragThreshold != 0f)
                                {
                                    startX = event.getX() - prevDx;
                                    startY = event.getY() - prevDy;
                                    dx = event.getX() - startX;
                                    dy = event.getY() - startY;
                                }
                                dragThreshold = 0;
                            }


                            // Clamps to half the extra size created by zooming: width 1000 at
                            // scale 2 allows dx between -500 and 500, and at scale 1 the limit is
                            // 0, so no panning is possible.
                            if(dx > (((getWidth() * scale) - getWidth())/2))
                                dx = ((getWidth() * scale) - getWidth())/2;
                            if(dx < -(((getWidth() * scale) - getWidth())/2))
                                dx = -(((getWidth() * scale) - getWidth())/2);
                            if(dy > (((getHeight() * scale) - getHeight())/2))
                                dy = ((getHeight() * scale) - getHeight())/2;
                            if(dy < -(((getHeight() * scale) - getHeight())/2))
                                dy = -(((getHeight() * scale) - getHeight())/2);
                        }
                        break;
                }
              

                // Every event that gets past the zoomEnabled check reaches the detector, which
                // calls onScale during pinches.
                scaleGestureDetector.onTouchEvent(event);

                if ((mode == ZoomMode.DRAG && scale >= 1.0F) || mode == ZoomMode.ZOOM)
                {
                    // Stops ancestors from intercepting the rest of the gesture, for example to
                    // scroll, while dragging or zooming.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    float maxDx = (child().getWidth() - (child().getWidth() / scale)) / 2f * scale;
                    float maxDy = (child().getHeight() - (child().getHeight() / scale)) / 2f * scale;

                    Log.i(
                            "ZoomLayout",
                            "Width: " + child().getWidth() + ", scale " + scale + ", dx " + dx + ", dy " + dy + ",  max " + maxDx);

                    notifyZoomListener();
                }

                return true;
            }
        });
    }

    private void notifyZoomListener()
    {
        if (zoomListener != null)
        {
            zoomListener.onZoomChanged(scale,
                                       dx,
                                       dy);
        }
    }

    private View child()
    {
        return getChildAt(0);
    }

    public boolean isZoomOn()
    {
        return zoomEnabled;
    }

    @Override
    public boolean onScale(ScaleGestureDetector scaleGestureDetector)
    {
        float scaleFactor = scaleGestureDetector.getScaleFactor();
        Log.i(
                "ZoomLayout",
                "onScale" + scaleFactor);

        // getScaleFactor is the span ratio since the previous event. Because lastScaleFactor
        // starts at 0, the signs differ on the very first call, so the scale is left unchanged and
        // 0.7 is stored instead.
        if (Math.signum(scaleFactor) == Math.signum(lastScaleFactor))
        {
            scale *= scaleFactor;
            // Keeps the accumulated scale between 1 and 8; for example, 6 * 1.5 = 9 becomes 8.
            scale = Math.max(
                    1f,
                    Math.min(
                            scale,
                            8f));
        }
        else
        {
            scaleFactor = .7f;
        }
        lastScaleFactor = scaleFactor;

        //changing scale...so checking 'dx' and 'dy' again...
        if(dx > (((getWidth() * scale) - getWidth())/2))
            dx = ((getWidth() * scale) - getWidth())/2;
        if(dx < -(((getWidth() * scale) - getWidth())/2))
            dx = -(((getWidth() * scale) - getWidth())/2);
        if(dy > (((getHeight() * scale) - getHeight())/2))
            dy = ((getHeight() * scale) - getHeight())/2;
        if(dy < -(((getHeight() * scale) - getHeight())/2))
            dy = -(((getHeight() * scale) - getHeight())/2);

        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector)
    {
        Log.i(
                "ZoomLayout",
                "onScaleBegin");
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector scaleGestureDetector)
    {
        Log.i(
                "ZoomLayout",
                "onScaleEnd");
    }

    public void setZoomListener(ZoomListener zoomListener)
    {
        this.zoomListener = zoomListener;
    }

    /**
     * Only gates the touch listener; the scale and offsets keep their values while zoom is off.
     */
    public void setZoomOn(boolean zoomOn)
    {
        this.zoomEnabled = zoomOn;
    }

}
