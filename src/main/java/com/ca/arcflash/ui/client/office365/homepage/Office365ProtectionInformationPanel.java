/*
 * Shows the Office 365 protection summary grid with a local-time last-backup column. Each refresh
 * fetches the full protection information and merges it into the grid store by row index. The
 * first successful load starts a 3-second timer that calls updatePartialProtectionInfo. That
 * method fetches only the schedule and next-run fields and writes them into the existing rows.
 * Under IE6 over HTTPS, a second full load is scheduled 8 seconds after the first.
 */
package com.ca.arcflash.ui.client.office365.homepage;

import com.ca.arcflash.ui.client.UIContext;
import com.ca.arcflash.ui.client.common.BaseAsyncCallback;
import com.ca.arcflash.ui.client.common.IRefreshable;
import com.ca.arcflash.ui.client.common.Utils;
import com.ca.arcflash.ui.client.homepage.ProtectionInformationPanel;
import com.ca.arcflash.ui.client.model.ProtectionInformationModel;
import com.extjs.gxt.ui.client.GXT;
import com.extjs.gxt.ui.client.store.ListStore;
import com.extjs.gxt.ui.client.widget.grid.ColumnData;
import com.extjs.gxt.ui.client.widget.grid.Grid;
import com.extjs.gxt.ui.client.widget.grid.GridCellRenderer;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.Window;

import java.util.Date;

public class Office365ProtectionInformationPanel extends ProtectionInformationPanel implements IRefreshable
{
	@Override
	public void render(Element target, int index)
	{
		// The renderer is assigned before super.render is called. A non-empty server time string
		// is parsed into a Date and then formatted as a local string.
		lastBackupTimeRenderer = new GridCellRenderer<ProtectionInformationModel>()
		{
			public Object render(ProtectionInformationModel model, String property, ColumnData config,
				int rowIndex, int colIndex, ListStore<ProtectionInformationModel> store,
				Grid<ProtectionInformationModel> grid)
			{
				if (model.getLastBackupTime() == null || model.getLastBackupTime() == "")
				{
					return "";
				}
						
				Date date = Utils.serverString2LocalDate(model.getLastBackupTime());
				return Utils.localDate2LocalString(date);
			}
		};
		
		super.render(target, index);
	}
	
	@Override
	public void refresh(Object data)
	{
		service.getOffice365ProtectionInformation(UIContext.backupOffice365,
				new BaseAsyncCallback<ProtectionInformationModel[]>()
	    {
	       @Override
	       public void onFailure(Throwable caught)
	       {
	          grid.unmask();
	          super.onFailure(caught);
	       }

	       @Override
	       public void onSuccess(ProtectionInformationModel[] result)
	       { 
	          // An empty or null result leaves the grid as it is and still masked, because unmask
	          // is skipped.
	          if (result == null || result.length == 0)
	          {
	             return;
	          }
	          if (store == null)
	          {
	             store = new ListStore<ProtectionInformationModel>();
	          }
	          // The grid is reconfigured only when the store started out empty, i.e. on the first
	          // fill.
	          boolean isNeedReconfig = (store.getCount() <= 0);
	          for(int i = 0; i < result.length; i++)
	          {
	        	  // Rows are matched by position. With 2 rows in the store and 3 results, rows 0
	        	  // and 1 are updated and row 2 is appended.
	        	  if (store.getCount() > i)
	        	  {
	        		  store.update(result[i]);
	        	  }
	        	  else
	        	  {
	        		  store.add(result[i]);
	        	  }
	          }
	          if (!panel.isExpanded())
	          {
	             panel.expand();
	          }
	          
	          if (isNeedReconfig)
	          {
	        	  grid.reconfigure(store, cm);
	          }
	          
	          String protocol = Window.Location.getProtocol();
	          // loadingTime counts the successful loads under IE6 with HTTPS. Only the first load
	          // (0 to 1) schedules the delayed reload, and once the count passes 2 this block is
	          // skipped.
	          if (Utils.checkIE6(GXT.getUserAgent()) && 
	              protocol != null && 
	              protocol.toLowerCase().startsWith("https") &&
	              loadingTime <= 2)
	          {
	        	  loadingTime++;
	        	  if (loadingTime == 1) // schedule for 8 s later, do the loading again
	        	  {
	        	  	Timer reconfigTimer = new Timer() {

	        	  		public void run() {
	        	  			// The reload runs only if no later refresh has raised loadingTime in
	        	  			// the meantime. It then rebuilds the store from the captured first
	        	  			// result and reconfigures the grid.
	        	  			if (loadingTime == 1)
	        	  			{
	        	  				store.removeAll();
	        	  				for(int i = 0; i < result.length; i++)
	        	  				{
	        	  					store.add(result[i]);
	        	  				}
	        	  				grid.reconfigure(store, cm);
	        	  				panel.expand();
	        	  			}
	        	  		}           
	        	  	};
	        	  	reconfigTimer.schedule(8000);
	        	  }
	          }

	          // The null check makes sure that only one polling timer is ever created, however
	          // many times refresh succeeds. After that it fires every 3 seconds.
	          if (timer == null)
	          {
	              timer = new Timer() {
	                  public void run() {
	                	  updatePartialProtectionInfo();
	                  }
	              };
	              timer.schedule(3000);
	              timer.scheduleRepeating(3000);
	          }
	          
	          grid.unmask();
	       }
	    });
	}
	
	private void updatePartialProtectionInfo()
	{
		// Nothing is polled until a full load has filled the store, because the partial results
		// are applied onto the existing rows.
		if (store == null || store.getCount() == 0)
		{
			return;
		}
		
		service.updateOffice365ProtectionInformation(UIContext.backupOffice365,
			new BaseAsyncCallback<ProtectionInformationModel[]>()
		{
			@Override
		    public void onSuccess(ProtectionInformationModel[] result)
		    { 
		       if (result == null || result.length == 0)
		       {
		          return;
		       }
		       
		       for(int i = 0; i < result.length; i++)
		       {
		    	   // Partial result i is applied to store row i, so the server must return the
		    	   // rows in the same order as the full load. Only the schedule, next run time and
		    	   // its zone offset are changed.
		    	   ProtectionInformationModel model =  store.getAt(i);
		    	   model.setSchedule(result[i].getSchedule());
		    	   model.setNextRunTime(result[i].getNextRunTime());
		    	   model.setNextTimeZoneOffset(result[i].getNextTimeZoneOffset());
		    	   store.update(model);
		       }
		    }
		});
	}
}
