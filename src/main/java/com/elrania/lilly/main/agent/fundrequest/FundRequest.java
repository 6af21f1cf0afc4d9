/*
 * Sets up the fund request activity. Views are bound with ButterKnife, and the toolbar gets a
 * white title and a back icon that finishes the activity. A two-page FragmentPagerAdapter feeds
 * the ViewPager, and the TabLayout follows that pager. The pager adapter is an inner, non-static
 * class, so its titles can call the activity's getString.
 */
package com.elrania.lilly.main.agent.fundrequest;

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
 * Fund request screen with two tabs: NewRequest (a new bank-deposit request) and
 * RequestTransactions (earlier requests).
 */
public class FundRequest extends AppCompatActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund_request);
        // Must come after setContentView, because ButterKnife looks up the bound ids in the
        // inflated layout. Without that order the toolbar and pager fields below would still be
        // null.
        ButterKnife.bind(this);
        // Lets vector drawables such as back_icon load from resources on older platform versions.
        // This is a static, process-wide AppCompat switch, not a per-activity setting.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        toolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
        toolbar.setTitle(getString(R.string.fund_request));
        toolbar.setNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.drawable.back_icon, null));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // setupWithViewPager reads the pager's adapter and creates one tab per page, two here,
        // titled by getPageTitle.
        viewPager.setAdapter(new FundRequestPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * NewRequest asks for the camera permission through this activity, so the result arrives here
     * and is passed on to the tabs.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // getFragments lists every fragment the support manager currently holds, so each attached
        // tab page gets every result. Each fragment is left to check requestCode itself.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private class FundRequestPagerAdapter extends FragmentPagerAdapter {

        FundRequestPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives RequestTransactions, and getCount keeps positions to
            // 0 and 1. FragmentPagerAdapter calls getItem only for a page it has not created yet,
            // so returning a new instance here is expected.
            if (position == 0) {
                return new NewRequest();
            }
            return new RequestTransactions();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Position 0 uses a literal title, while position 1 reads the transactions string
            // resource.
            return position == 0 ? "New Request" : getString(R.string.transactions);
        }
    }
}
