package com.talvator.ofac.API;

/**
 * 
 * Response of a transliteration.
 * 
 */
public class TransliterationResponse {

    private String sTransliterationResult;

    /**
     * Default constructor.
     * 
     */
    public TransliterationResponse() {
        reset();
    }

    /**
     * Resets all members to their default values.
     */
    public void reset() {
        sTransliterationResult = "";
    }

    /**
     * Returns the transliteration result.
     * 
     * @return text
     */
    public String getTransliterationResult() {
        return sTransliterationResult;
    }

    /**
     * Sets the transliteration result.
     * 
     * @param result
     */
    public void setTransliterationResult(String result) {
        sTransliterationResult = result;
    }

}
