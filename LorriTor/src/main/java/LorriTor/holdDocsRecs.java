package LorriTor;

// 用來存word 傳來的簡易資料
class holdDocsRecs
{
    /**
     * Plain holder; fields start as zero, null or false until assigned.
     */
    int SubjectID;///ID           這個是識別欄
    int TitleID;// TitleID    上面的record對應小的
    String DocType;// DocsType   這個是Doc的類別
    String ContentsStr;
    
	// 有改變會設定為true
	boolean modified;
}
