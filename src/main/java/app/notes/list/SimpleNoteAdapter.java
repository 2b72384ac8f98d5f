/*
 * Binds notes to RecyclerView rows in the simple list layout, filling title, date and time. Each
 * bound row gets an OpenSimpleNoteListener holding this adapter and the row position. That
 * listener later reads the list and activity fields directly, so both must stay set for as long as
 * rows can be tapped.
 */
package app.notes.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornedor.voice.notepad.R;
import com.nornedor.voice.notepad.activities.MainActivity;

import app.data.Note;

import java.util.List;

public class SimpleNoteAdapter extends RecyclerView.Adapter {

   /**
    * OpenSimpleNoteListener indexes this same list, so edits to it must be followed by adapter
    * notifications to keep positions valid.
    */
   public final List<Note> notes;
   public MainActivity activity;


   public SimpleNoteAdapter(MainActivity activity,List<Note> notes) {
      this.notes = notes;
      this.activity = activity;

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
      View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.simple_note_list_view, viewGroup, false);
      return new SimpleNoteHolder(itemView);
   }


   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      SimpleNoteHolder holder = (SimpleNoteHolder) viewHolder;

      String nTitle = this.notes.get(position).title;
      String nDate = this.notes.get(position).date;
      String nTime = this.notes.get(position).time;
      holder.titleView.setText(nTitle);
      holder.dateView.setText(nDate);
      holder.timeView.setText(nTime);
      // Rebinding a recycled row replaces its listener, so a tap always uses the most recent
      // position bound to it.
      holder.itemView.setOnClickListener(new OpenSimpleNoteListener(this, position));

   }

   @Override
   public int getItemCount() {
      return this.notes.size();
   }

   /**
    * Holds the row's three text views, found once when the row is inflated.
    */
   public static class SimpleNoteHolder extends RecyclerView.ViewHolder {


      public TextView titleView;
      public TextView dateView;
      public TextView timeView;
      public SimpleNoteHolder(View itemView) {
         super(itemView);

         titleView = itemView.findViewById(R.id.snTitle);
         dateView = itemView.findViewById(R.id.snDate);
         timeView = itemView.findViewById(R.id.snTime);
      }
   }
}
