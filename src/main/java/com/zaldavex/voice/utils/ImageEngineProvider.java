/*
 * Supplies the PictureSelector image engine from the common module's Glide loader; getEngine,
 * getInstance and create all just delegate to getImageEngine.
 */
package com.zaldavex.voice.utils;

import com.ixnenor.common.utils.GlideEngineLoad;
import com.luck.picture.lib.engine.ImageEngine;

/** PictureSelector image engine (the common module's Glide engine). */
public class ImageEngineProvider {
    /**
     * Asks the loader on every call; nothing is cached here.
     */
    public static ImageEngine getImageEngine() {
        return GlideEngineLoad.createGlideEngine();
    }

    public static ImageEngine getEngine() {
        return getImageEngine();
    }

    public static ImageEngine getInstance() {
        return getImageEngine();
    }

    public static ImageEngine create() {
        return getImageEngine();
    }
}
