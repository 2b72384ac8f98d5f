package app.notes.speech;

/**
 * Runnable posted through the delayed runner. It only calls speakNextLine on the runner's detail
 * fragment.
 */
public final class StartListeningTask implements Runnable { //RUNS THE SPEAK-NEXT-LINE FUNCTION
    public final SimpleDetailFragment.DelayedRunner owner;

    public StartListeningTask(SimpleDetailFragment.DelayedRunner owner) {
        this.owner = owner;
    }

    @Override
    public final void run() { //SPEAKS THE NEXT LINE
        SimpleDetailFragment fragment = owner.detailFragment;
        int defaultDelay = SimpleDetailFragment.DEFAULT_VALUE;
        fragment.speakNextLine();
    }
}
