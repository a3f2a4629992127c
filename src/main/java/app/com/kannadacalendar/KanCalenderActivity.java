/*
 * Hosts the calendar screen: a layout with a fragment container and a banner ad. On first creation
 * it puts a KanHomeFragment tagged "HOME" into the container, and it loads the banner every time
 * it is created.
 */
package app.com.kannadacalendar;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.com.kannadaCalFragment.KanHomeFragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class KanCalenderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kan_activity_calender);

        // After a recreation the fragment manager has already restored the fragment.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            Fragment fragmentCal = new KanHomeFragment();
            // The "HOME" tag lets the fragment manager find this fragment by tag later.
            fragmentTransaction.add(R.id.fragment_container, fragmentCal, "HOME");
            fragmentTransaction.commit();
        }

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Back always returns to KanMainActivity. FLAG_ACTIVITY_CLEAR_TOP finishes activities
        // above an existing instance of it instead of stacking a new one, and finish removes this
        // screen.
        Intent homeIntent = new Intent(getApplicationContext(), KanMainActivity.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
        finish();
    }
}
