/*
 * Downloads the update package named in the owner's updateInfo into a download folder on external
 * storage, off the UI thread. It sets the owner's shared downloadDir and progress fields and
 * signals the owner's handler: message 1 after each read refreshes the bar, and message 2 at end
 * of stream triggers installation. The owner's cancelled flag stops the loop after the current
 * chunk, and the progress dialog is dismissed on every exit.
 */
package com.selvolio.eggplant.service;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadThread extends Thread {

  final SoftUpdater owner;

  DownloadThread(SoftUpdater owner) {
    super();
    this.owner = owner;
  }

  @Override
  public void run() {
    try {
      String sdCardExist = Environment.getExternalStorageState();
      if (sdCardExist.equals(Environment.MEDIA_MOUNTED)) {
        // 下载apk的路径
        String sdPath = Environment.getExternalStorageDirectory() + "/";
        owner.downloadDir = sdPath + "download";
        File apkfile = new File(owner.downloadDir, (String) owner.updateInfo.get("name"));
        // A name such as "../x.apk" resolves outside the folder and aborts before any connection
        // opens.
        if (!isInside(new File(owner.downloadDir), apkfile)) {
          throw new IOException("invalid file name: " + owner.updateInfo.get("name"));
        }
        URL url = new URL((String) owner.updateInfo.get("url"));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.connect();
        int length = conn.getContentLength();
        InputStream is = conn.getInputStream();
        File file = new File(owner.downloadDir);
        if (!file.exists()) {
          file.mkdir();
        }
        FileOutputStream fos = new FileOutputStream(
                apkfile);
        int count = 0;
        byte buf[] = new byte[1024];
        do {
          int numread = is.read(buf);
          count += Math.max(numread, 0);
          // Example: 1024 of 2048 bytes gives (1024/2048)*100 = 50.
          owner.progress = (int) (((float) count / length) * 100);
          // 更新进度
          owner.handler.sendEmptyMessage(1);
          if (numread <= 0) {
            // 下载完成通知安装
            owner.handler.sendEmptyMessage(2);
            break;
          }
          fos.write(buf, 0, numread);
        } while (!owner.cancelled);// 点击取消就停止下载.

        fos.close();
        is.close();
      }
    } catch (MalformedURLException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
    owner.progressDialog.dismiss();
  }

  private static boolean isInside(File dir, File file) throws IOException {
    // The added separator keeps a sibling such as downloads from passing as inside download.
    String base = dir.getCanonicalPath() + File.separator;
    return file.getCanonicalPath().startsWith(base);
  }
}
