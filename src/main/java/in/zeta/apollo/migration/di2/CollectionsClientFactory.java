package in.zeta.apollo.migration.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import in.zeta.apollo.collections.CollectionsApi;
import in.zeta.apollo.door.handy.HandyDoor;

import javax.inject.Provider;

public final  class  CollectionsClientFactory  implements Factory<CollectionsApi> {
  private final  CollectionsModule  module;

  private final Provider<HandyDoor>  handyDoorProvider;

  private final Provider<Boolean>  isDebugProvider;

  public CollectionsClientFactory(CollectionsModule module, Provider<HandyDoor> handyDoorProvider,Provider<Boolean> isDebugProvider) {
    assert module != null;
    this.module = module;
    assert handyDoorProvider != null;
    this.handyDoorProvider = handyDoorProvider;
    assert isDebugProvider != null;
    this.isDebugProvider = isDebugProvider;
  }

  @Override
  public CollectionsApi  get() {

    return provideInstance();
  }

  public CollectionsApi provideInstance() {
    return Preconditions.checkNotNull(module.provideCollectionsClient(handyDoorProvider.get(),isDebugProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory< CollectionsApi>  createFactory(CollectionsModule module,Provider<HandyDoor>handyDoorProvider,Provider<Boolean>isDebugProvider) {
    return new CollectionsClientFactory(module, handyDoorProvider,isDebugProvider );
  }

}
