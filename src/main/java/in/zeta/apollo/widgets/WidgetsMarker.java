/*
 * An empty interface with no methods, so implementing it requires no code.
 */
package in.zeta.apollo.widgets;

public interface WidgetsMarker {
}
