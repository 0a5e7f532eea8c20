/*
 * Stand-in for the planner's server (not the real one): what it keeps on disk under its data
 * folder: members, their machines, cloud uploads, usage records and the mails it would send.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;

/** Plain tab-separated files, one record a line. */
final class Store {

    /** Member fields in members.tsv, after the member number. */
    static final String[] MEMBER_FIELDS = {"userName", "passWord", "name", "emailAddress", "telephone", "orgnization", "churchName", "comeFrom"};
    static final int MACHINE_LIMIT = 3;

    final File dir;

    Store(File dir) {
        this.dir = dir;
        new File(dir, "sync").mkdirs();
    }

    synchronized List<String[]> members() throws IOException {
        return rows("members.tsv");
    }

    /** The member whose field (an index into a members.tsv row) equals value, ignoring case. */
    String[] member(int field, String value) throws IOException {
        for (String[] m : members()) if (m.length > field && m[field].equalsIgnoreCase(value.trim())) return m;
        return null;
    }

    synchronized String addMember(java.util.Map<String, String> fields) throws IOException {
        int mn = 1000 + members().size() + 1;
        StringBuilder line = new StringBuilder(Integer.toString(mn));
        for (String f : MEMBER_FIELDS) {
            line.append('\t').append(fields.getOrDefault(f, "").replace('\t', ' ').replace('\n', ' ').trim());
        }
        append("members.tsv", line.toString());
        return Integer.toString(mn);
    }

    /** OK, or Over when a new machine would pass the member's limit. */
    synchronized String registerMachine(String mn, String machine) throws IOException {
        int count = 0;
        for (String[] m : rows("machines.tsv")) {
            if (m[0].equals(mn)) {
                if (m.length > 1 && m[1].equals(machine)) return "OK";
                count++;
            }
        }
        if (count >= MACHINE_LIMIT) return "Over";
        append("machines.tsv", mn + "\t" + machine);
        return "OK";
    }

    synchronized void append(String file, String line) throws IOException {
        Files.write(new File(dir, file).toPath(), (line + "\n").getBytes(StandardCharsets.UTF_8),
            StandardOpenOption.CREATE, StandardOpenOption.APPEND);
    }

    private List<String[]> rows(String file) throws IOException {
        List<String[]> out = new ArrayList<String[]>();
        File f = new File(dir, file);
        if (!f.exists()) return out;
        for (String line : Files.readAllLines(f.toPath(), StandardCharsets.UTF_8)) {
            if (!line.isEmpty()) out.add(line.split("\t", -1));
        }
        return out;
    }

    private File upload(int mn, int year, int introId) {
        return new File(dir, "sync/" + mn + "_" + year + "_" + introId + ".txt");
    }

    /** Keeps the member's last upload of a plan: its time and name on line 1, the hex on line 2. */
    synchronized void saveUpload(int mn, int year, int introId, String yearPlan, String hex) throws IOException {
        String time = new java.text.SimpleDateFormat("yyyy:MM:dd:HH:mm").format(new java.util.Date());
        Files.write(upload(mn, year, introId).toPath(), (time + "," + yearPlan + "\n" + hex).getBytes(StandardCharsets.UTF_8));
    }

    /** Line 1 or 2 of the last upload, or "" when there is none. */
    synchronized String uploadLine(int mn, int year, int introId, int line) throws IOException {
        File f = upload(mn, year, introId);
        if (!f.exists()) return "";
        List<String> lines = Files.readAllLines(f.toPath(), StandardCharsets.UTF_8);
        return lines.size() > line ? lines.get(line) : "";
    }
}
