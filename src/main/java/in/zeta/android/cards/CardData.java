/*
 * Holds the data for rendering one card. The id, type, JSON payload and key-value store are fixed
 * at construction. The template id stays null until setTemplateId is called, and it can be
 * replaced later.
 */
package in.zeta.android.cards;

import com.google.gson.JsonObject;

import in.apollo.android.zetlet.StorageBackend;

/**
 * Holds the data used to render a card.
 */
public class CardData {
  private final String cardId;
  private final String cardType;
  private final JsonObject data;

  private String templateId;

  private StorageBackend kvStore;

  public CardData(String cardId, String cardType, JsonObject data, StorageBackend kvStore) {
    this.cardId = cardId;
    this.cardType = cardType;
    this.data = data;
    this.kvStore = kvStore;
  }

  public String getCardId() {
    return cardId;
  }

  public JsonObject getData() {
    return data;
  }

  public String getTemplateId() {
    return templateId;
  }

  public void setTemplateId(String templateId) {
    this.templateId = templateId;
  }

  public StorageBackend getKvStore() {
    return kvStore;
  }
}
