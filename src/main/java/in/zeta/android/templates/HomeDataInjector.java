/*
 * Exposes home-screen values to the template system. register hands the connector registry a data
 * source whose getData calls buildInjectionData on every read, so readers get the current selected
 * payment instrument and user id rather than a snapshot. The built object has an "ifi" entry only
 * when an instrument is selected, and it always has a "corpid" entry.
 */
package in.zeta.android.templates;

import android.content.Context;

import com.google.gson.JsonObject;

import in.apollo.android.registry.AppDataSource;
import in.apollo.android.registry.ConnectorRegistry;
import in.zeta.android.ui.services.PaymentInstrumentService;
import in.zeta.android.user.UserProfileManager;

import javax.inject.Inject;

public class HomeDataInjector {

    private Context context;
    private PaymentInstrumentService paymentInstrumentService;
    private UserProfileManager userProfileService;
    private ConnectorRegistry baseAppManager;

    @Inject
    public HomeDataInjector(Context context,
                            PaymentInstrumentService paymentInstrumentService,
                            UserProfileManager userProfileService,
                            ConnectorRegistry baseAppManager) {
        this.context = context;
        this.paymentInstrumentService = paymentInstrumentService;
        this.userProfileService = userProfileService;
        this.baseAppManager = baseAppManager;
    }

    public void register() {
        baseAppManager.registerTemplateContext(new AppDataSource() {
            @Override
            public JsonObject getData() {
                return buildInjectionData();
            }
        });
    }

    public JsonObject buildInjectionData() {
        JsonObject injectionData = new JsonObject();

        // When nothing is selected, the ifi key is left out entirely rather than set to null.
        if (paymentInstrumentService.getSelectedInstrument() != null) {
            injectionData.addProperty("ifi", paymentInstrumentService.getSelectedInstrument().getPaymentInstrumentId());
        }

        injectionData.addProperty("corpid", userProfileService.getUserId());

        return injectionData;
    }

}
