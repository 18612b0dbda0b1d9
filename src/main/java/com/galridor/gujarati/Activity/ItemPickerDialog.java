/*
 * Builds the picker as an AlertDialog wrapping a ListView over the caller's adapter. The caller
 * sets adapter, title and listener before showing it, and row clicks go to
 * DialogItemClickListener, which is given this dialog.
 */
package com.galridor.gujarati.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

/**
 * The list SearchableSpinner opens; a tapped row goes to listener through DialogItemClickListener.
 */
public class ItemPickerDialog extends DialogFragment {
    public interface Listener {
        void onItemSelected(Object item, int position);
    }

    public Listener listener;
    public ArrayAdapter adapter;
    public String title;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        list.setAdapter(adapter);
        // The click handler receives this fragment rather than the listener itself.
        list.setOnItemClickListener(new DialogItemClickListener(this));
        return new AlertDialog.Builder(getActivity()).setTitle(title).setView(list).create();
    }
}
