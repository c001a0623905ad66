/*
 * Merge status; running is true only for a stored Boolean.TRUE, so a missing flag means not
 * running.
 */
package com.ca.arcflash.ui.client.model;

import com.extjs.gxt.ui.client.data.BaseModelData;

public class MergeStatusModel extends BaseModelData
{
	public boolean isRunning()
	{
		return Boolean.TRUE.equals(get("running"));
	}
}
