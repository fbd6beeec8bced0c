/*
 * Passes each swipe-to-refresh gesture to the held LegacyVideosFragment's refresh, which empties
 * the old adapter, rescans and stops the spinner.
 */
package app.status.ui.legacy;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class LegacyVideosRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final LegacyVideosFragment fragment;

    public LegacyVideosRefreshListener(LegacyVideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
