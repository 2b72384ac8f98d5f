/*
 * Screen for writing a note by typing or by continuous dictation, then saving it through the note
 * repository. Recognition callbacks append each final result to whichever of the title or details
 * field last had focus, then restart listening. Expected errors (no match, timeout, client, busy)
 * also restart listening, so dictation runs until the mic box is unchecked. The language spinner
 * sets the code the next recognition intent uses and checks connectivity. Ad loading and display
 * wrap the save and discard menu actions. onStop unchecks the mic and resets, so no recognizer or
 * changed ringer mode outlives the visible screen.
 */
package app.notes.speech;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.nornedor.voice.notepad.activities.MainActivity;

import app.notes.db.AdConfig;
import app.notes.db.NoteEditor;
import app.notes.db.NoteRepository;
import app.data.Note;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;

public class SpeechNoteFragment extends Fragment implements RecognitionListener, NoteEditor {
    public MainActivity activity;
    /**
     * Set true when the toggle starts listening and false by resetRecognitionUi; onRmsChanged
     * destroys the recognizer once this is false.
     */
    public boolean isListening = false;
    /**
     * Chooses the field that receives recognized text; it starts false, so results go to the title
     * until the details field gains focus.
     */
    public boolean detailsFocused = false;
    public Spinner languageSpinner;
    public Intent recognizerIntent;
    /**
     * "en-us" is treated as a sentinel by the toggle listener, which sends the device locale tag
     * instead.
     */
    public String languageCode = "en-us";
    public NotificationManager notificationManager;
    public EditText titleEdit;
    public EditText detailsEdit;
    public CheckBox micCheckBox;
    /**
     * True only while this screen has put the ringer into vibrate mode; resetRecognitionUi
     * restores savedRingerMode only when this is set, so a ringer mode the user chose is not
     * overwritten.
     */
    public boolean ringerSilenced = false;
    /**
     * Holds the ringer mode read just before switching to vibrate; resetRecognitionUi writes it
     * back.
     */
    public int savedRingerMode = AudioManager.RINGER_MODE_NORMAL;
    public AudioManager audioManager;
    public TextView statusText;
    public TextSwitcher partialResultsSwitcher;
    public ProgressBar progressBar;
    public NoteRepository noteRepository;
    /**
     * Both are computed once in onViewCreated, so a saved note carries the time the screen opened,
     * not the time of saving.
     */
    public String dateText, timeText;
    /**
     * Each index must match a case in the spinner's onItemSelected switch; the 21 names map to
     * cases 0 through 20.
     */
    public final String[] languageNames = {"English", "Hindi", "Bengali", "Urdu", "Kannada",
            "Malayalam", "Telgu", "Arabic", "German", "Turkish", "Chinese", "Japanese", "Russian",
            "Italian", "French", "Afrikaans", "Dutch", "Korean", "Latin", "Gujarati", "Uzbek",};
    public SpeechRecognizer recognizer;

