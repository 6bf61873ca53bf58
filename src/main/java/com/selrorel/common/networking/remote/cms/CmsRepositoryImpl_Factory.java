/*
 * Builds CmsRepositoryImpl objects for Dagger from a Provider of CmsRemoteDataSource passed to
 * create. Each get call resolves that provider once and passes the result to newInstance, which
 * constructs a new repository on every call.
 */
package com.selrorel.common.networking.remote.cms;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsRepositoryImpl_Factory implements Factory<CmsRepositoryImpl> {
  private final Provider<CmsRemoteDataSource> cmsRemoteDataSourceProvider;

  private CmsRepositoryImpl_Factory(Provider<CmsRemoteDataSource> cmsRemoteDataSourceProvider) {
    this.cmsRemoteDataSourceProvider = cmsRemoteDataSourceProvider;
  }

  @Override
  public CmsRepositoryImpl get() {
    // Whether repeated calls share one data source depends only on the provider supplied to
    // create.
    return newInstance(cmsRemoteDataSourceProvider.get());
  }

  public static CmsRepositoryImpl_Factory create(
      Provider<CmsRemoteDataSource> cmsRemoteDataSourceProvider) {
    return new CmsRepositoryImpl_Factory(cmsRemoteDataSourceProvider);
  }

  public static CmsRepositoryImpl newInstance(CmsRemoteDataSource cmsRemoteDataSource) {
    return new CmsRepositoryImpl(cmsRemoteDataSource);
  }
}
