package in.apollo.android;

import android.content.Context;

/**
 * One-step setup hook that receives an Android Context.
 */
public interface ContextInitializer {

    void init(Context context);
}
