/*
 * Receives the developer log text that LogPresenter loads, for display.
 */
package com.ixdetra.batterywallpaper.app.settings.developer.log;

import com.ixdetra.batterywallpaper.app.base.BaseView;

public interface LogView extends BaseView
{
   void showLogs(String logs);
}
