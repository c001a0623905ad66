/* Stand-in for the backup server, which is not part of this code: state in memory for each node; settings in README. */
package com.ca.arcflash.ui.server;

import com.ca.arcflash.ui.client.common.Utils;
import com.ca.arcflash.ui.client.login.LoginService;
import com.ca.arcflash.ui.client.model.JobMonitorModel;
import com.ca.arcflash.ui.client.model.NextScheduleEventModel;
import com.ca.arcflash.ui.client.model.Office365BackupSettingModel;
import com.ca.arcflash.ui.client.model.ProtectionInformationModel;
import com.google.gwt.user.server.rpc.RemoteServiceServlet;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@WebServlet("/office365/login")
public class LoginServiceImpl extends RemoteServiceServlet implements LoginService
{
	private static final long BACKUP = 0, RESTORE = 1, MERGE = 90, MB = 1 << 20;
	private final Map<String, Node> nodes = new HashMap<String, Node>();
	private long nextID = 1;

	/** The arrays are by backup type: Full, Incremental. */
	private static class Node
	{
		/** "HH:mm/minutes", a run of the day and the repeat, or not scheduled. */
		String[] schedules = { System.getProperty("office365.full", "22:00/1440"), System.getProperty("office365.incremental", "00:00/60") };
		int retention = Integer.getInteger("office365.retention", 3);
		int[] points = new int[2];
		String[] last = new String[2];
		List<JobMonitorModel> jobs = new ArrayList<JobMonitorModel>();
	}

	private synchronized Node node(String office365)
	{
		if (!nodes.containsKey(office365))
		{
			nodes.put(office365, new Node());
		}
		return nodes.get(office365);
	}

	private JobMonitorModel addJob(Node node, long jobType, String name, Integer backupType, long estimate)
	{
		JobMonitorModel job = new JobMonitorModel();
		job.set("id", nextID++);
		job.set("jobType", jobType);
		job.set("jobPhase", 0L);
		job.set("jobStatus", 0L);
		job.set("name", name);
		job.set("backupType", backupType);
		job.set("estimateBytesJob", estimate);
		job.set("bytesProcessed", 0L);
		node.jobs.add(job);
		return job;
	}

	public synchronized void backupOffice365(int backupType, String name, String office365, boolean convertForBackupSet)
	{
		for (JobMonitorModel job : node(office365).jobs)
		{
			if (job.getJobType() == BACKUP && job.getJobStatus() == 0)
			{
				throw new IllegalStateException("The backup " + job.getName() + " of " + office365 + " is still running.");
			}
		}
		addJob(node(office365), BACKUP, name, backupType, backupType == Utils.BACKUP_FULL ? 400 * MB : 40 * MB).set("convertForBackupSet", convertForBackupSet);
	}

	/** Each poll moves running jobs on by a quarter; a job is in phase 0 when first listed. */
	public synchronized JobMonitorModel[] getOffice365JobMonitorMap(String office365)
	{
		Node node = node(office365);
		long now = System.currentTimeMillis();
		for (JobMonitorModel job : node.jobs.toArray(new JobMonitorModel[0]))
		{
			Long start = job.get("start");
			if (job.getJobStatus() != 0)
			{
				// A finished job is listed once.
				node.jobs.remove(job);
			}
			else if (start == null)
			{
				job.set("start", now);
			}
			else
			{
				long estimate = job.getEstimateBytesJob(), done = job.getBytesProcessed() + estimate / 4;
				job.set("jobPhase", 1L);
				job.set("bytesProcessed", done);
				job.set("elapsedTime", now - start);
				if (done >= estimate)
				{
					job.set("jobStatus", 1L);
					finish(node, job, now);
				}
			}
		}
		return node.jobs.toArray(new JobMonitorModel[0]);
	}

	/** A backup adds a recovery point; past the retention count a merge brings them back to it. */
	private void finish(Node node, JobMonitorModel job, long now)
	{
		if (job.getJobType() == BACKUP)
		{
			int type = job.getBackupType();
			node.last[type] = new SimpleDateFormat(Utils.SERVER_DATE_FORMAT).format(new Date(now));
			if (++node.points[type] > node.retention)
			{
				addJob(node, MERGE, "", type, (node.points[type] - node.retention) * 40 * MB).set("start", now);
			}
		}
		else if (job.getJobType() == MERGE)
		{
			node.points[job.getBackupType()] = node.retention;
		}
	}

	/** GET login?node=NODE&db=DATABASE starts a restore. */
	@Override
	protected synchronized void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		String db = request.getParameter("db");
		addJob(node(request.getParameter("node")), RESTORE, db, null, 100 * MB).set("GRTEDB", db);
		response.getWriter().println("Started.");
	}

	public NextScheduleEventModel getOffice365NextScheduleEvent(String office365)
	{
		NextScheduleEventModel event = null;
		for (ProtectionInformationModel row : getOffice365ProtectionInformation(office365))
		{
			if (row.getNextRunTime() != null && (event == null || row.getNextRunTime().before(event.getDate())))
			{
				event = new NextScheduleEventModel();
				event.set("date", row.getNextRunTime());
				event.set("serverTimeZoneOffset", row.getNextTimeZoneOffset());
				event.set("backupType", row.getBackupType());
			}
		}
		return event;
	}

	public synchronized ProtectionInformationModel[] getOffice365ProtectionInformation(String office365)
	{
		Node node = node(office365);
		ProtectionInformationModel[] rows = new ProtectionInformationModel[2];
		for (int type = Utils.BACKUP_FULL; type <= Utils.BACKUP_INCREMENTAL; type++)
		{
			String[] schedule = node.schedules[type].split("/");
			rows[type] = new ProtectionInformationModel();
			rows[type].set("backupType", type);
			rows[type].set("count", node.points[type]);
			rows[type].set("lastBackupTime", node.last[type]);
			rows[type].setSchedule(schedule.length < 2 ? "None" : "Every " + schedule[1] + " minutes from " + schedule[0]);
			if (schedule.length == 2)
			{
				long first = LocalDate.now().atTime(LocalTime.parse(schedule[0])).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
				long repeat = Long.parseLong(schedule[1]) * 60000;
				Date next = new Date(first + (Math.floorDiv(System.currentTimeMillis() - first, repeat) + 1) * repeat);
				rows[type].setNextRunTime(next);
				rows[type].setNextTimeZoneOffset((long) TimeZone.getDefault().getOffset(next.getTime()));
			}
		}
		return rows;
	}

	public ProtectionInformationModel[] updateOffice365ProtectionInformation(String office365)
	{
		return getOffice365ProtectionInformation(office365);
	}

	public Office365BackupSettingModel getOffice365BackupConfiguration(String office365)
	{
		ProtectionInformationModel[] rows = getOffice365ProtectionInformation(office365);
		Office365BackupSettingModel setting = new Office365BackupSettingModel();
		setting.set("fullSchedule", rows[Utils.BACKUP_FULL].getSchedule());
		setting.set("incrementalSchedule", rows[Utils.BACKUP_INCREMENTAL].getSchedule());
		setting.set("retentionCount", node(office365).retention);
		return setting;
	}
}
