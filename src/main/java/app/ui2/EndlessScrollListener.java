package app.ui2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Allow scrolling down endless lists
 *
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 2;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPage = 0;

    /**
     * When true, loading stays set after new items arrive and only setLoading(false) clears it.
     * When false, the arrival of items clears it.
     */
    private boolean loadWhenItemsAdded;

    public EndlessScrollListener(boolean loadWhenItemsAdded) {
        this.loadWhenItemsAdded = loadWhenItemsAdded;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // Only downward scrolls trigger a check.
        if (dy > 0) {
            checkForMore(view);
        }
    }

    private void checkForMore(RecyclerView view) {
        // Requires a LinearLayoutManager; any other layout manager fails this cast.
        LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();

        int firstVisibleItem = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int visibleItemCount = layoutManager.findFirstVisibleItemPosition();

        // If the total item count dropped, assume the
        // list is invalidated and should be reset back to initial state
        if (totalItemCount < previousTotalItemCount) {
            // A shrunken list restarts paging. At zero items loading is set, so the next arrival
            // counts as the first page.
            this.currentPage = this.startingPage;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // If it’s still loading, we check to see if the dataset count has
        // changed, if so we conclude it has finished loading and update the current page
        // number and total item count.
        if (loading && totalItemCount > previousTotalItemCount) {

            if (!loadWhenItemsAdded) {
                loading = false;
            }
            previousTotalItemCount = totalItemCount;
            // The first batch raises currentPage from 0 to 1, so the first onLoadMore call
            // receives page 2.
            currentPage++;
        }

        // If it isn’t currently loading, we check to see if we have breached
        // the visibleThreshold and need to reload more data.
        // If we do need to reload some more data, we execute onLoadMore to fetch the data.
        if (!loading && (totalItemCount - firstVisibleItem) <= (visibleItemCount + visibleThreshold)) {
            // Example: totalItemCount 20, firstVisibleItem 15, visibleItemCount 4 and threshold 2
            // give 5 <= 6, so a load starts. Setting loading first stops repeat calls until the
            // count grows.
            loading = true;
            onLoadMore(currentPage + 1, totalItemCount);
        }
    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page, int totalItemsCount);

    public synchronized void setLoading(boolean loading) {
        // Ignored unless loadWhenItemsAdded is true.
        if (loadWhenItemsAdded) {
            this.loading = loading;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        super.onScrollStateChanged(view, scrollState);
    }
}
