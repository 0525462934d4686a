/*
 * A Dagger subcomponent whose single method injects a ZetaWhiteKeyPad's members.
 */
package in.zeta.apollo.widgets;

import dagger.Subcomponent;

import in.zeta.apollo.widgets.ui.widgets.ZetaWhiteKeyPad;

@Subcomponent
public interface KeyPadSubcomponent {
    void inject(ZetaWhiteKeyPad keyPad);
}
