package app.notes.speech;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.data.Note;
import app.notes.db.AdConfig;
import app.notes.db.NoteEditor;
import app.notes.db.NoteRepository;

import com.nornedor.voice.notepad.LinedEditText;
import com.nornedor.voice.notepad.R;
import com.nornedor.voice.notepad.activities.MainActivity;
import com.facebook.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutionException;

/**
 * Edit screen for an existing note. It also acts as the speech listener, appending recognized text
 * to the title or details field, and as the NoteEditor that saves the note.
 */
public class EditNoteFragment extends Fragment implements RecognitionListener, NoteEditor {

    public Spinner languageSpinner; //STORES THE LANGUAGE THAT USER WOULD LIKE TO SPEAK IN
    public ProgressBar progressBar;
    public SpeechRecognizer speechRecognizer = null;//SPEECH TO TEXT
    public LinedEditText titleEdit; //EDITABLE AREA FOR TITLE
    public LinedEditText detailsEdit; //EDITABLE AREA FOR DETAILS
    public NoteRepository repository;
    public long noteId;
    public String currentDate, currentTime;
    public Intent recognizerIntent;
    public TextView statusText;   //STATUS TEXT
    /**
     * isListening is cleared by stopSpeech and checked in onRmsChanged. appendToDetails picks
     * which field receives results. ringerChanged lets stopSpeech restore the ringer once.
     */
    public boolean isListening = false, appendToDetails = false, ringerChanged = false;
    public AudioManager audioManager; //AUDIOMANAGER INSTANCE
    public int savedRingerMode = AudioManager.RINGER_MODE_NORMAL; //RINGER MODE BEFORE SPEECH
    public NotificationManager notificationManager; //NOTIFICATION MANAGER INSTANCE
    public CheckBox micCheckBox; //CHECKBOX THAT CONTROLS SPEECH
    public MainActivity activity;


    /**
     * The order must match the switch in the spinner listener: position n takes the code in case
     * n, so inserting or moving a name shifts every code after it.
     */
    public final String[] languageNames = new String[]{
            "English",
            "Hindi",
            "Bengali",
            "Urdu",
            "Kannada",
            "Malayalam",
            "Telgu",
            "Arabic",
            "German",
            "Turkish",
            "Chinese",
            "Japanese",
            "Russian",
            "Italian",
            "French",
            "Afrikaans",
            "Dutch",
            "Korean",
            "Latin",
            "Gujarati",
            "Uzbek"
    };
    
    /**
     * Starts as English to match spinner position 0, the only choice that skips the connectivity
     * check.
     */
    public String languageCode = "en-us";  //LANGUAGE CODE OF THE LANGUAGE SPECIFIED

