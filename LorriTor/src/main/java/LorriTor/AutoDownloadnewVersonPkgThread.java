/*
 * Waits one minute, then, for each year plan in condition 0 that the check service answers "Yes"
 * for, downloads a new package file and merges it into the user's plan. run drives the flow.
 * saveToFile fetches the package into the data directory, EN.convertCurrPkg processes it, and
 * UpdateLocal reads both the local .pln and the .pkg. The pkg* and loc* list fields hold the
 * parsed records between these steps and are reused for every block. Package names, document texts
 * and images are copied onto matching local records, either in the open plan in memory or written
 * back to the .pln file.
 */
package LorriTor;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.rpc.ServiceException;

import org.LormeRa.WebCheckUpToDatePkg.WebCheckUpToDatePkgLocator;
import org.LormeRa.WebGetDownloadMap.WebGetDownloadMapLocator;
import org.LormeRa.WebGetDownloadMap.WebGetDownloadMapSoap;
import org.apache.commons.codec.binary.Base64;

/**
 * Runs once per thread start. All parsed data lives in instance fields, so one instance handles
 * its year plans one after another.
 */
public class AutoDownloadnewVersonPkgThread implements Runnable {

	/**
	 * Set in run just before saveToFile for each block, and saveToFile needs it set to call
	 * findURL.
	 */
	WebGetDownloadMapSoap lilysoap3;

	/**
	 * Records parsed from the downloaded package (breakSegs with iPlace 1); they are the source of
	 * every merge.
	 */
	List<holdSchedule> pkgholdList = new ArrayList<holdSchedule>();
	List<holdDocsRecs> pkgholdDocsList = new ArrayList<holdDocsRecs>();
	List<holdDocsImgs> pkgholdDocsImgList = new ArrayList<holdDocsImgs>();
	List<ScheduleBlock> pkgweekSchedule = new ArrayList<ScheduleBlock>();
	List<SubjectBlock> pkgSubjectList = new ArrayList<SubjectBlock>();

	/**
	 * Records parsed from the local .pln (breakSegs with iPlace 0); they are the merge targets
	 * and, when the plan is not open, the data written back to disk.
	 */
	List<holdSchedule> locholdList = new ArrayList<holdSchedule>();
	List<holdDocsRecs> locholdDocsList = new ArrayList<holdDocsRecs>();
	List<holdDocsImgs> locholdDocsImgList = new ArrayList<holdDocsImgs>();
	List<ScheduleBlock> locweekSchedule = new ArrayList<ScheduleBlock>();
	List<SubjectBlock> locSubjectList = new ArrayList<SubjectBlock>();

	/**
	 * Prefixes the message with the current thread's name, e.g. "Thread-3: done".
	 */
	static void threadMessage(String message) {
		String threadName = Thread.currentThread().getName();
		System.out.format("%s: %s%n", threadName, message);
	}

