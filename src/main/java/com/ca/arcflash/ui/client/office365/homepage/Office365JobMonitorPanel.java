/*
 * Adds the Office 365 behaviour to a single job's progress panel. Office365MonitorPanel creates
 * one per running job and feeds each polled JobMonitorModel into setBarVisible and refreshRestore.
 * The detail button opens one of two windows, depending on the job type. Restore detail windows
 * are kept in the inherited detailWindow field so that later polls can push fresh models into
 * them.
 */
package com.ca.arcflash.ui.client.office365.homepage;

import com.ca.arcflash.ui.client.UIContext;
import com.ca.arcflash.ui.client.homepage.JobMonitorPanel;
import com.ca.arcflash.ui.client.model.JobMonitorModel;
import com.ca.arcflash.ui.client.office365.restore.ExtendRestoreJobMonitorDetailWindow;

public class Office365JobMonitorPanel extends JobMonitorPanel
{
	public Office365JobMonitorPanel(JobMonitorModel model)
	{
		super(model);
		detailButton.ensureDebugId("4GFC8CC6-4390-4ab7-87YE-3H6DAB6D4CF2");
		timeLabel.setHtml(UIContext.Constants.jobMonitorEstimatedTime());
	}
	
	public String getVmInstanceUUID()
	{
		return vmInstanceUUID;
	}

	public void setVmInstanceUUID(String vmInstanceUUID)
	{
		this.vmInstanceUUID = vmInstanceUUID;
	}

	public void setBarVisible(JobMonitorModel model)
	{
		if (bar == null)
		{
			return;
		}
		// A merge job always shows the bar. For any other job the bar is shown only when there is
		// a positive byte estimate, so an estimate of 0 hides it and an estimate of 1024 shows it.
		if (model.getJobType() == 90)// merge
		{
			bar.setVisible(true);
		}
		else
		{
			if (model.getEstimateBytesJob() <= 0)
			{
				bar.setVisible(false);
			}
			else
			{
				bar.setVisible(true);
			}
		}
	}
	
	@Override 
	protected boolean isCatalogJob(long jobType)
	{
		// No job type is treated as a catalog job in this panel.
		return false;
	}
	
	@Override
	protected void onDetailButtonClick()
	{
		// For job type 1, a single detail window is created on the first click and then reused, so
		// it keeps getting refreshed through refreshRestore. Any other type gets a new modal
		// window built from the current model on every click.
		if (jobType == 1)
		{			
			if (detailWindow == null)
			{
				detailWindow = new ExtendRestoreJobMonitorDetailWindow(String.valueOf(jobType), jobID);
				detailWindow.setModal(true);
				detailWindow.show();
			}
			else
			{
				detailWindow.show();
			}
		}
		else
		{
			Office365JobMonitorDetailWindow window = new Office365JobMonitorDetailWindow(this.model);
			window.setModal(true);
			window.show();
		}
	}
	
	public void refreshRestore(JobMonitorModel model)
	{
		// Does nothing until a job type 1 detail window has been opened. A null model is passed on
		// when the job's panel is taken down.
		if (detailWindow != null)
		{
			detailWindow.refresh(model);
		}
	}
}
