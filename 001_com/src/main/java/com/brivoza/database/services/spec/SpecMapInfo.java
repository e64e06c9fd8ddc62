package com.brivoza.database.services.spec;

import com.brivoza.base.spec.manifest.SerializedObjectManifest;

import java.util.Date;

/**
 * A SpecMapInfo object holds the state information for a {@link SpecMapControler}. The information 
 * available from a produced log on the state of a control instance collectively is 
 * the control's status , the status' timestamp, the associated
 * {@link SerializedObjectManifest}, and the last timestamp of a log message posted by the
 * control instance.
 */
public interface SpecMapInfo {



	/**
	 * Returns the synchronization status of the mapped serialized spec table to the SpecMap.
	 * 
	 * @return SpecMapControlerStatus A synchronization status value.
	 */
	public SpecMapControlerStatus getStatus();
	

	/**
	 * Returns the timestamp at which the synchronization state took place.
	 * 
	 * @return Date A timestamp of the synchronization state.
	 */
	public Date getStateTimestamp();
	

	/**
	 * Returns the {@link SerializedObjectManifest} that is mapped by the control
	 * instance.
	 * 
	 * @return SerializedObjectManifest The manifest that is managed by the control.
	 */
	public SerializedObjectManifest getSOManifest();
	

	/**
	 * Returns the timestamp of the last log message posted by the control instance.
	 * 
	 * @return Date The timestamp of the last log message posted by the control.
	 */
	public Date getLastLogTimestamp();

}
