// Stand-in for the Tingyun APM BitmapFactory wrapper (instrumentation.NBSBitmapFactoryInstrumentation): decodes.
package com.networkbench.agent.impl.instrumentation;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Decodes only, while Tingyun's wrapper also times the decode.
 */
public class NBSBitmapFactoryInstrumentation {
    public static Bitmap decodeFile(String path) {
        return BitmapFactory.decodeFile(path);
    }

    public static Bitmap decodeStream(InputStream in) {
        return BitmapFactory.decodeStream(in);
    }
}
