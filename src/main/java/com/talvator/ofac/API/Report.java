package com.talvator.ofac.API;

import java.util.Vector;

/**
 * Details about a single report.<br>
 * <b>Warning</b> Reports are also sent for pure checked items
 */
public class Report
{
	private int					iRank;
	private String				sData;
	private String				sMatch;
	private String				sListName;
	private int					iEntity_id;
	private String				sDateTime; // should say checked date&time
	private String				sStatus;
	private String				sListDate;
	private String				sCategory;
	private String				sExternalId;
	private String				sRemark;
	private String				sProgram;
	private String				sInputBic;
	private String				sInputAddress;
	private String				sInputCity;
	private String				sInputCountry;
	private Vector				entity;
	private Vector				entityAddress;
	private int					iBeginPosition;
	private int					iEndPosition;
	private String				sTitle;

	private int					iLine;				// match position
	private String				sField;				// matched field

	private String				sDOB;				// match DOB <<>> input Dob
	private String				sPOB;				// match POB <<>> input Pob
	private String				sGender;

	private Vector<String>		vDataSources;

	private String				sStatusCause;

	private Vector<String>		vEntityNationalities;

	private Vector<String>		vEntityBirthDates;

	private Vector				contextsConditions; // ReportContextCondition


	/**
	 * Default constructor
	 */
	public Report()
	{
		reset();
	}

	/**
	 * Re-sets all internal values to default
	 */
	public void reset()
	{
		iRank = 0;
		sData = "";
		sMatch = "";
		sListName = "";
		iEntity_id = 0;
		sDateTime = "";
		sStatus = "";
		sListDate = "";
		sCategory = "";
		sExternalId = "";
		sRemark = "";
		sProgram = "";
		sInputBic = "";
		sInputAddress = "";
		sInputCity = "";
		sInputCountry = "";
		entity = new Vector();
		entityAddress = new Vector();
		sTitle = "";
		iBeginPosition = 0;
		iEndPosition = 0;
		iLine = 0;	// match position
		sField = "";	// matched field
		sGender = "";

		vDataSources = new Vector<String>();

		sStatusCause = "";

		vEntityNationalities = new Vector<String>();

		vEntityBirthDates = new Vector<String>();

		contextsConditions = new Vector(); // ReportContextCondition

	}

	/**
   * Returns the position of the beginning of the detected field
	 * @return Beginning position
	 */
	public int getBeginPosition() {
		return iBeginPosition;
	}

  /**
   * Sets the position of the beginning of the detected field
   * @param beginPosition    Beginning position
   */
	public void setBeginPosition(int beginPosition) {
		this.iBeginPosition = beginPosition;
	}

  /**
   * Returns the position of the end of the detected field
   * @return Ending position
   */
	public int getEndPosition() {
		return iEndPosition;
	}

  /**
   * Sets the position of the end of the detected field
   * @param endPosition    Ending position
   */
	public void setEndPosition(int endPosition) {
		this.iEndPosition = endPosition;
	}

  /**
   * Gets the closest title defining the match
   * @return Title
   */
	public String getTitle() {
		return sTitle;
	}

  /**
   * Sets the closest title defining the match
   * @param title    String
   */
	public void setTitle(String title) {
		sTitle = title;
	}

  /**
   * Sets the matching title
   * @param sValue The matching string
   * @see #setTitle(String)
   */
	public void setMatch(String sValue)
	{
		if (sValue != null)
			sMatch = sValue;
		else
			sMatch = "";
	}

	/**
   * Returns the matching title
   * @return The matching string
   * @see #getTitle()
   */
	public String getMatch()
	{
		return sMatch;
	}

  /**
   * Sets the data entry title
   * @param sValue The data entry string
   * @see #setTitle(String)
   */
	public void setData(String sValue)
	{
		if (sValue != null)
			sData = sValue;
		else
			sData = "";
	}

  /**
   * Returns the data entry title
   * @return The data entry string
   * @see #getTitle()
   */
	public String getData()
	{
		return sData;
	}

  /**
   * Sets the list name
   * @param sValue A string containing the list name
   */
	public void setListName(String sValue)
	{
		if (sValue != null)
			sListName = sValue;
		else
			sListName = "";
	}

  /**
   * Returns the list name
   * @return String
   */
	public String getListName()
	{
		return sListName;
	}

  /**
   * Sets the rank of this report
   * @param iValue The rank
   */
	public void setRank(int iValue)
	{
		iRank = iValue;
	}

  /**
   * Returns the rank of this report
   * @return Rank
   */
	public int getRank()
	{
		return iRank;
	}

