/*
 * Holds the body of a successful scan call. ScanResourceApi reads it with Jackson plus the JAXB
 * annotation module, and with PROPERTY access the JSON fields map through the getters and setters.
 * The public no-argument constructor and the setters let the mapper build the object. Unknown
 * properties are ignored both by this class's annotation and by the mapper's settings.
 */
package com.obdelio.api;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Java Class equivalent of ScanResourceResponse
 * used to parse the server response
 * and unmarshall it using the xml annotations defined.
 */
@XmlAccessorType(XmlAccessType.PROPERTY)
@XmlRootElement(name = "scanResponse")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ScanResourceResponse {

    private String text;
    /**
     * These primitive counters stay 0 when the reply leaves them out, while clientRequestId stays
     * null.
     */
    private long elapsedTimeMillis;
    private long violationCounter;
    private Long clientRequestId;

    /**
     * The mapper needs this empty constructor to create the object before it calls the setters.
     */
    public ScanResourceResponse() {
    }

    public String getText() {
        return text;
    }

    public long getElapsedTimeMillis() {
        return elapsedTimeMillis;
    }

    public Long getClientRequestId() {
        return clientRequestId;
    }

    public long getViolationCounter() {
        return violationCounter;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setElapsedTimeMillis(long elapsedTimeMillis) {
        this.elapsedTimeMillis = elapsedTimeMillis;
    }

    public void setViolationCounter(long violationCounter) {
        this.violationCounter = violationCounter;
    }

    public void setClientRequestId(Long clientRequestId) {
        this.clientRequestId = clientRequestId;
    }

    @Override
    public String toString() {
        // The output is labelled ScanResponse rather than the class name.
        return "ScanResponse{" +
                "text='" + text + '\'' +
                ", elapsedTimeMillis=" + elapsedTimeMillis +
                ", violationCounter=" + violationCounter +
                ", clientRequestId=" + clientRequestId +
                '}';
    }
}
