/*
 * Stand-in for the unidentified showcase library (h.a.b.a.*): where a showcase places its
 * description view. Written from the app's callers.
 */
package h.a.b.a.a;

public enum a_2 {
    CENTER_OF_ACTIVE_TARGET, BELOW_OF_ACTIVE_TARGET, ABSOLUTE_TOP, ABSOLUTE_CENTER
}
