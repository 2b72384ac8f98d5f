package app.notes.list;

import android.os.Bundle;
import android.view.View;

import com.nornedor.voice.notepad.R;

import app.notes.speech.SimpleDetailFragment;

import d.m.b.c0;
import d.m.b.m;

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

      m fragment;
      // The id is looked up at click time, so the list must still have an entry at this position.
      long noteId = SimpleNoteAdapter.notes.get(i).id;
      SimpleDetailFragment simpleDetailFragment = new SimpleDetailFragment();
      fragment = simpleDetailFragment;
      Bundle bundle = new Bundle();
      bundle.putLong("id", noteId);
      fragment.D0(bundle);

      // Unlike OpenNoteListener, the fragment manager is fetched from the activity on every click
      // rather than read from a stored field.
      c0 fragmentManager = SimpleNoteAdapter.activity.w();
      d.m.b.a beginTransaction = new d.m.b.a(fragmentManager);
      beginTransaction.f(R.id.container, fragment);
      beginTransaction.d(SimpleDetailFragment.class.getName());
      beginTransaction.h();
   }

   public final SimpleNoteAdapter adapter;
   public final int position;


}
