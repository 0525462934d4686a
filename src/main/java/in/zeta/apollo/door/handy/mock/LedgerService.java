/*
 * Supplies the service address under which MockHandyDoor registers any public @MockMethod methods
 * here.
 */
package in.zeta.apollo.door.handy.mock;

import javax.inject.Inject;

public class LedgerService implements ServiceAddressProvider {
    private static final String SERVICE_ADDRESS = "ledger.zeta.in";

    @Inject
    public LedgerService() {
    }

    @Override
    public String getServiceAddress() {
        return SERVICE_ADDRESS;
    }
}
