/*
 * Shows the About screen inside MainActivity and wires its three cards to click handlers. onCreate
 * caches the host activity first, because onViewCreated and every listener built here reach the
 * activity through this fragment's activity field. The rate card opens a confirm dialog, the share
 * card and the more-apps card hand off to their own listeners.
 */
package app.about;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;

import com.nornedor.voice.notepad.R;
import com.nornedor.voice.notepad.activities.MainActivity;

import androidx.fragment.app.Fragment;

public class AboutFragment extends Fragment {


    public MainActivity activity;
    public CardView appreciateCard;
    public CardView moreAppsCard;
    public CardView shareCard;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        activity = (MainActivity) getActivity();

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_about, container, false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Reads activity, so activity must already have been assigned in onCreate.
        activity.setTitle(activity.getResources().getString(R.string.about_us));
        appreciateCard = view.findViewById(R.id.cv_appreciate_dev);
        moreAppsCard = view.findViewById(R.id.cv_more_apps);
        shareCard = view.findViewById(R.id.cv_share_app);


        // Each listener keeps this fragment and reads activity only when clicked.
        appreciateCard.setOnClickListener(new RateDialogListener(this));
        shareCard.setOnClickListener(new ShareAppListener(this));
        moreAppsCard.setOnClickListener(new MoreAppsListener(this));

    }

}
