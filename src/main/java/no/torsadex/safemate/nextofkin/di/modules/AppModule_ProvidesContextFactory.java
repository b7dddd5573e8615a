/*
 * Supplies the Android Context held by AppModule to the Dagger graph: get() delegates to the
 * static providesContext, which calls the module and rejects a null result.
 */
package no.torsadex.safemate.nextofkin.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvidesContextFactory implements Factory<Context> {
  private final AppModule module;

  public AppModule_ProvidesContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static AppModule_ProvidesContextFactory create(AppModule module) {
    return new AppModule_ProvidesContextFactory(module);
  }

  /**
   * Throws NullPointerException if the module returns null, so dependents never receive a null
   * Context from here.
   */
  public static Context providesContext(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesContext());
  }
}
