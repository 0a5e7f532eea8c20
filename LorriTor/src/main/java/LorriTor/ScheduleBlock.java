/*
 * An RDADP panel that also carries one week's schedule entry as public fields; PreachingFlg starts
 * at -1 until set.
 */
package LorriTor;

public class ScheduleBlock extends RDADP{
  public int weekNum;
  public String DateStr;
  public int YearIntroID;
  public int SubjectID;
  public int TitleID;
  public int TitleSeq;
  public int SeriesID;
  public String SeriesName;
  public String SubjectName;
  public String TitleName;
  public boolean active;
  public int colorId;
  public int PreachingFlg = -1;
}
