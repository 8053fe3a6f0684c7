/*
 * Reacts to registration replies on RegistrationActivity, keyed by message codes 0 to 4. A success
 * either sets state the activity reads later (tel, canSendCode, codeVerified) or finishes the
 * sign-in. Every failure only toasts the non-null payload text, and nothing here shows the
 * kicked-out dialog.
 */
package com.selvolio.eggplant;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.selvolio.eggplant.entity.LoginUser;
import com.selvolio.eggplant.network.ApiResponse;
import com.selvolio.eggplant.task.LoginTask;

class RegistrationHandler extends Handler {

    final RegistrationActivity activity;

    RegistrationHandler(RegistrationActivity activity) {

        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        ApiResponse response;
        switch (msg.what) {
        case 0:
            response = (ApiResponse) msg.obj;
            if (response.loaded) {
                // Records the number in the phone field at the moment the reply arrives, and
                // re-enables the code button.
                activity.tel = activity.phoneEdit.getText().toString();
                activity.canSendCode = true;
                activity.codeButton.setEnabled(true);
            } else {
                // A failed reply blocks sending a code until a later success sets the flag again.
                activity.canSendCode = false;
                String error = (String) response.payload;
                if (error!=null)Toast.makeText(activity.context7, error, Toast.LENGTH_LONG).show();
            }
            break;
        case 1:
            response = (ApiResponse) msg.obj;
            if (response.loaded) {
                Toast.makeText(activity.context7, "保存成功", Toast.LENGTH_LONG).show();
            } else {
                String error = (String) response.payload;
                if (error!=null)Toast.makeText(activity.context7, error, Toast.LENGTH_LONG).show();
            }
            break;
        case 2:
            response = (ApiResponse) msg.obj;
            if (!response.loaded) {
                String error = (String) response.payload;
                if (error!=null)Toast.makeText(activity.context7, error, Toast.LENGTH_LONG).show();
            }
            break;
        case 3:
            response = (ApiResponse) msg.obj;
            if (response.loaded) {
                // Locks the phone field so it cannot be edited after verification.
                activity.phoneEdit.setEnabled(false);
                activity.codeVerified = true;
            } else {
                String error = (String) response.payload;
                if (error!=null)Toast.makeText(activity.context7, error, Toast.LENGTH_LONG).show();
            }
            break;
        case 4:
            response = (ApiResponse) msg.obj;
            if (response.loaded) {
                // Stores the worker, uid and access token on the ExitApplication singleton first,
                // before the LoginTask below starts.
                LoginUser user = (LoginUser) response.payload;
                ExitApplication.getInstance().setUserInfo(user.getWorker());
                ExitApplication.getInstance().setUid(user.getUid());
                ExitApplication.getInstance().setAccessToken(user.getAccessToken());

                // Saves the phone text under "username" in the private "askdoctor" preferences;
                // commit writes synchronously on this thread.
                SharedPreferences sp = activity.getSharedPreferences("askdoctor",
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();

                editor.putString("username", activity.phoneEdit.getText()
                        .toString());


                editor.commit();

                // The chat login uses the typed password and takes the worker id as its username,
                // not the phone number.
                activity.chatTarget.setPassword(activity.passwordEdit.getText()
                        .toString());
                activity.chatTarget.setUsername(user.getWorker().getId());

                // Starts the asynchronous LoginTask with the chat target, the dialog, a true flag
                // and the phone text, and gives it an empty argument array.
                new LoginTask(activity, activity.chatTarget, activity.progressDialog3, true, activity.phoneEdit.getText()
                        .toString()).execute(new String[0]);
            } else {
                String error = (String) response.payload;
                if (error!=null)Toast.makeText(activity.context7, error, Toast.LENGTH_LONG).show();
            }
            break;
        }

    }

}
