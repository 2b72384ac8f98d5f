package app.notes.ui;

public final class RefreshRunnable implements Runnable
{

   public RefreshRunnable( PdfExportFragment.RefreshHolder RefreshHolder) {
      this.owner=RefreshHolder;
            }


   @Override
   public final void run() {
                  // Moves on to the next piece of text through the fragment's speakNext.
                  owner.fragment.speakNext();
            }


   public final PdfExportFragment.RefreshHolder owner;

}
