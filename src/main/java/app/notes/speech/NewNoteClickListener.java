/*
 * Click handler that replaces whatever fills R.id.container with a new SpeechNoteFragment created
 * without arguments, then shows a short toast. It reads the fragment manager and activity from the
 * owning NotesListFragment at click time, so both must be set on the owner before the first click.
 */
package app.notes.speech;

import android.view.View;
import android.widget.Toast;

import com.nornedor.voice.notepad.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class NewNoteClickListener implements View.OnClickListener {
    public final NotesListFragment owner;

    public NewNoteClickListener(NotesListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Puts a new SpeechNoteFragment into R.id.container, using the fragment manager held in
        // fragmentManager, and then shows the add_new_note string.
        Fragment fragment = new SpeechNoteFragment();
        FragmentManager fragmentManager = owner.fragmentManager;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, fragment);
        // The back-stack entry lets Back undo this replace and bring back the previous fragment.
        transaction.addToBackStack(SpeechNoteFragment.class.getName());
        transaction.commit();
        Toast.makeText(owner.activity, owner.activity.getResources().getString(R.string.add_new_note), Toast.LENGTH_SHORT).show();
    }
}
