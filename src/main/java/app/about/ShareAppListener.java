/*
 * Click handler that opens the system share chooser with a plain-text recommendation of the app.
 * Everything it needs comes through the held fragment's activity, which must still be attached
 * when the click arrives.
 */
package app.about;

import android.content.Intent;
import android.view.View;

import com.nornedor.voice.notepad.R;

public final class ShareAppListener implements View.OnClickListener
{

   public ShareAppListener(AboutFragment fragment) {
      this.fragment=fragment;
   }


   @Override
   public final void onClick(View view) {
      // Shares the share message followed by this app's store page, built from the package name.
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");
      intent.putExtra(Intent.EXTRA_SUBJECT, this.fragment.activity.getResources().getString(R.string.app_name));
      // The package name comes from the running application context, so the link always names the
      // package that is actually installed.
      intent.putExtra(Intent.EXTRA_TEXT, this.fragment.activity.getResources().getString(R.string.share_message) + "https://play.google.com/store/apps/details?id=" + this.fragment.activity.getApplicationContext().getPackageName());
      // The chooser is titled with the select string and is started from the fragment's activity,
      // not from the clicked view.
      this.fragment.activity.startActivity(Intent.createChooser(intent, this.fragment.activity.getResources().getString(R.string.select)));
   }


   public final AboutFragment fragment;

}
