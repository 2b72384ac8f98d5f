/*
 * Sends the user to this app's store listing, built from the running package name, so the same
 * code works for any build.
 */
package app.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class RateStoreListener implements View.OnClickListener
{

   public RateStoreListener(AboutFragment fragment) {
      this.fragment=fragment;
            }


   @Override
   public final void onClick(View view) {
      // The market scheme is tried first; if no installed activity handles it,
      // ActivityNotFoundException leads to the https listing for the same package.
      try {
         this.fragment.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.fragment.activity.getApplicationContext().getPackageName())));
         } catch (ActivityNotFoundException unused) {
            this.fragment.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.fragment.activity.getApplicationContext().getPackageName())));
      }
      }


   public final AboutFragment fragment;

}
