/*
 * Replaces the spinner's own dropdown with a dialog. A tap builds an ItemPickerDialog from this
 * spinner's adapter and title and shows it through the hosting activity's fragment manager. The
 * picked position comes back through onItemSelected and becomes the selection.
 */
package com.galridor.gujarati.Activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.FragmentActivity;

/**
 * A spinner whose tap opens ItemPickerDialog over its adapter's items; a pick selects that item.
 */
public class SearchableSpinner extends AppCompatSpinner implements ItemPickerDialog.Listener {
    /**
     * Optional dialog heading; when setTitle was never called, it is null.
     */
    private String title;

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean performClick() {
        Context context = getContext();
        // Unwraps ContextWrapper layers, such as a themed wrapper, until a FragmentActivity is
        // found; if none is found, the cast below throws ClassCastException.
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        ItemPickerDialog dialog = new ItemPickerDialog();
        dialog.title = title;
        // The spinner's adapter must be an ArrayAdapter, or this cast fails.
        dialog.adapter = (ArrayAdapter) getAdapter();
        dialog.listener = this;
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "ItemPickerDialog");
        // Returning true without calling super.performClick keeps the default dropdown from ever
        // opening.
        return true;
    }

    @Override
    public void onItemSelected(Object item, int position) {
        // Only the position is used; the item argument is ignored.
        setSelection(position);
    }
}
