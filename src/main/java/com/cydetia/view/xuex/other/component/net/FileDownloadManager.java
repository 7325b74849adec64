/*
 * Downloads a file over HTTP GET into a local folder and reports progress through IFileCallback.
 * downloadFile builds the query URL from a FileDownloadVo and streams a 200 or 201 response
 * through saveStreamToFile into a temporary file, which is then renamed. Any other status becomes
 * a FileErrorException carrying the parsed server error. loadFile wraps this for attachments: it
 * returns an already downloaded file at once, or runs downloadFile on an AsyncTask and delivers
 * the outcome to the callback on the main thread. The finally block logs each downloadFile attempt
 * through MLogger.http.
 */
package com.cydetia.view.xuex.other.component.net;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;

import com.cydetia.android.base.util.StringUtil;
import com.cydetia.mobile.android.framework.provider.BaseHttpProvider;
import com.cydetia.mobile.android.tools.file.FileUtil;
import com.cydetia.mobile.android.tools.log.Logger;
import com.cydetia.mobile.android.tools.log.MLogger;
import com.cydetia.mobile.android.tools.sdcard.SDCardUtil;
import com.cydetia.mobile.esn.model.attachment.MAttachment;
import com.cydetia.mobile.esn.model.common.MError;
import com.cydetia.view.xuex.R;
import com.cydetia.view.xuex.other.exception.FileErrorException;
import com.cydetia.view.xuex.other.exception.SDCardNoFoundException;
import com.cydetia.view.xuex.other.model.DownloadResultVo;
import com.cydetia.view.xuex.other.model.FileDownloadVo;
import com.cydetia.view.xuex.other.parser.ErrorParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 文件下载管理类
 * 
 * 
 */
public class FileDownloadManager {
	/**
	 * 文件下载回调接口
	 * 
	 */
	public interface IFileCallback {
		/**
		 * Receives either the total content length or a running count of bytes written, as
		 * described in downloadFile.
		 */
		void onProgressUpdate(int size);

		void onFileLoaded(String filePath);
		
