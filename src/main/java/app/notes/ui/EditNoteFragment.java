/*
 * Lets the user edit an existing note whose id arrives in the fragment arguments under "id".
 * onCreate reads that id and caches the MainActivity. onViewCreated then loads the note through
 * NoteRepository, fills four lined text fields, records the current date and time, wires the four
 * microphones to one shared listener and preloads an interstitial chosen by AdConfig.
 * startSpeechRecognition launches the recognizer, and onActivityResult appends the result to the
 * field that matches the request code. Saving writes the note back under the same id with the new
 * date and time, and pops back on success.
 */
package app.notes.ui;

import static android.app.Activity.RESULT_OK;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.nornedor.voice.notepad.LinedEditText;
import com.nornedor.voice.notepad.R;
import com.nornedor.voice.notepad.activities.MainActivity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;

import app.notes.db.AdConfig;
import app.notes.db.NoteEditor;
import app.notes.db.NoteRepository;
import app.data.Note;

public class EditNoteFragment extends Fragment implements NoteEditor {

    public NoteRepository repository;
    /**
     * Stays 0 when there are no arguments, and Bundle.getLong also returns 0 when the key is
     * absent.
     */
    public long noteId;

    public LinedEditText titleInput;
    public LinedEditText summaryInput;
    public LinedEditText tagsInput;
    public LinedEditText detailsInput;

    public String dateText;
    public String timeText;
    /**
     * Kept as a field but read only inside onViewCreated.
     */
    public Calendar calendar;

    public MainActivity activity;

    public EditNoteFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle args = getArguments();

        if(args != null) {
            noteId = args.getLong("id");
        }

