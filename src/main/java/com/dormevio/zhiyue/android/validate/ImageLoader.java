package com.dormevio.zhiyue.android.validate;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.api.params.ApiConfig;
import com.dormevio.zhiyue.android.utils.StringUtils;

/**
 * Loads images into views through Glide. The source may be a URL, a local path, a server image id
 * (turned into a URL by ApiConfig) or "drawable://<resource id>".
 */
public class ImageLoader {

    /** What a view shows while its image loads and when it fails. */
    public static class Options {
        /**
         * A drawable resource id, set on the request both as the loading image and as the error
         * image.
         */
        final int placeholder;

        Options(int placeholder) {
            this.placeholder = placeholder;
        }
    }

    /** Gets a loaded bitmap, or hears that it could not be loaded. */
    public interface LoadCallback {
        void onLoaded(Bitmap bitmap);

        void onFailed();
    }

    /** Pixel size avatars are requested in. */
    public static class ImageSize {
        public static final int avatarWidth = 150;
        public static final int avatarHeight = 150;
    }

    static final String DRAWABLE = "drawable://";
    /**
     * Created once with the class; getInstance always returns this object.
     */
    static final ImageLoader instance = new ImageLoader();
    static final Options defaultOptions = new Options(R.drawable.image_loading_square);
    static final Options avatarOptions = new Options(R.drawable.default_avatar_ios7);

    public static ImageLoader getInstance() {
        return instance;
    }

    public static Options getDefaultOptions() {
        return defaultOptions;
    }

    public static Options getAvatarOptions() {
        return avatarOptions;
    }

    public void displayImage(String uri, ImageView view) {
        displayImage(view, uri, 0, 0, null, null);
    }

    public void displayImage(String uri, ImageView view, Options options) {
        displayImage(view, uri, 0, 0, null, options);
    }

    public void displayImageUri(String uri, ImageView view, Options options) {
        displayImage(uri, view, options);
    }

    public void displayImage(String uri, ImageView view, Options options, RequestListener<String, Bitmap> listener) {
        displayImage(view, uri, 0, 0, listener, options);
    }

    public void displayImage(ImageView view, String uri, int width, int height) {
        displayImage(view, uri, width, height, null, null);
    }

    /** Loads the image as a bitmap for the callback instead of into a view. */
    public void displayImage(Context context, String uri, final LoadCallback callback) {
        // Adapts the callback to a Glide target, so each outcome reaches exactly one callback
        // method.
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                callback.onLoaded(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                callback.onFailed();
            }
        };
        // The part after the prefix must be an integer resource id; otherwise Integer.valueOf
        // throws and the callback gets onFailed without Glide being asked.
        if (uri != null && uri.startsWith(DRAWABLE)) {
            try {
                Glide.with(context).load(Integer.valueOf(uri.substring(DRAWABLE.length()))).asBitmap().into(target);
            } catch (NumberFormatException e) {
                callback.onFailed();
            }
            return;
        }
        // A null or blank uri is passed to Glide unchanged, since toUrl would call methods on it.
        // Other sources go through toUrl with no size, so a server id uses the one-argument image
        // URL.
        Glide.with(context).load(StringUtils.isBlank(uri) ? uri : toUrl(uri, 0, 0)).asBitmap().into(target);
    }

    /**
     * Loads the image at width x height pixels (its own size when 0); a blank source shows the
     * placeholder only.
     */
    public void displayImage(ImageView view, String uri, int width, int height,
                             RequestListener<String, Bitmap> listener, Options options) {
        // With a null view nothing happens and no listener is told.
        if (view == null) {
            return;
        }
        // No Glide request is made here, so the listener is not called; without options the view
        // keeps whatever it showed.
        if (StringUtils.isBlank(uri)) {
            if (options != null) {
                view.setImageResource(options.placeholder);
            }
            return;
        }
        // Resources are set directly, without Glide. A non-numeric rest or an id the app lacks
        // falls back to the placeholder, or leaves the view unchanged when there are no options.
        if (uri.startsWith(DRAWABLE)) {
            try {
                view.setImageResource(Integer.parseInt(uri.substring(DRAWABLE.length())));
            } catch (NumberFormatException | Resources.NotFoundException e) {
                if (options != null) {
                    view.setImageResource(options.placeholder);
                }
            }
            return;
        }
        BitmapRequestBuilder<String, Bitmap> request = Glide.with(view.getContext())
                .load(toUrl(uri, width, height)).asBitmap();
        // Without options the request gets no loading or error image.
        if (options != null) {
            request = request.placeholder(options.placeholder).error(options.placeholder);
        }
        // Both sizes must be positive; e.g. 150 x 0 leaves sizing to Glide and also makes toUrl
        // ask for the unsized URL.
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        if (listener != null) {
            request = request.listener(listener);
        }
        request.into(view);
    }

    /**
     * URLs and local files load as they are; anything else is a server image id.
     */
    static String toUrl(String uri, int width, int height) {
        // For example, anything containing "://" or an absolute path like "/sdcard/a.jpg" is
        // returned as is, while "abc" with a 150 x 150 request becomes
        // ApiConfig.getImageUrl("abc", 150, 150).
        if (uri.contains("://") || uri.startsWith("/")) {
            return uri;
        }
        return width > 0 && height > 0 ? ApiConfig.getImageUrl(uri, width, height) : ApiConfig.getImageUrl(uri);
    }
}
