/*
 * Shows one Cornell note, picked by the "id" argument, with read-aloud icons for each field, and
 * offers edit, share and ad-gated PDF export from the options menu. onCreate reads noteId and the
 * MainActivity; onViewCreated loads the note from NoteRepository, fills the views, creates a
 * TextToSpeech engine and wires the icons. Reading the details goes paragraph by paragraph:
 * speakNext speaks paragraphs at speechIndex and highlights it in spannableDetails from
 * highlightOffset, while the utterance listener's onDone posts a SpeakNextRunnable to the UI
 * thread. Speech stops in onPause and onDestroy, and the engine is shut down in onDestroyView.
 */
package app.notes.ui;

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
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.nornedor.voice.notepad.R;
import com.nornedor.voice.notepad.activities.MainActivity;
import com.nornedor.voice.notepad.activities.PdfCreatorActivity;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.data.Note;
import app.notes.db.NoteDialog;
import app.notes.db.NoteRepository;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class PdfExportFragment extends Fragment {
    public InterstitialAd interstitialAd;
    public boolean rewardEarned;
    public ImageView speakTitleIcon, speakTagsIcon, speakDetailsIcon,
            speakSummaryIcon;
    public String detailsText;
    public TextView titleView, summaryView,
            tagsView, detailsView;
    public FloatingActionButton addFab;
    public ScrollView detailsScrollView;
    public FragmentManager fragmentManager;
    public RewardedAd rewardedAd;
    /**
     * Index into paragraphs of the next entry speakNext looks at; it moves past each skipped blank
     * and each spoken paragraph.
     */
    public int speechIndex = 0;
    /**
     * Character offset in the details text where the paragraph at speechIndex starts; speakNext
     * adds one per skipped blank and length plus one per spoken paragraph.
     */
    public int highlightOffset = 0;
    public List<String> paragraphs;
    public Spannable spannableDetails;
    public MainActivity activity;
    public long noteId;
    public TextToSpeech textToSpeech;
    public NoteRepository noteRepository;
    public NoteDialog waitDialog;
    // When an utterance finishes, continue on the UI thread
    public UtteranceProgressListener utteranceListener = new UtteranceListener() {
        @Override
        public void onDone(String utteranceId) {
            // The listener itself is passed rather than the fragment; SpeakNextRunnable can reach
            // the fragment through the listener's fragment field.
            activity.runOnUiThread(new SpeakNextRunnable(this));
        }

        @Override
        public void onError(String utteranceId) {
        }

        @Override
        public void onStart(String utteranceId) {
        }
    };

    /**
     * The utterance listener's own type, so that SpeakNextRunnable can reach this fragment.
     */
    public abstract class UtteranceListener extends UtteranceProgressListener {
        public final PdfExportFragment fragment = PdfExportFragment.this;
    }

    public PdfExportFragment() {
        // Required empty public constructor
    }

    /**
     * Passes the note id under "id", the same key onCreate reads back into noteId. An ad callback
     * that arrives after the user has left the note opens nothing.
     */
    public static void exportPdf(PdfExportFragment fragment) {
        if (!fragment.isAdded()) return;
        Intent intent = new Intent(fragment.getActivity(), PdfCreatorActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("id", fragment.noteId);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Without arguments noteId keeps its default of 0.
        if (this.getArguments() != null)
            noteId = this.getArguments().getLong("id");
        // This cast throws ClassCastException unless getActivity() returns a MainActivity.
        this.activity = (MainActivity) this.getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // textToSpeech is null until onViewCreated has run, so it is only stopped when it exists.
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
    }

    @Override
    public void onDestroyView() {
        // The engine is made with each view, so each view's engine is released with it.
        textToSpeech.shutdown();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        activity.setTitle(activity.getResources().getString(R.string.note_details));
        fragmentManager = activity.getSupportFragmentManager();
        addFab = view.findViewById(R.id.add_fab);
        titleView = view.findViewById(R.id.tv_noteTitle);
        summaryView = view.findViewById(R.id.tv_noteDesc);
        tagsView = view.findViewById(R.id.tv_tag);
        detailsView = view.findViewById(R.id.tv_notes);
        speakTitleIcon = view.findViewById(R.id.iv_spk_title);
        speakTagsIcon = view.findViewById(R.id.iv_spk_tags);
        speakDetailsIcon = view.findViewById(R.id.iv_spk_details);
        speakSummaryIcon = view.findViewById(R.id.iv_spk_summary);
        detailsScrollView = view.findViewById(R.id.scrv_fra_not_det);

        // Any failure while loading or showing the note is only printed, leaving the views empty
        // and the button without its listener; the speech setup below still runs.
        try {
            noteRepository = NoteRepository.getInstance();
            Note note = noteRepository.getCornellNote(noteId);
            titleView.setText(note.title);
            titleView.setMovementMethod(new ScrollingMovementMethod());
            summaryView.setText(note.summary);
            summaryView.setMovementMethod(new ScrollingMovementMethod());
            tagsView.setText(note.tags);
            tagsView.setMovementMethod(new ScrollingMovementMethod());
            detailsView.setMovementMethod(new ScrollingMovementMethod());
            // Wrapping the description in a SpannableString gives speakNext one object to add
            // highlight spans to later.
            spannableDetails = new SpannableString(note.description);
            detailsText = note.description;
            detailsView.setText(spannableDetails);
            // On this screen the floating button gets a DeleteDialogListener rather than an add
            // action.
            addFab.setOnClickListener(new DeleteDialogListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A new engine is made for each view; TtsInitListener gets this fragment for the init
        // callback.
        textToSpeech = new TextToSpeech(activity, new TtsInitListener(this));
        speakTitleIcon.setOnClickListener(new SpeakTitleListener(this));
        speakSummaryIcon.setOnClickListener(new SpeakSummaryListener(this));
        speakTagsIcon.setOnClickListener(new SpeakTagsListener(this));
        speakDetailsIcon.setOnClickListener(new HighlightListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_note_details, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        activity.getMenuInflater().inflate(R.menu.edit_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Edit replaces this screen with an EditNoteFragment for the same id, on the back stack so
        // Back returns here.
        if (item.getItemId() == R.id.edit) {
            Fragment fragment = new EditNoteFragment();
            Bundle bundle = new Bundle();
            bundle.putLong("id", noteId);
            fragment.setArguments(bundle);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.addToBackStack(EditNoteFragment.class.getName());
            transaction.commit();
        } else if (item.getItemId() == R.id.send) {
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, this.activity.getResources().getString(R.string.app_name));

                // The share text is the share message plus the app's store link, followed by all
                // four fields as currently shown; any exception while sharing is swallowed.
                String output = this.activity.getResources().getString(R.string.share_message) + "https://play.google.com/store/apps/details?id=" + this.activity.getApplicationContext().getPackageName();
                output += "\nTitle: " + titleView.getText().toString() + "\nTags: "
                        + tagsView.getText().toString() + "\nDetails:"
                        + detailsView.getText().toString() + "\nSummary: "
                        + summaryView.getText().toString();
                intent.putExtra(Intent.EXTRA_TEXT, output);

                this.activity.startActivity(Intent.createChooser(intent,
                        this.activity.getResources().getString(R.string.select)));
            } catch (Exception e) {
            }
        } else if (item.getItemId() == R.id.export_pdf) {
            // Export only goes ahead through the confirm dialog: AdDialogListener handles Yes, and
            // No uses the shared CancelClickListener instance.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage("View ad to Export Pdf?");
            builder.setPositiveButton("Yes", new AdDialogListener(this));
            builder.setNegativeButton("No", CancelClickListener.INSTANCE);
            builder.create().show();
        }
        // Returns false for every item, the handled ones included.
        return false;
    }

    /**
     * Speaks the next non-blank paragraph from speechIndex, highlights it and scrolls to it.
     * Example: with paragraphs "Hi", "", "Bye" and both counters at 0, the first call speaks "Hi",
     * highlights 0 to 2, then sets highlightOffset to 3 and speechIndex to 1; the next call skips
     * "" (index 2, offset 4), speaks "Bye" highlighted at 4 to 7, and leaves offset 8 and index 3.
     */
    public final void speakNext() {
        // Once past the end, a call only increments speechIndex.
        if (speechIndex < paragraphs.size()) {

            // Blank entries (null, empty, a single space or the line separator) are skipped, each
            // moving the offset by one character.
            for (int i = speechIndex; i < paragraphs.size(); i++) {
                String paragraph = paragraphs.get(i);
                if (paragraph != null && !paragraph.equals("") && !paragraph.equals(" ") && !paragraph.equals(System.lineSeparator()))
                    break;
                else {
                    speechIndex++;
                    highlightOffset++;
                }
            }
            // Only blank paragraphs were left, so there is nothing more to speak.
            if (speechIndex == paragraphs.size())
                return;
            Bundle bundle = new Bundle();
            bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
            // QUEUE_FLUSH drops whatever is still queued or speaking, so only this paragraph
            // plays.
            textToSpeech.speak(paragraphs.get(speechIndex), TextToSpeech.QUEUE_FLUSH, bundle, "UniqueID");

            String speakingItem = paragraphs.get(speechIndex);

            // An offset of -1 skips the highlight and the scroll, but the paragraph is still
            // spoken.
            if (highlightOffset != -1 && !speakingItem.equals("") && !speakingItem.equals(" ")) {
                spannableDetails.setSpan(new BackgroundColorSpan(Color.YELLOW), highlightOffset, highlightOffset + speakingItem.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                detailsView.setText(spannableDetails, TextView.BufferType.SPANNABLE);

                // For example, line 10 with 40 px lines in a 600 px view scrolls to 10.5 * 40 -
                // 300 = 120.
                // Center the middle of the highlighted line in the scroll view
                detailsScrollView.smoothScrollTo(0, (int) ((detailsView.getLayout().getLineForOffset(highlightOffset) + 0.5) * detailsView.getLineHeight()) - detailsScrollView.getHeight() / 2);
            }
            // Moves the offset past this paragraph and one separator character, to where the next
            // paragraph should begin.
            highlightOffset = highlightOffset + 1 + paragraphs.get(speechIndex).length();
        }
        // Runs whether or not anything was spoken, so speechIndex can step beyond
        // paragraphs.size().
        speechIndex++;
    }

    @Override
    public void onPause() {
        // Speech stops whenever the fragment pauses; speechIndex and highlightOffset keep their
        // values.
        textToSpeech.stop();
        super.onPause();
    }
}
