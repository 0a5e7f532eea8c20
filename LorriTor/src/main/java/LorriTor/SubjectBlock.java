/*
 * An RDADP panel carrying one subject or title entry as public fields; PreachingFlg starts at -1.
 */
package LorriTor;

public class SubjectBlock extends RDADP{
  public int YearIntroID;
  public int SubjectID;
  public int TitleID;
  public int SeriesID;
  public int TitleSeq;
  public String SeriesName;
  public String SubjectName;
  public String TitleName;
  public boolean active;
  public int colorId;
  public int PreachingFlg = -1;
}
