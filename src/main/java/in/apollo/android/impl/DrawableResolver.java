/*
 * Maps a drawable name such as "ic_menu" to its resource id in the app's own package; Android
 * returns 0 when no such drawable exists.
 */
package in.apollo.android.impl;

import android.content.Context;

import in.apollo.android.zetlet.listeners.KeyIndexLookup;

/**
 * Resolves resource id for a given drawable value.
 */
public class DrawableResolver implements KeyIndexLookup {

    private final Context context;

    public DrawableResolver(Context context) {
        this.context = context;
    }

    @Override
    public int indexOfKey(String key) {
        return context.getResources().getIdentifier(key, "drawable", context.getPackageName());
    }
}
