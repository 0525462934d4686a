/*
 * Callback that receives a single string result.
 */
package in.apollo.android;

public interface StringCallback {
    void onResult(String string);
}
