package in.zeta.android.commons.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import com.bumptech.glide.Glide;

import java.util.concurrent.ExecutionException;

public class BitmapLoaders {
    private static final String HTTP_PREFIX = "http://";
    private static final String HTTPS_PREFIX = "https://";

    public static int getDrawableResourceId(Context context, String resoureName) {
        // getIdentifier returns 0 when no drawable has this name, and loadResourceIcon treats that
        // 0 as not found.
        return context.getResources().getIdentifier(resoureName, "drawable", context.getPackageName());
    }

    @WorkerThread
    @Nullable
    public static android.support.v4.graphics.drawable.IconCompat loadIcon(Context context, String icon) {
        return icon.startsWith(HTTP_PREFIX) || icon.startsWith(HTTPS_PREFIX)
                ? loadRemoteIcon(context, icon) : loadResourceIcon(context, icon);
    }

    @WorkerThread
    @Nullable
    public static android.support.v4.graphics.drawable.IconCompat loadResourceIcon(Context context, String icon) {
         int id = getDrawableResourceId(context, icon);
         return id == 0 ? null : android.support.v4.graphics.drawable.IconCompat.createWithResource(context, id);
    }

    @WorkerThread
    @Nullable
    public static android.support.v4.graphics.drawable.IconCompat loadRemoteIcon(Context context, String icon) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Both sides use the launcher's large icon size, so the bitmap is requested as a square.
        Bitmap iconBitmap =  downloadBitmap(context, icon, activityManager.getLauncherLargeIconSize(),
                activityManager.getLauncherLargeIconSize());
        return (iconBitmap == null) ? null : android.support.v4.graphics.drawable.IconCompat.createWithBitmap(iconBitmap);
    }

    @WorkerThread
    @Nullable
    public static Bitmap downloadBitmap(Context context, String bitmapURL,
                                        int height, int width) {
        Bitmap bitmap;
        try {
            // get() blocks until the load finishes. Glide's into takes width first, which is why
            // the arguments appear in the opposite order to this method's parameters.
            bitmap = Glide.with(context)
                    .load(bitmapURL)
                    .asBitmap()
                    .into(width, height)
                    .get();
        } catch (InterruptedException | ExecutionException e) {
           timber.log.Timber.w(e, "Downloading image from Url failed");
           return null;
        }
        return bitmap;
    }
}
