/*
 * Stand-in for the screening server, which can't be had here. It answers the socket protocol that
 * SideBasicApi.SoTransmit speaks (five ints, 50 unused bytes, then the UTF-8 XML text; flag 1 for a
 * deflated reply) on loopback, and serves the functions that SideApi calls from the state in
 * ScreeningData. Start it with: mvn -q compile exec:java (see the README).
 */
package standin;

import static standin.ScreeningData.INVALID_VALUE;
import static standin.ScreeningData.NOT_LOGGED_IN;
import static standin.ScreeningData.UNKNOWN_FUNCTION;
import static standin.ScreeningData.UNKNOWN_ID;

import com.ibm.icu.text.Transliterator;
import com.talvator.ofac.API.SideApi;
import com.talvator.ofac.jswapi.SafeWatchApi;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Deflater;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import standin.ScreeningData.Alert;
import standin.ScreeningData.Failure;
import standin.ScreeningData.GoodGuy;
import standin.ScreeningData.Hit;

public class ScreeningServer implements Runnable {
    /** Replies longer than this many bytes are sent deflated, with flag 1. */
    public static final int DEFLATE_ABOVE = 2048;
    private static final Set<String> ALERT_STATUSES = Set.of(SafeWatchApi.API_ALERT_STATUS_NEW,
            SafeWatchApi.API_ALERT_STATUS_INVESTIGATING, SafeWatchApi.API_ALERT_STATUS_FALSE_POSITIVE,
            SafeWatchApi.API_ALERT_STATUS_REAL_VIOLATION, SafeWatchApi.API_ALERT_STATUS_DONT_KNOW,
            SafeWatchApi.API_ALERT_STATUS_PENDING);
    private static final Pattern ELEMENT = Pattern.compile("<([A-Za-z_][\\w.-]*)>(.*?)</\\1>", Pattern.DOTALL);

    private final ScreeningData data;
    private final ServerSocket server;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Connection> sessions = new ConcurrentHashMap<>();

    /** One client connection: its security seed and, once logged in, its user and session id. */
    private static class Connection {
        String key;
        String seed;
        Element user;
        int sessionId;
    }

    public ScreeningServer(ScreeningData data, int port) throws IOException {
        this.data = data;
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** The host:port of each logged-in connection, as Terminate Session names them. */
    public Set<String> sessions() {
        return sessions.keySet();
    }

    public void close() throws IOException {
        server.close();
    }

    public void run() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                new Thread(() -> serve(socket)).start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void serve(Socket socket) {
        Connection c = new Connection();
        c.key = socket.getInetAddress().getHostAddress() + ":" + socket.getPort();
        try (socket) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            DataOutputStream out = new DataOutputStream(socket.getOutputStream());
            while (true) {
                in.readInt(); // flags
                in.readInt(); // session id
                in.readInt(); // id
                byte[] request = new byte[in.readInt()];
                in.readInt(); // message length
                in.readFully(new byte[50]);
                in.readFully(request);
                write(out, c, answer(c, new String(request, StandardCharsets.UTF_8)));
            }
        } catch (IOException e) {
            // the client has gone
        } finally {
            sessions.remove(c.key, c);
        }
    }

    private void write(DataOutputStream out, Connection c, String reply) throws IOException {
        byte[] text = reply.getBytes(StandardCharsets.UTF_8);
        byte[] payload = text;
        int flags = 0;
        if (text.length > DEFLATE_ABOVE) {
            Deflater deflater = new Deflater();
            deflater.setInput(text);
            deflater.finish();
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            while (!deflater.finished()) {
                zipped.write(buffer, 0, deflater.deflate(buffer));
            }
            payload = zipped.toByteArray();
            flags = 1;
        }
        out.writeInt(flags);
        out.writeInt(c.sessionId);
        out.writeInt(0);
        out.writeInt(payload.length);
        out.writeInt(text.length);
        out.write(new byte[50]);
        out.write(payload);
        out.flush();
    }

