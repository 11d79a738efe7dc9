/*
 * Shows a list of image paths as ViewPager pages that wrap around for endless swiping. Tapping an
 * image calls toggleUi on the host, which must be an HDImageActivity because the context is cast
 * to that type.
 */
package com.telvovex.app.store.hd.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.telvovex.app.store.hd.R;
import com.telvovex.app.store.hd.ui.activity.HDImageActivity;

import java.util.List;

import unnamed.ImageLoader;

public class HDImageAdapter extends PagerAdapter {

    private Context context;
    private List<String> imagePaths;//数据源

    private final ImageLoader imageLoader;

    public HDImageAdapter(Context context, List<String> imagePaths) {
        this.context = context;
        this.imagePaths = imagePaths;

        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // 有数据时循环展示图片
        return imagePaths == null || imagePaths.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page key is the inflated view itself, so identity comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with no parent and then added to the container by hand, as PagerAdapter
        // requires.
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_viewpager_hdimage, null);
        ImageView imageView = itemView.findViewById(R.id.view_image);
        // Wraps the page index onto the list. With 3 images, page 7 shows index 7 % 3 = 1.
        imageLoader.load(context, imagePaths.get(position % imagePaths.size()), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((HDImageActivity) context).toggleUi();
            }
        });

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view that instantiateItem added and returned as this page's key.
        container.removeView((View) object);
    }
}
