/*
 * Holds one match record from a scan: rank, matched data, list details, entity id, status, input
 * address fields, positions and several lists of entity details. Only the protected add methods
 * can fill the lists of entities, addresses, data sources, nationalities, birth dates and context
 * conditions, so only code in this package adds to them. Each list getter returns the live Vector
 * itself, not a copy. Most string setters turn null into an empty string. reset returns every
 * field except DOB and POB to empty, zero or a new empty list, and the constructor calls it.
 */
package com.talvator.ofac.jswapi;

import java.util.Vector;

public class SafeWatchApiReport {
	private int m_iRank;
	private String m_sData;
	private String m_sMatch;
	private String m_sListName;
	private int m_iEntity_id;
	private String m_sDateTime;
	private String m_sStatus;
	private String m_sListDate;
	private String m_sCategory;
	private String m_sExternalId;
	private String m_sRemark;
	private String m_sProgram;
	private String m_sInputBic;
	private String m_sInputAddress;
	private String m_sInputCity;
	private String m_sInputCountry;
	/**
	 * A raw Vector that addEntity fills with SafeWatchApiReportEntity objects, so code that reads
	 * getEntity must cast each element.
	 */
	private Vector m_vEntities;
	/**
	 * A raw Vector that addEntityAddress fills with SafeWatchApiReportEntityAddress objects and
	 * getEntityAddresses returns uncast.
	 */
	private Vector m_vEntityAddresses;
	private int m_iBeginPosition;
	private int m_iEndPosition;
	private String m_sTitle;
	private int m_iLine;
	private String m_sField;
	private String m_sDOB; // date of birth
	private String m_sPOB; // place of birth
	private String m_sGender;
	private Vector<String> m_vDataSources;
	private String m_sStatusCause;
	private Vector<String> m_vEntityNationalities;
	private Vector<String> m_vEntityBirthDates;
	/**
	 * A raw Vector that addContextCondition fills with SafeWatchApiReportContextCondition objects.
	 */
	private Vector m_vContextsConditions;

	// /-----------------------------------------------------------
	// // Construction/ Destruction
	// /-----------------------------------------------------------
	public SafeWatchApiReport() {
		reset();
	}

	// /-----------------------------------------------------------
	// // Interface
	// /-----------------------------------------------------------
	public int getBeginPosition() {
		return m_iBeginPosition;
	}

	public void setBeginPosition(int beginPosition) {
		this.m_iBeginPosition = beginPosition;
	}

	public int getEndPosition() {
		return m_iEndPosition;
	}

	public void setEndPosition(int endPosition) {
		this.m_iEndPosition = endPosition;
	}

	public String getTitle() {
		return m_sTitle;
	}

	/**
	 * Unlike most setters here, this has no null check, so setTitle(null) makes getTitle return
	 * null.
	 */
	public void setTitle(String title) {
		m_sTitle = title;

	}

	/**
	 * A null argument is stored as an empty string, so once this has been called, getMatch never
	 * returns null. The other null-guarded setters below follow the same rule.
	 */
	public void setMatch(final String sValue) {
		if (sValue != null) {
			m_sMatch = sValue;
		} else {
			m_sMatch = "";
		}
	}

	public String getMatch() {
		return m_sMatch;
	}

	public void setData(final String sValue) {
		if (sValue != null) {
			m_sData = sValue;
		} else {
			m_sData = "";
		}
	}

	public String getData() {
		return m_sData;
	}

	public void setListName(final String sValue) {
		if (sValue != null) {
			m_sListName = sValue;
		} else {
			m_sListName = "";
		}
	}

	public String getListName() {
		return m_sListName;
	}

	public void setRank(int iValue) {
		m_iRank = iValue;
	}

	public int getRank() {
		return m_iRank;
	}

	public void setDateTime(final String sValue) {
		if (sValue != null) {
			m_sDateTime = sValue;
		} else {
			m_sDateTime = "";
		}
	}

	public String getDateTime() {
		return m_sDateTime;
	}

	public void setEntityId(int iValue) {
		m_iEntity_id = iValue;
	}

	public int getEntityId() {
		return m_iEntity_id;
	}

	public void setStatus(final String sValue) {
		if (sValue != null) {
			m_sStatus = sValue;
		} else {
			m_sStatus = "";
		}
	}

	public String getStatus() {
		return m_sStatus;
	}

	public void setListDate(final String sValue) {
		if (sValue != null) {
			m_sListDate = sValue;
		} else {
			m_sListDate = "";
		}
	}

	public String getListDate() {
		return m_sListDate;
	}

	public void setCategory(final String sValue) {
		if (sValue != null) {
			m_sCategory = sValue;
		} else {
			m_sCategory = "";
		}
	}

	public String getCategory() {
		return m_sCategory;
	}

	public void setExternalId(final String sValue) {
		if (sValue != null) {
			m_sExternalId = sValue;
		} else {
			m_sExternalId = "";
		}
	}

	public String getExternalId() {
		return m_sExternalId;
	}

	public void setRemark(final String sValue) {
		if (sValue != null) {
			m_sRemark = sValue;
		} else {
			m_sRemark = "";
		}

	}

	public String getRemark() {
		return m_sRemark;
	}

