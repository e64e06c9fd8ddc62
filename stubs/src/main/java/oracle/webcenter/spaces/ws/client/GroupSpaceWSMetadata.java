/*
 * Stand-in for the collaboration spaces web-service client's GroupSpaceWSMetadata
 * (oracle.webcenter.spaces.ws.client): group space metadata as the service returns it.
 */
package oracle.webcenter.spaces.ws.client;

import oracle.webcenter.spaces.metadata.GSMetadata;

public class GroupSpaceWSMetadata extends GSMetadata {

	GroupSpaceWSMetadata(String guid, String name, String displayName, String description, String keywords,
			String createdBy) {
		super(guid, name, displayName, description, keywords, createdBy, null, null);
	}
}
