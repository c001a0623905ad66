/*
 * Detail window for one job; it passes the job type, as text, and the job ID to its base, then
 * shows the model's details at once.
 */
package com.ca.arcflash.ui.client.office365.homepage;

import com.ca.arcflash.ui.client.model.JobMonitorModel;
import com.ca.arcflash.ui.client.office365.restore.ExtendRestoreJobMonitorDetailWindow;

public class Office365JobMonitorDetailWindow extends ExtendRestoreJobMonitorDetailWindow
{
	public Office365JobMonitorDetailWindow(JobMonitorModel model)
	{
		super(String.valueOf(model.getJobType()), model.getID());
		refresh(model);
	}
}
