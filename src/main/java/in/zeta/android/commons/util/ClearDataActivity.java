package in.zeta.android.commons.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;

/**
 * Clears the app's data in a process of its own (android:process ":clear_data", the suffix
 * AppDataCleaner.isClearDataProcessRunning looks for): it ends the app's other processes, deletes
 * files, databases and preferences except the preferences to keep, then opens the given login
 * screen in a new task.
 */
public class ClearDataActivity extends Activity {
    private static final String ARG_LOGIN_CLASS = "ARG_LOGIN_CLASS";
    private static final String ARG_PREFERENCES_TO_IGNORE = "ARG_PREFERENCES_TO_IGNORE";

    static void start(Context context, Class loginCls, ArrayList<String> preferenceToIgnore) {
        Intent intent = new Intent(context, ClearDataActivity.class)
                .putExtra(ARG_LOGIN_CLASS, loginCls)
                .putStringArrayListExtra(ARG_PREFERENCES_TO_IGNORE, preferenceToIgnore)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid != Process.myPid() && process.uid == Process.myUid()) {
                    Process.killProcess(process.pid);
                }
            }
        }
        ArrayList<String> preferenceToIgnore =
                getIntent().getStringArrayListExtra(ARG_PREFERENCES_TO_IGNORE);
        AppDataCleaner.clearAppData(this,
                preferenceToIgnore == null ? new ArrayList<String>() : preferenceToIgnore);
        Class loginCls = (Class) getIntent().getSerializableExtra(ARG_LOGIN_CLASS);
        startActivity(new Intent(this, loginCls)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
