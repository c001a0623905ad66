/*
 * Asynchronous twin of LoginService used by the client. Each method has the same name and leading
 * parameters plus an AsyncCallback typed with the result, and returns at once while the answer
 * arrives later.
 */
package com.ca.arcflash.ui.client.login;

import com.ca.arcflash.ui.client.model.JobMonitorModel;
import com.ca.arcflash.ui.client.model.NextScheduleEventModel;
import com.ca.arcflash.ui.client.model.Office365BackupSettingModel;
import com.ca.arcflash.ui.client.model.ProtectionInformationModel;
import com.google.gwt.user.client.rpc.AsyncCallback;

public interface LoginServiceAsync
{
	/**
	 * A void call answers with Void, so onSuccess receives null.
	 */
	void backupOffice365(int backupType, String name, String office365, boolean convertForBackupSet, AsyncCallback<Void> callback);
	void getOffice365JobMonitorMap(String office365, AsyncCallback<JobMonitorModel[]> callback);
	void getOffice365NextScheduleEvent(String office365, AsyncCallback<NextScheduleEventModel> callback);
	void getOffice365ProtectionInformation(String office365, AsyncCallback<ProtectionInformationModel[]> callback);
	void updateOffice365ProtectionInformation(String office365, AsyncCallback<ProtectionInformationModel[]> callback);
	void getOffice365BackupConfiguration(String office365, AsyncCallback<Office365BackupSettingModel> callback);
}
