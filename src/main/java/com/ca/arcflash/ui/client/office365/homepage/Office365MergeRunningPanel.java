/*
 * A running merge panel for Office 365 whose pause action does nothing. Host page refreshes go to
 * the Office 365 homepage.
 */
package com.ca.arcflash.ui.client.office365.homepage;

import com.ca.arcflash.ui.client.UIContext;
import com.ca.arcflash.ui.client.homepage.MergeRunningPanel;
import com.ca.arcflash.ui.client.model.MergeStatusModel;
import com.google.gwt.user.client.rpc.AsyncCallback;

public class Office365MergeRunningPanel extends MergeRunningPanel
{
	public Office365MergeRunningPanel(MergeStatusModel model)
	{
		super(model);
	}

	/**
	 * The empty body sends no pause request and never invokes the callback.
	 */
	@Override
	protected void pauseMerge(AsyncCallback<Integer> callback)
	{

	}
	
	@Override
	protected void refreshHostPage(int refreshSource)
	{
		// refreshSource is ignored, and the homepage refresh is skipped while the homepage panel
		// is null.
		if (UIContext.office365HomepagePanel != null)
		{
			UIContext.office365HomepagePanel.refresh(null);
		}
	}
}
