/*
 * Developer screen that shows diagnostic values, such as user id, wallpaper and image ids, battery
 * level, time, weekday and month, as plain text filled in by InfoPresenter through the InfoView
 * setters. The toolbar menu offers a refresh item that makes the presenter reload every value.
 * Each setter looks up its TextView by id on every call rather than keeping a reference.
 */
package com.ixdetra.batterywallpaper.app.settings.developer.info;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.ixdetra.batterywallpaper.R;
import com.ixdetra.batterywallpaper.app.base.BaseActivity;
import com.ixdetra.batterywallpaper.app.di.DeveloperInjector;

public class InfoActivity extends BaseActivity<InfoPresenter> implements InfoView {

    Toolbar toolbar;

    public static Intent newIntent(Context context) {
        return new Intent(context, InfoActivity.class);
    }

    @Override
    public void setImageId(String imageId) {
        ((TextView) findViewById(R.id.image_id)).setText(imageId);
    }

    @Override
    public void setDay(String day) {
        ((TextView) findViewById(R.id.day_value)).setText(day);
    }

    @Override
    public void setMonth(String month) {
        ((TextView) findViewById(R.id.month_value)).setText(month);
    }

    @Override
    public void setWallpaperId(String wallpaperId) {
        ((TextView) findViewById(R.id.wallpaper_id)).setText(wallpaperId);
    }

    @Override
    public void setUserId(String userId) {
        ((TextView) findViewById(R.id.user_id)).setText(userId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_developer_info);
        // Binding right after setContentView fills the toolbar field, which setSupportActionBar
        // and the navigation setup below depend on.
        ButterKnife.bind(this);

        // The presenter is injected before super.onCreate runs.
        DeveloperInjector.Factory.create(getAppComponent(), getActivityHolder())
                .injectInfo(this);

        setSupportActionBar(toolbar);
        setTitle(R.string.settings_developer_info_title);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_developer_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any item other than refresh goes to the default handling, so items the screen does not
        // handle keep their normal behaviour.
        if (item.getItemId() != R.id.refresh) {
            return super.onOptionsItemSelected(item);
        }

        presenter.refresh();
        return true;
    }

    @Override
    public void setTime(String value) {
        ((TextView) findViewById(R.id.time_value)).setText(value);
    }

    @Override
    public void setBatteryLevel(String value) {
        ((TextView) findViewById(R.id.battery_value)).setText(value);
    }
}
