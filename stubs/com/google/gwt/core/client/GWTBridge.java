/* Stand-in for a class that GWT ships only in gwt-dev. */
package com.google.gwt.core.client;

public abstract class GWTBridge extends com.google.gwt.core.shared.GWTBridge
{
}
