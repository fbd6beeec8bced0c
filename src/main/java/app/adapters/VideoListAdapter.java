/*
 * Shows MediaFile videos as RecyclerView rows, each with a thumbnail and either a download or a
 * delete button chosen by savedMode. Each bind starts a Glide bitmap load of the item's path and
 * wires three handlers. A row tap opens VideoPlayer through AdHelper. Download copies the file
 * into the app's Videos folder and requests a media scan. Delete removes that copy and rebuilds
 * the shared SavedVideosFragment.videos list, then refreshes SavedVideosFragment.adapter. The flow
 * matches ImageListAdapter; only the layout, view ids and folder differ.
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
import app.status.ui.SavedVideosFragment;

import com.pelvavex.whatsappstatusdownloader2020.Activity.VideoPlayer;
import com.pelvavex.whatsappstatusdownloader2020.R;

import d.a.a.e_2;

import java.io.File;
import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter {
    /**
     * Each adapter keeps the context it was built with; the instance lambdas below use it.
     */
    public Context context;
    public ArrayList<MediaFile> items;
    /**
     * Overwritten on every row tap; all rows share this one field.
     */
    public Intent intent;
    /**
     * Fixed at construction: true shows only the delete button, false shows only download.
     */
    public boolean savedMode;

    /**
     * The list is stored by reference; null is allowed and counts as empty.
     */
    public VideoListAdapter(Context context, ArrayList<MediaFile> items, boolean savedMode) {
        this.context = context;
        this.items = items;
        this.savedMode = savedMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with the parent's context, not this.context. RecyclerView attaches the row
        // later.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.whatsapp_video_list_item, viewGroup, false);
        return new VideoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        // Recycled rows need both visibilities reset on every bind, or a reused row could keep the
        // wrong button.
        if (savedMode)
            holder.deleteButton.setVisibility(View.VISIBLE);
         else
            holder.deleteButton.setVisibility(View.GONE);
        if (savedMode)
            holder.downloadButton.setVisibility(View.GONE);
         else
            holder.downloadButton.setVisibility(View.VISIBLE);
        // The thumbnail view's size at bind time is the requested size, and centerCrop fills it.
        RequestOptions options = new RequestOptions().override(holder.thumbnail.getWidth(),
                        holder.thumbnail.getHeight())
                .centerCrop();
        // asBitmap asks Glide for a still bitmap, which for a video path is a decoded frame.
        RequestBuilder<Bitmap> thumbnailRequest = Glide.with(context).asBitmap().apply(options);
        thumbnailRequest.load(items.get(position).path);
        thumbnailRequest.transition(BitmapTransitionOptions.withCrossFade());
        // into() replaces any request still pending on this recycled ImageView.
        thumbnailRequest.into(holder.thumbnail);
        // Passes the item's path under video_path. The cast requires the adapter's context to be
        // an Activity.
        holder.itemView.setOnClickListener(view -> {
            intent = new Intent(context, VideoPlayer.class);
            intent.putExtra("video_path", items.get(position).path);
            AdHelper.showSecondaryInterstitial((Activity) context, intent, false);
        });
        holder.downloadButton.setOnClickListener(view -> {
            String path = items.get(position).path;
            File file = new File(path);
            try {
                // The copy goes to <external storage>/<app_name>/Videos/ and keeps its file name,
                // for example .../Videos/b.mp4.
                String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + context.getResources().getString(R.string.app_name) + File.separator + "Videos/";
                // Any exception from the copy skips the scan and the success message.
                VideoPlayer.copyFile(file, new File(storagePath + file.getName()));
                // The scan runs only on KitKat and later, for the copied path alone, with no MIME
                // type and no callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    MediaScannerConnection.scanFile(context, new String[]{storagePath + file.getName()}, null, null);
                }
                e_2.b(context, "Video Saved ", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                // Failures are printed and shown as an error instead of the saved message.
                e.printStackTrace();
                e_2.a(context, "Video not Saved", Toast.LENGTH_SHORT).show();
            }
        });
        // The deleted file is always <external storage>/<app_name>/Videos/<name>, built from the
        // item's file name, whatever folder the item's own path names.
        holder.deleteButton.setOnClickListener(view -> {
            String filePath = items.get(position).path;
            // For /x/y/b.mp4 the name is b.mp4; a path with no slash gives lastIndexOf -1, so the
            // whole path is used.
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
            String folder = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + this.context.getResources().getString(R.string.app_name) + File.separator + "Videos/";
            String deletePath = String.format("%s%s", folder, fileName);
            Log.e("LLL", folder + "          " + fileName);
            File f = new File(deletePath);
            // An absent file leaves both the disk and the list untouched, with no message.
            if (f.exists()) {
                f.delete();
                // The copy, clear and refill drops every entry whose path equals the tapped path
                // and keeps the rest in order.
                ArrayList<MediaFile> tempList = new ArrayList<>(SavedVideosFragment.videos);
                SavedVideosFragment.videos.clear();
                for (int i = 0; i < tempList.size(); i++) {
                    if (!tempList.get(i).path.equals(filePath))
                        SavedVideosFragment.videos.add(tempList.get(i));
                }
                // The fragment's static adapter is refreshed, not this one, so it must be assigned
                // before any delete.
                SavedVideosFragment.adapter.notifyDataSetChanged();
                e_2.a(context, "Video is Deleted", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return this.items != null ? this.items.size() : 0;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {
        public ImageView downloadButton;
        public ImageView deleteButton;
        public ImageView thumbnail;

        public VideoViewHolder(View view) {
            super(view);
            downloadButton = view.findViewById(R.id.imageView_wa_video_download);
            // This id has the same name as the image row's delete button.
            deleteButton = view.findViewById(R.id.imageView_wa_image_delete);
            thumbnail = view.findViewById(R.id.imageView_wa_video);
        }
    }
}
