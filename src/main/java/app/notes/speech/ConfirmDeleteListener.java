/*
 * Handles the confirm button of the delete dialog. It deletes the owning fragment's note on the
 * repository executor and waits for that task to end. It shows a toast when a row was removed,
 * then leaves the detail screen and closes the dialog.
 */
package app.notes.speech;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.notes.db.DeleteSimpleNoteTask;
import app.notes.db.NoteRepository;

import com.nornedor.voice.notepad.R;

import java.util.concurrent.ExecutorService;

public final class ConfirmDeleteListener implements View.OnClickListener //NOTE WILL BE DELETED
{
    public final SimpleDetailFragment owner;

    public ConfirmDeleteListener(SimpleDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) //DELETE CONFIRMATION SUBMITED
    {
        try {
            NoteRepository repository = owner.noteRepository; //CURRENT NOTE REPOSITORY
            long noteId = owner.noteId;
            ExecutorService executor = NoteRepository.executor;
            // get() blocks until the delete task ends; a null result only writes a log line.
            if (executor != null && executor.submit
                    (new DeleteSimpleNoteTask(repository, noteId)).get() == null) 
                { Log.e("BackProcessing", "deleteSimpleNote: TASK DONE"); } //SPEECHNOTE DELETED 
            // The count is read from the repository after the task, so the toast shows only when
            // the delete set it above zero.
            if (repository.deletedSimpleCount > 0)
            {
                AppCompatActivity activity = owner.mainActivity;
                Toast.makeText(activity, activity.getResources().getString
                        (R.string.note_deleted), Toast.LENGTH_SHORT).show();
            }
        }

        catch (Exception e){e.printStackTrace();}
        // Sits after the try, so the back-stack pop and the dialog dismiss run whether or not the
        // delete threw.
        owner.fragmentManager.popBackStack();
        owner.mainActivity.dialog.dismiss();
    }
}
