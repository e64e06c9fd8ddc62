/*
 * Records one completed call: host, port, function name, execution time and error number, in
 * package-private fields.
 */
package com.brivoza.system.kernel;

public class CallObjectEvent {
	String host;
	int port;
	String bsfnName;
	long executionTime;
	int errorNum;
	
	CallObjectEvent (String host, int port, String bsfnName, long executionTime, int errorNum) {
		this.host = host;
		this.port = port;
		this.bsfnName = bsfnName;
		this.executionTime = executionTime;
		this.errorNum = errorNum;
	}
}
