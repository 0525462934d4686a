/*
 * Exposes the ZetletComponent so that zetlet classes can reach it.
 */
package in.apollo.android;

public interface ZetletComponentProvider {

    ZetletComponent getZetletComponent();
}
