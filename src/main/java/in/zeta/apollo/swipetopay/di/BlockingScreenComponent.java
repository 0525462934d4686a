/*
 * Lets a component hand out the blocking screen subcomponent.
 */
package in.zeta.apollo.swipetopay.di;

public interface BlockingScreenComponent {

    BlockingScreenSubcomponent blockingScreenSubcomponent();
}
