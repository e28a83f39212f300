/*
 * A Glide transformation whose result depends only on its radius. transform turns the dp radius
 * into pixels and rounds the bitmap's corners, drawing on Glide's bitmap pool. equals, hashCode
 * and updateDiskCacheKey all derive from the radius, so Glide treats two instances with the same
 * radius as the same transformation in its memory and disk caches.
 */
package com.pelmerio.teachers.Utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the image's corners. The radius is given in dp.
 */
public class CornersTransform extends BitmapTransformation {
    /**
     * Mixed into hashCode and the disk key, so this class's keys differ from those of other
     * transformations.
     */
    private static final String ID = "com.pelmerio.teachers.Utils.CornersTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    /**
     * Radius in dp, not pixels.
     */
    private final int radius;

    public CornersTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Uses the system density and rounds to the nearest pixel; for example, 8 dp at density
        // 2.75 gives 8 * 2.75 + 0.5 = 22.5, which truncates to 22 px.
        int radiusPx = (int) (radius * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        return TransformationUtils.roundedCorners(pool, toTransform, radiusPx);
    }

    // Glide caches by key, so two instances with the same radius must be equal.
    @Override
    public boolean equals(Object o) {
        return o instanceof CornersTransform && ((CornersTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Equal radii give equal hashes, which keeps hashCode consistent with equals.
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius goes in as four big-endian bytes after the ID, so each radius gets its own
        // disk cache entry.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