        // Cast here, so the host must be a MainActivity; onViewCreated and the menu handlers
        // depend on this being set.
        activity = (MainActivity) getActivity();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState){
        activity.setTitle(activity.getResources().getString(R.string.edit_note));
        Note note = null;
        // Everything up to the time stamp sits in one try, so any exception there is logged and
        // the method continues with the microphone and ad setup.
        try {
            repository = NoteRepository.getInstance();
            note = repository.getCornellNote(noteId);

            String title = note.title;
            String tags = note.tags;
            String details = note.description;
            String summary = note.summary;

            titleInput = view.findViewById(R.id.ledt_title_edit);
            summaryInput = view.findViewById(R.id.ledt_summary_edit);
            tagsInput = view.findViewById(R.id.ledt_tags_edit);
            detailsInput = view.findViewById(R.id.ledt_details_edit);
            titleInput.setText(title);
            summaryInput.setText(summary);
            tagsInput.setText(tags);
            detailsInput.setText(details);
            calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // Same unpadded year/month/day format as AddNoteFragment; on save these values replace
            // the note's stored date and time.
            dateText = year + "/" + month + "/" + day;

            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getDefault());
            timeText = sdf.format(Calendar.getInstance().getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Asks the activity to rebuild its options menu, so that onCreateOptionsMenu below runs
        // and shows this fragment's save menu.
        activity.invalidateOptionsMenu();
        ImageView titleMic = view.findViewById(R.id.iv_title_mic_edit);
        ImageView tagsMic = view.findViewById(R.id.iv_tags_mic_edit);
        ImageView detailsMic = view.findViewById(R.id.iv_detail_mic_edit);
        ImageView summaryMic = view.findViewById(R.id.iv_summary_mic_edit);
        // One listener instance serves all four microphone buttons.
        titleMic.setOnClickListener(micClickListener);
        tagsMic.setOnClickListener(micClickListener);
        summaryMic.setOnClickListener(micClickListener);
        detailsMic.setOnClickListener(micClickListener);

        // Preloads with the edit-screen ad ids under the same AdMob-then-Facebook priority used by
        // the menu handler.
        if(AdConfig.adsEnabled) {
            if(AdConfig.adMobEnabled && AdConfig.appLaunchCount > AdConfig.adMobLaunchThreshold) {
                activity.loadAdMobInterstitial(AdConfig.editNoteInterstitialAdUnitId, EditNoteFragment.this);
            } else if(AdConfig.facebookEnabled) {
                activity.loadFacebookInterstitial(AdConfig.editNoteInterstitialPlacementId, EditNoteFragment.this);
            }
        }
    }

    /**
     * Created with the fragment itself, before onCreate sets activity and before onViewCreated
     * binds the views.
     */
    public View.OnClickListener micClickListener = new EditMicListener(this);

    /**
     * Builds a free-form recognizer intent in the default locale, with the need_to_speek prompt,
     * and starts it for a result. The request code returns in onActivityResult, where it picks the
     * field to append to. The 10000 ms extra sets how much silence may pass before the recognizer
     * may treat the input as complete.
     */
    public final void startSpeechRecognition(int requestCode) {
        Intent speechRecognizerIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_POSSIBLY_COMPLETE_SILENCE_LENGTH_MILLIS, 10000);
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        speechRecognizerIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, activity.getResources().getString(R.string.need_to_speek));
        try {
            // If no activity can handle the intent, the resulting exception is only logged and
            // nothing changes on screen.
            startActivityForResult(speechRecognizerIntent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        activity.getMenuInflater().inflate(R.menu.save_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_notes, container, false);
    }

    @Override
    public boolean isTitleEmpty() {
        // The result is true when the title field's text is null or has no characters.
        return titleInput.getText() == null || titleInput.getText().length() < 1;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();
        if(id == R.id.save) {
            // Unlike AddNoteFragment, this also checks getText() for null before reading its
            // length.
            if(titleInput.getText() != null && titleInput.getText().length() != 0){
                if(AdConfig.adMobEnabled && AdConfig.appLaunchCount > AdConfig.adMobLaunchThreshold) {
                    activity.showAdMobInterstitialThenSave();
                } else if(AdConfig.facebookEnabled) {
                    // Saves first, then shows the Facebook ad only if it is loaded and not
                    // invalidated.
                    saveNote();

                    if(activity.facebookInterstitial != null && activity.facebookInterstitial.isAdLoaded() && !activity.facebookInterstitial.isAdInvalidated()) {
                        activity.facebookInterstitial.show();
                    }
                } else {
                    saveNote();
                }
            } else {
                titleInput.setError(activity.getResources().getString(R.string.title_not_blank));
                titleInput.requestFocus();
                Toast.makeText(activity, activity.getResources().getString(R.string.title_not_blank), Toast.LENGTH_SHORT).show();
            }
        } else if(id == R.id.discard) {
            // Discard leaves the edits unsaved; the plain and Facebook branches just pop the back
            // stack.
            if(AdConfig.adMobEnabled && AdConfig.appLaunchCount > AdConfig.adMobLaunchThreshold) {
                activity.showAdMobInterstitialThenBack();
            } else if(AdConfig.facebookEnabled) {
                activity.fragmentManager.popBackStack();

                if(activity.facebookInterstitial != null && activity.facebookInterstitial.isAdLoaded() && !activity.facebookInterstitial.isAdInvalidated()) {
                    activity.facebookInterstitial.show();
                }
            } else {
                activity.fragmentManager.popBackStack();
            }
        }
        // Always false, so the menu event is not marked as handled here.
        return false;
    }

    @Override
    public void saveNote() {
        if(titleInput.getText().length() != 0){
            // Passing noteId makes this an update of the same note, with the date and time
            // captured when the screen opened.
            Note note = new Note(noteId, titleInput.getText().toString(), summaryInput.getText().toString(), tagsInput.getText().toString(), detailsInput.getText().toString(), dateText, timeText);
            try {
                // If no rows are updated, no toast is shown and the screen stays open.
                if(repository.updateCornellNote(note) > 0) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.note_updated), Toast.LENGTH_SHORT).show();
                    activity.fragmentManager.popBackStack();
                }
            } catch (ExecutionException e) {
                // Both exceptions are only logged, leaving the user on the edit screen.
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            titleInput.setError(activity.getResources().getString(R.string.title_not_blank));
            titleInput.requestFocus();
            Toast.makeText(activity, activity.getResources().getString(R.string.title_discard), Toast.LENGTH_SHORT).show();
        }
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final ArrayList<String> result;
        // Append the recognized speech to the field that belongs to the request code
        switch (requestCode) {
            // Here 102 fills details and 103 fills summary, as in AddNoteFragment.
            case 100:
                // Codes outside 100 to 103, a non-OK result or null data all leave the fields
                // untouched.
                if (resultCode == RESULT_OK && data != null) {
                    result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Takes the first transcription and prefixes a space before appending it after
                    // any existing text.
                    if (result != null && result.get(0) != null)
                        titleInput.append(" " + result.get(0));
                }
                break;
            case 101:
                if (resultCode == RESULT_OK && data != null) {
                    result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (result != null)
                        tagsInput.append(" " + result.get(0));
                }
                break;
            case 102:
                if (resultCode == RESULT_OK && data != null) {
                    result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (result != null)
                        detailsInput.append(" " + result.get(0));
                }
                break;

            case 103:
                if (resultCode == RESULT_OK && data != null) {
                    result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    if (result != null)
                        summaryInput.append(" " + result.get(0));
                }
                break;
        }
    }
}
