/*
 * Upper part of the homepage, holding in this order the next-event line, an advanced-schedule
 * link, a loading status, the merge container and a container for per-job panels. It keeps each
 * JobMonitorPanel in panels by job ID. Subclasses fetch data in refresh and decide which panels to
 * drop in cleanObsoletePanel.
 */
package com.ca.arcflash.ui.client.homepage;

import com.ca.arcflash.ui.client.UIContext;
import com.ca.arcflash.ui.client.common.Utils;
import com.ca.arcflash.ui.client.login.LoginService;
import com.ca.arcflash.ui.client.login.LoginServiceAsync;
import com.ca.arcflash.ui.client.model.JobMonitorModel;
import com.extjs.gxt.ui.client.widget.Html;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.Status;
import com.google.gwt.core.client.GWT;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.user.client.ui.Anchor;

import java.util.HashMap;
import java.util.Map;

public abstract class MonitorPanel extends LayoutContainer
{
	protected LoginServiceAsync service = GWT.create(LoginService.class);
	/**
	 * The same proxy as service, under a second name.
	 */
	protected LoginServiceAsync homepageService = service;
	protected LoadingStatus status = new LoadingStatus();
	/** By job ID. */
	protected Map<Long, JobMonitorPanel> panels = new HashMap<Long, JobMonitorPanel>();
	protected LayoutContainer container = new LayoutContainer();
	/**
	 * createMergeJobContainer runs while this class's fields are set up, before any subclass field
	 * is initialized, so an override must not rely on its own fields.
	 */
	protected MergeJobContainer mergeContainer = createMergeJobContainer();
	protected Html nextEventText = new Html();

	public MonitorPanel()
	{
		Anchor advancedSchedule = new Anchor(UIContext.Constants.advancedSchedule());
		advancedSchedule.addClickHandler(new ClickHandler()
		{
			public void onClick(ClickEvent event)
			{
				onAdvancedScheduleClick();
			}
		});
		status.setBusy(UIContext.Constants.loading());
		container.setLayoutOnChange(true);
		add(nextEventText);
		add(advancedSchedule);
		add(status);
		add(mergeContainer);
		add(container);
	}

	public abstract void refresh(Object data);

	public abstract void refreshNextScheduleEvent();

	protected abstract void cleanObsoletePanel(JobMonitorModel[] result);

	protected abstract void onAdvancedScheduleClick();

	protected abstract MergeJobContainer createMergeJobContainer();

	protected JobMonitorPanel getPanel(JobMonitorModel model)
	{
		// Returns null when no panel is kept for the model's ID.
		return panels.get(model.getID());
	}

	protected void setPanelJobStatus(JobMonitorPanel panel, long jobType)
	{
		// Job type 1 gives index 1, type 90 gives index 2 and anything else index 0; with the
		// default text, type 90 is headed "Merge" and type 0 "Backup".
		String type = UIContext.Constants.jobTypes()[jobType == 1 ? 1 : jobType == 90 ? 2 : 0];
		panel.setHeadingHtml(UIContext.Messages.jobMonitorHeading(type, panel.model.getName(), Utils.backupType2String(panel.model.getBackupType())));
	}

	public static class LoadingStatus extends Status
	{
		public void hideIndicator()
		{
			hide();
		}
	}
}
