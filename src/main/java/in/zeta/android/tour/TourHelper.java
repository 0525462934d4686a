/*
 * Injectable helper with an empty constructor and an empty prepare method, holding one shared Gson
 * instance.
 */
package in.zeta.android.tour;

import com.google.gson.Gson;

import javax.inject.Inject;

public class TourHelper {

    private static final Gson gson = new Gson();

    @Inject
    public TourHelper() {
     }

    public void prepare() {}
}
