/*
 * Click handler that closes the dialog currently held in the activity's shared dialog field; it
 * keeps no state of its own.
 */
package app.ui.listeners;

import android.view.View;

import com.nornedor.voice.notepad.activities.MainActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public DismissDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.dialog.dismiss();
    }
}
