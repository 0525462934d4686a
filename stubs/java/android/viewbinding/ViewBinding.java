package android.viewbinding;

/**
 * Stand-in for the view-binding interface (com.android.databinding:viewbinding, not served), which the
 * data-binding runtime's ViewDataBinding implements.
 */
public interface ViewBinding {
    android.view.View getRoot();
}
