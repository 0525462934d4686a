package in.zeta.android.recharge.model;

import java.util.List;

/**
 * getProviders returns null when the list was never set.
 */
public class ProviderList {
    private List<ProviderInfo> providers;

    public List<ProviderInfo> getProviders() {
        return providers;
    }
}
