/*
 * Keeps PIN attempt bookkeeping in a key-value store named pinStore: a count of consecutive wrong
 * PINs and a time before which the next attempt should wait. recordPinAttempt updates both values,
 * and the getters read them back. isValidPin checks PIN format without touching storage.
 */
package in.apollo.android.p;

import android.content.Context;

import in.zeta.android.commons.kvstore.BasicKVStore;
import in.zeta.android.commons.util.CharArrayUtils;

import javax.inject.Inject;

/**
 * Class responsible for providing an abstraction layer over the storage for pin data.
 */

public class PinStore {

  private static final String STORE_NAME = "pinStore";
  private static final String TIME_FOR_NEXT_PIN_ATTEMPT = "timeForNextPinAttempt";
  private static final String INCORRECT_PIN_ATTEMPT_COUNT = "incorrectPinAttemptCount";

  private final BasicKVStore store;

  @Inject
  public PinStore(Context context) {
    store = new BasicKVStore(context, STORE_NAME);
  }

  public void recordPinAttempt(boolean wasCorrect) {
    if(wasCorrect) {
      // A correct PIN clears only the count. The stored next-attempt time is left as it was.
      store.remove(INCORRECT_PIN_ATTEMPT_COUNT);
    } else {
      int attempts = store.getInt(INCORRECT_PIN_ATTEMPT_COUNT);
      attempts++;

      store.putInt(INCORRECT_PIN_ATTEMPT_COUNT, attempts);

      // Lockout starts at the third wrong PIN and grows by 30 s for each further miss: 3 wrong
      // gives now + 30000 ms, 4 gives now + 60000 ms and 5 gives now + 90000 ms.
      if(attempts >= 3) {
        long now = System.currentTimeMillis();
        long nextAttemptTime = now + 30000 * (attempts - 2);
        setNextPinAttemptTime(nextAttemptTime);
      }

    }
  }

  /**
   * The value is in epoch milliseconds, based on System.currentTimeMillis.
   */
  public long getNextPinAttemptTime() {
    return store.getLong(TIME_FOR_NEXT_PIN_ATTEMPT);
  }

  private void setNextPinAttemptTime(long timestamp) {
    store.putLong(TIME_FOR_NEXT_PIN_ATTEMPT, timestamp);
  }

  public int getIncorrectPinAttemptCount() {
    return store.getInt(INCORRECT_PIN_ATTEMPT_COUNT);
  }

  public boolean isValidPin(char[] pin) {
    // Accepts exactly four characters that pass isNumeric. "12345" fails on length, and a null or
    // empty array fails the first check.
    return !CharArrayUtils.isNullOrEmpty(pin) && CharArrayUtils.isNumeric(pin) && pin.length == 4;
  }
}
