/*
 * Panel for a merge that is not running, with a Resume button that asks the subclass to resume it
 * through resumeMerge.
 */
package com.ca.arcflash.ui.client.homepage;

import com.ca.arcflash.ui.client.UIContext;
import com.ca.arcflash.ui.client.common.BaseAsyncCallback;
import com.ca.arcflash.ui.client.model.MergeStatusModel;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.button.Button;

public abstract class MergePanel extends LayoutContainer
{
	public MergePanel(MergeStatusModel model)
	{
		add(new Button(UIContext.Constants.resume(), new SelectionListener<ButtonEvent>()
		{
			public void componentSelected(ButtonEvent ce)
			{
				resumeMerge(new BaseAsyncCallback<Integer>()
				{
					// Success changes nothing on screen; a failure shows BaseAsyncCallback's
					// alert.
					public void onSuccess(Integer result)
					{
					}
				});
			}
		}));
	}

	protected abstract void resumeMerge(BaseAsyncCallback<Integer> callback);
}
