/*
 * Supplies the service address under which MockHandyDoor registers any public @MockMethod methods
 * here.
 */
package in.zeta.apollo.door.handy.mock;

import javax.inject.Inject;

public class GatekeeperService implements ServiceAddressProvider {
    private static final String SERVICE_ADDRESS = "gatekeeper.zeta.in";

    @Inject
    public GatekeeperService() {
    }

    @Override
    public String getServiceAddress() {
        return SERVICE_ADDRESS;
    }
}
