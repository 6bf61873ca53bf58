/*
 * Supplies the DeviceInfoProvider made by BitIamDataModule whenever it is injected. Both get and
 * the static provideDeviceInfoProvider hand the work to the module's single INSTANCE. The factory
 * holds no state, so create returns one shared factory.
 */
package com.selrorel.feature.bitIam.data.di;

import com.selrorel.common.core.util.DeviceInfoProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BitIamDataModule_ProvideDeviceInfoProviderFactory implements Factory<DeviceInfoProvider> {
  @Override
  public DeviceInfoProvider get() {
    return provideDeviceInfoProvider();
  }

  public static BitIamDataModule_ProvideDeviceInfoProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DeviceInfoProvider provideDeviceInfoProvider() {
    // checkNotNullFromProvides throws if the module method returns null, so a null is caught here
    // and never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(BitIamDataModule.INSTANCE.provideDeviceInfoProvider());
  }

  /**
   * Java initializes this holder class only when create first reads INSTANCE, so the shared
   * factory is built lazily and only once.
   */
  private static final class InstanceHolder {
    static final BitIamDataModule_ProvideDeviceInfoProviderFactory INSTANCE = new BitIamDataModule_ProvideDeviceInfoProviderFactory();
  }
}
