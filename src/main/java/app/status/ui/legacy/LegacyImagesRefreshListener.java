/*
 * Passes each swipe-to-refresh gesture to the held LegacyImagesFragment's refresh, which rescans
 * the status folder and stops the spinner.
 */
package app.status.ui.legacy;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class LegacyImagesRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final LegacyImagesFragment fragment;

    public LegacyImagesRefreshListener(LegacyImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
