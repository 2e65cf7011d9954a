/*
 * Subclasses the support-library FileProvider and adds or overrides nothing, so it behaves exactly
 * like its parent.
 */
package com.misaza.yiding.app;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
