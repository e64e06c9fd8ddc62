package com.brivoza.runtime.er;

import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.StopProcessingException;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IERModule;
import com.brivoza.runtime.interfac.IERState;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Holds the event rule blocks of one module, keyed by "controlID_eventID" strings.
 */
public class ERModule implements Serializable, IERModule
{

	/**
	 * Maps key strings to StatementBlocks. getSubFormER also looks here for an IERModule stored
	 * under a subform ID.
	 */
	private HashMap erHash;

	public ERModule()
	{
		erHash = new HashMap();
	}

	public void setEventRules(Long controlID, int eventID, StatementBlock eventRules)
	{

		// Control 12 with event 3 gives the key "12_3". hasEventRules, executeEventRules and
		// isIncludedInTransaction build the same string, so the format must stay identical in all
		// four.
		String key = controlID.toString() + "_" + Integer.toString(eventID);
		// A second call for the same control and event replaces the earlier block.
		erHash.put(key, eventRules);
	}

	/**
	 * A module of its own registered under the subform's ID, else this module: the generator
	 * keeps a form's subform rules with the form's, under the subform controls' keys.
	 */
	public Object getSubFormER(String subFormID)
	{
		Object subFormER = erHash.get(subFormID);
		return subFormER instanceof IERModule ? subFormER : this;
	}

	/**
	 * Takes a key already in "controlID_eventID" form, not a control and event pair.
	 */
	public Object getEventRules(String key)
	{
		return erHash.get(key);
	}

	public boolean hasEventRules(Object controlID, int eventID)
	{
		// A null controlID throws NullPointerException here, as in executeEventRules and
		// isIncludedInTransaction.
		String key = controlID.toString() + "_" + Integer.toString(eventID);
		if (erHash.get(key) != null)
		{
			return true;
		}
		return false;
	}

	/**
	 * Does nothing when no block is registered for the pair. The i argument is not passed on: the
	 * block always gets startIndex -1.
	 */
	public void executeEventRules(IERState state, Object controlID, int eventID, int i)
		throws ERException
	{
		Object localEventScopeVariables = null;
		// every pass of the block starts at the first statement
		int startIndex = -1;
		String key = controlID.toString() + "_" + Integer.toString(eventID);
		// Entries under an event key must be StatementBlocks, or this cast throws
		// ClassCastException.
		StatementBlock eventRules = (StatementBlock) erHash.get(key);
		if (eventRules != null)
		{
			try
			{
				// Runs the block again while it is set to repeat for selected rows.
				do
				{
					// A StopProcessingException ends only the current pass. It also skips the
					// restore of the saved variables. The loop ends only when getRepeatForSelected
					// returns false.
					try
					{
						// Saved on every pass, so each pass restores the variables it found before
						// its own refresh.
						localEventScopeVariables = state.getEventScopeVariables();

						// Refresh the event scope variables before each pass
						// and restore the saved ones afterwards.
						state.refreshEventScopeVariables();

						eventRules.execute(state, controlID, eventID, startIndex);
						state.setEventScopeVariables(localEventScopeVariables);
					}
					catch (StopProcessingException e)
					{
					}

				}
				while (eventRules.getRepeatForSelected());

			}
			catch (Throwable t)
			{
				throw t;
			}

		}
	}

	public String toString()
	{

		StringBuffer buffer = new StringBuffer();
		int erSize = erHash.size();
		if (erSize > 0)
		{
			// Sorting makes the output order stable. It is string order, so "10_1" comes before
			// "2_1".
			Object[] eventRulesKeys = erHash.keySet().toArray();
			Arrays.sort(eventRulesKeys);
			// Every block that is shown, the first one included, is preceded by "\n\n".
			String firstRule = toString(eventRulesKeys[0]);

			if (firstRule.length() > 0)
			{
				buffer.append("\n\n");
				buffer.append(firstRule);
			}

			for (int j = 1; j < erSize; j++)
			{
				String rule = toString(eventRulesKeys[j]);
				if (rule.length() > 0)
				{
					buffer.append("\n\n");
					buffer.append(rule);
				}
			}
		}
		else
		{
			// Printed when the module has no blocks at all.
			buffer.append("NO ER!");
		}

		return buffer.toString();
	}

	private String toString(Object key)
	{
		Object eventRulesObj = erHash.get(key);
		// A null entry prints as "null" and is still shown. Only a StatementBlock that prints
		// empty is dropped.
		String eventRulesString = String.valueOf(eventRulesObj);
		// only grab event rules blocks if they have content,
		// don't show any empty blocks

		if ((eventRulesObj instanceof StatementBlock) && eventRulesString.length() == 0)
		{
			return "";
		}
		// A block prints as its key, a space and the block text in braces, e.g. "12_3 {\n...}".
		StringBuffer buffer = new StringBuffer(key + " ");
		String pad = Util.createPad('\t', 0);
		buffer.append("{\n");
		buffer.append(eventRulesString);
		buffer.append(pad);
		buffer.append("}");
		return buffer.toString();
	}

	/**
	 * False when no block is registered for the pair.
	 */
	public boolean isIncludedInTransaction(Object controlID, int eventID)
	{
		String key = controlID.toString() + "_" + Integer.toString(eventID);
		// The same cast rule as executeEventRules: event keys must hold StatementBlocks.
		StatementBlock eventRules = (StatementBlock) erHash.get(key);
		if (eventRules != null)
		{
			return eventRules.isIncludedInTransaction();
		}
		return false;
	}
}
