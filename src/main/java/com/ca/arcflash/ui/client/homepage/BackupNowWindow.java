/*
 * Dialog for starting a backup by hand, with a name field, a Full, Incremental or Resync choice
 * (Incremental preselected), a backup-set checkbox, and OK, Cancel and Help buttons. OK turns the
 * selected radio into a Utils code and passes it, with the checkbox value, to the subclass's
 * doBackup. Help opens the page given by getHelpButtonURL. The fields are protected so that
 * subclasses and the test can read or drive them.
 */
package com.ca.arcflash.ui.client.homepage;

import com.ca.arcflash.ui.client.UIContext;
import com.ca.arcflash.ui.client.common.Utils;
import com.ca.arcflash.ui.client.login.LoginService;
import com.ca.arcflash.ui.client.login.LoginServiceAsync;
import com.extjs.gxt.ui.client.event.ButtonEvent;
import com.extjs.gxt.ui.client.event.SelectionListener;
import com.extjs.gxt.ui.client.widget.Window;
import com.extjs.gxt.ui.client.widget.button.Button;
import com.extjs.gxt.ui.client.widget.form.CheckBox;
import com.extjs.gxt.ui.client.widget.form.Radio;
import com.extjs.gxt.ui.client.widget.form.RadioGroup;
import com.extjs.gxt.ui.client.widget.form.TextField;
import com.google.gwt.core.client.GWT;

public abstract class BackupNowWindow extends Window
{
	protected LoginServiceAsync service = GWT.create(LoginService.class);
	/**
	 * Lets the anonymous listeners refer to the dialog itself.
	 */
	protected Window window = this;
	protected TextField<String> nameTextField = new TextField<String>();
	protected Radio radioIncremental = new Radio();
	protected Radio radioResync = new Radio();
	protected Radio radioFull = new Radio();
	protected CheckBox convertCheckBox = new CheckBox();
	protected Button okButton = new Button(UIContext.Constants.ok(), new SelectionListener<ButtonEvent>()
	{
		public void componentSelected(ButtonEvent ce)
		{
			// Full wins, then Resync, and anything else, including no selection, counts as
			// Incremental; with Full and Resync both unset the code is 1.
			doBackup(radioFull.getValue() ? Utils.BACKUP_FULL : radioResync.getValue() ? Utils.BACKUP_RESYNC : Utils.BACKUP_INCREMENTAL,
				convertCheckBox.getValue());
		}
	});
	protected Button cancelButton = new Button(UIContext.Constants.cancel(), new SelectionListener<ButtonEvent>()
	{
		public void componentSelected(ButtonEvent ce)
		{
			hide();
		}
	});

	public BackupNowWindow()
	{
		setHeadingHtml(UIContext.Constants.backupNow());
		setWidth(420);
		nameTextField.setEmptyText(UIContext.Constants.backupNowName());
		add(nameTextField);
		RadioGroup group = new RadioGroup();
		radioIncremental.setBoxLabel(Utils.backupType2String(Utils.BACKUP_INCREMENTAL));
		radioResync.setBoxLabel(Utils.backupType2String(Utils.BACKUP_RESYNC));
		radioFull.setBoxLabel(Utils.backupType2String(Utils.BACKUP_FULL));
		radioIncremental.setValue(true);
		group.add(radioIncremental);
		group.add(radioResync);
		group.add(radioFull);
		add(group);
		convertCheckBox.setBoxLabel(UIContext.Constants.backupNowConvert());
		add(convertCheckBox);
		addButton(okButton);
		addButton(cancelButton);
		addButton(new Button(UIContext.Constants.help(), new SelectionListener<ButtonEvent>()
		{
			public void componentSelected(ButtonEvent ce)
			{
				// The "_blank" target opens the help page in a new browser window or tab.
				com.google.gwt.user.client.Window.open(getHelpButtonURL(), "_blank", "");
			}
		}));
	}

	/**
	 * Receives one of the Utils.BACKUP_* codes; reading the name field is left to the subclass.
	 */
	protected abstract void doBackup(int backupType, boolean convertForBackupSet);

	protected abstract String getHelpButtonURL();
}