    @Override
    public void onCreate(Bundle savedInstanceState) //FRAGMENT CREATED
    {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        // Without arguments noteId stays 0, and that is the id later passed to getSimpleNote.
        Bundle bundle = this.getArguments(); //ARGUMENTS HOLDING THE ID OF THE NOTE
        if(bundle != null){
            noteId = bundle.getLong("id");
        }

        // Every menu, ad and dialog call below goes through this cast field, so the host must be a
        // MainActivity.
        activity = (MainActivity)getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) //VIEW LAYOUT
    {
        return inflater.inflate(R.layout.fragment_simple_edit, container, false);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater)
    {
        activity.getMenuInflater().inflate(R.menu.save_menu, menu); //INFLATE SAVE MENU
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) //ON CLICK FUNCTION
    {
        if(item.getItemId() == R.id.save){ //SAVE BTN
            // A blank title blocks saving; every path here returns false.
            if (titleEdit.getText() != null && titleEdit.getText().length() != 0){ //TITLE IS NOT BLANK
                // Same ad condition as the view setup and the discard branch; keep the three in
                // step. This branch returns without calling saveNote().
                if(AdConfig.adMobEnabled && AdConfig.appLaunchCount > AdConfig.adMobLaunchThreshold){
                    activity.showAdMobInterstitialThenSave(); //SELECTED AD IS ADMOB
                    return false;
                }

                else if(AdConfig.facebookEnabled){
                    // Saves before the ad check, so the note is stored whether or not an ad shows.
                    // On a successful update saveNote pops the back stack.
                    saveNote(); //SAVES NOTE CONTENT
                    InterstitialAd ad = activity.facebookInterstitial;
                    // Only a loaded, still-valid ad is shown; otherwise the save goes ahead with
                    // no ad.
                    if(ad != null && ad.isAdLoaded() && !ad.isAdInvalidated()){
                        ad.show();
                    }
                }

                else{
                    saveNote(); //NO AD NETWORK
                }
                return false;
            }

            else{
                //TITLE BLANK
                titleEdit.setError(activity.getResources().getString(R.string.title_not_blank));
                titleEdit.requestFocus();
                Toast.makeText(activity, activity.getResources().getString(R.string.title_not_blank), Toast.LENGTH_SHORT).show();
                return false;
            }
        }

        // Discard leaves without saving, so edits made on this screen are dropped.
        if(item.getItemId() == R.id.discard){
            //DISCARD BTN
            if(AdConfig.adMobEnabled && AdConfig.appLaunchCount > AdConfig.adMobLaunchThreshold){
                activity.showAdMobInterstitialThenBack(); //SELECTED AD IS ADMOB
                return false;
            }

            else if(AdConfig.facebookEnabled){
                // The back stack is popped before the ad shows, so leaving never waits on the ad.
                activity.fragmentManager.popBackStack(); //POP BACKSTACK
                InterstitialAd ad = activity.facebookInterstitial;
                if(ad != null && ad.isAdLoaded() && !ad.isAdInvalidated()){
                    ad.show();
                    return false;
                }
            }

            else{
                activity.fragmentManager.popBackStack(); //NO AD NETWORK
            }
        }
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        activity.setTitle(activity.getResources().getString(R.string.edit_note));
        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        String title = null, details = null;
        try {
            repository = NoteRepository.getInstance(); //NOTE REPOSITORY
            // noteId is the value read from the arguments when the fragment was set up.
            Note note = repository.getSimpleNote(noteId); //NOTE CURRENTLY CHOSEN BASED ON ID
            title = note.title;
            details = note.summary;

            titleEdit = view.findViewById(R.id.edt_simple_ed_title); //TITLE OF THE NOTE
            detailsEdit = view.findViewById(R.id.edt_simple_ed_details); //BODY OF THE NOTE
            languageSpinner = view.findViewById(R.id.edt_spinner); //DROPDOWN FOR LANGUAGES
            statusText = view.findViewById(R.id.tv_status_edt); //LISTENING STATUS
            titleEdit.setFocusable(true);
            detailsEdit.setFocusable(true);
            micCheckBox = view.findViewById(R.id.chk_box_edit); //CHECKBOX
            progressBar = view.findViewById(R.id.pb_edit); //PROGRESS ANIMATION FOR LISTENING
            progressBar.setVisibility(View.INVISIBLE); //NONVISIBLE AT FIRST
            titleEdit.setText(title); //SETTING TITLE TEXT
            detailsEdit.setText(details); //SETTING DETAIL TEXT

            titleEdit.setOnFocusChangeListener(new EditTitleFocusListener(this));
            detailsEdit.setOnFocusChangeListener(new EditDetailsFocusListener(this));

            Calendar calendar = Calendar.getInstance();
            // Calendar months are zero-based, hence the +1. Parts are not zero-padded, so a day in
            // March reads year/3/5.
            currentDate = calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH)+1) + "/" + calendar.get(Calendar.DAY_OF_MONTH);
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getDefault());
            // 12-hour time with an AM/PM marker in the device locale, e.g. "09:05 PM". Both stamps
            // are taken here, so a save records when editing began, not when it was saved.
            currentTime = sdf.format(Calendar.getInstance().getTime());
        } catch (Exception e) {e.printStackTrace();}

        activity.invalidateOptionsMenu();
        // Wired after the try, once micCheckBox has been looked up.
        micCheckBox.setOnCheckedChangeListener(new SpeechToggleListener(this)); //HANDLES WHEN SPEECH STARTS AND STOPS


        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, languageNames); //DISPLAY FOR LANGUAGES
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item); //DISLAY OPTIONS
        languageSpinner.setAdapter(adapter); //LANGUAGE SPINNER DISPLAYED
        languageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){ //DEFINES FUNCTION THAT HAPPENS ON CLICK
            @Override
            
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id){
                // Every selection unchecks the speech box first, including the one the spinner
                // reports after its adapter is set.
                micCheckBox.setChecked(false);
                switch (position){
                    case 0: languageCode = "en-us"; break;
                    // Every non-English choice runs the connectivity check.
                    case 1: languageCode = "hi"; showInternetDialog(EditNoteFragment.this); break;
                    case 2: languageCode = "bn"; showInternetDialog(EditNoteFragment.this); break;
                    case 3: languageCode = "ur"; showInternetDialog(EditNoteFragment.this); break;
                    case 4: languageCode = "kn"; showInternetDialog(EditNoteFragment.this); break;
                    case 5: languageCode = "ml"; showInternetDialog(EditNoteFragment.this); break;
                    case 6: languageCode = "te"; showInternetDialog(EditNoteFragment.this); break;
                    case 7: languageCode = "ar-sa"; showInternetDialog(EditNoteFragment.this); break;
                    case 8: languageCode = "de"; showInternetDialog(EditNoteFragment.this); break;
                    case 9: languageCode = "tr"; showInternetDialog(EditNoteFragment.this); break;
                    case 10: languageCode = "zh"; showInternetDialog(EditNoteFragment.this); break;
                    case 11: languageCode = "ja"; showInternetDialog(EditNoteFragment.this); break;
                    case 12: languageCode = "ru"; showInternetDialog(EditNoteFragment.this); break;
                    case 13: languageCode = "it"; showInternetDialog(EditNoteFragment.this); break;
                    case 14: languageCode = "fr"; showInternetDialog(EditNoteFragment.this); break;
                    case 15: languageCode = "af"; showInternetDialog(EditNoteFragment.this); break;
                    case 16: languageCode = "nl"; showInternetDialog(EditNoteFragment.this); break;
                    case 17: languageCode = "ko"; showInternetDialog(EditNoteFragment.this); break;
                    case 18: languageCode = "la"; showInternetDialog(EditNoteFragment.this); break;
                    case 19: languageCode = "gu"; showInternetDialog(EditNoteFragment.this); break;
                    case 20: languageCode = "uz"; showInternetDialog(EditNoteFragment.this); break;
                    // Positions past 20 leave languageCode unchanged.
                    default: break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {}
        });

        titleEdit.setOnClickListener(new SecondarySelectionClickListener(this));
        detailsEdit.setOnClickListener(new EditorSelectionClickListener(this));

        // Interstitials are preloaded only when adsEnabled is set. The network is chosen with the
        // same condition as save and discard.
        if (AdConfig.adsEnabled) //ARE ADS ENABLED
        {
            if (AdConfig.adMobEnabled && AdConfig.appLaunchCount > AdConfig.adMobLaunchThreshold) //LOADED ADS
            {
                activity.loadAdMobInterstitial(AdConfig.editNoteInterstitialAdUnitId, this);
            }

            else if (AdConfig.facebookEnabled) //LOADED ENABLE
            {
                activity.loadFacebookInterstitial(AdConfig.editNoteInterstitialPlacementId, this);
            }
        }
    }

    /**
     * Destroys any existing recognizer before creating a new one, so two never stay live. When
     * recognition is unavailable no listener is attached and finish() is called on the result of
     * requireActivity().
     */
    public final void recreateRecognizer(){
        if(speechRecognizer != null){
            speechRecognizer.destroy();
        }
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(activity);
        if(SpeechRecognizer.isRecognitionAvailable(activity)){
            speechRecognizer.setRecognitionListener(this);
        }

        else{
            requireActivity().finish();
        }
    }

    /**
     * Static, taking the fragment explicitly so the dialog listeners can reach it. The dialog
     * shows only when neither Wi-Fi nor mobile is connected or connecting; otherwise a long toast
     * shows.
     */
    public static void showInternetDialog(EditNoteFragment fragment){
        ConnectivityManager connectivityManager = (ConnectivityManager)fragment.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean isWifiConn = wifiInfo != null && wifiInfo.isConnectedOrConnecting();
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean isMobileConn = mobileInfo != null && mobileInfo.isConnectedOrConnecting();
        if(!isWifiConn && !isMobileConn){
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(fragment.activity);
            String internetRequired = fragment.activity.getResources().getString(R.string.internet_required);
            // Not cancelable: back and outside taps do nothing, so the user must pick Wi-Fi
            // settings or No.
            alertDialogBuilder.setTitle(internetRequired)
                    .setIcon(R.drawable.ic_baseline_wifi_24)
                    .setCancelable(false)
                    .setPositiveButton(fragment.activity.getResources().getString(R.string.wifi), new WifiSettingsClickListener(fragment))
                    .setNegativeButton(fragment.activity.getResources().getString(R.string.no), new ResetLanguageClickListener(fragment));
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }

        else{
            Toast.makeText(fragment.activity, fragment.activity.getResources().getString(R.string.internet_needed), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * On API 23 and later without Do Not Disturb policy access, shows the permission dialog and
     * returns false. Below API 23 it always returns true. Callers start listening only on true.
     */
    public final boolean checkDndAccess(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !notificationManager.isNotificationPolicyAccessGranted()){
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            builder.setTitle("Permission Required");
            builder.setMessage("Please allow access to change\nDo Not Disturb setting for better recording");
            builder.setIcon(R.drawable.ic_exit_to_app_black_24dp);
            builder.setCancelable(true);
            builder.setPositiveButton("Allow", new NotificationPolicyClickListener(this));
            builder.setNegativeButton("Deny", DialogCancelListener.INSTANCE);
            androidx.appcompat.app.AlertDialog alertDialog = builder.create();
            alertDialog.show();
            return false;
        }
        return true;
    }

    /**
     * Restores the ringer mode saved before speech only when ringerChanged is set and policy
     * access permits it. The flag is cleared only inside that branch.
     */
    public final void stopSpeech(){
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M || notificationManager.isNotificationPolicyAccessGranted()){
            if(ringerChanged){
                if(audioManager != null){
                    audioManager.setRingerMode(savedRingerMode);
                }
                ringerChanged = false;
            }
        }

        isListening = false;
        progressBar.setIndeterminate(false);
        progressBar.setVisibility(View.INVISIBLE);
        statusText.setVisibility(View.INVISIBLE);
        // Destroyed and nulled so later callbacks, such as onRmsChanged, find no recognizer.
        if(speechRecognizer != null){
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
    }

    @Override
    public void onBeginningOfSpeech() {
        progressBar.setIndeterminate(false);
        // Scale of 0 to 10. onRmsChanged feeds truncated rmsdB, so levels above 10 fill the bar
        // and negative levels show it empty.
        progressBar.setMax(10);
        statusText.setText(activity.getResources().getString(R.string.listening));
        statusText.setTextColor(getResources().getColor(R.color.green));
    }

    @Override
    public void onBufferReceived(byte[] buffer) {

    }

    @Override
    public void onEndOfSpeech() {
        // Indeterminate while the finished utterance is being processed.
        progressBar.setIndeterminate(true);
        speechRecognizer.stopListening();
        statusText.setText(activity.getResources().getString(R.string.not_listening));
        statusText.setTextColor(activity.getResources().getColor(R.color.red));
    }

    @Override
    public void onError(int error) {
        // Nothing heard (no match, timeout) or a recognizer's own slip (client, busy) rebuilds the
        // recognizer and listens again, so listening continues until stopSpeech; any other error,
        // such as no network or no permission, lasts, so listening stops and says so.
        if(error != SpeechRecognizer.ERROR_NO_MATCH && error != SpeechRecognizer.ERROR_SPEECH_TIMEOUT
                && error != SpeechRecognizer.ERROR_CLIENT && error != SpeechRecognizer.ERROR_RECOGNIZER_BUSY){
            micCheckBox.setChecked(false);
            Toast.makeText(activity, activity.getResources().getString(R.string.not_listening), Toast.LENGTH_SHORT).show();
            return;
        }
        recreateRecognizer();
        speechRecognizer.startListening(recognizerIntent);
    }

    @Override
    public void onEvent(int eventType, Bundle params) {

    }

    @Override
    public void onPartialResults(Bundle partialResults) {

    }

    @Override
    public void onReadyForSpeech(Bundle params) {

    }

    @Override
    public void onResults(Bundle bundle) { //RESULTS FROM SPEECH TO TEXT
        // Only the first candidate is used; recognition results come ordered by confidence. Each
        // result gets a leading space, so an empty field starts with one.
        ArrayList<String> results = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION); //LIST OF RESULTS
        if (appendToDetails) { //BODY
            detailsEdit.append(" " + results.get(0)); //ADDS SPACE + TEXT TO BODY
        }

        else{ //TITLE
            titleEdit.append(" " + results.get(0)); //ADDS SPACE + TEXT TO TITLE
        }
        // Listening restarts after every result so dictation continues.
        speechRecognizer.startListening(recognizerIntent); //LISTEN AGAIN
    }

    @Override
    public void onRmsChanged(float rmsdB) { //AUDIO PROGRESSBAR
        // The int cast truncates toward zero, e.g. 7.8 becomes 7.
        progressBar.setProgress((int)rmsdB); //CHANGING PROGRESS BAR
        // Level callbacks arriving after listening stopped tear the recognizer down here.
        if (!isListening) { //NOT LISTENING CASE
            if(speechRecognizer != null){ //SPEECH RECOGNIZER WORKING
                speechRecognizer.destroy(); //RECOGNIZER DESTROYED
                speechRecognizer = null;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // Only request code 1 is handled. Empty grantResults, as after an interrupted request,
        // counts as denial.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) { //PERMISSION GRANTED
                if(checkDndAccess()){ //IF DND ACCESS GRANTED AND RECOGNITION AVAILABLE
                    if(SpeechRecognizer.isRecognitionAvailable(activity)){
                        // Uses whatever speechRecognizer and recognizerIntent already hold;
                        // neither is assigned in this method, so before the first listen there
                        // is no recognizer to start.
                        if(speechRecognizer != null)
                            speechRecognizer.startListening(recognizerIntent);
                    }
                }
            }

            else { //PERMISSION DENIED
                Toast.makeText(activity, activity.getResources().getString(R.string.permission_denied), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onStop() { //ON HALT
        // Unchecks the speech box, then stops speech, which restores the ringer if it was changed.
        super.onStop();
        micCheckBox.setChecked(false);
        stopSpeech();
    }

    

    @Override
    public boolean isTitleEmpty() { //TRUE WHEN THE TITLE IS EMPTY
        // True for a null or empty title, the same condition that blocks saving.
        return titleEdit.getText() == null || titleEdit.getText().length() < 1;
    }

    @Override
    public void saveNote() { //SAVES THE EDITED NOTE
        // The note is saved with the date and time stamped in view setup.
        if (titleEdit.getText() != null && titleEdit.getText().length() != 0){ //TITLE # BLANK
            Note note = new Note(noteId, titleEdit.getText().toString(), detailsEdit.getText().toString(), currentDate, currentTime); //NOTE W/TIME
            try {
                //Edit Note Saved to repository and Database
                if (repository.updateSimpleNote(note) > 0){ //NOTE SUCESSFULLY UPDATED
                    Toast.makeText(activity, activity.getResources().getString(R.string.note_updated), Toast.LENGTH_SHORT).show();
                    activity.fragmentManager.popBackStack();
                }
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        else{
            //TITLE BLANK
            titleEdit.setError(activity.getResources().getString(R.string.title_not_blank));

            titleEdit.requestFocus();
            // The field error uses title_not_blank while the toast uses title_discard.
            Toast.makeText(activity, activity.getResources().getString(R.string.title_discard), Toast.LENGTH_SHORT).show();
        }
    }
}
