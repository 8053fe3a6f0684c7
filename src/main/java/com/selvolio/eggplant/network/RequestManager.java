/*
 * Starts each server request on a new Thread so the calling thread returns at once, and reports
 * the result through a ResultDispatcher built from the caller's Handler and what code. Every
 * method takes the same path: a Runnable creates a RequestApi, calls the matching method with the
 * caller's params, casts the result to ApiResponse and sends it; the named task classes do the
 * same work as the inline anonymous Runnables. The class holds no state, and with no queue or
 * pool, the results of concurrent calls may reach the handler in any order, told apart only by
 * what.
 */
package com.selvolio.eggplant.network;

import android.content.Context;
import android.os.Handler;

import java.util.HashMap;

/** 请求方法 */
public class RequestManager {
	/** 手机号码重复验证  */
	public void checkTel(final Context context, final Handler handler, final int what, final HashMap params) {
		// params is captured by reference and changed later on the worker thread, since RequestApi
		// puts signing keys into this same map, so the caller should not reuse or modify it after
		// the call.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The cast needs the parser to return an ApiResponse; any other type throws
				// ClassCastException on the worker thread and send is never reached.
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().checkTel(params));
			}
		}).start();
	}

	/** 注册获取验证码 */
	public void sendRegisterCheckCode(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().sendRegisterCheckCode(params));
			}
		}).start();
	}

	/** 验证注册验证码  */
	public void checkRegisterCheckCode(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().checkRegisterCheckCode(params));
			}
		}).start();
	}

	/** 注册提交  */
	public void register(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().register(params));
			}
		}).start();
	}

	/** 患者关联  */
	public void setPatientRelation(final Context context, final Handler handler, final int what, final HashMap params) {
		// A named task class takes the place of an inline Runnable here; it is given this manager,
		// and its run does the same sign, post, parse and send sequence.
		new Thread(new SetPatientRelationTask(this, handler, what, params)).start();
	}

	/** 获取关联患者列表  */
	public void getPatientMatchingList(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new GetPatientMatchingListTask(this, handler, what, params)).start();
	}

	/** 获取患者用户信息  */
	public void getPatientUserItem(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new GetPatientUserItemTask(this, handler, what, params)).start();
	}

	/** 按路径请求数据 */
	public void requestByPath(final Context context, final Handler handler, final int what, final String path) {
		// The only request that takes a String path; the handler receives the raw response string,
		// not an ApiResponse.
		new Thread(new RequestByPathTask(this, handler, what, path)).start();

	}

	/** 通过用户名密码登录 */
	public void login(final Context context, final Handler handler, final int what, final String userName, final String password, final HashMap params) {
		// userName and password are put into params by RequestApi.login on the worker thread, the
		// password after PasswordUtil encryption.
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().login(userName, password, params));
			}
		}).start();
	}

	/** 获取创建接诊信息  */
	public void getCreatePatient(final Context context, final Handler handler, final int what, final HashMap params) {
		// This and the later patient calls read ExitApplication's token, UID and user info when
		// the thread runs, not when this method is called, so the session must already be set by
		// then.
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().getCreatePatient(params));
			}
		}).start();
	}

	/** 创建接诊 */
	public void createPatient(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().createPatient(params));
			}
		}).start();
	}

	/** 获取患者接诊列表  */
	public void getPatientList(final Context context, final Handler handler, final int what, final HashMap params) {
		// Each call starts a new unpooled Thread: calling this five times in a row starts five
		// threads running in parallel, and their replies can arrive in any order.
		new Thread(new GetPatientListTask(this, handler, what, params)).start();
	}

	/** 获取病例信息 */
	public void getPatient(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new GetPatientTask(this, handler, what, params)).start();
	}

	/** 获取患者基本信息 */
	public void getPatientDetail(final Context context, final Handler handler, final int what, final HashMap params) {
		// getPatient and getPatientDetail hit the same endpoint but parse differently, so the
		// choice depends on which result type the handler expects.
		new Thread(new GetPatientDetailTask(this, handler, what, params)).start();
	}

	/** 获取患者诊疗记录列表  */
	public void getPatientCaseList(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new GetPatientCaseListTask(this, handler, what, params)).start();
	}

	/** 获取治疗明细  */
	public void getPatientCase(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new GetPatientCaseTask(this, handler, what, params)).start();
	}

	/** 获取患者费用列表  */
	public void getPatientCostList(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new GetPatientCostListTask(this, handler, what, params)).start();
	}

	/** 获取患者影像图片列表 */
	public void getPatientImageList(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().getPatientImageList(params));
			}
		}).start();
	}

	/** 获取交流记录列表  */
	public void getPatientInterviewList(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().getPatientInterviewList(params));
			}
		}).start();
	}

	/** 获取交流记录 */
	public void getPatientInterview(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().getPatientInterview(params));
			}
		}).start();
	}

	/** 交流记录保存 */
	public void setPatientInterview(final Context context, final Handler handler, final int what, final HashMap params) {
		// There is no cancellation: once started, the thread runs the request to completion
		// regardless of what the caller does next.
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().setPatientInterview(params));
			}
		}).start();
	}

	/** 获取处理状态列表 */
	public void getProcessStatus(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().getProcessStatus(params));
			}
		}).start();
	}

	/** 获取详细处理进度列表  */
	public void getPatientProcessList(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().getPatientProcessList(params));
			}
		}).start();
	}

	/** 获取详细处理列表  */
	public void getPatientProcess(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().getPatientProcess(params));
			}
		}).start();
	}

	/** 设置处理状态  */
	public void setPatientProcess(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().setPatientProcess(params));
			}
		}).start();
	}

	/** 获取待登记列表  */
	public void getPatientBookingList(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().getPatientBookingList(params));
			}
		}).start();
	}

	/** 修改登录密码  */
	public void setWorkerPwd(final Context context, final Handler handler, final int what, final HashMap params) {
		// The password change signs with signPatientParams like the other worker calls, and
		// RequestApi encrypts no field here, unlike login.
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().setWorkerPwd(params));
			}
		}).start();
	}

	/** 获取可选接诊医院  */
	public void getHospital(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().getHospital(params));
			}
		}).start();
	}

	/** 获取消息列表  */
	public void getMessageList(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().getMessageList(params));
			}
		}).start();
	}

	/** 获取消息 */
	public void getMessage(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().getMessage(params));
			}
		}).start();
	}

	/** 获取个人工作信息 */
	public void getWorkloadStatistic(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().getWorkloadStatistic(params));
			}
		}).start();
	}

	/** 查找预约患者 */
	public void getPatientBooking(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().getPatientBooking(params));
			}
		}).start();
	}

	/** 患者预约接诊  */
	public void setPatientBooking(final Context context, final Handler handler, final int what, final HashMap params) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().setPatientBooking(params));
			}
		}).start();
	}

	/** 设置当前接诊医院  */
	public void setHospital(final Context context, final Handler handler, final int what, final HashMap params) {
		// The result reaches the handler under the caller's what code, so using one what for both
		// setHospital and getHospital would make their replies impossible to tell apart.
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().setHospital(params));
			}
		}).start();
	}

	/** 设置当前用户信息 */
	public void setWorker(final Context context, final Handler handler, final int what, final HashMap params) {
		// Follows the same pattern as the rest: a new endpoint needs a RequestApi method whose
		// parser returns an ApiResponse, plus a method here that runs it on a new thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				new ResultDispatcher(handler, what).send((ApiResponse) new RequestApi().setWorker(params));
			}
		}).start();
	}
}
