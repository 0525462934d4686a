/*
 * Sends each console level to the matching Timber call, except log, which goes to Timber's verbose
 * level.
 */
package in.apollo.android.templating_engine.helpers;

import timber.log.Timber;

public class ConsoleImpl implements Console {

    @Override
    public void debug(String data) {
        Timber.d(data);
    }

    @Override
    public void log(String data) {
        Timber.v(data);
    }

    @Override
    public void info(String data) {
        Timber.i(data);
    }

    @Override
    public void warn(String data) {
        Timber.w(data);
    }

    @Override
    public void error(String data) {
        Timber.e(data);
    }
}
