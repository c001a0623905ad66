/*
 * Panel for one running job: a progress bar, a time-left line and a Details button whose click is
 * handed to the subclass. The job's type and ID are copied from the model at construction, and
 * endsCounter only grows through updateEndsCounter.
 */
package com.ca.arcflash.ui.client.homepage;

import com.ca.arcflash.ui.client.UIContext;
import com.ca.arcflash.ui.client.model.JobMonitorModel;
import com.ca.arcflash.ui.client.office365.restore.ExtendRestoreJobMonitorDetailWindow;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.widget.ContentPanel;
import com.extjs.gxt.ui.client.widget.Html;
import com.extjs.gxt.ui.client.widget.ProgressBar;
import com.extjs.gxt.ui.client.widget.button.Button;

public abstract class JobMonitorPanel extends ContentPanel
{
	protected Button detailButton = new Button(UIContext.Constants.jobMonitorDetails(), new SelectionListener<ButtonEvent>()
	{
		public void componentSelected(ButtonEvent ce)
		{
			onDetailButtonClick();
		}
	});
	protected Html timeLabel = new Html();
	protected ProgressBar bar = new ProgressBar();
	protected String vmInstanceUUID;
	protected long jobType;
	protected long jobID;
	protected ExtendRestoreJobMonitorDetailWindow detailWindow;
	protected JobMonitorModel model;
	private int endsCounter;

	public JobMonitorPanel(JobMonitorModel model)
	{
		this.model = model;
		// Unboxed from the model's Long values, so a model without jobType or id throws here;
		// later changes to the model do not alter these fields.
		jobType = model.getJobType();
		jobID = model.getID();
		add(bar);
		add(timeLabel);
		add(detailButton);
	}

	protected abstract boolean isCatalogJob(long jobType);

	protected abstract void onDetailButtonClick();

	public abstract void setBarVisible(JobMonitorModel model);

	public long getJobType()
	{
		return jobType;
	}

	public long getJobID()
	{
		return jobID;
	}

	public void updateEndsCounter()
	{
		endsCounter++;
	}

	public int getEndsCounter()
	{
		return endsCounter;
	}

	/** The time left at the pace so far. */
	public void updateTimeLabel(JobMonitorModel model)
	{
		long done = model.getBytesProcessed(), estimate = model.getEstimateBytesJob();
		// Remaining bytes at the average rate so far, in whole seconds: 30,000 ms elapsed with 100
		// of 400 done gives 30000 * 300 / 100 / 1000 = 90 s. When nothing has been processed yet
		// it shows N/A, which avoids a division by zero.
		String left = done > 0 ? model.getElapsedTime() * (estimate - done) / done / 1000 + " s" : UIContext.Constants.NA();
		timeLabel.setHtml(UIContext.Constants.jobMonitorEstimatedTime() + " " + left);
	}

	public ProgressBar getProgress()
	{
		return bar;
	}
}
