/*
 * Window of job details that shows the loading text until refresh is called. refresh writes one
 * line from a JobMonitorModel, or the ended text when given null.
 */
package com.ca.arcflash.ui.client.office365.restore;

import com.ca.arcflash.ui.client.UIContext;
import com.ca.arcflash.ui.client.common.Utils;
import com.ca.arcflash.ui.client.model.JobMonitorModel;
import com.extjs.gxt.ui.client.widget.Html;
import com.extjs.gxt.ui.client.widget.Window;

public class ExtendRestoreJobMonitorDetailWindow extends Window
{
	private Html text = new Html(UIContext.Constants.loading());

	public ExtendRestoreJobMonitorDetailWindow(String jobType, long jobID)
	{
		setHeadingHtml(UIContext.Constants.jobMonitorDetails());
		add(text);
	}

	public void refresh(JobMonitorModel model)
	{
		// The phase and byte counts are unboxed, so a model missing any of them throws.
		text.setHtml(model == null ? UIContext.Constants.jobMonitorEnded() : UIContext.Messages.jobMonitorDetail(model.getName(),
			Utils.backupType2String(model.getBackupType()), model.getJobPhase(), model.getBytesProcessed(), model.getEstimateBytesJob()));
	}
}
