package in.apollo.android;

import android.content.Context;
import android.os.Bundle;

import java.util.List;

/**
 * The parts of the SDK's start-up and lifecycle work that ApolloApplication runs through its
 * component (see StartupModule for what each one does).
 */
public final class StartupServices {

    private StartupServices() {
    }

    /** Brings the SDK back to a usable state after its PIN store became unrecoverable. */
    public interface StoreRecoveryHandler {
        void recover();
    }

    /** Runs the first set-up that must precede any other start-up work. */
    public interface StartupInitializer {
        void initialize();
    }

    public interface SupportedLocalesStore {
        void setSupportedLocales(List<String> locales);
    }

    /** Starts the syncs of the SDK's configuration collections. */
    public interface StartupService {
        void start();
    }

    /** Refreshes what may have changed while the app was in the background. */
    public interface ForegroundService {
        void refresh();
    }

    /** Starts the syncs that follow the user's first authentication. */
    public interface InitialSyncService {
        void start();
    }

    public interface ScheduledJobsManager {
        void schedule();
    }

    /** Loads local data into memory ahead of its first use. */
    public interface PreloadService {
        void preload();
    }

    public interface UserDataLoader {
        void load();
    }

    public interface StartupTaskScheduler {
        void schedule(Runnable task);
    }

    /** Syncs the registered collections: on a start or a language change, and on reconnection. */
    public interface SyncManager {
        void sync(boolean force);

        void sync();
    }

    public interface AnalyticsParams {
        Bundle getCommonParams();
    }

    /** Hands an activity's result on to the flow that started it. */
    public interface ActivityResultHandler {
        void deliverResult(Context context, int resultCode);
    }
}
