/*
 * Lists vendors in a RecyclerView whose adapter is rebuilt from the stored selection and the
 * privacy center's state. A selection set before the view exists waits in the field and is shown
 * by onViewCreated; one set later swaps the adapter at once.
 */
package com.zentatix.lib.privacy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import categories.ConsentItem;

/**
 * The vendor screen: the vendors of the selected category, or all of them when none is selected.
 */
public class ManageVendorsFragment extends PrivacyBaseFragment {
    private ConsentItem selection;

    /** Null for every vendor. A screen already showing takes the new selection at once. */
    void setVendorSelection(ConsentItem item) {
        this.selection = item;
        if (getView() != null) {
            showVendors(getView());
        }
    }

    private void showVendors(View view) {
        RecyclerView recycler = view.findViewById(R.id.vendors_recycler);
        // A new adapter is made on each call, so the list always follows the latest selection and
        // state.
        recycler.setAdapter(new ConsentAdapter(getContext(), this.selection, this.privacyCenter.getState()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tc_pc_manage_vendors_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.config = this.privacyCenter.getState().getConfig();
        RecyclerView recycler = view.findViewById(R.id.vendors_recycler);
        // The layout manager is set once per view; later selections only replace the adapter.
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        showVendors(view);
    }
}
