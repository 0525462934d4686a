/*
 * Supplies, through getServiceAddress, the address under which MockHandyDoor registers any public
 * @MockMethod methods of this class.
 */
package in.zeta.apollo.door.handy.mock;

import com.google.gson.Gson;

import javax.inject.Inject;

public class MerchantService implements ServiceAddressProvider {
    private static final String SERVICE_ADDRESS = "zetamerchant.zeta.in";

    private Gson gson = new Gson();

    @Inject
    public MerchantService() {
    }

    @Override
    public String getServiceAddress() {
        return SERVICE_ADDRESS;
    }

}
