/*
 * Holds the push message type string for wallet refresh pushes.
 */
package in.zeta.android.wallet;

import in.zeta.apollo.push.PushPayload;

class WalletPushTypes implements PushPayload {
    public static final String WALLET_REFRESH_PUSH_MSG_TYPE = "wallet.RefreshWallet";
}
