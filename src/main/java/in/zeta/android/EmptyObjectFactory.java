/*
 * Enum singleton Dagger factory that hands out a brand-new, empty CreditAddressHolder on every
 * get() call.
 */
package in.zeta.android;

import dagger.internal.Factory;

public enum EmptyObjectFactory implements Factory<CreditAddressHolder> {
    INSTANCE;

    @Override
    public CreditAddressHolder get() {
        return new CreditAddressHolder();
    }

    public static Factory<CreditAddressHolder> create() {
        return INSTANCE;
    }
}
