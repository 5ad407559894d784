/*
 * Builds the object graph that gives share tasks an HTTP request client and a request parameter
 * factory, both read from a NetComponent. A caller gets a Builder, sets the NetComponent and calls
 * build. build runs initialize, which creates two providers and then, from those providers, one
 * members injector per share task type. inject hands a task to the base-class injector, which asks
 * each provider for a value on every call. The component keeps no other state, so each built
 * instance is independent of the others.
 */
package com.privetix.system.beans.task.shareTask.component;

import com.privetix.framework.beans.net.IHttpRequestClient;
import com.privetix.framework.beans.net.impl.RequestParamsFactory;
import com.privetix.framework.component.NetComponent;
import com.privetix.system.beans.task.shareTask.impl.AbsShareTask;
import com.privetix.system.beans.task.shareTask.impl.AbsShareTask_MembersInjector;
import com.privetix.system.beans.task.shareTask.impl.GoplayFacebookShareTask;
import com.privetix.system.beans.task.shareTask.impl.GoplayFacebookShareTask_MembersInjector;
import com.privetix.system.beans.task.shareTask.impl.GoplayTwitterShareTask;
import com.privetix.system.beans.task.shareTask.impl.GoplayTwitterShareTask_MembersInjector;
import com.privetix.system.beans.task.shareTask.impl.GoplayYoutubeShareTask;
import com.privetix.system.beans.task.shareTask.impl.GoplayYoutubeShareTask_MembersInjector;
import com.privetix.system.beans.task.shareTask.impl.TestFacebookShareTask;
import com.privetix.system.beans.task.shareTask.impl.TestFacebookShareTask_MembersInjector;
import com.privetix.system.beans.task.shareTask.impl.TestTwitterShareTask;
import com.privetix.system.beans.task.shareTask.impl.TestTwitterShareTask_MembersInjector;
import com.privetix.system.beans.task.shareTask.impl.TestYoutubeShareTask;
import com.privetix.system.beans.task.shareTask.impl.TestYoutubeShareTask_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAbsShareTaskComponent implements AbsShareTaskComponent {
  /**
   * Its get calls the NetComponent's asynchronous HTTP client getter each time; nothing is cached
   * here.
   */
  private Provider<IHttpRequestClient> httpRequestClientProvider;

  private Provider<RequestParamsFactory> requestParamsFactoryProvider;

  /**
   * inject routes every task through this injector, so subclass instances are filled through the
   * fields they inherit from AbsShareTask.
   */
  private MembersInjector<AbsShareTask> absShareTaskInjector;

  private MembersInjector<GoplayFacebookShareTask> goplayFacebookShareTaskInjector;

  private MembersInjector<GoplayTwitterShareTask> goplayTwitterShareTaskInjector;

  private MembersInjector<GoplayYoutubeShareTask> goplayYoutubeShareTaskInjector;

  private MembersInjector<TestFacebookShareTask> testFacebookShareTaskInjector;

  private MembersInjector<TestTwitterShareTask> testTwitterShareTaskInjector;

  private MembersInjector<TestYoutubeShareTask> testYoutubeShareTaskInjector;

  private DaggerAbsShareTaskComponent(Builder builder) {
    // Checked only when the JVM runs with assertions enabled; build is the only caller and passes
    // itself.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers must exist before the injectors because each create call receives them. If the order
   * were reversed, the injectors would hold null providers: their asserts would fail, or, with
   * assertions off, injection would throw NullPointerException.
   */
  private void initialize(final Builder builder) {

    this.httpRequestClientProvider =
        new AsyncHttpRequestClientProvider(this, builder);

    this.requestParamsFactoryProvider =
        new RequestParamsFactoryProvider(this, builder);

    this.absShareTaskInjector =
        AbsShareTask_MembersInjector.create(
            this.httpRequestClientProvider, this.requestParamsFactoryProvider);

    this.goplayFacebookShareTaskInjector =
        GoplayFacebookShareTask_MembersInjector.create(
            this.httpRequestClientProvider, this.requestParamsFactoryProvider);

    this.goplayTwitterShareTaskInjector =
        GoplayTwitterShareTask_MembersInjector.create(
            this.httpRequestClientProvider, this.requestParamsFactoryProvider);

    this.goplayYoutubeShareTaskInjector =
        GoplayYoutubeShareTask_MembersInjector.create(
            this.httpRequestClientProvider, this.requestParamsFactoryProvider);

    this.testFacebookShareTaskInjector =
        TestFacebookShareTask_MembersInjector.create(
            this.httpRequestClientProvider, this.requestParamsFactoryProvider);

    this.testTwitterShareTaskInjector =
        TestTwitterShareTask_MembersInjector.create(
            this.httpRequestClientProvider, this.requestParamsFactoryProvider);

    this.testYoutubeShareTaskInjector =
        TestYoutubeShareTask_MembersInjector.create(
            this.httpRequestClientProvider, this.requestParamsFactoryProvider);
  }

  @Override
  public void inject(AbsShareTask absShareTask) {
    // A subclass instance such as GoplayTwitterShareTask is accepted here as an AbsShareTask and
    // receives both fields through the base injector.
    absShareTaskInjector.injectMembers(absShareTask);
  }

  /**
   * The only way to construct the component, since its constructor is private.
   */
  public static final class Builder {
    NetComponent netComponent;

    private Builder() {}

    public AbsShareTaskComponent build() {
      // Fails fast when setNetComponent was never called, because both providers read the
      // NetComponent when they are created.
      if (netComponent == null) {
        throw new IllegalStateException(NetComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAbsShareTaskComponent(this);
    }

    public Builder setNetComponent(NetComponent netComponent) {
      // A null argument throws NullPointerException here rather than waiting for build.
      this.netComponent = Preconditions.checkNotNull(netComponent);
      return this;
    }
  }

  /**
   * Copies the NetComponent when constructed, so calling setNetComponent again on the same builder
   * does not change a component already built.
   */
  private static class AsyncHttpRequestClientProvider implements Factory<IHttpRequestClient> {
    final DaggerAbsShareTaskComponent component;
    final DaggerAbsShareTaskComponent.Builder builder;
    private final NetComponent netComponent;

    AsyncHttpRequestClientProvider(DaggerAbsShareTaskComponent component,
        DaggerAbsShareTaskComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      this.netComponent = builder.netComponent;
    }

    @Override
    public IHttpRequestClient get() {
      // A null from the NetComponent throws NullPointerException with this message instead of
      // injecting null into a task.
      return Preconditions.checkNotNull(netComponent.getAsyncHttpRequestClient(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same shape as the HTTP client provider, but it reads the request parameter factory from the
   * NetComponent on every get.
   */
  private static class RequestParamsFactoryProvider implements Factory<RequestParamsFactory> {
    final DaggerAbsShareTaskComponent component;
    final DaggerAbsShareTaskComponent.Builder builder;
    private final NetComponent netComponent;

    RequestParamsFactoryProvider(DaggerAbsShareTaskComponent component,
        DaggerAbsShareTaskComponent.Builder builder) {
      this.component = component;
      this.builder = builder;
      this.netComponent = builder.netComponent;
    }

    @Override
    public RequestParamsFactory get() {
      return Preconditions.checkNotNull(netComponent.getRequestParamsFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
