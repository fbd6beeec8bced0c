/*
 * Passes each swipe-to-refresh gesture to the held SavedVideosFragment's refresh, which rescans
 * its folder and stops the spinner.
 */
package app.status.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class VideosRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final SavedVideosFragment fragment;

    public VideosRefreshListener(SavedVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
