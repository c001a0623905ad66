/*
 * Holds client-wide state and text: the node named in the page URL, the homepage panel once it has
 * loaded, the alert title used by BaseAsyncCallback, and the localized messages and constants that
 * every screen reads. GWT.create binds the text interfaces, and their annotations give the default
 * wording. Array constants are indexed by the numeric codes of Utils and MonitorPanel, so their
 * order matters.
 */
package com.ca.arcflash.ui.client;

import com.ca.arcflash.ui.client.office365.homepage.Office365HomepagePanel;
import com.google.gwt.core.client.GWT;
import com.google.gwt.i18n.client.Constants;
import com.google.gwt.i18n.client.Messages;

public class UIContext
{
	/** The Office 365 node shown. */
	public static String backupOffice365;
	/**
	 * Set in Office365HomepagePanel.onModuleLoad and null until then; the test setup relies on
	 * that to load the page only once.
	 */
	public static Office365HomepagePanel office365HomepagePanel;
	public static String productNamevSphere = "Backup";
	public static final UIMessages Messages = GWT.create(UIMessages.class);
	public static final UIConstants Constants = GWT.create(UIConstants.class);
	/**
	 * Refers to the same object as Constants, so both names give the same strings.
	 */
	public static final UIConstants externalLinks = Constants;

	public interface UIMessages extends Messages
	{
		@DefaultMessage("{0} - Information")
		String messageBoxTitleInformation(String product);
		@DefaultMessage("Next scheduled event: {0} {1}")
		String homepageNextScheduledEvent(String date, String backupType);
		@DefaultMessage("{0}: {1} {2}")
		String jobMonitorHeading(String jobType, String name, String backupType);
		/**
		 * Example: ("nightly", "Full", 1, 100, 400) gives "nightly Full<br>Phase 1: 100 of 400
		 * bytes".
		 */
		@DefaultMessage("{0} {1}<br>Phase {2}: {3} of {4} bytes")
		String jobMonitorDetail(String name, String backupType, long phase, long processed, long estimate);
		@DefaultMessage("Full: {0}<br>Incremental: {1}<br>Recovery points kept: {2}")
		String scheduleSummary(String full, String incremental, int retention);
	}

	public interface UIConstants extends Constants
	{
		@DefaultStringValue("The backup job was submitted.")
		String backupNowWindowSubmitSuccessful();
		@DefaultStringValue("Time left:")
		String jobMonitorEstimatedTime();
		@DefaultStringValue("N/A")
		String NA();
		@DefaultStringValue("Backup Now")
		String backupNow();
		@DefaultStringValue("Name")
		String backupNowName();
		@DefaultStringValue("Start a new backup set")
		String backupNowConvert();
		@DefaultStringValue("OK")
		String ok();
		@DefaultStringValue("Cancel")
		String cancel();
		@DefaultStringValue("Help")
		String help();
		/**
		 * Indexed by Utils.BACKUP_FULL, BACKUP_INCREMENTAL and BACKUP_RESYNC, 0 to 2, through
		 * Utils.backupType2String.
		 */
		@DefaultStringArrayValue({"Full", "Incremental", "Resync"})
		String[] backupTypes();
		/**
		 * MonitorPanel.setPanelJobStatus picks index 1 for job type 1, index 2 for job type 90 and
		 * index 0 for any other.
		 */
		@DefaultStringArrayValue({"Backup", "Restore", "Merge"})
		String[] jobTypes();
		@DefaultStringValue("Details")
		String jobMonitorDetails();
		@DefaultStringValue("The job has ended.")
		String jobMonitorEnded();
		@DefaultStringValue("Loading...")
		String loading();
		@DefaultStringValue("Advanced schedule")
		String advancedSchedule();
		@DefaultStringValue("Protection Information")
		String protectionInformation();
		/**
		 * The order matches the five columns built in ProtectionInformationPanel.onRender.
		 */
		@DefaultStringArrayValue({"Backup Type", "Count", "Last Backup", "Schedule", "Next Run"})
		String[] protectionColumns();
		@DefaultStringValue("Pause")
		String pause();
		@DefaultStringValue("Resume")
		String resume();
		@DefaultStringValue("backupnow-help.html")
		String getVMBackupNowHelp();
	}
}
