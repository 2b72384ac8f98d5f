package app.notes.speech;

import android.view.View;

import com.nornedor.voice.notepad.R;

import app.util.Outlines;

public final class NewNoteClickListener implements View.OnClickListener {
    public final NotesListFragment owner;

    public NewNoteClickListener(NotesListFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        final NotesListFragment ref = owner;
        // Puts a new SpeechNoteFragment into R.id.container, using the fragment manager held in
        // viewModelStore, and then shows the add_new_note string.
        d.m.b.m fragment = new SpeechNoteFragment();
        d.m.b.c0 fragmentManager = ref.viewModelStore;
        d.m.b.a transaction = new d.m.b.a(fragmentManager);
        transaction.f(R.id.container, fragment);
        transaction.d(SpeechNoteFragment.class.getName());
        transaction.h();
        Outlines.showStringResource(ref.activity, R.string.add_new_note, ref.activity, 0);
    }
}
