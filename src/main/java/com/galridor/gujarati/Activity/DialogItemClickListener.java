/*
 * Forwards a tap on a row of the picker dialog's list to the dialog's listener with the adapter
 * item at that position and the position itself, then dismisses the dialog.
 */
package com.galridor.gujarati.Activity;

import android.view.View;
import android.widget.AdapterView;

public class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final ItemPickerDialog dialogFragment;

    public DialogItemClickListener(ItemPickerDialog dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialogFragment.listener.onItemSelected(dialogFragment.adapter.getItem(position), position);
        dialogFragment.getDialog().dismiss();
    }
}
