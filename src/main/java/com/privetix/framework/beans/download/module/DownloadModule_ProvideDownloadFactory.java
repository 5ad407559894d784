/*
 * Factory that yields an IDownload by having the module build one from the context its provider
 * returns. Each get therefore returns a new instance.
 */
package com.privetix.framework.beans.download.module;

import android.content.Context;

import com.privetix.framework.beans.download.IDownload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DownloadModule_ProvideDownloadFactory implements Factory<IDownload> {
    private final DownloadModule module;
    private final Provider<Context> contextProvider;

    public DownloadModule_ProvideDownloadFactory(DownloadModule module, Provider<Context> contextProvider) {
        // These checks run only when Java assertions are enabled; otherwise null arguments pass
        // through.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;

    }

    @Override
    public IDownload get() {
        // A null result from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(module.createDownload(this.contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<IDownload> create(DownloadModule module, Provider<Context> contextProvider) {
        return new DownloadModule_ProvideDownloadFactory(module, contextProvider);
    }

}
