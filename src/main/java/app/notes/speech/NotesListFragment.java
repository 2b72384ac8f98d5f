/*
 * Shows the stored simple notes as a vertical list. onViewCreated loads all notes from the shared
 * repository and toggles the empty-list text. When there are notes it hands them to showNotes,
 * which builds a new adapter for the RecyclerView. The add button gets a NewNoteClickListener
 * holding this fragment. The activity is captured in onCreate, and onViewCreated relies on it
 * already being set.
 */
package app.notes.speech;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.Note;
import app.notes.list.SimpleNoteAdapter;
import app.notes.db.NoteRepository;

import com.nornedor.voice.notepad.R;
import com.nornedor.voice.notepad.activities.MainActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;
import java.util.concurrent.ExecutionException;

public class NotesListFragment extends Fragment
{

    public RecyclerView recyclerView;
    public SimpleNoteAdapter adapter;
    public FragmentManager fragmentManager;
    public FloatingActionButton addButton;
    public TextView emptyText;
    public MainActivity activity;



    @Override
    public void onCreate(Bundle savedInstanceState ) //CALL ONCREATE-TAKES IN A BUNDLE
    {
        super.onCreate(savedInstanceState);
        // The cast assumes the host is MainActivity; any other host throws ClassCastException
        // here.
        activity = (MainActivity)getActivity();
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
    {
        return inflater.inflate(R.layout.fragment_simple_notes_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        activity.setTitle(activity.getResources().getString(R.string.voice_notes));
        // Taken from the activity's support manager, not from this fragment's child manager.
        fragmentManager = activity.getSupportFragmentManager();

        recyclerView = view.findViewById(R.id.allSimpleNotesList); //RECYCLER VIEW
        addButton = view.findViewById(R.id.add_simple_fab);
        emptyText = view.findViewById(R.id.noItemText_simple);

        try
        {
            NoteRepository repository = NoteRepository.getInstance(); //finds the current notes in database and stores them
            // The ExecutionException and InterruptedException catches below belong to this load;
            // on either, the list stays unset and the empty text keeps its inflated visibility.
            List<Note> notes = repository.getAllSimpleNotes();

            // With zero notes no adapter is ever set, so the RecyclerView shows nothing and only
            // the empty text is visible.
            if (notes.size() > 0)
            {
                emptyText.setVisibility(View.GONE);
                showNotes(notes);
            }

            else
            { emptyText.setVisibility(View.VISIBLE); }
        }

        catch (ExecutionException e) { e.printStackTrace(); }
        catch (InterruptedException e) { e.printStackTrace(); }

        // Wired after the try, so the add button works even when loading the notes failed.
        addButton.setOnClickListener(new NewNoteClickListener(this));
    }

    

    @Override
    public void onPause()
    {
        super.onPause();
    }

    public final void showNotes(List<Note> notes)
    {
        //show all notes in recycler view
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        // Each call builds a fresh adapter over the given list rather than updating an existing
        // one.
        adapter = new SimpleNoteAdapter(activity, notes);
        recyclerView.setAdapter(adapter);
    }
}