	public void run() {
		// 1000 ms * 30 * 2 = 60000 ms, a one-minute delay before the first check.
		long patience = 1000 * 30 * 2;

		try {
			// An interrupt only cuts the wait short; the checks still run.
			Thread.sleep(patience);
		} catch (InterruptedException e) {
		}

		WebCheckUpToDatePkgLocator wcudpl = new WebCheckUpToDatePkgLocator();
		WebGetDownloadMapLocator wgdml = new WebGetDownloadMapLocator();

		try {

			// Only blocks with condition 0 are checked; others are skipped without any service
			// call.
			for (YearPlanBlock block: EN.getInstance().ypp.yearPlanList) {
				if (block.condition == 0) {


					// version must parse as an integer. A NumberFormatException is caught outside
					// the loop, so it ends the checks for all remaining blocks. Any answer other
					// than "Yes" skips the block.
					if (!wcudpl.getWebCheckUpToDatePkgSoap().checkVersion(
								block.HoldYear, 
								block.IntroID, 
								Integer.parseInt(block.version)
								).equals("Yes")) {
						continue;
					}

					// Obtained fresh per block before saveToFile, which reads this field.
					lilysoap3 = wgdml.getWebGetDownloadMapSoap();
					String sFileName = block.YearPlan;
					// Each step runs only if the one before succeeded: download, then
					// convertCurrPkg on the same .pkg path, then the merge.
					if (saveToFile(sFileName)) {
						File tempfile = new File(EN.getInstance().DataDir + sFileName + ".pkg");
						if (EN.getInstance().convertCurrPkg(tempfile, block)) {
							UpdateLocal(tempfile, block);
						}
					}

				}
			}

		} catch (ServiceException e) {
			System.out.println("DT download package: IO error"
					+ e.getMessage());
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (RemoteException e) {
			e.printStackTrace();
		}

		return;

	}

	/**
	 * Returns true only after the whole body was received and the .pkg file replaced. Every
	 * failure returns false, and run then does no conversion.
	 */
	private boolean saveToFile(String sFileName) {
		boolean bret = true;

		try {
			// The service returns the download URL as UTF-8 bytes for the given plan name.
			byte result[] = lilysoap3.findURL(sFileName);

			String sss = new String(result, "UTF-8");

			// The URL is split at "/" so each segment goes through encodeURL on its own and the
			// separators stay as they are.
			String sarray[] = sss.split("/");
			sarray = EN.getInstance().encodeURL(sarray);
			// Proceeds only when the first segment (the scheme part) is non-empty; otherwise the
			// method returns false without touching any file.
			if (sarray[0].length() > 0 && sarray.length > 0) {
				// The body is written to "<name>.pkg.Save" first and only renamed over
				// "<name>.pkg" after a full read, so an interrupted download leaves the old .pkg
				// in place.
				String tempFileName = sFileName + ".pkg.Save";

				File objDataDir = new File(EN.getInstance().DataDir);

				if (!objDataDir.exists()) {
					objDataDir.mkdir();
				}

				File file = new File(EN.getInstance().DataDir
						+ sFileName + ".pkg");

				File file1 = new File(EN.getInstance().DataDir
						+ tempFileName);
				if (file1.exists()) {
					file1.delete();
				}
				tempFileName = URLEncoder.encode(tempFileName, "UTF-8");
				tempFileName = tempFileName.replace("+", "%20");

				sss = "";
				for (int i = 0; i < sarray.length; i++) {
					sss += sarray[i].replace("+", "%20") + "/";
				}


				if (sss.endsWith("/"))
					sss = sss.substring(0, sss.length() - 1);


				URL url = new URL(sss);
				URLConnection urlConnection = url.openConnection();
				String contentType = urlConnection.getContentType();

				if (contentType == null || contentType.startsWith("text/")
						|| urlConnection.getContentLength() == -1) {
					throw new IOException("This is not a binary file.");
				}
				InputStream raw = urlConnection.getInputStream();
				InputStream in = new BufferedInputStream(raw);
				byte[] data = new byte[urlConnection.getContentLength()];
				int bytesRead = 0;
				int offset = 0;
				// read may return fewer bytes than asked for, so it loops, advancing offset, until
				// the buffer is full or the stream ends.
				while (offset < data.length) {
					bytesRead = in.read(data, offset, data.length - offset);
					if (bytesRead == -1)
						break;
					offset += bytesRead;
				}
				in.close();

				// A short body, e.g. 800 of 1000 bytes, raises an IOException, so nothing is
				// written and the method returns false.
				if (offset != data.length) {
					System.out.println("Only read " + offset
							+ " bytes; Expected " + data.length
							+ " bytes");
					throw new IOException("Only read " + offset
							+ " bytes; Expected " + data.length
							+ " bytes");

				}

				FileOutputStream out = new FileOutputStream(file1);
				out.write(data);
				out.flush();
				out.close();

				// The old .pkg is deleted first so the rename can take its name.
				if (file.exists()) {
					file.delete();
				}
				file1.renameTo(file);

			} else {
				bret = false;
			}
		} catch (SocketException e) {
			System.out.println("DT download package: Socket error"
					+ e.getMessage());
			bret = false;
		} catch (UnsupportedEncodingException e) {
			bret = false;
		} catch (MalformedURLException e) {
			bret = false;
		} catch (IOException e) {
			System.out.println("DT download package: IO error"
					+ e.getMessage());
			bret = false;
		}

		return bret;
	}

	@SuppressWarnings("resource")
	void UpdateLocal(File file, YearPlanBlock block) {

		// The local plan sits beside the package with ".pln" in place of ".pkg", e.g. "Plan1.pkg"
		// becomes "Plan1.pln". Without it there is nothing to merge into.
		File fplnfile = new File(file.getPath().replace(".pkg", ".pln"));
		if (!(fplnfile.exists()))
			return;

		// The same code is passed to every uncookBytes and cookBytes call, for reading and for
		// writing.
		int pc = block.PlanCode;
		String st;
		byte[] bytes;

		String yearPlan = block.YearPlan;


		try {
			RandomAccessFile raf = new RandomAccessFile(fplnfile, "r");

			// Layout: a 1024-byte header holding the parameter length, the parameter
			// block, then a 1024-byte header followed by its data for each document
			long nLen = raf.length();
			int rc = 0;
			bytes = new byte[1024];
			raf.read(bytes, 0, bytes.length);
			rc += 1024;

			// Header decoding runs in the reverse order of writing: uncook, hex-decode, then the
			// trimmed text is the parameter length. A non-numeric value throws
			// NumberFormatException, which reaches run's catch.
			EN.getInstance().uncookBytes(bytes, bytes.length, pc);


			bytes = EN.fromHexString(new String(bytes, "UTF-8"));

			String sc = new String(bytes, "UTF-8");

			int paraLen = Integer.parseInt(sc.trim());
			// Rejects negative lengths and lengths past the end of the file before any array is
			// allocated from them.
			if (!fitsInFile(paraLen, rc, nLen)) {
				raf.close();
				return;
			}

			raf.seek(rc);

			bytes = new byte[paraLen];
			raf.read(bytes, 0, bytes.length);

			EN.getInstance().uncookBytes(bytes, bytes.length, pc);

			st = new String(bytes, "UTF-8");
			bytes = EN.fromHexString(st);

			// The parameter block adds a Base64 layer on top of the header encoding; breakSegs
			// with 0 fills the loc* schedule lists from it.
			bytes = Base64.decodeBase64(bytes);

			String sParam = new String(bytes, "UTF-8");

			breakSegs(sParam, 0);

			rc += paraLen;
			// The document lists are cleared here, while breakSegs clears the schedule lists
			// itself.
			locholdDocsList.clear();
			locholdDocsImgList.clear();
			// Each record is a 1024-byte header followed by the body length given in that header.
			// rc advances by 1024 plus that length, so it stays on record boundaries.
			while (rc < nLen) {
				raf.seek(rc);

				byte[] doc = new byte[1024];
				raf.read(doc, 0, doc.length);

				rc += 1024;
				doc = doc.clone();

				EN.getInstance().uncookBytes(doc, doc.length, pc);

				st = new String(doc, "UTF-8");
				bytes = EN.fromHexString(st);

				sParam = new String(bytes, "UTF-8");

				sParam = sParam.trim();
				String[] sarray = sParam.split("%%%");
				

				// Local text headers have 5 fields (subject, title, type, length, Yes/No) and
				// image headers have 6. Any other count ends the method without writing.
				if (sarray.length == 5 || sarray.length == 6) {
					if (sarray.length == 6) {

						holdDocsImgs o12 = new holdDocsImgs();
						o12.SubjectID = Integer.parseInt(sarray[0]);
						o12.TitleID = Integer.parseInt(sarray[1]);
						o12.DocType = sarray[2];

						o12.MIMEType = sarray[3];
						o12.TagName = sarray[4];
						// Image bodies are only uncooked, with no hex or Base64 layer, unlike text
						// bodies.
						int nLenImg = Integer.parseInt(sarray[5]);
						if (!fitsInFile(nLenImg, rc, nLen)) {
							raf.close();
							return;
						}

						raf.seek(rc);
						byte[] img = new byte[nLenImg];
						raf.read(img, 0, nLenImg);

						rc += nLenImg;

						EN.getInstance().uncookBytes(img, img.length, pc);

						o12.Imgs = img;
						o12.URLString = EN.getInstance().createImgFile(o12);

						locholdDocsImgList.add(o12);
					} else {
						holdDocsRecs o1 = new holdDocsRecs();
						o1.SubjectID = Integer.parseInt(sarray[0]);
						o1.TitleID = Integer.parseInt(sarray[1]);
						o1.DocType = sarray[2];

						int nLenDoc = Integer.parseInt(sarray[3]);
						if (!fitsInFile(nLenDoc, rc, nLen)) {
							raf.close();
							return;
						}

						// Only the exact text "Yes" marks a document as locally edited. Edited
						// documents keep their text in both merge paths below.
						if (sarray[4].equals("Yes"))
							o1.modified = true;
						else
							o1.modified = false;
						raf.seek(rc);
						byte[] buf = new byte[nLenDoc];
						raf.read(buf, 0, nLenDoc);

						rc += nLenDoc;

						EN.getInstance().uncookBytes(buf, buf.length, pc);

						String ss = new String(buf, "UTF-8");
						bytes = EN.fromHexString(ss);

						bytes = Base64.decodeBase64(bytes);
						o1.ContentsStr = new String(bytes, "UTF-8");

						locholdDocsList.add(o1);
					}
				} else
					return;

			}

			raf.close();


			// -----------------------------------------------------------------------------------
			RandomAccessFile rafpkg = new RandomAccessFile(file, "r");
			nLen = rafpkg.length();
			rc = 0;
			bytes = new byte[1024];
			rafpkg.read(bytes, 0, bytes.length);

			rc += 1024;

			// Positions the file after the header, because the parameter read below uses the
			// current file pointer rather than an explicit seek.
			rafpkg.seek(rc);
			bytes = bytes.clone();
			EN.getInstance().uncookBytes(bytes, 1024, pc);

			st = new String(bytes, "UTF-8");
			bytes = EN.fromHexString(st);

			sParam = new String(bytes, "UTF-8");


			sParam = sParam.trim();
			String[] sarray = sParam.split("%%%");
			

			if (sarray.length != 4)
				return;
			else {
				if (!sarray[2].equals("Original Package"))
					return;
				if (!sarray[3].equals(EN.getInstance().uname))
					return;

				paraLen = Integer.parseInt(sarray[1]);
				if (!fitsInFile(paraLen, rc, nLen)) {
					rafpkg.close();
					return;
				}
				bytes = new byte[paraLen];
				rafpkg.read(bytes, 0, paraLen);

				EN.getInstance().uncookBytes(bytes, paraLen, pc);


				st = new String(bytes, "UTF-8");
				bytes = EN.fromHexString(st);
				bytes = Base64.decodeBase64(bytes);
				sParam = new String(bytes, "UTF-8");

				breakSegs(sParam, 1);

				rc += paraLen;

				pkgholdDocsList.clear();
				pkgholdDocsImgList.clear();
				// Same record walk as for the .pln, but package text headers have 4 fields (no
				// Yes/No), and package documents are always treated as unmodified.
				while (rc < nLen) {
					rafpkg.seek(rc);
					byte[] doc = new byte[1024];
					rafpkg.read(doc, 0, doc.length);

					rc += 1024;
					doc = doc.clone();
					EN.getInstance().uncookBytes(doc, doc.length, pc);

					st = new String(doc);
					bytes = EN.fromHexString(st);

					sParam = new String(bytes, "UTF-8");

					sParam = sParam.trim();
					sarray = sParam.split("%%%");
					

					if (sarray.length == 4 || sarray.length == 6) {
						if (sarray.length == 6) {

							holdDocsImgs o12 = new holdDocsImgs();
							o12.SubjectID = Integer.parseInt(sarray[0]);
							o12.TitleID = Integer.parseInt(sarray[1]);
							o12.DocType = sarray[2];

							o12.MIMEType = sarray[3];
							o12.TagName = sarray[4];

							int nLenImg = Integer.parseInt(sarray[5]);
							if (!fitsInFile(nLenImg, rc, nLen)) {
								rafpkg.close();
								return;
							}

							rafpkg.seek(rc);
							byte[] img = new byte[nLenImg];
							rafpkg.read(img, 0, nLenImg);

							rc += nLenImg;

							EN.getInstance().uncookBytes(img, img.length, pc);

							o12.Imgs = img;
							o12.URLString = EN.getInstance().createImgFile(o12);

							pkgholdDocsImgList.add(o12);
						} else {
							holdDocsRecs o1 = new holdDocsRecs();
							o1.SubjectID = Integer.parseInt(sarray[0]);
							o1.TitleID = Integer.parseInt(sarray[1]);
							o1.DocType = sarray[2];
							o1.modified = false;
							int nLenDoc = Integer.parseInt(sarray[3]);
							if (!fitsInFile(nLenDoc, rc, nLen)) {
								rafpkg.close();
								return;
							}

							rafpkg.seek(rc);
							byte[] buf = new byte[nLenDoc];
							rafpkg.read(buf, 0, nLenDoc);

							rc += nLenDoc;

							EN.getInstance().uncookBytes(buf, buf.length, pc);

							String ss = new String(buf, "UTF-8");
							bytes = EN.fromHexString(ss);

							bytes = Base64.decodeBase64(bytes);
							o1.ContentsStr = new String(bytes, "UTF-8");

							pkgholdDocsList.add(o1);
						}
					} else
						return;
				}
			}


			rafpkg.close();

			// now either copy pkg to Currtent Pkg or Update the Plan
			if (EN.getInstance().currentypb != null && (block.HoldYear == EN.getInstance().currentypb.HoldYear) && (block.IntroID == EN.getInstance().currentypb.IntroID)) {

				// For each package record, the first open-plan record equal on YearIntroID,
				// SubjectID, SeriesID and TitleID gets the three names. Package records with no
				// match are dropped, and no records are added or removed.
				for(holdSchedule obj: pkgholdList){
					for (int i = 0; i < EN.getInstance().holdList.size(); i++) {
						holdSchedule o = EN.getInstance().holdList.get(i);
						if (obj.YearIntroID == o.YearIntroID
								&& obj.SubjectID == o.SubjectID
								&& obj.SeriesID == o.SeriesID
								&& obj.TitleID == o.TitleID) {
							o.SeriesName = obj.SeriesName;
							o.SubjectName = obj.SubjectName;
							o.TitleName = obj.TitleName;
							break;
						}
					}

				}

				for(ScheduleBlock obj : pkgweekSchedule){
					for (int i = 0; i < EN.getInstance().dndp.weekSchedule.size(); i++) {
						ScheduleBlock block1 = EN.getInstance().dndp.weekSchedule.get(i);
						if (block1.YearIntroID == obj.YearIntroID
								&& block1.SubjectID == obj.SubjectID
								&& block1.SeriesID == obj.SeriesID
								&& block1.TitleID == obj.TitleID) {
							block1.SeriesName = obj.SeriesName;
							block1.SubjectName = obj.SubjectName;
							block1.TitleName = obj.TitleName;
							break;
						}
					}
				}

				for(SubjectBlock obj : pkgSubjectList){
					for (int i = 0; i < EN.getInstance().spn.SubjectList.size(); i++) {
						SubjectBlock block1 = EN.getInstance().spn.SubjectList.get(i);
						if (block1.YearIntroID == obj.YearIntroID
								&& block1.SubjectID == obj.SubjectID
								&& block1.SeriesID == obj.SeriesID
								&& block1.TitleID == obj.TitleID) {
							block1.SeriesName = obj.SeriesName;
							block1.SubjectName = obj.SubjectName;
							block1.TitleName = obj.TitleName;
							break;
						}
					}
				}

				// Documents match on SubjectID, TitleID and DocType. Text is replaced only when
				// the local copy was not edited.
				for(holdDocsRecs obj: pkgholdDocsList){
					for (int i = 0; i < EN.getInstance().holdDocsList.size(); i++) {
						holdDocsRecs o = EN.getInstance().holdDocsList.get(i);
						if (o.SubjectID == obj.SubjectID
								&& o.TitleID == obj.TitleID
								&& o.DocType.equals(obj.DocType)) {
							if (!o.modified) {
								o.ContentsStr = obj.ContentsStr;
							}
							break;
						}
					}

				}
				
				// Images matching on the same three keys are replaced outright, whether or not
				// they were edited locally.
				for(holdDocsImgs obj: pkgholdDocsImgList){
					for (int i = 0; i < EN.getInstance().holdDocsImgList.size(); i++) {
						holdDocsImgs o = EN.getInstance().holdDocsImgList.get(i);
						if (o.SubjectID == obj.SubjectID
								&& o.TitleID == obj.TitleID
								&& o.DocType.equals(obj.DocType)) {
							o.MIMEType = obj.MIMEType;
							o.Imgs = obj.Imgs;
							o.TagName = obj.TagName;
							o.URLString = obj.URLString;
							break;
						}
					}
				}


				// Redraws the subject and week displays from the lists just updated.
				EN.getInstance().spn.addBoxs();
				EN.getInstance().dndp.add52Boxs(true);

			} else {
				// Update the Plan File
				for(holdSchedule obj: pkgholdList){
					for (int i = 0; i < locholdList.size(); i++) {
						holdSchedule o = locholdList.get(i);
						if (o.YearIntroID == obj.YearIntroID
								&& o.SubjectID == obj.SubjectID
								&& o.SeriesID == obj.SeriesID
								&& o.TitleID == obj.TitleID) {
							o.SeriesName = obj.SeriesName;
							o.SubjectName = obj.SubjectName;
							o.TitleName = obj.TitleName;
							break;
						}
					}
				}

				for(ScheduleBlock obj : pkgweekSchedule){
					for (int i = 0; i < locweekSchedule.size(); i++) {
						ScheduleBlock block1 = locweekSchedule.get(i);
						if (block1.YearIntroID == obj.YearIntroID
								&& block1.SubjectID == obj.SubjectID
								&& block1.SeriesID == obj.SeriesID
								&& block1.TitleID == obj.TitleID) {
							block1.SeriesName = obj.SeriesName;
							block1.SubjectName = obj.SubjectName;
							block1.TitleName = obj.TitleName;
							break;
						}
					}
				}

				for(SubjectBlock obj : pkgSubjectList){
					for (int i = 0; i < locSubjectList.size(); i++) {
						SubjectBlock block1 = locSubjectList.get(i);
						if (block1.YearIntroID == obj.YearIntroID
								&& block1.SubjectID == obj.SubjectID
								&& block1.SeriesID == obj.SeriesID
								&& block1.TitleID == obj.TitleID) {
							block1.SeriesName = obj.SeriesName;
							block1.SubjectName = obj.SubjectName;
							block1.TitleName = obj.TitleName;
							break;
						}
					}
				}

				for(holdDocsRecs obj: pkgholdDocsList){
					for (int i = 0; i < locholdDocsList.size(); i++) {
						holdDocsRecs o = locholdDocsList.get(i);
						if (o.SubjectID == obj.SubjectID
								&& o.TitleID == obj.TitleID
								&& o.DocType.equals(obj.DocType)) {
							if (!o.modified) {
								o.ContentsStr = obj.ContentsStr;
							}
							break;
						}
					}
				}

				for(holdDocsImgs obj: pkgholdDocsImgList){
					for (int i = 0; i < locholdDocsImgList.size(); i++) {
						holdDocsImgs o = locholdDocsImgList.get(i);
						if (o.SubjectID == obj.SubjectID
								&& o.TitleID == obj.TitleID
								&& o.DocType.equals(obj.DocType)) {
							o.MIMEType = obj.MIMEType;
							o.Imgs = obj.Imgs;
							o.TagName = obj.TagName;
							o.URLString = obj.URLString;
							break;
						}
					}
				}

				// With no week schedule read from the .pln, nothing is written and the existing
				// file stays as it is.
				if (locweekSchedule.size() == 0)
					return;

				// Writes to "<plan>.plnS" and only then replaces "<plan>.pln", so a failed write
				// leaves the old plan file intact.
				File fTemp = new File(EN.getInstance().DataDir
						+ yearPlan + ".plnS");
				if (fTemp.exists())
					fTemp.delete();

				File file2 = new File(EN.getInstance().DataDir
						+ yearPlan + ".pln");

				// Encodes in the reverse order of reading: text to UTF-8, Base64, hex, then cook.
				// The length header records the cooked length, which is what the reader's
				// fitsInFile check and read use.
				st = prepareOutString(block);

				bytes = Base64.encodeBase64(st.getBytes("UTF-8"));


				bytes = EN.toHexString(bytes).getBytes("UTF-8");

				EN.getInstance().cookBytes(bytes, bytes.length, pc);

				RandomAccessFile raf1 = new RandomAccessFile(fTemp, "rw");
				// Only the first 1024 bytes of the hex header are cooked and written, matching the
				// fixed 1024-byte header read.
				byte[] lenHeader = EN.getInstance().TailingSpace(Integer.toString(bytes.length), 1024).getBytes();

				lenHeader = EN.toHexString(lenHeader).getBytes();
				EN.getInstance().cookBytes(lenHeader, 1024, pc);
				raf1.write(lenHeader, 0, 1024);
				raf1.write(bytes, 0, bytes.length);

				// Text records get the 5-field header with the "Yes"/"No" edit flag, the layout
				// the .pln reader expects.
				for (int i = 0; i < locholdDocsList.size(); i++) {
					byte[] buf = locholdDocsList.get(i).ContentsStr.getBytes("UTF-8");
					buf = Base64.encodeBase64(buf);
					buf = EN.toHexString(buf).getBytes("UTF-8");
                    EN.getInstance().cookBytes(buf, buf.length, pc);
                    String mod = locholdDocsList.get(i).modified ? "Yes" : "No";

					bytes = EN.getInstance().TailingSpace(
								locholdDocsList.get(i).SubjectID
									+ "%%%"
									+ locholdDocsList.get(i).TitleID
									+ "%%%"
									+ locholdDocsList.get(i).DocType
									+ "%%%"
									+ buf.length + "%%%"
									+ mod, 1024
							).getBytes("UTF-8");

					bytes = EN.toHexString(bytes).getBytes();
					EN.getInstance().cookBytes(bytes, 1024, pc);
					raf1.write(bytes, 0, 1024);
					raf1.write(buf, 0, buf.length);
				}

				// Image bodies are cloned before cooking so the in-memory bytes stay uncooked.
				for (int i = 0; i < locholdDocsImgList.size(); i++) {

					byte[] buf = locholdDocsImgList.get(i).Imgs.clone();
					EN.getInstance().cookBytes(buf, buf.length, pc);
					bytes = EN.getInstance().TailingSpace(
								locholdDocsImgList.get(i).SubjectID
									+ "%%%"
									+ locholdDocsImgList.get(i).TitleID
									+ "%%%"
									+ locholdDocsImgList.get(i).DocType
									+ "%%%"
									+ locholdDocsImgList.get(i).MIMEType
									+ "%%%"
									+ locholdDocsImgList.get(i).TagName
									+ "%%%"
									+ buf.length, 1024
							).getBytes("UTF-8");

					bytes = EN.toHexString(bytes).getBytes();
					EN.getInstance().cookBytes(bytes, 1024, pc);
					raf1.write(bytes, 0, 1024);
					raf1.write(buf, 0, buf.length);
				}

				raf1.close();

				// Delete-then-rename swaps in the new plan file under the original name.
				if (file2.exists())
					file2.delete();
				fTemp.renameTo(file2);
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * True when len is non-negative and no more than the bytes left after pos. E.g. total 5000,
	 * pos 1024, len 4000: 3976 bytes remain, so it is false.
	 */
	private static boolean fitsInFile(long len, long pos, long total) {
		return len >= 0 && len <= total - pos;
	}

	/**
	 * Segments are separated by "%%%": [0] is the plan header (not read here), [1] hold records,
	 * [2] week schedule, [3] subjects. Records are separated by "=====" and fields by ";". iPlace
	 * 1 fills the pkg* lists, any other value fills the loc* lists. A list is cleared only when
	 * its segment is present.
	 */
	void breakSegs(String input, int iPlace) {
		String[] sarray = input.split("%%%");

		if (sarray.length > 1) {
			String[] ss = sarray[1].split("=====");

			if (iPlace == 1)
				pkgholdList.clear();
			else
				locholdList.clear();

			// Fields are read by position, and fields past the end of a short record keep the new
			// object's default values.
			for (String s : ss) {
				String[] strr = s.split(";");
				holdSchedule o = new holdSchedule();

				if (strr.length > 0)
					o.ID = Integer.parseInt(strr[0]);

				if (strr.length > 1)
					o.YearIntroID = Integer.parseInt(strr[1]);

				if (strr.length > 2)
					o.SubjectID = Integer.parseInt(strr[2]);

				if (strr.length > 3)
					o.TitleID = Integer.parseInt(strr[3]);

				if (strr.length > 4)
					o.TitleSeq = Integer.parseInt(strr[4]);

				if (strr.length > 5)
					o.SeriesID = Integer.parseInt(strr[5]);

				if (strr.length > 6)
					o.SeriesName = strr[6];

				if (strr.length > 7)
					o.SubjectName = strr[7];

				if (strr.length > 8)
					o.TitleName = strr[8];

				
				if (iPlace == 1)
					pkgholdList.add(o);
				else
					locholdList.add(o);
			}
		}

		if (sarray.length > 2) {
			String[] ss = sarray[2].split("=====");

			if (iPlace == 1)
				pkgweekSchedule.clear();
			else
				locweekSchedule.clear();

			for (String s : ss) {
				String[] strr = s.split(";");

				ScheduleBlock o = new ScheduleBlock();

				// Week fields by position: weekNum, DateStr, YearIntroID, SubjectID, TitleID,
				// TitleSeq, SeriesID, the three names, active, colorId, ID, PreachingFlg. This is
				// the order prepareOutString writes.
				if (strr.length > 0)
					o.weekNum = Integer.parseInt(strr[0]);

				if (strr.length > 1)
					o.DateStr = strr[1];

				if (strr.length > 2)
					o.YearIntroID = Integer.parseInt(strr[2]);

				if (strr.length > 3)
					o.SubjectID = Integer.parseInt(strr[3]);

				if (strr.length > 4)
					o.TitleID = Integer.parseInt(strr[4]);

				if (strr.length > 5)
					o.TitleSeq = Integer.parseInt(strr[5]);

				if (strr.length > 6)
					o.SeriesID = Integer.parseInt(strr[6]);

				if (strr.length > 7)
					o.SeriesName = strr[7];

				if (strr.length > 8)
					o.SubjectName = strr[8];

				if (strr.length > 9)
					o.TitleName = strr[9];

				// active is true only for the exact text "true"; any other value gives false.
				if (strr.length > 10)
					o.active = strr[10].equals("true") ? true : false;

				if (strr.length > 11)
					o.colorId = Integer.parseInt(strr[11]);

				if (strr.length > 12) {
					int iid = Integer.parseInt(strr[12]);

					o.setID(iid);
				}

				if (strr.length > 13)
					o.PreachingFlg = Integer.parseInt(strr[13]);
				
				
				if (iPlace == 1)
					pkgweekSchedule.add(o);
				else
					locweekSchedule.add(o);
			}

		}

		if (sarray.length > 3) {
			String[] ss = sarray[3].split("=====");

			if (iPlace == 1)
				pkgSubjectList.clear();
			else
				locSubjectList.clear();

			for (String s : ss) {
				String[] strr = s.split(";");

				SubjectBlock o = new SubjectBlock();

				// Subject fields follow the week layout without the leading weekNum and DateStr,
				// 12 positions in all.
				if (strr.length > 0)
					o.YearIntroID = Integer.parseInt(strr[0]);

				if (strr.length > 1)
					o.SubjectID = Integer.parseInt(strr[1]);

				if (strr.length > 2)
					o.TitleID = Integer.parseInt(strr[2]);

				if (strr.length > 3)
					o.TitleSeq = Integer.parseInt(strr[3]);

				if (strr.length > 4)
					o.SeriesID = Integer.parseInt(strr[4]);

				if (strr.length > 5)
					o.SeriesName = strr[5];

				if (strr.length > 6)
					o.SubjectName = strr[6];

				if (strr.length > 7)
					o.TitleName = strr[7];

				if (strr.length > 8)
					o.active = strr[8].equals("true") ? true : false;

				if (strr.length > 9)
					o.colorId = Integer.parseInt(strr[9]);

				if (strr.length > 10) {
					int iid = Integer.parseInt(strr[10]);

					o.setID(iid);
				}

				if (strr.length > 11)
					o.PreachingFlg = Integer.parseInt(strr[11]);
				

				if (iPlace == 1)
					pkgSubjectList.add(o);
				else
					locSubjectList.add(o);
			}
		}
	}

	/**
	 * Builds the parameter text that breakSegs parses: a header segment, then the hold, week and
	 * subject segments, each joined by "%%%". The field order in each loop must match breakSegs'
	 * positions or a reload shifts values into the wrong fields.
	 */
	String prepareOutString(YearPlanBlock ypb) {
		String outString = "";

		outString += ypb.PkgID            + ";";
		outString += ypb.HoldYear         + ";";
		outString += ypb.IntroID          + ";";
		outString += ypb.YearPlan         + ";";
		outString += ypb.ThemeName        + ";";
		
		
		outString += ypb.SymbolName       + ";";
		outString += ypb.Intro            + ";";
		// version is written through scrambleString, not as the raw text run parses with
		// Integer.parseInt.
		outString += EN.getInstance().scrambleString( ypb.version ) + ";";

		outString += "%%%";

		// Each record ends with "=====". The trailing empty piece is dropped by String.split when
		// read back, so no blank record appears.
		for (holdSchedule obj : locholdList) {
			String ss = Integer.toString(obj.ID) + ";";
			ss += Integer.toString(obj.YearIntroID) + ";";
			ss += Integer.toString(obj.SubjectID) + ";";
			ss += Integer.toString(obj.TitleID) + ";";
			ss += Integer.toString(obj.TitleSeq) + ";";
			ss += Integer.toString(obj.SeriesID) + ";";
			ss += obj.SeriesName + ";";
			ss += obj.SubjectName + ";";
			ss += obj.TitleName + ";";

			outString += ss + "=====";
		}

		outString += "%%%";
		// Writes 14 fields; the last one, PreachingFlg, has no trailing ";".
		for (ScheduleBlock block : locweekSchedule) {
			String ss = Integer.toString(block.weekNum) + ";";

			ss += block.DateStr + ";";

			ss += Integer.toString(block.YearIntroID) + ";";
			ss += Integer.toString(block.SubjectID) + ";";
			ss += Integer.toString(block.TitleID) + ";";
			ss += Integer.toString(block.TitleSeq) + ";";
			ss += Integer.toString(block.SeriesID) + ";";
			ss += block.SeriesName + ";";
			ss += block.SubjectName + ";";
			ss += block.TitleName + ";";
			ss += (block.active == true ? "true"
					: "false")
					+ ";";

			ss += Integer.toString(block.colorId) + ";";
			ss += Integer.toString(block.getID()) + ";";
			ss += Integer.toString(block.PreachingFlg);

			outString += ss + "=====";
		}

		outString += "%%%";
		// Writes 12 fields, matching subject positions 0 to 11 in breakSegs.
		for (SubjectBlock block : locSubjectList) {
			String ss = Integer.toString(block.YearIntroID) + ";";
			ss += Integer.toString(block.SubjectID) + ";";
			ss += Integer.toString(block.TitleID) + ";";
			ss += Integer.toString(block.TitleSeq) + ";";
			ss += Integer.toString(block.SeriesID) + ";";
			ss += block.SeriesName + ";";
			ss += block.SubjectName + ";";
			ss += block.TitleName + ";";
			ss += (block.active == true ? "true"
					: "false")
					+ ";";
			ss += Integer.toString(block.colorId) + ";";

			ss += Integer.toString(block.getID()) + ";";
			
			ss += Integer.toString(block.PreachingFlg);

			outString += ss + "=====";
		}

		return outString;
	}
}
