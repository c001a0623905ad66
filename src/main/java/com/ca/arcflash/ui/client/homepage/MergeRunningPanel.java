/*
 * Panel for a running merge, with a Pause button that calls the subclass's pauseMerge and, on
 * success, hands the returned number to refreshHostPage.
 */
package com.ca.arcflash.ui.client.homepage;

import com.ca.arcflash.ui.client.UIContext;
import com.ca.arcflash.ui.client.common.BaseAsyncCallback;
import com.ca.arcflash.ui.client.model.MergeStatusModel;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.google.gwt.user.client.rpc.AsyncCallback;

public abstract class MergeRunningPanel extends LayoutContainer
{
	public MergeRunningPanel(MergeStatusModel model)
	{
		add(new Button(UIContext.Constants.pause(), new SelectionListener<ButtonEvent>()
		{
			public void componentSelected(ButtonEvent ce)
			{
				pauseMerge(new BaseAsyncCallback<Integer>()
				{
					public void onSuccess(Integer result)
					{
						// The Integer is unboxed into refreshHostPage's int, so a null result
						// throws; failures never reach this point and show BaseAsyncCallback's
						// alert instead.
						refreshHostPage(result);
					}
				});
			}
		}));
	}

	protected abstract void pauseMerge(AsyncCallback<Integer> callback);

	protected abstract void refreshHostPage(int refreshSource);
}
