/*
 * Shadows DexFile so that ARouter's route lookup, which enumerates dex entries, works from the
 * class path. Construction and close do nothing. entries() lists the class files in the route
 * package directory of every class path root that has one, and returns them as fully qualified
 * class names.
 */
package com.melviza.weathercamera.host;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Vector;

import dalvik.system.DexFile;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On a device ARouter finds its route classes by listing the APK's dex files. Here the classes sit on the class
 * path, so the "dex file" lists the route package from there, and BaseApp's own ARouter.init finds them.
 */
@Implements(DexFile.class)
public class ShadowDexFile {
    /**
     * The route package written as a resource path, which is the form ClassLoader.getResources
     * expects.
     */
    private static final String ROUTES = "com/alibaba/android/arouter/routes";

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException {
        Vector<String> names = new Vector<>();
        // getResources returns one URL for each class path root that has this directory, so routes
        // from several modules are all collected.
        for (URL url : Collections.list(ShadowDexFile.class.getClassLoader().getResources(ROUTES))) {
            // Only directory roots are listed. A "jar:" URL, or a path that list() cannot read (it
            // returns null), contributes no names.
            String[] files = "file".equals(url.getProtocol()) ? new File(url.getPath()).list() : null;
            for (String file : files == null ? new String[0] : files) {
                if (file.endsWith(".class")) {
                    // Strips the six characters of ".class" and prefixes the dotted package. For
                    // example, "Foo.class" becomes "com.alibaba.android.arouter.routes.Foo".
                    names.add(ROUTES.replace('/', '.') + "." + file.substring(0, file.length() - 6));
                }
            }
        }
        return names.elements();
    }

    @Implementation
    protected void close() {
    }
}
