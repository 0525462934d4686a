/*
 * Dagger subcomponent whose members-injection methods fill the injectable members of the UPI
 * payment activity and the register-flow activity and fragment.
 */
package in.zeta.apollo.upi.di;

import dagger.Subcomponent;

import in.zeta.apollo.upi.upipayment.UpiPaymentActivity;
import in.zeta.apollo.upi.upiregisterflow.UpiRegisterFlowActivity;
import in.zeta.apollo.upi.upiregisterflow.UpiRegisterFlowFragment;

@Subcomponent
public interface UpiSubcomponent {

    void inject(UpiPaymentActivity upiPaymentActivity);

    void inject(UpiRegisterFlowActivity upiRegisterFlowActivity);

    void inject(UpiRegisterFlowFragment upiRegisterFlowFragment);

}
