/*
 * Shows the first exit popup, with the logo and a message built from the app name, and reports
 * which of its three buttons was tapped to the hosting activity. The host gets the answer as a
 * popup code through ICrmExitApplicationActivity.onClickPopup. The fragment keeps no state of its
 * own: each click is turned into a code from the view id alone.
 */
package com.gardenor.puresocle.fragments.crm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gardenor.puresocle.R;
import com.gardenor.puresocle.fragments.crm.interfaces.ICrmExitApplicationActivity;

public class CrmExitApplicationFragment extends Fragment implements View.OnClickListener {

    /**
     * Returns a new fragment with an empty arguments Bundle, so getArguments() is never null for
     * it.
     */
    public static CrmExitApplicationFragment getInstance() {
        final CrmExitApplicationFragment frag = new CrmExitApplicationFragment();
        frag.setArguments(new Bundle());
        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Inflates through an inflater taken from the fragment's own context rather than the one
        // passed in; attachToRoot is false because the fragment manager adds the returned view to
        // the container.
        final LayoutInflater themedInflater = LayoutInflater.from(getContext());
        final View view = themedInflater.inflate(R.layout.fragment_exit_application, container, false);

        ((ImageView)view.findViewById(R.id.logo)).setImageResource(R.drawable.logo_purepeople_menu);
        ((TextView)view.findViewById(R.id.popup_message)).setText(String.format(getString(R.string.exit_application_popup_message), getString(R.string.app_name)));

        // All three buttons share this fragment as their listener, and onClick tells them apart by
        // view id.
        view.findViewById(R.id.button_yes).setOnClickListener(this);
        view.findViewById(R.id.button_yes_why).setOnClickListener(this);
        view.findViewById(R.id.button_no).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(final View v) {
        // Button ids map to popup codes: button_yes gives POPUP_LEAVE, button_yes_why gives
        // POPUP_LEAVE_WHY, and any other view, including button_no, gives POPUP_STAY.
        final int type = (v.getId() == R.id.button_yes ? CrmExitApplicationActivity.POPUP_LEAVE
                : (v.getId() == R.id.button_yes_why ? CrmExitApplicationActivity.POPUP_LEAVE_WHY : CrmExitApplicationActivity.POPUP_STAY));

        // The click is dropped silently if the host does not implement the interface or the
        // fragment is no longer added.
        if (getActivity() instanceof ICrmExitApplicationActivity && isAdded())
            ((ICrmExitApplicationActivity)getActivity()).onClickPopup(type);
    }
}
