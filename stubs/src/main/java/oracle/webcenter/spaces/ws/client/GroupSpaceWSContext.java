/*
 * Stand-in for the collaboration spaces web-service client's GroupSpaceWSContext
 * (oracle.webcenter.spaces.ws.client): where the spaces service is and who calls it.
 */
package oracle.webcenter.spaces.ws.client;

public class GroupSpaceWSContext {

	private String endPoint;

	private String samlIssuerName;

	private String userName;

	public void setEndPoint(String endPoint) {
		this.endPoint = endPoint;
	}

	public void setSamlIssuerName(String samlIssuerName) {
		this.samlIssuerName = samlIssuerName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	String getEndPoint() {
		return endPoint;
	}

	String getUserName() {
		return userName;
	}
}
