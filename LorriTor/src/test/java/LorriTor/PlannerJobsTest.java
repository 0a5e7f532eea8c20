/*
 * Runs the planner's jobs as one ordered pass against StandIn. Each test picks up the state
 * earlier ones left in Docs, in jlmilj and in the static login and mn. NAME_ASCENDING sorts
 * methods by String comparison of their names, so the prefixes set the order. b03 precedes b15
 * only because of its zero, b15_ runs before b15b because '_' sorts before 'b', and c2 runs before
 * c_ because '2' sorts before '_'. Renaming a method can reorder the run.
 */
package LorriTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * The planner's jobs in the order a new member meets them, each through the program's own
 * classes, against the stand-in server: EN is one instance for the whole run.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlannerJobsTest {

    /**
     * Base name of the free plan's files, checked with .pkg after login and with .pln after b03
     * opens the plan.
     */
    static final String FREE = "預備年預備年2027版";
    static startPlanning login;
    /**
     * Member number from StandIn.register, compared with EN.Mn after login and with the start of
     * machines.tsv.
     */
    static String mn;

    @BeforeClass
    public static void serverAndMember() throws Exception {
        StandIn.start();
        // A plan that needs a serial, beside the free one.
        File paid = new File(StandIn.base, "catalogue/paid");
        paid.mkdirs();
        // Docs/信心磐石2027版.pkg, which c2 and c_ check, joins this Theme, Symbol and Year the way
        // FREE does for the free plan.
        Files.write(new File(paid, "plan.properties").toPath(),
            "PkgID=2\nYear=2027\nIntroID=2\nTheme=信心\nSymbol=磐石\nVersion=1\nIntro=x\n".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(paid, "titles.tsv").toPath(), "1\t信心\t101\t信心第一講\t<p>a</p>\t<p>b</p>\t<p>c</p>\n".getBytes(StandardCharsets.UTF_8));
        StandIn.answer(DlgPopInfoD.class);
        StandIn.answer(DlgPopInfo.class);
        StandIn.answer(DlgFirstOpenSchedulePane.class, "returnVal", 1);
        StandIn.answer(DlgStartDatePan.class, "returnVal", 0);
        StandIn.answer(unPreachingPan.class);
        mn = StandIn.register("amy", "pw;1", "amy@example.org", "0912345678");
    }

    /**
     * Only a MOUSE_RELEASED event at (5, 5) with click count 1 is sent, with no press before it.
     * invokeAndWait lets the listeners finish on the event thread before the test goes on.
     */
    static void click(JComponent c) throws Exception {
        SwingUtilities.invokeAndWait(() -> c.dispatchEvent(
            new MouseEvent(c, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
    }

    /**
     * Returns the first block in ypp.yearPlanList whose ThemeName matches, or null. Callers that
     * read condition or version straight away rely on the plan already being listed.
     */
    static YearPlanBlock plan(String theme) {
        for (YearPlanBlock b : EN.getInstance().ypp.yearPlanList) if (b.ThemeName.equals(theme)) return b;
        return null;
    }

    @Test
    public void a1_wrongPasswordIsRefusedThenLoginOpensMainWindowWithFreePlan() throws Exception {
        SwingUtilities.invokeAndWait(() -> login = new startPlanning());
        login.InputId.setText("amy");
        login.InputPwd.setText("wrong");
        // The wrong password leaves failcnt at 1, and masterFrame still null shows that no main
        // window opened.
        login.checkID();
        assertEquals(1, login.failcnt);
        assertTrue(StandIn.wasShown(DlgPopInfoD.class, "4"));
        assertNull(EN.getInstance().masterFrame);

        // Simplified labels, and "remember me" ticked.
        EN.getInstance().langList.setSelectedIndex(1);
        login.checkPan.setVisible(true);
        login.InputPwd.setText("pw;1");
        login.checkID();
        assertEquals(mn, EN.getInstance().Mn);
        assertTrue(new File("Docs/" + login.KeyFileStr[0]).exists());
        // The saved password is for this user alone, and the machine reads the same each time.
        assertFalse(Files.getPosixFilePermissions(new File(login.KeyFileStr[0]).toPath()).contains(PosixFilePermission.OTHERS_READ));
        assertEquals(ShowMacAddress.getAllMacs(), ShowMacAddress.getAllMacs());
        assertNotNull(EN.getInstance().masterFrame);
        assertTrue(Files.readString(new File(StandIn.base, "data/machines.tsv").toPath()).startsWith(mn + "\t"));

        // FirstCheckThread downloads the free plan and takes it in under this member's name.
        StandIn.await(() -> plan("預備年") != null && plan("預備年").condition == 0 && plan("信心") != null);
        assertTrue(new File("Docs/" + FREE + ".pkg").exists());
        assertEquals(2, plan("信心").condition);
        assertEquals("预备年", plan("預備年").lblTheme.getText());
    }

    @Test
    public void a2_offlineLoginReadsTheKeyFileOfTheOnlineOne() throws Exception {
        // InputPwd still holds the password that logged in, so RightPwd accepts it against the key
        // file; any other text is refused.
        String key = EN.getInstance().DataDir + login.KeyFileStr[0];
        assertTrue(login.RightPwd(key, login.KeyFileStr[0]));
        login.InputPwd.setText("other");
        assertFalse(login.RightPwd(key, login.KeyFileStr[0]));

        // Without jlmilj, a server that still answers is kept, and the wait is over.
        File jlmilj = new File("jlmilj");
        // The delete must succeed, so jlmilj has to exist when a2 starts; finally writes it back
        // for later tests.
        assertTrue(jlmilj.delete());
        try {
            EN.getInstance().AvailIPMachine = EN.getInstance().masterURL = "http://127.0.0.1";
            // finalDest is blanked so the assertion sees what assignMachine writes. Locators read
            // finalDest in their field initializers, so only locators built afterwards see the new
            // value.
            EN.getInstance().finalDest = "";
            EN.getInstance().assignMachine();
            assertEquals("http://127.0.0.1", EN.getInstance().finalDest);
            assertFalse(EN.getInstance().waitlogo.isVisible());
        } finally {
            Files.write(jlmilj.toPath(), "127.0.0.1\n".getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void a3_rememberedLoginIsFilledInOnTheNextStart() throws Exception {
        startPlanning[] next = new startPlanning[1];
        // A fresh startPlanning fills in id, password and language index from what a1 saved with
        // remember-me ticked, and the password comes back whole, semicolon included.
        SwingUtilities.invokeAndWait(() -> next[0] = new startPlanning());
        assertEquals("amy", next[0].InputId.getText());
        assertEquals("pw;1", new String(next[0].InputPwd.getPassword()));
        assertEquals(1, EN.getInstance().langList.getSelectedIndex());
        // The second dialog is disposed and EN.loginD is pointed back at the a1 dialog for the
        // tests that follow.
        SwingUtilities.invokeAndWait(next[0]::dispose);
        EN.getInstance().loginD = login;
    }

    @Test
    public void b03_openingThePlanShowsItsWeeksAndSavesThem() throws Exception {
        // Clicking the free plan loads 52 weeks and writes its .pln file, which the later
        // GetAllSchedules(false) calls reload.
        click(plan("預備年"));
        assertEquals(52, EN.getInstance().dndp.weekSchedule.size());
        assertEquals("禱告第一講", EN.getInstance().dndp.weekSchedule.get(0).TitleName);
        assertTrue(new File("Docs/" + FREE + ".pln").exists());
    }

    @Test
    public void c_aSerialForAPaidPlanIsRefused() throws Exception {
        // The serial dialog is answered 1 with a fixed serial, and the invalid-serial dialog is
        // answered too; the refused serial must leave no paid package in Docs.
        StandIn.answer(DlgInputSNPan.class, "returnVal", 1, "inputSerial", "ABCDE12345FGHIJ");
        StandIn.answer(DlgInvalidSNPan.class);
        click(plan("信心"));
        StandIn.await(() -> StandIn.wasShown(DlgInvalidSNPan.class, ""));
        assertFalse(new File("Docs/信心磐石2027版.pkg").exists());
    }

    @Test
    public void c2_pendingPlansDownloadTogetherAndStillNeedTheirSerial() throws Exception {
        // Run on the test thread, so its downloads are done when run returns. The paid package
        // arrives, and the plan moves to condition 1.
        new AutoDownloadNewThread(null).run();
        File paid = new File("Docs/信心磐石2027版.pkg");
        assertTrue(paid.exists());
        assertEquals(1, plan("信心").condition);
        // The package is deleted and the plan list rebuilt, so c_, which runs next, starts with no
        // paid package on disk.
        assertTrue(paid.delete());
        SwingUtilities.invokeAndWait(() -> EN.getInstance().ypp.GetAllYearPlan());
    }

    @Test
    public void b15_removingAWeekIsStillThereAfterReopening() throws Exception {
        StandIn.answer(DlgEmptyThisWeekPan.class, "returnVal", 1);
        ScheduleBlock first = EN.getInstance().dndp.weekSchedule.get(0);
        // With DlgEmptyThisWeekPan answered 1, PresetTopicBack with 2 replaces week 0's TitleName.
        SwingUtilities.invokeAndWait(() -> EN.getInstance().PresetTopicBack(2, first));
        assertEquals("禱告第二講", EN.getInstance().dndp.weekSchedule.get(0).TitleName);

        // weekSchedule is cleared before GetAllSchedules(false), so the assertion reads the
        // reloaded list and proves the change was saved, not just held in memory.
        EN.getInstance().dndp.weekSchedule.clear();
        SwingUtilities.invokeAndWait(() -> EN.getInstance().GetAllSchedules(false));
        assertEquals("禱告第二講", EN.getInstance().dndp.weekSchedule.get(0).TitleName);
    }

    @Test
    public void b15b_namingACustomWeekLeavesNoWindowBehind() throws Exception {
        StandIn.answer(DlgEnterSelfTopicPanNew.class, "returnVal", 1);
        // Index 51 is the last of the 52 weeks. After SelfTopicBack, no DlgEnterSelfTopicPanNew
        // may still be displayable, and a disposed window is not.
        ScheduleBlock last = weeks().get(51);
        SwingUtilities.invokeAndWait(() -> EN.getInstance().SelfTopicBack(1, last));
        for (java.awt.Window w : java.awt.Window.getWindows())
            assertFalse(w instanceof DlgEnterSelfTopicPanNew && w.isDisplayable());
    }

    @Test
    public void b16_editedDocumentIsAutoSavedCopiedAndKept() throws Exception {
        StandIn.answer(DlgCopyscriptPane.class);
        ScheduleBlock week = EN.getInstance().dndp.weekSchedule.get(0);
        // Queued with invokeLater, so the test thread does not wait on the call; it polls instead
        // until the editing pane is showing.
        SwingUtilities.invokeLater(() -> EN.getInstance().PresetTopicBack(1, week));
        StandIn.await(() -> EN.getInstance().currentEditing != null && EN.getInstance().currentEditing.isShowing());
        EditingPane pane = EN.getInstance().currentEditing;
        assertTrue(pane.textPane.getDocument().getText(0, pane.textPane.getDocument().getLength()).contains("禱告第二講"));

        SwingUtilities.invokeAndWait(() -> {
            try {
                // The five characters go in at offset 1, so the Cyrillic text at offset 6 lands
                // right after them, and select(1, 6) covers exactly those five characters before
                // the font and colour buttons are pressed.
                pane.textPane.getDocument().insertString(1, "新增的段落", null);
                pane.textPane.getDocument().insertString(6, "Дом", null);
            } catch (javax.swing.text.BadLocationException e) {
                throw new RuntimeException(e);
            }
            pane.textPane.select(1, 6);
            // Every fontPane child is cast to JButton, and colorPane's child at index 1 is taken
            // as red, so these lines depend on both panes' layouts.
            for (java.awt.Component c : pane.fontPane.getComponents())
                if ("Monospaced".equals(((JButton) c).getText())) ((JButton) c).doClick();
            ((JButton) pane.colorPane.getComponent(1)).doClick(); // red
        });
        // What AutoSaveThread does every minute.
        pane.putBackDoc(pane.oldDocID);
        holdDocsRecs doc = pane.findDoc(1);
        assertTrue(doc.modified);
        assertTrue(doc.ContentsStr.contains("新增的段落"));

        SwingUtilities.invokeAndWait(pane::copyDoc);
        String clip = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        assertTrue(clip.contains("新增的段落"));
        StandIn.await(() -> StandIn.wasShown(DlgCopyscriptPane.class, ""));

        SwingUtilities.invokeAndWait(pane::disposeme);
        assertNull(EN.getInstance().currentEditing);
        // holdDocsList is emptied first, so the search below can only match records that
        // GetAllSchedules reads back. The font and colour must survive as face and color
        // attributes, and one matching record is enough.
        EN.getInstance().holdDocsList.clear();
        SwingUtilities.invokeAndWait(() -> EN.getInstance().GetAllSchedules(false));
        boolean kept = false;
        for (holdDocsRecs r : EN.getInstance().holdDocsList)
            kept |= r.ContentsStr.contains("新增的段落") && r.ContentsStr.contains("Дом") && r.ContentsStr.contains("face=\"Monospaced\"")
                    && r.ContentsStr.contains("color=\"#ff0000\"");
        assertTrue(kept);
    }

    @Test
    public void b17_cloudDownloadGivesBackThePlanAsUploaded() throws Exception {
        // The title is taken before the upload. Week 0 is then changed locally, so only the cloud
        // download can bring the uploaded title back.
        String uploaded = EN.getInstance().dndp.weekSchedule.get(0).TitleName;
        assertEquals("", EN.getInstance().masterFrame.SaveCurrentPlnToCloud());
        ScheduleBlock first = EN.getInstance().dndp.weekSchedule.get(0);
        SwingUtilities.invokeAndWait(() -> EN.getInstance().PresetTopicBack(2, first));
        assertFalse(uploaded.equals(EN.getInstance().dndp.weekSchedule.get(0).TitleName));

        assertEquals("", EN.getInstance().masterFrame.DownloadPlanfromCloud());
        assertEquals(uploaded, EN.getInstance().dndp.weekSchedule.get(0).TitleName);
    }

    @Test
    public void d_newerPackageOnTheServerIsTakenIn() throws Exception {
        File props = new File(StandIn.base, "catalogue/free/plan.properties");
        String text = new String(Files.readAllBytes(props.toPath()), StandardCharsets.UTF_8);
        // Raising the server's Version from 1 to 2, while the local plan still reads 1, gives the
        // thread a newer package to fetch.
        Files.write(props.toPath(), text.replace("Version=1", "Version=2").getBytes(StandardCharsets.UTF_8));
        assertEquals("1", plan("預備年").version);
        Thread t = new Thread(new AutoDownloadnewVersonPkgThread());
        t.start();
        t.interrupt(); // instead of its minute of patience
        // join waits for the thread to end, so its download is complete before GetAllYearPlan
        // rebuilds the list.
        t.join();
        SwingUtilities.invokeAndWait(() -> EN.getInstance().ypp.GetAllYearPlan());
        assertEquals("2", plan("預備年").version);
        assertEquals(0, plan("預備年").condition);
    }

    @Test
    public void e_startUpMessageIsShownUntilTheMemberDeclinesIt() throws Exception {
        StandIn.answer(MSGPOP.class);
        File messages = new File(StandIn.base, "messages");
        messages.mkdirs();
        Files.copy(getClass().getResourceAsStream("/Resources/MSicon.png"), new File(messages, "7.png").toPath());
        Files.write(new File(messages, "7.properties").toPath(),
            "name=welcome\nimage=7.png\ndesc=<p>歡迎使用</p>\n".getBytes(StandardCharsets.UTF_8));
        new CheckMsgRunnable().run();
        assertTrue(StandIn.wasShown(MSGPOP.class, "歡迎使用"));

        // shown is cleared so the second check sees only the second run; with 7, the message's
        // file number, in Docs/.psv, that message is not shown again.
        StandIn.shown.clear();
        Files.write(new File("Docs/.psv").toPath(), "7".getBytes(StandardCharsets.UTF_8));
        new CheckMsgRunnable().run();
        assertFalse(StandIn.wasShown(MSGPOP.class, ""));
    }

    @Test
    public void f_newReleasesAreDownloadedForPlannerAndLauncher() throws Exception {
        File releases = new File(StandIn.base, "releases");
        releases.mkdirs();
        // The two four-byte contents differ only in their last two bytes, so each downloaded file
        // can be matched to its source.
        byte[] planner = {80, 75, 1, 2}, launcher = {80, 75, 3, 4};
        Files.write(new File(releases, "Main.version").toPath(), "Ver 1.0.07".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(releases, "Main.jar").toPath(), planner);
        Files.write(new File(releases, "StartUp.version").toPath(), "Ver 1.0.07".getBytes(StandardCharsets.UTF_8));
        Files.write(new File(releases, "StartUp.jar").toPath(), launcher);
        // .slv holds, in hex, a version string below the Ver 1.0.07 of both releases, which gives
        // DJnew something to fetch.
        Files.write(new File(".slv").toPath(), EN.toHexString("A0 Ver 1.0.06".getBytes()).getBytes());

        new DJnew().run();
        assertTrue(java.util.Arrays.equals(planner, Files.readAllBytes(new File(".NewLorriTor").toPath())));
        // The planner jar is checked as soon as run returns, but the launcher is polled, first for
        // the file and then for its full four bytes, so a partly written file does not pass.
        StandIn.await(() -> new File("LormeRaStarter.jar").exists());
        StandIn.await(() -> new File("LormeRaStarter.jar").length() == launcher.length);
    }

    /**
     * Read from dndp at each call, so it follows whatever list dndp holds after a reload.
     */
    static java.util.List<ScheduleBlock> weeks() {
        return EN.getInstance().dndp.weekSchedule;
    }

    @Test
    public void g1_resetPutsTheDefaultOrderBack() throws Exception {
        click(plan("預備年"));
        assertFalse("禱告第一講".equals(weeks().get(0).TitleName));
        StandIn.answer(DlgResetAllTopicPane.class, "returnVal", 1);
        // With DlgResetAllTopicPane answered 1, GetAllSchedules(true) puts back the title week 0
        // had when b03 opened the plan; the false calls elsewhere reload the saved order instead.
        SwingUtilities.invokeAndWait(() -> EN.getInstance().GetAllSchedules(true));
        assertEquals("禱告第一講", weeks().get(0).TitleName);
    }

    @Test
    public void g2_placingAFreedTopicOnAWeekReplacesIt() throws Exception {
        StandIn.answer(DlgEmptyThisWeekPan.class, "returnVal", 1);
        SwingUtilities.invokeAndWait(() -> EN.getInstance().PresetTopicBack(2, weeks().get(0)));
        SubjectBlock freed = null;
        // The loop keeps the last active subject in SubjectList, and the title check confirms that
        // emptying week 0 freed it.
        for (SubjectBlock b : EN.getInstance().spn.SubjectList) if (b.active) freed = b;
        assertEquals("禱告第一講", freed.TitleName);
        // Laid out again, the subject keeps one label layer and one image layer.
        SwingUtilities.invokeAndWait(() -> EN.getInstance().spn.addBoxs());
        assertEquals(2, freed.getComponentCount());

        StandIn.answer(DlgInsertOrUpdatePan.class, "returnVal", 0);
        StandIn.answer(DlgReplaceWarningPan.class, "returnVal", 1);
        // Both ids are copied into locals because freed is reassigned in the loop above and so
        // cannot be used inside the lambda.
        int id = freed.getID(), target = weeks().get(9).getID();
        // With insert-or-update answered 0 and the replace warning answered 1, dropping the
        // subject on week index 9 puts its title there and leaves the subject inactive.
        SwingUtilities.invokeAndWait(() -> EN.getInstance().RDADPDropped(id, target));
        assertEquals("禱告第一講", weeks().get(9).TitleName);
        assertFalse(freed.active);
    }

    @Test
    public void g3_draggingAWeekOntoAnotherMovesIt() throws Exception {
        String moved = weeks().get(0).TitleName, next = weeks().get(1).TitleName;
        int from = weeks().get(0).getID(), to = weeks().get(2).getID();
        // Dropping week index 0 onto index 2 moves the week rather than swapping: titles A, B, C
        // become B, C, A, so A lands at index 2 and B at index 0, where a swap would leave C at
        // index 0.
        SwingUtilities.invokeAndWait(() -> EN.getInstance().RDADPDropped(from, to));
        assertEquals(moved, weeks().get(2).TitleName);
        assertEquals(next, weeks().get(0).TitleName);
    }

    @Test
    public void g4_startDateAndOneWeeksDateAreSet() throws Exception {
        java.util.Date start = EN.getInstance().df.parse("2027/03/07");
        StandIn.answer(DlgStartDatePan.class, "returnVal", 1, "date2", start);
        // Week index 1 falls seven days after the answered start date. Moving that week two days
        // later leaves index 2 at fourteen days after the start, so ChangeWeekDate changes only
        // the chosen week.
        SwingUtilities.invokeAndWait(() -> EN.getInstance().setStartDate());
        assertEquals("2027/03/14", weeks().get(1).DateStr);

        StandIn.answer(DlgChangeDatePan.class, "returnVal", 1, "date2", EN.getInstance().df.parse("2027/03/16"));
        SwingUtilities.invokeAndWait(() -> EN.getInstance().ChangeWeekDate(1, weeks().get(1)));
        assertEquals("2027/03/16", weeks().get(1).DateStr);
        assertEquals("2027/03/21", weeks().get(2).DateStr);
    }

    @Test
    public void g5_yearIntroIsShownWithTheLargeTextKit() throws Exception {
        JComponent button = EN.getInstance().masterFrame.btnYearIntro;
        // Queued with invokeLater, so the test thread can poll for the PopYearIntro window instead
        // of waiting on the click.
        SwingUtilities.invokeLater(() -> button.dispatchEvent(
            new MouseEvent(button, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, false)));
        StandIn.await(() -> {
            for (java.awt.Window w : java.awt.Window.getWindows()) if (w instanceof PopYearIntro && w.isShowing()) return true;
            return false;
        });
        for (java.awt.Window w : java.awt.Window.getWindows()) {
            if (w instanceof PopYearIntro && w.isShowing()) {
                PopYearIntro pop = (PopYearIntro) w;
                assertTrue(pop.textPane.getEditorKit() instanceof LargeHTMLEditorKit);
                assertTrue(pop.textPane.getDocument().getText(0, pop.textPane.getDocument().getLength()).contains("五十二週"));
                SwingUtilities.invokeAndWait(pop::dispose);
            }
        }
    }

    @Test
    public void h_usageRecordIsSentAndCleared() throws Exception {
        File track = new File("Docs/.track");
        assertTrue(track.exists());
        // The lines are read before uploadBatch, which deletes Docs/.track once it has sent them;
        // the first line, trimmed, must then be in the server's tracking log.
        String lines = new String(Files.readAllBytes(track.toPath()), StandardCharsets.UTF_8);
        new AutoUploadTrackingThread().uploadBatch();
        assertFalse(track.exists());
        String log = new String(Files.readAllBytes(new File(StandIn.base, "data/tracking.log").toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains(lines.split("\n")[0].trim()));
    }
}
