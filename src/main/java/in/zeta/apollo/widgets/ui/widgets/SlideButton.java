/*
 * A seek bar used as a slide-to-confirm control. A gesture counts only if it starts on the thumb.
 * Releasing beyond 70% of max snaps the thumb to max and fires a completion callback; anything
 * less sends it back to 0. When the animate_thumb attribute is set, a repeating animator nudges
 * the progress between 0 and a small value as a hint. The animator is paused while the user drags
 * and restarted after a failed slide. Every handled touch also reports the current progress to the
 * listener.
 */
package in.zeta.apollo.widgets.ui.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import in.zeta.apollo.widgets.R;

public class SlideButton extends AppCompatSeekBar {
    public static final float MAX_PROGRESS_VALUE_DEFAULT = 100f;
    /**
     * This lock guards the shouldAnimate flag together with starting or pausing the animator, so
     * the two stay in step.
     */
    private final Object THUMB_ANIM_LOCK = new Object();
    private Drawable thumb;
    private boolean animateThumb;
    private ValueAnimator thumbAnimator;
    /**
     * The flag records whether the animator was last started or paused, so repeated start or pause
     * calls are skipped.
     */
    private boolean shouldAnimate;
    private View currentView;
    private SlideButtonListener listener;

    public SlideButton(Context context) {
        super(context);
    }

    /**
     * Only this constructor reads styled attributes. A SlideButton built with just a Context never
     * animates, and thumbAnimator stays null.
     */
    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SlideButton);
        animateThumb = attributes.getBoolean(R.styleable.SlideButton_animate_thumb, false);
        int animateThumbValue = attributes.getInt(R.styleable.SlideButton_animate_thumb_val, 5);
        int animateThumbDuration = attributes.getInt(R.styleable.SlideButton_animate_thumb_duration, 500);
        attributes.recycle();

        // The animator moves progress from 0 to animate_thumb_val, which defaults to 5, over
        // animate_thumb_duration, which defaults to 500 ms. It restarts forever and starts as soon
        // as the view is built.
        if (animateThumb) {
            thumbAnimator = ValueAnimator.ofInt(0, animateThumbValue);
            thumbAnimator.setDuration(animateThumbDuration);
            thumbAnimator.setRepeatMode(ValueAnimator.RESTART);
            thumbAnimator.setRepeatCount(ValueAnimator.INFINITE);
            thumbAnimator.setInterpolator(new AccelerateInterpolator());
            thumbAnimator.addUpdateListener(animation -> setProgress((Integer) animation.getAnimatedValue()));
            startThumbAnimation();
        }
    }

    @Override
    public void setThumb(Drawable thumb) {
        // A reference to the thumb is kept because a touch-down is accepted only inside this
        // drawable's bounds.
        super.setThumb(thumb);
        this.thumb = thumb;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on a down event declines the whole gesture, so later move and up events
        // of that gesture do not reach this view.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //Check if down was at slide thumb
            if (!thumb.getBounds().contains((int) event.getX(), (int) event.getY())) {
                if (listener != null) {
                    listener.onProgressChanged(this.getProgress());
                }
                return false;
            }
            pauseThumbAnimation();
            // If the slide already reached max, the gesture is refused, so a completed button
            // cannot be dragged again.
            if (this.getProgress() == this.getMax()) {
                if (listener != null) {
                    listener.onProgressChanged(this.getProgress());
                }
                return false;
            }
            super.onTouchEvent(event);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // For example, with max 100 the threshold is 70.0, so a release at 71 completes and
            // one at 70 resets to 0. The up event is not passed to the seek bar's own handling.
            if (this.getProgress() > this.getMax() * 0.7f) {
                pauseThumbAnimation();
                this.setProgress(this.getMax());
                notifySlideComplete();
            } else {
                startThumbAnimation();
                this.setProgress(0);
            }
        } else {
            // Move, cancel and other events fall through to normal seek bar dragging.
            super.onTouchEvent(event);
        }
        if (listener != null) {
            listener.onProgressChanged(this.getProgress());
        }
        return true;
    }

    /**
     * This does nothing unless animate_thumb was set, because thumbAnimator exists only in that
     * case.
     */
    private void startThumbAnimation() {
        if (animateThumb && !shouldAnimate) {
            synchronized (THUMB_ANIM_LOCK) {
                shouldAnimate = true;
                thumbAnimator.start();
            }
        }
    }

    private void pauseThumbAnimation() {
        if (animateThumb && shouldAnimate) {
            synchronized (THUMB_ANIM_LOCK) {
                shouldAnimate = false;
                thumbAnimator.pause();
            }
        }
    }

    /**
     * When a view was given through setListenerAndView, only onSlideCompleteWithView is called.
     * Its default body is empty, so a listener must override it to learn of completion in that
     * case.
     */
    private void notifySlideComplete() {
        if (listener != null) {
            if (currentView == null) {
                listener.onSlideComplete();
            } else {
                listener.onSlideCompleteWithView(currentView);
            }
        }
    }

    /**
     * This replaces only the listener; any view set earlier through setListenerAndView is kept.
     */
    public void setSlideButtonListener(SlideButtonListener listener) {
        this.listener = listener;
    }

    public interface SlideButtonListener {
        void onProgressChanged(int progress);

        void onSlideComplete();

        default void onSlideCompleteWithView(View view) {
        }
    }

    public void setListenerAndView(SlideButtonListener listener, View currentView) {
        this.listener = listener;
        this.currentView = currentView;
    }
}
