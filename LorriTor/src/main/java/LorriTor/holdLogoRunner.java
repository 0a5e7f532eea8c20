/*
 * Holds a UUID together with a RunTheLogo, a Thread and a WaitLogo as one record.
 */
package LorriTor;

import java.util.UUID;

class holdLogoRunner{
	UUID holdUUID;
	RunTheLogo holdRun;
	Thread holdThread;
	WaitLogo holdLogo;
}
