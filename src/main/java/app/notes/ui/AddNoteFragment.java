/*
 * Lets the user write a new note in four text fields, and each field has a microphone button whose
 * speech result onActivityResult appends to that field. onCreate caches the hosting MainActivity,
 * which onViewCreated and the menu handlers use later, so it must run before them. onViewCreated
 * binds the views, records the current date and time that saveNote stores with the note, and
 * preloads an interstitial chosen by AdConfig. The save and discard menu items each pick an AdMob,
 * Facebook or plain path, and a successful insert pops this fragment off the back stack.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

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

public class AddNoteFragment extends Fragment implements NoteEditor {

    /**
     * Cast from getActivity() in onCreate, so the host must be a MainActivity or that cast throws.
     */
    public MainActivity activity;

    public NoteRepository repository;
    public EditText titleInput;
    public EditText tagsInput;
    public EditText detailsInput;
    public EditText summaryInput;
    public ImageView detailsMicButton;
    public ImageView titleMicButton;
    public ImageView tagsMicButton;
    public ImageView summaryMicButton;

    /**
     * Captured once in onViewCreated, so a note saved later carries the moment the screen opened,
     * not the moment of saving.
     */
    public String dateText;
    public String timeText;

    public AddNoteFragment() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        activity.setTitle(activity.getResources().getString(R.string.add_note));
        titleMicButton = view.findViewById(R.id.iv_title_mic_add);
        tagsMicButton = view.findViewById(R.id.iv_tags_mic_add);
        detailsMicButton = view.findViewById(R.id.iv_details_mic_add);
        summaryMicButton = view.findViewById(R.id.iv_summary_mic_add);
        detailsInput = view.findViewById(R.id.edt_details_add);
        titleInput = view.findViewById(R.id.edt_title_add);
        tagsInput = view.findViewById(R.id.edt_tags_add);
        summaryInput = view.findViewById(R.id.edt_summary_add);

        titleMicButton.setOnClickListener(new TitleMicListener(this));
        tagsMicButton.setOnClickListener(new TagsMicListener(this));
        detailsMicButton.setOnClickListener(new DetailsMicListener(this));
        summaryMicButton.setOnClickListener(new SummaryMicListener(this));
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1, and no part is zero-padded, so month index 2
        // and day 7 give year/3/7.
        int month = today.get(Calendar.MONTH) + 1;
        int day = today.get(Calendar.DAY_OF_MONTH);
        dateText = year + "/" + month + "/" + day;

        // hh is the 12-hour clock and a adds the AM/PM marker, so 14:05 formats as 02:05 PM in an
        // English locale.
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getDefault());
        timeText = sdf.format(Calendar.getInstance().getTime());

        repository = NoteRepository.getInstance();

        if(AdConfig.adsEnabled) {
            // AdMob takes priority when enabled and the launch count is strictly above the
            // threshold; otherwise Facebook is tried, and with neither enabled no ad is preloaded.
            if(AdConfig.adMobEnabled && AdConfig.appLaunchCount > AdConfig.adMobLaunchThreshold) {
                activity.loadAdMobInterstitial(AdConfig.addNoteInterstitialAdUnitId, AddNoteFragment.this);
            } else if(AdConfig.facebookEnabled) {
                activity.loadFacebookInterstitial(AdConfig.addNoteInterstitialPlacementId, AddNoteFragment.this);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates with the activity's inflater instead of the one passed in; the items handled
        // below are save and discard.
        activity.getMenuInflater().inflate(R.menu.save_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_add_notes, container, false);
    }

    @Override
    public boolean isTitleEmpty() {
        // Null text and zero-length text both count as an empty title.
        return titleInput.getText() == null || titleInput.getText().length() < 1;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int id = item.getItemId();
        if(id == R.id.save) {
            // The AdMob branch hands saving to the activity; the other branches save here.
            if(titleInput.getText().length() != 0) {
                // The same launch-count condition as the preload in onViewCreated, so this branch
                // is taken when an AdMob interstitial was requested there.
                if(AdConfig.adMobEnabled && AdConfig.appLaunchCount > AdConfig.adMobLaunchThreshold) {
                    activity.showAdMobInterstitialThenSave();
                } else if(AdConfig.facebookEnabled) {
                    // The note is saved before the Facebook ad appears, and the ad is shown only
                    // if it has loaded and has not been invalidated; otherwise saving goes ahead
                    // with no ad.
                    saveNote();

                    if(activity.facebookInterstitial != null && activity.facebookInterstitial.isAdLoaded() && !activity.facebookInterstitial.isAdInvalidated()) {
                        activity.facebookInterstitial.show();
                    }
                } else {
                    saveNote();
                }
            } else {
                // A blank title blocks all three save branches: the field shows an error, takes
                // focus, and a toast repeats the message.
                titleInput.setError(activity.getResources().getString(R.string.title_not_blank));
                titleInput.requestFocus();
                Toast.makeText(activity, activity.getResources().getString(R.string.title_not_blank), Toast.LENGTH_SHORT).show();
            }
        } else if(id == R.id.discard) {
            // Discard never saves in this method; the Facebook branch pops the back stack first
            // and then shows any ready ad on top.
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
        // Returns false in every case, so the item is never reported as consumed here.
        return false;
    }



    @Override
    public void saveNote() {
        // saveNote is public through NoteEditor, so it checks the title again instead of relying
        // on the menu handler's check.
        if(titleInput.getText().length() != 0){
            // Arguments go in the order title, summary, tags, details, date, time;
            // EditNoteFragment reads the details back from the note's description.
            Note note = new Note(titleInput.getText().toString(), summaryInput.getText().toString(), tagsInput.getText().toString(), detailsInput.getText().toString(), dateText, timeText);
            try {
                long id = repository.insertCornellNote(note);
                // An id of -1 is treated as failure: no toast is shown and the fragment stays open
                // with the user's input.
                if(id != -1) {
                    Toast.makeText(activity, activity.getResources().getString(R.string.note_saved), Toast.LENGTH_SHORT).show();
                    activity.fragmentManager.popBackStack();
                }
            } catch (ExecutionException | InterruptedException e) {
                // Either exception is only logged, and the screen stays open without a save
                // message.
                e.printStackTrace();
            }
        } else {
            // The field error uses title_not_blank, while the toast here uses title_discard.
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
            // Codes 100 to 103 map to title, tags, details and summary, as in EditNoteFragment.
            case 100:
                // A cancelled recognition or missing data leaves the field unchanged.
                if (resultCode == RESULT_OK && data != null) {
                    result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // Only the first transcription is used, and a leading space keeps it from
                    // running into text already in the field.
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
