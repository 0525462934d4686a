/*
 * Keeps a supply of client tokens for each card or blob id. An ordered list of token ids is stored
 * as JSON in a JsonKVStore, while the token bytes and the card's cipher sit in the PinSecureStore
 * under prefixed keys. replenishTokens() pops the oldest id, reads and consumes its token, sends
 * it to TokenServiceClient with the number still missing, and stores the tokens that come back.
 * popTokenId() and appendTokenIds() share the instance lock for their read-modify-write of the
 * list.
 */
package in.zeta.android.token;

import android.content.Context;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.gson.reflect.TypeToken;
import com.squareup.okhttp.OkHttpClient;

import in.zeta.android.commons.kvstore.JsonKVStore;
import in.zeta.android.token.model.TokenDetails;
import in.zeta.android.token.model.TokenInfo;
import in.zeta.apollo.auth.PinSecureStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/** Manages client tokens retrieved from {@link TokenServiceClient} */
public class TokenCache {
  public static final int CACHED_TOKEN_COUNT = 10;
  private static final String CLIENT_TOKEN_PREFIX = "clientToken_";
  private static final String CLIENT_CIPHER_PREFIX = "clientCipher_";

  private final TokenServiceClient client;

  // stores map of client cipher id to list of client token ids
  private final JsonKVStore tokenStore;

  // stores client token
  private final PinSecureStore encryptedStoreService;

  public TokenCache(final Context context,
                    final String endpoint,
                    final PinSecureStore encryptedStoreService,
                    final OkHttpClient httpClient,
                    final Executor executor) {
    client = new TokenServiceClient(endpoint, httpClient, executor);
    tokenStore = new JsonKVStore(context, "TokenStore");
    this.encryptedStoreService = encryptedStoreService;
  }

  /**
   * Counts ids only; it does not check that the matching token bytes are still in the secure
   * store.
   */
  public int countTokens(final String cardOrBlobId) {
    return getTokenIds(cardOrBlobId).size();
  }

  public ListenableFuture<Void> replenishTokens(final String cardOrBlobId) {
    // With no ids stored, tokenId is null, and the lookup below uses CLIENT_TOKEN_PREFIX followed
    // by "null".
    final String tokenId = popTokenId(cardOrBlobId);
    // Computed after the pop. With 4 ids stored, the pop leaves 3, so remainingTokens is 10 - 3 =
    // 7.
    final int remainingTokens = CACHED_TOKEN_COUNT - getTokenIds(cardOrBlobId).size();

    // If reading the token fails, apply() never runs and the returned future carries that failure.
    // Otherwise the future completes only after the fetched tokens are stored.
    return Futures.transformAsync(getClientToken(tokenId), new AsyncFunction<String, Void>() {
      @Override
      public ListenableFuture<Void> apply(final String clientToken) throws Exception {
        final TokenInfo tokenInfo = new TokenInfo(clientToken, tokenId, remainingTokens);
        final SettableFuture<Void> resultFuture = SettableFuture.create();

        Futures.addCallback(client.fetchTokens(tokenInfo), new FutureCallback<List<TokenDetails>>() {
          @Override
          public void onSuccess(List<TokenDetails> clientTokenDetails) {
            storeTokens(cardOrBlobId, clientTokenDetails);
            resultFuture.set(null);
          }

          @Override
          public void onFailure(Throwable throwable) {
            resultFuture.setException(throwable);
          }
        });

        return resultFuture;
      }
    });
  }

  /**
   * Removes index 0, so ids come out in the order appendTokenIds() added them. The shortened list
   * is written back inside the lock, so a concurrent pop does not receive the same id.
   */
  public synchronized String popTokenId(final String cardOrBlobId) {
    String tokenId = null;
    List<String> tokenIdList = getTokenIds(cardOrBlobId);
    // getTokenIds() may return an immutable empty list, so remove() is only called when the list
    // has items.
    if (!tokenIdList.isEmpty()) {
      tokenId = tokenIdList.remove(0);
      tokenStore.putJson(cardOrBlobId, tokenIdList);
    }

    return tokenId;
  }

  public ListenableFuture<byte[]> getClientCipher(final String cardOrBlobId) {
    final SettableFuture<byte[]> settableFuture = SettableFuture.create();
    encryptedStoreService.getValue(CLIENT_CIPHER_PREFIX + cardOrBlobId,
        new PinSecureStore.ValueListener() {
          @Override
          public boolean shouldDeleteAfterRead() {
            // Unlike client tokens, the cipher is kept after reading, so repeated calls can return
            // it.
            return false;
          }

          @Override
          public void onValue(final String key, final byte[] value) {
            settableFuture.set(value);
          }

          @Override
          public void onError(Exception e) {
            settableFuture.setException(e);
          }
        });

    return settableFuture;
  }

