/*
 * Wraps Glide to load a URL into an ImageView in three ways: plain, center-cropped with rounded
 * corners, or with a callback that reports the drawable's intrinsic size once it is loaded. One
 * static instance is shared, and each call starts its own Glide request tied to the given context.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Image loading over Glide, one shared instance.
 */
public class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * Told the size of the loaded image before it is shown.
     */
    public interface ImageSizeCallback {
        void onSizeReady(int width, int height);
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * Center-crops the image and rounds all corners (ALL) or the two top ones (TOP) by radiusPx.
     */
    public void loadRoundedImage(Context context, String url, int radiusPx,
                                 CornerRadiusOptions.CornerPosition position, ImageView imageView) {
        // GranularRoundedCorners takes topLeft, topRight, bottomRight and bottomLeft, so TOP
        // rounds only the upper two corners. Any other position, null included, rounds all four.
        Transformation<Bitmap> corners = position == CornerRadiusOptions.CornerPosition.TOP
                ? new GranularRoundedCorners(radiusPx, radiusPx, 0, 0)
                : new RoundedCorners(radiusPx);
        // CenterCrop runs first, so the corners are rounded on the cropped bitmap and stay at the
        // view's edges.
        Glide.with(context).load(url).transform(new CenterCrop(), corners).into(imageView);
    }

    public void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public void load(Context context, String url, ImageView imageView, final ImageSizeCallback callback) {
        Glide.with(context).load(url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide, and the size callback is not
                // called on failure.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                callback.onSizeReady(resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                // Returning false lets Glide still set the drawable on the view after the size is
                // reported.
                return false;
            }
        }).into(imageView);
    }
}
