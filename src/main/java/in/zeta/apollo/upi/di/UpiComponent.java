/*
 * Gives access to the UPI subcomponent from whichever component implements this interface.
 */
package in.zeta.apollo.upi.di;

public interface UpiComponent {

    UpiSubcomponent upiSubcomponent();
}
