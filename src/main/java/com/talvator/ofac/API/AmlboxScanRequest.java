/*
 * Request body for a scan, carrying a list set id, text, rank and client request id, which
 * ScanService.scanName posts as JSON. It is filled only through the constructors or build, and it
 * exposes getters but no setters.
 */
package com.talvator.ofac.API;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.HashMap;

public class AmlboxScanRequest {

    /**
     * These are the keys build reads from its parameter map.
     */
    public static final String SCAN_RANK_ATTRIBUTE = "rank";
    public static final String LISTSET_ATTRIBUTE = "listset";
    public static final String SCAN_DATA_ATTRIBUTE = "data";

    private Long listSetId;
    private String text;
    private Long rank;
    /**
     * No constructor or method here assigns these two flags, so every instance built here carries
     * false.
     */
    private boolean detectCountries;
    private boolean detectVessels;
    private Long clientRequestId;

    public AmlboxScanRequest() {}

    public AmlboxScanRequest(Long listSetId, String text, Long rank, Long clientRequestId) {
        this();

        this.listSetId = listSetId;
        this.text = text;
        this.rank = rank;
        this.clientRequestId = clientRequestId;
    }

    @JsonIgnore
    public static AmlboxScanRequest build(HashMap<String, String> scanParameters, HashMap<String, String> context, Long clientRequestId) {
        return new AmlboxScanRequest(Long.valueOf(scanParameters.get(LISTSET_ATTRIBUTE)),
                                     scanParameters.get(SCAN_DATA_ATTRIBUTE),
                                     Long.valueOf(scanParameters.get(SCAN_RANK_ATTRIBUTE)),
                                     clientRequestId);
    }

    public Long getListSetId() {
        return listSetId;
    }

    public String getText() {
        return text;
    }

    public Long getRank() {
        return rank;
    }

    public boolean isDetectCountries() {
        return detectCountries;
    }

    public boolean isDetectVessels() {
        return detectVessels;
    }

    public Long getClientRequestId() {
        return clientRequestId;
    }

    @Override
    public String toString() {
        return "AmlboxScanRequest{" +
                "listSetId=" + listSetId +
                ", text='" + text + '\'' +
                ", rank=" + rank +
                ", clientRequestId=" + clientRequestId +
                ", detectCountries=" + detectCountries +
                ", detectVessels=" + detectVessels +
                '}';
    }
}
