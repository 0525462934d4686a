/*
 * Dagger module that provides ZmsDoorClient by having DoorFactory build an implementation over the
 * named HandyDoor.
 */
package in.zeta.android.zms;

import dagger.Module;
import dagger.Provides;

import in.zeta.apollo.door.api.DoorFactory;
import in.zeta.apollo.door.handy.HandyDoor;

import javax.inject.Named;

@Module
public class ZmsDoorModule {

    @Provides
    ZmsDoorClient provideZmsDoorClient(@Named("handyDoor") HandyDoor handyDoor) {
        // No scope annotation is present, so each request for the client creates a new one.
        return DoorFactory.create(ZmsDoorClient.class, handyDoor);
    }
}
