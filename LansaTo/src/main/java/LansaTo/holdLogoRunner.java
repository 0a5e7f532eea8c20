/*
 * Record for one WaitLogo showing, kept in EN's logoRunner list and found by holdUUID.
 */
package LansaTo;

import java.util.UUID;

class holdLogoRunner {
	UUID holdUUID;
	RunTheLogo holdRun;
	Thread holdThread;
	WaitLogo holdLogo;
}
