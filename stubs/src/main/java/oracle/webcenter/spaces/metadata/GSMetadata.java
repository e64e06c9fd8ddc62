/*
 * Stand-in for the collaboration spaces API's GSMetadata (oracle.webcenter.spaces.metadata):
 * what is known of one group space.
 */
package oracle.webcenter.spaces.metadata;

public class GSMetadata {

	private final String guid, name, displayName, description, keywords, createdBy, iconURI, logoURI;

	public GSMetadata(String guid, String name, String displayName, String description, String keywords,
			String createdBy, String iconURI, String logoURI) {
		this.guid = guid;
		this.name = name;
		this.displayName = displayName;
		this.description = description;
		this.keywords = keywords;
		this.createdBy = createdBy;
		this.iconURI = iconURI;
		this.logoURI = logoURI;
	}

	public String getGuid() {
		return guid;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public String getDescription() {
		return description;
	}

	public String getKeywords() {
		return keywords;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public String getIconURI() {
		return iconURI;
	}

	public String getLogoURI() {
		return logoURI;
	}
}
