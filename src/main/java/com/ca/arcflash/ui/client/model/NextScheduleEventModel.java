/*
 * Typed read-only view of the next scheduled run: its date, the server's time-zone offset and the
 * backup type code.
 */
package com.ca.arcflash.ui.client.model;

import com.extjs.gxt.ui.client.data.BaseModelData;

import java.util.Date;

public class NextScheduleEventModel extends BaseModelData
{
	public Date getDate()
	{
		return get("date");
	}

	public Long getServerTimeZoneOffset()
	{
		return get("serverTimeZoneOffset");
	}

	public Integer getBackupType()
	{
		return get("backupType");
	}
}
