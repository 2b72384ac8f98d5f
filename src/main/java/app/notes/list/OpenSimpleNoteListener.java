/*
 * Opens the tapped entry of the simple note list in SimpleDetailFragment, passing the note id
 * under the "id" argument key. Unlike OpenNoteListener, it gets the fragment manager straight from
 * the adapter's activity, so it depends on no state set during binding.
 */
package app.notes.list;

import android.os.Bundle;
import android.view.View;

import com.nornedor.voice.notepad.R;

import app.notes.speech.SimpleDetailFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class OpenSimpleNoteListener implements View.OnClickListener {

   public OpenSimpleNoteListener(SimpleNoteAdapter adapter, int position) {
   this.adapter = adapter;
   this.position = position;
   }


   @Override
   public final void onClick(View view) {

      // The id is looked up from the adapter's list when clicked, not when the listener was made.
      long noteId = adapter.notes.get(position).id;
      SimpleDetailFragment simpleDetailFragment = new SimpleDetailFragment();
      Bundle bundle = new Bundle();
      bundle.putLong("id", noteId);
      simpleDetailFragment.setArguments(bundle);

      FragmentManager fragmentManager = adapter.activity.getSupportFragmentManager();
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.replace(R.id.container, simpleDetailFragment);
      // Back-stack entry lets the back button return to the list.
      transaction.addToBackStack(SimpleDetailFragment.class.getName());
      transaction.commit();
   }

   public final SimpleNoteAdapter adapter;
   public final int position;


}
