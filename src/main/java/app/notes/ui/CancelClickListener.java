/*
 * Cancels whichever dialog its button belongs to; it holds no state, so the one shared INSTANCE
 * serves every caller.
 */
package app.notes.ui;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener
{




   @Override
   public final void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
         }


                  public static final CancelClickListener INSTANCE = new CancelClickListener();

}