    private String answer(Connection c, String request) {
        String function = param(request, "SERVICE") + "/" + param(request, "FUNCTION");
        int start = request.indexOf("<PARAMETERS>");
        int end = request.lastIndexOf("</PARAMETERS>");
        String params = start < 0 || end < start ? "" : request.substring(start + 12, end);
        try {
            checkWellFormed(request);
            if (c.user == null && !function.equals("Security/Prepare Security")
                    && !function.equals("Security/Login")) {
                throw new Failure(NOT_LOGGED_IN, "Not logged in");
            }
            return "<RESPONSE><STATUS>SUCCESS</STATUS>" + call(c, function, params) + "</RESPONSE>";
        } catch (RuntimeException e) {
            Failure f = e instanceof Failure ? (Failure) e : new Failure(INVALID_VALUE, "Invalid request: " + e);
            return "<RESPONSE><STATUS>FAILURE</STATUS>" + tag("ERROR_CODE", f.code)
                    + tag("ERROR_TEXT", escape(f.getMessage())) + "</RESPONSE>";
        }
    }

    /** Parses the request as an XML server does: one that is not well-formed XML can't be served. */
    private static void checkWellFormed(String request) {
        try {
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(request)));
        } catch (Exception e) {
            throw new Failure(INVALID_VALUE, "Malformed request: " + e.getMessage());
        }
    }

    private String call(Connection c, String function, String p) {
        switch (function) {
        case "Security/Prepare Security":
            c.seed = String.valueOf(10000000 + random.nextInt(90000000));
            return tag("SECURITY_SEED", c.seed);
        case "Security/Login":
            return login(c, p);
        case "Security/Logout":
            end(c);
            return "";
        case "Security/Terminate Session": {
            Connection other = sessions.get(param(p, "HOST") + ":" + param(p, "REMOTE_PORT"));
            if (other == null) {
                throw new Failure(UNKNOWN_ID, "No session for " + param(p, "HOST") + ":" + param(p, "REMOTE_PORT"));
            }
            end(other);
            return "";
        }
        case "Scanning/Start Scan Session": {
            int id = data.newId();
            synchronized (data) {
                data.scanSessions.add(id);
            }
            Element format = data.find("FORMAT", "NAME", String.valueOf(param(p, "FORMAT_NAME")));
            return tag("SCAN_SESSION_ID", id)
                    + (format == null ? "" : tag("RECORD_XPATH", format.getAttribute("RECORD_XPATH")));
        }
        case "Scanning/Stop Scan Session":
            synchronized (data) {
                if (!data.scanSessions.remove(number(param(p, "SCAN_SESSION_ID")))) {
                    throw new Failure(UNKNOWN_ID, "Unknown scan session " + param(p, "SCAN_SESSION_ID"));
                }
            }
            return "";
        case "Scanning/Scan":
            return scan(c, p);
        case "Audit/Create Alert": {
            Alert alert = data.newAlert(param(p, "DETECTION_ID"), number(param(p, "DETECTION_POS")),
                    param(p, "ASSIGNED_TO"), param(p, "ASSIGNED_GROUP"), param(p, "COMMENTS"));
            return tag("ALERT_ID", alert.id) + tag("ALERT_STATUS", alert.status);
        }
        case "Audit/Get Alert Status":
            return alertStatus(p);
        case "Audit/Update Alert":
            return updateAlert(p);
        case "Scanning/Add Good Guy":
        case "Scanning/Import Good Guy": {
            GoodGuy goodGuy = goodGuy(new GoodGuy(), p);
            int id = data.newId();
            synchronized (data) {
                data.goodGuys.put(id, goodGuy);
            }
            return tag("GOOD_GUY_ID", id);
        }
        case "Scanning/Update Good Guy":
            goodGuy(data.goodGuy(param(p, "GOOD_GUY_ID")), p);
            return tag("GOOD_GUY_ID", param(p, "GOOD_GUY_ID"));
        case "Scanning/Delete Good Guy":
            return deleteGoodGuy(p);
        case "Audit/Add To Repeat":
            if (!"data".equalsIgnoreCase(param(p, "SOURCE"))) {
                data.detection(param(p, "DETECTION_ID"));
            }
            synchronized (data) {
                data.repeats.add(p);
            }
            return "";
        case "Audit/Create Replay Violation":
            data.alert(param(p, "ALERT_ID"));
            synchronized (data) {
                data.replays.add(p);
            }
            return "";
        case "Scanning/VERIFY FILTER SYNTAX":
        case "Scanning/VERIFY PREFILTER SYNTAX":
            checkRule(param(p, "RULE"));
            return tag("RULE", param(p, "RULE"));
        case "Scanning/UNLOAD BLACK LIST":
            data.unload(param(p, "ENTITY_ID"), param(p, "BLACK_LIST_ID"));
            return "";
        case "Scanning/BROADCAST LIST SET UPDATED": {
            String listSetId = param(p, "LIST_SET_ID");
            if (listSetId != null) {
                data.listsOf(listSetId);
            }
            data.reload(listSetId);
            return "";
        }
        case "Scanning/LIST AUTO BLOCK":
            synchronized (data) {
                data.blockedVersions.addAll(values(p, "VERSION_ID"));
            }
            return "";
        case "Swift/BROADCAST SWIFT CONFIG UPDATED":
        case "Scanning/RELOAD 4EYES CONFIG":
        case "Scanning/RELOAD REPLAY CONFIG":
        case "Scanning/RELOAD EXACT MATCH CONFIG":
        case "Configuration/Refresh Mail Templates":
            // what these signal lies inside the real server
            return "";
        case "Transliteration/Get Transliteration": {
            Element path = data.find("TRANSLITERATION", "PATH_ID", String.valueOf(param(p, "TRANSLITERATION_PATH_ID")));
            if (path == null) {
                throw new Failure(UNKNOWN_ID, "Unknown transliteration path " + param(p, "TRANSLITERATION_PATH_ID"));
            }
            String text = unescape(String.valueOf(param(p, "TRANSLITERATION_TEXT")));
            return "<TRANSLITERATION_RESPONSE>" + tag("TRANSLITERATION_RESULT",
                    escape(Transliterator.getInstance(path.getAttribute("ID")).transliterate(text)))
                    + "</TRANSLITERATION_RESPONSE>";
        }
        default:
            throw new Failure(UNKNOWN_FUNCTION, "Unknown function " + function);
        }
    }

    private String login(Connection c, String p) {
        if (c.seed == null) {
            throw new Failure(INVALID_VALUE, "Prepare Security must come before Login");
        }
        Element user = data.user(String.valueOf(param(p, "USER_NAME")), decrypt(c.seed, param(p, "PASSWORD")));
        c.user = user;
        c.sessionId = data.newId();
        sessions.put(c.key, c);
        Element server = data.server();
        StringBuilder reply = new StringBuilder(tag("SERVER_VERSION", server.getAttribute("VERSION"))
                + tag("SERVER_EDITION", server.getAttribute("EDITION")));
        List<Element> profiles = ScreeningData.children(user, "PROFILE");
        reply.append(tag("PROFILES_COUNT", profiles.size()));
        for (Element profile : profiles) {
            reply.append("<PROFILE>").append(tag("PROFILE_ID", profile.getAttribute("ID")))
                    .append(tag("PROFILE_NAME", escape(profile.getAttribute("NAME")))).append("</PROFILE>");
        }
        List<Element> groups = ScreeningData.children(user, "GROUP");
        reply.append(tag("GROUPS_COUNT", groups.size()));
        for (Element group : groups) {
            reply.append("<GROUP>").append(tag("GROUP_ID", group.getAttribute("ID")))
                    .append(tag("GROUP_NAME", escape(group.getAttribute("NAME")))).append("</GROUP>");
        }
        for (String attribute : new String[] { "LIST_SET_ID", "DEFAULT_RANK", "DEFAULT_DETECT_COUNTRY",
                "DEFAULT_DETECT_VESSEL" }) {
            reply.append(tag(attribute, user.getAttribute(attribute)));
        }
        return reply.append(tag("USER_ZONE_ID", user.getAttribute("ZONE_ID"))).toString();
    }

    /** Decrypts the password as Des.encrypt64 made it, with the key built from the seed. */
    static String decrypt(String seed, String password) {
        try {
            String key = "<DES_KEY_PREFIX>" + seed.substring(0, 8);
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE,
                    SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key.getBytes())));
            byte[] clear = cipher.doFinal(Base64.getMimeDecoder().decode(String.valueOf(password)));
            return new String(clear, StandardCharsets.UTF_8).replaceAll("\u0001+$", "");
        } catch (Exception e) {
            throw new Failure(ScreeningData.LOGIN_REFUSED, "Invalid user name or password");
        }
    }

    private void end(Connection c) {
        c.user = null;
        sessions.remove(c.key, c);
    }

    private String scan(Connection c, String p) {
        String request = param(p, "SCAN_REQUEST");
        String options = request == null ? "" : String.valueOf(param(request, "SCAN_OPTIONS"));
        // a bare XML record, as SoScan sends for the XML format: its text is scanned
        String text = request == null ? unescape(p.replaceAll("<[^>]*>", " ").trim())
                : unescape(String.valueOf(param(request, "DATA")));
        String field = request == null && p.trim().startsWith("<") ? p.trim().substring(1).split("[ >]")[0] : "DATA";
        String scanSession = param(options, "SCAN_SESSION_ID");
        synchronized (data) {
            if (scanSession != null && !data.scanSessions.contains(number(scanSession))) {
                throw new Failure(UNKNOWN_ID, "Unknown scan session " + scanSession);
            }
        }
        String listSetId = param(options, "LIST_SET_ID");
        String rank = param(options, "RANK");
        List<Hit> hits = data.scan(text, number(rank == null ? c.user.getAttribute("DEFAULT_RANK") : rank),
                listSetId == null ? c.user.getAttribute("LIST_SET_ID") : listSetId,
                category -> !"Disabled".equalsIgnoreCase(param(options, detectFlag(category))));

        List<Hit> violations = ScreeningData.violations(hits);
        StringBuilder reply = new StringBuilder(tag("VIOLATION_COUNT", violations.size())
                + tag("ACCEPT_COUNT", hits.size() - violations.size()) + tag("EXTERNAL_COUNT", 0));
        if (!hits.isEmpty()) {
            int detectionId = data.newDetection(violations);
            reply.append(tag("DETECTION_ID", detectionId));
            if ("Enabled".equalsIgnoreCase(param(options, "CREATE_ALERTS"))) {
                for (int i = 0; i < violations.size(); i++) {
                    data.newAlert(String.valueOf(detectionId), i, "", "", "");
                }
            }
        }
        String input = request == null ? "" : tag("INPUT_BIC", param(request, "BIC"))
                + tag("INPUT_ADDRESS", param(request, "ADDRESS")) + tag("INPUT_CITY", param(request, "CITY"))
                + tag("INPUT_COUNTRY", param(request, "COUNTRY"));
        StringBuilder contexts = new StringBuilder();
        Matcher m = ELEMENT.matcher(request == null ? "" : String.valueOf(param(request, "CONTEXT")));
        while (m.find()) {
            contexts.append("<CONTEXT_CONDITION>").append(tag("CONTEXT_NAME", m.group(1)))
                    .append(tag("CONTEXT_VALUE", m.group(2))).append("</CONTEXT_CONDITION>");
        }
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        reply.append("<REPORTS>");
        for (Hit hit : hits) {
            reply.append("<REPORT><MATCH_DESCRIPTION>").append(tag("DATA", escape(hit.data)))
                    .append(tag("MATCH", escape(hit.name))).append(input).append(tag("RANK", hit.rank))
                    .append(tag("BEGIN_POSITION", hit.begin)).append(tag("END_POSITION", hit.end))
                    .append(tag("LINE", text.substring(0, hit.begin).split("\n", -1).length))
                    .append(tag("FIELD", field))
                    .append(tag("STATUS", hit.goodGuyId == null ? "VIOLATION" : "ACCEPTED"))
                    .append(tag("DATETIME", now))
                    .append(contexts.length() == 0 ? "" : "<CONTEXTS_CONDITIONS>" + contexts + "</CONTEXTS_CONDITIONS>")
                    .append("</MATCH_DESCRIPTION>").append(entity(hit)).append("</REPORT>");
        }
        return reply.append("</REPORTS>").toString();
    }

    private static String detectFlag(String category) {
        switch (category) {
        case "INDIVIDUAL":
            return "DETECT_INDIVIDUALS";
        case "GROUP":
            return "DETECT_GROUPS";
        case "VESSEL":
            return "DETECT_VESSELS";
        case "COUNTRY":
            return "DETECT_COUNTRIES";
        default:
            return "DETECT_UNKNOWNS";
        }
    }

    private static String entity(Hit hit) {
        Element e = hit.entity;
        Element list = (Element) e.getParentNode();
        StringBuilder sb = new StringBuilder("<ENTITY_DESCRIPTION>")
                .append(tag("LIST_NAME", escape(list.getAttribute("NAME"))))
                .append(tag("LIST_DATE", list.getAttribute("DATE")))
                .append(tag("CATEGORY", e.getAttribute("CATEGORY")));
        for (String attribute : new String[] { "EXTERNAL_ID", "REMARKS", "PROGRAMS", "BIRTH_DATE", "BIRTH_COUNTRY" }) {
            sb.append(tag(attribute, escape(e.getAttribute(attribute))));
        }
        sb.append(tag("ENTITY_ID", e.getAttribute("ID"))).append(tag("TITLE", escape(e.getAttribute("TITLE"))))
                .append(tag("GENDER", e.getAttribute("GENDER")))
                .append(tag("STATUS_CAUSE", hit.goodGuyId == null ? "Rank " + hit.rank : "Good guy " + hit.goodGuyId))
                .append("<ENTITY_NAMES>");
        for (Element name : ScreeningData.children(e, "NAME")) {
            sb.append("<NAME_INFO>").append(tag("NAME_TYPE", name.getAttribute("TYPE")))
                    .append(tag("NAME", escape(name.getTextContent()))).append("</NAME_INFO>");
        }
        sb.append("</ENTITY_NAMES><ENTITY_ADDRESSES>");
        for (Element address : ScreeningData.children(e, "ADDRESS")) {
            sb.append("<ADDRESS_INFO>").append(tag("ADDRESS", escape(address.getAttribute("ADDRESS"))))
                    .append(tag("CITY", escape(address.getAttribute("CITY"))))
                    .append(tag("COUNTRY", escape(address.getAttribute("COUNTRY")))).append("</ADDRESS_INFO>");
        }
        sb.append("</ENTITY_ADDRESSES><DATA_SOURCES>");
        for (Element source : ScreeningData.children(e, "SOURCE")) {
            sb.append("<SOURCE>").append(tag("URL", escape(source.getTextContent()))).append("</SOURCE>");
        }
        sb.append("</DATA_SOURCES><ENTITY_NATIONALITIES>");
        for (Element nationality : ScreeningData.children(e, "NATIONALITY")) {
            sb.append("<NATIONALITY_INFO>").append(tag("NATIONALITY", escape(nationality.getTextContent())))
                    .append("</NATIONALITY_INFO>");
        }
        sb.append("</ENTITY_NATIONALITIES><ENTITY_BIRTH_DATES>");
        for (Element birthDate : ScreeningData.children(e, "BIRTH_DATE")) {
            sb.append("<BIRTH_DATE_INFO>").append(tag("BIRTH_DATE", birthDate.getTextContent()))
                    .append("</BIRTH_DATE_INFO>");
        }
        return sb.append("</ENTITY_BIRTH_DATES></ENTITY_DESCRIPTION>").toString();
    }

    private String alertStatus(String p) {
        String alertId = param(p, "ALERT_ID");
        if (alertId != null) {
            Alert alert = data.alert(alertId);
            return tag("ALERT_ID", alert.id) + tag("ALERT_STATUS", alert.status)
                    + tag("ALERT_ASSIGNED_TO", escape(alert.assignedTo));
        }
        String detectionId = param(p, "DETECTION_ID");
        data.detection(detectionId);
        List<Alert> alerts = new ArrayList<>();
        synchronized (data) {
            for (Alert alert : data.alerts.values()) {
                if (String.valueOf(alert.detectionId).equals(detectionId)) {
                    alerts.add(alert);
                }
            }
        }
        boolean open = false;
        boolean real = false;
        StringBuilder sb = new StringBuilder();
        for (Alert alert : alerts) {
            real |= alert.status.equals(SideApi.API_ALERT_STATUS_REAL_VIOLATION);
            open |= !alert.status.equals(SideApi.API_ALERT_STATUS_FALSE_POSITIVE)
                    && !alert.status.equals(SideApi.API_ALERT_STATUS_REAL_VIOLATION);
            sb.append("<ALERT>").append(tag("ALERT_ID", alert.id)).append(tag("ALERT_STATUS", alert.status))
                    .append(tag("ALERT_ASSIGNED_TO", escape(alert.assignedTo))).append("</ALERT>");
        }
        // PENDING while an alert is open, else REAL VIOLATION if one was found real
        String global = alerts.isEmpty() ? "NO ALERT" : open ? "PENDING"
                : real ? SideApi.API_ALERT_STATUS_REAL_VIOLATION : SideApi.API_ALERT_STATUS_FALSE_POSITIVE;
        return tag("GLOBAL_STATUS", global) + tag("COUNT", alerts.size()) + sb;
    }

    private String updateAlert(String p) {
        Alert alert = data.alert(param(p, "ALERT_ID"));
        String status = param(p, "ALERT_STATUS");
        if (status != null && !ALERT_STATUSES.contains(status)) {
            throw new Failure(INVALID_VALUE, "Unknown alert status " + status);
        }
        synchronized (data) {
            if (status != null) {
                alert.status = status;
            }
            if (param(p, "ASSIGNED_TO") != null) {
                alert.assignedTo = param(p, "ASSIGNED_TO");
            }
            if (param(p, "COMMENTS") != null) {
                alert.comments += param(p, "COMMENTS").replaceFirst("^\\[\\+\\]", "");
            }
        }
        return "";
    }

    private GoodGuy goodGuy(GoodGuy goodGuy, String p) {
        String accepted = param(p, "ACCEPTED_STRING");
        if (accepted == null || accepted.trim().isEmpty()) {
            throw new Failure(INVALID_VALUE, "The accepted string is empty");
        }
        synchronized (data) {
            goodGuy.acceptedString = unescape(accepted);
            goodGuy.entityIds = values(String.valueOf(param(p, "ACCEPTED_MATCHES")), "ENTITY_ID");
        }
        return goodGuy;
    }

    private String deleteGoodGuy(String p) {
        String id = param(p, "GOOD_GUY_ID");
        GoodGuy goodGuy = data.goodGuy(id);
        String entityId = param(p, "ENTITY_ID");
        synchronized (data) {
            if (entityId == null) {
                data.goodGuys.remove(Integer.valueOf(id));
            } else if (!goodGuy.entityIds.remove(entityId)) {
                throw new Failure(UNKNOWN_ID, "Good guy " + id + " has no match on entity " + entityId);
            }
        }
        return "";
    }

    /** Checks a filter rule: not empty, quotes closed and parentheses balanced. */
    static void checkRule(String rule) {
        String text = rule == null ? "" : unescape(rule).trim();
        if (text.isEmpty()) {
            throw new Failure(INVALID_VALUE, "The rule is empty");
        }
        int depth = 0;
        char quote = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (quote != 0) {
                quote = ch == quote ? 0 : quote;
            } else if (ch == '\'' || ch == '"') {
                quote = ch;
            } else if (ch == '(') {
                depth++;
            } else if (ch == ')' && --depth < 0) {
                throw new Failure(INVALID_VALUE, "Unexpected ')' at position " + (i + 1));
            }
        }
        if (quote != 0) {
            throw new Failure(INVALID_VALUE, "Unclosed quote " + quote);
        }
        if (depth > 0) {
            throw new Failure(INVALID_VALUE, depth + " unclosed '('");
        }
    }

    static String param(String xml, String name) {
        return SideApi.ExtractXMLTag("<" + name + ">", xml, 0);
    }

    private static List<String> values(String xml, String name) {
        List<String> values = new ArrayList<>();
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">").matcher(xml);
        while (m.find()) {
            values.add(m.group(1));
        }
        return values;
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            throw new Failure(INVALID_VALUE, "Not a number: " + value);
        }
    }

    static String tag(String name, Object value) {
        return "<" + name + ">" + (value == null ? "" : value) + "</" + name + ">";
    }

    static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static String unescape(String text) {
        return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&apos;", "'")
                .replace("&amp;", "&");
    }

    /**
     * Starts the stand-ins: [socket port, default 8401] [HTTP port, default 8480]
     * [data file, default stubs/screening-data.xml].
     */
    public static void main(String[] args) throws IOException {
        ScreeningData data = new ScreeningData(new File(args.length > 2 ? args[2] : "stubs/screening-data.xml"));
        ScreeningServer server = new ScreeningServer(data, args.length > 0 ? Integer.parseInt(args[0]) : 8401);
        RestServer rest = new RestServer(data, args.length > 1 ? Integer.parseInt(args[1]) : 8480);
        System.out.println("Screening server stand-in listening on " + server.server.getInetAddress().getHostAddress()
                + ":" + server.getPort() + "; the registry stand-in finds the HTTP services with:");
        for (String name : RestServer.SERVICES) {
            System.out.println("  -D" + name + "=" + rest.url(name));
        }
        server.run();
    }
}
