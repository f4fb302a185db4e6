package com.talvator.ofac.utils;

public class GoodGuyMatch {
	private String listName;
	private String checksum;
	private String externalId;
		
	public String matched_name = "";
	public String entity_name = "";
	public String entity_id = "";

	/**
	 * Leaves listName, checksum and externalId null, so toXmlString writes none of their elements
	 * until a setter fills them.
	 */
	public GoodGuyMatch() {
	}
	
	public GoodGuyMatch(String entityId, String entityName, String matchedEntityName) {
		entity_id = entityId;
		entity_name = entityName;
		matched_name = matchedEntityName;
	}

	public String getMatchedName() {
		return matched_name;
	}

	public String getEntityName() {
		return entity_name;
	}

	public String getEntityId() {
		return entity_id;
	}

	public void setMatchedName(String matched_name) {
		this.matched_name = matched_name;
	}

	public void setEntityName(String entity_name) {
		this.entity_name = entity_name;
	}

	public void setEntityId(String entity_id) {
		this.entity_id = entity_id;
	}

	public String getChecksum() {
		return checksum;
	}

	public void setChecksum(String checksum) {
		this.checksum = checksum;
	}

	public String getExternalId() {
		return externalId;
	}

	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}

	public String getListName() {
		return listName;
	}

	public void setListName(String listName) {
		this.listName = listName;
	}

	@Override
	public String toString() {
		return "GoodGuyMatch [listName=" + listName + ", checksum=" + checksum + ", externalId=" + externalId
				+ ", matched_name=" + matched_name + ", entity_name=" + entity_name + ", entity_id=" + entity_id + "]";
	}

	public String toXmlString() {
		StringBuffer sb = new StringBuffer();
		sb.append("<ACCEPTED_MATCH>")
		.append("<ENTITY_ID>")
		.append(getEntityId())
		.append("</ENTITY_ID>")
		.append("<ENTITY_NAME>")
		.append(getEntityName())
		.append("</ENTITY_NAME>")
				.append("<MATCHED_STRING>")
				.append(getMatchedName())
				.append("</MATCHED_STRING>");
		// Only null skips an optional element. An empty string still writes an empty tag pair such
		// as <LIST_NAME></LIST_NAME>.
		if (getListName() != null) {
			sb.append("<LIST_NAME>").append(getListName()).append("</LIST_NAME>");
		}
		if (getChecksum() != null) {
			sb.append("<CHECKSUM>").append(getChecksum()).append("</CHECKSUM>");
		}
		if (getExternalId() != null) {
			sb.append("<EXTERNAL_ID>").append(getExternalId()).append("</EXTERNAL_ID>");
		}

		sb.append("</ACCEPTED_MATCH>");
		return sb.toString();
	}
}
