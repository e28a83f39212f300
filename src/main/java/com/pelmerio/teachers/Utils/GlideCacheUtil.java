/*
 * Loads images into ImageViews through Glide with a set of fixed request presets, and clears or
 * measures Glide's image cache. Every loader casts the Context to an Activity and starts a request
 * only while that Activity is not destroyed; the presets differ in cropping, corner transform,
 * placeholder images and caching. Cache clearing depends on the thread: the disk cache is cleared
 * off the main thread and the memory cache only on it, and clearImageAllCache runs both and then
 * deletes the external cache directory itself. getCacheSize walks the internal image cache
 * directory recursively and formats the byte total as a unit string.
 */
package com.pelmerio.teachers.Utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.pelmerio.teachers.R;

import java.io.File;
import java.math.BigDecimal;

public class GlideCacheUtil {
    /**
     * Created on the first getInstance call and reused afterwards; the class keeps no other state,
     * so every caller shares this one object.
     */
    private static GlideCacheUtil instance = null;
    /**
     * Joins a cache directory with its image subfolder name.
     */
    public static final String PATHS_SEPARATOR = "/";

    public static GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * 加载图片
     */
    public void loadImage(Context ctx, String url, ImageView iv) {
        // Glide.with refuses to start a load for a destroyed Activity, hence the check before the
        // request. This preset applies CornersTransform(3) and a center crop, uses bg_default as
        // the placeholder, error and fallback image, cross-fades in, and uses
        // DiskCacheStrategy.ALL so both the source and the transformed result go to the disk
        // cache.
        Activity activity = (Activity) ctx;
        if (ctx != null && !activity.isDestroyed()) {
            Glide.with(ctx)
                    .load(url)
                    .apply(new RequestOptions()
                            .transform(new CornersTransform(3))
                            .centerCrop()
                            .placeholder(R.mipmap.bg_default)
                            .error(R.mipmap.bg_default)
                            .fallback(R.mipmap.bg_default)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iv);
        }
    }

    /**
     * 加载图片
     */
    public void loadImageNoType(Context ctx, String url, ImageView iv) {
        // Same corner transform, cross-fade and full disk caching as loadImage, but with no crop
        // and no placeholder, error or fallback image.
        Activity activity = (Activity) ctx;
        if (ctx != null && !activity.isDestroyed()) {
            Glide.with(ctx)
                    .load(url)
                    .apply(new RequestOptions()
                            .transform(new CornersTransform(3))
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iv);
        }
    }

    /**
     * The plainest preset: full disk caching only, with no transform, crop, placeholder or
     * transition.
     */
    public void loadimage(Context ctx, String url, ImageView iv) {
        Activity activity = (Activity) ctx;
        if (ctx != null && !activity.isDestroyed()) {
            Glide.with(ctx)
                    .load(url)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(iv);
        }
    }

