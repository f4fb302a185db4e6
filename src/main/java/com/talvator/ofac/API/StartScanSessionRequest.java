package com.talvator.ofac.API;

/**
 * 
 * Request for starting a scan session.
 * 
 */
public class StartScanSessionRequest {

    private String szApplication;

    private String szFormatName;

    private String szDataSource;

    /**
     * Default constructor.
     */
    public StartScanSessionRequest() {
        reset();
    }

    /**
     * Resets all members to their default values.
     */
    public void reset() {
        szApplication = "";
        szFormatName = "";
        szDataSource = "";
    }

    /**
     * Sets the application.
     * 
     * @param application
     */
    public void setApplication(String application) {
        szApplication = application;
    }

    /**
     * Returns the application.
     * 
     * @return application
     */
    public String getApplication() {
        return szApplication;
    }

    /**
     * Sets the format name.
     * 
     * @param format
     */
    public void setFormatName(String format) {
        szFormatName = format;
    }

    /**
     * Returns the format name.
     * 
     * @return format name
     */
    public String getFormatName() {
        return szFormatName;
    }

    /**
     * Sets the data source.
     * 
     * @param source
     */
    public void setDataSource(String source) {
        szDataSource = source;
    }

    /**
     * Returns the data source.
     * 
     * @return data source
     */
    public String getDataSource() {
        return szDataSource;
    }

}
