/*
 * Static helpers shared by the homepage: backup type codes and their names, date formatting
 * between server and browser time, and progress and job-state checks on JobMonitorModel values.
 */
package com.ca.arcflash.ui.client.common;

import com.ca.arcflash.ui.client.UIContext;
import com.ca.arcflash.ui.client.model.JobMonitorModel;
import com.extjs.gxt.ui.client.widget.ProgressBar;
import com.google.gwt.i18n.client.DateTimeFormat;
import com.google.gwt.i18n.client.TimeZone;

import java.util.Date;

public class Utils
{
	/**
	 * These codes double as indexes into UIConstants.backupTypes.
	 */
	public static final int BACKUP_FULL = 0, BACKUP_INCREMENTAL = 1, BACKUP_RESYNC = 2;
	public static final String SERVER_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss Z";
	private static final DateTimeFormat FORMAT = DateTimeFormat.getFormat("yyyy-MM-dd HH:mm:ss");

	/** Only status 0 is active. */
	public static boolean isJobDone(Long jobType, Long jobPhase, Long jobStatus)
	{
		return jobStatus != 0;
	}

	public static void updateProgress(ProgressBar progress, JobMonitorModel model)
	{
		long estimate = model.getEstimateBytesJob();
		// A zero or negative estimate gives 0 rather than dividing; 100 of 400 bytes gives 0.25,
		// shown as "25%".
		double value = estimate > 0 ? (double) model.getBytesProcessed() / estimate : 0;
		progress.updateProgress(value, (int) (value * 100) + "%");
	}

	public static String formatDateToServerTime(Date date, long offset)
	{
		// offset is in milliseconds; it is turned into minutes and negated for GWT, so 3,600,000
		// becomes -60.
		return FORMAT.format(date, TimeZone.createTimeZone((int) (-offset / 60000)));
	}

	public static String backupType2String(Integer type)
	{
		// null gives an empty string; a code outside 0 to 2 throws.
		return type == null ? "" : UIContext.Constants.backupTypes()[type];
	}

	public static Date serverString2LocalDate(String date)
	{
		return DateTimeFormat.getFormat(SERVER_DATE_FORMAT).parse(date);
	}

	public static String localDate2LocalString(Date date)
	{
		return FORMAT.format(date);
	}

	public static boolean checkIE6(String userAgent)
	{
		return userAgent.contains("msie 6");
	}
}
