/*
 * Shows DisclaimerEntry items as a single text row. isForViewType matches by instanceof,
 * onCreateViewHolder inflates the disclaimer layout and caches its one text view, and
 * onBindViewHolder writes the item's headline into it.
 */
package app.ui.adapter;

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.calrorix.meinbudni.R;
import de.calrorix.meinbudni.model.common.DisclaimerEntry;
import de.calrorix.meinbudni.model.common.Obnetia;

import java.util.List;

public class DisclaimerAdapter extends AbsListItemAdapterDelegate {
    static class DisclaimerViewHolder extends RecyclerView.ViewHolder {
        TextView headlineView;
        DisclaimerViewHolder(View v) {
            super(v);
            // Looked up once at creation; each bind reuses it for whichever entry the recycled
            // holder now shows.
            headlineView = v.findViewById(R.id.disclaimer_entry_text_tv);
        }
    }

    @Override
    public boolean isForViewType(Object item, List items, int position) {
        // The cast assumes every list item is a Obnetia; any other type throws
        // ClassCastException.
        return this.matchesDisclaimer((Obnetia) item, items, position);
    }

    @Override
    public void onBindViewHolder(Object item, RecyclerView.ViewHolder holder, List eventBuses) {
        // Both casts rely on matchesDisclaimer having returned true for this item and on the
        // holder coming from this delegate's onCreateViewHolder.
        this.bindDisclaimer((DisclaimerEntry) item, (DisclaimerViewHolder) holder, eventBuses);
    }

    public boolean matchesDisclaimer(Obnetia item, List items, int position) {
        return item instanceof DisclaimerEntry;
    }

    public void bindDisclaimer(DisclaimerEntry item, DisclaimerViewHolder holder, List eventBuses) {
        holder.headlineView.setText(item.getHeadline());
    }

    @Override
    public DisclaimerViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView, so the parent
        // only supplies layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_disclaimer_text, parent, false);
        return new DisclaimerViewHolder(v);
    }
}
