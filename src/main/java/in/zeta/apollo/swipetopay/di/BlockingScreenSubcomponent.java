/*
 * Dagger subcomponent whose single method injects dependencies into SwipeToPayFragment.
 */
package in.zeta.apollo.swipetopay.di;

import dagger.Subcomponent;

import in.zeta.apollo.swipetopay.SwipeToPayFragment;

@Subcomponent
public interface BlockingScreenSubcomponent {

    void inject(SwipeToPayFragment fragment);
}
