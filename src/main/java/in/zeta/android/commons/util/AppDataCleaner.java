package in.zeta.android.commons.util;

import android.app.ActivityManager;
import android.content.Context;

import timber.log.Timber;
import in.zeta.android.commons.ResourceIds;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AppDataCleaner {
    /**
     * Starts clearing the app data through {@link ClearDataActivity}
     *
     * @param context      Any Context
     * @param loginCls     The activity class handed to {@link ClearDataActivity}
     * @param preferenceToIgnore List of sharedPreferences for which should be ignored from clear
     *                           data.
     */
    public static void startClearData(Context context,
                                      Class loginCls,
                                      ArrayList<String> preferenceToIgnore) {
        ClearDataActivity.start(context, loginCls, preferenceToIgnore);
    }

    /**
     * Used to clear all files and app data
     *
     * @param context  Any Context
     * @param preferenceToIgnore    List of sharedPreferences for which should be ignored from clear
     *                              data.
     */
    public static void clearAppData(Context context,
            List<String> preferenceToIgnore) {
        // Get the current app's cache folder.
        File cacheDir = context.getCacheDir();
        // Get the app's data folder
        File dataDir = new File(cacheDir.getParent());
        // The data folder is taken to be the cache folder's parent. 'lib' is compared
        // case-sensitively, while shared_prefs is compared ignoring case. A failed deletion is
        // only left unlogged, and the loop carries on with the next entry.
        if (dataDir.exists()) {
            String[] children = dataDir.list();
            // Delete everything except 'lib'; shared preferences are cleared separately
            for (String folderName : children) {
                if (!folderName.equals("lib")) {
                    if (folderName.equalsIgnoreCase("shared_prefs")) {
                        clearSharedPreferences(context, preferenceToIgnore);
                    } else {
                        File fileToDelete = new File(dataDir, folderName);
                        boolean deletionStatus = deleteRecursively(fileToDelete);
                        if (deletionStatus) {
                            Timber.d(folderName + " is deleted");
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks whether the clear data process is running
     *
     * @param context  Any Context
     */
    public static boolean isClearDataProcessRunning(Context context) {
        // Matches any running process whose name ends with the clear_data_process string, so that
        // string must be a suffix no other process name has.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null || manager.getRunningAppProcesses() == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.processName.endsWith(context.getString(ResourceIds.StringIds.clear_data_process))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Deletes children before their directory, since a non-empty directory cannot be deleted.
     * Stops at the first child that fails and returns false, leaving the remaining entries in
     * place.
     */
    private static boolean deleteRecursively(File file) {
        if (file != null) {
            if (file.isDirectory()) {
                String[] children = file.list();
                for (int i = 0; i < children.length; i++) {
                    boolean isDeleted = deleteRecursively(new File(file, children[i]));
                    if (!isDeleted) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * Preferences are cleared through the SharedPreferences API before their files are deleted, so
     * instances already loaded in this process lose their values too. The ignore list holds names
     * without ".xml". commit() writes synchronously.
     */
    public static void clearSharedPreferences(Context context, List<String> preferenceToIgnore) {
        File sharedPreferencesFolder = new File(context.getFilesDir().getParent() + "/shared_prefs/");
        String[] listOfSharedPrefs = sharedPreferencesFolder.list();
        for (int i = 0; i < listOfSharedPrefs.length; i++) {
            if (!preferenceToIgnore.contains(stripXmlExtension(listOfSharedPrefs[i]))) {
                context.getSharedPreferences(
                        listOfSharedPrefs[i].replace(".xml", ""),
                        Context.MODE_PRIVATE
                ).edit().clear().commit();
            }
        }
        for (int i = 0; i < listOfSharedPrefs.length; i++) {
            if (!preferenceToIgnore.contains(stripXmlExtension(listOfSharedPrefs[i]))) {
                new File(sharedPreferencesFolder, listOfSharedPrefs[i]).delete();
            }
        }
    }

    /**
     * "user.xml" becomes "user"; other names come back unchanged.
     */
    private static String stripXmlExtension(String fileName) {
        if (fileName.endsWith(".xml")) {
            fileName = fileName.substring(0, fileName.length() - 4);
        }
        return fileName;
    }
}
