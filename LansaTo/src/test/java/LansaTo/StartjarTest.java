/*
 * Runs the launcher the way a user would: as a separate JVM in a temporary directory that holds a
 * pending update file and an old planner jar. It then checks that the update replaced the jar,
 * that the pending file was removed, that the written .slv text decodes to the expected version
 * line, and that the new planner's main ran. A second test checks that the update-failure message
 * is a modal dialog owned by the frame it was given, and that it blocks its creating thread until
 * it is disposed.
 */
package LansaTo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;

import org.junit.Test;

/** L1: the launcher, run as a user runs it, installs a waiting planner update and starts it. */
public class StartjarTest {

    /** A stand-in planner jar whose main leaves a file "started" in the working directory. */
    static byte[] plannerJar(File dir) throws Exception {
        // The source is compiled into dir so that Started.class sits next to it, where the jar
        // step below picks it up.
        File src = new File(dir, "Started.java");
        Files.write(src.toPath(), ("public class Started { public static void main(String[] a) throws Exception {"
            + " new java.io.File(\"started\").createNewFile(); } }").getBytes(StandardCharsets.UTF_8));
        // The system compiler returns 0 on success; the test needs a JDK, because the JRE alone
        // offers no system compiler.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", dir.getPath(), src.getPath()));
        Manifest m = new Manifest();
        m.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        // Main-Class is the class the JVM starts when the jar is run as an executable jar.
        m.getMainAttributes().put(Attributes.Name.MAIN_CLASS, "Started");
        File jar = new File(dir, "new.jar");
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), m)) {
            out.putNextEntry(new JarEntry("Started.class"));
            out.write(Files.readAllBytes(new File(dir, "Started.class").toPath()));
        }
        // The raw bytes are returned so that the installed jar can later be compared with them
        // byte for byte.
        return Files.readAllBytes(jar.toPath());
    }

    @Test
    public void launcherWritesSlvInstallsTheUpdateAndStartsThePlanner() throws Exception {
        // This directory becomes the child process's working directory, so every relative file
        // name the launcher uses resolves here.
        File dir = Files.createTempDirectory("launcher").toFile();
        byte[] update = plannerJar(dir);
        // The pending update sits under this hidden name; the launcher is expected to move it over
        // LorriTor.jar.
        Files.write(new File(dir, ".NewLorriTor").toPath(), update);
        // The placeholder text differs from the update, so a byte comparison shows whether the jar
        // was really replaced.
        Files.write(new File(dir, "LorriTor.jar").toPath(), "old planner".getBytes(StandardCharsets.UTF_8));

        // The child gets the test's own classpath so it can load the launcher class, and inheritIO
        // sends its output into the test log.
        Process p = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "LansaTo.startjar")
            .directory(dir).inheritIO().start();
        // A non-zero exit code means the launcher failed before handing over.
        assertEquals(0, p.waitFor());

        assertArrayEquals(update, Files.readAllBytes(new File(dir, "LorriTor.jar").toPath()));
        assertFalse(new File(dir, ".NewLorriTor").exists());
        // .slv holds hex text, which is plain ASCII.
        String slv = new String(Files.readAllBytes(new File(dir, ".slv").toPath()), StandardCharsets.US_ASCII);
        assertEquals("A0 Ver 1.0.06", new String(EN.fromHexString(slv), StandardCharsets.UTF_8));
        // The planner runs in its own process and may still be starting after the launcher exits,
        // so the test polls for up to 100 × 100 ms = 10 s.
        for (int i = 0; i < 100 && !new File(dir, "started").exists(); i++) Thread.sleep(100);
        assertTrue(new File(dir, "started").exists());
    }

    @Test
    public void failedUpdateMessageWaitsOnItsOwnerUntilConfirmed() throws Exception {
        EN.getInstance().waitlogo = new WaitLogo();
        JFrame frame = new JFrame();
        // The dialog is built on its own thread because a modal dialog's constructor does not
        // return until the dialog closes; that blocking is what the test measures.
        Thread shown = new Thread(() -> new PopInfo(frame, "更新失敗: x", "更新"));
        shown.start();
        PopInfo pop = null;
        // The test polls every open window for up to 10 s until a showing PopInfo appears.
        for (int i = 0; i < 100 && pop == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) if (w instanceof PopInfo && w.isShowing()) pop = (PopInfo) w;
        }
        assertTrue(pop.isModal());
        assertSame(frame, pop.getOwner());
        assertTrue(shown.isAlive());
        // The dialog is disposed on the event thread, which should let the blocked constructor
        // return.
        SwingUtilities.invokeAndWait(pop::dispose);
        // A 10 s join, followed by the isAlive check, proves that the constructor returned once
        // the dialog was gone.
        shown.join(10000);
        assertFalse(shown.isAlive());
        frame.dispose();
    }
}
