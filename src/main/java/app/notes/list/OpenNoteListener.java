package app.notes.list;

import android.os.Bundle;
import android.view.View;

import com.nornedor.voice.notepad.R;

import app.notes.ui.PdfExportFragment;

import d.m.b.c0;
import d.m.b.m;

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
            m fragment;
      // The id is read at click time, so the adapter's list must still have an entry at this
      // position.
      long noteId=NoteAdapter.notes.get(i).id;
      PdfExportFragment pdfExportFragment = new PdfExportFragment();
    fragment = pdfExportFragment;
            Bundle bundle = new Bundle();
      // The note id is passed under the key "id".
      bundle.putLong("id", noteId);
      fragment.D0(bundle);

      c0 fragmentManager = NoteAdapter.fragmentManager;
            d.m.b.a beginTransaction = new d.m.b.a(fragmentManager);
            beginTransaction.f(R.id.container, fragment);
            beginTransaction.d(PdfExportFragment.class.getName());
      beginTransaction.h();
        }

   public final NoteAdapter adapter;
   public final int position;


}
