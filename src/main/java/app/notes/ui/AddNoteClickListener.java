/*
 * Handles a click by swapping a new AddNoteFragment into the container view through the given
 * FragmentManager. It records that swap on the back stack so Back returns to the previous screen,
 * then shows the add-note toast using the host's activity.
 */
package app.notes.ui;

import android.view.View;
import android.widget.Toast;

import com.nornedor.voice.notepad.R;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class AddNoteClickListener implements View.OnClickListener {
    public final NotesFragment host;
    public final FragmentManager fragmentManager;

    @Override
    public final void onClick(View view) {
        AddNoteFragment addNoteFragment = new AddNoteFragment();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.container, addNoteFragment);
        // The entry is tagged with the fragment's class name; the plain popBackStack calls in
        // AddNoteFragment undo this replace.
        transaction.addToBackStack(AddNoteFragment.class.getName());
        transaction.commit();
        Toast.makeText(host.activity, host.activity.getResources().getString(R.string.add_new_note), Toast.LENGTH_SHORT).show();
    }

    public AddNoteClickListener(NotesFragment host, FragmentManager fragmentManager) {
        this.host = host;
        this.fragmentManager = fragmentManager;
    }
}
