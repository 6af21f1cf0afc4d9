/*
 * Hosts the sign-up tabs. onCreate binds views and sets a white "Sign up" toolbar title with a
 * back icon that finishes the activity. It then hands a two-page pager adapter to the ViewPager,
 * which the TabLayout mirrors. Position 0 is the customer form and any other position is the agent
 * form.
 */
package com.elrania.lilly.main.common.auth;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.elrania.lilly.R;

/**
 * Sign-up screen with two tabs: CustomerSignupFragment and AgentSignupFragment.
 */
public class SignupActivity extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // Must follow setContentView, or the bound toolbar, tabs and pager fields would still be
        // null when used below.
        ButterKnife.bind(this);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        toolbar.setTitle("Sign up");
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.back_icon, null));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        viewPager.setAdapter(new SignupPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The fragments ask for permissions through this activity, so the results arrive here and are
     * passed on to them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every fragment held by the support manager gets every result, including request codes it
        // did not ask for. Filtering by requestCode is left to each fragment.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Static, so it holds no reference to the activity; that works because its titles are literals
     * rather than string resources.
     */
    private static class SignupPagerAdapter extends FragmentPagerAdapter {

        SignupPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 yields AgentSignupFragment, and getCount limits positions
            // to 0 and 1. FragmentPagerAdapter calls getItem only for a page it has not created
            // yet.
            if (position == 0) {
                return new CustomerSignupFragment();
            }
            return new AgentSignupFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // For example, position 1 gives the "Agent" tab title.
            return position == 0 ? "Customer" : "Agent";
        }
    }
}
