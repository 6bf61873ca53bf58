/*
 * Exposes IamConfigImpl under the IamConfig interface. get asks the stored provider for an
 * IamConfigImpl and passes it through BitIamDataModule.provideIamConfig. Whether repeated get
 * calls yield the same config depends on the scope of that provider.
 */
package com.selrorel.feature.bitIam.data.di;

import com.selrorel.feature.bitIam.data.config.IamConfigImpl;
import com.teltalio.epa.iam.sdk.api.IamConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class BitIamDataModule_ProvideIamConfigFactory implements Factory<IamConfig> {
  private final Provider<IamConfigImpl> iamConfigImplProvider;

  private BitIamDataModule_ProvideIamConfigFactory(Provider<IamConfigImpl> iamConfigImplProvider) {
    this.iamConfigImplProvider = iamConfigImplProvider;
  }

  @Override
  public IamConfig get() {
    // The provider is asked on every call rather than once at construction, so no config is built
    // until something needs one.
    return provideIamConfig(iamConfigImplProvider.get());
  }

  public static BitIamDataModule_ProvideIamConfigFactory create(
      Provider<IamConfigImpl> iamConfigImplProvider) {
    return new BitIamDataModule_ProvideIamConfigFactory(iamConfigImplProvider);
  }

  public static IamConfig provideIamConfig(IamConfigImpl iamConfigImpl) {
    // A null result from the module method fails here with an exception instead of being injected.
    return Preconditions.checkNotNullFromProvides(BitIamDataModule.INSTANCE.provideIamConfig(iamConfigImpl));
  }
}
