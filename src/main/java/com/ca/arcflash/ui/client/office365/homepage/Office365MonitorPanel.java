/*
 * Polls the Office 365 job list and keeps one Office365JobMonitorPanel per job ID in the inherited
 * panels map and container. Each refresh updates the next scheduled event and the merge container,
 * then fetches the job monitor array. An empty array removes every panel. Otherwise
 * cleanObsoletePanel drops panels whose job is gone, and each model then creates or updates its
 * own panel. A finished job stays on screen until its panel's end counter reaches 3. Removing or
 * adding a merge panel also refreshes the Office 365 homepage.
 */
package com.ca.arcflash.ui.client.office365.homepage;

import com.ca.arcflash.ui.client.UIContext;
import com.ca.arcflash.ui.client.common.BaseAsyncCallback;
import com.ca.arcflash.ui.client.common.Utils;
import com.ca.arcflash.ui.client.homepage.JobMonitorPanel;
import com.ca.arcflash.ui.client.homepage.MergeJobContainer;
import com.ca.arcflash.ui.client.homepage.MonitorPanel;
import com.ca.arcflash.ui.client.model.JobMonitorModel;
import com.ca.arcflash.ui.client.model.NextScheduleEventModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Office365MonitorPanel extends MonitorPanel
{
   public Office365MonitorPanel()
   {
      super();
   }
   
   @Override
   public void refresh(Object data)
   {
      refreshNextScheduleEvent();
      mergeContainer.refresh();
      service.getOffice365JobMonitorMap(UIContext.backupOffice365, new BaseAsyncCallback<JobMonitorModel[]>()
      {
         @Override
         public void onFailure(Throwable caught)
         {
            // The loading indicator is hidden on both outcomes, so a failed poll does not leave it
            // spinning.
            status.hideIndicator();
            super.onFailure(caught);
         }

         @Override
         public void onSuccess(JobMonitorModel[] result)
         {
            status.hideIndicator();
            if (result == null || result.length == 0)
            {
               if (panels.size() > 0)
               {
                  //means all job already completed, remove the panel
                  Iterator<JobMonitorPanel> itPanel = panels.values().iterator();
                  // The loop only removes widgets and never touches the map while iterating its
                  // values. The map is cleared in one step afterwards.
                  while(itPanel.hasNext()) {                     
                     JobMonitorPanel panelTmp = itPanel.next();
                     container.remove(panelTmp);
                     if(panelTmp.getJobType() == 90)
                     {
                     	UIContext.office365HomepagePanel.refresh(null);
                     }
                     if (panelTmp instanceof Office365JobMonitorPanel)
                     {
                    	 ((Office365JobMonitorPanel)panelTmp).refreshRestore(null);
                     }
                  }
                  panels.clear();
               }
            }
            else
            {
               cleanObsoletePanel(result);
               for (JobMonitorModel model : result)
               {
                  // A job that is already done and has no panel is not given one, so jobs finished
                  // before the first poll never appear.
                  if (Utils.isJobDone(model.getJobType(), model.getJobPhase(), model.getJobStatus()) && getPanel(model) == null)
                  {
                     continue;
                  }
                  JobMonitorPanel panel = getPanel(model);
                  if (panel == null)
                  {
                     if (model.getJobType() == 90)// merge job
                     {                        
                        UIContext.office365HomepagePanel.refresh(null);
                     }
                     
                     //in job phase 0, only GRT restore jobs get a panel
                     String grtDB = model.getGRTEDB();
                     // A job in phase 0 gets a panel only when it names a GRT database. Phase 0
                     // jobs with a null or empty name are skipped until a later poll.
                     if (model.getJobPhase() == 0)
                     {
                    	//if the grt database name is not empty, that means this is the restore GRT job
                     	if (grtDB == null || grtDB.isEmpty())
                     	{
                    	 	continue;
                     	}
                     }
                     
                     panel = new Office365JobMonitorPanel(model);
                     container.add(panel);
                     setPanelJobStatus(panel, model.getJobType());
                     // Panels are keyed by job ID, the same ID cleanObsoletePanel matches against.
                     panels.put(model.getID(), panel);
                     
                  }
                  
                  // Each poll that reports the job as done bumps its end counter, so a finished
                  // job stays visible for several polls instead of disappearing at once.
                  if (Utils.isJobDone(model.getJobType(), model.getJobPhase(), model.getJobStatus()))
                  {
                     panel.updateEndsCounter();
                  }
                  
                  // Once the counter reaches 3 the panel is removed from both the map and the
                  // container. The updates below still run on the detached panel for this one
                  // poll.
                  if(panel.getEndsCounter() >= 3)
                  {
                     panels.remove(model.getID());
                     container.remove(panel);
                     if(model.getJobType() == 90)
                     {
                     	UIContext.office365HomepagePanel.refresh(null);
                     }
                  }
                  panel.setBarVisible(model);
                  panel.updateTimeLabel(model);
                  
                  if (panel instanceof Office365JobMonitorPanel)
                  {
                	  ((Office365JobMonitorPanel)panel).refreshRestore(model);
                  }
                  
                  // Progress is applied last, after the bar visibility and time label are set from
                  // the same model.
                  Utils.updateProgress(panel.getProgress(), model);
               }
            }
         }
      });
   }
   @Override
   public void refreshNextScheduleEvent()
   {
      homepageService.getOffice365NextScheduleEvent(UIContext.backupOffice365, new BaseAsyncCallback<NextScheduleEventModel>(){
         public void onFailure(Throwable caught)
         {
            super.onFailure(caught);
         } 
         
         public void onSuccess(NextScheduleEventModel result){
            // A null result shows N/A with an empty backup type rather than leaving old text in
            // place.
            if (result == null)
            {
               nextEventText.setHtml(UIContext.Messages.homepageNextScheduledEvent(UIContext.Constants.NA(), ""));
            }
            else
            {
               // The date is formatted using the server's time zone offset carried in the result,
               // not the browser's zone.
               nextEventText.setHtml(UIContext.Messages.homepageNextScheduledEvent(Utils.formatDateToServerTime(result.getDate(), result.getServerTimeZoneOffset()), 
                     Utils.backupType2String(result.getBackupType())));
            }
         }
      });
   }
   
   @Override
   protected void cleanObsoletePanel(JobMonitorModel[] result)
   {
      
      // IDs are collected first and removed after the loop, because removing from the map while
      // iterating its values view would throw ConcurrentModificationException.
      List<Long> deleteJobIds = new ArrayList<Long>();
      
      Iterator<JobMonitorPanel> itPanel = panels.values().iterator();
      while(itPanel.hasNext())
      {
         JobMonitorPanel panelTmp = itPanel.next();
         
         boolean isDelete = true;
         // Linear search: a panel survives only if some model in this poll has its job ID.
         for (JobMonitorModel model : result)
         {
            if (panelTmp.getJobID() == model.getID())
            {
               isDelete = false;
               break;
            }
         }
         
         if(isDelete == true)
         {
            container.remove(panelTmp);
            deleteJobIds.add(panelTmp.getJobID());
            if(panelTmp.getJobType() == 90)
            {
            	UIContext.office365HomepagePanel.refresh(null);
            }
            // Any open restore detail window is told with null that its job is gone before the
            // panel is dropped.
            if (panelTmp instanceof Office365JobMonitorPanel)
            {
                ((Office365JobMonitorPanel)panelTmp).refreshRestore(null);
            }
         }
      }
      
      for (long id : deleteJobIds)
      {
         panels.remove(id);
      }
   }

	@Override
	protected void onAdvancedScheduleClick() {
		Office365ScheduleSummaryWindow window = new Office365ScheduleSummaryWindow();
		window.show();// will load the schedule info after windows is shown.
	}

	@Override
	protected MergeJobContainer createMergeJobContainer() {
		// Gives the base monitor the Office 365 merge container in place of the default one.
		return new Office365MergeJobContainer();
	}
}
