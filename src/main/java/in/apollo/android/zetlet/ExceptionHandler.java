/*
 * Callback that receives errors raised while rendering or updating a view.
 */
package in.apollo.android.zetlet;

public interface ExceptionHandler {
    void onError(Throwable e);
}
