package com.talvator.ofac.API;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * 
 * <code>SideBasicApi</code> is responsible for the Socket connection. It
 * provides the following methods:
 * 
 * <ur>
 * <li>SoConnect
 * <li>SoDisconnect
 * <li>SoTransmit
 * </ur>
 * 
 * These methods are responsible for the basic API.
 * 
 */
public class SideBasicApi {

    /* additional status information */

    /**
     * constant for no error at all
     */
    public static final int API_SUCCESS = 0;

    /**
     * constant for wrong or empty parameters passed to the API
     */
    public static final int API_ERROR_INVALID_PARAMETER = -9001;

    /**
     * constant for connection problems with the API gateway
     */
    public static final int API_ERROR_CONNECTION_FAILED = -9002;

    /**
     * constant for errors while sending data to the API gateway
     */
    public static final int API_ERROR_SEND_FAILED = -9003;

    /**
     * constant for errors while reading data from API gateway
     */
    public static final int API_ERROR_RECV_FAILED = -9004;

    /**
     * constant for errors while extracting key data from received XML message
     */
    public static final int API_ERROR_EXTRACT_TAG_FAILED = -9005;

    /**
     * generic API error
     */
    public static final int API_ERROR = -9006;

    /** Socket for internet access. */
    private java.net.Socket sock = null;

    /** SessionId given by API gateway */
    private int m_iSessionID = 0;

    /** Message buffers writing to API gateway */
    private DataOutputStream bos = null;

    /** Message buffers reading to API gateway */
    private DataInputStream bis = null;

    /** unsed remaining part of request/response header */
    private byte[] szUnused = new byte[50];

    /**
     * Last Error message this can be used by custom to display the error message
     */
    protected String m_sLastError = "";

    /**
     * Last Error code this can be used by custom to handle the error
     */
    protected int m_iLastErrorCode = 0;

    /**
     * Stetements debug on or off
     */
    protected boolean m_bIsDebug = false;

    /**
     * Method getLastErrorText <code>getLastErrorText</code> returns the Last
     * Error message
     * 
     * @return m_sLastError
     */

    public String getLastErrorText() {
        return m_sLastError;
    }

    /**
     * Method getLastError <code>getLastErrorCode</code> returns the Last Error
     * Code
     * 
     * @return m_iLastErrorCode
     */

    public int getLastErrorCode() {
        return m_iLastErrorCode;
    }

    /**
     * Method SoConnect <code>SoConnect</code> creates the connection
     * 
     * @param sServerIp -
     *            server ip
     * @param iServerPort -
     *            port number
     * 
     * @return iReturned
     */
    protected int SoConnect(String sServerIp, int iServerPort) {
        m_sLastError = "";
        if ((sServerIp.compareToIgnoreCase("") == 0) || (iServerPort == 0)) {
            m_sLastError = "Invalid parameter (IP or port empty) " + iServerPort;
            m_iLastErrorCode = API_ERROR_INVALID_PARAMETER;
            return API_ERROR_INVALID_PARAMETER;
        }

        /* connect to the specified server */
        try {
            sock = new Socket(sServerIp, iServerPort);
        } catch (UnknownHostException e) {
            System.err.println("Don't know about host: " + sServerIp + ":"
                    + iServerPort);
            System.err.println("Reason : " + e.getMessage());
            m_sLastError = "Don't know about host: " + sServerIp + ":"
                    + iServerPort + " Reason : " + e.getMessage();
            m_iLastErrorCode = API_ERROR;
            return API_ERROR;
        } catch (IOException e) {
            System.err.println("Couldn't get I/O for the connection to: "
                    + sServerIp + ":" + iServerPort);
            System.err.println("Reason : " + e.getMessage());
            m_sLastError = "Couldn't get I/O for the connection to: "
                    + sServerIp + ":" + iServerPort + " Reason : "
                    + e.getMessage();
            m_iLastErrorCode = API_ERROR;
            return API_ERROR;
        }
        m_iLastErrorCode = API_SUCCESS;
        return API_SUCCESS;

    }

