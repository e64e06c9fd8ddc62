package com.drarirex.pt.e1.server.common.events.monitoring;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * This interface provides the ability to monitor queues and events.
 * 
 */

public interface IEventMonitoring {

	/**
	 * Retrieves a collection of all of the subscribers in the subscription table.
	 * 
	 * @return java.util.LinkedList
	 * @exception EventMonitoringException
	 */

	public LinkedList getAllSubscribers() throws EventMonitoringException;
	
	/**
	 * Returns a raw ArrayList, so the element type is not checked by the compiler and callers must
	 * cast each entry.
	 */
	public ArrayList getFailedEventsInfo()  throws EventMonitoringException;
		
	/**
	 * Any failure during deletion is reported as EventMonitoringException.
	 */
	public void deleteAllFailedEvents() throws EventMonitoringException;
	
	/**
	 * Removes only the single failed event identified by eventId; deleteAllFailedEvents clears
	 * every failed event instead.
	 */
	public void deleteFailedEvent(String eventId) throws EventMonitoringException;

	/**
	 * This method returns information about events in the queue.
	 * 
	 * @return java.util.HashMap
	 * @exception EventMonitoringException
	 */

	public HashMap getEventMetrics() throws EventMonitoringException;

	/**
	 * This method returns the number of messages in the specified queue.
	 * 
	 * @param queueName
	 *            Name of queue to be monitored.
	 * 
	 * @return long
	 * @exception EventMonitoringException
	 */

	public long getNumberOfQueueMessages(String queueName) throws EventMonitoringException;

	/**
	 * This method returns the number of messages sitting in a suspended subscriber queue. This
	 * method will return the number where event failures occurred.
	 * 
	 * @param subscriberQueueName
	 *            Name of queue to be monitored.
	 * 
	 * @return long
	 * @exception EventMonitoringException
	 */

	public long getNumberOfRoutedMessages(String subscriberQueueName) throws EventMonitoringException;

	/**
	 * This method deletes all events in a specified subscriber queue. Be sure to disable the queue
	 * before this method is invoked.
	 * 
	 * @param subscriberQueueName
	 *            Name of queue to be purged.
	 * 
	 * @exception EventMonitoringException
	 */

	public void purgeSubscriberQueue(String subscriberQueueName) throws EventMonitoringException;

	/**
	 * Returns the current size of the event queue storage for temporary queues.
	 * 
	 * @return current size in megabytes
	 * @exception EventMonitoringException
	 */

	public long getCurrentQueueStorageSpace() throws EventMonitoringException;

	/**
	 * Returns the available free space on the event queue storage device.
	 * 
	 * @return free disk space in megabytes
	 * @exception EventMonitoringException
	 */

	public long getStorageSpaceRemaining() throws EventMonitoringException;
}
