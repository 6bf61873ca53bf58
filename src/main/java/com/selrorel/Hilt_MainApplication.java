/*
 * Gives MainApplication its singleton Dagger component and injects the application with it. The
 * component manager holds a builder lambda that creates the component with this application as its
 * context module. generatedComponent() returns that component through the manager.
 */
package com.selrorel;

import android.app.Application;
import androidx.annotation.CallSuper;
import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * MainApplication's superclass as Hilt generates it (this build has no Hilt bytecode rewrite): builds
 * the Dagger component and injects the application in onCreate.
 */
public abstract class Hilt_MainApplication extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  /**
   * The lambda refers to Hilt_MainApplication.this, so the module gets the application itself as
   * its context.
   */
  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerMainApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_MainApplication.this))
          .build());

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so injected fields are already set for any code
    // running inside it.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((MainApplication_GeneratedInjector) generatedComponent())
          .injectMainApplication(UnsafeCasts.<MainApplication>unsafeCast(this));
    }
  }
}
