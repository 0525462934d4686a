/*
 * Supplies the service address under which MockHandyDoor registers any public @MockMethod methods
 * of this class.
 */
package in.zeta.apollo.door.handy.mock;

import com.google.gson.Gson;

import javax.inject.Inject;

public class WalletService implements ServiceAddressProvider {
    private static final String SERVICE_ADDRESS = "wallet.zeta.in";

    private Gson gson = new Gson();

    @Inject
    public WalletService() {
    }

    @Override
    public String getServiceAddress() {
        return SERVICE_ADDRESS;
    }
}