  /**
   * Sets the date&time when this report was detected
   * @param sValue Date&time
   */
	public void setDateTime(String sValue)
	{
		if (sValue != null)
			sDateTime = sValue;
		else
			sDateTime = "";
	}

  /**
   * Returns the date&time when this report was detected
   * @return Date&time
   */
	public String getDateTime()
	{
		return sDateTime;
	}

  /**
   * Sets the entity ID
   * @param iValue The ID
   */
	public void setEntityId(int iValue)
	{
		iEntity_id = iValue;
	}

  /**
   * Returns the entity ID
   * @return Entity ID
   */
	public int getEntityId()
	{
		return iEntity_id;
	}

  /**
   * Sets the entity status (cleared = good guy / detected / ...)
   * 
   * @param sValue A string containing the status
   */
	public void setStatus( String sValue )
	{
		if (sValue != null)
			sStatus = sValue;
		else
			sStatus = "";
	}

	/**
   * Returns the entity status (cleared = good guy / detected / ...)
   * 
   * @return A string containing the status
   */
	public String getStatus()
	{
		return sStatus;
	}

  /**
   * Sets the list date
   * 
   * @param sValue	List date
   */
	public void setListDate(String sValue)
	{
		if (sValue != null)
			sListDate = sValue;
		else
			sListDate = "";
	}



  /**
   * Returns the list date
   * 
   * @return List date
   */
	public String getListDate()
	{
		return sListDate;
	}

  /**
   * Sets the category of this report
   * 
   * @param sValue A string containing the category
   */
	public void setCategory(String sValue)
	{
		if (sValue != null)
			sCategory = sValue;
		else
			sCategory = "";
	}

  /**
   * Returns the category of this report
   * 
   * @return Category
   */
	public String getCategory()
	{
		return sCategory;
	}

  /**
   * Sets the external ID of this report
   * 
   * @param sValue The external ID
   */
	public void setExternalId(String sValue)
	{
		if (sValue != null)
			sExternalId = sValue;
		else
			sExternalId = "";
	}

  /**
   * Returns the external ID of this report
   * 
   * @return External ID
   */
	public String getExternalId()
	{
		return sExternalId;
	}

  /**
   * Sets the remark string
   * @param sValue The remark string
   */
	public void setRemark(String sValue)
	{
		if (sValue != null)
			sRemark = sValue;
		else
			sRemark = "";
	}

  /**
   * Returns the remark string
   * 
   * @return Remark string
   */
	public String getRemark()
	{
		return sRemark;
	}

  /**
   * Sets the program
   * @param sValue A string containing the program
   */
	public void setProgram(String sValue)
	{
		if (sValue != null)
			sProgram = sValue;
		else
			sProgram = "";
	}

  /**
   * Returns the program
   * 
   * @return program
   */
	public String getProgram()
	{
		return sProgram;
	}

  /**
   * Returns the BIC code of the detected address
   * @return String
   */
	public String getInputBic()
	{
	  return sInputBic;
	}

  /**
   * Sets the BIC code of the detected address
   * @param sValue A string containing the BIC code
   */
	public void setInputBic(String sValue)
	{
    if (sValue != null)
      sInputBic = sValue;
    else
      sInputBic = "";
	}

  /**
   * Returns the detected address
   * @return Address
   */
	public String getInputAddress()
	{
		return sInputAddress;
	}

  /**
   * Sets the detected address, collapsing runs of spaces
   * @param sValue A string containing the address
   */
	public void setInputAddress(String sValue)
  {
    int iPos1 = 0, iPos2 = 0;
    if (sValue != null)
    {
      char[] array = sValue.toCharArray();
      int iLength = array.length;

      while( iPos1 < iLength )
        {
          if(array[ iPos1 ] == ' ' && iPos1 + 1 < array.length && array[ iPos1 + 1] == ' ')
          {
            // shift the rest left by one and pad the end with a space
            for ( iPos2 = iPos1; iPos2 < iLength - 1; iPos2 ++ )
            {
              array[ iPos2 ] = array[ iPos2 + 1 ];
            }

            array[ iLength-1 ] = ' ';
            iLength--;
          }
          else
          {
            iPos1++;
          }
      }

      sInputAddress = new String( array );
      sInputAddress = sInputAddress.trim();
    }
    else
    {
      sInputAddress = "";
    }
  }

  /**
   * Returns the detected city
   * @return String
   */
	public String getInputCity()
	{
		return sInputCity;
	}

  /**
   * Sets the detected city
   * @param sValue A string containing the detected city
   */
	public void setInputCity(String sValue)
	{
		if (sValue != null)
			sInputCity = sValue;
		else
			sInputCity = "";
	}

  /**
   * Returns the detected country
   * @return String
   */
	public String getInputCountry()
	{
		return sInputCountry;
	}


