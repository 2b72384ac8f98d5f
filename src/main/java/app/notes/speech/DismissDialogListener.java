package app.notes.speech;

import android.view.View;

/**
 * No button of the delete dialog. It dismisses the dialog and leaves the note and screen
 * unchanged.
 */
public final class DismissDialogListener implements View.OnClickListener //DELETE EXIT
{
    public final SimpleDetailFragment owner;

    public DismissDialogListener(SimpleDetailFragment owner) 
    { this.owner = owner; }

    @Override //                             ACTION WHEN USER CLICKS NO ON DELDIALOG
    public final void onClick(View view) { owner.mainActivity.dialog.dismiss(); }
}
