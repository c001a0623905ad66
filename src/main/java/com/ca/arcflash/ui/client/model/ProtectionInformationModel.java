/*
 * One row of protection information, read and written by key, whose identity is its backup type
 * alone.
 */
package com.ca.arcflash.ui.client.model;

import com.extjs.gxt.ui.client.data.BaseModelData;

import java.util.Date;

/** Rows of the same backup type are equal, so that a store updates them in place. */
public class ProtectionInformationModel extends BaseModelData
{
	public Integer getBackupType()
	{
		return get("backupType");
	}

	public String getLastBackupTime()
	{
		return get("lastBackupTime");
	}

	public String getSchedule()
	{
		return get("schedule");
	}

	public void setSchedule(String schedule)
	{
		set("schedule", schedule);
	}

	public Date getNextRunTime()
	{
		return get("nextRunTime");
	}

	public void setNextRunTime(Date nextRunTime)
	{
		set("nextRunTime", nextRunTime);
	}

	/**
	 * In milliseconds, as Utils.formatDateToServerTime expects.
	 */
	public Long getNextTimeZoneOffset()
	{
		return get("nextTimeZoneOffset");
	}

	public void setNextTimeZoneOffset(Long nextTimeZoneOffset)
	{
		set("nextTimeZoneOffset", nextTimeZoneOffset);
	}

	@Override
	public boolean equals(Object o)
	{
		// Two rows with backup type 1 are equal even if their counts differ; a row without a
		// backup type throws when its own type is compared.
		return o instanceof ProtectionInformationModel && getBackupType().equals(((ProtectionInformationModel) o).getBackupType());
	}

	@Override
	public int hashCode()
	{
		// Unboxes the type, so equal rows share a hash, for example 1 for Incremental.
		return getBackupType();
	}
}
