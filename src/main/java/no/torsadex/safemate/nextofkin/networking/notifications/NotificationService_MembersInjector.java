/*
 * Injects a NotificationRepository into an already constructed NotificationService by assigning
 * its field directly. injectMembers pulls a repository from the provider and delegates to the
 * static injectNotificationRepository, which also accepts a ready instance. The service must be
 * injected before it uses that field.
 */
package no.torsadex.safemate.nextofkin.networking.notifications;

import dagger.MembersInjector;

import javax.inject.Provider;

import no.torsadex.safemate.nextofkin.networking.repositories.NotificationRepository;

public final class NotificationService_MembersInjector implements MembersInjector<NotificationService> {
  private final Provider<NotificationRepository> notificationRepositoryProvider;

  public NotificationService_MembersInjector(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    this.notificationRepositoryProvider = notificationRepositoryProvider;
  }

  public static MembersInjector<NotificationService> create(
      Provider<NotificationRepository> notificationRepositoryProvider) {
    return new NotificationService_MembersInjector(notificationRepositoryProvider);
  }

  @Override
  public void injectMembers(NotificationService instance) {
    injectNotificationRepository(instance, notificationRepositoryProvider.get());
  }

  public static void injectNotificationRepository(NotificationService instance,
      NotificationRepository notificationRepository) {
    // Direct assignment needs the field to be visible from this package; a private field would not
    // compile here.
    instance.notificationRepository = notificationRepository;
  }
}
