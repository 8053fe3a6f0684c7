/*
 * Drives the in-app update: checkUpdate parses the server's reply into updateInfo and, if its
 * version beats the installed versionCode, asks the user to update. Confirming opens a progress
 * dialog and starts a DownloadThread, which shares this object's package-private fields
 * (downloadDir, progress, cancelled, progressDialog, progressBar) and posts to the handler.
 * Message 2 leads to installApk, which opens the package installer only if the file lies in the
 * download folder and has the same package name and signatures as the running app. The handler
 * binds to the looper of the thread that constructs this object.
 */
package com.selvolio.eggplant.service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.selvolio.eggplant.R;
import com.selvolio.eggplant.network.RequestManager;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

public class SoftUpdater {

  private Context context;

  private RequestManager http;

  Dialog progressDialog;

  ProgressBar progressBar;

  HashMap updateInfo;

  String downloadDir;

  int progress;

  boolean cancelled = false;

  private boolean showToast = false;

  Handler handler = new UpdateHandler(this);

  public SoftUpdater(Context context, boolean showToast) {
    this.context = context;
    this.http = new RequestManager();
    this.showToast = showToast;
  }

  private int getVersionCode(Context context) {
    // Stays 0 when the package lookup fails, so any positive server version then counts as newer.
    int versionCode = 0;
    try {
      versionCode = context
              .getPackageManager()
              .getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return versionCode;
  }

  private void showUpdateDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(R.string.soft_update_title);
    builder.setMessage(R.string.soft_update_info);
    builder.setPositiveButton(R.string.soft_update_updatebtn, new UpdateConfirmListener(this));
    builder.setNegativeButton(R.string.soft_update_later, new UpdateLaterListener(this));
    Dialog noticeDialog = builder.create();
    noticeDialog.show();
  }

  final void showProgressDialog(){
    AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder.setTitle(R.string.soft_updating);
    final LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.softupdate_progress, null);
    progressBar = (ProgressBar) view.findViewById(R.id.update_progress);
    builder.setView(view);
    builder.setNegativeButton(R.string.soft_update_cancel, new UpdateCancelListener(this));
    progressDialog = builder.create();
    progressDialog.show();
    // The bar and dialog are assigned before the download starts because the worker thread updates
    // the bar and dismisses the dialog.
    startDownload();
  }

  private boolean isNewVersion(String content) {
    int versionCode = getVersionCode(this.context);
    UpdateInfoParser parser = new UpdateInfoParser();
    try {
      // If parsing throws, updateInfo keeps its earlier value, null on the first call.
      updateInfo = parser.parse(content);
    } catch (Exception e) {
      e.printStackTrace();
    }
    // The version entry must be a decimal string; e.g. "12" against installed 11 returns true.
    if (updateInfo != null
            && Integer.valueOf((String) updateInfo.get("version")) > versionCode) {
      return true;
    } else {
      return false;
    }
  }

  private void startDownload() {
    new DownloadThread(this).start();
  }

  final void installApk() {
    File apkfile = new File(downloadDir, (String) updateInfo.get("name"));
    if (!apkfile.exists()) {
      return;
    }
    // Any failed check returns with no message to the user.
    if (!isInside(new File(downloadDir), apkfile) || !isSignedAsInstalled(apkfile)) {
      return;
    }
    Intent i = new Intent(Intent.ACTION_VIEW);
    i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
            "application/vnd.android.package-archive");
    context.startActivity(i);
  }

  private boolean isInside(File dir, File file) {
    try {
      String base = dir.getCanonicalPath() + File.separator;
      return file.getCanonicalPath().startsWith(base);
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
  }

  private boolean isSignedAsInstalled(File apkfile) {
    PackageManager pm = context.getPackageManager();
    try {
      PackageInfo archive = pm.getPackageArchiveInfo(apkfile.getPath(),
              PackageManager.GET_SIGNATURES);
      PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
              PackageManager.GET_SIGNATURES);
      // An unreadable archive, missing signatures or a different package name all count as a
      // mismatch.
      if (archive == null || archive.signatures == null || installed.signatures == null
              || !context.getPackageName().equals(archive.packageName)) {
        return false;
      }
      // Arrays.equals needs the same signatures in the same order.
      return Arrays.equals(archive.signatures, installed.signatures);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return false;
    }
  }
  public void checkUpdate(String content){
    if (isNewVersion(content)) {
      showUpdateDialog();
    }else{
      // The toast appears only when no newer version is found and showToast was set.
      if(showToast){
        Toast.makeText(context,"已经是最新版本了",Toast.LENGTH_LONG).show();
      }
    }
  }
}
