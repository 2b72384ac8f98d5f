/*
 * Dismisses the dialog held by the fragment's activity when the view this listener is attached to
 * is clicked.
 */
package app.notes.speech;

import android.view.View;

public final class NotificationPolicyDenyListener implements View.OnClickListener {
    public final SpeechNoteFragment fragment;

    public NotificationPolicyDenyListener(SpeechNoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view){
        this.fragment.activity.dialog.dismiss();
    }
}
