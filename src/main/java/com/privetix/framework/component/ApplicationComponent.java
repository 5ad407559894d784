/*
 * Exposes the app-wide Context and Application under singleton scope for other components to build
 * on.
 */
package com.privetix.framework.component;

import android.app.Application;
import android.content.Context;

import javax.inject.Singleton;

@Singleton
public interface ApplicationComponent {
  Context getContext();
  Application getApplication();
}
