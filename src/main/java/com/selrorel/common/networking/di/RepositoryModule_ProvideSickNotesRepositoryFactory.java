/*
 * Supplies a SickNotesRepository to the Dagger graph by taking a SickNotesRepositoryImpl from its
 * provider and passing it through RepositoryModule.provideSickNotesRepository. get() resolves the
 * dependency and then delegates to the static method, which rejects a null result from the module.
 */
package com.selrorel.common.networking.di;

import com.selrorel.common.networking.repository.sickNote.SickNotesRepository;
import com.selrorel.common.networking.repository.sickNote.SickNotesRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RepositoryModule_ProvideSickNotesRepositoryFactory implements Factory<SickNotesRepository> {
  private final Provider<SickNotesRepositoryImpl> sickNotesRepositoryProvider;

  private RepositoryModule_ProvideSickNotesRepositoryFactory(
      Provider<SickNotesRepositoryImpl> sickNotesRepositoryProvider) {
    this.sickNotesRepositoryProvider = sickNotesRepositoryProvider;
  }

  @Override
  public SickNotesRepository get() {
    // Each call asks the provider anew, and this factory stores no repository, so any reuse of one
    // instance depends on how the provider is scoped.
    return provideSickNotesRepository(sickNotesRepositoryProvider.get());
  }

  public static RepositoryModule_ProvideSickNotesRepositoryFactory create(
      Provider<SickNotesRepositoryImpl> sickNotesRepositoryProvider) {
    return new RepositoryModule_ProvideSickNotesRepositoryFactory(sickNotesRepositoryProvider);
  }

  public static SickNotesRepository provideSickNotesRepository(
      SickNotesRepositoryImpl sickNotesRepository) {
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideSickNotesRepository(sickNotesRepository));
  }
}
