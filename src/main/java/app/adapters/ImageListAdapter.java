/*
 * Shows MediaFile images as RecyclerView rows. Each row has a thumbnail and either a download or a
 * delete button, chosen by savedMode. onCreateViewHolder inflates a row, and ImageViewHolder looks
 * up its three views once. onBindViewHolder then sets button visibility, starts a Glide bitmap
 * load of the item's path and wires three click handlers. Download copies the file into the app's
 * Images folder and asks the media scanner to index the copy. Delete removes that copy and
 * rebuilds the shared SavedImagesFragment.images list before refreshing
 * SavedImagesFragment.adapter.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import app.ads.admost.AdHelper;
import app.model.MediaFile;
import app.status.ui.SavedImagesFragment;

import com.pelvavex.whatsappstatusdownloader2020.Viewer.ImageViewer;
import com.pelvavex.whatsappstatusdownloader2020.R;

import d.a.a.e_2;

import java.io.File;
import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<MediaFile> items;
    /**
     * Overwritten on every row tap and then handed to AdHelper; all rows share this one field.
     */
    public Intent intent;
    /**
     * Set once at construction: true shows the delete button and hides download, false does the
     * reverse.
     */
    public boolean savedMode;

    /**
     * The list reference is stored as given; a null list is allowed and getItemCount then reports
     * 0.
     */
    public ImageListAdapter(Context context, ArrayList<MediaFile> items, boolean savedMode) {
        this.context = context;
        this.items = items;
        this.savedMode = savedMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.whatsapp_image_list_item, viewGroup, false);
        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageViewHolder holder = (ImageViewHolder) viewHolder;
        // Rows are recycled, so both visibilities are set on every bind; otherwise a reused row
        // could keep the previous row's buttons.
        if (savedMode)
            holder.deleteButton.setVisibility(View.VISIBLE);
         else
            holder.deleteButton.setVisibility(View.GONE);
        if (savedMode)
            holder.downloadButton.setVisibility(View.GONE);
         else
            holder.downloadButton.setVisibility(View.VISIBLE);
        // The target size is whatever the thumbnail view measures at bind time, and centerCrop
        // fills it by cropping the dimension that overflows.
        RequestOptions options = new RequestOptions().override(holder.thumbnail.getWidth(),
                        holder.thumbnail.getHeight())
                .centerCrop();
        RequestBuilder<Bitmap> thumbnailRequest = Glide.with(context).asBitmap().apply(options);
        thumbnailRequest.load(items.get(position).path);
        thumbnailRequest.transition(BitmapTransitionOptions.withCrossFade());
        // into() starts the load into this row's ImageView, replacing any request Glide still has
        // running for that recycled view.
        thumbnailRequest.into(holder.thumbnail);
        // The intent carries only the row position under POSITION, not the path. The cast requires
        // the adapter's context to be an Activity.
        holder.itemView.setOnClickListener(view -> {
            intent = new Intent(context, ImageViewer.class);
            intent.putExtra("POSITION", position);
            AdHelper.showSecondaryInterstitial((Activity) context, intent, false);
        });
        holder.downloadButton.setOnClickListener(view -> {
            String path = items.get(position).path;
            File file = new File(path);
            try {
                // The copy goes to <external storage>/<app_name>/Images/ and keeps its file name,
                // for example .../Images/a.jpg.
                String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getResources().getString(R.string.app_name) + File.separator + "Images/";
                // A failure anywhere in this block, including while building the path, skips the
                // scan and the success message and lands in the catch.
                ImageViewer.copyFile(file, new File(storagePath + file.getName()));
                // The scan is requested only on KitKat and later, for the copied path alone, with
                // no MIME type and no callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    MediaScannerConnection.scanFile(context, new String[]{storagePath + file.getName()}, null, null);
                }
                // The success message is shown only after copyFile returned without throwing.
                e_2.b(context, "Image Saved", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // Failures are printed and shown as an error instead of the saved message.
                e.printStackTrace();
                e_2.a(context, "Image not Saved", Toast.LENGTH_SHORT).show();
            }
        });
        // The target is rebuilt from the item's file name alone, so the file deleted is always
        // <external storage>/<app_name>/Images/<name>, wherever the item's own path points.
        holder.deleteButton.setOnClickListener(view -> {
            String filePath = items.get(position).path;
            // For /a/b/c.jpg this gives c.jpg; with no slash, lastIndexOf returns -1, so the whole
            // path becomes the name.
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + this.context.getResources().getString(R.string.app_name) + File.separator + "Images/";
            String deletePath = String.format("%s%s", folder, fileName);
            Log.e("LLL", folder + "          " + fileName);
            File f = new File(deletePath);
            // When the file is absent, nothing changes and no message is shown.
            if (f.exists()) {
                f.delete();
                // The shared list is copied, cleared and refilled with every entry whose path
                // differs from the tapped item's path, so all duplicates of that path go and the
                // rest keep their order.
                ArrayList<MediaFile> tempList = new ArrayList<>(SavedImagesFragment.images);
                SavedImagesFragment.images.clear();
                for (int i = 0; i < tempList.size(); i++) {
                    if (!tempList.get(i).path.equals(filePath))
                        SavedImagesFragment.images.add(tempList.get(i));
                }
                // Refreshes the fragment's adapter rather than this one, so
                // SavedImagesFragment.adapter must already be set.
                SavedImagesFragment.adapter.notifyDataSetChanged();
                e_2.a(context, "Image Deleted", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return this.items != null ? this.items.size() : 0;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public ImageView downloadButton;
        public ImageView deleteButton;

        public ImageViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imageView_wa_image);
            downloadButton = view.findViewById(R.id.imageView_wa_image_download);
            deleteButton = view.findViewById(R.id.imageView_wa_image_delete);
        }
    }
}
