/*
 * onInterceptTouchEvent and onTouchEvent share tracking, dragging, downY and downOffset to follow
 * one gesture that starts on the drag view. Moves go through dragTo into setSlideOffset, which
 * stores the offset and requests a layout; onLayout then places the panel's top from that offset.
 * A release or tap ends in settle, which snaps to 0 or 1. The listener gets onPanelSlide on every
 * offset change and onPanelExpanded or onPanelCollapsed after each settle; this class calls no
 * other listener methods.
 */
package com.dranotec.slideshowmaker.photoslideshow.photovideomaker.foldergallery.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds two children: the main content (first), which fills the view, and a panel (second) that
 * slides up over it from the bottom. Collapsed, the top of the panel shows over the bottom of the
 * content: its minimum height (android:minHeight), or else its drag view; expanded, the panel
 * covers the whole view. A tap on the drag view toggles the two states, and dragging it moves the
 * panel, which settles in the nearer state on release.
 */
public class VerticalSlidingPanel extends FrameLayout {

    public interface PanelSlideListener {
        /**
         * slideOffset runs from 0 (collapsed) to 1 (expanded).
         */
        void onPanelSlide(View panel, float slideOffset);

        void onPanelCollapsed(View panel);

        void onPanelExpanded(View panel);

        void onPanelAnchored(View panel);

        void onPanelShown(View panel);
    }

    /**
     * Distance in pixels a finger must travel from downY before a touch counts as a drag rather
     * than a tap.
     */
    private final int touchSlop;
    /**
     * Reused by isOnDragView so that hit tests allocate nothing per touch event.
     */
    private final Rect dragViewRect = new Rect();
    private View dragView;
    /**
     * False by default, so a touch going down on the drag view is intercepted at once.
     */
    private boolean dragViewTouchEvents;
    private PanelSlideListener panelSlideListener;
    /** 0 when collapsed, 1 when expanded. */
    private float slideOffset;
    /** A touch went down on the drag view and is being followed. */
    private boolean tracking;
    /** That touch has moved far enough to drag the panel. */
    private boolean dragging;
    /**
     * Finger y and slideOffset at touch down. dragTo measures from them, so the panel moves by the
     * finger's travel wherever the gesture started.
     */
    private float downY;
    private float downOffset;

    public VerticalSlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * When enabled, the drag view and its children still get taps (a drag still moves the panel);
     * when disabled, every touch on the drag view goes to the panel.
     */
    public void setEnableDragViewTouchEvents(boolean enabled) {
        dragViewTouchEvents = enabled;
    }

    /**
     * The header of the panel that stays visible when collapsed. Tapping it toggles the panel.
     */
    public void setDragView(View view) {
        dragView = view;
        if (dragView != null) {
            // With touch events enabled, a tap reaches the drag view and this listener toggles the
            // panel. When they are disabled, the down is intercepted, and onTouchEvent's tap
            // branch toggles it instead.
            dragView.setOnClickListener(v -> settle(!isExpanded()));
        }
        // The collapsed height depends on the drag view's height, so the panel's position must be
        // recomputed.
        requestLayout();
    }

    public void setPanelSlideListener(PanelSlideListener listener) {
        panelSlideListener = listener;
    }

    /**
     * Offsets are clamped to 0..1, so this is true only when a settle or a drag has reached the
     * top exactly.
     */
    public boolean isExpanded() {
        return slideOffset >= 1f;
    }

