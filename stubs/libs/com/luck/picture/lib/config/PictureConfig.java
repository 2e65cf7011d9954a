package com.luck.picture.lib.config;

/**
 * Stand-in for PictureSelector's PictureConfig (com.luck.picture.lib), which no registry serves:
 * the constants the app uses.
 */
public final class PictureConfig {
    /** Request code the app passes to forResult and checks in onActivityResult. */
    public static final int CHOOSE_REQUEST = 188;
    /** selectionMode value for picking several items. */
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
