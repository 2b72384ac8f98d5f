/*
 * Picks the speech request code from which mic icon was tapped on the edit screen: title 100, tags
 * 101, details 102, summary 103. These match the codes used by the add screen's mic listeners.
 */
package app.notes.ui;

import android.view.View;

import com.nornedor.voice.notepad.R;

public final class EditMicListener implements View.OnClickListener {

   public EditMicListener(EditNoteFragment fragment) {
      this.fragment = fragment;
   }


   @Override
   public final void onClick(View view) {



      // Any other view id falls through every branch and starts nothing.
      int id = view.getId();

      if (id == R.id.iv_title_mic_edit) {
         fragment.startSpeechRecognition(100);

      } else if (id == R.id.iv_tags_mic_edit) {
         fragment.startSpeechRecognition(101);

      } else if (id == R.id.iv_detail_mic_edit) {
         fragment.startSpeechRecognition(102);


      } else if (id == R.id.iv_summary_mic_edit) {

         fragment.startSpeechRecognition(103);

      }
   }


   public final EditNoteFragment fragment;

}
