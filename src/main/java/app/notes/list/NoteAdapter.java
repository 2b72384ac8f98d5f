/*
 * Binds a list of notes to RecyclerView rows showing title, date and time, and gives each row a
 * click handler that opens the note. The adapter holds the list and the fragment manager, and
 * OpenNoteListener reads both back from it when a row is tapped. The fragment manager is only
 * filled in during binding, so a row's listener depends on that bind having run first.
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

import androidx.fragment.app.FragmentManager;

import java.util.List;

public class NoteAdapter extends RecyclerView.Adapter {

   /**
    * Shared by reference: OpenNoteListener indexes this same list by position at click time, so
    * the list and item count must stay in step.
    */
   public final List<Note> notes;
   public MainActivity activity;
   /**
    * Null until the first onBindViewHolder call, which sets it for OpenNoteListener.
    */
   public FragmentManager fragmentManager;



   public NoteAdapter(MainActivity activity,List<Note> notes) {
      this.notes = notes;
      this.activity = activity;

      }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
      View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.custom_list_view, viewGroup, false);
      return new NoteHolder(itemView);
    }


   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      NoteHolder holder = (NoteHolder) viewHolder;
      // Assigned on every bind so any row listener finds it set before a tap can happen.
      this.fragmentManager = activity.getSupportFragmentManager();

      String nTitle = this.notes.get(position).title;
      String nDate = this.notes.get(position).date;
      String nTime = this.notes.get(position).time;
      holder.titleView.setText(nTitle);
      holder.dateView.setText(nDate);
      holder.timeView.setText(nTime);
      // A new listener replaces the old one on a recycled view, so a tap uses the position from
      // the latest bind.
      holder.itemView.setOnClickListener(new OpenNoteListener(this, position));

   }

   @Override
   public int getItemCount() {
      return this.notes.size();
   }

   /**
    * Caches the three text views once per inflated row so binding does not search the view tree
    * again.
    */
   public static class NoteHolder extends RecyclerView.ViewHolder {


      public TextView titleView;
      public TextView dateView;
      public TextView timeView;
      public NoteHolder(View itemView) {
         super(itemView);

         titleView = itemView.findViewById(R.id.nTitle);
         dateView = itemView.findViewById(R.id.nDate);
         timeView = itemView.findViewById(R.id.nTime);
      }
   }
}
