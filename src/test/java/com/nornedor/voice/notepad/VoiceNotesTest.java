/*
 * Drives the voice-note screens of a Robolectric MainActivity: the voice tab's list, the speech
 * editor, the detail view, the edit screen and the delete dialog. Recognition results and errors
 * are fed through Robolectric's ShadowSpeechRecognizer, always to the recognizer created last.
 * allowRecording grants the mic permission and Do Not Disturb access and registers a recognition
 * service; the mic checks for all three before it listens. Each test starts from AppState.reset
 * and a newly built activity, and saved notes are checked both on screen and through the
 * repository.
 */
package com.nornedor.voice.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nornedor.voice.notepad.activities.MainActivity;

import app.data.Note;
import app.notes.db.AdConfig;
import app.notes.db.NoteRepository;
import app.notes.speech.EditNoteFragment;
import app.notes.speech.NotesListFragment;
import app.notes.speech.SimpleDetailFragment;
import app.notes.speech.SpeechNoteFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Voice notes through MainActivity's voice-notes tab: dictation into the focused field, the mic's
 * permission checks, the connection prompt for other languages, save, list, details, edit, delete.
 */
@RunWith(RobolectricTestRunner.class)
public class VoiceNotesTest {
    /**
     * Built anew for each test in setUp.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        // Reset comes before the build, so the new activity sees the reset state; the idle then
        // runs work posted during startup.
        AppState.reset();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        // Shutdown only when a pool exists, stopping any threads left by delete tasks.
        if (NoteRepository.executor != null) {
            NoteRepository.executor.shutdownNow();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment top() {
        // The fragment now shown in the container, that is, the current screen.
        return activity.fragmentManager.findFragmentById(R.id.container);
    }

    private NotesListFragment openVoiceTab() {
        // Taps the bottom navigation item; the idle lets the tab's fragment take the container.
        activity.findViewById(R.id.nav_voice_notes).performClick();
        idle();
        return (NotesListFragment) top();
    }

    /** Opens the speech editor from the list's add button and closes its intro dialog. */
    private SpeechNoteFragment openEditor() {
        // The add button opens the speech editor, which first shows an intro dialog on
        // activity.dialog; OK must close it before the editor can be used.
        openVoiceTab().addButton.performClick();
        idle();
        SpeechNoteFragment editor = (SpeechNoteFragment) top();
        assertTrue(activity.dialog.isShowing());
        activity.dialog.findViewById(R.id.btn_dia_instruction_ok).performClick();
        assertFalse(activity.dialog.isShowing());
        return editor;
    }

