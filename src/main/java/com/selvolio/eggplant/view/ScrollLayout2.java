/*
 * Lays every child side by side one width apart and shows a page by scrolling this group
 * horizontally. onInterceptTouchEvent takes over a gesture once horizontal travel passes the touch
 * slop, sharing downX and lastX with onTouchEvent, which drags by finger movement and on lift
 * picks a page by fling velocity or nearest position. snapToPage animates through the Scroller
 * that computeScroll advances each frame, and is where currentPage changes.
 */
package com.selvolio.eggplant.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.selvolio.eggplant.listener.IndexListener;

/**
 * 左右滑动分页: each direct child is one full-size page; a swipe moves one page and reports the
 * new page to the IndexListener.
 */
public class ScrollLayout2 extends ViewGroup {
	/**
	 * Pixels per second, since velocity is computed over 1000 ms.
	 */
	private static final int SNAP_VELOCITY = 600;

	private final Scroller scroller;
	private final int touchSlop;
	private VelocityTracker velocityTracker;
	private IndexListener indexListener;
	private int currentPage;
	private float lastX;
	private float downX;
	private boolean dragging;

	public ScrollLayout2(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setIndexListener(IndexListener indexListener) {
		this.indexListener = indexListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// View's default sets this group's own size from the specs first.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			// Each child is forced to exactly the group's size, making every page full-screen.
			getChildAt(i).measure(
					MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				// Child i sits at i times the width; a GONE child keeps its slot empty.
				child.layout(i * width, 0, (i + 1) * width, b - t);
			}
		}
		if (changed) {
			// Keeps the current page in view after a size change: width 480 on page 2 scrolls to
			// 960.
			scrollTo(currentPage * width, 0);
		}
	}

	/** Scrolls to the page (clamped to the pages there are) and reports it when it changed. */
	public void snapToPage(int page) {
		// With three children, 5 becomes 2 and -1 becomes 0; with none, min gives -1 and max
		// raises it to 0.
		page = Math.max(0, Math.min(page, getChildCount() - 1));
		int dx = page * getWidth() - getScrollX();
		// Duration equals distance in milliseconds: 480 px takes 480 ms.
		scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx));
		invalidate();
		// The listener hears only real changes, reported as the animation starts.
		if (page != currentPage) {
			currentPage = page;
			if (indexListener != null) {
				indexListener.onSelect(page);
			}
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = ev.getX();
			// A touch during an animation is taken at once so the finger can catch the page.
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				dragging = true;
			}
			break;
		// UP and CANCEL end any drag.
		default:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Obtained per gesture and recycled on lift.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stops the snap so the finger takes over from where the page is.
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			downX = lastX = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			// Finger moving left (x falling) scrolls content right.
			scrollBy((int) (lastX - ev.getX()), 0);
			lastX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getXVelocity();
			// Positive velocity is a rightward fling, showing the previous page.
			if (velocity > SNAP_VELOCITY) {
				snapToPage(currentPage - 1);
			} else if (velocity < -SNAP_VELOCITY) {
				snapToPage(currentPage + 1);
			} else {
				int width = Math.max(getWidth(), 1);
				// Rounds to the nearest page: width 480, scrollX 700 gives 940/480 = 1; 730 gives
				// 2. max(…, 1) keeps a zero width from dividing by zero.
				snapToPage((getScrollX() + width / 2) / width);
			}
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		}
		// Claiming every event keeps the rest of the gesture coming here.
		return true;
	}
}