    /**
     * Method SoConnect <code>SoConnect</code> creates the connection
     * 
     * @param sServerIp -
     *            server ip
     * @param iServerPort -
     *            port number
     * @param connectionTimeout -
     *            maximum time elapsed for trying to connect to the server
     * @param readTimeout -
     *            maximum time elapsed for waiting for server to response
     * @return iReturned
     */
    protected int SoConnect(String sServerIp, int iServerPort,
            int connectionTimeout, int readTimeout) {
        m_sLastError = "";
        if ((sServerIp.compareToIgnoreCase("") == 0) || (iServerPort == 0)) {
            m_sLastError = "Invalid parameter (IP or port empty) " + iServerPort;
            m_iLastErrorCode = API_ERROR_INVALID_PARAMETER;
            return API_ERROR_INVALID_PARAMETER;
        }

        /* connect to the specified server */
        try {
            sock = new Socket();
            if (readTimeout > 0) {
                sock.setSoTimeout(readTimeout);
            }
            if (connectionTimeout > 0) {
                sock.connect(new InetSocketAddress(sServerIp, iServerPort),
                        connectionTimeout);
            } else {
                sock.connect(new InetSocketAddress(sServerIp, iServerPort));
            }

        } catch (SocketTimeoutException e) {
            SoDisconnect();
            System.out.println("[JAPI] SocketTimeoutException");
            m_sLastError = "Unable to connect : SocketTimeoutException : "
                    + e.getMessage();
            m_iLastErrorCode = API_ERROR;
            return API_ERROR;
        } catch (UnknownHostException e) {
            SoDisconnect();
            System.err.println("Don't know about host: " + sServerIp + ":"
                    + iServerPort);
            System.err.println("Reason : " + e.getMessage());
            m_sLastError = "Don't know about host: " + sServerIp + ":"
                    + iServerPort + " Reason : " + e.getMessage();
            m_iLastErrorCode = API_ERROR;
            return API_ERROR;
        } catch (IOException e) {
            SoDisconnect();
            System.err.println("Couldn't get I/O for the connection to: "
                    + sServerIp + ":" + iServerPort);
            System.err.println("Reason : " + e.getMessage());
            m_sLastError = "Couldn't get I/O for the connection to: "
                    + sServerIp + ":" + iServerPort + " Reason : "
                    + e.getMessage();
            m_iLastErrorCode = API_ERROR;
            return API_ERROR;
        }
        m_iLastErrorCode = API_SUCCESS;

        return API_SUCCESS;
    }

    /**
     * Method SoTransmit transfers the xml request. It transmits the XML with a
     * header to the Server.
     * 
     * The response is returned to the caller.
     * 
     * flags for API communication header
     * 
     * @param sRequest -
     *            String containing XML Request.
     * 
     * @return sResponse
     */
    protected synchronized String SoTransmit(String sRequest) {
        String sResponse = "";
        int iFlags = 0;
        int iID = 0;
        int iSID = 0;
        byte[] bRequest = null;
        byte[] bResponse = null;
        byte[] zipBuffer = new byte[8200];
        int iPacketLength = 0;
        int iMessageLength = 0;

        // Unzipper (for compressed messages)
        Inflater unzipper = new Inflater();

        // Used to call the garbage collector explicitly after processing
        Runtime runtime = Runtime.getRuntime();

        m_sLastError = "";
        m_iLastErrorCode = API_SUCCESS;

        /* send XML request to gateway */
        if (this.sock != null) {
            try {
                /* encode the message with UTF8 */
                bRequest = sRequest.getBytes("UTF8");
                iPacketLength = bRequest.length;
                iMessageLength = bRequest.length;

                this.bos = new DataOutputStream(sock.getOutputStream());

                /* write the header and the payload */
                this.bos.writeInt(iFlags);
                this.bos.writeInt(this.m_iSessionID);
                this.bos.writeInt(iID);
                this.bos.writeInt(iPacketLength);
                this.bos.writeInt(iMessageLength);
                this.bos.write(this.szUnused);
                this.bos.write(bRequest, 0, iMessageLength);
                this.bos.flush();

                /* read response from gateway */
                this.bis = new DataInputStream(sock.getInputStream());
                if (m_bIsDebug) {
                    System.out.println("[debug] Reading return message ...");
                }
                iFlags = this.bis.readInt();

                if (m_bIsDebug) {
                    System.out.println("[debug] iFlags = " + iFlags);
                }
                iSID = this.bis.readInt();
                if (m_bIsDebug) {
                    System.out.println("[debug] iSID = " + iSID);
                }

                iID = this.bis.readInt();
                if (m_bIsDebug) {
                    System.out.println("[debug] iID = " + iID);
                }
                iPacketLength = this.bis.readInt();
                if (m_bIsDebug) {
                    System.out.println("[debug] iPacketLength = "
                            + iPacketLength);
                }

                iMessageLength = this.bis.readInt();
                if (m_bIsDebug) {
                    System.out.println("[debug] iMessageLength = "
                            + iMessageLength);
                }

                this.bis.readFully(this.szUnused);
                if (m_bIsDebug) {
                    System.out.println("[debug] Length of szUnused  = "
                            + this.szUnused.length);
                    System.out.println("[debug] szUnused  = " + this.szUnused);
                }

                /* store current session ID */
                if (iSID > 0) {
                    m_iSessionID = iSID;
                }

                if (iFlags == 0) {
                    /* if compression is deactivated */
                    if (iMessageLength != iPacketLength) {
                        System.out.println("[JAPI] Message is currupted");
                        m_sLastError = "The size of the received message ("
                                + iMessageLength
                                + ") and the package length ("
                                + iPacketLength + ") should be the same ";

                        m_iLastErrorCode = API_ERROR;
                        runtime.gc();
                        return null;
                    }
                }

                if (iPacketLength < 0 || iMessageLength < 0) {
                    System.out.println("[JAPI] Message is currupted");
                    m_sLastError = "Invalid size of the received message ("
                            + iMessageLength
                            + ") or of the package length ("
                            + iPacketLength + ")";

                    m_iLastErrorCode = API_ERROR;
                    runtime.gc();
                    return null;
                }

                /* Read the response. */
                bResponse = readBytes(this.bis, iPacketLength);

                /* if compression is active */
                if (iFlags == 1) {
                    /* uncompress message */
                    unzipper.reset();
                    unzipper.setInput(bResponse, 0, iPacketLength);
                    ByteArrayOutputStream inflated = new ByteArrayOutputStream(
                            Math.min(iMessageLength, zipBuffer.length));
                    int remaining = iMessageLength;
                    while (remaining > 0) {
                        int n = unzipper.inflate(zipBuffer, 0,
                                Math.min(remaining, zipBuffer.length));
                        if (n == 0
                                && (unzipper.finished() || unzipper.needsInput() || unzipper
                                        .needsDictionary())) {
                            break;
                        }
                        inflated.write(zipBuffer, 0, n);
                        remaining -= n;
                    }

                    return convertStreamToString(new ByteArrayInputStream(inflated.toByteArray()));
                } else {
                    /* store message */
                    sResponse = new String(bResponse, "UTF8");
                    return sResponse;
                }
            } catch (UnknownHostException e) {
                System.out.println("[JAPI] UnknownHostException");
                m_sLastError = "Unable to get response from SIDE OFAC server : UnknownHostException : "
                        + e.getMessage();
                m_iLastErrorCode = API_ERROR;
                runtime.gc();
                return null;
            } catch (DataFormatException dfe) {
                System.out.println("[JAPI] DataFormatException");
                m_sLastError = "Unable to uncompress the server response : DataFormatException : "
                        + dfe.getMessage();
                m_iLastErrorCode = API_ERROR;
                runtime.gc();
                return null;
            } catch (SocketTimeoutException e) {
                SoDisconnect();
                System.out.println("[JAPI] SocketTimeoutException");
                m_sLastError = "Unable to get response from SIDE OFAC server : SocketTimeoutException : "
                        + e.getMessage();
                m_iLastErrorCode = API_ERROR;
                runtime.gc();
                return null;

            } catch (IOException e) {
                System.out.println("[JAPI] IOException");
                m_sLastError = "Unable to get response from SIDE OFAC server : IOException:  "
                        + e.getMessage();
                m_iLastErrorCode = API_ERROR;
                runtime.gc();
                return null;
            } finally {
                unzipper.end();
            }
        }

        // Call garbage collector for restoring resources fom created objects
        runtime.gc();

        return sResponse;
    }