	public void setProgram(final String sValue) {
		if (sValue != null) {
			m_sProgram = sValue;
		} else {
			m_sProgram = "";
		}

	}

	public String getProgram() {
		return (m_sProgram);
	}

	public String getInputBic() {
		return (m_sInputBic);
	}

	public void setInputBic(final String sValue) {
		if (sValue != null) {
			m_sInputBic = sValue;
		} else {
			m_sInputBic = "";
		}
	}

	public String getInputAddress() {
		return (m_sInputAddress);
	}

	public void setInputAddress(final String sValue) {
		if (sValue != null) {
			m_sInputAddress = sValue;
		} else {
			m_sInputAddress = "";
		}

	}

	public String getInputCity() {
		return (m_sInputCity);
	}

	public void setInputCity(final String sValue) {
		if (sValue != null) {
			m_sInputCity = sValue;
		} else {
			m_sInputCity = "";
		}

	}

	public String getInputCountry() {
		return (m_sInputCountry);
	}

	public void setInputCountry(final String sValue) {
		if (sValue != null) {
			m_sInputCountry = sValue;
		} else {
			m_sInputCountry = "";
		}
	}

	protected void addEntity(SafeWatchApiReportEntity value) {
		m_vEntities.add(value);
	}

	/**
	 * Returns the report's own list, so adding to or clearing it from outside changes this report.
	 * Later addEntity calls also show up in a list that was fetched earlier.
	 */
	public Vector getEntity() {
		return (m_vEntities);
	}

	protected void addEntityAddress(SafeWatchApiReportEntityAddress value) {
		m_vEntityAddresses.add(value);
	}

	public Vector getEntityAddresses() {
		return (m_vEntityAddresses);
	}

	public int getLine() {
		return (m_iLine);
	}

	public void setLine(final int line) {
		m_iLine = line;
	}

	public String getField() {
		return (m_sField);
	}

	/**
	 * Stored as given with no null check, so a null passes straight through to getField.
	 */
	public void setField(final String field) {
		m_sField = field;
	}

	/**
	 * The lists are replaced with new Vector objects instead of being cleared. A list fetched
	 * before reset therefore keeps its old entries and no longer belongs to this report. m_sDOB
	 * and m_sPOB are not assigned here, so they keep their last value, or null on a new object.
	 */
	public void reset() {
		m_iRank = 0;
		m_sData = "";
		m_sMatch = "";
		m_sListName = "";
		m_iEntity_id = 0;
		m_sDateTime = "";
		m_sStatus = "";
		m_sListDate = "";
		m_sCategory = "";
		m_sExternalId = "";
		m_sRemark = "";
		m_sProgram = "";
		m_sInputBic = "";
		m_sInputAddress = "";
		m_sInputCity = "";
		m_sInputCountry = "";
		m_vEntities = new Vector();
		m_vEntityAddresses = new Vector();

		m_sTitle = "";
		m_iBeginPosition = 0;
		m_iEndPosition = 0;
		m_iLine = 0;
		m_sField = "";

		m_sGender = "";
		m_vDataSources = new Vector<String>();
		m_sStatusCause = "";
		m_vEntityNationalities = new Vector<String>();
		m_vEntityBirthDates = new Vector<String>();
		m_vContextsConditions = new Vector();
	}

	public String getDOB() {
		return this.m_sDOB;
	}

	/**
	 * Stored as given, null included, so getDOB returns null both on a fresh object and after
	 * setDOB(null). setPOB behaves the same way.
	 */
	public void setDOB(String sDob) {
		this.m_sDOB = sDob;
	}

	public String getPOB() {
		return this.m_sPOB;
	}

	public void setPOB(String sPob) {
		this.m_sPOB = sPob;
	}

	public void setGender(String gender) {
		if (gender != null) {
			m_sGender = gender;
		} else {
			m_sGender = "";
		}

	}

	public String getGender() {
		return m_sGender;
	}

	/**
	 * Appends to the live list that getDataSource returns. Duplicates and null are kept as given,
	 * since Vector.add accepts both.
	 */
	protected void addDataSource(final String value) {
		m_vDataSources.add(value);
	}

	public Vector<String> getDataSource() {
		return (m_vDataSources);
	}

	public void setStatusCause(final String statusCause) {
		if (statusCause != null) {
			m_sStatusCause = statusCause;
		} else {
			m_sStatusCause = "";
		}

	}

	public String getStatusCause() {
		return m_sStatusCause;
	}

	/**
	 * Appended in call order, and getEntityNationalities returns this same list, so its order
	 * matches the order of these calls.
	 */
	protected void addEntityNationality(String value) {
		m_vEntityNationalities.add(value);
	}

	public Vector<String> getEntityNationalities() {
		return (m_vEntityNationalities);
	}

	protected void addEntityBirthDate(final String value) {
		m_vEntityBirthDates.add(value);
	}

	public Vector<String> getEntityBirthDates() {
		return m_vEntityBirthDates;
	}

	protected void addContextCondition(SafeWatchApiReportContextCondition value) {
		m_vContextsConditions.add(value);
	}

	public Vector getContextsConditions() {
		return m_vContextsConditions;
	}
}
