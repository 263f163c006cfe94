package no.calvadex.reise.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager with swiping disabled.
 */
class NonSwipeableViewPager(context: Context, attrs: AttributeSet) :
    ViewPager(context, attrs) {

    /**
     * Runs at construction, so every page change already uses the fixed-duration scroller.
     */
    init {
        replaceScroller()
    }

    /**
     * Replaces the ViewPager's internal scroller through reflection with one that uses
     * a fixed scroll duration.
     */
    private fun replaceScroller() {
        try {
            // Looks up ViewPager's declared field mScroller by reflection. If it is missing or of
            // another type, the catch below keeps the default scroller.
            val scrollerField = ViewPager::class.java.getDeclaredField("mScroller")
            scrollerField.isAccessible = true
            scrollerField.set(this, FixedSpeedScroller(context))
        } catch (e: Exception) {
            // Keep the default scroller if the field can't be replaced
            e.printStackTrace()
        }
    }

    /**
     * Returning false means the pager never consumes a touch, so drags never page it. Only code
     * can change pages.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touch events are ignored so the pager can't be swiped
        performClick()
        return false
    }

    /**
     * Returns false whether or not a click listener ran.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return false
    }

    /**
     * Never intercepting lets children receive their own touches.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        /*
         * Important!:-
         * Override onInterceptTouchEvent & return false to prevent swipe & click event intercept
         * so that child view clicking will not trigger view pager's swipe, eventually disable swipe completely
         */
        return false
    }

    // Scroller with a fixed scroll duration
    inner class FixedSpeedScroller(context: Context) :
        Scroller(context, DecelerateInterpolator()) {

        /**
         * Any requested duration is ignored. For example, a 600 ms request still animates in 350
         * ms.
         */
        public override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, 350)
        }
    }
}
