/*
 * Typed getters over a job's property map; each casts the stored value to its return type, so a
 * value of another type fails with ClassCastException when read.
 */
package com.ca.arcflash.ui.client.model;

import com.extjs.gxt.ui.client.data.BaseModelData;

public class JobMonitorModel extends BaseModelData
{
	public Long getID()
	{
		return get("id");
	}

	public Long getJobType()
	{
		return get("jobType");
	}

	public Long getJobPhase()
	{
		return get("jobPhase");
	}

	public Long getJobStatus()
	{
		return get("jobStatus");
	}

	public Long getEstimateBytesJob()
	{
		return get("estimateBytesJob");
	}

	public Long getBytesProcessed()
	{
		return get("bytesProcessed");
	}

	/** In milliseconds. */
	public Long getElapsedTime()
	{
		return get("elapsedTime");
	}

	public String getGRTEDB()
	{
		return get("GRTEDB");
	}

	public String getName()
	{
		return get("name");
	}

	/**
	 * null for jobs without a backup type; Utils.backupType2String then gives an empty string.
	 */
	public Integer getBackupType()
	{
		return get("backupType");
	}
}
