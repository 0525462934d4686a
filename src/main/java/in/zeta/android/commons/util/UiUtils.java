/*
 * Collects view and resource helpers used across screens: toasts, dp and sp conversion, text
 * bitmaps, touch area expansion, swipe detection, color and visibility parsing, typeface loading
 * and asynchronous bitmap loading. Most methods are stateless; the only shared state is a typeface
 * cache filled the first time each asset name is used. Toasts are handed to the executor from
 * ExecutorProvider instead of being shown inline, and touch area work is posted to the parent
 * view's message queue so it runs after layout.
 */
package in.zeta.android.commons.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import timber.log.Timber;

import java.util.HashMap;
import java.util.Map;

/**
 * This is used to add all the view specific utils methods
 */
public class UiUtils {
    /**
     * A plain HashMap with no locking, keyed by asset path; entries are never removed.
     */
    private static final Map<String, Typeface> typefaceCache = new HashMap<>();

    /**
     * Returns the text from TextView with the leading and trailing
     * white space (as defined by {@link Character#isWhitespace(int)})
     * have been omitted
     *
     * @param textView - TextView from which the text has to be extracted
     */
    public static String getTrimmedText(TextView textView) {
        return textView.getText().toString().trim();
    }

    /**
     * Gives the same result as getTrimmedText, so surrounding whitespace is dropped.
     */
    public static String getText(TextView textView) {
        return getTrimmedText(textView);
    }

