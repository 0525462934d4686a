/*
 * Gives the address that MockHandyDoor pairs with each mock method's name.
 */
package in.zeta.apollo.door.handy.mock;

public interface ServiceAddressProvider {
    String getServiceAddress();
}
