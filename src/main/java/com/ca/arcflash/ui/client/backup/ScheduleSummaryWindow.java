/*
 * Shows backup settings under the advanced-schedule heading: AdvSchedulePanel turns an
 * Office365BackupSettingModel into HTML through UIMessages.scheduleSummary. Subclasses reach that
 * panel through getAdvSchedulePanel and add widgets with showWidget.
 */
package com.ca.arcflash.ui.client.backup;

import com.ca.arcflash.ui.client.UIContext;
import com.ca.arcflash.ui.client.model.Office365BackupSettingModel;
import com.extjs.gxt.ui.client.widget.Html;
import com.extjs.gxt.ui.client.widget.Window;
import com.google.gwt.user.client.ui.Widget;

public class ScheduleSummaryWindow extends Window
{
	private AdvSchedulePanel advSchedulePanel = new AdvSchedulePanel();

	public ScheduleSummaryWindow()
	{
		setHeadingHtml(UIContext.Constants.advancedSchedule());
	}

	protected void showWidget(Widget widget)
	{
		add(widget);
	}

	protected AdvSchedulePanel getAdvSchedulePanel()
	{
		return advSchedulePanel;
	}

	public static class AdvSchedulePanel extends Html
	{
		public void refreshData(Office365BackupSettingModel model)
		{
			// retentionCount must be present, because the Integer is unboxed into an int parameter
			// and a missing value throws.
			setHtml(UIContext.Messages.scheduleSummary((String) model.get("fullSchedule"), (String) model.get("incrementalSchedule"), (Integer) model.get("retentionCount")));
		}
	}
}
