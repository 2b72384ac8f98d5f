/*
 * Bridges a SimpleDetailFragment.SpeechListener back to its fragment: the fragment is read from
 * owner.detailFragment each time run is called, so the task itself holds only the listener.
 */
package app.notes.speech;

/**
 * Runnable posted by the speech listener. It only calls speakNextLine on the listener's detail
 * fragment.
 */
public final class SpeakNextLineTask implements Runnable { //RUNS THE SPEAK-NEXT-LINE FUNCTION
    public final SimpleDetailFragment.SpeechListener owner;

    public SpeakNextLineTask(SimpleDetailFragment.SpeechListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() { //SPEAKS THE NEXT LINE
        SimpleDetailFragment fragment = owner.detailFragment;
        fragment.speakNextLine();
    }
}
