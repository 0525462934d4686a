/*
 * Checked exception for collection failures, with an optional cause kept for chaining.
 */
package in.zeta.apollo.collections.models;

public class CollectionException extends Exception {


  public CollectionException(String msg) {
    super(msg);
  }

  public CollectionException(String msg, Throwable throwable) {
    super(msg, throwable);
  }
}
