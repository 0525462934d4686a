/*
 * Contract for objects that expose a signature and whether one is set.
 */
package in.zeta.apollo.signatory.model;

public interface Signable {
  String getSignature();
  boolean isSigned();
}
