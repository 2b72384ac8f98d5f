package app.notes.speech;

import android.content.DialogInterface;

/**
 * Negative button of the no-internet dialog. It cancels the dialog and falls back to English, the
 * only language choice that needs no connection check.
 */
public final class NoInternetDismissListener implements DialogInterface.OnClickListener //NO INTERNET ENABLED
{ //SPEECHNOTEFRAGMENT SCREEN: WHEN SPEAKING IN DIFFERENT LANGUAGE REQUIRES INTERNET

    public final SpeechNoteFragment owner;

    public NoInternetDismissListener(SpeechNoteFragment owner) {
        this.owner = owner;
    }

    @Override  //DISMISS WINDOW IF USER DIDN'T CONNECT TO WIFI
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.cancel(); //DISMISS BOXG POPUP
        owner.languageCode = "en-us";
        owner.languageSpinner.setSelection(0); //RESET LANGUAGE SPINNER TO ENGLISH
    }
}
