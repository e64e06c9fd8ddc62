package com.drarirex.pt.e1.server.common.events.monitoring.internal;

import com.drarirex.pt.e1.server.common.events.monitoring.IEventMonitoring;

import javax.ejb.EJBObject;

/**
 * Remote interface of the event monitoring bean created through EventMonitoringHome.
 */
public interface EventMonitoring extends EJBObject, IEventMonitoring
{
}
