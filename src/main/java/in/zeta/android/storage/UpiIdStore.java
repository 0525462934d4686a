/*
 * Key-value store in which each UPI id is a key and its value is the time it was saved;
 * getAllUpiValues returns the ids with the newest first.
 */
package in.zeta.android.storage;

import android.content.Context;

import in.zeta.android.commons.kvstore.BasicKVStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class UpiIdStore extends BasicKVStore {

  private static final String STORE_NAME = "upiStore";

  public UpiIdStore(Context context) {
    super(context, STORE_NAME);
  }

  public void putUpiId(String upiId, long currTime) {
    putLong(upiId, currTime);
  }

  public List<String> getAllUpiValues() {
    List<UpiEntry> upiEntries = new ArrayList<>();
    Map<String, ?> allUpiIds = getAll();
    // An empty store returns null rather than an empty list, so callers must check for null.
    if (allUpiIds == null || allUpiIds.size() == 0) {
      return null;
    }
    for (Map.Entry<String, ?> entry : allUpiIds.entrySet()) {
      // Each value is cast to Long; an entry stored with any other type would throw a
      // ClassCastException here.
      upiEntries.add(new UpiEntry(entry.getKey(), (Long) entry.getValue()));
    }
    // The sort uses UpiEntry.compareTo, which puts larger timestamps first; for example, times 100
    // and 300 give the order 300, 100.
    Collections.sort(upiEntries);
    List<String> upiIds = new ArrayList<>();
    for (UpiEntry upiEntry : upiEntries) {
      upiIds.add(upiEntry.getUpiId());
    }
    return upiIds;
  }

  static class UpiEntry implements Comparable {
    private String upiID;
    private long timestamp;

    @Override
    public int compareTo(Object other) {
      return compareByTimestamp((UpiEntry) other);
    }

    public UpiEntry(String upiID, long timestamp) {
      this.upiID = upiID;
      this.timestamp = timestamp;
    }

    public String getUpiId() {
      return upiID;
    }

    // sort by reverse chronological order i.e. most recent on top.
    public int compareByTimestamp(UpiEntry other) {
      // The larger timestamp sorts first: this at 200 against other at 100 gives -1; equal times
      // compare as 0, as the sort's contract needs.
      return Long.compare(other.timestamp, timestamp);
    }
  }
}
