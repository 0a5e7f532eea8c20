package LorriTor;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.LormeRa.WebValidation.Smember;
import org.LormeRa.WebValidation.WebValidationLocator;

import standin.StandInServer;

/**
 * Test helper: the stand-in server on 127.0.0.1:80 over a copy of the catalogue, jlmilj pointing
 * at it, and a background hand that answers modal dialogs the way a user's click would.
 */
final class StandIn {

    static File base;
    private static StandInServer server;
    /** Field values to set on a dialog of each class before it is closed. */
    static final Map<Class<?>, Object[]> answers = new ConcurrentHashMap<Class<?>, Object[]>();
    /** Each dialog answered: its class name and the text of its labels. */
    static final List<String> shown = new CopyOnWriteArrayList<String>();

    static synchronized void start() throws Exception {
        if (server != null) return;
        base = Files.createTempDirectory("standin").toFile();
        Path from = new File(System.getProperty("basedir", "."), "../stubs/server/catalogue").toPath();
        Files.walk(from).forEach(p -> copy(p, base.toPath().resolve("catalogue").resolve(from.relativize(p).toString())));
        server = new StandInServer(base);
        server.start(80);
        try (FileWriter w = new FileWriter("jlmilj")) {
            w.write("127.0.0.1\n");
        }
        File docs = new File("Docs");
        if (docs.exists()) Files.walk(docs.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        docs.mkdirs();
        Thread hand = new Thread(StandIn::answerDialogs, "answers");
        hand.setDaemon(true);
        hand.start();
    }

    private static void copy(Path from, Path to) {
        try {
            if (Files.isDirectory(from)) Files.createDirectories(to);
            else Files.copy(from, to);
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    static String register(String user, String pwd, String email, String phone) throws Exception {
        Smember m = new Smember();
        m.setUserName(user);
        m.setPassWord(pwd);
        m.setEmailAddress(email);
        m.setTelephone(phone);
        EN.getInstance().finalDest = "http://127.0.0.1";
        return EN.getInstance().unscramble(new WebValidationLocator().getWebValidationSoap().insRecord(m)).split(";")[0];
    }

    static void answer(Class<?> type, Object... fieldValues) {
        answers.put(type, fieldValues);
    }

    static boolean wasShown(Class<?> type, String text) {
        for (String s : shown) if (s.startsWith(type.getSimpleName()) && s.contains(text)) return true;
        return false;
    }

    private static void answerDialogs() {
        while (true) {
            for (Window w : Window.getWindows()) {
                Object[] a = answers.get(w.getClass());
                if (a == null || !w.isShowing()) continue;
                try {
                    for (int i = 0; i < a.length; i += 2) {
                        java.lang.reflect.Field f = w.getClass().getDeclaredField((String) a[i]);
                        f.setAccessible(true);
                        f.set(w, a[i + 1]);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
                shown.add(w.getClass().getSimpleName() + ":" + labels(w));
                SwingUtilities.invokeLater(w::dispose);
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static String labels(Container c) {
        StringBuilder b = new StringBuilder();
        for (Component k : c.getComponents()) {
            if (k instanceof JLabel && ((JLabel) k).getText() != null) b.append(((JLabel) k).getText()).append('|');
            if (k instanceof Container) b.append(labels((Container) k));
        }
        return b.toString();
    }

    /** Waits up to 30 s for a condition that another thread brings about. */
    static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) Thread.sleep(100);
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }
}
