/*
 * Dagger subcomponent for the zetlet UI. It supplies a ZetletNavigator and an AuthManager and
 * injects dependencies into the zetlet elements, views, action handler, view model and template
 * adapter. getZetletNavigator and getAuthManager are default aliases that return exactly what
 * getZetletManager and getZetletStorage supply, so both names reach the same bindings.
 */
package in.apollo.android;

import dagger.Subcomponent;

import in.apollo.android.zetlet.ActionHandler;
import in.apollo.android.zetlet.ZetletNavigator;
import in.apollo.android.zetlet.ZetletView;
import in.apollo.android.zetlet.elements.CompositeElement;
import in.apollo.android.zetlet.elements.ImageZetlet;
import in.apollo.android.zetlet.elements.ListZetlet;
import in.apollo.android.zetlet.elements.LottieElement;
import in.apollo.android.zetlet.elements.SegmentElement;
import in.apollo.android.zetlet.model.persistence.TemplateAdapter;
import in.apollo.android.zetlet.model.persistence.ZetletViewModel;
import in.zeta.apollo.doorauth.AuthManager;

@Subcomponent
public interface ZetletComponent {

    ZetletNavigator getZetletManager();

    AuthManager getZetletStorage();

    default ZetletNavigator getZetletNavigator() {
        return getZetletManager();
    }

    default AuthManager getAuthManager() {
        return getZetletStorage();
    }

    void inject(LottieElement lottieElement);

    void inject(SegmentElement segmentElement);

    void inject(CompositeElement compositeElement);

    void inject(ListZetlet listZetlet);

    void inject(ImageZetlet imageZetlet);

    void inject(ActionHandler actionHandler);

    void inject(ZetletViewModel zetletViewModel);

    void inject(TemplateAdapter templateAdapter);

    void inject(ZetletView zetletView);
}
