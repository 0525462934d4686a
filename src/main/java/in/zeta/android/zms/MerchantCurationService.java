/*
 * Passes merchant curation requests straight to ZmsDoorClient and returns its future unchanged.
 */
package in.zeta.android.zms;

import com.google.common.util.concurrent.ListenableFuture;

import in.zeta.android.zms.model.CurateMerchantRequest;

import javax.inject.Inject;

public class MerchantCurationService {
    private ZmsDoorClient zmsDoorClient;

    @Inject
    MerchantCurationService(ZmsDoorClient zmsDoorClient) {
        this.zmsDoorClient = zmsDoorClient;
    }

    public ListenableFuture<Void> curateMerchant(CurateMerchantRequest request) {
        return zmsDoorClient.curateMerchant(request);
    }
}
