/*
 * Stand-in for the collaboration spaces web-service client's GroupSpaceWSException
 * (oracle.webcenter.spaces.ws.client): a failed call to the spaces service.
 */
package oracle.webcenter.spaces.ws.client;

public class GroupSpaceWSException extends Exception {

	public GroupSpaceWSException(String message) {
		super(message);
	}
}
