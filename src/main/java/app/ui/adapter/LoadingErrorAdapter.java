/*
 * Renders the list's loading/error row for LoadingErrorProgress items. While loading it shows a
 * progress bar, and on error it shows a fixed error text and a retry button. The RetryListener
 * given to the constructor is handed to each holder as it is created, and a tap on the retry
 * button calls its onRetry. Which state appears is decided on every bind from the item's showError
 * flag.
 */
package app.ui.adapter;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.model.common.LoadingErrorProgress;
import de.calrorix.meinbudni.model.common.Obnetia;

import java.util.List;

public class LoadingErrorAdapter extends AbsListItemAdapterDelegate {
    /**
     * May be null; holders then ignore retry taps.
     */
    private RetryListener retryListener;

    static class LoadingErrorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ProgressBar progressBar;
        TextView errorTextView;
        Button retryButton;

        final RetryListener retryListener;

        LoadingErrorViewHolder(View v, RetryListener retryListener) {
            super(v);
            progressBar = v.findViewById(R.id.loading_indicator_pb);
            errorTextView = v.findViewById(R.id.error_tv);
            retryButton = v.findViewById(R.id.error_btn);

            this.retryListener = retryListener;
            // The click listener is attached once per holder, not on each bind, because the
            // listener it calls does not depend on the bound item.
            retryButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(this.retryListener != null)
                this.retryListener.onRetry();
        }
    }

    public interface RetryListener {
        void onRetry();
    }

    public LoadingErrorAdapter(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    protected boolean isForViewType(Object item, List items, int position) {
        return this.matchesLoadingError((Obnetia) item, items, position);
    }

    @Override
    protected void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List eventBuses) {
        this.bindProgress((LoadingErrorProgress) item, (LoadingErrorViewHolder) holder, eventBuses);
    }

    protected boolean matchesLoadingError(Obnetia item, List items, int position) {
        return item instanceof LoadingErrorProgress;
    }

    protected void bindProgress(LoadingErrorProgress item, LoadingErrorViewHolder holder, List eventBuses) {
        // Example: showError true makes the button and error text VISIBLE and the progress bar
        // GONE, while false shows only the progress bar.
        boolean showError = item.getShowError();
        holder.retryButton.setVisibility(showError ? View.VISIBLE : View.GONE);
        holder.errorTextView.setVisibility(showError ? View.VISIBLE : View.GONE);
        holder.progressBar.setVisibility(showError ? View.GONE : View.VISIBLE);
        // The text is the same resource on every bind and is set even while the view is hidden.
        holder.errorTextView.setText(R.string.loading_error);
    }

    @Override
    public LoadingErrorViewHolder onCreateViewHolder(ViewGroup parent) {
        return new LoadingErrorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_error, parent, false), this.retryListener);
    }
}
