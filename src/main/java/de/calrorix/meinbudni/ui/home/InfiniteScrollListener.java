package de.calrorix.meinbudni.ui.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for more items when the first fully visible row has view type 4.
 */
class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    private final LoadMoreListener loadMoreListener;

    InfiniteScrollListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Other layout managers never trigger loading.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            View lastItem = llm.findViewByPosition(llm.findFirstCompletelyVisibleItemPosition());
            // No visible item or no listener means nothing to load.
            if (lastItem != null && loadMoreListener != null) {
                // Triggers loading once an item of view type 4 is reached
                if (llm.getItemViewType(lastItem) == 4) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }

    interface LoadMoreListener {
        void onLoadMore();
    }
}
