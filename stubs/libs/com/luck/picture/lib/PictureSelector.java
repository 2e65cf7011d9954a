package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector's PictureSelector (com.luck.picture.lib), which no registry serves.
 * openGallery(..).forResult(code) opens Android's own picker (ACTION_GET_CONTENT) for a result;
 * obtainMultipleResult turns the picker's answer into LocalMedia items: a content:// item is copied
 * into the app's cache dir, a file:// item keeps its path, and when the last forResult asked for
 * compression each image also gets a JPEG copy scaled to at most 1280 px a side (compressPath).
 * The settings of the last forResult in this process (context, compression, count limit) are kept
 * in statics, so a result that arrives in a new process yields an empty list.
 */
public final class PictureSelector {
    private static final int MAX_SIDE = 1280;

    private static Context appContext;
    private static boolean compress;
    private static int maxCount;
    private static int seq;

    private final Activity activity;
    private final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(null, fragment);
    }

    /** mimeType is PictureMimeType.ofImage(): the app opens the gallery for nothing else. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    void start(Intent intent, int requestCode, boolean compressImages, int max) {
        Context context = activity != null ? activity : fragment.getContext();
        appContext = context.getApplicationContext();
        compress = compressImages;
        maxCount = max;
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            fragment.startActivityForResult(intent, requestCode);
        }
    }

    /** The picked items, at most the number the last forResult allowed; never null. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        if (data == null || appContext == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size() && result.size() < maxCount; i++) {
            try {
                result.add(toMedia(uris.get(i)));
            } catch (IOException e) {
                // An item that can't be read is left out.
            }
        }
        return result;
    }

    private static LocalMedia toMedia(Uri uri) throws IOException {
        String stamp = System.currentTimeMillis() + "_" + (++seq);
        String path;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            ContentResolver resolver = appContext.getContentResolver();
            String type = resolver.getType(uri);
            File copy = new File(appContext.getCacheDir(), "pick_" + stamp + extension(type, uri.getLastPathSegment()));
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                if (in == null) {
                    throw new IOException("no stream for " + uri);
                }
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
            }
            path = copy.getPath();
        } else {
            path = uri.getPath();
        }
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        if (compress) {
            media.setCompressPath(compress(path, new File(appContext.getCacheDir(), "compress_" + stamp + ".jpg")));
        }
        return media;
    }

    private static String extension(String type, String name) {
        if (name != null && name.lastIndexOf('.') > 0) {
            return name.substring(name.lastIndexOf('.'));
        }
        if (type != null && type.indexOf('/') > 0) {
            return "." + type.substring(type.indexOf('/') + 1);
        }
        return "";
    }

    /** Writes a JPEG copy scaled to at most MAX_SIDE a side; null when the image can't be decoded. */
    private static String compress(String path, File out) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        if (side <= 0) {
            return null;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        try (OutputStream os = new FileOutputStream(out)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os) ? out.getPath() : null;
        } catch (IOException e) {
            return null;
        }
    }
}