    /** Makes a recognition service, the mic permission and Do Not Disturb access available. */
    private void allowRecording() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Do Not Disturb access is needed because listening changes the ringer mode, as the mic
        // test shows.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationPolicyAccessGranted(true);
        // Registering a service for RecognitionService.SERVICE_INTERFACE lets a query for
        // recognition services find one.
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "recognizer";
        info.serviceInfo.name = "recognizer.Service";
        shadowOf(app.getPackageManager())
                .addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), info);
    }

    private static void hear(String words) {
        Bundle results = new Bundle();
        // The best match comes first and "other" second; the asserts show that only the first is
        // used.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words, "other")));
        // Fed to the latest recognizer, since listening restarts after each result or error.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(results);
    }

    private List<Note> stored() throws Exception {
        return NoteRepository.getInstance().getAllSimpleNotes();
    }

    private static View firstRow(RecyclerView list) {
        // Measuring and laying out at 1080 by 1920 binds the visible rows; without it, position 0
        // may have no view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    @Test
    public void dictationGoesToTheFocusedFieldAndTheSavedNoteIsListed() throws Exception {
        NotesListFragment list = openVoiceTab();
        // With no notes stored, the empty-list text shows.
        assertEquals(View.VISIBLE, list.emptyText.getVisibility());
        allowRecording();
        SpeechNoteFragment editor = openEditor();

        // With everything allowed, the mic tap starts listening at once.
        editor.micCheckBox.performClick();
        assertTrue(editor.isListening);
        // Each result goes to the field that has focus, with a leading space: "Shopping" and then
        // "list" give " Shopping list", and "milk and eggs" lands in details.
        editor.titleEdit.requestFocus();
        hear("Shopping");
        editor.detailsEdit.requestFocus();
        hear("milk and eggs");
        editor.titleEdit.requestFocus();
        hear("list");
        assertEquals(" Shopping list", editor.titleEdit.getText().toString());
        assertEquals(" milk and eggs", editor.detailsEdit.getText().toString());
        // Each result restarts listening, so dictation goes on across pauses.
        assertNotNull(shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent());

        // Save stores the note, shows note_saved and returns to the list, whose first row shows
        // the new title.
        shadowOf(activity).clickMenuItem(R.id.save);
        idle();
        assertEquals(activity.getString(R.string.note_saved), ShadowToast.getTextOfLatestToast());
        List<Note> notes = stored();
        assertEquals(1, notes.size());
        assertEquals(" Shopping list", notes.get(0).title);
        assertEquals(" milk and eggs", notes.get(0).summary);
        list = (NotesListFragment) top();
        assertEquals(View.GONE, list.emptyText.getVisibility());
        TextView title = firstRow(list.recyclerView).findViewById(R.id.snTitle);
        assertEquals(" Shopping list", title.getText().toString());
        // Leaving the editor stops listening.
        assertFalse(editor.isListening);
    }

    @Test
    public void editorSavesOnlyATitledNoteAndBackSavesIt() throws Exception {
        SpeechNoteFragment editor = openEditor();
        // Save with a blank title sets an error on the title field, stores nothing and keeps the
        // editor on top.
        editor.detailsEdit.setText("only details");
        shadowOf(activity).clickMenuItem(R.id.save);
        idle();
        assertEquals(activity.getString(R.string.title_not_blank), editor.titleEdit.getError().toString());
        assertTrue(stored().isEmpty());
        assertSame(editor, top());

        editor.titleEdit.setText("Call Ann");
        // Back with a title saves the note and returns to the list.
        activity.onBackPressed();
        idle();
        assertEquals("Call Ann", stored().get(0).title);
        assertTrue(top() instanceof NotesListFragment);
    }

    @Test
    public void micAsksForWhatItLacksAndKeepsListeningAfterErrors() {
        SpeechNoteFragment editor = openEditor();
        // Without the mic permission, a tap requests RECORD_AUDIO and leaves the box unchecked.
        editor.micCheckBox.performClick();
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(editor.micCheckBox.isChecked());

        allowRecording();
        // Permission granted but Do Not Disturb access missing: the tap opens a dialog instead of
        // listening. Allow goes to the notification-policy settings and closes it; Deny closes it
        // too.
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationPolicyAccessGranted(false);
        editor.micCheckBox.performClick();
        assertFalse(editor.micCheckBox.isChecked());
        activity.dialog.findViewById(R.id.btn_dia_permission_allow).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_POLICY_ACCESS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(activity.dialog.isShowing());
        editor.micCheckBox.performClick();
        activity.dialog.findViewById(R.id.btn_dia_permission_deny).performClick();
        assertFalse(activity.dialog.isShowing());

        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationPolicyAccessGranted(true);
        // Listening puts a silent phone on vibrate; stopping gives it back its own mode.
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Starting from silent, listening sets vibrate.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        editor.micCheckBox.performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        SpeechRecognizer first = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // ERROR_NO_MATCH leads to a new recognizer that listens again, so dictation survives a
        // miss.
        shadowOf(first).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        SpeechRecognizer second = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertNotSame(first, second);
        assertNotNull(shadowOf(second).getLastRecognizerIntent());

        // Unchecking destroys the recognizer, clears the field and puts the ringer back to silent.
        editor.micCheckBox.performClick();
        assertTrue(shadowOf(second).isDestroyed());
        assertNull(editor.recognizer);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());

        // A lasting error, such as no network, switches the mic off and says so.
        editor.micCheckBox.performClick();
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_NETWORK);
        assertFalse(editor.micCheckBox.isChecked());
        assertNull(editor.recognizer);
        assertEquals(activity.getString(R.string.not_listening), ShadowToast.getTextOfLatestToast());
    }

    /** With neither ad network on, save and discard in both editors still save and leave. */
    @Test
    public void saveAndDiscardWithNoAdNetwork() throws Exception {
        // With facebookEnabled cleared, save and discard cannot wait on an ad.
        AdConfig.facebookEnabled = false;
        // The first editor saves "Trip"; the second one is discarded, which stores nothing, so one
        // note remains.
        openEditor().titleEdit.setText("Trip");
        shadowOf(activity).clickMenuItem(R.id.save);
        idle();
        openEditor();
        shadowOf(activity).clickMenuItem(R.id.discard);
        idle();
        // Opens the saved note, edits its title and saves; saving from edit returns to the
        // details, not the list.
        firstRow(((NotesListFragment) top()).recyclerView).performClick();
        idle();
        shadowOf(activity).clickMenuItem(R.id.edit);
        idle();
        ((EditNoteFragment) top()).titleEdit.setText("Trip 2");
        shadowOf(activity).clickMenuItem(R.id.save);
        idle();
        assertTrue(top() instanceof SimpleDetailFragment);
        // Discard in edit also returns to the details and leaves "Trip 2" stored.
        shadowOf(activity).clickMenuItem(R.id.edit);
        idle();
        shadowOf(activity).clickMenuItem(R.id.discard);
        idle();
        assertTrue(top() instanceof SimpleDetailFragment);
        assertEquals("Trip 2", stored().get(0).title);
        assertEquals(1, stored().size());
    }

    @Test
    public void otherLanguageNeedsAConnection() {
        SpeechNoteFragment editor = openEditor();
        // Clearing the recorded dialogs means a later getLatestAlertDialog is non-null only if
        // this change opened one.
        ShadowAlertDialog.reset();
        // Position 1 selects "hi"; with the default network state no dialog opens, only the
        // internet_needed toast.
        editor.languageSpinner.setSelection(1);
        idle();
        assertEquals("hi", editor.languageCode);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(activity.getString(R.string.internet_needed), ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both Wi-Fi and mobile info takes the device offline; position 8 then selects
        // "de" and opens the connection dialog, whose Yes opens Wi-Fi settings.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        editor.languageSpinner.setSelection(8);
        idle();
        assertEquals("de", editor.languageCode);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        // "No" falls back to English, which needs no connection.
        editor.languageSpinner.setSelection(14);
        idle();
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals("en-us", editor.languageCode);
        assertEquals(0, editor.languageSpinner.getSelectedItemPosition());
    }

    @Test
    public void detailsEditAndDelete() throws Exception {
        // The note is inserted before the tab opens, so the list shows it.
        NoteRepository.getInstance().insertSimpleNote(new Note("Trip", "Pack the tent", "2024/3/5", "09:00 AM"));
        NotesListFragment list = openVoiceTab();
        firstRow(list.recyclerView).performClick();
        idle();
        SimpleDetailFragment details = (SimpleDetailFragment) top();
        assertEquals("Trip", details.titleView.getText().toString());
        assertEquals("Pack the tent", details.detailView.getText().toString());

        shadowOf(activity).clickMenuItem(R.id.edit);
        idle();
        EditNoteFragment edit = (EditNoteFragment) top();
        assertEquals("Trip", edit.titleEdit.getText().toString());
        assertEquals("Pack the tent", edit.detailsEdit.getText().toString());
        // Other languages check the connection here too, on a device without mobile data.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only mobile data is cleared here; the language still changes to "de".
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        edit.languageSpinner.setSelection(8);
        idle();
        assertEquals("de", edit.languageCode);
        // The first mic tap asks for the permission; granting it starts no recognizer yet.
        edit.micCheckBox.performClick();
        allowRecording();
        // The permission result is delivered by hand, with request code 1, after allowRecording.
        edit.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // The second tap listens; "and stove" joins the focused details with a space, giving "Pack
        // the tent and stove".
        edit.micCheckBox.performClick();
        edit.detailsEdit.requestFocus();
        hear("and stove");
        shadowOf(activity).clickMenuItem(R.id.save);
        idle();
        details = (SimpleDetailFragment) top();
        assertEquals("Pack the tent and stove", details.detailView.getText().toString());
        assertEquals("Pack the tent and stove", stored().get(0).summary);
        // After the save the ringer is back to silent, so listening ended.
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());

        // Delete asks for confirmation; Yes removes the row, shows note_deleted and returns to the
        // list.
        details.deleteFab.performClick();
        activity.dialog.findViewById(R.id.btn_dia_del_yes).performClick();
        idle();
        assertFalse(activity.dialog.isShowing());
        assertEquals(activity.getString(R.string.note_deleted), ShadowToast.getTextOfLatestToast());
        assertTrue(stored().isEmpty());
        assertTrue(top() instanceof NotesListFragment);
    }
}
