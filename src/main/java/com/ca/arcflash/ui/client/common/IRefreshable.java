/*
 * Contract for a component that redraws itself from data its caller supplies.
 */
package com.ca.arcflash.ui.client.common;

public interface IRefreshable
{
	void refresh(Object data);
}
