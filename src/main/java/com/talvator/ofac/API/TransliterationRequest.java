package com.talvator.ofac.API;

/**
 * 
 * Request for a transliteration.
 * 
 */
public class TransliterationRequest {

    private String iTransliterationPath;

    private int transliterationPathId;

    private String sTransliterationText;

    /**
     * Default constructor.
     * 
     */
    public TransliterationRequest() {
        reset();
    }

    /**
     * Resets all members to their default values.
     */
    public void reset() {
        sTransliterationText = "";
        transliterationPathId = 0;
        iTransliterationPath = "";
    }

    /**
     * Sets the text to transliterate.
     * 
     * @param text
     */
    public void setTransliterationText(String text) {
        sTransliterationText = text;
    }

    /**
     * Returns the text to transliterate.
     * 
     * @return text
     */
    public String getTransliterationText() {
        return sTransliterationText;
    }

    /**
     * Returns the transliteration path.
     * 
     * @return path
     */
    public String getiTransliterationPath() {
        return iTransliterationPath;
    }

    /**
     * Sets the transliteration path.
     * 
     * @param iTransliterationPath
     */
    public void setiTransliterationPath(String iTransliterationPath) {
        this.iTransliterationPath = iTransliterationPath;
    }

    /**
     * Returns the transliteration path ID.
     * 
     * @return path ID
     */
    public int getTransliterationPathId() {
        return transliterationPathId;
    }

    /**
     * Sets the transliteration path ID.
     * 
     * @param transliterationPathId
     */
    public void setTransliterationPathId(int transliterationPathId) {
        this.transliterationPathId = transliterationPathId;
    }

}
