/*
 * Holds at most one merge panel, chosen from each MergeStatusModel answer: the running panel while
 * a merge runs, the resumable panel otherwise, and none when the answer is null. setupCallback
 * must run before callback is used, because callback stays null until then.
 */
package com.ca.arcflash.ui.client.homepage;

import com.ca.arcflash.ui.client.common.BaseAsyncCallback;
import com.ca.arcflash.ui.client.model.MergeStatusModel;
import com.extjs.gxt.ui.client.widget.LayoutContainer;
import com.google.gwt.user.client.rpc.AsyncCallback;

public abstract class MergeJobContainer extends LayoutContainer
{
	protected AsyncCallback<MergeStatusModel> callback;

	protected void setupCallback()
	{
		setLayoutOnChange(true);
		callback = new BaseAsyncCallback<MergeStatusModel>()
		{
			public void onSuccess(MergeStatusModel result)
			{
				removeAll();
				if (result != null)
				{
					add(result.isRunning() ? createMergeRunningPanel(result) : createMergePanel(result));
				}
				// Runs whether or not a panel was added.
				refreshHostPage();
			}
		};
	}

	protected abstract MergePanel createMergePanel(MergeStatusModel model);

	protected abstract MergeRunningPanel createMergeRunningPanel(MergeStatusModel model);

	protected abstract void refreshHostPage();

	public abstract void refresh();
}
