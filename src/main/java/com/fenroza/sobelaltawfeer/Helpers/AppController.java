/*
 * Application-wide startup that runs once before any activity. It configures and starts the Fresco
 * image pipeline, then registers the regular and bold DroidKufi asset fonts with Typekit so later
 * screens can apply them.
 */
package com.fenroza.sobelaltawfeer.Helpers;

import android.app.Application;

import com.fenroza.sobelaltawfeer.Helpers.TypeKit.Typekit;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;

public class AppController extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(AppController.this)
                .setProgressiveJpegConfig(new SimpleProgressiveJpegConfig())
                .setResizeAndRotateEnabledForNetwork(true)
                .setDownsampleEnabled(true)
                .build();
        // Fresco must be initialized here, before any Fresco view is inflated.
        Fresco.initialize(this, config);
        Typekit.getInstance()
                .addNormal(Typekit.createFromAsset(this, "DroidKufi-Regular_0.ttf"))
                .addBold(Typekit.createFromAsset(this,  "DroidKufi-Bold_0.ttf"));


    }

}
