/*
 * Enum singleton factory for the injection framework; create always returns INSTANCE, while each
 * get builds a new TourHelper.
 */
package in.zeta.android.tour;

import dagger.internal.Factory;

public enum  TourHelperFactory implements Factory<TourHelper>
{
    INSTANCE;

    @Override
    public TourHelper get() {
        return new TourHelper();
    }

    public static Factory<TourHelper> create() {
        return INSTANCE;
    }
}