    /**
     * Reads exactly <code>length</code> bytes from the stream, growing the
     * buffer only as data arrives.
     */
    private static byte[] readBytes(DataInputStream in, int length)
            throws IOException {
        byte[] chunk = new byte[8192];
        ByteArrayOutputStream out = new ByteArrayOutputStream(Math.min(length,
                chunk.length));
        int remaining = length;
        while (remaining > 0) {
            int n = in.read(chunk, 0, Math.min(remaining, chunk.length));
            if (n < 0) {
                throw new EOFException();
            }
            out.write(chunk, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }

    /**
     * Converts the <code>InputStream</code> to string.
     * 
     * @param inputStream
     * 
     * @throws IOException
     * 
     * @return <code>String</code> is.
     */
    public String convertStreamToString(InputStream inputStream)
            throws IOException {
        if (inputStream != null) {
            Writer writer = new StringWriter();

            char[] buffer = new char[1024];
            try {
                Reader reader = new BufferedReader(new InputStreamReader(
                        inputStream, "UTF-8"));
                int n;
                while ((n = reader.read(buffer)) != -1) {
                    writer.write(buffer, 0, n);
                }
            } finally {
                inputStream.close();
            }
            return writer.toString();
        } else {
            return "";
        }
    }

    /**
     * Method SoDisconnect <code>SoDisconnect</code> terminates the
     * connection.
     * 
     * @return iReturned
     */

    protected int SoDisconnect() {
        m_sLastError = "";

        try {
            sock.close();
        } catch (UnknownHostException e) {
            m_sLastError = "Error while closing connection : UnknownHostException : "
                    + e.getMessage();
            m_iLastErrorCode = API_ERROR;
            return API_ERROR;
        } catch (IOException e) {
            m_sLastError = "Error while closing connection : IOException : "
                    + e.getMessage();
            m_iLastErrorCode = API_ERROR;
            return API_ERROR;
        }
        m_iLastErrorCode = API_SUCCESS;

        return API_SUCCESS;
    }
}
