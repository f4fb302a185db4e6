/*
 * Holds one accepted match: an entity id, entity name and matched text, plus an optional list
 * name, checksum and external id. It can render that match as an ACCEPTED_MATCH XML fragment. The
 * three entity fields start as empty strings and are filled by the three-argument constructor or
 * by setters. The other three start null, and their XML elements are left out until they are set.
 */
package com.talvator.ofac.utils;

import java.io.Serializable;

public class GoodGuyMatch implements Serializable {
	
	private  String listName;
	private  String checksum;
	private  String externalId;
	/**
	 * These fields are public, so callers can assign them directly without the setters; the
	 * getters and toXmlString read whatever value is there.
	 */
	public String matched_name  = "";
	public String entity_name   = "";
	public String entity_id     = "";
	

	
	public GoodGuyMatch(){
	}
	
	/**
	 * listName, checksum and externalId stay null here, so toXmlString omits their elements until
	 * setters supply them.
	 */
	public GoodGuyMatch(String entityId, String entityName, String matchedName){
		this.entity_id = entityId;
		this.entity_name = entityName;
		this.matched_name = matchedName;
	}
	
	public String getMatchedName() {
		return this.matched_name;
	}

	public String getEntityName() {
		return this.entity_name;
	}
	
	public String getEntityId() {
		return this.entity_id;
	}

	public void setMatchedName(String matchedName) {
		this.matched_name = matchedName;
	}
	
	public void setEntityName(String entityName) {
		this.entity_name = entityName;
	}
	
	public void setEntityId(String entityId) {
		this.entity_id = entityId;
	}

	
	public String getChecksum()
	{
		return checksum;
	}

	public void setChecksum(String checksum)
	{
		this.checksum = checksum;
	}

	public String getExternalId()
	{
		return externalId;
	}

	public void setExternalId(String externalId)
	{
		this.externalId = externalId;
	}

	public String getListName()
	{
		return listName;
	}

	public void setListName(String listName)
	{
		this.listName = listName;
	}

	@Override
	public String toString()
	{
		return "GoodGuyMatch [listName=" + listName + ", checksum=" + checksum + ", externalId=" + externalId
				+ ", matched_name=" + matched_name + ", entity_name=" + entity_name + ", entity_id=" + entity_id + "]";
	}
	
	/**
	 * Escapes the XML special characters &, < and > of a value; null stays null.
	 */
	private static String escape(String value){
		// The ampersand is replaced first; done later, it would re-escape the "&" inside "&lt;" to
		// "&amp;lt;". Example: "A<B" becomes "A&lt;B".
		return value == null ? null : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
	/**
	 * The three entity elements are always written, in this order, their values escaped for XML. A
	 * null entity field appears as the text "null", because StringBuffer appends null that way.
	 */
	public String toXmlString(){
		StringBuffer sb = new StringBuffer();
		sb.append("<ACCEPTED_MATCH>")
			.append("<ENTITY_ID>").append(escape(getEntityId())).append("</ENTITY_ID>")
			.append("<ENTITY_NAME>").append(escape(getEntityName())).append("</ENTITY_NAME>")
			.append("<MATCHED_STRING>").append(escape(getMatchedName())).append("</MATCHED_STRING>");
		
		// Only null skips an element, so an empty list name still yields <LIST_NAME></LIST_NAME>.
		// With listName "SDN" and the rest null, the output ends
		// <LIST_NAME>SDN</LIST_NAME></ACCEPTED_MATCH>.
		if(getListName() != null){
			sb.append("<LIST_NAME>").append(escape(getListName())).append("</LIST_NAME>");
		}
		
		if(getChecksum() != null){
			sb.append("<CHECKSUM>").append(escape(getChecksum())).append("</CHECKSUM>");
		}
		
		if(getExternalId() != null){
			sb.append("<EXTERNAL_ID>").append(escape(getExternalId())).append("</EXTERNAL_ID>");
		}
		
		sb.append("</ACCEPTED_MATCH>");
		
	
		return sb.toString();
	}
}
