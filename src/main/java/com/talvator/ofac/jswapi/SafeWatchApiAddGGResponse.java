package com.talvator.ofac.jswapi;

/**
 * This class represents the response for the <code>side.api.AddGoodGuyRequest</code> command, as specified in the
 * "SIDE - SAFE WATCH Programmers Manual".
 *
 */
public class SafeWatchApiAddGGResponse {
    /**
     * Stays 0 after construction or reset. AddGoodGuy sets it only when the server returns
     * "success", so a fresh response still holds 0 after a failure.
     */
    private int iGGListId;
    /* Attributes for the <code>side.api.AddGoodGuyRequest</code> command. */

    public SafeWatchApiAddGGResponse() {
        reset();
    }

    /**
     * Returns the <code> GGListId </code> attribute.
     */
    public int getGGListId() {
        return iGGListId;
    }

    /**
     * Sets the <code> GGListId </code> attribute.
     *
     * @param ggListId
     *            : The id of the newly added whitelist
     */
    public void setGGListId( int ggListId ) {
        this.iGGListId = ggListId;
    }

    public void reset() {
        iGGListId = 0;
    }
}
