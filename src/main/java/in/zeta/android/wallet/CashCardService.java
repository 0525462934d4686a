/*
 * Hands cash card issuance to CloudCardClient and returns its future unchanged, adding no logic of
 * its own.
 */
package in.zeta.android.wallet;

import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Inject;

public class CashCardService {

    private final CloudCardClient walletCloudCardClient;

    @Inject
    public CashCardService(final CloudCardClient walletCloudCardClient) {
        this.walletCloudCardClient = walletCloudCardClient;
    }

    public ListenableFuture<Void> issueCashCard(
            final String userId, final String inviteCode) {

        return walletCloudCardClient.issueCashCard(userId, inviteCode);
    }
}
