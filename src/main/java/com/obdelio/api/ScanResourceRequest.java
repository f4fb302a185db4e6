/*
 * Holds the scan request fields that ScanResourceApi serializes to JSON when it posts a scan. The
 * static build factory fills the fields from a string parameter map keyed by the constants below,
 * plus a map of context variables. The class has no setters; build assigns the fields directly,
 * and the getters expose them to Jackson and to callers.
 */
package com.obdelio.api;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Java class equivalent of scan API request options
 */
public class ScanResourceRequest {
    /**
     * These constants are the keys that build looks up in its scanParameters map.
     */
    public static final String LISTSET_ATTRIBUTE = "listset";
    public static final String SCAN_DATA_ATTRIBUTE = "data";
    public static final String SCAN_RANK_ATTRIBUTE = "rank";
    public static final String AUTO_CREATE_ALERT = "autoCreateAlert";
    public static final String SCAN_VESSELS_ATTRIBUTE = "vessels";
    public static final String SCAN_COUNTRIES_ATTRIBUTE = "countries";
    public static final String ADDRESS_ATTRIBUTE = "address";
    public static final String CITY_ATTRIBUTE = "city";
    public static final String COUNTRY_ATTRIBUTE = "country";
    public static final String ZONE_ID_ATTRIBUTE = "zoneId";

    private Long listSetId;
    private String text;
    private Long rank;
    /**
     * The detection and alert flags are primitives, so they are false unless the input says
     * "true".
     */
    private boolean detectCountries;
    private boolean detectVessels;
    private boolean createAlert;
    private String address;
    private String city;
    private String country;
    private String zoneId;
    private Long clientRequestId;
    private  String application;
    /**
     * Each element is a two-item array holding the key, then the value.
     */
    private List<String[]> contextVariables;
    private String format;


    /**
     * listset and rank must be numeric strings: Long.valueOf throws NumberFormatException when
     * either is missing or not a number, while rank "80" gives 80. The flags use
     * Boolean.parseBoolean, which gives true only for "true" in any letter case and false for a
     * missing key. The contextVariables map must not be null, because its entry set is streamed.
     */
    @JsonIgnore
    public static ScanResourceRequest build(Map<String, String> scanParameters, Map<String, String> contextVariables, Long clientRequestId) {
        ScanResourceRequest scanResourceRequest = new ScanResourceRequest();
        scanResourceRequest.listSetId = Long.valueOf(scanParameters.get(LISTSET_ATTRIBUTE));
        scanResourceRequest.text = scanParameters.get(SCAN_DATA_ATTRIBUTE);
        scanResourceRequest.rank = Long.valueOf(scanParameters.get(SCAN_RANK_ATTRIBUTE));
        scanResourceRequest.clientRequestId = clientRequestId;
        // Application and format are the same for every built request, whatever the input map
        // holds.
        scanResourceRequest.application = "NameChecker";
        scanResourceRequest.format = "NAME";

        scanResourceRequest.createAlert = Boolean.parseBoolean(scanParameters.get(AUTO_CREATE_ALERT));
        scanResourceRequest.detectVessels = Boolean.parseBoolean(scanParameters.get(SCAN_VESSELS_ATTRIBUTE));
        scanResourceRequest.detectCountries = Boolean.parseBoolean(scanParameters.get(SCAN_COUNTRIES_ATTRIBUTE));
        // Text fields stay null when their key is absent from the map.
        scanResourceRequest.address = scanParameters.get(ADDRESS_ATTRIBUTE);
        scanResourceRequest.city = scanParameters.get(CITY_ATTRIBUTE);
        scanResourceRequest.country = scanParameters.get(COUNTRY_ATTRIBUTE);
        // ScanResourceApi reads this zone to pick which zone's scan service receives the request.
        scanResourceRequest.zoneId = scanParameters.get(ZONE_ID_ATTRIBUTE);

        // context variables are sent as key/value pairs
        scanResourceRequest.contextVariables= contextVariables.entrySet().stream()
                .map(entry -> new String[] { entry.getKey(), entry.getValue() })
                .collect(Collectors.toList());

        // clientRequestId comes from the argument, not the map, so the caller can later look up
        // the detection with it.
        return scanResourceRequest;
    }

    /**
     * @return the list set id
     */
    public Long getListSetId() {
        return listSetId;
    }

    /**
     * @return the text to be scan
     */
    public String getText() {
        return text;
    }

    /**
     * @return the rank to be used
     */
    public Long getRank() {
        return rank;
    }

    /**
     * @return the flag on whether to detect countries
     */
    public boolean isDetectCountries() {
        return detectCountries;
    }

    /**
     * @return the flag on whether to detect vessels
     */
    public boolean isDetectVessels() {
        return detectVessels;
    }

    /**
     * @return the unique request id
     */
    public Long getClientRequestId() {
        return clientRequestId;
    }

    /**
     * @return application name
     */
    public String getApplication() {
        return application;
    }

    /**
     * @return the flag to create alert
     */
    public boolean isCreateAlert() {
        return createAlert;
    }

    /**
     * @return return address attributed
     */
    public String getAddress() {
        return address;
    }

    /**
     * @return return city attributed
     */
    public String getCity() {
        return city;
    }

    /**
     * @return return country attributed
     */
    public String getCountry() {
        return country;
    }

    /**
     * Has no Javadoc, but is still serialized as zoneId and also read by ScanResourceApi to pick
     * the service zone.
     */
    public String getZoneId() {
        return zoneId;
    }

    public String getFormat() {
        return format;
    }

    /**
     * Returns the field itself, the list that build created, rather than a copy.
     */
    public List<String[]> getContextVariables() {
        return contextVariables;
    }

    @Override
    public String toString() {
        // Lists every field, including the scanned text and the address details.
        return "ScanResourceRequest{" +
                "listSetId=" + listSetId +
                ", text='" + text + '\'' +
                ", rank=" + rank +
                ", detectCountries=" + detectCountries +
                ", detectVessels=" + detectVessels +
                ", createAlert=" + createAlert +
                ", format=" + format +
                ", address='" + address + '\'' +
                ", city='" + city + '\'' +
                ", country='" + country + '\'' +
                ", zoneId='" + zoneId + '\'' +
                ", clientRequestId=" + clientRequestId +
                ", application='" + application + '\'' +
                ", contextVariables=" + contextVariables +
            '}';
    }
}
