/*
 * Base for RPC callbacks that leaves onSuccess to subclasses and shows any failure's message in an
 * alert titled with UIContext.productNamevSphere.
 */
package com.ca.arcflash.ui.client.common;

import com.ca.arcflash.ui.client.UIContext;
import com.extjs.gxt.ui.client.widget.MessageBox;
import com.google.gwt.user.client.rpc.AsyncCallback;

public abstract class BaseAsyncCallback<T> implements AsyncCallback<T>
{
	public void onFailure(Throwable caught)
	{
		MessageBox.alert(UIContext.productNamevSphere, caught.getMessage(), null);
	}
}
