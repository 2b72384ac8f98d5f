package app.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class MoreAppsListener implements View.OnClickListener
{

   public MoreAppsListener(AboutFragment fragment) {
      this.fragment=fragment;
            }


   @Override
   public final void onClick(View view) {
      // Opens the developer page. If no activity handles that URL, it falls back to this app's
      // page in the store app (market scheme), built from the package name.
      try {
         this.fragment.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID")));
         } catch (ActivityNotFoundException unused) {
            // A failure of this fallback is not caught.
            this.fragment.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.fragment.activity.getApplicationContext().getPackageName())));
      }
      }


   public final AboutFragment fragment;

}
