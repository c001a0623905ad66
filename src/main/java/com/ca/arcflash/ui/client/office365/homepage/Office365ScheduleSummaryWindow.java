/*
 * Opens the schedule summary window straight on the advanced schedule panel. When the window
 * loads, it fetches the Office 365 backup configuration and passes it to that panel.
 */
package com.ca.arcflash.ui.client.office365.homepage;

import com.ca.arcflash.ui.client.UIContext;
import com.ca.arcflash.ui.client.backup.ScheduleSummaryWindow;
import com.ca.arcflash.ui.client.common.BaseAsyncCallback;
import com.ca.arcflash.ui.client.login.LoginService;
import com.ca.arcflash.ui.client.login.LoginServiceAsync;
import com.ca.arcflash.ui.client.model.Office365BackupSettingModel;
import com.google.gwt.core.client.GWT;

public class Office365ScheduleSummaryWindow extends ScheduleSummaryWindow {

	public Office365ScheduleSummaryWindow()
	{
		super();
		// The advanced schedule panel is shown at construction, before any data arrives. onLoad
		// fills it in later.
		showWidget(getAdvSchedulePanel());
	}
	
	@Override
	protected void onLoad()
	{
		// The login service proxy is created on each load, and the result is handed straight to
		// the advanced schedule panel.
		LoginServiceAsync service = GWT.create(LoginService.class);
		service.getOffice365BackupConfiguration(UIContext.backupOffice365, new BaseAsyncCallback<Office365BackupSettingModel>(){
			public void onFailure(Throwable caught)
			{
				super.onFailure(caught);
			}
			
			public void onSuccess(Office365BackupSettingModel result)
			{
				getAdvSchedulePanel().refreshData(result);
			}
		});
	}
}
