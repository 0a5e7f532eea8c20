/*
 * Drives regiin, FID and FPWD directly against StandIn, checking what they write to its data files
 * and which DlgPopInfoD messages they raise. server() starts StandIn once and registers a member
 * whose email and phone the forgotten id and password tests look up. Two tests point jlmilj at
 * port 81 so the server lookups fail, and write it back in finally so the tests that follow reach
 * the server again.
 */
package LorriTor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;

import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/** Registration and the forgotten id and password dialogs, against the stand-in server. */
public class LoginDialogsTest {

    @BeforeClass
    public static void server() throws Exception {
        StandIn.start();
        StandIn.answer(DlgPopInfoD.class);
        StandIn.answer(DlgYNPD.class, "returnVal", 1);
        StandIn.register("carol", "pw3", "carol@example.org", "0933333333");
    }

    /**
     * regiin is built on the event thread and stored in EN.RegiinD. The one-element array carries
     * it out of the lambda, which cannot assign a local. Both email fields get the same text so
     * that check passes.
     */
    static regiin form(String id, String pwd, String pwd2, String email) throws Exception {
        regiin[] r = new regiin[1];
        SwingUtilities.invokeAndWait(() -> EN.getInstance().RegiinD = r[0] = new regiin());
        r[0].InputId.setText(id);
        r[0].InputPwd.setText(pwd);
        r[0].InputPwd2.setText(pwd2);
        r[0].InputName.setText("Bob");
        r[0].Inputemail.setText(email);
        r[0].Inputemail2.setText(email);
        r[0].Inputtel.setText("0922222222");
        r[0].InputChurch.setText("Grace");
        return r[0];
    }

    static String members() throws Exception {
        return new String(Files.readAllBytes(new File(StandIn.base, "data/members.tsv").toPath()), "UTF-8");
    }

    @Test
    public void registerStoresTheMemberAndRefusesItsNameTwice() throws Exception {
        regiin r = form("bob", "secret12", "secret12", "bob@example.org");
        assertTrue(r.ReqFieldChk());
        r.submitInput();
        // The row is checked as tab-separated id, password, name, email and phone, and Mn must be
        // all digits once the member is stored.
        assertTrue(members().contains("\tbob\tsecret12\tBob\tbob@example.org\t0922222222\t"));
        assertTrue(EN.getInstance().Mn.matches("\\d+"));

        // A second form with the same id but a new email is refused, and the new email never
        // reaches members.tsv.
        regiin again = form("bob", "secret12", "secret12", "bob2@example.org");
        again.submitInput();
        assertTrue(StandIn.wasShown(DlgPopInfoD.class, "已經有人用過"));
        assertFalse(members().contains("bob2@example.org"));
    }

    @Test
    public void registrationTellsOfAServerThatFails() throws Exception {
        regiin r = form("erin", "secret12", "secret12", "erin@example.org");
        try (FileWriter w = new FileWriter("jlmilj")) {
            w.write("127.0.0.1:81\n");
        }
        // shown is cleared so the message check sees only this submit; after the failure the wait
        // logo must be hidden.
        StandIn.shown.clear();
        try {
            r.submitInput();
            assertTrue(StandIn.wasShown(DlgPopInfoD.class, "伺服器"));
            assertFalse(r.thiswaitlogo.isVisible());
        } finally {
            try (FileWriter w = new FileWriter("jlmilj")) {
                w.write("127.0.0.1\n");
            }
        }
    }

    @Test
    public void fieldChecksRefuseDifferingPasswords() throws Exception {
        // Differing passwords make ReqFieldChk return false with its own message, before any
        // submit.
        regiin r = form("dave", "secret12", "secret13", "dave@example.org");
        assertFalse(r.ReqFieldChk());
        assertTrue(StandIn.wasShown(DlgPopInfoD.class, "並不相符"));
    }

    @Test
    public void forgottenIdIsFoundByEmailAndPhone() throws Exception {
        FID[] f = new FID[1];
        SwingUtilities.invokeAndWait(() -> EN.getInstance().FidD = f[0] = new FID());
        // FID reads the email from InputId and the phone from InputPwd; on a match, the member's
        // id appears in a DlgPopInfoD.
        f[0].InputId.setText("carol@example.org");
        f[0].InputPwd.setText("0933333333");
        assertTrue(f[0].passCheck());
        assertTrue(StandIn.wasShown(DlgPopInfoD.class, "carol"));
    }

    @Test
    public void forgottenPasswordIsSentAndServerFailureIsShownOnItsDialog() throws Exception {
        // FidD is cleared first. FPWD takes the id and the email in the same two fields, and the
        // registered password then shows up in the server's outbox log.
        EN.getInstance().FidD = null;
        FPWD[] f = new FPWD[1];
        SwingUtilities.invokeAndWait(() -> EN.getInstance().FpwdD = f[0] = new FPWD());
        f[0].InputId.setText("carol");
        f[0].InputPwd.setText("carol@example.org");
        assertTrue(f[0].passCheck());
        assertTrue(new String(Files.readAllBytes(new File(StandIn.base, "data/outbox.log").toPath()), "UTF-8").contains("pw3"));

        // The host still answers on port 80, but nothing serves the address jlmilj names.
        try (FileWriter w = new FileWriter("jlmilj")) {
            w.write("127.0.0.1:81\n");
        }
        try {
            assertFalse(f[0].passCheck());
            assertTrue(StandIn.wasShown(DlgPopInfoD.class, "伺服器無法執行查詢"));
        } finally {
            try (FileWriter w = new FileWriter("jlmilj")) {
                w.write("127.0.0.1\n");
            }
        }
    }
}
