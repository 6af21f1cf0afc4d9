/*
 * Builds a two-option screen whose click handlers are bound by ButterKnife when the view is
 * inflated. Each handler passes a new fragment and a string-resource title to showFragment, which
 * retitles the host's toolbar and swaps out the contents of the fragment container.
 */
package com.elrania.lilly.main.superagent.manageusers;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elrania.lilly.R;
import com.elrania.lilly.main.agent.data.DataFragment;
import com.elrania.lilly.main.agent.quickrecharge.QuickRechargeFragment;

/**
 * The super agent's recharge tab. Each choice puts the agent's airtime or data fragment into the
 * host's fragment container, as MainActivitySuperAgent does for a repeated recharge.
 */
public class ServiceFragment extends Fragment {

    public ServiceFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_service, container, false);
        // Binding must happen here, before any click; without it the @OnClick methods below are
        // never called.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.buy_airtime_layout)
    public void displayAirtimePage() {
        showFragment(new QuickRechargeFragment(), getString(R.string.buy_airtime));
    }

    @OnClick(R.id.buy_data_layout)
    public void displayDataPage() {
        showFragment(new DataFragment(), getString(R.string.buy_data));
    }

    /**
     * Needs the fragment to be attached, since getActivity() is null otherwise. The replace is not
     * added to the back stack, so Back does not return to this screen.
     */
    private void showFragment(Fragment fragment, String title) {
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment).commit();
    }
}
