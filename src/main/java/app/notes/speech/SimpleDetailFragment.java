/*
 * Shows one note fetched from NoteRepository by the id in its arguments, reads its title or
 * details aloud through a TextToSpeech engine made with each view, and offers edit, share and PDF
 * export from the options menu. Details are read one line at a time: speakNextLine speaks the line
 * at speechIndex, highlights it in highlightText from speechOffset, and scrolls to it. The onDone
 * method of speechListener then posts a SpeakNextLineTask to the UI thread for the next step.
 * Export asks first, and the rewarded-ad callbacks set rewardedAd and rewardEarned and call
 * startPdfCreator.
 */
package app.notes.speech;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.notes.db.NoteDialog;
import app.notes.db.NoteRepository;
import app.data.Note;

import com.nornedor.voice.notepad.R;
import com.nornedor.voice.notepad.activities.MainActivity;
import com.nornedor.voice.notepad.activities.SimplePdfCreatorActivity;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;
import java.util.Locale;

public class SimpleDetailFragment extends Fragment {
    public MainActivity mainActivity;
    public TextToSpeech tts;
    public FragmentManager fragmentManager;
    public FloatingActionButton deleteFab;
    /**
     * Id of the shown note, read from the "id" argument and handed on under that key to the edit
     * and PDF screens.
     */
    public long noteId;
    public TextView titleView, detailView;
    public ImageView speakTitleIcon;
    public ImageView speakDetailsIcon;
    public String noteText;
    public Spinner languageSpinner;
    /**
     * Built from the note summary; speakNextLine adds yellow spans to it, and no span is removed
     * in this class.
     */
    public Spannable highlightText;
    /**
     * Lines read by speakNextLine; must be non-null before that method runs.
     */
    public List<String> lines;
    /**
     * Spinner labels. Position i selects the i-th tag in the onViewCreated switch, so both keep
     * the same order of 21 entries.
     */
    public final String[] languageNames = new String[]{"English",
            "Hindi", "Bengali", "Urdu",
            "Kannada", "Malayalam", "Telgu",
            "Arabic", "German", "Turkish",
            "Chinese", "Japanese", "Russian",
            "Italian", "French", "Afrikaans",
            "Dutch", "Korean", "Latin",
            "Gujarati", "Uzbek"};
    public ScrollView scrollView;
    /**
     * Index in lines of the next line to consider speaking.
     */
    public int speechIndex = 0;
    /**
     * Character offset in highlightText where the line at speechIndex starts; the highlight step
     * is skipped while it equals -1.
     */
    public int speechOffset=0;
    /**
     * Set by RewardedAdLoadCallback when an ad loads, and cleared when loading fails or the ad is
     * closed.
     */
    public RewardedAd rewardedAd;
    /**
     * Reset to false before each ad is shown; closing the ad opens the PDF screen only if it is
     * true by then.
     */
    public boolean rewardEarned;
    public NoteRepository noteRepository;
    /**
     * Dismissed by the ad callbacks on each load, show or close outcome.
     */
    public NoteDialog waitDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the edit, send and export items
        // never appear.
        setHasOptionsMenu(true);
        // Without arguments, noteId keeps its default of 0, and that is the id looked up.
        if (getArguments() != null) {
            noteId = getArguments().getLong("id");
        }
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_simple_detail, container, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit) {
            // Passes the note under the same "id" key this fragment reads in onCreate.
            Bundle bundle = new Bundle();
            bundle.putLong("id", noteId);
            Fragment fragment = new EditNoteFragment();
            fragment.setArguments(bundle);
            // Uses the manager stored in onViewCreated; adding to the back stack lets Back return
            // to this note.
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.addToBackStack(EditNoteFragment.class.getName());
            transaction.commit();
            return false;
        }
        if (item.getItemId() == R.id.send) {
            // Any exception while building or starting the chooser is swallowed, so the tap simply
            // does nothing.
            try {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_SUBJECT, mainActivity.getResources().getString(R.string.app_name));
                // The result is the share message, the store link for this package, then the shown
                // title and details, e.g. "...\nTitle: Shopping\nDetails:milk", with no space
                // after "Details:".
                String shareMessage = mainActivity.getResources().getString(R.string.share_message) + "https://play.google.com/store/apps/details?id=" + mainActivity.getApplicationContext().getPackageName();
                String data = shareMessage + "\nTitle: " + titleView.getText().toString() + "\nDetails:" + detailView.getText().toString();
                share.putExtra(Intent.EXTRA_TEXT, data);

                mainActivity.startActivity(Intent.createChooser(share, mainActivity.getResources().getString(R.string.select)));
            } catch (Exception ignored) {

            }
            return false;

        }
        if (item.getItemId() == R.id.export_pdf) {

            AlertDialog.Builder pdfExportDialog = new AlertDialog.Builder(mainActivity);
            pdfExportDialog.setMessage("View ad to Export Pdf?");
            // Only the Yes button is given this fragment; No uses a shared listener instance.
            pdfExportDialog.setPositiveButton("Yes", new DialogConfirmListener(this));
            pdfExportDialog.setNegativeButton("No", CancelDialogListener.INSTANCE);
            pdfExportDialog.create().show();

        }
        return false;

    }

    @Override
    public void onPause() {
        // Needs tts, which onViewCreated creates; stops any line still being spoken.
        tts.stop();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The engine is made with each view, so each view's engine is released with it.
        tts.shutdown();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mainActivity.setTitle(mainActivity.getResources().getString(R.string.note_details));
        // Kept for the edit action in onOptionsItemSelected.
        fragmentManager = mainActivity.getSupportFragmentManager();
        deleteFab = view.findViewById(R.id.s_del_fab);
        titleView = view.findViewById(R.id.s_tv_Note_Title);
        detailView = view.findViewById(R.id.s_tv_noteDetail);
        speakTitleIcon = view.findViewById(R.id.iv_speak_title);
        speakDetailsIcon = view.findViewById(R.id.iv_speak_details);
        languageSpinner = view.findViewById(R.id.det_spinner);
        scrollView = view.findViewById(R.id.scrv_fra_sim_det);

        // A missing note or repository failure is only printed. The views stay empty, noteText and
        // highlightText stay null, and the delete button gets no listener. The engine and spinner
        // below are still set up.
        try {
            noteRepository = NoteRepository.getInstance();
            Note simpleNote = noteRepository.getSimpleNote(noteId);
            titleView.setText(simpleNote.title);
            titleView.setMovementMethod(new ScrollingMovementMethod());
            // Kept as a Spannable so that speakNextLine can mark spans on the very text that
            // detailView shows.
            highlightText = new SpannableString(simpleNote.summary);
            noteText = simpleNote.summary;
            detailView.setText(highlightText);
            detailView.setMovementMethod(new ScrollingMovementMethod());
            deleteFab.setOnClickListener(new ShowDeleteDialogListener(this));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // TtsInitListener receives the engine's init result.
        tts = new TextToSpeech(mainActivity, new TtsInitListener(this));
        speakTitleIcon.setOnClickListener(new SpeakNoteListener(this));
        speakDetailsIcon.setOnClickListener(new HighlightReadListener(this));
        ArrayAdapter<String> languageAdapter = new ArrayAdapter<>(mainActivity, android.R.layout.simple_spinner_item, languageNames);
        languageAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languageSpinner.setAdapter(languageAdapter);

        // Positions follow languageNames; Arabic is the only tag with a region, Saudi Arabia.
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Each case passes one tag to the engine; any other position changes nothing.
                switch (position) {
                    case 0:
                        tts.setLanguage(Locale.forLanguageTag("en"));
                        break;
                    case 1:
                        tts.setLanguage(Locale.forLanguageTag("hi"));
                        break;
                    case 2:
                        tts.setLanguage(Locale.forLanguageTag("bn"));
                        break;
                    case 3:
                        tts.setLanguage(Locale.forLanguageTag("ur"));
                        break;
                    case 4:
                        tts.setLanguage(Locale.forLanguageTag("kn"));
                        break;
                    case 5:
                        tts.setLanguage(Locale.forLanguageTag("ml"));
                        break;
                    case 6:
                        tts.setLanguage(Locale.forLanguageTag("te"));
                        break;
                    case 7:
                        tts.setLanguage(Locale.forLanguageTag("ar-sa"));
                        break;
                    case 8:
                        tts.setLanguage(Locale.forLanguageTag("de"));
                        break;
                    case 9:
                        tts.setLanguage(Locale.forLanguageTag("tr"));
                        break;
                    case 10:
                        tts.setLanguage(Locale.forLanguageTag("zh"));
                        break;
                    case 11:
                        tts.setLanguage(Locale.forLanguageTag("ja"));
                        break;
                    case 12:
                        tts.setLanguage(Locale.forLanguageTag("ru"));
                        break;
                    case 13:
                        tts.setLanguage(Locale.forLanguageTag("it"));
                        break;
                    case 14:
                        tts.setLanguage(Locale.forLanguageTag("fr"));
                        break;
                    case 15:
                        tts.setLanguage(Locale.forLanguageTag("af"));
                        break;
                    case 16:
                        tts.setLanguage(Locale.forLanguageTag("nl"));
                        break;
                    case 17:
                        tts.setLanguage(Locale.forLanguageTag("ko"));
                        break;
                    case 18:
                        tts.setLanguage(Locale.forLanguageTag("la"));
                        break;
                    case 19:
                        tts.setLanguage(Locale.forLanguageTag("gu"));
                        break;
                    case 20:
                        tts.setLanguage(Locale.forLanguageTag("uz"));
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Uses the activity's inflater rather than the one passed in; the items are handled in
        // onOptionsItemSelected.
        mainActivity.getMenuInflater().inflate(R.menu.edit_menu, menu);
    }

    /**
     * Speaks one line, then advances. Example: lines ["Hi","","Bye"] starting at index 0 and
     * offset 0. The first call speaks "Hi", highlights 0..2, and leaves offset 3 and index 1. The
     * next call skips "" (index 2, offset 4), speaks "Bye", highlights 4..7, and leaves offset 8
     * and index 3. A further call only raises index to 4.
     */
    public final void speakNextLine() {
        if (speechIndex < lines.size()) {
            // Skip blank lines, moving the highlight offset past each of them
            for (int i = speechIndex; i < lines.size(); i++) {
                String line = lines.get(i);
                // Blank means null, empty, a single space or the platform line separator, and each
                // blank line adds exactly one to the offset.
                if (line == null || line.equals("") || line.equals(" ") || line.equals(System.lineSeparator())) {
                    speechIndex++;
                    speechOffset++;
                } else {
                    break;
                }
            }
            // Only blank lines were left, so there is nothing more to speak.
            if (speechIndex == lines.size()) {
                return;
            }

            Bundle params = new Bundle();
            // QUEUE_FLUSH drops anything still queued or being spoken; the onDone method of
            // speechListener does not read the utterance id.
            params.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
            tts.speak(lines.get(speechIndex), TextToSpeech.QUEUE_FLUSH, params, "UniqueID");

            // Update UI to indicate the currently speaking line
            String currentLine = lines.get(speechIndex);
            if (speechOffset != -1) {

                if (currentLine.equals("") || currentLine.equals(" ")) {
                } else {
                    // The span covers just the current line's characters: offset 4 with "Bye"
                    // gives 4..7. Earlier spans are kept.
                    highlightText.setSpan(new BackgroundColorSpan(Color.YELLOW), speechOffset, speechOffset + currentLine.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Setting the text again makes detailView show the new span.
                    detailView.setText(highlightText, TextView.BufferType.SPANNABLE);

                    // getLayout returns null until detailView has been laid out, so this needs a
                    // measured view.
                    int lineNumber = detailView.getLayout().getLineForOffset(speechOffset);
                    scrollView.smoothScrollTo(0, (int) ((lineNumber + 0.5) * detailView.getLineHeight()) - scrollView.getHeight() / 2);
                }
            }
            // The +1 steps over the one separator character that followed this line in the note
            // text.
            speechOffset += (lines.get(speechIndex).length() + 1);
        }
        // Runs even when the end was already passed, so extra calls only keep raising the index.
        speechIndex++;
    }

    /**
     * The utterance listener's own type, so that SpeakNextLineTask can reach this fragment.
     */
    public abstract class SpeechListener extends UtteranceProgressListener {
        public final SimpleDetailFragment detailFragment = SimpleDetailFragment.this;
    }

    public UtteranceProgressListener speechListener = new SpeechListener() {
        @Override
        public void onStart(String utteranceId) {

        }

        @Override
        public void onDone(String utteranceId) {
            // onDone is not called on the UI thread, so the next step is posted there, where
            // detailView and scrollView may be changed.
            mainActivity.runOnUiThread(new SpeakNextLineTask(this));
        }

        @Override
        public void onError(String utteranceId) {

        }
    };

    /**
     * Static so the ad callbacks can open the PDF screen; the note travels under the "id" key. A
     * callback that arrives after the user has left the note opens nothing.
     */
    public static void startPdfCreator(SimpleDetailFragment fragment) {
        if (!fragment.isAdded()) return;
        Intent pdfIntent = new Intent(fragment.getActivity(), SimplePdfCreatorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("id", fragment.noteId);
        pdfIntent.putExtras(bundle);
        fragment.startActivity(pdfIntent);
    }
}