    public static void showLongToast(final Context context, final String message) {
        if (context != null) {
            // A null context shows nothing; the toast is built only when the executor runs the
            // task, not during this call.
            ExecutorProvider.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    public static void showLongToast(final Context context, final int messageResourceId) {
        if (context != null) {
            ExecutorProvider.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    // The resource is resolved when the task runs, so an invalid id fails there
                    // rather than in the caller.
                    Toast.makeText(context, context.getString(messageResourceId), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    public static void showShortToast(final Context context, final String message) {
        if (context != null) {
            ExecutorProvider.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public static void showShortToast(final Context context, final int messageResourceId) {
        if (context != null) {
            ExecutorProvider.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, context.getString(messageResourceId), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Converts using the display density, e.g. 16dp on a density of 2.0 gives 32.0px.
     */
    @Deprecated
    public static float dpToPx(Context context, int dp) {
        Resources r = context.getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }

    /**
     * Unlike dp, sp also scales with the user's font size setting, so the same value can give
     * different pixels on one device.
     */
    public static float spToPx(Context context, int sp) {
        Resources r = context.getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, r.getDisplayMetrics());
    }

    /**
     * Returns a new view already playing the given animation on loop; null layout params leave the
     * view's params unset.
     */
    public static LottieAnimationView createLottieAnimation(Context context, int animationJsonId,
            ViewGroup.LayoutParams lottieViewLayoutParams) {
        LottieAnimationView lottieAnimationView = new LottieAnimationView(context);
        if (lottieViewLayoutParams != null) {
            lottieAnimationView.setLayoutParams(lottieViewLayoutParams);
        }
        // -1 repeats the animation indefinitely
        lottieAnimationView.setRepeatCount(-1);
        lottieAnimationView.setAnimation(animationJsonId);
        lottieAnimationView.playAnimation();
        return lottieAnimationView;
    }

    /**
     * The value is passed straight to the filter as a color int; SRC_IN keeps each drawable's
     * alpha shape and replaces its colors, and null slots among the four compound drawables are
     * skipped.
     */
    public static void tintCompoundDrawables(TextView textView, int colorResource) {
        for (Drawable drawable : textView.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(
                        new PorterDuffColorFilter(colorResource, PorterDuff.Mode.SRC_IN)
                );
            }
        }
    }

    public static Bitmap createTextBitmap(Context context, String text, int textSize,
            int textColor, FontFace font) {
        // Creates a new Typeface from assets on every call instead of going through typefaceCache.
        return createTextBitmap(context, text, textSize, textColor, Typeface.createFromAsset(context.getAssets(), font.getFontPath()));
    }

    public static Bitmap createTextBitmap(Context context, String text, int textSize,
            int textColor, Typeface typeface) {
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.LINEAR_TEXT_FLAG);
        textPaint.setTextSize(spToPx(context, textSize));
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTypeface(typeface);

        // ascent() is negative above the baseline, so negating it puts the tops of the glyphs at
        // y=0.
        float baseline = -textPaint.ascent(); // ascent() is negative
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. a measured width of
        // 41.6 gives 42.
        int width = (int) (textPaint.measureText(text) + 0.5f); // round
        int height = (int) (baseline + textPaint.descent() + 0.5f);

        Bitmap image = null;
        // Empty text measures zero width, so no bitmap is made and null is returned.
        if (width > 0 && height > 0) {
            image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(image);
            canvas.drawText(text, 0, baseline, textPaint);
        } else {
            Timber.e("Inappropriate Bitmap dimensions");
        }

        return image;
    }

    public static void expandTouchArea(final View view, final int left, final int top, final int right, final int bottom) {
        // Precondition: the view is attached to a parent that is itself a View.
        final View parent = (View) view.getParent();
        // Posted so the hit rect is read after the parent has laid out the child; reading it right
        // away could give an empty rect.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect bounds = new Rect();
                // Insets are in dp and push the hit rect outward on each side; the parent holds a
                // single TouchDelegate, so a later call for another child replaces this one.
                view.getHitRect(bounds);
                bounds.top -= DimensionUtils.dipToPixels(view.getContext(), top);
                bounds.right += DimensionUtils.dipToPixels(view.getContext(), right);
                bounds.bottom += DimensionUtils.dipToPixels(view.getContext(), bottom);
                bounds.left -= DimensionUtils.dipToPixels(view.getContext(), left);
                parent.setTouchDelegate(
                        new TouchDelegate(bounds, view));
            }
        });
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found, which must be a FragmentActivity
     * for the cast; null is returned when the chain ends without an Activity.
     */
    public static FragmentActivity findFragmentActivity(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (FragmentActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    /**
     * Builds a stateful listener whose fields track one gesture at a time: it records the down
     * point, measures movement from it and reports swipes on release. While the finger moves it
     * can ask viewParent to stop intercepting touches for the chosen directions, so a scrolling
     * parent does not take over the gesture.
     */
    public static View.OnTouchListener createSwipeTouchListener(
            final ViewParent viewParent,
            final SwipeListener onSwipeListener,
            final boolean disallowInterceptOnLeftSwipe,
            final boolean disallowInterceptOnTopSwipe,
            final boolean disallowInterceptOnRightSwipe,
            final boolean disallowInterceptOnBottomSwipe,
            final double thresholdForSwipeGesture) {
        return new View.OnTouchListener() {
            private float lastClickedX;
            private float lastClickedY;
            private float dx;
            private float dy;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                float currentX = motionEvent.getX();
                float currentY = motionEvent.getY();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastClickedX = currentX;
                        lastClickedY = currentY;
                        // Reset so a tap without movement reports no swipe on ACTION_UP.
                        dx = 0;
                        dy = 0;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        // Deltas are measured from the down point, not the previous move, so they
                        // give the total displacement.
                        dx = currentX - lastClickedX;
                        dy = currentY - lastClickedY;

                        disallowInterceptOnSwipe(dx, dy, viewParent, disallowInterceptOnLeftSwipe, disallowInterceptOnRightSwipe, disallowInterceptOnTopSwipe, disallowInterceptOnBottomSwipe);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Horizontal and vertical checks are independent, so a diagonal drag can
                        // fire two callbacks; e.g. with threshold 50, dx=-80 and dy=20 fire only
                        // onSwipeLeft, while dx=80 and dy=-60 fire onSwipeRight and then
                        // onSwipeUp.
                        if (Math.abs(dx) > thresholdForSwipeGesture) {
                            if (dx > 0) {
                                onSwipeListener.onSwipeRight();
                            } else {
                                onSwipeListener.onSwipeLeft();
                            }
                        }
                        if (Math.abs(dy) > thresholdForSwipeGesture) {
                            if (dy > 0) {
                                onSwipeListener.onSwipeDown();
                            } else {
                                onSwipeListener.onSwipeUp();
                            }
                        }
                        break;

                    case MotionEvent.ACTION_CANCEL:
                    default:
                        break;
                }
                // Every event is consumed, so the view's own onTouchEvent click handling does not
                // receive these touches.
                return true;
            }
        };
    }

    private static void disallowInterceptOnSwipe(
            float dx, float dy,
            final ViewParent viewParent,
            final boolean disallowInterceptOnLeftSwipe,
            final boolean disallowInterceptOnRightSwipe,
            final boolean disallowInterceptOnTopSwipe,
            final boolean disallowInterceptOnBottomSwipe
    ) {
        // Screen y grows downward, so a positive dy is a downward drag and is checked against the
        // bottom flag; one matching direction is enough to disallow interception.
        if (dx > 0 && disallowInterceptOnRightSwipe
                || dx < 0 && disallowInterceptOnLeftSwipe
                || dy > 0 && disallowInterceptOnBottomSwipe
                || dy < 0 && disallowInterceptOnTopSwipe) {
            viewParent.requestDisallowInterceptTouchEvent(true);
        }
    }

    public static int parseColorSafely(String colorCode) {
        // Blank or unparseable input yields 0, which is fully transparent black, and the parse
        // error is only logged.
        int parsedColor = 0x000000;
        if (!StringHelper.isBlank(colorCode)) {
            try {
                parsedColor = Color.parseColor(colorCode.trim());
            } catch (IllegalArgumentException e) {
                Timber.w(e, "Invalid background color " + colorCode);
            }
        }
        return parsedColor;
    }

    public static Typeface getCachedTypeface(Context context, String assetName) {
        Typeface font;
        // A hit reuses the stored Typeface; a miss loads it from assets and stores it under the
        // same name for later calls.
        if (typefaceCache.get(assetName) != null) {
            font = typefaceCache.get(assetName);
        } else {
            font = Typeface.createFromAsset(context.getAssets(), assetName);
            typefaceCache.put(assetName, font);
        }
        return font;
    }

    public static void setFontFromAsset(TextView textView, String assetName) {
        Context context = textView.getContext();
        Typeface defaultFont = getCachedTypeface(context, assetName);
        textView.setTypeface(defaultFont);
    }

    /**
     * The target size is the view's current width and height, which are 0 if the view has not been
     * laid out yet. A blank URL returns without starting a load. The future is completed from the
     * ready or the failed callback.
     */
    public static ListenableFuture<Bitmap> loadBitmapAsync(View targetView, String url) {
        // A blank URL returns an already failed future, so callers handle it on the same path as a
        // load error.
        if (StringHelper.isBlank(url)) {
            return Futures.immediateFailedFuture(new RuntimeException("url not found."));
        }

        final SettableFuture<Bitmap> future = SettableFuture.create();

        Glide.with(targetView.getContext())
                .load(url).asBitmap()
                .into(new SimpleTarget<Bitmap>(targetView.getWidth(), targetView.getHeight()) {
                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> transition) {
                        future.set(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A null exception from the callback is replaced, so the future always
                        // fails with a non-null cause.
                        future.setException(e != null ? e : new RuntimeException("image load failed."));
                    }
                });

        return future;
    }

    public static void setVisibilityFromString(View view, String visibility) {
        if (StringHelper.isBlank(visibility)) {
            view.setVisibility(View.VISIBLE);
        } else {
            // Matching ignores case, and any unrecognised value falls back to VISIBLE, just as
            // blank input does.
            switch (visibility.toLowerCase()) {
                case "invisible":
                    view.setVisibility(View.INVISIBLE);
                    break;
                case "gone":
                    view.setVisibility(View.GONE);
                    break;
                default:
                    view.setVisibility(View.VISIBLE);
            }
        }
    }

    public static void setAlphaWithLayer(View view, float alphaValue) {
        // Alpha is applied while a hardware layer is set, then the layer is removed at once,
        // leaving the view with no layer.
        ViewCompat.setLayerType(view, View.LAYER_TYPE_HARDWARE, null);
        view.setAlpha(alphaValue);
        ViewCompat.setLayerType(view, View.LAYER_TYPE_NONE, null);
    }

    /**
     * Reads the pixel height from the display metrics of the given context's resources.
     */
    public static int getScreenHeight(Context activity) {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static Typeface getTypefaceByName(Context context, String name) {
        AssetManager assetManager = context.getAssets();
        Typeface typeface;
        // Unknown names fall back to the default normal typeface; each match loads a fresh
        // Typeface from assets without using typefaceCache.
        switch (name) {
            case "proxima_nova_regular":
                typeface = Typeface.createFromAsset(assetManager, UiUtils.FontFace.PROXIMA_REGULAR.getFontPath());
                break;
            case "proxima_nova_semi_bold":
                typeface = Typeface.createFromAsset(assetManager, UiUtils.FontFace.PROXIMA_SEMIBOLD.getFontPath());
                break;
            case "proxima_nova_bold":
                typeface = Typeface.createFromAsset(assetManager, UiUtils.FontFace.PROXIMA_BOLD.getFontPath());
                break;
            case "brandon_bold":
                typeface = Typeface.createFromAsset(assetManager, UiUtils.FontFace.BRANDON_BOLD.getFontPath());
                break;
            case "ocra":
                typeface = Typeface.createFromAsset(assetManager, UiUtils.FontFace.OCRA.getFontPath());
                break;
            case "roboto_regular":
                typeface = Typeface.createFromAsset(assetManager, UiUtils.FontFace.ROBOTO_REGULAR.getFontPath());
                break;
            case "alte_din":
                typeface = Typeface.createFromAsset(assetManager, UiUtils.FontFace.ALTE_DIN.getFontPath());
                break;
            case "abalc":
                typeface = Typeface.createFromAsset(assetManager, UiUtils.FontFace.ABALC.getFontPath());
                break;
            default:
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
        }
        return typeface;
    }

    /**
     * Each constant holds a path relative to the app's assets folder, as createFromAsset expects.
     */
    public enum FontFace {
        BRANDON_BOLD("fonts/Brandon-Bold.otf"),
        OCRA("fonts/ocraextended.ttf"),
        PROXIMA_BOLD("fonts/ProximaNova-Bold.otf"),
        PROXIMA_REGULAR("fonts/ProximaNova-Regular.otf"),
        PROXIMA_SEMIBOLD("fonts/ProximaNova-Semibold.otf"),
        ROBOTO_REGULAR("fonts/Roboto-Regular.ttf"),
        ALTE_DIN("fonts/AlteDin.ttf"),
        ABALC("fonts/Abalc.ttf");
        private String fontPath;

        FontFace(String path) {
            fontPath = path;
        }

        public String getFontPath() {
            return fontPath;
        }
    }

    /**
     * Every callback is an empty default, so subclasses override only the directions they handle.
     */
    public static abstract class SwipeListener {
        public void onSwipeRight() {
        }

        public void onSwipeLeft() {
        }

        public void onSwipeDown() {
        }

        public void onSwipeUp() {
        }
    }
}
