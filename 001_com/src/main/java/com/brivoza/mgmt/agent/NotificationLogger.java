/*
 * Records JMX notifications into an in-memory XML document and writes it to a new timestamped file
 * in the agent's data directory, and lists each such file in an index.xml beside it. The
 * constructor picks the file prefix and calls createNewFile, which creates the file, updates or
 * rebuilds the index and does the first save. recordNotification appends elements while holding a
 * lock on theDoc, then re-sends the notification to this MBean's own listeners. After registration
 * a JMX Timer fires every two minutes and handleNotification saves, and preDeregister stops the
 * timer and saves once more.
 */
package com.brivoza.mgmt.agent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.management.ListenerNotFoundException;
import javax.management.MBeanRegistration;
import javax.management.MBeanServer;
import javax.management.Notification;
import javax.management.NotificationBroadcasterSupport;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.timer.Timer;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Element;

public final class NotificationLogger
extends NotificationBroadcasterSupport
implements MBeanRegistration, NotificationListener
{
	private static Logger logger = Logger.getLogger(NotificationLogger.class.getName());

	/**
	 * Root element is "notifications". The object also serves as the lock shared by
	 * recordNotification and save, and it is replaced only in createNewFile.
	 */
	private XMLDocument theDoc=null;
	private E1Agent theAgent=null;
	
	/**
	 * notifDirectory is the "data" folder under the agent's JDE home; monitorFile is the current
	 * output file named prefix_startTime.sxml inside it.
	 */
	private File monitorFile=null,
				 notifDirectory=null;
	
	/**
	 * Also used to build the pattern that finds earlier files with the same prefix when the index
	 * is rebuilt.
	 */
	private String requestedFilename=null;
	
	/**
	 * Set in preRegister and cleared in postDeregister.
	 */
	private MBeanServer mBeanServer=null;
	private ObjectName objectName=null;
	private Timer timer=null;
	
	// if any notifications are added and the doc hasn't been saved, it's dirty.  Thus, mark is as such.
	boolean dirty = true;
	
	/**
	 * filename must not be null, since indexOf is called on it. The constructor throws if the data
	 * directory can't be made or the target file already exists.
	 */
	public NotificationLogger(final String filename) throws Exception
	{
		theAgent = E1Agent.getAgent();
		notifDirectory = new File(theAgent.getJdeHome(), "data");
		
		if ( !notifDirectory.exists() )
			if ( !notifDirectory.mkdirs() )
			{
				String message="Unable to create the data directory '"+notifDirectory.getAbsolutePath()+"'.  Received notifications will not be saved.";
				logger.log(Level.WARNING, message);
				throw new Exception(message);
			}
		
		// The same value goes into the file name and the startTime attributes, so the index and
		// the document agree.
		final long startTime = System.currentTimeMillis();
		
		// With no dot, the name is used as is: "remote" started at 1000 gives the file
		// "remote_1000.sxml". With a dot, only the text before the first dot is kept.
		requestedFilename=( filename.indexOf(".")==-1 ? filename : filename.substring(0, filename.indexOf(".")));
		
		createNewFile(startTime);
	}
	
	public void recordNotification(final String hostName, final int port, final Notification notif)
	{
		// The notification's source must not be null, because toString is called on it.
		synchronized(theDoc)
		{
			// create and initialize the notification element
			Element elem = (Element)theDoc.getDocumentElement().appendChild(theDoc.createElement(notif.getType()));
			if (hostName!=null)
				elem.setAttribute("hostName", hostName);
			if (port>0)
				elem.setAttribute("hostPort", Integer.toString(port));
			
			elem.appendChild(theDoc.createElement("message"))
				.appendChild(theDoc.createTextNode(notif.getMessage()));
			elem.appendChild(theDoc.createElement("sequence"))
				.appendChild(theDoc.createTextNode(Long.toString(notif.getSequenceNumber())));
			elem.appendChild(theDoc.createElement("timestamp"))
				.appendChild(theDoc.createTextNode(Long.toString(notif.getTimeStamp())));
			elem.appendChild(theDoc.createElement("source"))
				.appendChild(theDoc.createTextNode(notif.getSource().toString()));

			// save the user data (if any)
			final Object userData=notif.getUserData();
			if (userData!=null)
			{
				// elem now points at the userData child, so the className attribute lands there
				// and not on the notification element.
				elem=(Element)elem.appendChild(theDoc.createElement("userData"));
				elem.appendChild(theDoc.createTextNode(userData.toString()));
				elem.setAttribute("className", userData.getClass().getName());
			}
		}//	end synchronized(theDoc)

		// just to be safe, we'll set the dirty flag (we own the theDoc object and will fail to save if we're not careful)
		dirty = true;
		
		// Sent after the lock is released, so listeners of this logger run without holding theDoc.
		sendNotification(notif);
	}
	
	private void createNewFile(final long startTime) throws IOException, Exception
	{
		if (notifDirectory==null)
			throw new IllegalStateException("notifDirectory must not be null.");
		// createNewFile fails when the file exists, so two loggers with the same prefix started in
		// the same millisecond cannot share a file.
		monitorFile=new File(notifDirectory, requestedFilename+"_"+startTime+".sxml");
		
		// We should FAIL if the file already exists.
		if (!monitorFile.createNewFile())
		{
			logger.log(Level.WARNING, "Unable to create notifications file '"+monitorFile.getAbsolutePath()+".");
			throw new Exception("Unable to create notifications file '"+monitorFile.getAbsolutePath()+".");
		}

		theDoc=new XMLDocument();
		((Element)theDoc.appendChild(theDoc.createElement("notifications"))).setAttribute("startTime", Long.toString(startTime));
		
		// this file now "exists"
		
		boolean indexSaved = false;
		
		final File indexFile = new File(monitorFile.getParentFile(), "index.xml");
		
		// An existing index is parsed, gets one new file entry and is rewritten. Any failure
		// leaves indexSaved false and falls through to a full rebuild.
		if (indexFile.exists())
		{
			FileOutputStream out=null;
			try
			{
				final DOMParser parser = new DOMParser();
				parser.parse(indexFile.toURL());
				XMLDocument doc = parser.getDocument();
				XMLElement file = (XMLElement)doc.getDocumentElement().appendChild(doc.createElement("file"));
				file.setAttribute("href", monitorFile.getName());
				file.setAttribute("startTime", Long.toString(startTime));
				
				out = new FileOutputStream(indexFile);
				doc.print(out);
				out.flush();
				indexSaved=true;
			}
			catch (Exception e)
			{
				logger.log(Level.INFO, "Unable to parse the notification logger index file '"+indexFile.getAbsolutePath()+"';  the index will be recreated.", e);
			}
			finally
			{
				if (out!=null)
				{
					try
					{
						out.close();
					}
					catch (Throwable t) {/*IGNORED*/}
				}
			}
		}

		// The rebuild scans the directory for every prefix_digits.sxml file and writes a fresh
		// "notifications-received" document.
		if (!indexSaved)
		{
			logger.log(Level.FINE, "Creating notification logger index file '"+indexFile.getAbsolutePath()+"'.");
			
			// clear the file
			if (indexFile.exists())
				indexFile.delete();
			
			FileOutputStream out=null;
			final XMLDocument doc = new XMLDocument();
			
			final XMLElement root = (XMLElement)doc.appendChild(doc.createElement("notifications-received"));
			
			final Pattern filenamePattern = Pattern.compile(requestedFilename+"_(\\d+)\\.sxml");
			
			final File files[] = indexFile.getParentFile().listFiles(new FilenameFilter()
			{
				@Override
				public boolean accept(File dir, String name)
				{
					return Pattern.compile(requestedFilename+"_(\\d+)\\.sxml").matcher(name).matches();
				}
			});

			for (int i=0; i<files.length; i++)
			{
				final XMLElement file = (XMLElement)root.appendChild(doc.createElement("file"));
				file.setAttribute("href", files[i].getName());
				final Matcher m = filenamePattern.matcher(files[i].getName());
				// The filter used the same pattern, so group 1 holds the digits:
				// "remote_1000.sxml" gives startTime "1000".
				if (m.matches())
				{
					file.setAttribute("startTime", m.group(1));
				}
			}
			
			final XMLElement file = (XMLElement)root.appendChild(doc.createElement("file"));
			file.setAttribute("href", monitorFile.getName());
			file.setAttribute("startTime", Long.toString(startTime));
			
			// Errors while writing the rebuilt index are swallowed, so the index is only written
			// on a best-effort basis.
			try
			{
				out = new FileOutputStream(indexFile);
				doc.print(out);
				out.flush();
			}
			catch (Throwable t) {}
			finally {
				if (out!=null)
				{
					out.close();
					out=null;
				}
			}
		}

		// force an initial save of the file
		save();
	}

	/**
	 * Holds both this object's monitor and the theDoc lock, and rewrites the whole document on
	 * each call. Any write failure comes back as an IOException that names the file.
	 */
	private synchronized void save() throws IOException
	{
		if (monitorFile==null)
			throw new IllegalStateException("monitorFile must not be null");
		if (theDoc==null)
			throw new IllegalStateException("theDoc must not be null");
		
		// nothing to write if no notification was recorded
		if (!dirty)
			return;
		
		synchronized(theDoc)
		{
			OutputStream out=null;
			try
			{
				// The document is printed as UTF-8 through the stream that E1Agent.encrypt wraps
				// around the file stream, and that outer stream is closed in finally.
				out = E1Agent.encrypt(new FileOutputStream(monitorFile));
				theDoc.print(out, "UTF-8");
				out.flush();
				
			}
			catch (Throwable t)
			{
				throw new IOException("Unable to save notifications file '"+monitorFile.getAbsolutePath()+"'.", t);
			}
			finally
			{
				if (out!=null)
					try{out.close();}catch(IOException e){}
			}
		}
	}
	
	// MBeanRegistration

	@Override
	public ObjectName preRegister(MBeanServer server, ObjectName name)
	{
		// Returning the given name unchanged makes the server register the logger under the
		// caller's name.
		this.mBeanServer=server;
		// keep the object name as given
		this.objectName=name;
		
		return name;
	}
	
	@Override
	public void postRegister(Boolean registered)
	{
		// When registration failed, no timer is started and no periodic saves happen.
		if (registered)
		{
			timer = new Timer();
			// The first save notification fires immediately and then repeats every 120000 ms (two
			// minutes), with no user data.
			timer.addNotification("notification.logger.save", "", null, new Date(), 120000L);
			timer.addNotificationListener(this, new NotificationFilter()
			{
				@Override
				public boolean isNotificationEnabled(Notification notification)
				{
					return("notification.logger.save".equals(notification.getType()));
				}	
			}, null);
			timer.start();
		}
	}
	
	@Override
	public void preDeregister() throws IOException
	{
		// The timer is torn down before the final save. An IOException from save propagates, and
		// the JMX server then refuses the deregistration.
		if (timer!=null)
		{
			timer.stop();
			try
			{
				timer.removeNotificationListener(this);
			}
			catch (ListenerNotFoundException lnfe)
			{
				//	IGNORE (we don't really care)
			}
			timer.removeAllNotifications();
			timer=null;
		}
		
		save();
	}
	
	@Override
	public void postDeregister()
	{
		mBeanServer=null;
		objectName=null;
	}

	// NotificationListener
	
	@Override
	public void handleNotification(Notification notification, Object handback)
	{
		// only the periodic save notification triggers a save
		if (!"notification.logger.save".equals(notification.getType()))
			return;
		
		// A failed save is only logged and is tried again on the next timer tick.
		if (dirty)
			try
			{
				save();
			}
			catch (IOException ioe)
			{
				logger.log(Level.WARNING, "Unable to save the remote notifications;  will try again in a few minutes.", ioe);
			}
	}
	
	/**
	 * Null before registration and again after postDeregister.
	 */
	public ObjectName getObjectName()
	{
		return objectName;
	}
}
