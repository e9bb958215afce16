/*
 * Screen that shows the developer log. onCreate sets the layout, binds the toolbar, injects its
 * members, sets up the back arrow and only then calls super.onCreate; LogPresenter later hands the
 * log text to showLogs.
 */
package com.ixdetra.batterywallpaper.app.settings.developer.log;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixdetra.batterywallpaper.R;
import com.ixdetra.batterywallpaper.app.base.BaseActivity;
import com.ixdetra.batterywallpaper.app.di.DeveloperInjector;

public class LogActivity extends BaseActivity<LogPresenter> implements LogView
{
   @BindView(R.id.toolbar)   Toolbar toolbar;

   public static Intent newIntent(Context context)
   {
      return new Intent(context, LogActivity.class);
   }

   @Override
   public void showLogs(String logs)
   {
      // The log view is looked up on every call rather than bound, so showLogs must only run after
      // setContentView.
      TextView textView = findViewById(R.id.logs);
      textView.setText(logs);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      setContentView(R.layout.activity_developer_log);
      ButterKnife.bind(this);

      // Injection runs after ButterKnife.bind and before super.onCreate, so injected members are
      // in place when the base class runs.
      DeveloperInjector.Factory.create(getAppComponent(), getActivityHolder()).injectLog(this);

      setSupportActionBar(this.toolbar);

      setTitle(R.string.settings_developer_log_title);

      toolbar.setNavigationIcon(R.drawable.ic_back);
      toolbar.setNavigationOnClickListener(v -> onBackPressed());

      super.onCreate(savedInstanceState);
   }
}
