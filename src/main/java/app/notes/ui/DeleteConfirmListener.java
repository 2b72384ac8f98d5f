/*
 * Runs when the delete prompt is confirmed: removes the open note from the repository, shows a
 * toast on success, then leaves the detail screen and closes the prompt.
 */
package app.notes.ui;

import android.view.View;
import android.widget.Toast;

import com.nornedor.voice.notepad.R;

import java.util.concurrent.ExecutionException;

public final class DeleteConfirmListener implements View.OnClickListener
{

   public DeleteConfirmListener(PdfExportFragment fragment) {
      this.fragment=fragment;
            }


   @Override
   public final void onClick(View view) {
      try {
         // deleteCornellNote returns a count, and the toast appears only when at least one row was
         // removed.
         if ((fragment.noteRepository.deleteCornellNote(fragment.noteId)) > 0) {
            Toast.makeText(fragment.activity, fragment.activity.getResources().getString(R.string.note_deleted), Toast.LENGTH_SHORT).show();
         }
      } catch (ExecutionException e) {
         e.printStackTrace();
      } catch (InterruptedException e) {
         e.printStackTrace();
      }
      // The back stack is popped whatever the delete result, returning to the previous screen
      // before the dialog is dismissed.
      fragment.fragmentManager.popBackStack();
      fragment.activity.dialog.dismiss();
            }


   public final PdfExportFragment fragment;

}
