/*
 * Supplies the application CoroutineScope from the module object and throws instead of returning
 * null if the module yields no scope. get() and the static provideApplicationScope do the same
 * lookup, and create() hands out one shared factory.
 */
package com.selrorel.common.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineScope;

public final class CoroutineScopeModule_ProvideApplicationScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideApplicationScope();
  }

  public static CoroutineScopeModule_ProvideApplicationScopeFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CoroutineScope provideApplicationScope() {
    return Preconditions.checkNotNullFromProvides(CoroutineScopeModule.INSTANCE.provideApplicationScope());
  }

  /**
   * The nested holder makes the JVM build the single factory on first use of create(), with no
   * locking needed.
   */
  private static final class InstanceHolder {
    static final CoroutineScopeModule_ProvideApplicationScopeFactory INSTANCE = new CoroutineScopeModule_ProvideApplicationScopeFactory();
  }
}
