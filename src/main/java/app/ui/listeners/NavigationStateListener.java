/*
 * Keeps the bottom navigation's checked item in step with the fragment back stack. On each change
 * it takes the name of the top entry, compares it with three fragment class names, and checks menu
 * item 2, 1 or 0 for the about, notes-list or notes screen.
 */
package app.ui.listeners;

import com.nornedor.voice.notepad.activities.MainActivity;

import androidx.fragment.app.FragmentManager;

import app.about.AboutFragment;
import app.notes.speech.NotesListFragment;
import app.notes.ui.NotesFragment;

import java.util.Objects;

public final class NavigationStateListener implements FragmentManager.OnBackStackChangedListener {
    public final MainActivity activity;

    public NavigationStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackStackChanged() {
        // A missing manager or an empty stack leaves the selection unchanged, and so does a top
        // entry whose name matches none of the three classes.
        if (activity.fragmentManager != null && activity.fragmentManager.getBackStackEntryCount() >= 1) {
            FragmentManager.BackStackEntry topEntry = activity.fragmentManager.getBackStackEntryAt(activity.fragmentManager.getBackStackEntryCount() - 1);
            if (Objects.equals(topEntry.getName(), AboutFragment.class.getName())) {
                activity.bottomNavigation.getMenu().getItem(2).setChecked(true);
            } else if (Objects.equals(topEntry.getName(), NotesListFragment.class.getName())) {
                activity.bottomNavigation.getMenu().getItem(1).setChecked(true);
            } else if (topEntry.getName().equals(NotesFragment.class.getName())) {
                activity.bottomNavigation.getMenu().getItem(0).setChecked(true);
            }
        }
    }
}