		void onFileError(String message);
	}

	
	/**
	 * Same as the three-argument overload, with no progress callback.
	 */
	public static String downloadFile(FileDownloadVo requestVo,String fileExt) throws Exception {
	    
	    return downloadFile(requestVo,fileExt,null);
	}
	/**
	 * 文件下载
	 * 
	 * @param requestVo
	 * @return 返回文件path
	 * @throws Exception
	 */
	public static String downloadFile(FileDownloadVo requestVo,String fileExt, IFileCallback callback)
			throws Exception {

	    // start, size and isSuccess feed the MLogger.http call in the finally block. isSuccess
	    // becomes true only after the file is saved and renamed, so a thrown exception, a non-2xx
	    // status or the null return is logged as a failure.
	    long start = new Date().getTime();
           boolean isSuccess = false;
          String urlContext = null;
              int size = 0;
              Map<String,Object> logDesc = new HashMap<String,Object>();
        try {
            // 生成文件下载请求字符串
            StringBuilder sb = new StringBuilder();
            sb.append(UrlUtil.getRequestUrl(requestVo.context,requestVo.requestUrl));

            HashMap<String, Object> map = requestVo.requestDataMap;
            String requestUrl;
            // Each parameter is appended as key=value& and the last character, the trailing &, is
            // cut off. For example, a map holding only fileID=7 gives base?fileID=7. Parameter
            // order follows HashMap iteration, which is unspecified.
            if ((map != null) && (map.size() > 0)) {
                sb.append("?");
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    sb.append(entry.getKey() + "=" + entry.getValue() + "&");
                }
                requestUrl = sb.substring(0, sb.length() - 1);
            } else {
                requestUrl = sb.toString();
            }

            if (requestUrl == null)
                return null;

            // 日志中隐藏访问令牌
            Logger.E("FileDownloadManager", requestUrl.replaceAll("access_token=[^&]*", "access_token=***"));
            // 开始请求
            URL url = new URL(requestUrl);
            urlContext = BaseHttpProvider.getUrlContext(url);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            // Both timeouts are 30 seconds, given in milliseconds.
            conn.setReadTimeout(30000);
            conn.setConnectTimeout(30000);
            conn.setRequestMethod("GET");
            conn.connect();
            // 判断返回的网络状态
            int responseCode = conn.getResponseCode();
            // 开始获取文件流
            if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_CREATED) {
                // This first progress value is the total length from the response header, or -1
                // when the server sends none. The later values from saveStreamToFile are running
                // byte counts, so listeners receive both kinds through the same method.
                if (callback != null) {
                    callback.onProgressUpdate(conn.getContentLength());
                }
                InputStream is = conn.getInputStream();
                // size only records the expected length for the log line; it is not the number of
                // bytes actually written.
                size+=conn.getContentLength();

                // 文件保存目录
                File dir = new File(requestVo.filePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // Writing to name_temp plus the extension and renaming afterwards means a partial
                // file never has the final name. For example, fileName report with fileExt .pdf
                // gives report_temp.pdf, then report.pdf.
                File tempFile = new File(dir, requestVo.fileName + "_temp"+fileExt);
                // 将数据流保存为临时文件
                try {
                    saveStreamToFile(is, tempFile.getAbsolutePath(), callback);
                } finally {
                    is.close();
                    conn.disconnect();
                }

                File targetFile = new File(dir, requestVo.fileName+ fileExt);
                if (tempFile != null) {
                    tempFile.renameTo(targetFile);
                }

                isSuccess = true;
                return targetFile.getAbsolutePath();
            }
            // 不等于200/201请求失败
            else {
                // 获取错误信息页面的数据流
                InputStream is = conn.getErrorStream();
                // getErrorStream returns null when the connection has no error body, so the normal
                // input stream is read instead.
                if (is == null) {
                    is = conn.getInputStream();
                }
                ByteArrayOutputStream errorBody = new ByteArrayOutputStream();
                // 逐个截取
                while (true) {
                    int ch = is.read();
                    if (ch == -1)
                        break;

                    errorBody.write(ch);
                }
                Logger.E("FileDownloadManager", errorBody.toString("UTF-8"));
                // 释放资源
                conn.disconnect();
                // The parsed MError travels on the exception, which the task in loadFile turns
                // into a C_DOWNLOAD_FAIL_REQUEST result.
                FileErrorException ex = new FileErrorException();
                ErrorParser errorParser = new ErrorParser();
                MError error = errorParser.parse(errorBody.toString("UTF-8"));
                ex.setErrorVo(error);

                throw ex;
            }
        } finally {
            // Runs on every exit, including the early null return and thrown exceptions. logDesc
            // is always the empty map created above.
            MLogger.http(requestVo.context, urlContext, new Date().getTime() - start, size, isSuccess, logDesc);
        }
	}

	/**
	 * Returns a path only when the attachment already exists locally. Otherwise it starts the
	 * download and returns null, and the outcome arrives through callback. When the SD card check
	 * fails, it returns null and never calls callback. callback must be non-null on the download
	 * path, because the task calls it without a check.
	 */
	public static String loadFile(final Context context, String access_token, MAttachment attachmentfile,
			String communityID, final IFileCallback callback) {
		String filePath = null;
		if (SDCardUtil.checkSDCardState()) {
			final FileDownloadVo vo = new FileDownloadVo();
			vo.isPost = false;
			vo.context = context;
			vo.requestUrl = R.string.file_download;

			File file = FileUtil.findDownloadAttach(attachmentfile.getFileName());
			if (file.exists()) {
				return file.getAbsolutePath();
			} else {

				String fileName = StringUtil.stringFilter(attachmentfile.getFileName());

				// When the filtered name is empty, the fileID plus the original extension, if any, is
				// used. Example: fileID abc and name x.pdf give abc.pdf.
				if (StringUtil.isEmpty(fileName)) {
					int dot = attachmentfile.getFileName().lastIndexOf(".");
					String subName = dot < 0 ? "" : attachmentfile.getFileName().substring(dot);
					fileName = attachmentfile.getFileID() + subName;
				}

				// The download is saved in the attachment download folder under fileName with no
				// extension added, because doInBackground passes an empty fileExt.
				vo.filePath = FileUtil.getDownloadAttachFolder().getAbsolutePath();
				vo.fileName = fileName;

				// These three entries become the query string built in downloadFile.
				vo.requestDataMap = new HashMap<String, Object>();
				vo.requestDataMap.put("access_token", access_token);
				vo.requestDataMap.put("fileID", attachmentfile.getFileID());
				vo.requestDataMap.put("communityID", communityID);

				AsyncTask<FileDownloadVo, Integer, DownloadResultVo> task = new AsyncTask<FileDownloadVo, Integer, DownloadResultVo>() {

					@Override
					protected void onPreExecute() {
						// Checked again on the main thread just before the task runs. Cancelling
						// here means onPostExecute never runs, so callback hears nothing.
						if (!SDCardUtil.checkSDCardState()) {
							cancel(true);
						} else {
							super.onPreExecute();
						}

					}

					@Override
					protected void onPostExecute(DownloadResultVo result) {
						// A request failure carries mError, a local failure message, and success
						// mFilePath. Error code 2006 is reported as a deleted file.
						switch (result.mResultCode) {
						case DownloadResultVo.C_DOWNLOAD_FAIL_REQUEST: // 下载错误
                            // 2006: 文件已删除
                            if (result != null && result.mError.getErrorCode() == 2006) {
                                callback.onFileError("文件已删除");
                            }
                            else
                            callback.onFileError(result.mError.getErrorMessage());
							break;
						case DownloadResultVo.C_DOWNLOAD_FAIL_LOCAL: // 本地错误
						    callback.onFileError(result.message);
							break;
						case DownloadResultVo.C_DOWNLOAD_SUCCESS: // 下载成功
							callback.onFileLoaded(result.mFilePath);
							break;

						default:
							break;
						}

						super.onPostExecute(result);
					}

					@Override
					protected void onProgressUpdate(Integer... values) {
						// Forwards each value published from doInBackground, which AsyncTask
						// delivers on the main thread.
						callback.onProgressUpdate(values[0]);
						super.onProgressUpdate(values);
					}

					@Override
					protected void onCancelled() {
						super.onCancelled();
					}

					@Override
					protected DownloadResultVo doInBackground(FileDownloadVo... params) {
						DownloadResultVo resultVo = new DownloadResultVo();
						try {
							// Progress goes through publishProgress, so callback's onProgressUpdate
							// runs on the main thread.
							String filePath = FileDownloadManager.downloadFile(vo,"",new IFileCallback() {

								@Override
								public void onProgressUpdate(int size) {
									publishProgress(size);
								}

								// downloadFile and saveStreamToFile only ever call
								// onProgressUpdate, so these two methods stay empty and the result
								// is reported from onPostExecute instead.
								@Override
								public void onFileLoaded(String filePath) {
								}

								@Override
								public void onFileError(String message) {
								}
							});

							// downloadFile returns null only when the built URL is null; this is
							// mapped to a local failure with no message.
							if (filePath == null)
								resultVo.mResultCode = DownloadResultVo.C_DOWNLOAD_FAIL_LOCAL;
							else {
								resultVo.mFilePath = filePath;
								resultVo.mResultCode = DownloadResultVo.C_DOWNLOAD_SUCCESS;
							}
						} catch (Exception e) {
							
							e.printStackTrace();
							
							// Server errors keep their parsed MError. Every other exception,
							// including SDCardNoFoundException from saveStreamToFile, becomes a
							// local failure carrying the exception message.
							if (e instanceof FileErrorException) {
								resultVo.mResultCode = DownloadResultVo.C_DOWNLOAD_FAIL_REQUEST;
								resultVo.mError = ((FileErrorException) e).getErrorVo();
							}else {
                                resultVo.mResultCode = DownloadResultVo.C_DOWNLOAD_FAIL_LOCAL;
                                resultVo.message = e.getMessage();
                            }
							
						}

						return resultVo;

					}

				};

				task.execute(vo);

			}

		}

		return filePath;
	}

	/**
	 * 将输入流保存为SDCard上的文件
	 * 
	 * @param in
	 *            输入流
	 * @param filePath
	 *            要保存的位置
	 * @throws SDCardNoFoundException
	 *             SDCard未找到或不存在异常
	 */
	public static void saveStreamToFile(InputStream in, String filePath, IFileCallback callback)
			throws SDCardNoFoundException {
		// 检查SDCard是否已挂载
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// Thrown before any file is opened when external storage is not mounted.
			throw new SDCardNoFoundException();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(filePath);
			// 设定读取数组
			byte[] buf = new byte[1024];
			int len = 0;
			// 向文件写入字节
			int sum = 0;
			// Each chunk is written and flushed, then the running total is reported. For example,
			// reads of 1024, 1024 and 452 bytes report 1024, 2048 and 2500. The input stream is
			// left open for the caller to close.
			while ((len = in.read(buf)) != -1) {
				fos.write(buf, 0, len);
				fos.flush();

				if (callback != null) {
					sum += len;
					callback.onProgressUpdate(sum);
				}
			}
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new SDCardNoFoundException();
		} finally {
			// Closing again after the successful close above has no effect; this close matters
			// when the loop throws.
			try {
				if (fos != null)
					fos.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
