/*
 * Two integer level constants: config is 1, _all is 0.
 */
package in.apollo.android;

public class LevelConstants {
    public static final int config = 1;
    public static final int _all = 0;
}
