/*
 * Plain record of schedule, subject, title and series identifiers and names.
 */
package LorriTor;

class holdSchedule
{
	  int ID;
	  int YearIntroID;
	  int SubjectID;
	  int TitleID;
	  int TitleSeq;
	  int SeriesID;
	  String SeriesName;
	  String SubjectName;
	  String TitleName;
}
