/*
 * Shows MediaFile images one per page in a ViewPager. instantiateItem inflates a pager_item page,
 * loads the item's path into its PhotoView with Glide, adds the page to the container and returns
 * it. destroyItem removes that same page again. Because the page view is its own key,
 * isViewFromObject compares by identity.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import app.model.MediaFile;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.pelvavex.whatsappstatusdownloader2020.R;

import java.util.ArrayList;

public class ImageViewerPagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<MediaFile> items;
    public LayoutInflater inflater;

    public ImageViewerPagerAdapter(Context context, ArrayList<MediaFile> items) {
        this.context = context;
        this.items = items;
        // The inflater is fetched once here and reused for every page.
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The list must be non-null; there is no null guard here.
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = this.inflater.inflate(R.layout.pager_item, container, false);
        PhotoView imageView = itemView.findViewById(R.id.imageView);
        Glide.with(context).load(items.get(position).path).into(imageView);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast requires the root view of pager_item to be a LinearLayout.
        container.removeView((LinearLayout) object);
    }
}
