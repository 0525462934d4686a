package in.zeta.android.ui.model;

import in.zeta.android.ssc.model.SscProduct;
import in.zeta.android.supercard.SuperCard2;
import in.zeta.android.wallet.WalletSuperCard;
import in.zeta.android.wallet.WalletTag;

/**
 * Class that groups together information for wallet with an iFi.
 */
public class WalletInstrument {

    /**
     * Any of the four parts may be null; nothing here requires them.
     */
    private final SuperCard2 superCard;
    private final WalletSuperCard walletSuperCard;

    private final SscProduct paymentInstrumentItem;
    private final WalletTag walletTag;

    public WalletInstrument(final SuperCard2 superCard,
                            final WalletSuperCard walletSuperCard,
                            final SscProduct paymentInstrumentItem,
                            final WalletTag walletTag) {
        this.superCard = superCard;
        this.walletSuperCard = walletSuperCard;
        this.paymentInstrumentItem = paymentInstrumentItem;
        this.walletTag = walletTag;
    }

    public SscProduct getPaymentInstrumentItem() {
        return paymentInstrumentItem;
    }

    public WalletSuperCard getWalletSuperCard() { return walletSuperCard; }

    public SuperCard2 getSuperCard() {
        return superCard;
    }

    /**
     * Every instrument getter below reads from paymentInstrumentItem. Each returns null when no
     * product is held, so callers must handle null even when the wallet parts are present.
     */
    public Long getPaymentInstrumentId() {
        return paymentInstrumentItem != null ? paymentInstrumentItem.getIfi() : null;
    }

    public String getInstrumentName() {
        return paymentInstrumentItem != null ? paymentInstrumentItem.getCrn() : null;
    }

    public String getUniquingId() {
        return paymentInstrumentItem != null ? paymentInstrumentItem.getUniquingId() : null;
    }

    public String getTemplateId() {
        return paymentInstrumentItem != null ? paymentInstrumentItem.getTemplateId() : null;
    }

    public String getProductType() {
        return paymentInstrumentItem != null ? paymentInstrumentItem.getProductType() : null;
    }

    public String getNormalizedType() {
        return paymentInstrumentItem != null ? paymentInstrumentItem.getNormalizedType() : null;
    }

    // Under the names the instrument manager and plugins use: the id is the uniquing id, the type
    // the normalised type ("SuperCard", "SuperTag"), the card the super card.
    public String getId() {
        return getUniquingId();
    }

    public String getCrn() {
        return getInstrumentName();
    }

    public String getType() {
        return getNormalizedType();
    }

    public SuperCard2 getCard() {
        return superCard;
    }

    public SuperCard2 getSuperCardInfo() {
        return superCard;
    }

    // The instrument pager's names: the product is the wallet card, the details the product item.
    public WalletSuperCard getProduct() {
        return walletSuperCard;
    }

    public SscProduct getInstrumentDetails() {
        return paymentInstrumentItem;
    }

}
