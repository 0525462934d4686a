/*
 * Dagger module that supplies PaymentApi by handing the PaymentApi interface class and the
 * HandyDoor bound as "handyDoor" to DoorFactory.create.
 */
package in.zeta.android.paymentattributes;

import dagger.Module;
import dagger.Provides;

import in.zeta.android.client.PaymentApi;
import in.zeta.apollo.door.handy.HandyDoor;
import in.zeta.apollo.door.api.DoorFactory;

import javax.inject.Named;

@Module
public class DoorModule {

    @Provides
    PaymentApi provideClient(@Named("handyDoor") HandyDoor handyDoor) {
        return DoorFactory.create(PaymentApi.class, handyDoor);
    }
}
