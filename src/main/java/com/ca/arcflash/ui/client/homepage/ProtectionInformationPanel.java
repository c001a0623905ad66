/*
 * Collapsible grid of protection information, one row per backup type, built from the store on
 * first render. A shared renderer formats the type and next-run columns, a subclass supplies the
 * last-backup renderer, and the grid starts masked as loading.
 */
package com.ca.arcflash.ui.client.homepage;

import com.ca.arcflash.ui.client.UIContext;
import com.ca.arcflash.ui.client.common.Utils;
import com.ca.arcflash.ui.client.login.LoginService;
import com.ca.arcflash.ui.client.login.LoginServiceAsync;
import com.ca.arcflash.ui.client.model.ProtectionInformationModel;
import com.extjs.gxt.ui.client.store.ListStore;
import com.extjs.gxt.ui.client.widget.ContentPanel;
import com.extjs.gxt.ui.client.widget.grid.ColumnConfig;
import com.extjs.gxt.ui.client.widget.grid.ColumnData;
import com.extjs.gxt.ui.client.widget.grid.ColumnModel;
import com.extjs.gxt.ui.client.widget.grid.Grid;
import com.extjs.gxt.ui.client.widget.grid.GridCellRenderer;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.Element;
import com.google.gwt.user.client.Timer;

import java.util.Arrays;

public abstract class ProtectionInformationPanel extends ContentPanel
{
	protected LoginServiceAsync service = GWT.create(LoginService.class);
	/**
	 * Must be assigned before the panel renders, because onRender reads it once for the third
	 * column.
	 */
	protected GridCellRenderer<ProtectionInformationModel> lastBackupTimeRenderer;
	protected ListStore<ProtectionInformationModel> store = new ListStore<ProtectionInformationModel>();
	protected Grid<ProtectionInformationModel> grid;
	protected ColumnModel cm;
	protected ContentPanel panel = this;
	protected int loadingTime;
	protected Timer timer;

	@Override
	protected void onRender(Element parent, int index)
	{
		super.onRender(parent, index);
		GridCellRenderer<ProtectionInformationModel> renderer = new GridCellRenderer<ProtectionInformationModel>()
		{
			public Object render(ProtectionInformationModel model, String property, ColumnData config, int rowIndex, int colIndex,
				ListStore<ProtectionInformationModel> store, Grid<ProtectionInformationModel> grid)
			{
				// Column 0 shows the type name; every other column that uses this renderer, here
				// only column 4, shows the next run time.
				if (colIndex == 0)
				{
					return Utils.backupType2String(model.getBackupType());
				}
				// A missing next run gives an empty cell; otherwise the date is formatted with the
				// row's own time-zone offset instead of the browser's.
				return model.getNextRunTime() == null ? "" : Utils.formatDateToServerTime(model.getNextRunTime(), model.getNextTimeZoneOffset());
			}
		};
		String[] names = UIContext.Constants.protectionColumns();
		// The column IDs are the model's property names, so cells without a renderer show the
		// stored value.
		cm = new ColumnModel(Arrays.asList(new ColumnConfig("backupType", names[0], 100), new ColumnConfig("count", names[1], 60),
			new ColumnConfig("lastBackupTime", names[2], 150), new ColumnConfig("schedule", names[3], 200), new ColumnConfig("nextRunTime", names[4], 150)));
		cm.getColumn(0).setRenderer(renderer);
		cm.getColumn(2).setRenderer(lastBackupTimeRenderer);
		cm.getColumn(4).setRenderer(renderer);
		grid = new Grid<ProtectionInformationModel>(store, cm);
		grid.setAutoHeight(true);
		setHeadingHtml(UIContext.Constants.protectionInformation());
		setCollapsible(true);
		setAnimCollapse(false);
		// Starts collapsed, with animation turned off for collapsing and expanding.
		setExpanded(false);
		add(grid);
		// The mask stays until something calls grid.unmask.
		grid.mask(UIContext.Constants.loading());
	}
}
