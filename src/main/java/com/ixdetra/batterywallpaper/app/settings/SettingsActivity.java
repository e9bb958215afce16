/*
 * Hosts the settings screen: it inflates the settings layout, binds the toolbar through Butter
 * Knife, makes that toolbar the action bar with a back arrow that behaves like the system back
 * button, and puts a SettingsFragment into the content container.
 */
package com.ixdetra.batterywallpaper.app.settings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.ixdetra.batterywallpaper.R;

public class SettingsActivity extends AppCompatActivity {

  Toolbar toolbar;

  public static Intent newIntent(Context context) {
    return new Intent(context, SettingsActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_settings);
    // Binding has to follow setContentView, because the toolbar is looked up in the inflated
    // layout and must be set before setSupportActionBar uses it.
    ButterKnife.bind(this);

    setSupportActionBar(toolbar);
    toolbar.setNavigationIcon(R.drawable.ic_back);
    toolbar.setNavigationOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            onBackPressed();
          }
        });

    // This runs on every onCreate, including after recreation, so any fragment restored into
    // R.id.content is swapped for a fresh SettingsFragment.
    getSupportFragmentManager()
        .beginTransaction()
        .replace(R.id.content, new SettingsFragment())
        .commit();
  }
}
