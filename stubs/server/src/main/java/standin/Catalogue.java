/*
 * Stand-in for the planner's server (not the real one): the year plans it offers, read from a
 * readable catalogue folder, and the .pkg files built from it in the format the planner reads.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Properties;

/**
 * Each sub-folder of the catalogue is one plan: plan.properties (PkgID, Year, IntroID, Theme,
 * Symbol, Version, Intro) and titles.tsv, one title a row: SubjectID, SubjectName, TitleID,
 * TitleName, then the scripture, handout and cell documents as HTML. Week n holds row n.
 */
final class Catalogue {

    static final String[] DOC_TYPES = {"Scripture", "Handout", "Cell"};

    static final class Plan {
        int pkgId, year, introId, version;
        String theme, symbol, intro;
        final List<String[]> titles = new ArrayList<String[]>();

        String yearPlan() {
            return theme + symbol + year + "版";
        }

        boolean free() {
            return "預備年".equals(theme) && "預備年".equals(symbol);
        }
    }

    final List<Plan> plans = new ArrayList<Plan>();

    Catalogue(File dir) throws IOException {
        File[] folders = dir.listFiles(File::isDirectory);
        if (folders == null) return;
        java.util.Arrays.sort(folders);
        for (File folder : folders) {
            Properties p = new Properties();
            try (Reader r = new InputStreamReader(new FileInputStream(new File(folder, "plan.properties")), StandardCharsets.UTF_8)) {
                p.load(r);
            }
            Plan plan = new Plan();
            plan.pkgId = Integer.parseInt(p.getProperty("PkgID"));
            plan.year = Integer.parseInt(p.getProperty("Year"));
            plan.introId = Integer.parseInt(p.getProperty("IntroID"));
            plan.version = Integer.parseInt(p.getProperty("Version"));
            plan.theme = p.getProperty("Theme");
            plan.symbol = p.getProperty("Symbol");
            plan.intro = p.getProperty("Intro");
            for (String line : Files.readAllLines(new File(folder, "titles.tsv").toPath(), StandardCharsets.UTF_8)) {
                if (!line.isEmpty() && !line.startsWith("#")) plan.titles.add(line.split("\t"));
            }
            plans.add(plan);
        }
    }

    Plan find(int year, int introId) {
        for (Plan p : plans) if (p.year == year && p.introId == introId) return p;
        return null;
    }

    Plan byName(String yearPlan) {
        for (Plan p : plans) if (p.yearPlan().equals(yearPlan)) return p;
        return null;
    }

    /** The plan string: head, default order, 52 weeks, subjects. */
    static String planString(Plan p, String scrambledVersion) {
        StringBuilder b = new StringBuilder();
        b.append(p.pkgId).append(';').append(p.year).append(';').append(p.introId).append(';').append(p.yearPlan())
            .append(';').append(p.theme).append(';').append(p.symbol).append(';').append(p.intro).append(';')
            .append(scrambledVersion).append(";%%%");
        int[] seq = new int[p.titles.size()];
        for (int i = 0; i < p.titles.size(); i++) {
            String[] t = p.titles.get(i);
            seq[i] = i > 0 && p.titles.get(i - 1)[0].equals(t[0]) ? seq[i - 1] + 1 : 1;
            b.append(i + 1).append(';').append(p.introId).append(';').append(t[0]).append(';').append(t[2]).append(';')
                .append(seq[i]).append(';').append(t[0]).append(';').append(t[1]).append(';').append(t[1]).append(';')
                .append(t[3]).append(";=====");
        }
        b.append("%%%");
        java.util.Calendar cal = new java.util.GregorianCalendar(p.year, 0, 1);
        java.text.SimpleDateFormat df = new java.text.SimpleDateFormat("yyyy/MM/dd");
        for (int w = 0; w < 52; w++) {
            b.append(w + 1).append(';').append(df.format(cal.getTime())).append(';');
            cal.add(java.util.Calendar.DAY_OF_YEAR, 7);
            if (w < p.titles.size()) {
                String[] t = p.titles.get(w);
                b.append(p.introId).append(';').append(t[0]).append(';').append(t[2]).append(';').append(seq[w]).append(';')
                    .append(t[0]).append(';').append(t[1]).append(';').append(t[1]).append(';').append(t[3]).append(";true;")
                    .append(color(p, t[0]));
            } else {
                b.append("0;0;0;0;0;;;;true;0");
            }
            b.append(';').append(w + 1).append(";-1=====");
        }
        b.append("%%%");
        for (int i = 0; i < p.titles.size(); i++) {
            String[] t = p.titles.get(i);
            b.append(p.introId).append(';').append(t[0]).append(';').append(t[2]).append(';').append(seq[i]).append(';')
                .append(t[0]).append(';').append(t[1]).append(';').append(t[1]).append(';').append(t[3]).append(';')
                .append(i >= 52).append(';').append(color(p, t[0])).append(';').append(101 + i).append(";-1=====");
        }
        return b.toString();
    }

    /** Subjects take colours 1..16 in the order they first appear. */
    private static int color(Plan p, String subjectId) {
        List<String> seen = new ArrayList<String>();
        for (String[] t : p.titles) if (!seen.contains(t[0])) seen.add(t[0]);
        return seen.indexOf(subjectId) % 16 + 1;
    }

    /** A .pkg: cooked header, cooked plan string, then one cooked record per document. */
    static byte[] buildPkg(Plan p) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] body = cook(hex(Base64.getEncoder().encode(planString(p, Soap.scramble(Integer.toString(p.version))).getBytes(StandardCharsets.UTF_8))));
        out.write(header("1%%%" + body.length + "%%%Original Package%%%" + "stand-in"));
        out.write(body);
        for (String[] t : p.titles) {
            for (int d = 0; d < DOC_TYPES.length; d++) {
                String html = t.length > 4 + d ? t[4 + d] : "";
                byte[] doc = cook(hex(Base64.getEncoder().encode(html.getBytes(StandardCharsets.UTF_8))));
                out.write(header(t[0] + "%%%" + t[2] + "%%%" + DOC_TYPES[d] + "%%%" + doc.length));
                out.write(doc);
            }
        }
        return out.toByteArray();
    }

    /** 1024 cooked hex characters: the text padded with spaces to 512 bytes. */
    private static byte[] header(String text) {
        byte[] raw = java.util.Arrays.copyOf(text.getBytes(StandardCharsets.UTF_8), 512);
        for (int i = text.getBytes(StandardCharsets.UTF_8).length; i < 512; i++) raw[i] = ' ';
        return cook(hex(raw));
    }

    private static byte[] hex(byte[] data) {
        StringBuilder b = new StringBuilder();
        for (byte x : data) b.append(String.format("%02x", x & 0xff));
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** Cook order 3 of the package format: +1 on even positions, +2 on odd ones. */
    static byte[] cook(byte[] data) {
        for (int i = 0; i < data.length; i++) data[i] = (byte) (data[i] + (i % 2 == 0 ? 1 : 2));
        return data;
    }
}
