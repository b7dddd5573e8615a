/*
 * Supplies MultipartUtils from UtilsModule, built from an Android Context obtained through a
 * provider. get() resolves the Context on each call and the static helper calls the module,
 * throwing NullPointerException on a null result.
 */
package no.torsadex.safemate.nextofkin.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import no.torsadex.safemate.nextofkin.networking.api.MultipartUtils;

public final class UtilsModule_ProvideMultipartUtilsFactory implements Factory<MultipartUtils> {
  private final UtilsModule module;

  /**
   * Fetched on each get() call rather than at construction, so the factory can exist before a
   * Context is available.
   */
  private final Provider<Context> contextProvider;

  public UtilsModule_ProvideMultipartUtilsFactory(UtilsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public MultipartUtils get() {
    return provideMultipartUtils(module, contextProvider.get());
  }

  public static UtilsModule_ProvideMultipartUtilsFactory create(UtilsModule module,
      Provider<Context> contextProvider) {
    return new UtilsModule_ProvideMultipartUtilsFactory(module, contextProvider);
  }

  public static MultipartUtils provideMultipartUtils(UtilsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideMultipartUtils(context));
  }
}
