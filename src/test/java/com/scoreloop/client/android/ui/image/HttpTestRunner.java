package com.scoreloop.client.android.ui.image;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric's sandbox takes a class from android-all first, and android-all holds a few old
 * org.apache.http classes; left to the test class path (where httpclient comes before android-all),
 * org.apache.http is the real package throughout.
 */
public class HttpTestRunner extends RobolectricTestRunner {

    public HttpTestRunner(final Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(final FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.").build();
    }

}
