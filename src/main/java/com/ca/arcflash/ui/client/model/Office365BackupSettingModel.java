package com.ca.arcflash.ui.client.model;

import com.extjs.gxt.ui.client.data.BaseModelData;

/** Has fullSchedule, incrementalSchedule and retentionCount. */
public class Office365BackupSettingModel extends BaseModelData
{
}
