/*
 * Serializes a list of GUIChangeEvent objects into "{EVTS:[{...},...]}" text, wrapped in
 * JPDKWrapper tags when proxyId is non-empty. Each event's parameter map becomes a set of
 * key:value pairs: VAL is escaped and quoted, a fixed set of keys is written bare, and ROBJ is
 * written as its row object's hash code. When a PrintWriter is given, output is written and
 * flushed after each event and at the end, and null is returned instead of the text.
 */
package com.brivoza.base.util;

import com.brivoza.runtime.event.GUIChangeEvent;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class JdeDtaEventFormatter {
	public static String formatDTAEvent(Vector vEvents, String proxyId) {
		return formatDTAEvent(vEvents, proxyId, null, false);
	}

	public static String formatDTAEvent(Vector vEvents, String proxyId,
			PrintWriter out, boolean isGsfInput) {
		StringBuffer buf = new StringBuffer(1024);

		// Tracks whether the current event object already has a pair, so that commas are placed
		// only between pairs.
		boolean bracketsOn = false;
		GUIChangeEvent evt;
		HashMap hm;

		boolean isFirst = true;

		if (proxyId.length() > 0)
			buf.append("<JPDKWrapper>");

		buf.append("{");
		buf.append("EVTS:");
		buf.append("[");

		if (vEvents != null) {

			for (int i = 0; i < vEvents.size(); i++) {
				evt = (GUIChangeEvent) vEvents.elementAt(i);

				// Null and NOOP events are skipped entirely, including their separating comma.
				if (evt != null && evt.getEventType() != GUIChangeEvent.NOOP) {
					bracketsOn = false;

					if (isFirst) {						
						isFirst = false;
					} else {
						buf.append(",");
					}

					hm = evt.getParams();

					buf.append("{");
					// Pairs follow HashMap iteration order, not the order in which the parameters
					// were added.
					Iterator it = hm.keySet().iterator();
					Object key;
					while (it.hasNext()) {

						key = it.next();
						// The ROBJ value is not used; the pair is written with the row object's
						// hash code, or omitted when the object is null.
						if ("ROBJ".equals(key)) {
							Object o = evt.getRowObject();
							if (o != null) {
								if (bracketsOn) {
									buf.append(",");
								} else {
									bracketsOn = true;
								}

								buf.append(key);
								buf.append(":");
								buf.append(o.hashCode());

							}
						} else {
							if (bracketsOn) {
								buf.append(",");
							} else {
								bracketsOn = true;
							}

							buf.append(key);
							buf.append(":");

							if ("VAL".equals(key)) {
								buf.append("\"");
								buf.append(escapeForDta((String) hm.get(key),
										evt.getEventType(), isGsfInput));
								
								buf.append("\"");

							} else {
								// These keys are written without quotes; any other key's value is
								// quoted but not escaped.
								if ("COLS".equals(key) || "EVT".equals(key)
										|| "ROW".equals(key)
										|| "COL".equals(key)
										|| "FIRSTROW".equals(key)) {

									
									buf.append(hm.get(key));
								} else {
									buf.append("\"");
									buf.append(hm.get(key));								
									buf.append("\"");
								}
							}
						}
					}

					buf.append("}");
					if (out != null) {

						out.write(buf.toString());
						out.flush();

						// In streaming mode, the first write also carries the wrapper and
						// "{EVTS:[" prefix, and each later write holds one event, possibly
						// starting with a comma.
						buf = new StringBuffer(1024);						
					}

				}
			}
		}

		
		
		buf.append("]");
		

		buf.append("}");
		if (proxyId.length() > 0)
			buf.append("</JPDKWrapper>");

		if (out != null) {
			out.write(buf.toString());

			out.flush();

			// Setting buf to null makes the streaming form return null.
			buf = null;
		}
		
		return buf == null ? null : buf.toString();
	}

	/**
	 * Produces an event list holding one object with an empty VAL.
	 */
	public static String formatEmptyDtaEvent(String proxyId) {

		StringBuffer buf = new StringBuffer(100);
		if (proxyId.length() > 0)
			buf.append("<JPDKWrapper>");

		buf.append("{");
		buf.append("EVTS:");
		buf.append("[{");
		buf.append("VAL").append(":");
		buf.append("\"\"}");
		buf.append("]");
		buf.append("}");
		if (proxyId.length() > 0)
			buf.append("</JPDKWrapper>");

		return buf.toString();
	}

	public static String escapeForDta(String input_str) {
		return escapeForDta(input_str, -1, false);
	}

	private static String escapeForDta(String input_str, int eventType,
			boolean isGsfInput) {
		String res_str = input_str;

		// Null or empty input is returned unchanged.
		if (null != res_str && res_str.length() != 0) {
			// these event types do not escape %
			switch (eventType) {
			case GUIChangeEvent.TAB_PAGE_INDEX:
			case GUIChangeEvent.TAB_PAGE_ENABLE_DISABLE:
			case GUIChangeEvent.TAB_PAGE_ERROR:
			case GUIChangeEvent.MO_CHANGE:
			case GUIChangeEvent.TREE_NODE_INSERTED:
			case GUIChangeEvent.TREE_NODE_SHOW:
			case GUIChangeEvent.TREE_REC_COUNT:
			case GUIChangeEvent.TREE_STOPNODEAGGREGATE:
			case GUIChangeEvent.IMPEXP_GRID_REC_COUNT:
			case GUIChangeEvent.TREE_NODE_CHANGE:
			case GUIChangeEvent.GRID_STOPROWAGGREGATE:
			case GUIChangeEvent.IYFE_TEXT:
				break;
			// Unless isGsfInput is set, this falls through to the default case and '%' is escaped.
			case GUIChangeEvent.ROW_INSERTED:
				if (isGsfInput) {
					break;
				}
			default:
				// '%' must be escaped before the replacements below, since those insert '%'
				// characters that must not be escaped again.
				res_str = Statics.replace(res_str, "%", "%u0025");
				break;
			}
			res_str = Statics.replace(res_str, "\\", "%u005c");
			res_str = Statics.replace(res_str, "\"", "%u0022");
			res_str = Statics.replace(res_str, "\r", "%u000d");
			res_str = Statics.replace(res_str, "\n", "%u000a");
			res_str = Statics.replace(res_str, "\0", "%u0020");
		}

		return res_str;
	}
}
