/*
 * Stand-in for the screening server's data, shared by the socket stand-in (ScreeningServer) and the
 * HTTP stand-in (RestServer): users and watch lists read from a data file (screening-data.xml), a
 * similarity match of a text against the lists, and the detections, alerts, good guys, scan
 * sessions, repeat and replay entries kept in memory.
 */
package standin;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ScreeningData {
    /** A failed request: the error code and text sent back to the client. */
    public static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    public static final int NOT_LOGGED_IN = -101;
    public static final int LOGIN_REFUSED = -102;
    public static final int UNKNOWN_FUNCTION = -103;
    public static final int UNKNOWN_ID = -104;
    public static final int INVALID_VALUE = -105;

    /** One entry of the watch list found in a scanned text. */
    public static class Hit {
        Element entity;
        String data;
        String name;
        int rank;
        int begin;
        int end;
        String goodGuyId;
    }

    /** An alert made from one violation of a detection. */
    static class Alert {
        int id;
        int detectionId;
        String status = "NEW";
        String assignedTo;
        String group;
        String comments;
    }

    /** A stored good guy: the accepted string and the entity ids of its accepted matches. */
    static class GoodGuy {
        String acceptedString;
        List<String> entityIds = new ArrayList<>();
    }

    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{N}]+");

    private final File file;
    private Element root;
    private final Map<String, List<Element>> lists = new LinkedHashMap<>();
    private int nextId = 1;
    final Set<Integer> scanSessions = new HashSet<>();
    final Map<Integer, List<Hit>> detections = new HashMap<>();
    final Map<Integer, Alert> alerts = new LinkedHashMap<>();
    final Map<Integer, GoodGuy> goodGuys = new HashMap<>();
    final Map<Long, Integer> detectionsByClientRequest = new HashMap<>();
    final List<String> repeats = new ArrayList<>();
    final List<String> replays = new ArrayList<>();
    final Set<String> blockedVersions = new HashSet<>();
    final List<String> notifications = new ArrayList<>();

    public ScreeningData(File file) {
        this.file = file;
        reload(null);
    }

    /** Reads the data file again and restores the lists of the given list set, or all lists. */
    public synchronized void reload(String listSetId) {
        try {
            root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
                    .getDocumentElement();
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read " + file + ": " + e.getMessage(), e);
        }
        List<String> restored = listSetId == null ? null : listsOf(listSetId);
        for (Element list : children(root, "LIST")) {
            if (restored == null || restored.contains(list.getAttribute("ID"))) {
                lists.put(list.getAttribute("ID"), children(list, "ENTITY"));
            }
        }
    }

    static List<Element> children(Element parent, String tag) {
        List<Element> result = new ArrayList<>();
        NodeList nodes = parent.getElementsByTagName(tag);
        for (int i = 0; i < nodes.getLength(); i++) {
            result.add((Element) nodes.item(i));
        }
        return result;
    }

    /** Returns the first element of the data file with the given tag and attribute value. */
    Element find(String tag, String attribute, String value) {
        for (Element e : children(root, tag)) {
            if (e.getAttribute(attribute).equals(value)) {
                return e;
            }
        }
        return null;
    }

    Element server() {
        return children(root, "SERVER").get(0);
    }

    Element user(String name, String password) {
        Element user = find("USER", "NAME", name);
        if (user == null || !user.getAttribute("PASSWORD").equals(password)) {
            throw new Failure(LOGIN_REFUSED, "Invalid user name or password");
        }
        return user;
    }

    synchronized List<String> listsOf(String listSetId) {
        Element set = find("LIST_SET", "ID", listSetId);
        if (set == null) {
            throw new Failure(UNKNOWN_ID, "Unknown list set " + listSetId);
        }
        return List.of(set.getAttribute("LISTS").split(" "));
    }

    synchronized int newId() {
        return nextId++;
    }

    /** Removes the entity, or else the whole list, from later scans. */
    public synchronized void unload(String entityId, String listId) {
        if (entityId != null && !entityId.isEmpty()) {
            for (List<Element> entities : lists.values()) {
                if (entities.removeIf(e -> e.getAttribute("ID").equals(entityId))) {
                    return;
                }
            }
            throw new Failure(UNKNOWN_ID, "Unknown entity " + entityId);
        }
        if (lists.remove(listId) == null) {
            throw new Failure(UNKNOWN_ID, "Unknown black list " + listId);
        }
    }

    static String normalize(String text) {
        StringBuilder sb = new StringBuilder();
        Matcher m = WORD.matcher(text.toUpperCase());
        while (m.find()) {
            sb.append(sb.length() > 0 ? " " : "").append(m.group());
        }
        return sb.toString();
    }

    /** Similarity of two strings from 0 to 100, by their edit distance. */
    static int similarity(String a, String b) {
        int[] previous = new int[b.length() + 1];
        int[] current = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            previous[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            current[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int cost = a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1;
                current[j] = Math.min(Math.min(current[j - 1] + 1, previous[j] + 1), previous[j - 1] + cost);
            }
            int[] swap = previous;
            previous = current;
            current = swap;
        }
        int length = Math.max(a.length(), b.length());
        return length == 0 ? 0 : 100 - 100 * previous[b.length()] / length;
    }

    /**
     * Matches the text against the lists of the list set: every run of words as long as one of an
     * entity's names is compared with that name, and the best rank at or above the given one is a
     * hit. A hit that a good guy with this accepted string accepts carries that good guy's id.
     */
    public synchronized List<Hit> scan(String text, int rank, String listSetId, Predicate<String> category) {
        List<Hit> hits = new ArrayList<>();
        List<int[]> words = new ArrayList<>();
        Matcher m = WORD.matcher(text);
        while (m.find()) {
            words.add(new int[] { m.start(), m.end() });
        }
        for (String listId : listsOf(listSetId)) {
            for (Element entity : lists.getOrDefault(listId, List.of())) {
                if (!category.test(entity.getAttribute("CATEGORY"))) {
                    continue;
                }
                Hit best = null;
                for (Element name : children(entity, "NAME")) {
                    String wanted = normalize(name.getTextContent());
                    int size = wanted.split(" ").length;
                    for (int i = 0; i + size <= words.size(); i++) {
                        Hit hit = new Hit();
                        hit.begin = words.get(i)[0];
                        hit.end = words.get(i + size - 1)[1];
                        hit.data = text.substring(hit.begin, hit.end);
                        hit.rank = similarity(normalize(hit.data), wanted);
                        if (hit.rank >= rank && (best == null || hit.rank > best.rank)) {
                            hit.entity = entity;
                            hit.name = name.getTextContent();
                            best = hit;
                        }
                    }
                }
                if (best != null) {
                    best.goodGuyId = acceptingGoodGuy(text, entity.getAttribute("ID"));
                    hits.add(best);
                }
            }
        }
        return hits;
    }

    private String acceptingGoodGuy(String text, String entityId) {
        for (Map.Entry<Integer, GoodGuy> entry : goodGuys.entrySet()) {
            if (normalize(entry.getValue().acceptedString).equals(normalize(text))
                    && entry.getValue().entityIds.contains(entityId)) {
                return String.valueOf(entry.getKey());
            }
        }
        return null;
    }

    /** The hits that no good guy accepts. */
    static List<Hit> violations(List<Hit> hits) {
        List<Hit> violations = new ArrayList<>();
        for (Hit hit : hits) {
            if (hit.goodGuyId == null) {
                violations.add(hit);
            }
        }
        return violations;
    }

    /** Keeps the violations of a scan under a new detection id. */
    public synchronized int newDetection(List<Hit> violations) {
        int id = newId();
        detections.put(id, violations);
        return id;
    }

    /** Returns the entry stored under the id, or fails naming what is unknown. */
    private synchronized <T> T known(Map<Integer, T> entries, String id, String what) {
        T entry = id == null || !id.matches("\\d+") ? null : entries.get(Integer.valueOf(id));
        if (entry == null) {
            throw new Failure(UNKNOWN_ID, "Unknown " + what + " " + id);
        }
        return entry;
    }

    List<Hit> detection(String id) {
        return known(detections, id, "detection");
    }

    Alert alert(String id) {
        return known(alerts, id, "alert");
    }

    GoodGuy goodGuy(String id) {
        return known(goodGuys, id, "good guy");
    }

    /** Makes a new alert on the violation at the given position of the detection. */
    synchronized Alert newAlert(String detectionId, int position, String assignedTo, String group,
            String comments) {
        if (position < 0 || position >= detection(detectionId).size()) {
            throw new Failure(UNKNOWN_ID, "No violation " + position + " in detection " + detectionId);
        }
        Alert alert = new Alert();
        alert.id = newId();
        alert.detectionId = Integer.parseInt(detectionId);
        alert.assignedTo = assignedTo;
        alert.group = group;
        alert.comments = comments == null ? "" : comments;
        alerts.put(alert.id, alert);
        return alert;
    }
}
