/*
 * Runnable holding a PdfExportFragment.UtteranceListener; when run, it reaches the fragment
 * through that listener and advances its speech.
 */
package app.notes.ui;

public final class SpeakNextRunnable implements Runnable
{

   public SpeakNextRunnable( PdfExportFragment.UtteranceListener owner) {
      this.owner=owner;
            }


   @Override
   public final void run() {
                  // Moves on to the next piece of text through the fragment's speakNext.
                  owner.fragment.speakNext();
            }


   public final PdfExportFragment.UtteranceListener owner;

}
