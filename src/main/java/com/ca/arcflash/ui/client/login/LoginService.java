/*
 * Server interface for the Office 365 homepage, where each call names its node by a string: start
 * a backup, list jobs, read the next scheduled event, and read the protection rows and the backup
 * settings. GWT.create turns it into a proxy typed by LoginServiceAsync.
 */
package com.ca.arcflash.ui.client.login;

import com.ca.arcflash.ui.client.model.JobMonitorModel;
import com.ca.arcflash.ui.client.model.NextScheduleEventModel;
import com.ca.arcflash.ui.client.model.Office365BackupSettingModel;
import com.ca.arcflash.ui.client.model.ProtectionInformationModel;
import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

@RemoteServiceRelativePath("login")
public interface LoginService extends RemoteService
{
	/**
	 * Declaring the exception lets it reach the client's onFailure with its message.
	 */
	void backupOffice365(int backupType, String name, String office365, boolean convertForBackupSet) throws IllegalStateException;
	JobMonitorModel[] getOffice365JobMonitorMap(String office365);
	NextScheduleEventModel getOffice365NextScheduleEvent(String office365);
	ProtectionInformationModel[] getOffice365ProtectionInformation(String office365);
	ProtectionInformationModel[] updateOffice365ProtectionInformation(String office365);
	Office365BackupSettingModel getOffice365BackupConfiguration(String office365);
}
