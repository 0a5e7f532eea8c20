package LorriTor;

// 用來存word 傳來的Img簡易資料
class holdDocsImgs
{
    /**
     * Plain holder; unset ints are zero and references are null.
     */
    int SubjectID;///ID           這個是識別欄
    int TitleID;// TitleID    上面的record對應小的
    String DocType;// DocsType   這個是Doc的類別
    byte[] Imgs;// 傳來的base64binary
    String MIMEType;// MIMEType
    String TagName;// TagName
    String URLString;// URLString
}
