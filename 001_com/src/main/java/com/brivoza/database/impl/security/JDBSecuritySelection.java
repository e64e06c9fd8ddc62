package com.brivoza.database.impl.security;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.database.base.JDBCompositeSelection;
import com.brivoza.database.base.JDBConjunctionOp;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBRangeSelection;
import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.services.security.SecurityEntry;

/**
 * <p>
 * The code associated with security selection criteria.
 * </p>
 *
 */
class JDBSecuritySelection {

	/** the message logger */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBSecuritySelection.class);

	/** the JDBSelection object containing security selections */
	private JDBSelection mContents = null;

	/** the JDBSelection object containing inclusive security selections */
	private JDBSelection mInclSecColEntry = null;

	/**
	 * <p>
	 * Create the selection criteria for this SecurityEntry and add it to the
	 * existing user selection, if any.
	 * </p>
	 *
	 * @param column
	 *            the column to use
	 * @param entry
	 *            the security entry
	 * @param connector
	 *            the connector to use
	 */
	void addSelection(JDBField column, SecurityEntry entry,
			JDBConjunctionOp connector) {
		addSelection(column, entry, false, connector);
	}

	/**
	 * <p>
	 * Create the selection criteria for this SecurityEntry and add it to the
	 * existing user selection, if any.
	 * </p>
	 *
	 * @param column
	 *            the column to use
	 * @param entry
	 *            the security entry
	 * @param negate
	 *            true if the range selection should be negated
	 * @param connector
	 *            the connector to use
	 */
	void addSelection(JDBField column, SecurityEntry entry, boolean negate,
			JDBConjunctionOp connector) {

		// Entries chain from left to right: adding A, then B with OR, then C with AND yields ((A
		// OR B) AND C). The connector given with the first entry is ignored.
		JDBRangeSelection entrySelection = new JDBRangeSelection(column,
				entry.getFromValue(), entry.getThroughValue(), negate);

		if (mContents == null) {
			mContents = entrySelection;
		} else {
			mContents = new JDBCompositeSelection(mContents, connector,
					entrySelection);
		}
	}

	/**
	 * <p>
	 * Create the selection criteria for this SecurityEntry and add it to the
	 * GLOBAL (INCLUSIVE) user selection.
	 * </p>
	 *
	 * @param column
	 *            the column to use
	 * @param entry
	 *            the security entry
	 */
	void addInclusiveSelection(JDBField column, SecurityEntry entry) {

		JDBRangeSelection entrySelection = new JDBRangeSelection(column,
				entry.getFromValue(), entry.getThroughValue(), false);

		if (mInclSecColEntry == null) {

			// This is always a composite, even with one entry, because later entries are ORed into
			// it in place through a cast.
			mInclSecColEntry = new JDBCompositeSelection(entrySelection);
		} else {
			((JDBCompositeSelection) mInclSecColEntry).addSelection(JDBConjunctionOp.OR,
					entrySelection);
			((JDBCompositeSelection) mInclSecColEntry).setmAlwaysAllowParen(true);
		}
	}

	/**
	 * <p>
	 * Append the security selection to the supplied selection expression, if
	 * any.
	 * </p>
	 *
	 * @param existing
	 *            the existing selection, or null
	 * @return the result
	 */
	JDBSelection mergeSelection(JDBSelection existing) {

		// This logs the selection built by addSelection as it stands, before any inclusive entries
		// replace it below.
		if (sE1Logger.isDebug()) {
			if (mContents != null) {
				sE1Logger.debug(JdeLogComponent.JDBJ, "Merged security selection: " + mContents, null, null, null);
			}
		}

		// Inclusive entries, when present, replace everything added through addSelection. After
		// they are cleared, a second merge reuses the same contents.
		if (mInclSecColEntry != null) {

			mContents = mInclSecColEntry;
			mInclSecColEntry = null;
		}

		// Returns null when neither side has a selection.
		if (existing == null) {
			return mContents;
		} else if (mContents == null) {
			return existing;
		} else {

			// Marks the user's composite for parentheses, so its own connectors stay grouped under
			// the AND.
			if (existing instanceof JDBCompositeSelection) {
				((JDBCompositeSelection) existing).setmAlwaysAllowParen(true);
			}

			return new JDBCompositeSelection(existing, JDBConjunctionOp.AND,
					mContents);
		}
	}
}
