package com.privetix.stubs;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the device's dex runtime, which Robolectric lacks: a DexClassLoader (and any
 * BaseDexClassLoader) finds its classes in the archive at dexPath read as a jar of ordinary
 * .class files. Switched on for every run in robolectric.properties.
 */
@Implements(BaseDexClassLoader.class)
public class ShadowBaseDexClassLoader {
    @RealObject
    private BaseDexClassLoader realObject;
    private URLClassLoader archiveLoader;

    @Implementation
    protected void __constructor__(String dexPath, File optimizedDirectory, String librarySearchPath, ClassLoader parent)
            throws MalformedURLException {
        archiveLoader = new URLClassLoader(new URL[] { new File(dexPath).toURI().toURL() },
                ShadowBaseDexClassLoader.class.getClassLoader());
        Shadow.invokeConstructor(BaseDexClassLoader.class, realObject,
                ClassParameter.from(String.class, dexPath),
                ClassParameter.from(File.class, optimizedDirectory),
                ClassParameter.from(String.class, librarySearchPath),
                ClassParameter.from(ClassLoader.class, parent));
    }

    @Implementation
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        // loadClass asks the test classpath first, unlike the real findClass, which searches only
        // the dexPath archives.
        return archiveLoader.loadClass(name);
    }
}
