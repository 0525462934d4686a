package in.zeta.android.ui.util;

import in.zeta.android.address.ShortAddressCodec;
import in.zeta.android.commons.time.ServerTimeStore;
import in.zeta.android.wallet.WalletManager;
import in.zeta.apollo.wallet.WalletAuth;

import com.google.common.base.Function;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import javax.inject.Named;

/**
 * Generates TOTP for the user. Takes care of correct window size calculation and checksum.
 */
public final class TotpGenerator {

    // totp generating class.
    private TotpGenerator() {
    }

    /**
     * Fails at once, rather than through the returned future, when the wallet has no secret.
     */
    public static ListenableFuture<String> generateTotp(
            @Named("serverStateManager") ServerTimeStore serverTimeStore,
            WalletManager walletManager, WalletAuth walletAuth) throws UnsupportedOperationException {
        // window size (in millis) for TOTP to be valid.
        final long diff = 120 * 1000L;
        // Server time keeps the counter in step with the server rather than the device clock.
        long counter = serverTimeStore.getServerTime();

        // streamlining time just before next time window to have at least 20 seconds for otp to be
        //valid
        if ((diff - counter % diff) < 20 * 1000L) {
            counter += 20 * 1000L;
        }

        if (walletAuth.hasSecret()) {
            return Futures.transform(walletManager.generateHotp(4, counter, diff, "acs"),
                    new Function<String, String>() {
                        @Override
                        public String apply(String input) {
                            return appendChecksum(input);
                        }

                        private String appendChecksum(String totp) {
                            // Throwing here fails the returned future, so callers see the error
                            // there.
                            if (totp == null) {
                                throw new IllegalStateException("Wallet Service could not generate HOTP");
                            }

                            String dummyNonce = "00000"; //5 chars
                            // The code from the wallet, followed by its encoded checksum.
                            return totp + ShortAddressCodec.encode(totp, dummyNonce);
                        }
                    });
        } else {
            throw new UnsupportedOperationException("Wallet Service TOTP cannot be generated.");
        }
    }
}
