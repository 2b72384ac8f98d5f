package app.notes.list;

import android.os.Bundle;
import android.view.View;

import com.nornedor.voice.notepad.R;

import app.notes.ui.PdfExportFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

/**
 * Opens the tapped note in a PdfExportFragment. The row position is fixed when the listener is
 * created during binding.
 */
public final class OpenNoteListener implements View.OnClickListener
{

   public OpenNoteListener(NoteAdapter NoteAdapter, int i) {
      this.adapter=NoteAdapter;
      this.position=i;
            }


   @Override
   public final void onClick(View view) {
      NoteAdapter NoteAdapter = this.adapter;
      int i = this.position;
            Fragment fragment;
      // The id is read at click time, so the adapter's list must still have an entry at this
      // position.
      long noteId=NoteAdapter.notes.get(i).id;
      PdfExportFragment pdfExportFragment = new PdfExportFragment();
    fragment = pdfExportFragment;
            Bundle bundle = new Bundle();
      // The note id is passed under the key "id".
      bundle.putLong("id", noteId);
      fragment.setArguments(bundle);

      FragmentManager fragmentManager = NoteAdapter.fragmentManager;
            androidx.fragment.app.FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.replace(R.id.container, fragment);
            beginTransaction.addToBackStack(PdfExportFragment.class.getName());
      beginTransaction.commit();
        }

   public final NoteAdapter adapter;
   public final int position;


}
