/*
 * Builds CmsRemoteDataSource objects for Dagger from a Provider of CmsDrupalApi, which is captured
 * by create. Each get call asks that provider for an api and hands it to newInstance, which
 * constructs a new data source every time.
 */
package com.selrorel.common.networking.remote.cms;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsRemoteDataSource_Factory implements Factory<CmsRemoteDataSource> {
  private final Provider<CmsDrupalApi> cmsDrupalApiProvider;

  /**
   * Private, so the only way to obtain a factory is through create.
   */
  private CmsRemoteDataSource_Factory(Provider<CmsDrupalApi> cmsDrupalApiProvider) {
    this.cmsDrupalApiProvider = cmsDrupalApiProvider;
  }

  @Override
  public CmsRemoteDataSource get() {
    return newInstance(cmsDrupalApiProvider.get());
  }

  public static CmsRemoteDataSource_Factory create(Provider<CmsDrupalApi> cmsDrupalApiProvider) {
    return new CmsRemoteDataSource_Factory(cmsDrupalApiProvider);
  }

  /**
   * Lets callers that already hold a CmsDrupalApi build the data source directly, without going
   * through a Provider.
   */
  public static CmsRemoteDataSource newInstance(CmsDrupalApi cmsDrupalApi) {
    return new CmsRemoteDataSource(cmsDrupalApi);
  }
}
