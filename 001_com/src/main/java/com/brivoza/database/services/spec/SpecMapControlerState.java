package com.brivoza.database.services.spec;

import com.brivoza.base.spec.manifest.SerializedObjectManifest;

import java.util.Date;

/**
 * A SpecMapControlerState holds the state information for a {@link SpecMapControler}. The information 
 * available on the state of a control instance collectively is 
 * the control's status , the status' timestamp, the associated
 * {@link SerializedObjectManifest}, and the last timestamp of a log message posted by the
 * control instance.
 */
class SpecMapControlerState implements SpecMapInfo {
	
	/**
	 * Every state starts as UNDEFINED until the controller sets a status.
	 */
	private SpecMapControlerStatus mStatus = SpecMapControlerStatus.UNDEFINED;
	
	/**
	 * Until the first setStatus call, the state timestamp is the time this object was built.
	 */
	private Date mStateTimestamp = new Date(System.currentTimeMillis());

	private SerializedObjectManifest mSOManifest;

	private Date mLastLogTimestamp = new Date(System.currentTimeMillis());

	/**
	 * The synchronization state of the mapped serialized spec table to the SpecMap.
	 */
	public synchronized SpecMapControlerStatus getStatus() {
		return mStatus;
	}
	
	/**
	 * The status and its timestamp are replaced under the same lock, so the state timestamp always
	 * marks the latest status change.
	 */
	synchronized void setStatus(SpecMapControlerStatus status) {
		mStatus = status;
		mStateTimestamp = new Date(System.currentTimeMillis());
	}

	/**
	 * The timestamp associated with the mapping state.
	 */
	public synchronized Date getStateTimestamp() {
		return mStateTimestamp;
	}

	public SerializedObjectManifest getSOManifest() {
		return mSOManifest;
	}

	void setSOManifest(SerializedObjectManifest soManifest) {
		mSOManifest = soManifest;
	}

	public Date getLastLogTimestamp() {
		return mLastLogTimestamp;
	}

	/**
	 * Stores the caller's Date reference as given.
	 */
	void setLastLogTimestamp(Date timestamp) {
		mLastLogTimestamp = timestamp;
	}
}
