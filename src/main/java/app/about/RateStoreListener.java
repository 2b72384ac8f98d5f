package app.about;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class RateStoreListener implements View.OnClickListener
{

   public RateStoreListener(AboutFragment AboutFragment) {
      this.fragment=AboutFragment;
            }


   @Override
   public final void onClick(View it) {
      try {
         this.fragment.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.fragment.activity.getApplicationContext().getPackageName())));
         } catch (ActivityNotFoundException unused) {
            this.fragment.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + this.fragment.activity.getApplicationContext().getPackageName())));
      }
      }


   public final AboutFragment fragment;

}