    public SpeechNoteFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.nornedor.voice.notepad.R.layout.fragment_simple_note, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host is MainActivity; its dialog, ad and fragment-manager members are used
        // throughout.
        activity = ((MainActivity) getActivity());
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        activity.setTitle(activity.getResources().getString(com.nornedor.voice.notepad.R.string.add_note));
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        noteRepository = NoteRepository.getInstance();
        titleEdit = view.findViewById(com.nornedor.voice.notepad.R.id.simple_edt_title);
        detailsEdit = view.findViewById(com.nornedor.voice.notepad.R.id.simple_edt_details);
        micCheckBox = view.findViewById(com.nornedor.voice.notepad.R.id.cbox_mic);
        progressBar = view.findViewById(com.nornedor.voice.notepad.R.id.pb_add);
        languageSpinner = view.findViewById(com.nornedor.voice.notepad.R.id.add_spinner);
        statusText = view.findViewById(com.nornedor.voice.notepad.R.id.tv_status_add);
        progressBar.setVisibility(View.INVISIBLE);
        Calendar cal = Calendar.getInstance();
        // Calendar months start at zero, hence the plus one; no zero padding is added, so the
        // ninth day of the third month gives "…/3/9".
        dateText = cal.get(Calendar.YEAR) + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.DATE);
        // Twelve-hour clock with a marker, so 14:05 formats as "02:05 PM" in an English locale.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("hh:mm a", Locale.getDefault());
        dateFormatter.setTimeZone(TimeZone.getDefault());
        timeText = dateFormatter.format(Calendar.getInstance().getTime());

        // The two focus listeners keep detailsFocused pointing at the field that most recently
        // gained focus; losing focus changes nothing.
        titleEdit.setOnFocusChangeListener((focusView, hasFocus) -> {
            if (hasFocus) {
                detailsFocused = false;
            }
        });
        detailsEdit.setOnFocusChangeListener((focusView, hasFocus) -> {
            if (hasFocus) {
                detailsFocused = true;
            }
        });

        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // The toggle listener reads and writes this fragment's public fields directly.
        micCheckBox.setOnCheckedChangeListener(new RecordingToggleListener(this));

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, languageNames);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languageSpinner.setAdapter(arrayAdapter);

        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The recognition intent is built only when listening starts, so unchecking here
                // stops the current session and the new language takes effect on the next start.
                micCheckBox.setChecked(false);
                // Every choice except English also calls checkInternetConnection.
                switch (position) {
                    case 0:
                        languageCode = "en-us";
                        break;
                    case 1:
                        languageCode = "hi";
                        checkInternetConnection(SpeechNoteFragment.this);
                        break;
                    case 2:
                        languageCode = "bn";
                        checkInternetConnection(SpeechNoteFragment.this);
                        break;
                    case 3:
                        languageCode = "ur";
                        checkInternetConnection(SpeechNoteFragment.this);
                        break;
                    case 4:
                        languageCode = "kn";
                        checkInternetConnection(SpeechNoteFragment.this);
                        break;
                    case 5:
                        languageCode = "ml";
                        checkInternetConnection(SpeechNoteFragment.this);
                        break;
                    case 6:
                        languageCode = "te";
                        checkInternetConnection(SpeechNoteFragment.this);
                        break;
                    case 7:
                        languageCode = "ar-sa";
                        checkInternetConnection(SpeechNoteFragment.this);
                        break;
                    case 8:
                        languageCode = "de";
                        checkInternetConnection(SpeechNoteFragment.this);
                        break;
                    case 9:
                        languageCode = "tr";
                        checkInternetConnection(SpeechNoteFragment.this);
                        break;
                    case 10:
                        languageCode = "zh";
                        checkInternetConnection(SpeechNoteFragment.this);
                        break;
                    case 11:
                        languageCode = "ja";
                        checkInternetConnection(SpeechNoteFragment.this);
                        break;
                    case 12:
                        languageCode = "ru";
                        checkInternetConnection(SpeechNoteFragment.this);
                        break;
                    case 13:
                        languageCode = "it";
                        checkInternetConnection(SpeechNoteFragment.this);
                        break;
                    case 14:
                        languageCode = "fr";
                        checkInternetConnection(SpeechNoteFragment.this);
                        break;
                    case 15:
                        languageCode = "af";
                        checkInternetConnection(SpeechNoteFragment.this);
                        break;
                    case 16:
                        languageCode = "nl";
                        checkInternetConnection(SpeechNoteFragment.this);
                        break;
                    case 17:
                        languageCode = "ko";
                        checkInternetConnection(SpeechNoteFragment.this);
                        break;
                    case 18:
                        languageCode = "la";
                        checkInternetConnection(SpeechNoteFragment.this);
                        break;
                    case 19:
                        languageCode = "gu";
                        checkInternetConnection(SpeechNoteFragment.this);
                        break;
                    case 20:
                        languageCode = "uz";
                        checkInternetConnection(SpeechNoteFragment.this);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // AdMob is preferred once the launch count exceeds its threshold; otherwise Facebook is
        // used if enabled.
        if (AdConfig.adsEnabled) {
            if (AdConfig.adMobEnabled && AdConfig.appLaunchCount > AdConfig.adMobLaunchThreshold) {
                activity.loadAdMobInterstitial(AdConfig.addNoteInterstitialAdUnitId, this);
            } else if (AdConfig.facebookEnabled) {
                activity.loadFacebookInterstitial(AdConfig.addNoteInterstitialPlacementId, this);
            }
        }

        // Intro dialog shown on top of the note editor
        activity.dialog = new Dialog(activity, com.nornedor.voice.notepad.R.style.AppTheme);
        activity.dialog.setContentView(com.nornedor.voice.notepad.R.layout.dialog_note_intro);
        activity.dialog.findViewById(com.nornedor.voice.notepad.R.id.btn_dia_instruction_ok)
                .setOnClickListener(v -> activity.dialog.dismiss());
        activity.populateNativeAd(activity.dialog, com.nornedor.voice.notepad.R.id.nat_tem_med_dia_not_int);
        // getWindow can return null, so the translucent background is applied only when a window
        // exists.
        if (activity.dialog.getWindow() != null) {
            ColorDrawable background = new ColorDrawable(Color.LTGRAY);
            // An alpha of 128 out of 255 makes the grey backdrop roughly half transparent.
            background.setAlpha(128);
            activity.dialog.getWindow().setBackgroundDrawable(background);
        }
        activity.dialog.show();

        // The switcher shows the live partial transcript, sliding each new text in from the left.
        partialResultsSwitcher = view.findViewById(com.nornedor.voice.notepad.R.id.tex_swi_partial_results);
        partialResultsSwitcher.setInAnimation(activity, com.nornedor.voice.notepad.R.anim.slide_in_left_slow);
        partialResultsSwitcher.setOutAnimation(activity, com.nornedor.voice.notepad.R.anim.slide_out_right_slow);
    }

    /**
     * Returns true below API 23 or when notification-policy access is granted; otherwise it opens
     * a choice dialog and returns false, and callers then uncheck the mic. Both dialog buttons
     * uncheck the mic and dismiss, so the user must start again after granting access.
     */
    public final boolean checkDoNotDisturbAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!notificationManager.isNotificationPolicyAccessGranted()) {

                activity.showChoiceDialog(com.nornedor.voice.notepad.R.layout.dialog_allow_permission,
                        com.nornedor.voice.notepad.R.id.btn_dia_permission_allow,
                        com.nornedor.voice.notepad.R.id.btn_dia_permission_deny,
                        com.nornedor.voice.notepad.R.id.nat_tem_med_all_do_not_perm,
                        com.nornedor.voice.notepad.R.id.fan_native_dialog_do_not_perm, v -> {
                            // Opens the system page where notification-policy access is granted.
                            Intent intent = new Intent(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS);
                            activity.startActivity(intent);
                            micCheckBox.setChecked(false);
                            activity.dialog.dismiss();

                        }, v -> {
                            micCheckBox.setChecked(false);
                            progressBar.setVisibility(View.INVISIBLE);
                            statusText.setVisibility(View.INVISIBLE);
                            activity.dialog.dismiss();

                        });
                return false;
            }
        }

        return true;
    }

    /**
     * Keeps at most one live recognizer by destroying the old one before creating another. If
     * recognition is unavailable the whole activity is finished rather than leaving a recognizer
     * without a listener.
     */
    public final void createRecognizer() {
        if (recognizer != null) {
            recognizer.destroy();
        }

        recognizer = SpeechRecognizer.createSpeechRecognizer(activity);

        if (SpeechRecognizer.isRecognitionAvailable(activity)) {
            recognizer.setRecognitionListener(this);

        } else {

            activity.finish();
        }

    }

    /**
     * Setting the field to null makes repeated calls no-ops; an IllegalArgumentException from
     * destroy is logged rather than propagated.
     */
    public final void destroyRecognizer() {

        if (recognizer != null) {
            try {
                recognizer.destroy();
            } catch (IllegalArgumentException e) {
                Log.e(this.getClass().getCanonicalName(), "turnOf: recognizer", e);
            }
            recognizer = null;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        activity.getMenuInflater().inflate(com.nornedor.voice.notepad.R.menu.save_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == com.nornedor.voice.notepad.R.id.save) {

            // An empty title blocks saving with both an inline error and a toast.
            if (titleEdit.getText().length() == 0) {
                titleEdit.setError(activity.getResources().getString(com.nornedor.voice.notepad.R.string.title_not_blank));
                titleEdit.requestFocus();
                Toast.makeText(activity, activity.getResources().getString(com.nornedor.voice.notepad.R.string.title_not_blank),
                        Toast.LENGTH_SHORT).show();
            } else {

                // With AdMob the activity takes over showing the ad and the save; with Facebook
                // the note is saved first and the ad is shown only if it is loaded and not
                // invalidated.
                if (AdConfig.adMobEnabled && AdConfig.appLaunchCount > AdConfig.adMobLaunchThreshold) {
                    activity.showAdMobInterstitialThenSave();
                } else if (AdConfig.facebookEnabled) {
                    saveNote();
                    if (activity.facebookInterstitial != null && activity.facebookInterstitial.isAdLoaded() && !activity.facebookInterstitial.isAdInvalidated()) {
                        activity.facebookInterstitial.show();
                    }
                } else {
                    saveNote();
                }
                // false is returned even after handling, so the item also reaches other menu
                // handlers.
                return false;
            }

        }
        // Discard mirrors the save branching but pops the back stack instead of saving.
        if (id == com.nornedor.voice.notepad.R.id.discard) {

            if (AdConfig.adMobEnabled && AdConfig.appLaunchCount > AdConfig.adMobLaunchThreshold) {
                activity.showAdMobInterstitialThenBack();
            } else if (AdConfig.facebookEnabled) {
                activity.fragmentManager.popBackStack();
                if (activity.facebookInterstitial != null && activity.facebookInterstitial.isAdLoaded() && !activity.facebookInterstitial.isAdInvalidated()) {
                    activity.facebookInterstitial.show();
                }
            } else {
                activity.fragmentManager.popBackStack();
            }
            return false;
        }


        return false;

    }

    @Override
    public boolean isTitleEmpty() {
        // Returns true for a null or zero-length title.
        return !(titleEdit.getText() != null && titleEdit.getText().length() >= 1);
    }

    @Override
    public void saveNote() {
        // saveNote is public through NoteEditor, so it validates the title again on its own.
        if (titleEdit.getText().length() == 0) {
            titleEdit.setError(activity.getResources().getString(com.nornedor.voice.notepad.R.string.title_not_blank));
            titleEdit.requestFocus();
            Toast.makeText(activity, activity.getResources().getString(com.nornedor.voice.notepad.R.string.title_discard),
                    Toast.LENGTH_SHORT).show();
        } else {
            Note note = new Note(titleEdit.getText().toString(), detailsEdit.getText().toString(), dateText, timeText);
            try {
                // A result of -1 means the insert failed; only other values show the saved toast
                // and leave the screen.
                long check = noteRepository.insertSimpleNote(note);

                if (check != -1) {
                    Toast.makeText(activity, activity.getResources().getString(com.nornedor.voice.notepad.R.string.note_saved),
                            Toast.LENGTH_SHORT).show();
                    activity.fragmentManager.popBackStack();

                }
            } catch (ExecutionException | InterruptedException e) {
                // On these exceptions the trace is printed and the screen stays open with its
                // text.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unchecking a checked box fires the toggle listener, which already resets; the direct
        // call below covers a box that was already unchecked, and repeating it does nothing more
        // because the ringer flag is cleared and the recognizer is null.
        micCheckBox.setChecked(false);
        resetRecognitionUi();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                   String[] permissions,
                   int[] grantResults) {
        // Matches the request code used by the toggle listener.
        if (requestCode == 2) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                if (checkDoNotDisturbAccess()) {
                    if (activity != null && SpeechRecognizer.isRecognitionAvailable(activity)) {
                        // Listening resumes only if a recognizer and intent still exist from an
                        // earlier start.
                        if (recognizer != null)
                            recognizer.startListening(recognizerIntent);

                    }
                }

            } else {

                if (activity != null)
                    Toast.makeText(activity, activity.getResources().getString(com.nornedor.voice.notepad.R.string.permission_denied),
                            Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        statusText.setText(activity.getResources().getString(com.nornedor.voice.notepad.R.string.speak_now));
        statusText.setTextColor(activity.getResources().getColor(com.nornedor.voice.notepad.R.color.green));

    }

    @Override
    public void onBeginningOfSpeech() {

        // A determinate bar with max 10 lets onRmsChanged show the input level.
        progressBar.setIndeterminate(false);
        progressBar.setMax(10);
        statusText.setText(activity.getResources().getString(com.nornedor.voice.notepad.R.string.listening));
        statusText.setTextColor(activity.getResources().getColor(com.nornedor.voice.notepad.R.color.green));

    }

    @Override
    public void onRmsChanged(float rmsdB) {

        // The cast truncates, so 6.8 dB shows as 6; values outside 0 to 10 are clamped by the
        // ProgressBar.
        progressBar.setProgress((int) rmsdB);

        // Release the recognizer once the mic has been switched off
        if (!isListening) {
            destroyRecognizer();
        }


    }

    @Override
    public void onBufferReceived(byte[] buffer) {

    }

    @Override
    public void onEndOfSpeech() {

        progressBar.setIndeterminate(true);
        // Explicitly ends capture so the recognizer moves on to delivering results.
        recognizer.stopListening();
        statusText.setText(activity.getResources().getString(com.nornedor.voice.notepad.R.string.not_listening));
        statusText.setTextColor(activity.getResources().getColor(com.nornedor.voice.notepad.R.color.red));

    }

    public final void resetRecognitionUi() {
        // The ringer is restored only if this screen silenced it and, on API 23 and above, policy
        // access is still granted; if access is missing, ringerSilenced stays true.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M || notificationManager.isNotificationPolicyAccessGranted())
                && ringerSilenced) {
            if (audioManager != null) {
                audioManager.setRingerMode(savedRingerMode);
            }
            ringerSilenced = false;
        }
        isListening = false;
        progressBar.setIndeterminate(false);
        progressBar.setVisibility(View.INVISIBLE);
        statusText.setVisibility(View.INVISIBLE);


        // After this, the recognizer field is null until the next start.
        destroyRecognizer();
    }

    @Override
    public void onError(int error) {

        // Nothing heard (no match, timeout) or a recognizer's own slip (client, busy) restarts
        // with a fresh recognizer, so listening continues until the mic is switched off; any other
        // error, such as no network or no permission, lasts, so the mic is switched off and says so.
        if (error != SpeechRecognizer.ERROR_NO_MATCH && error != SpeechRecognizer.ERROR_SPEECH_TIMEOUT
                && error != SpeechRecognizer.ERROR_CLIENT && error != SpeechRecognizer.ERROR_RECOGNIZER_BUSY) {
            micCheckBox.setChecked(false);
            Toast.makeText(activity, activity.getResources().getString(com.nornedor.voice.notepad.R.string.not_listening), Toast.LENGTH_SHORT).show();
            return;
        }
        // The same intent is reused, so language and prompt settings carry over.
        createRecognizer();
        recognizer.startListening(recognizerIntent);
    }

    @Override
    public void onResults(Bundle results) {
        // Only the first entry, the recognizer's top candidate, is used.
        ArrayList<String> data = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        if (detailsFocused) {
            // The leading space separates successive utterances appended to the same field.
            detailsEdit.append(" " + data.get(0));
        } else {
            titleEdit.append(" " + data.get(0));
        }
        // Restarting after every result keeps dictation continuous until the mic is switched off.
        recognizer.startListening(recognizerIntent);
        // Clears the partial transcript once its final text has been appended.
        partialResultsSwitcher.setText("");
    }

    @Override
    public void onPartialResults(Bundle partialResults) {

        // Arrays.toString gives "[a, b]" and both brackets are removed, so a single candidate
        // "hello world" shows as "hello world" and two show comma-separated.
        String partialResultsText = Arrays.toString(partialResults.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION).toArray()).replace("[", "").replace("]", "");

        partialResultsSwitcher.setText(partialResultsText);

    }

    @Override
    public void onEvent(int eventType, Bundle params) {

    }

    /**
     * Static helper that takes the fragment explicitly; it does nothing if the activity is not yet
     * attached.
     */
    public static void checkInternetConnection(SpeechNoteFragment speechNoteFragment) {
        if (speechNoteFragment.activity != null) {


            ConnectivityManager cm = (ConnectivityManager) speechNoteFragment.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A network that is still connecting counts as connected.
            boolean isConnectedWifi = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
            boolean isConnectedMobile = mobileInfo != null && mobileInfo.isConnectedOrConnecting();

            // With neither Wi-Fi nor mobile data, a non-cancellable dialog forces a choice between
            // its two buttons; otherwise a long toast notes that the language needs internet.
            if (!isConnectedWifi && !isConnectedMobile) {


                new AlertDialog.Builder(speechNoteFragment.activity)
                        .setTitle(speechNoteFragment.activity.getResources().getString(com.nornedor.voice.notepad.R.string.internet_required))
                        .setIcon(com.nornedor.voice.notepad.R.drawable.ic_baseline_wifi_24)
                        .setCancelable(false)
                        .setPositiveButton(speechNoteFragment.activity.getResources().getString(com.nornedor.voice.notepad.R.string.wifi),
                                new WifiSettingsListener(speechNoteFragment))
                        .setNegativeButton(speechNoteFragment.activity.getResources().getString(com.nornedor.voice.notepad.R.string.no),
                                new NoInternetDismissListener(speechNoteFragment))
                        .create().show();

            } else {
                Toast.makeText(speechNoteFragment.activity,
                        speechNoteFragment.activity.getResources().getString(com.nornedor.voice.notepad.R.string.internet_needed),
                        Toast.LENGTH_LONG).show();

            }
        }
    }
}
