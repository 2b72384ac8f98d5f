/*
 * Shows the list of Cornell notes. onCreate captures the hosting MainActivity, onCreateView
 * inflates fragment_my_notes, and onViewCreated loads every note from the NoteRepository
 * singleton, then either shows the empty-state text or binds a vertical NoteAdapter. The add
 * button always gets an AddNoteClickListener holding this fragment and the activity's support
 * fragment manager.
 */
package app.notes.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nornedor.voice.notepad.R;
import com.nornedor.voice.notepad.activities.MainActivity;

import app.data.Note;
import app.notes.db.NoteRepository;
import app.notes.list.NoteAdapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class NotesFragment extends Fragment {
    public RecyclerView notesList;
    public MainActivity activity;

    /**
     * An empty public constructor lets the framework recreate the fragment; everything else is set
     * up in the lifecycle callbacks.
     */
    public NotesFragment() {}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        activity.setTitle(activity.getResources().getString(R.string.cornell_notes));
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        notesList = view.findViewById(R.id.rv_allNotesList);
        TextView noItemText = view.findViewById(R.id.noItemText);
        ImageButton addFab = view.findViewById(R.id.add_fab);
        // Starts as an empty list so that a failed load below falls through to the empty-state
        // branch instead of dereferencing null.
        List<Note> notes = new ArrayList<>();

        try {
            notes = NoteRepository.getInstance().getAllCornellNotes();
        } catch (ExecutionException | InterruptedException e) {
            // A failed load is only printed; notes stays empty and the screen shows noItemText.
            e.printStackTrace();
        }

        // The layout manager and adapter are only set when there are notes, so an empty list
        // leaves the RecyclerView with no adapter.
        if (notes.size() == 0) {
            noItemText.setVisibility(View.VISIBLE);
        } else {
            noItemText.setVisibility(View.GONE);
            RecyclerView.LayoutManager layoutManager =
                    new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            notesList.setLayoutManager(layoutManager);

            NoteAdapter notesAdapter = new NoteAdapter(this.activity, notes);
            notesList.setAdapter(notesAdapter);
        }
        // Set outside both branches, so a note can be added from the empty state too.
        addFab.setOnClickListener(new AddNoteClickListener(this, fragmentManager));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onViewCreated reads activity, so it must be assigned before onViewCreated runs.
        this.activity = (MainActivity) this.getActivity();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_notes, container, false);
    }
}
