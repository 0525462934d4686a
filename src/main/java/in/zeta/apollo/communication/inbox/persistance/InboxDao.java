/*
 * Declares the inbox storage operations on INBOX_TABLE: inserting an item, reading unread,
 * unexpired or paged items, marking all items read and deleting one by id.
 */
package in.zeta.apollo.communication.inbox.persistance;

import android.arch.paging.DataSource.Factory;

import java.util.List;

public interface InboxDao {
  String INBOX_TABLE_NAME = "INBOX_TABLE";

  void insertItem(InboxEntity item);

  List<InboxEntity> getUnreadItems();

  List<InboxEntity> getLatestByExpiry(int limit, String expiry);

  int markAllRead();

  InboxEntity findByIdAndExpiry(String id, String expiry);

  int deleteItem(String id);

  Factory<Integer, InboxEntity> getPagedByExpiry(String expiry);
}
