/*
 * Entry point of the Office 365 homepage: it builds a Backup Now button, the monitor panel and the
 * protection panel as items 0, 1 and 2, then attaches itself to the page. It refreshes both panels
 * at once and then every 3 seconds. The node name comes from the page's node parameter and is kept
 * in UIContext together with the panel.
 */
package com.ca.arcflash.ui.client.office365.homepage;

import com.ca.arcflash.ui.client.UIContext;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.RootPanel;

public class Office365HomepagePanel extends LayoutContainer implements EntryPoint
{
	private Office365MonitorPanel monitorPanel = new Office365MonitorPanel();
	private Office365ProtectionInformationPanel protectionInformationPanel = new Office365ProtectionInformationPanel();

	public Office365HomepagePanel()
	{
		add(new Button(UIContext.Constants.backupNow(), new SelectionListener<ButtonEvent>()
		{
			public void componentSelected(ButtonEvent ce)
			{
				// Each click creates a new dialog.
				new Office365BackupNowWindow().show();
			}
		}));
		add(monitorPanel);
		add(protectionInformationPanel);
	}

	public void onModuleLoad()
	{
		UIContext.backupOffice365 = Window.Location.getParameter("node");
		UIContext.office365HomepagePanel = this;
		RootPanel.get().add(this);
		refresh(null);
		// The timer is never cancelled, so polling lasts as long as the page.
		new Timer()
		{
			public void run()
			{
				refresh(null);
			}
		}.scheduleRepeating(3000);
	}

	public void refresh(Object data)
	{
		monitorPanel.refresh(data);
		protectionInformationPanel.refresh(data);
	}
}
