package app.notes.list;

import android.os.Bundle;
import android.view.View;

import com.nornedor.voice.notepad.R;

import app.notes.speech.SimpleDetailFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

/**
 * Opens the tapped note in a SimpleDetailFragment. The row position is captured when the listener
 * is created.
 */
public final class OpenSimpleNoteListener implements View.OnClickListener {

   public OpenSimpleNoteListener(SimpleNoteAdapter SimpleNoteAdapter, int i) {
   this.adapter = SimpleNoteAdapter;
   this.position = i;
   }


   @Override
   public final void onClick(View view) {
      SimpleNoteAdapter SimpleNoteAdapter = this.adapter;
      int i = this.position;

      Fragment fragment;
      // The id is looked up at click time, so the list must still have an entry at this position.
      long noteId = SimpleNoteAdapter.notes.get(i).id;
      SimpleDetailFragment simpleDetailFragment = new SimpleDetailFragment();
      fragment = simpleDetailFragment;
      Bundle bundle = new Bundle();
      bundle.putLong("id", noteId);
      fragment.setArguments(bundle);

      // Unlike OpenNoteListener, the fragment manager is fetched from the activity on every click
      // rather than read from a stored field.
      FragmentManager fragmentManager = SimpleNoteAdapter.activity.getSupportFragmentManager();
      androidx.fragment.app.FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
      beginTransaction.replace(R.id.container, fragment);
      beginTransaction.addToBackStack(SimpleDetailFragment.class.getName());
      beginTransaction.commit();
   }

   public final SimpleNoteAdapter adapter;
   public final int position;


}
