/*
 * Browser tests of the Office 365 homepage against the running server. gwtSetUp loads the page
 * once per run and then points UIContext.backupOffice365 at the test's name, so the page's
 * 3-second polling reads that node. The tests drive the real dialogs and panels through their
 * protected fields. Each asynchronous test waits in an Until timer that checks its condition every
 * 200 ms until it holds or 40 s pass.
 */
package com.ca.arcflash.ui.client.homepage;

import com.ca.arcflash.ui.client.UIContext;
import com.ca.arcflash.ui.client.model.MergeStatusModel;
import com.ca.arcflash.ui.client.office365.homepage.Office365BackupNowWindow;
import com.ca.arcflash.ui.client.office365.homepage.Office365HomepagePanel;
import com.ca.arcflash.ui.client.office365.homepage.Office365MergeJobContainer;
import com.ca.arcflash.ui.client.office365.homepage.Office365MergePanel;
import com.ca.arcflash.ui.client.office365.homepage.Office365MergeRunningPanel;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.Events;
import com.extjs.gxt.ui.client.widget.WindowManager;
import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.Frame;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.Widget;

/** Each test shows a node of its own on the polled homepage. */
public class GwtTestOffice365Homepage extends GWTTestCase
{
	private MonitorPanel monitor;

	public String getModuleName()
	{
		return "com.ca.arcflash.ui.Office365";
	}

	@Override
	protected void gwtSetUp()
	{
		// UIContext.office365HomepagePanel persists between the tests of a run, so a second
		// onModuleLoad, which would start a second timer, is avoided.
		if (UIContext.office365HomepagePanel == null)
		{
			new Office365HomepagePanel().onModuleLoad();
		}
		// Set after onModuleLoad has read the URL's node parameter, so it replaces that value for
		// everything that reads it later.
		UIContext.backupOffice365 = getName();
		// Item 1 of the homepage is its monitor panel.
		monitor = (MonitorPanel) UIContext.office365HomepagePanel.getItem(1);
	}

	private BackupNowWindow backupNow(String name, boolean full)
	{
		BackupNowWindow window = new Office365BackupNowWindow();
		window.show();
		window.nameTextField.setValue(name);
		window.radioFull.setValue(full);
		// Firing Select runs the OK listener as a click would; passing false for full leaves the
		// preselected Incremental choice.
		window.okButton.fireEvent(Events.Select, new ButtonEvent(window.okButton));
		return window;
	}

	private static String text(Widget widget)
	{
		return widget.getElement().getInnerText();
	}

	private abstract class Until extends Timer
	{
		Until()
		{
			// Keeps the test open for up to 40 s; if finishTest has not been called by then, the
			// test fails.
			delayTestFinish(40000);
			schedule(200);
		}

		public void run()
		{
			if (done())
			{
				finishTest();
			}
			else
			{
				schedule(200);
			}
		}

		abstract boolean done();
	}

	/** The homepage's parts, its next scheduled event and the advanced schedule. */
	public void testStartAndSchedule()
	{
		monitor.onAdvancedScheduleClick();
		new Until()
		{
			boolean done()
			{
				String home = text(UIContext.office365HomepagePanel);
				// The page must show the Backup Now button and the hourly schedule, and the next
				// event must fall on a whole hour. The active window must be the advanced schedule
				// with three recovery points kept.
				return home.contains("Backup Now") && home.contains("Every 60 minutes")
					&& monitor.nextEventText.getHtml().matches("Next scheduled event: \\d{4}-\\d\\d-\\d\\d \\d\\d:00:00 (Full|Incremental)")
					&& text(WindowManager.get().getActive()).contains("Every 60 minutes from 00:00Recovery points kept: 3");
			}
		};
	}

	/** Of two submits, one is refused while the other runs, and its window stays. */
	public void testBackupNow()
	{
		final BackupNowWindow first = backupNow("weekly", true), second = backupNow("weekly", true);
		// The Office 365 dialog must not show the Resync option.
		assertFalse(first.radioResync.isVisible());
		new Until()
		{
			boolean done()
			{
				// Exactly one dialog must remain open, and the active window must be the alert
				// that refuses the second backup of this node.
				return first.isVisible() != second.isVisible() && text(WindowManager.get().getActive()).contains("The backup weekly of " + getName());
			}
		};
	}

	/** A GRT restore shows in phase 0, a backup once running; both go when they end. */
	public void testMonitor()
	{
		// The frame's GET to login, naming database Mailbox1 and this node, starts a restore.
		RootPanel.get().add(new Frame("login?db=Mailbox1&node=" + getName()));
		backupNow("nightly", true);
		new Until()
		{
			JobMonitorPanel restore, backup;

			boolean done()
			{
				for (JobMonitorPanel panel : monitor.panels.values())
				{
					if (restore == null && panel.getJobType() == 1)
					{
						restore = panel;
						assertEquals(0L, (long) panel.model.getJobPhase());
						panel.onDetailButtonClick();
					}
					if (backup == null && "nightly".equals(panel.model.getName()))
					{
						backup = panel;
						assertEquals(1L, (long) panel.model.getJobPhase());
						assertTrue(text(panel).contains("Backup: nightly Full"));
						// The restore's detail window, opened when the restore was found, must
						// name its database by then.
						assertTrue(text(restore.detailWindow).contains("Mailbox1"));
						assertTrue(panel.bar.isVisible());
						// A zero estimate must hide the progress bar.
						panel.model.set("estimateBytesJob", 0L);
						panel.setBarVisible(panel.model);
						assertFalse(panel.bar.isVisible());
					}
				}
				// Done once the backup panel has counted one end, no panels remain, and the
				// restore's detail window shows the ended text.
				return backup != null && backup.getEndsCounter() == 1 && monitor.panels.isEmpty() && text(restore.detailWindow).contains("The job has ended.");
			}
		};
	}

	/** Later answers update rows in place; a type with no backup shows a blank time. */
	public void testProtectionInformation()
	{
		final ProtectionInformationPanel protection = (ProtectionInformationPanel) UIContext.office365HomepagePanel.getItem(2);
		backupNow("hourly", false);
		new Until()
		{
			boolean done()
			{
				// Waits for two rows with one incremental recovery point; the cast unboxes the
				// count.
				if (protection.store.getCount() != 2 || (Integer) protection.store.getAt(1).get("count") != 1)
				{
					return false;
				}
				// Row 0, the full type, has no last backup, so the column 2 renderer must give an
				// empty string.
				return "".equals(protection.lastBackupTimeRenderer.render(protection.store.getAt(0), null, null, 0, 2, null, null));
			}
		};
	}

	public void testMergeContainerShowsRunningThenPaused()
	{
		MergeJobContainer container = new Office365MergeJobContainer();
		MergeStatusModel status = new MergeStatusModel();
		status.set("running", true);
		// Feeds the statuses straight to the callback, with no server call.
		container.callback.onSuccess(status);
		assertTrue(container.getItem(0) instanceof Office365MergeRunningPanel);
		status.set("running", false);
		container.callback.onSuccess(status);
		assertTrue(container.getItem(0) instanceof Office365MergePanel);
		// Still one item, so the second answer replaced the first panel.
		assertEquals(1, container.getItemCount());
	}
}
