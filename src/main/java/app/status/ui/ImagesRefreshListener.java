/*
 * Forwards each swipe-to-refresh gesture to the held SavedImagesFragment's refresh, which rebuilds
 * its grid and stops the spinner.
 */
package app.status.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ImagesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final SavedImagesFragment fragment;

    public ImagesRefreshListener(SavedImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
