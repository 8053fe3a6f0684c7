/*
 * Sends one file to an XMPP user with Smack file transfer in the background, then reports the
 * outcome to a Handler. execute takes the file path and the recipient JID. The handler gets a
 * Message whose what is 0 for success or 1 for any failure and whose obj is the file path.
 */
package com.selvolio.eggplant.task;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.filetransfer.FileTransfer;
import org.jivesoftware.smackx.filetransfer.FileTransferManager;
import org.jivesoftware.smackx.filetransfer.OutgoingFileTransfer;

import com.selvolio.eggplant.service.XmppConnectionManager;

import java.io.File;

/**
 * 发送文件
 *
 */
public class SendFileTask extends AsyncTask<String, Integer, Integer>{

	private Handler handler;

	/**
	 * Set in the background step and read in notifyResult on the UI thread.
	 */
	private String filePath;
	
	public SendFileTask(Handler handler){
		this.handler = handler;
	}

	protected Integer transfer(String... params){
		filePath = params[0];

		String loginName = params[1];
		XMPPConnection con = XmppConnectionManager.getInstance().getConnection();
		// A new FileTransferManager is created on the shared connection for each transfer.
		FileTransferManager manager = new FileTransferManager(con);
		OutgoingFileTransfer transfer = manager.createOutgoingFileTransfer(loginName);
		try {
			// sendFile returns before the file is delivered, which is why the loop below polls the
			// status.
			transfer.sendFile(new File(filePath), "send file");
			// Polls once per second until isDone() is true. It returns 1 as soon as the status is error,
			// and an interrupt is only logged before polling resumes.
			while(!transfer.isDone() || transfer.getStatus().equals(FileTransfer.Status.error)){
				if(transfer.getStatus().equals(FileTransfer.Status.error)){
					return 1;
				}else {
					try {
						Thread.sleep(1000);	
					} catch (InterruptedException ie) {
						ie.printStackTrace();
					}
				}

			}
		} catch (XMPPException ex) {
			ex.printStackTrace();
			return 1;
		} catch (Exception ex) {
			ex.printStackTrace();
			return 1;
		}	
		return 0;
	}

	protected void notifyResult(Integer result){
		// AsyncTask's own onPostExecute does nothing, so the result reaches the caller only
		// through the handler message.
		super.onPostExecute(result);
		Message msg = new Message();
		msg.what = result;
		msg.obj = filePath;
		handler.sendMessage(msg);
	}

	@Override
	protected Integer doInBackground(String... params) {
		return this.transfer(params);
	}	

	@Override
	protected void onPostExecute(Integer result){
		this.notifyResult(result);
	}

}
