package in.zeta.android.commons.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class FragmentTransactions {

    /**
     * Use this method to add a fragment via FragmentTransaction. Advantage is that you need not wrap
     * add fragment method call in try-catch block as this method takes care of
     * IllegalStateException while committing transaction.
     *
     * @param id - id of container where to add the fragment
     * @param fragment - fragment to be added in container
     * @return true if operation succeeded and false otherwise.
     */
    public static boolean addFragment(FragmentManager fragmentManager,
                                      int id,
                                      Fragment fragment) {
        boolean operationPerformed = false;
        // Adding a fragment that is already added is refused up front and reported as false.
        if (fragment.isAdded()) {
            timber.log.Timber.w("Could not add fragment. The fragment is already added.");
        } else {
            // An IllegalStateException here is logged and swallowed, so callers see only false and
            // must handle that result.
            try {
                fragmentManager.beginTransaction().add(id, fragment).commitNow();
                operationPerformed = true;
            } catch (IllegalStateException e) {
                timber.log.Timber.w(e, "Could not add & commit fragment. Did you mean to call commitAllowingStateLoss?");
            }
        }
        return operationPerformed;
    }

    /**
     * Use this method to add a fragment via FragmentTransaction. Advantage is that you need not wrap
     * add fragment method call in try-catch block as this method takes care of
     * IllegalStateException while committing transaction.
     *
     * @param fragment - fragment to be added in container
     * @param tag - tag to associate with this fragment
     * @return true if operation succeeded and false otherwise.
     */
    public static boolean addFragmentWithTag(FragmentManager fragmentManager,
                                             Fragment fragment,
                                             String tag) {
        boolean operationPerformed = false;

        // Same guard as addFragment. The fragment gets a tag instead of a container id.
        if (fragment.isAdded()) {
            timber.log.Timber.w("Could not add fragment. The fragment is already added.");
        } else {
            try {
                // Any IllegalStateException is logged and turned into a false return.
                fragmentManager.beginTransaction().add(fragment, tag).commitNowAllowingStateLoss();
                operationPerformed = true;
            } catch (IllegalStateException e) {
                timber.log.Timber.w(e, "Could not add & commit fragment. ");
            }
        }
        return operationPerformed;
    }

    /**
     * Use this method to add a fragment via FragmentTransaction. Advantage is that you need not wrap
     * add fragment method call in try-catch block as this method takes care of
     * IllegalStateException while committing transaction.
     *
     * @param fragment - fragment to be added in container
     * @param tag - tag to associate with this fragment
     * @return true if operation succeeded and false otherwise.
     */
    public static boolean addFragmentWithTagAllowingStateLoss(FragmentManager fragmentManager,
                                             Fragment fragment,
                                             String tag) {
        boolean operationPerformed = false;

        // A fragment that is already added yields false without touching the manager.
        if (fragment.isAdded()) {
            timber.log.Timber.w("Could not add fragment. The fragment is already added.");
        } else {
            try {
                // Any IllegalStateException is logged and reported as false.
                fragmentManager.beginTransaction().add(fragment, tag).commitNowAllowingStateLoss();
                operationPerformed = true;
            } catch (IllegalStateException e) {
                timber.log.Timber.w(e, "Could not add & commit fragment. Did you mean to call commitAllowingStateLoss?");
            }
        }
        return operationPerformed;
    }

    /**
     * Use this method to add a fragment via FragmentTransaction. Advantage is that you need not wrap
     * add fragment method call in try-catch block as this method takes care of
     * IllegalStateException while committing transaction.
     *
     * @param id the identifier of the container in which to add the fragment
     * @param fragment - fragment to be added in container
     * @return true if operation succeeded and false otherwise.
     */
    public static boolean addFragmentAllowingStateLoss(FragmentManager fragmentManager, int id,
                                                       Fragment fragment) {
        boolean operationPerformed = false;
        // A fragment that is already added yields false without touching the manager.
        if (fragment.isAdded()) {
            timber.log.Timber.w("Could not add fragment. The fragment is already added.");
        } else {
            try {
                // Any IllegalStateException is logged and reported as false.
                fragmentManager.beginTransaction().add(id, fragment).commitNowAllowingStateLoss();
                operationPerformed = true;
            } catch (IllegalStateException e) {
                timber.log.Timber.w(e, "Could not add & commit fragment. Did you mean to call commitAllowingStateLoss?");
            }
        }
        return operationPerformed;
    }

  /**
   * True only while the fragment has an activity, is added, is not detached and is not being
   * removed. Check it before touching the fragment's views or context from a late callback.
   */
  public static boolean isFragmentActive(Fragment fragment) {
    return fragment.getActivity() != null
          && fragment.isAdded()
          && !fragment.isDetached()
          && !fragment.isRemoving();
  }
}
