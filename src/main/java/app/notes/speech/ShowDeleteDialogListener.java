/*
 * Opens the delete confirmation dialog through the main activity, with yes wired to
 * ConfirmDeleteListener and no to DismissDialogListener, both bound to this detail fragment.
 */
package app.notes.speech;

import android.view.View;

import com.nornedor.voice.notepad.R;

public final class ShowDeleteDialogListener implements View.OnClickListener //DELETE NOTE OR NOT
{
    public final SimpleDetailFragment owner;

    public ShowDeleteDialogListener(SimpleDetailFragment owner) {
        this.owner = owner;
    }

    @Override //              SHOWS THE DELETE DIALOG
    public final void onClick(View view)
    {
        // Passes the layout, both button ids and two further view ids; a new pair of listeners is
        // built on every click.
        owner.mainActivity.showChoiceDialog(R.layout.dialog_delete, R.id.btn_dia_del_yes,
                R.id.btn_dia_del_no, R.id.nat_tem_med_dia_del,
                R.id.fan_native_dialog_del, new ConfirmDeleteListener
                        (owner), new DismissDialogListener(owner)); //EXIT = DELETE OR NOT
    }
}
