/*
 * Supplies the BitIamInMemoryStore from the module's no-argument provideBitIamInMemoryStore, with
 * a null check. create returns one shared factory from InstanceHolder, created the first time that
 * holder class is initialized. Each get() call still invokes the module method again, so whether
 * the same store comes back depends on that method.
 */
package com.selrorel.feature.bitIam.data.di;

import com.selrorel.feature.bitIam.data.store.BitIamInMemoryStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BitIamDataModule_ProvideBitIamInMemoryStoreFactory implements Factory<BitIamInMemoryStore> {
  @Override
  public BitIamInMemoryStore get() {
    return provideBitIamInMemoryStore();
  }

  public static BitIamDataModule_ProvideBitIamInMemoryStoreFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BitIamInMemoryStore provideBitIamInMemoryStore() {
    return Preconditions.checkNotNullFromProvides(BitIamDataModule.INSTANCE.provideBitIamInMemoryStore());
  }

  private static final class InstanceHolder {
    private static final BitIamDataModule_ProvideBitIamInMemoryStoreFactory INSTANCE = new BitIamDataModule_ProvideBitIamInMemoryStoreFactory();
  }
}
