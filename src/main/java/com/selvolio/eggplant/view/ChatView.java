/*
 * Gives chat code a Context and three UI-side operations: save login settings, start chat
 * services, post a notification; no call order is fixed here.
 */
package com.selvolio.eggplant.view;

import android.content.Context;

import com.selvolio.eggplant.entity.im.LoginConfig;

/** 聊天登录的界面一方：LoginTask和各聊天服务通过它保存配置、启动服务、发出通知 */
public interface ChatView {
	Context getContext();

	void saveLoginConfig(LoginConfig chatTarget);

	void startImServices();

	void showNotification(int icon, String tickerText, String text, Class klass, String from);
}
