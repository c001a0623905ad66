/*
 * Sets up the Office 365 "backup now" dialog on top of the shared backup-now window. The
 * constructor tags the inherited widgets with debug IDs and takes the resync choice out of the
 * dialog. doBackup sends the request through the inherited service as an Office 365 backup. The
 * help button links to the VM backup-now help page.
 */
package com.ca.arcflash.ui.client.office365.homepage;

import com.ca.arcflash.ui.client.UIContext;
import com.ca.arcflash.ui.client.common.BaseAsyncCallback;
import com.ca.arcflash.ui.client.homepage.BackupNowWindow;
import com.extjs.gxt.ui.client.widget.Info;

public class Office365BackupNowWindow extends BackupNowWindow
{
	public Office365BackupNowWindow()
	{
		super();
        nameTextField.ensureDebugId("f09d0553-d788-4b4d-a241-62cfa4a55621");
        radioIncremental.ensureDebugId("48b8f473-a1fe-48ba-bd2d-34b358999316");
        radioResync.ensureDebugId("92a1fb51-8f63-440a-9ddd-8798decbe9c8");
        radioFull.ensureDebugId("22f221ff-5c7a-418d-b8f5-b89801db14e5");
        
        // Hiding and disabling the resync radio together means it can be neither seen nor picked,
        // so the user is left with the incremental and full choices.
        radioResync.setVisible(false);
        radioResync.setEnabled(false);
        
        cancelButton.ensureDebugId("66ca97e1-1e1d-464e-a55a-b108931a35ed");
		okButton.ensureDebugId("e04cc4b2-6ec6-4ec1-aeb2-2327d9e1cc4c");
	}
	
	@Override
	protected void doBackup(int backupType, boolean convertForBackupSet)
	{
		// The typed name from nameTextField goes with the request, and convertForBackupSet is
		// passed through unchanged.
		service.backupOffice365(backupType, nameTextField.getValue(), UIContext.backupOffice365, 
				convertForBackupSet, new BaseAsyncCallback<Void>()
		{
			public void onFailure(Throwable caught)
			{
				super.onFailure(caught);
			}
			public void onSuccess(Void result)
			{						
				Info.display(UIContext.Messages.messageBoxTitleInformation(UIContext.productNamevSphere), 
						UIContext.Constants.backupNowWindowSubmitSuccessful());
				// The window only closes on success, so after a failure the dialog stays open with
				// its inputs as entered.
				window.hide();
			} 
		});
	}
	
	@Override
	protected String getHelpButtonURL()
	{
		return UIContext.externalLinks.getVMBackupNowHelp();
	}
}