    /**
     * 加载图片(不需要圆角的)
     */
    public void loadImageNoCorner(Context ctx, String url, ImageView iv) {
        // loadImage without the corner transform: center crop, bg_default for placeholder, error
        // and fallback, cross-fade, and full disk caching.
        Activity activity = (Activity) ctx;
        if (ctx != null && !activity.isDestroyed()) {
            Glide.with(ctx)
                    .load(url)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.bg_default)
                            .error(R.mipmap.bg_default)
                            .fallback(R.mipmap.bg_default)
                            .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iv);
        }
    }


    /**
     * 加载图片(不缓存)
     */
    public void loadIamgeNoCache(Context ctx, String url, ImageView iv) {
        // DiskCacheStrategy.NONE together with skipMemoryCache(true) means every call fetches the
        // URL again instead of reusing a cached copy.
        Activity activity = (Activity) ctx;
        if (ctx != null && !activity.isDestroyed()) {
            Glide.with(ctx)
                    .load(url)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.bg_default)
                            .error(R.mipmap.bg_default)
                            .fallback(R.mipmap.bg_default)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(iv);
        }
    }

    /**
     * 加载用户头像
     */
    public void loadUserImage(Context ctx, String url, ImageView iv) {
        // Avatars are cropped to a circle and show mine_default_avatar while loading and on error;
        // disk caching uses Glide's default strategy.
        Activity activity = (Activity) ctx;
        if (ctx != null && !activity.isDestroyed()) {
            Glide.with(ctx)
                    .load(url)
                    .apply(new RequestOptions()
                            .circleCrop()
                            .placeholder(R.mipmap.mine_default_avatar)
                            .error(R.mipmap.mine_default_avatar))
                    .into(iv);
        }
    }

    /**
     * 加载图片
     */
    public void loadImgview(Context ctx, String url, ImageView iv) {
        // Uses picture_holding_page as both placeholder and error image, with Glide's default
        // caching and no transform.
        Activity activity = (Activity) ctx;
        if (ctx != null && !activity.isDestroyed()) {
        Glide.with(ctx)
                .load(url)
                .apply(new RequestOptions()
                        .error(R.mipmap.picture_holding_page)
                        .placeholder(R.mipmap.picture_holding_page))
                .into(iv);}
    }

    /**
     * 加载图片
     */
    public void loadBlurTransformation(Context ctx, String url, ImageView iv, boolean isSocialReport) {
        String shadulColor = "#4D000000";
        int color = Color.parseColor(shadulColor);
        Activity activity = (Activity) ctx;
        if (ctx != null && !activity.isDestroyed()) {
            // The request applies no transform: picture_holding_page stands in while loading and
            // on error, and nothing is written to the disk cache.
            Glide.with(ctx)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.picture_holding_page)
                            .error(R.mipmap.picture_holding_page)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(iv);

        }
    }

    /**
     * 清除图片磁盘缓存
     */
    public void clearImageDiskCache(Context ctx) {
        try {
            // On the main looper the clear runs on a new thread, so the method returns before
            // clearing has finished; on any other thread it runs inline and blocks the caller.
            if (Looper.myLooper() == Looper.getMainLooper()) { //不能在主线程执行，另开线程
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(ctx).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(ctx).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除图片内存缓存
     */
    public void clearImageMemoryCache(Context ctx) {
        try {
            // Called from any other thread, this method does nothing.
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(ctx).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除图片所有缓存
     */
    public void clearImageAllCache(Context ctx) {
        // When called on the main thread, the disk clear may still be running on its own thread
        // while the manual deletion below starts. The deleted path lies under getExternalCacheDir,
        // not under the internal getCacheDir that getCacheSize measures.
        clearImageDiskCache(ctx);
        clearImageMemoryCache(ctx);
        String ImageExternalCatchDir = ctx.getExternalCacheDir() + PATHS_SEPARATOR + "image_manager_disk_cache";
        deleteCacheFiles(ImageExternalCatchDir, true);
    }

    /**
     * 获取Glide造成的缓存大小
     *
     * @return CacheSize
     */
    public String getCacheSize(Context ctx) {
        String cacheSize = "";
        try {
            // Measures the internal directory Glide names image_manager_disk_cache; a missing
            // directory yields 0, which is formatted as 0.0Byte.
            File file = new File(ctx.getCacheDir() + PATHS_SEPARATOR + "image_manager_disk_cache");
            cacheSize = bigDecimal(calculateCacheSize(file));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheSize;
    }

    /**
     * 获取指定文件/文件夹下所有文件的大小（包括子文件夹）
     */
    private long calculateCacheSize(final File file) throws Exception {
        long size = 0;
        try {
            // listFiles returns null for a missing path or a plain file; the loop then throws, the
            // catch logs it, and the total so far (0 here) is returned. Each subdirectory recurses
            // with its own catch, so an unreadable folder drops only its own size from the sum.
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                // 如果下面还有文件
                if (aFileList.isDirectory()) {
                    size = size + calculateCacheSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 删除缓存
     */
    private void deleteCacheFiles(String filePath, boolean deleteThisPath) {
        // Deletion is depth-first: children are deleted before their directory, and the directory
        // itself is removed only if it is empty afterwards, so a child that fails to delete keeps
        // its parent. Failures are logged and not reported to the caller. With deleteThisPath
        // false, a directory's contents are cleared but the directory is kept; both shown calls
        // pass true.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    for (File file1 : files) {
                        //递规的方式删除文件夹
                        deleteCacheFiles(file1.getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {//如果是文件，删除
                        file.delete();
                    } else {//目录
                        if (file.listFiles().length == 0) {//目录下没有文件或者目录，删除
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //将缓存记录的字节数转成KB、MB、GB等字符串
    private static String bigDecimal(double fileS) {
        // Divides by 1024 until the value is below 1024, then picks Byte, KB, MB, GB or TB,
        // rounding half-up to two places from KB upward. Byte values keep the raw double, so 500
        // gives 500.0Byte; 1536 divides to 1.5 and gives 1.50KB; 5,242,880 gives 5.00MB. Anything
        // of 1024 TB or more stays in TB.
        double fz = fileS;
        double wieghtt = 1024.0;
        String wieght = "Byte";
        if (fz < wieghtt) {
            return fileS + wieght;
        }
        fz /= wieghtt;
        wieght = "KB";
        if (fz < wieghtt) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(fz));
            BigDecimal bigDecimal1 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal1.toPlainString() + wieght;
        }
        fz /= wieghtt;
        wieght = "MB";
        if (fz < wieghtt) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(fz));
            BigDecimal bigDecimal1 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal1.toPlainString() + wieght;
        }
        fz /= wieghtt;
        wieght = "GB";
        if (fz < wieghtt) {
            BigDecimal bigDecimal = new BigDecimal(Double.toString(fz));
            BigDecimal bigDecimal1 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal1.toPlainString() + wieght;
        }
        fz /= wieghtt;
        wieght = "TB";
        BigDecimal bigDecimal = new BigDecimal(fz);
        BigDecimal bigDecimal2 = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal2.toPlainString() + wieght;
    }
}
