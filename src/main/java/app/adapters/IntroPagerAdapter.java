/*
 * Builds intro pages from SlideItem entries. Each page is inflated from the items layout and
 * filled with the slide's image resource, title and description. It is then added to the container
 * and returned as its own key. destroyItem removes that view, and isViewFromObject matches a page
 * to its key with equals.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.model.SlideItem;

import com.pelvavex.whatsappstatusdownloader2020.R;

import java.util.List;

public class IntroPagerAdapter extends PagerAdapter {
    public LayoutInflater inflater;
    public List<SlideItem> items;
    public Context context;

    public IntroPagerAdapter(List<SlideItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must be non-null; the page count is exactly its size.
        return this.items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fresh inflater is taken on every page and cached in the field, so the field stays null
        // until the first page is built.
        this.inflater = LayoutInflater.from(this.context);
        View view = this.inflater.inflate(R.layout.items, container, false);
        ImageView imageView = view.findViewById(R.id.image);
        TextView titleView = view.findViewById(R.id.title);
        TextView descriptionView = view.findViewById(R.id.desc);
        // Each slide is read three times by position, so the list must not change while the pager
        // is showing.
        imageView.setImageResource(this.items.get(position).imageRes);
        titleView.setText(this.items.get(position).title);
        descriptionView.setText(this.items.get(position).description);
        // Index 0 places the new page first among the container's children.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
