package no.torsadex.safemate.nextofkin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * CoroutinesModule is a Kotlin object with static providers, so this factory needs no module
 * instance and one shared factory serves every create() call.
 */
public final class CoroutinesModule_ProvidesIoDispatcherFactory implements Factory<CoroutineDispatcher> {
  @Override
  public CoroutineDispatcher get() {
    // Nothing is cached here. Each get() calls the module again and returns whatever dispatcher it
    // gives.
    return providesIoDispatcher();
  }

  public static CoroutinesModule_ProvidesIoDispatcherFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A null dispatcher from the module throws here rather than reaching a repository.
   */
  public static CoroutineDispatcher providesIoDispatcher() {
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.providesIoDispatcher());
  }

  /**
   * The holder delays creating the instance until create() is first called. Class initialisation
   * runs once, so every thread sees the same instance.
   */
  private static final class InstanceHolder {
    private static final CoroutinesModule_ProvidesIoDispatcherFactory INSTANCE =
        new CoroutinesModule_ProvidesIoDispatcherFactory();
  }
}
