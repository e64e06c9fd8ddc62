/*
 * Keeps one CallObjectStats per function name for a single host and creates each one the first
 * time it is needed. update passes an event to the entry for its function name. get, getStats and
 * toString synchronize on this object, so each key is created, registered and stored only once.
 */
package com.brivoza.system.kernel;

import com.brivoza.mgmt.agent.Server;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.management.ObjectName;

public class CallObjectHostStats {
	Hashtable stats;
	String host;
	
	CallObjectHostStats (String name) {
		host = name;
		stats = new Hashtable();
	}
	
	void update (CallObjectEvent event) {
		CallObjectStats cos = get (event.bsfnName);
		cos.update (event.executionTime, event.errorNum);
	}
	
	synchronized CallObjectStats get (String key) {
		CallObjectStats cos = (CallObjectStats) stats.get (key);
		if (cos == null) {			
			cos =  new CallObjectStats (key);			
			Hashtable properties = new Hashtable();
			properties.put("bsfnName", ObjectName.quote(key));
			// host must contain a colon. For "host1:6015" the name is "host1" and the port is
			// "6015". With no colon, indexOf gives -1 and substring(0, -1) throws.
			properties.put("enterpriseServerName", host.substring(0, host.indexOf(":")));
			properties.put("enterpriseServerPort", host.substring(host.indexOf(":") + 1));
			Server.getServer().registerRuntimeMetric(cos, properties, "call_object_stats");
			stats.put (key, cos);
		}
		return cos;
	}
	
	public synchronized CallObjectStats[] getStats() {
		// The array is sized from the table's current size, and the copy runs under the same lock
		// as get, so the count cannot change while it fills.
		CallObjectStats temp[] = new CallObjectStats[stats.size()];
		Enumeration e = stats.elements();
		int i=0;
		while (e.hasMoreElements()) 
			temp[i++] = (CallObjectStats)e.nextElement();
		return temp;
	}
	
	@Override
	public synchronized String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(host);
		sb.append('\n');
		
		Enumeration e = stats.keys();
		while (e.hasMoreElements()) {
			// Every key already has an entry here, so get only looks it up and creates nothing.
			sb.append( get( (String)e.nextElement() ).toString() ); 
			sb.append('\n');
		}
		
		return sb.toString();	
	}
}
