package in.zeta.android.commons.util.animation;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import java.util.List;

/**
 * The app's small view animations: views shown or hidden with an animation resource, views moved
 * out of the screen and back, fades, clip-bound expansion and the repeating swipe hints.
 */
public final class ViewAnimations {

    public static final Interpolator EASE_IN_OUT_INTERPOLATOR = new AccelerateDecelerateInterpolator();

    private ViewAnimations() {
    }

    /**
     * Makes the view visible and plays the animation resource on it for the given duration.
     */
    public static Animation startAnimation(View view, int animRes, long duration) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), animRes);
        animation.setDuration(duration);
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
        return animation;
    }

    public static Animation slideInFromRight(View view, int animRes, long duration) {
        return startAnimation(view, animRes, duration);
    }

    public static Animation slideInFromBottom(View view, int animRes, long duration) {
        return startAnimation(view, animRes, duration);
    }

    public static Animation slideInFromTop(View view, int animRes, long duration) {
        return startAnimation(view, animRes, duration);
    }

    /**
     * Plays the exit animation and keeps its end state; the caller listens for its end.
     */
    public static Animation slideOutToBottom(View view, int animRes, long duration) {
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), animRes);
        animation.setDuration(duration);
        animation.setFillAfter(true);
        view.startAnimation(animation);
        return animation;
    }

    /**
     * Plays the exit animation, then hides the view.
     */
    public static void slideDownAndHide(final View view, int animRes, long duration) {
        slideOutToBottom(view, animRes, duration).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Plays the animation on the root's child with the given id, keeping its end state.
     */
    public static void animateChildById(View root, int childId, int animRes, long duration) {
        View child = root == null ? null : root.findViewById(childId);
        if (child != null) {
            slideOutToBottom(child, animRes, duration);
        }
    }

    /**
     * Shows the root's child with the given id through the animation.
     */
    public static void showChildWithAnimation(View root, int childId, int animRes, long duration) {
        View child = root == null ? null : root.findViewById(childId);
        if (child != null) {
            startAnimation(child, animRes, duration);
        }
    }

    /**
     * Moves each view up by the screen height, out of sight.
     */
    public static void pushUpViews(List<View> views) {
        for (View view : views) {
            view.animate().translationY(-screenHeight(view));
        }
    }

    /**
     * Moves each view down by the screen height, out of sight.
     */
    public static void pushDownViews(List<View> views) {
        for (View view : views) {
            view.animate().translationY(screenHeight(view));
        }
    }

    /**
     * Brings views pushed up back to their place.
     */
    public static void bringDownViews(List<View> views) {
        for (View view : views) {
            view.animate().translationY(0);
        }
    }

    /**
     * Brings views pushed down back to their place.
     */
    public static void bringUpViews(List<View> views) {
        for (View view : views) {
            view.animate().translationY(0);
        }
    }

    public static void resetTransforms(View view) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setAlpha(1);
    }

    /**
     * Fades the view to the given alpha after the delay.
     */
    public static void fadeAlpha(View view, float alpha, long startDelay, long duration, Interpolator interpolator) {
        if (view == null) {
            return;
        }
        view.animate().alpha(alpha).setStartDelay(startDelay).setDuration(duration).setInterpolator(interpolator);
    }

    /**
     * Fades the view in while it rises into place from a little below.
     */
    public static void fadeInSlideUp(View view, long duration, Interpolator interpolator) {
        view.setAlpha(0);
        view.setTranslationY(view.getHeight() / 2f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1).translationY(0).setDuration(duration).setInterpolator(interpolator);
    }

    /**
     * Grows (or shrinks) the view's clip bounds from the given rectangle to the target size.
     */
    public static void animateClipBounds(final Rect from, final int targetWidth, final int targetHeight,
                                         final View view, long duration, Interpolator interpolator) {
        final Rect start = from == null ? new Rect(0, 0, view.getWidth(), view.getHeight()) : new Rect(from);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            int right = start.left + Math.round((start.width() + (targetWidth - start.width()) * fraction));
            int bottom = start.top + Math.round((start.height() + (targetHeight - start.height()) * fraction));
            view.setClipBounds(new Rect(start.left, start.top, right, bottom));
        });
        animator.start();
    }

    /**
     * Moves the view vertically from one offset to another, both in dp.
     */
    public static void slideToY(Context context, View view, long duration, int fromDp, int toDp) {
        float density = context.getResources().getDisplayMetrics().density;
        view.setTranslationY(fromDp * density);
        view.animate().translationY(toDp * density).setDuration(duration).setInterpolator(EASE_IN_OUT_INTERPOLATOR);
    }

    /**
     * Slides the trigger across the button again and again, hinting at the swipe.
     */
    public static void startRepeatingSlide(View trigger, View button, long duration) {
        repeatAcross(trigger, button.getWidth() - trigger.getWidth(), duration);
    }

    /**
     * Moves the hand across its parent again and again, hinting at the swipe.
     */
    public static void animateSwipeHand(View hand, View parent, long duration) {
        if (hand.getTag(in.zeta.android.R.id.swipe_hand_iv) != null) {
            return;
        }
        hand.setTag(in.zeta.android.R.id.swipe_hand_iv, Boolean.TRUE);
        repeatAcross(hand, parent.getWidth() - hand.getWidth(), duration);
    }

    private static void repeatAcross(final View view, int distance, long duration) {
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, Math.max(0, distance));
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(EASE_IN_OUT_INTERPOLATOR);
        animator.addUpdateListener(animation -> view.setTranslationX((float) animation.getAnimatedValue()));
        Object previous = view.getTag(in.zeta.android.R.id.swipe_hand_iv);
        if (previous instanceof ValueAnimator) {
            ((ValueAnimator) previous).cancel();
        }
        view.setTag(in.zeta.android.R.id.swipe_hand_iv, animator);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (v.getTag(in.zeta.android.R.id.swipe_hand_iv) != animator) {
                    v.removeOnAttachStateChangeListener(this);
                } else if (!animator.isStarted()) {
                    animator.start();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                animator.cancel();
                if (v.getTag(in.zeta.android.R.id.swipe_hand_iv) != animator) {
                    v.removeOnAttachStateChangeListener(this);
                }
            }
        });
        animator.start();
    }

    private static float screenHeight(View view) {
        return view.getResources().getDisplayMetrics().heightPixels;
    }
}