  /**
   * Sets the detected country
   * @param sValue A string containing the detected country
   */
	public void setInputCountry(String sValue)
	{
		if (sValue != null)
			sInputCountry = sValue;
		else
			sInputCountry = "";
	}

  /**
   * Adds an entity to this report
   * 
   * @param value ReportEntity
   */
	public void addEntity(ReportEntity value)
	{
		entity.add(value);
	}

  /**
   * Returns all entities for this report
   * 
   * @return Vector
   */
	public Vector getEntity()
	{
		return entity;
	}

  /**
   * Adds an address to this report
   * 
   * @param value ReportEntityAddress
   */
	protected void addEntityAddress(ReportEntityAddress value)
	{
		entityAddress.add(value);
	}

  /**
   * Returns the entity address for this report (if any)
   * 
   * @return Vector
   */
	public Vector getEntityAddress()
	{
		return entityAddress;
	}

  /**
   * Returns the sequence number of the keyword/regular expression matching in the subscribed list.
   * @return int
   */
	public int getLine() {
		return iLine;
	}

  /**
   * Sets the sequence number of the keyword/regular expression matching in the subscribed list.
   * @param line    Line index
   */
	public void setLine(int line) {
		this.iLine = line;
	}

  /**
   * Returns the matched field reference
   * @return String
   */
	public String getField() {
		return sField;
	}

  /**
   * Sets the matched field reference
   * @param field    The field
   */
	public void setField(String field) {
		this.sField = field;
	}

  /**
   * Returns the main name of the entity
   * 
   * @return The name, or null if there is no main name
   */
	public String getEntityMainName() {
		Vector<ReportEntity> reportEntities = getEntity();
		for (int i = 0; i < reportEntities.size(); i++) {
			ReportEntity re = reportEntities.get(i);
			if (re.getNameType().equalsIgnoreCase("main"))
				return re.getName();
		}
		return null;
	}

  /**
   * Returns the Date of birth matched
   * @return String
   */
	public String getDOB() {
		return sDOB;
	}

  /**
   * Sets the Date of birth matched
   * @param sDob Date of birth
   */
	public void setDOB(String sDob) {
		this.sDOB = sDob;
	}

  /**
   * Returns the Place of birth matched
   * @return String
   */
	public String getPOB() {
		return sPOB;
	}

  /**
   * Sets the Place of birth matched
   * @param sPob Place of birth matched
   */
	public void setPOB(String sPob) {
		this.sPOB = sPob;
	}

  /**
   * Sets the gender
   * 
   * @param gender    The gender
   */
	public void setGender(String gender) {
		if (gender != null)
			this.sGender = gender;
		else
			this.sGender = "";
	}

  /**
   * Returns the gender
   * 
   * @return Gender
   */
	public String getGender() {
		return sGender;
	}

  /**
   * Add a data source for this report
   * 
   * @param value Data source
   */
	protected void addDataSource(String value)
	{
		vDataSources.add(value);
	}

  /**
   * Gets all data sources stored to sources vector
   * 
   * @return Vector
   */
	public Vector<String> getDataSource()
	{
		return vDataSources;
	}

  /**
   * Sets the status' cause
   * @param statusCause    Cause
   */
	public void setStatusCause(String statusCause)
	{
		if (statusCause != null)
			this.sStatusCause = statusCause;
		else
			this.sStatusCause = "";
	}

  /**
   * Gets the status' cause
   * 
   * @return A string containing the status' cause
   */
	public String getStatusCause()
	{
		return sStatusCause;
	}

  /**
   * Adds an entity nationality
   * 
   * @param value Nationality
   */
	protected void addEntityNationality(String value)
	{
		vEntityNationalities.add(value);
	}

	/**
   * Returns a vector that contains all entity nationalities
   * 
   * @return All entities nationalities
   */
	public Vector<String> getEntityNationalities()
	{
		return vEntityNationalities;
	}

  /**
   * Adds a birth date to existing vector
   * 
   * @param value Birth date
   */
	protected void addEntityBirthDate(String value)
	{
		vEntityBirthDates.add(value);
	}

  /**
   * Returns a vector that contains all entitie's birth dates
   * 
   * @return Vector of String
   */
	public Vector<String> getEntityBirthDates()
	{
		return vEntityBirthDates;
	}


  /**
   * Get a vector containing the available contexts conditions for this Report
   * 
   * @return all the context conditions.
   */
	public Vector getContextsConditions()
	{
		return contextsConditions;
	}

  /**
   * Adds a context condition value to the existing vector
   * 
   * @param value context condition value
   */
	protected void addContextCondition(ReportContextCondition value)
	{
		contextsConditions.add(value);
	}

}
