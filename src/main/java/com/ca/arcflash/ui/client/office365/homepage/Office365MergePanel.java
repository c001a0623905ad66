/*
 * A merge panel whose resume action is overridden to do nothing for Office 365.
 */
package com.ca.arcflash.ui.client.office365.homepage;

import com.ca.arcflash.ui.client.common.BaseAsyncCallback;
import com.ca.arcflash.ui.client.homepage.MergePanel;
import com.ca.arcflash.ui.client.model.MergeStatusModel;

public class Office365MergePanel extends MergePanel
{
	public Office365MergePanel(MergeStatusModel model)
	{
		super(model);
	}
	/**
	 * The empty body sends no resume request and never calls the callback.
	 */
	@Override
	protected void resumeMerge(BaseAsyncCallback<Integer> callback)
	{

	}
}
