/*
 * Stand-in for the collaboration spaces web-service client (oracle.webcenter.spaces.ws.client).
 * The spaces server is a host program that does not run here: this client keeps the group
 * spaces it creates in memory, shared by every client of the process, and builds their URLs
 * from the end point.
 */
package oracle.webcenter.spaces.ws.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GroupSpaceWSClient {

	private static final Map<String, GroupSpaceWSMetadata> SPACES = new LinkedHashMap<String, GroupSpaceWSMetadata>();

	private final GroupSpaceWSContext context;

	public GroupSpaceWSClient(GroupSpaceWSContext context) {
		this.context = context;
	}

	public GroupSpaceWSMetadata createGroupSpace(String name, String displayName, String description,
			String keywords, String template) throws GroupSpaceWSException {
		synchronized (SPACES) {
			if (name == null || name.length() == 0 || SPACES.containsKey(name)) {
				throw new GroupSpaceWSException("cannot create group space " + name);
			}
			GroupSpaceWSMetadata space = new GroupSpaceWSMetadata(UUID.randomUUID().toString(), name, displayName,
					description, keywords, context.getUserName());
			SPACES.put(name, space);
			return space;
		}
	}

	/** Names of the group spaces; the filter is not used. */
	public List getGroupSpaces(String filter) throws GroupSpaceWSException {
		synchronized (SPACES) {
			return new ArrayList<String>(SPACES.keySet());
		}
	}

	public List getGroupSpacesWithMetadata(List names) throws GroupSpaceWSException {
		List<GroupSpaceWSMetadata> out = new ArrayList<GroupSpaceWSMetadata>();
		synchronized (SPACES) {
			for (Object name : names) {
				GroupSpaceWSMetadata space = SPACES.get(name);
				if (space == null) {
					throw new GroupSpaceWSException("no group space " + name);
				}
				out.add(space);
			}
		}
		return out;
	}

	public GroupSpaceWSMetadata getGroupSpaceMetadataByGuid(String guid) throws GroupSpaceWSException {
		synchronized (SPACES) {
			for (GroupSpaceWSMetadata space : SPACES.values()) {
				if (space.getGuid().equals(guid)) {
					return space;
				}
			}
		}
		return null;
	}

	/** The spaces application: the end point without its path. */
	public String getWebCenterSpacesURL() {
		String end = context.getEndPoint() == null ? "" : context.getEndPoint();
		int path = end.indexOf('/', end.indexOf("//") + 2);
		return (path > 0 ? end.substring(0, path) : end) + "/webcenter/spaces";
	}

	public String getGroupSpaceURL(String name) throws GroupSpaceWSException {
		return getWebCenterSpacesURL() + "/" + name;
	}

	/** No templates are installed in the in-memory store. */
	public List getGroupSpaceTemplates(String filter) throws GroupSpaceWSException {
		return new ArrayList<String>();
	}
}
