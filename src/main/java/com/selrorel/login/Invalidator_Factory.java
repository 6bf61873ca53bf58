/*
 * Builds Invalidator instances from seven providers: the profile, inbox, bonus, sick-note and
 * inquiries repositories, a tracking manager and a section lock manager. The constructor is
 * private, so create() is the only entry point; it stores the providers without resolving any of
 * them. Each get() resolves all seven in field order and passes them to newInstance. newInstance
 * calls the Invalidator constructor directly, so every get() builds a new Invalidator.
 */
package com.selrorel.login;

import com.selrorel.common.networking.remote.bonus.BonusRepository;
import com.selrorel.common.networking.remote.insurants.InquiriesRepository;
import com.selrorel.common.networking.repository.sickNote.SickNotesRepository;
import com.selrorel.common.tracking.TrackingManager;
import com.selrorel.core.sectionLock.SectionLockManager;
import com.selrorel.feature.inbox.domain.repository.InboxRepository;
import com.selrorel.feature.profile.domain.repository.ProfileRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class Invalidator_Factory implements Factory<Invalidator> {
  /**
   * Each field holds a provider rather than an instance, so a dependency is looked up only when
   * get() runs, not when the factory is created.
   */
  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<InboxRepository> inboxRepositoryProvider;

  private final Provider<BonusRepository> bonusRepositoryProvider;

  private final Provider<SickNotesRepository> sickNotesRepositoryProvider;

  private final Provider<InquiriesRepository> inquiriesRepositoryProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<SectionLockManager> sectionLockManagerProvider;

  private Invalidator_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<BonusRepository> bonusRepositoryProvider,
      Provider<SickNotesRepository> sickNotesRepositoryProvider,
      Provider<InquiriesRepository> inquiriesRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SectionLockManager> sectionLockManagerProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.inboxRepositoryProvider = inboxRepositoryProvider;
    this.bonusRepositoryProvider = bonusRepositoryProvider;
    this.sickNotesRepositoryProvider = sickNotesRepositoryProvider;
    this.inquiriesRepositoryProvider = inquiriesRepositoryProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.sectionLockManagerProvider = sectionLockManagerProvider;
  }

  @Override
  public Invalidator get() {
    // Java evaluates the arguments left to right, so the repositories are resolved first, then the
    // tracking manager, then the section lock manager. A provider that throws stops the build
    // before any later provider runs.
    return newInstance(profileRepositoryProvider.get(), inboxRepositoryProvider.get(), bonusRepositoryProvider.get(), sickNotesRepositoryProvider.get(), inquiriesRepositoryProvider.get(), trackingManagerProvider.get(), sectionLockManagerProvider.get());
  }

  public static Invalidator_Factory create(
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<InboxRepository> inboxRepositoryProvider,
      Provider<BonusRepository> bonusRepositoryProvider,
      Provider<SickNotesRepository> sickNotesRepositoryProvider,
      Provider<InquiriesRepository> inquiriesRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<SectionLockManager> sectionLockManagerProvider) {
    return new Invalidator_Factory(profileRepositoryProvider, inboxRepositoryProvider, bonusRepositoryProvider, sickNotesRepositoryProvider, inquiriesRepositoryProvider, trackingManagerProvider, sectionLockManagerProvider);
  }

  /**
   * Parameters are positional and every one has a distinct type. Adding or reordering an
   * Invalidator constructor parameter needs the same change here, in get(), in create() and in the
   * fields.
   */
  public static Invalidator newInstance(ProfileRepository profileRepository,
      InboxRepository inboxRepository, BonusRepository bonusRepository,
      SickNotesRepository sickNotesRepository, InquiriesRepository inquiriesRepository,
      TrackingManager trackingManager, SectionLockManager sectionLockManager) {
    return new Invalidator(profileRepository, inboxRepository, bonusRepository, sickNotesRepository, inquiriesRepository, trackingManager, sectionLockManager);
  }
}
