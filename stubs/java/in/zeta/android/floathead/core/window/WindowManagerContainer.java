/*
 * Stand-in for the floating-head library (a renamed chat-heads overlay library that no registry
 * serves): the overlay windows that hold the heads and the panel, one window per view, placed
 * through the WindowManager. Written from the app's callers.
 */
package in.zeta.android.floathead.core.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

public class WindowManagerContainer {

    private final WindowManager windowManager;
    private final List<View> views = new ArrayList<>();

    public WindowManagerContainer(Context context) {
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public WindowManager getWindowManager() {
        return windowManager;
    }

    /** Params of an overlay window that wraps its view, is placed from the top left and takes no focus. */
    @SuppressWarnings("deprecation")
    public WindowManager.LayoutParams createLayoutParams() {
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }

    public void addView(View view, WindowManager.LayoutParams params) {
        windowManager.addView(view, params);
        views.add(view);
    }

    public void moveView(View view, int x, int y) {
        if (views.contains(view)) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
            params.x = x;
            params.y = y;
            windowManager.updateViewLayout(view, params);
        }
    }

    public void removeView(View view) {
        if (views.remove(view)) {
            windowManager.removeView(view);
        }
    }

    public boolean contains(View view) {
        return views.contains(view);
    }

    /** Removes every window this container added. */
    public void destroy() {
        for (View view : new ArrayList<>(views)) {
            removeView(view);
        }
    }

    public void release() {
        destroy();
    }
}
