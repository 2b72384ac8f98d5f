/*
 * Opens the tapped note in PdfExportFragment. The note id is looked up by position when the row is
 * clicked and passed under the "id" argument key. The transaction goes through the fragment
 * manager the adapter stored during binding.
 */
package app.notes.list;

import android.os.Bundle;
import android.view.View;

import com.nornedor.voice.notepad.R;

import app.notes.ui.PdfExportFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class OpenNoteListener implements View.OnClickListener
{

   public OpenNoteListener(NoteAdapter adapter, int position) {
      this.adapter=adapter;
      this.position=position;
            }


   @Override
   public final void onClick(View view) {
      // Read at click time, so the id comes from whatever note sits at this position in the
      // adapter's list then.
      long noteId=adapter.notes.get(position).id;
      PdfExportFragment pdfExportFragment = new PdfExportFragment();
            Bundle bundle = new Bundle();
      bundle.putLong("id", noteId);
      pdfExportFragment.setArguments(bundle);

      // Set by NoteAdapter.onBindViewHolder; it is non-null because this listener is only attached
      // during binding.
      FragmentManager fragmentManager = adapter.fragmentManager;
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, pdfExportFragment);
            // Added to the back stack so the back button returns to the note list.
            transaction.addToBackStack(PdfExportFragment.class.getName());
      transaction.commit();
        }

   public final NoteAdapter adapter;
   public final int position;


}