  public ListenableFuture<String> getClientToken(final String tokenId) {
    final SettableFuture<String> resultFuture = SettableFuture.create();
    encryptedStoreService.getValue(CLIENT_TOKEN_PREFIX + tokenId,
        new PinSecureStore.ValueListener() {
          @Override
          public boolean shouldDeleteAfterRead() {
            // Asks the store to delete the token on read, so each stored token is handed out once.
            return true;
          }

          @Override
          public void onValue(final String key, final byte[] value) {
            if (value != null) {
              // The stored bytes are returned Base64-encoded, which reverses the decode in
              // storeClientToken().
              resultFuture.set(com.google.common.io.BaseEncoding.base64().encode(value));
            } else {
              resultFuture.setException(
                  new IllegalStateException("client token is null got token id " + tokenId));
            }
          }

          @Override
          public void onError(Exception e) {
            resultFuture.setException(e);
          }
        });

    return resultFuture;
  }

  public void removeTokens(final String cardOrBlobId) {
    // The id list is read before its key is removed. Reading it afterwards would give an empty
    // list and leave every token value behind in the secure store.
    encryptedStoreService.removeValue(CLIENT_CIPHER_PREFIX + cardOrBlobId);
    List<String> tokenIdList = getTokenIds(cardOrBlobId);
    tokenStore.remove(cardOrBlobId);
    for (String tokenId : tokenIdList) {
      encryptedStoreService.removeValue(CLIENT_TOKEN_PREFIX + tokenId);
    }
  }

  public void clearAll() {
     // Only the id lists are cleared; tokens and ciphers in the secure store are not touched.
     tokenStore.clearAll();
  }

  public boolean hasTokens(final String cardOrBlobId) {
    // Requires both at least one id and a stored cipher for the card.
    return !getTokenIds(cardOrBlobId).isEmpty()
        && encryptedStoreService.hasValue(CLIENT_CIPHER_PREFIX + cardOrBlobId);
  }

  /**
   * Tokens are stored in response order and their ids appended at the end. For example, [a, b]
   * plus fetched [c, d] gives [a, b, c, d], and the next pop returns a. The ids are appended
   * without waiting for putValue() to report success.
   */
  private void storeTokens(final String cardOrBlobId,
                           final List<TokenDetails> clientTokenDetailsList) {
    List<String> tokenIdList = new ArrayList<>();
    for (TokenDetails clientTokenDetail : clientTokenDetailsList) {
      tokenIdList.add(clientTokenDetail.tokenId);
      storeClientToken(clientTokenDetail.tokenId, clientTokenDetail.clientToken);
    }
    appendTokenIds(cardOrBlobId, tokenIdList);
  }

  private void storeClientToken(final String tokenId, final String clientToken) {
    // Each token arrives as Base64 text, and its decoded raw bytes are what goes into the secure
    // store.
    byte[] clientTokenBytes = com.google.common.io.BaseEncoding.base64().decode(clientToken);
    encryptedStoreService.putValue(CLIENT_TOKEN_PREFIX + tokenId,
        clientTokenBytes,
        new PinSecureStore.ValueListener() {

          @Override
          public boolean shouldDeleteAfterRead() { return false; }
          @Override
          public void onValue(final String key, final byte[] value) {
            timber.log.Timber.i("Successfully stored client token for %s", tokenId);
          }

          @Override
          public void onError(Exception e) {
            timber.log.Timber.d(e, "Couldn't store client token for %s", tokenId);
          }
        });
  }

  private synchronized void appendTokenIds(final String cardOrBlobId, final List<String> tokenIdList) {
    List<String> existingTokenIdList = getTokenIds(cardOrBlobId);
    // Copied into an ArrayList because the existing list may be the immutable empty list.
    List<String> tokenIds = new ArrayList<>(existingTokenIdList);
    tokenIds.addAll(tokenIdList);
    tokenStore.putJson(cardOrBlobId, tokenIds);
  }

  private List<String> getTokenIds(final String clientCipherId) {
    return tokenStore.contains(clientCipherId)
        ? (List<String>) tokenStore.getJson(clientCipherId,
                                            new TypeToken<List<String>>(){}.getType())
        : Collections.<String>emptyList();
  }
}
