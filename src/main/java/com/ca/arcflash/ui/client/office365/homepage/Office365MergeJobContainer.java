/*
 * Plugs Office 365 merge panels into the shared merge job container. The factory methods supply
 * the running and idle merge panel subclasses. A host page refresh is sent to the Office 365
 * homepage, and refresh itself does nothing here.
 */
package com.ca.arcflash.ui.client.office365.homepage;

import com.ca.arcflash.ui.client.UIContext;
import com.ca.arcflash.ui.client.homepage.MergeJobContainer;
import com.ca.arcflash.ui.client.homepage.MergePanel;
import com.ca.arcflash.ui.client.homepage.MergeRunningPanel;
import com.ca.arcflash.ui.client.model.MergeStatusModel;

public class Office365MergeJobContainer extends MergeJobContainer
{
	public Office365MergeJobContainer()
	{
		super();
		// setupCallback runs after super(), so the base container is fully built before the
		// callback is wired.
		setupCallback();
	}

	@Override
	protected MergePanel createMergePanel(MergeStatusModel model)
	{
		return new Office365MergePanel(model);
	}
	
	protected MergeRunningPanel createMergeRunningPanel(MergeStatusModel model)
	{
		return new Office365MergeRunningPanel(model);
	}
	
	@Override
	protected void refreshHostPage()
	{
		// The homepage panel is a static that may not exist yet, so it is checked before use.
		if (UIContext.office365HomepagePanel != null)
		{
			UIContext.office365HomepagePanel.refresh(null);
		}
	}
	
	@Override
	public void refresh()
	{
	}
}
