/*
 * Supplies the country ISO code by querying the config manager on every get() call; no value is
 * cached here.
 */
package in.apollo.android.impl;

import in.apollo.android.config.AppConfigManager;
import in.zeta.android.commons.util.StringSupplier;

import javax.inject.Inject;

/**
 * Supplies country code.
 */
public class CountryCodeProvider implements StringSupplier {
    @Inject
    AppConfigManager appConfigService;

    @Inject
    public CountryCodeProvider(AppConfigManager appConfigService) {
        this.appConfigService = appConfigService;
    }

    @Override
    public String get() {
        return appConfigService.getCountryISOCode();
    }
}
