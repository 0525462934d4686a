/*
 * Pairs a wallet card program record with its cloud card program data. Both are held in public
 * final fields that the constructor sets once and never checks for null.
 */
package in.zeta.android.cards2;

import in.zeta.android.wallet.model.WalletCardProgram;

/**
 * Holds a {@link CloudCardProgram} and the corresponding {@link WalletCardProgram}.
 */
public class CardProgramPair {

    public final WalletCardProgram walletCardProgramData;
    public final CloudCardProgram cloudCardProgram;

    public CardProgramPair(WalletCardProgram walletCardProgramData, CloudCardProgram cloudCardProgram) {
        this.walletCardProgramData = walletCardProgramData;
        this.cloudCardProgram = cloudCardProgram;
    }

}
