/*
 * Builds ConsentRemoteDataSource objects for Dagger from a Provider of InsurantsApi, a type from
 * the insurants package rather than a consent-specific api. create captures the provider, and each
 * get call fetches an api from it and hands it to newInstance, which constructs a new data source.
 */
package com.selrorel.common.networking.remote.consent;

import com.selrorel.common.networking.remote.insurants.InsurantsApi;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ConsentRemoteDataSource_Factory implements Factory<ConsentRemoteDataSource> {
    private final Provider<InsurantsApi> insurantsApiProvider;

    private ConsentRemoteDataSource_Factory(Provider<InsurantsApi> insurantsApiProvider) {
        this.insurantsApiProvider = insurantsApiProvider;
    }

    @Override
    public ConsentRemoteDataSource get() {
        return newInstance(insurantsApiProvider.get());
    }

    public static ConsentRemoteDataSource_Factory create(
            Provider<InsurantsApi> insurantsApiProvider) {
        return new ConsentRemoteDataSource_Factory(insurantsApiProvider);
    }

    /**
     * Static entry point for building the data source from an api that is already resolved,
     * bypassing any Provider.
     */
    public static ConsentRemoteDataSource newInstance(InsurantsApi insurantsApi) {
        return new ConsentRemoteDataSource(insurantsApi);
    }
}
