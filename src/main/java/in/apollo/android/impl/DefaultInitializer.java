/*
 * Fallback ContextInitializer whose init accepts any Context and does nothing with it, so using it
 * has no effect.
 */
package in.apollo.android.impl;

import android.content.Context;

import in.apollo.android.ContextInitializer;

import javax.inject.Inject;

/**
 * Simple default initialization implementation.
 */
public class DefaultInitializer implements ContextInitializer {

    @Inject
    public DefaultInitializer() {

    }

    @Override
    public void init(Context context) {
        //no op
    }
}
