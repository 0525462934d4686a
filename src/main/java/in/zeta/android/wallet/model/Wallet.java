/*
 * Models a wallet as received in JSON: its id, cards, card programs, add-on cards, tags (from the
 * "superTags" key), super cards and issuer data. Getters replace absent collections with empty
 * ones, so lookups such as getSuperCard, getCardProgramByCardId and findActiveTag can loop without
 * null checks and return null when nothing matches. Every id lookup ignores case and returns the
 * first match. The copy constructor gives the new wallet its own collections while sharing their
 * elements.
 */
package in.zeta.android.wallet.model;

import com.google.common.base.Objects;
import com.google.gson.annotations.SerializedName;

import in.zeta.android.wallet.WalletSuperCard;
import in.zeta.android.wallet.WalletTag;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Wallet implements Serializable {

    public static final String PRODUCT_TYPE_REWARDS_CARD = "ZetaRewards";
    public static final String PRODUCT_TYPE_CASH_CARD = "Cash";
    public static final String PRODUCT_TYPE_COMMUNICATION_CARD = "communication";

    private long id;
    private List<Card> cards = null;
    private List<WalletCardProgram> cardPrograms = null; // multiple card programs associated with a wallet
    private HashMap<String, WalletSuperCard> addOnCards = null;

    /**
     * Gson fills this list from the JSON key "superTags".
     */
    @SerializedName("superTags")
    private List<WalletTag> tags = null;

    private List<WalletSuperCard> superCardList = null;
    private Long primaryIFI;

    private Map<Long, String> availableIFIs;

    /**
     * Copies each non-null collection into a new list or map, so adding or removing entries on the
     * copy leaves the source untouched, while the cards, programs and tags themselves are shared.
     * Null collections stay null in the copy, and the argument must be non-null.
     */
    public Wallet(final Wallet wallet) {
        this.id = wallet.id;

        if (wallet.cards != null) {
            this.cards = new ArrayList<>(wallet.cards);
        }
        if (wallet.cardPrograms != null) {
            this.cardPrograms = new ArrayList<>(wallet.cardPrograms);
        }
        if (wallet.addOnCards != null) {
            this.addOnCards = new HashMap<>(wallet.addOnCards);
        }
        if (wallet.tags != null) {
            this.tags = new ArrayList<>(wallet.tags);
        }
        if (wallet.superCardList != null) {
            this.superCardList = new ArrayList<>(wallet.superCardList);
        }
        if (wallet.primaryIFI != null) {
            this.primaryIFI = wallet.primaryIFI;
        }
        if (wallet.availableIFIs != null) {
            this.availableIFIs = new HashMap<>(wallet.availableIFIs);
        }
    }

    public long getId() {
        return this.id;
    }

    public Map<Long, String> getAvailableIFIs() {
        // When unset, returns an immutable empty map without storing it; a stored map is returned
        // as is, so callers can change it.
        return availableIFIs == null ? Collections.emptyMap() : availableIFIs;
    }

    public List<Card> getCards() {
        // Unlike the other list getters, this one stores the new list, so callers can add cards to
        // it. That also changes equals, hashCode and toString, which read the raw field and tell
        // null apart from [].
        if (this.cards == null) {
            this.cards = new ArrayList<>();
        }
        return this.cards;
    }

    public Long getPrimaryIFI() {
        return primaryIFI;
    }

    public List<WalletSuperCard> getSuperCardList() {
        if (superCardList == null) {
            return Collections.emptyList();
        }
        return superCardList;
    }

    public WalletCardProgram getCardProgramByLedgerId(String ledgerId) {
        for (WalletCardProgram cardProgram : getCardPrograms()) {
            // Every program must carry a ledgerId because it is the receiver of equalsIgnoreCase;
            // a null argument matches nothing.
            if (cardProgram.ledgerId.equalsIgnoreCase(ledgerId)) {
                return cardProgram;
            }
        }
        return null;
    }

    public List<WalletCardProgram> getCardPrograms() {
        if (cardPrograms == null) {
            return Collections.emptyList();
        }
        return cardPrograms;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {

            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            final Wallet wallet = (Wallet) o;
            // Compares raw fields, so a wallet with a null collection is unequal to one with an
            // empty collection, even though the getters return an empty list for both.
            return id == wallet.id
                    && Objects.equal(cards, wallet.cards)
                    && Objects.equal(cardPrograms, wallet.cardPrograms)
                    && Objects.equal(addOnCards, wallet.addOnCards)
                    && Objects.equal(tags, wallet.tags)
                    && Objects.equal(superCardList, wallet.superCardList)
                    && Objects.equal(primaryIFI, wallet.primaryIFI)
                    && Objects.equal(availableIFIs, wallet.availableIFIs);

        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id, cards, cardPrograms, addOnCards, tags, superCardList, primaryIFI, availableIFIs);
    }

    @Override
    public String toString() {
        return "Wallet{" +
                "id=" + id +
                ", cards=" + cards +
                ", cardPrograms=" + cardPrograms +
                ", addOnCards=" + addOnCards +
                ", tags=" + tags +
                ", superCardList=" + superCardList +
                ", primaryIFI=" + primaryIFI +
                ", availableIFIs=" + availableIFIs +
                '}';
    }

    public List<WalletTag> getTags() {
        if (this.tags == null) {
            return Collections.emptyList();
        }
        return this.tags;
    }

    /**
     * Active here means tag.isNfc() returns true. A new list is built on each call, so changes to
     * it do not reach the wallet.
     */
    public List<WalletTag> getActiveTags() {
        List<WalletTag> activeTags = new ArrayList<>();
        for (WalletTag tag : getTags()) {
            if (tag.isNfc()) {
                activeTags.add(tag);
            }
        }
        return activeTags;
    }

    public boolean hasSuperCard(String cardID) {
        return getSuperCard(cardID) != null;
    }

    /**
     * Searches only the NFC tags from getActiveTags, so a non-NFC tag with the same id gives null
     * here while getTag returns it.
     */
    public WalletTag findActiveTag(String tagID) {
        for (WalletTag activeTag : getActiveTags()) {
            if (activeTag.getTagId().equalsIgnoreCase(tagID)) {
                return activeTag;
            }
        }
        return null;
    }

    /**
     * Any tag with this id, active or not; matching ignores case.
     */
    public WalletTag getTag(String tagID) {
        for (WalletTag tag : getTags()) {
            if (tag.getTagId().equalsIgnoreCase(tagID)) {
                return tag;
            }
        }
        return null;
    }

    public boolean hasCard(String cardID) {
        for (Card card : getCards()) {
            // getCardId() is never null, so this comparison cannot throw; a card whose id is null
            // compares as the text "null".
            if (card.getCardId().equalsIgnoreCase(cardID)) {
                return true;
            }
        }
        return false;
    }

    public WalletSuperCard getSuperCard(String superCardId) {

        WalletSuperCard foundWalletCard = null;

        // Stops at the first case-insensitive match. Each super card's cardID must be non-null,
        // since it is the receiver of the comparison.
        for (WalletSuperCard card : getSuperCardList()) {
            if (card.cardID.equalsIgnoreCase(superCardId)) {
                foundWalletCard = card;
                break;
            }
        }

        return foundWalletCard;
    }

    public void setPrimaryIFI(Long primaryIFI) {
        this.primaryIFI = primaryIFI;
    }

    public WalletCardProgram getCardProgramByCardId(String cardID) {

        WalletCardProgram foundWalletCardProgram = null;

        // The first program whose cardID matches, ignoring case, is returned. Each program's
        // cardID must be non-null.
        for (WalletCardProgram cardProgram : getCardPrograms()) {
            if (cardProgram.cardID.equalsIgnoreCase(cardID)) {
                foundWalletCardProgram = cardProgram;
                break;
            }
        }

        return foundWalletCardProgram;
    }
}