    public void collapsePanel() {
        settle(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Touches on the panel must not fall through to the content under it.
        if (getPanel() != null) {
            getPanel().setClickable(true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever the mode, so wrap_content also fills all of the available
        // space.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);

        View panel = getPanel();
        if (panel != null) {
            // Always full height: expanded, it covers the view; collapsed, everything but its top
            // lies below the bottom edge.
            panel.measure(exactly(width), exactly(height));
        }
        View content = getChildAt(0);
        if (content != null) {
            // The content fills the view; the collapsed panel's header lies over its bottom.
            content.measure(exactly(width), exactly(height));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        View content = getChildAt(0);
        if (content != null) {
            content.layout(0, 0, width, content.getMeasuredHeight());
        }
        View panel = getPanel();
        if (panel != null) {
            // For example, with height 1000 and collapsed height 120, the range is 880: offset 0
            // puts the top at 880 (120 px showing), 0.5 at 440, and 1 at 0.
            int panelTop = Math.round(getSlideRange() * (1f - slideOffset));
            panel.layout(0, panelTop, width, panelTop + panel.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Touches elsewhere are left to the children, and no gesture is followed.
                if (!isOnDragView(ev.getX(), ev.getY())) {
                    tracking = false;
                    return false;
                }
                startTracking(ev.getY());
                // Returning true takes the whole gesture; this down then reaches onTouchEvent as
                // well.
                return !dragViewTouchEvents;
            case MotionEvent.ACTION_MOVE:
                // Past the slop, returning true steals the rest of the gesture: the children get a
                // cancel, and later events go to onTouchEvent.
                if (tracking && !dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached after an intercepted down, or when no child consumed the down; tracking
                // restarts from here either way.
                if (!isOnDragView(ev.getX(), ev.getY())) {
                    return false;
                }
                startTracking(ev.getY());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    return false;
                }
                // Needed here too, because when the down was intercepted, onInterceptTouchEvent
                // sees no more moves.
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    dragTo(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!tracking) {
                    return false;
                }
                tracking = false;
                if (dragging) {
                    dragging = false;
                    // Snaps to the nearer state: a release at 0.6 expands, and one at 0.4
                    // collapses.
                    settle(slideOffset >= 0.5f);
                } else {
                    // A tap.
                    settle(!isExpanded());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag still settles, so the panel never stays part way; a cancelled
                // tap changes nothing.
                if (tracking && dragging) {
                    settle(slideOffset >= 0.5f);
                }
                tracking = false;
                dragging = false;
                return true;
            default:
                // Other actions, such as extra pointers, are consumed only while a gesture is
                // being followed.
                return tracking;
        }
    }

    private void startTracking(float y) {
        tracking = true;
        dragging = false;
        downY = y;
        downOffset = slideOffset;
    }

    /**
     * Moves the panel with the finger: moving up by the whole slide range goes from collapsed to
     * expanded.
     */
    private void dragTo(float y) {
        int range = getSlideRange();
        // A range of 0 means the collapsed header fills the view; returning here also avoids
        // dividing by zero.
        if (range <= 0) {
            return;
        }
        // Upward moves lower y and raise the offset. For example, range 880, down at y 900 with
        // offset 0, finger now at 460: 0 − (460 − 900) / 880 = 0.5.
        float offset = downOffset - (y - downY) / range;
        setSlideOffset(Math.max(0f, Math.min(1f, offset)));
    }

    private void setSlideOffset(float offset) {
        slideOffset = offset;
        // Position is applied only in onLayout, so every offset change needs a new layout pass.
        requestLayout();
        if (panelSlideListener != null) {
            panelSlideListener.onPanelSlide(getPanel(), offset);
        }
    }

    /**
     * Puts the panel fully in one state and tells the listener.
     */
    private void settle(boolean expand) {
        // The listener hears onPanelSlide with 0 or 1 first, then the state callback, even when
        // the panel was already in that state.
        setSlideOffset(expand ? 1f : 0f);
        if (panelSlideListener != null) {
            if (expand) {
                panelSlideListener.onPanelExpanded(getPanel());
            } else {
                panelSlideListener.onPanelCollapsed(getPanel());
            }
        }
    }

    private boolean isOnDragView(float x, float y) {
        // A hidden or unset drag view takes no touches, so the panel cannot be dragged then.
        if (dragView == null || !dragView.isShown()) {
            return false;
        }
        dragView.getDrawingRect(dragViewRect);
        // Touch coordinates are in this view's space; the drag view must be a descendant for the
        // conversion to apply.
        offsetDescendantRectToMyCoords(dragView, dragViewRect);
        return dragViewRect.contains((int) x, (int) y);
    }

    private View getPanel() {
        // The second child; with fewer than two children there is no panel.
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /**
     * The panel's minimum height, or the drag view's height if that is more.
     */
    private int getCollapsedHeight() {
        // Uses measured heights, so before the drag view is measured its share is 0.
        int header = dragView != null ? dragView.getMeasuredHeight() : 0;
        return getPanel() != null ? Math.max(getPanel().getMinimumHeight(), header) : header;
    }

    /**
     * How far the panel's top moves between the collapsed and the expanded state.
     */
    private int getSlideRange() {
        // Never negative, even when the collapsed height exceeds the view's height.
        return Math.max(0, getMeasuredHeight() - getCollapsedHeight());
    }

    private static int exactly(int size) {
        return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
    }
}
