package com.drarirex.pt.e1.ppm.common;

/**
 * The Interface XmlConstants.
 */
public interface XmlConstants
{
	/**
	 * Tag and value strings matching what TransData.writePPMI emits.
	 */
	String ACTION = "action";

	// action values
	/** Start constant */
	String START = "start";

	/** Update constant */
	String UPDATE = "update";

	/** Stop constant */
	String STOP = "stop";

	/** Atomic(start and stop) constant */
	String ATOMIC = "atomic";

	// Transactional attributes
	/** Transaction set ID */
	String SETID = "setID";

	/** Transaction ID */
	String TRANSID = "transID";

	/** Sequence */
	String SEQUENCE = "sequence";

	/** Timeout */
	String TIMEOUT = "timeout";

	/** Agent ID */
	String AGENTID = "agentID";

	/** Process ID */
	String PROCESSID = "processID";

	// Transactional elements
	/** Metrics are between metric elements */
	String METRIC = "metric";

	/** Context element */
	String CONTEXT = "context";

	/** Free format string */
	String DETAIL = "detail";

	/** Operator ID */
	String OPERID = "operID";

	/** Application name/component */
	String TRACENAME = "traceName";

	/** Transaction start time */
	String STARTTIMESTAMP = "startTimeStamp";

	/** Last Time */
	String LASTTIMESTAMP = "lastTimeStamp";

	/** Status */
	String STATUS = "status";

	/** Good status */
	String GOOD = "good";

	/** Abort status */
	String ABORT = "abort";

	/** Unknown status */
	String UNKNOWN = "unknown";

	/** Failed status */
	String FAILED = "failed";

	/** Empty string */
	String EMPTYSTRING = "";

	/** Event ID */
	String EVENTID = "eventID";

	/** Time Stamp */
	String TIMESTAMP = "timestamp";

	/** Severity */
	String SEVERITY = "severity";

	/** ERROR */
	String ERROR = "error";

	/** Error level, standard detail reporting */
	String STANDARD = "standard";

	/** Error level, verbose detail reporting */
	String VERBOSE = "verbose";

	/** Error level, debug level detail reporting */
	String DEBUG = "debug";

	/** Event level, warning notification */
	String WARNING = "warning";

	/** Transaction parent element */
	String TRANSACTIONPARENT = "transactionInstanceID type=\"parent\"";

	/** Transaction self element */
	String TRANSACTIONSELF = "transactionInstanceID type=\"self\"";

	/** Transaction top element */
	String TRANSACTIONTOP = "transactionInstanceID type=\"top\"";

	/** Transaction instance ID element */
	String TRANSACTIONINSTID = "transactionInstanceID";

	/** Protocol version */
	String VERSION = "version";

	/** Transaction element */
	String TRANSACTION = "transaction";

	/** Event element */
	String EVENT = "event";

	/** Idx */
	String IDX = "idx";

	/** ID */
	String ID = "id";

	/** Instance */
	String INSTIDSELF = "instanceID type=\"self\"";

	/** Instance */
	String INSTANCEID = "instanceID";

	/** Instance System */
	String SYSTEMID = "systemID";

	/** Agent tag */
	String AGENT = "agent";

}
